/*
 * Loads one typeface from the app assets on first use and keeps it in a static field shared by
 * every TextView styled through setFont.
 */
package com.beltalin.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class Fonts {
    static Typeface font;

    public static void setFont(Context context, TextView textView) {
        if (font == null) ini(context);
        textView.setTypeface(font);
    }

    /**
     * Returns null until setFont or ini has run once.
     */
    public static Typeface getTypeface() {
        return font;
    }

    public static void ini(Context context) {
        font = Typeface.createFromAsset(context.getAssets(), "fonts/Inder-Regular.otf");
    }
}

/*
 * Replacement for the chart library's bar graph, which is not served here: a view that draws the
 * bars it is given side by side, scaled to the largest value, each with its name below.
 */
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BarGraph extends View {
    private ArrayList<Bar> bars = new ArrayList<Bar>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBars(ArrayList<Bar> bars) {
        this.bars = bars;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bars.isEmpty()) return;
        float max = 1;
        for (Bar b : bars) max = Math.max(max, b.getValue());
        float textSize = getHeight() / 8f;
        float slot = getWidth() / (float) bars.size();
        float top = getHeight() - textSize * 1.5f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < bars.size(); i++) {
            Bar b = bars.get(i);
            paint.setColor(b.getColor());
            canvas.drawRect(slot * i + slot / 6, top - top * b.getValue() / max, slot * (i + 1) - slot / 6, top, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(b.getName(), slot * i + slot / 2, getHeight() - textSize / 4, paint);
        }
    }
}

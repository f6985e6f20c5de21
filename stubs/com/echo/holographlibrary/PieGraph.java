/*
 * Replacement for the chart library's pie graph, which is not served here: a view that draws the
 * slices it is given as parts of one circle, in proportion to their values, with their titles in
 * the middle.
 */
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class PieGraph extends View {
    private ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlices(ArrayList<PieSlice> slices) {
        this.slices = slices;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieSlice s : slices) total += s.getValue();
        if (total <= 0) return;
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        float start = -90;
        for (PieSlice s : slices) {
            float sweep = 360 * s.getValue() / total;
            paint.setColor(s.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        for (PieSlice s : slices) {
            if (s.getTitle() != null) canvas.drawText(s.getTitle(), size / 2, size / 2 + size / 15, paint);
        }
    }
}

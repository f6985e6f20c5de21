/*
 * Replacement for the chart library's pie slice, which is not served here: a titled, coloured
 * value.
 */
package com.echo.holographlibrary;

public class PieSlice {
    private String title;
    private float value;
    private int color;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

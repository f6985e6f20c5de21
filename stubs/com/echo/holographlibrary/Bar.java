/*
 * Replacement for the chart library's bar, which is not served here: a named, coloured value.
 */
package com.echo.holographlibrary;

public class Bar {
    private String name;
    private float value;
    private int color;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

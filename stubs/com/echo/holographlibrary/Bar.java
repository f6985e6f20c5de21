/*
 * Replacement for the chart library's bar, which is not served here: a named, coloured value.
 */
package com.echo.holographlibrary;

public class Bar {
    String name;
    float value;
    int color;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

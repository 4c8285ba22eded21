/*
 * Holds a single colour string that can be read and replaced through its getter and setter.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.pojo;

public class color {
    String color;


    public color(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }


    public void setColor(String color) {
        this.color = color;
    }
}

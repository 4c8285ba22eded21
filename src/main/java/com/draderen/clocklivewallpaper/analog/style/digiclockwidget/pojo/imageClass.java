package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.pojo;

/**
 * One grid item of the editors: a drawable or colour resource id and the name that is saved to
 * the preferences and looked up again by the wallpaper.
 */
public class imageClass {
    int image;
    String name;

    public imageClass(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}

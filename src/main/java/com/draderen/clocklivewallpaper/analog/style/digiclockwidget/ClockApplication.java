package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Application;

/**
 * Starts the app-open ad manager with the process.
 */
public class ClockApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}

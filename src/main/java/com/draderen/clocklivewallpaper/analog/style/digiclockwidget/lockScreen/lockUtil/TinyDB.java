/*
 * Keeps one SharedPreferences instance, fetched once in the constructor, and wraps it in typed
 * getters and setters for single keys, so callers pass only a key and never handle editors or
 * defaults.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default SharedPreferences. A missing key reads as 0, 0f, "" or false.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * A key stored under a different type makes the underlying getter throw ClassCastException
     * instead of returning the default.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Each put opens its own editor and applies it, so the value reads back at once while the disk
     * write happens in the background.
     */
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

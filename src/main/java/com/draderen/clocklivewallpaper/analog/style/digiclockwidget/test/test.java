/*
 * On creation, writes three hand image file names into the "clock" preferences that testClockview
 * reads. It then opens the system wallpaper screen so the user can apply testService. On
 * JELLY_BEAN_MR1 and later it names testService directly; on older versions it opens the general
 * live wallpaper chooser.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.test;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;

public class test extends AppCompatActivity {
    ToggleButton tbRun;
    clockView gifView;
    CheckBox cbRepeat;
    TextView textViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        setClocks("hour_wood.png", "minute_wood.png", "second_wood.png");  // update live wallpaper

    }
    private void setClocks(String hour, String minute, String second) {
        // The "clock" file and the hour, minute and second keys must match the ones read in
        // testClockview.onDraw.
        SharedPreferences.Editor preferences = getSharedPreferences("clock", MODE_PRIVATE).edit();
        preferences.putString("hour", hour);
        preferences.putString("minute", minute);
        preferences.putString("second", second);
        // The view rereads these keys on every frame, so new names show up on a later draw without
        // restarting the wallpaper.
        preferences.apply();  // update our live wallpaper

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);  // ACTION_CHANGE_LIVE_WALLPAPER
            // The extra picks this package's testService, so the preview shows this wallpaper and
            // not a list.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, testService.class));
            startActivity(intent);
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            startActivity(intent);
        }
    }


}

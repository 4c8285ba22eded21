/*
 * Lets the user pick a clock theme, saves that theme's five image asset names to the "clock"
 * preferences, and opens the system screen that sets DrawableAnalogClockWallpaperService as the
 * live wallpaper. onCreate sets the status bar color, creates the interstitial helper, and
 * requests a banner and two native ads. onClick maps each of thirteen button ids to a theme, fills
 * the five string fields and passes them to setClocks. setClocks writes them under the keys that
 * AnalogClockDrawable.onDraw reads, then uses the isLoading flag to either start the wallpaper
 * intent itself or hand it to the interstitial helper.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DrawableAnalogClockWallpaperService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AnalogActivityDrawable extends AppCompatActivity {

    /**
     * Makes launches alternate. False means the next setClocks call starts the wallpaper intent
     * itself; true means it passes the intent to fbInterstitial_ad. setClocks flips the flag after
     * each use, so starting from false the taps go direct, ad, direct, ad.
     */
    boolean isLoading = false;
    fbInterstitial_ad fbInterstitial_ad;
    ConstraintLayout layoutLoadAdTop, layoutLoadAdBottom;
    /**
     * These hold the asset file names of the most recently chosen theme; onClick sets them just
     * before passing the same values to setClocks.
     */
    String bgImage;
    String clock;
    String hour;
    String minute;
    String second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analog_drawable);
        statusBarColor();
        Initialization();
        // setClocks calls showAdmobInterstitial on this instance, so it has to exist before the
        // first theme click.
        fbInterstitial_ad = new fbInterstitial_ad(this);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loads one native ad into each of the top and bottom containers; the second argument of
        // each call is the layout view paired with that container.
        AdmobNative adNative = new AdmobNative(this);
        adNative.loadNativeAd(findViewById(R.id.native_ad_container_top), findViewById(R.id.layoutloadadTop));
        adNative.loadNativeAd(findViewById(R.id.native_ad_container_bottom), findViewById(R.id.layoutloadad_bottom));
    }

    private void statusBarColor() {
        Window window = this.getWindow();

        // Clearing the translucent flag lets the status bar take a solid color; older releases
        // skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself, so that flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.actionbar_color));
        }
    }

    private void Initialization() {
    }

    /**
     * An id that matches none of the cases falls through the switch, and nothing is saved or
     * launched. In each case the strings name a background, a dial, and the hour, minute and
     * second hand images. AnalogClockDrawable opens them from assets under "image/", so each
     * string must match an asset file name exactly.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClock1:
                bgImage = "bg_leave.jpg";
                clock = "clock_rock.png";
                hour = "hour_rock.png";
                minute = "minute_rock.png";
                second = "second_rock.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock2:
                bgImage = "bg_gold.png";
                clock = "clock_gold.png";
                hour = "hour_gold.png";
                minute = "minute_gold.png";
                second = "secound_gold.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock3:
                bgImage = "bg_flower.png";
                clock = "clock_flower.png";
                hour = "hour_flower.png";
                minute = "minute_flower.png";
                second = "second_flower.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock4:
                bgImage = "bgblue_rose.png";
                clock = "clockblue_rose.png";
                hour = "hourblue_rose.png";
                minute = "minuteblue_rose.png";
                second = "secoundblue_rose.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock5:
                bgImage = "bg_wall.png";
                clock = "clock_wall.png";
                hour = "hours_wall.png";
                minute = "minutes_wall.png";
                second = "secound_wall.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock6:
                bgImage = "bg_rose.png";
                clock = "clock_rose.png";
                hour = "hour_rose.png";
                minute = "minute_rose.png";
                second = "secound_rose.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock7:
                bgImage = "bg_allah.png";
                clock = "clock_allah.png";
                hour = "hour_allah.png";
                minute = "minute_allah.png";
                second = "second_allah.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock8:
                bgImage = "bg_islamic1.png";
                clock = "clock_islamic1.png";
                hour = "hour_islamic1.png";
                minute = "minute_islamic1.png";
                second = "secound_islamic1.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock9:
                bgImage = "bg_golden.png";
                clock = "clock_golden.png";
                hour = "hour_golden.png";
                minute = "minute_golden.png";
                second = "second_golden.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock10:
                bgImage = "bg_wall1.png";
                clock = "clock_wall1.png";
                hour = "hour_wall1.png";
                minute = "minute_wall1.png";
                second = "secound_wall1.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock11:
                bgImage = "bg_leather.png";
                clock = "clock_leather.png";
                hour = "hour_leather.png";
                minute = "minute_leather.png";
                second = "second_leather.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock12:
                bgImage = "bg_gray.png";
                clock = "clock_gray.png";
                hour = "hour_gray.png";
                minute = "minute_gray.png";
                second = "second_gray.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
            case R.id.btnClock13:
                bgImage = "bg_wood.png";
                clock = "clock_wood.png";
                hour = "hour_wood.png";
                minute = "minute_wood.png";
                second = "second_wood.png";
                setClocks(bgImage, clock, hour, minute, second);
                break;
        }
    }

    private void setClocks(String bgImage, String clock, String hour, String minute, String second) {

        // The file name "clock" and these keys must match what AnalogClockDrawable.onDraw reads.
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        SharedPreferences settings = getSharedPreferences("clock", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("clock", clock);
        editor.putString("hour", hour);
        editor.putString("minute", minute);
        editor.putString("second", second);
        editor.putString("background", bgImage);
        editor.apply();
        Intent intent = new Intent();

        // On JELLY_BEAN_MR1 and later, the intent names the wallpaper service component, so the
        // system opens this wallpaper's preview directly. Older releases get the generic live
        // wallpaper chooser, where the user must find it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new
                    ComponentName(this, DrawableAnalogClockWallpaperService.class));

            if (isLoading) {
                fbInterstitial_ad.showAdmobInterstitial(intent);
                isLoading = false;
            } else {
                startActivity(intent);
                isLoading = true;
            }
        } else {
            // The same alternation as in the branch above, applied to the chooser intent.
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            if (isLoading) {
                fbInterstitial_ad.showAdmobInterstitial(intent);
                isLoading = false;
            } else {
                startActivity(intent);
                isLoading = true;
            }
        }

    }

}

/*
 * Shows three clock previews for one category chosen by the launching intent and lets the user
 * pick one, drag it and apply it. onCreate fills the three thumbnails, inflates the first clock
 * into the preview frame and wires the apply button. Item clicks swap the highlighted thumbnail,
 * inflate the matching clock and recenter the preview. On apply, the activity stores the chosen
 * clock key and category in TinyDB only when ClockService is already running. A banner ad is added
 * only when the installer check passes, and every second item click shows an interstitial.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.fbInterstitial_ad;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.Const;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.TinyDB;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service.ClockService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gets canDraw, isMyServiceRunning, TurnOnService, setAliveWatch and the update*Progress calls
 * from BaseLockActivity.
 */
public class ClockListActivity extends BaseLockActivity {
    fbInterstitial_ad fbInterstitial_ad;
    ProgressDialog dialog;

    LayoutInflater layoutInflater;
    RelativeLayout item1, item2, item3;
    ImageView pre1, pre2, pre3;
    FrameLayout frameLayout;
    TinyDB tinyDB;
    /**
     * Category from the intent, 1 to 7; any other value, including the default 0, matches no
     * switch case, so no preview image or clock is set.
     */
    int category;
    /**
     * Set by inflateClocks to the key of the clock now shown; applyClock saves this value, so it
     * stays null if no clock was ever inflated.
     */
    String clockNumber;
    /**
     * Toggle that makes every second thumbnail click show an interstitial.
     */
    boolean isloading = false;
    /**
     * Stays null when the installer check fails, which is why onDestroy checks it before destroy.
     */
    AdView adView;
    LinearLayout bannerContainer;
    /**
     * Reads the category before setImagesPreview and inflateClock1, because both switch on it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clock_list);
        tinyDB = new TinyDB(getApplicationContext());
        // Intent extra key for the category; when it is missing the value is 0.
        category = getIntent().getIntExtra("CateKEY", 0);
        item1 = findViewById(R.id.clock1);
        item2 = findViewById(R.id.clock2);
        item3 = findViewById(R.id.clock3);
        pre1 = findViewById(R.id.img1);
        pre2 = findViewById(R.id.img2);
        pre3 = findViewById(R.id.img3);
        frameLayout = findViewById(R.id.previewLayout);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Ad please wait...");
        dialog.setCancelable(false);

        setImagesPreview();
        // Inflates the first clock so clockNumber is set before the apply button can be pressed,
        // and centres the preview.
        inflateClock1();
        findViewById(R.id.btnApply).setOnClickListener((v -> {
            applyClock();
        }));



        fbInterstitial_ad = new fbInterstitial_ad(this);

        bannerContainer = findViewById(R.id.banner_container);
        // The banner is created and loaded only when the app came from an accepted installer;
        // otherwise adView stays null.
        if (verifyInstallerId()) {
            adView = new AdView(this, getString(R.string.facebook_bannerid), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }

    }

    /**
     * Frees the banner's resources when it exists before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * If the installer is unknown, getInstallerPackageName returns null and the method returns
     * false, so no banner is shown.
     */
    private boolean verifyInstallerId() {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = getPackageManager().getInstallerPackageName(getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }


    /**
     * Resets the saved drag offsets to 0 before saving, so an applied clock starts at its default
     * position.
     */
    private void applyClock() {
        tinyDB.putFloat("MOVE_X_KEY", 0);
        tinyDB.putFloat("MOVE_Y_KEY", 0);
        canDraw();
        // The clock key and category are written only on this branch; if the service is not
        // running, TurnOnService is called and nothing is saved, so the user must press apply
        // again.
        if (isMyServiceRunning(ClockService.class, ClockListActivity.this)) {
            tinyDB.putString("CLOCK_KEY", clockNumber);
            tinyDB.putInt("freeKey", category);
            Toast.makeText(ClockListActivity.this, "Clock Applied", Toast.LENGTH_SHORT).show();

        } else {
            TurnOnService();
        }
    }

    /**
     * Each category has three preview drawables, one for each thumbnail slot; category 7 uses the
     * cat2022 drawables.
     */
    private void setImagesPreview() {
        switch (category) {
            case 1:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat1_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat1_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat1_3));
                break;
            case 2:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat2_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat2_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat2_3));
                break;
            case 3:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat3_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat3_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat3_3));
                break;
            case 4:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat4_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat4_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat4_3));
                break;
            case 5:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat5_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat5_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat5_3));
                break;
            case 6:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat6_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat6_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat6_3));
                break;
            case 7:
                pre1.setImageDrawable(getResources().getDrawable(R.drawable.cat2022_1));
                pre2.setImageDrawable(getResources().getDrawable(R.drawable.cat2022_2));
                pre3.setImageDrawable(getResources().getDrawable(R.drawable.cat2022_3));
                break;


        }
    }

    /**
     * Handles clicks from the three thumbnail containers by view id: it highlights the clicked
     * one, resets the other two and inflates the matching clock. An id outside the three skips the
     * switch but still recenters the preview.
     */
    public final void ItemClick(View v) {
        switch (v.getId()) {
            case R.id.clock1:
                item1.setBackground(getResources().getDrawable(R.drawable.selected_clock));
                item2.setBackground(getResources().getDrawable(R.drawable.selected_dial_rectangle));
                item3.setBackground(getResources().getDrawable(R.drawable.selected_dial_rectangle));
                inflateClock1();
                // Trace: isloading starts false, so the first click only sets it true; the second
                // click shows the ad and sets it false, then the cycle repeats.
                if (isloading) {
                    showInterstitial();
                    isloading = false;
                } else isloading = true;

                break;
            case R.id.clock2:
                item1.setBackground(getResources().getDrawable(R.drawable.selected_dial_rectangle));
                item2.setBackground(getResources().getDrawable(R.drawable.selected_clock));
                item3.setBackground(getResources().getDrawable(R.drawable.selected_dial_rectangle));
                inflateClock2();
                if (isloading) {
                    showInterstitial();
                    isloading = false;
                } else isloading = true;

                break;
            case R.id.clock3:
                item1.setBackground(getResources().getDrawable(R.drawable.selected_dial_rectangle));
                item2.setBackground(getResources().getDrawable(R.drawable.selected_dial_rectangle));
                item3.setBackground(getResources().getDrawable(R.drawable.selected_clock));

                inflateClock3();
                if (isloading) {
                    showInterstitial();
                    isloading = false;
                } else isloading = true;

                break;
        }

        // Recentering happens here for every click because inflateClock2 and inflateClock3 do not
        // do it themselves.
        View moveAbleLayout = findViewById(R.id.moveAbleLayout);

        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) moveAbleLayout.getLayoutParams();

        // This turns the rule on and puts a previously dragged preview back in the centre.
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        moveAbleLayout.setLayoutParams(relParams);

    }


    /**
     * Passes null to the ad helper, so no callback runs after the ad.
     */
    private void showInterstitial() {
        fbInterstitial_ad.showAdmobInterstitial(null);
    }


    /**
     * Replaces the preview content with a new clock layout and records its key. The null checks
     * only guard the frame; clockNumber is set and the three updates run even when the frame is
     * null.
     */
    private void inflateClocks(FrameLayout frameLayout, int layout, String number) {
        // Removing the old views first keeps only one clock in the frame; without it each click
        // would stack another layout.
        if (frameLayout != null)
            frameLayout.removeAllViews();
        if (frameLayout != null)
            frameLayout.addView(layoutInflater.inflate(layout, null));
        clockNumber = number;

        // The update calls come after the new layout is added, so they work on the clock now in
        // the frame.
        updateSecProgress();
        updateHourProgress();
        updateMinProgress();

    }

    /**
     * Some categories call an extra update after inflateClocks, such as the segment second update
     * for category 1 and the pointer segment update for category 6.
     */
    private void inflateClock1() {
        switch (category) {
            case 1:
                inflateClocks(frameLayout, R.layout.clock1_1, "clock1_1");
                setAliveWatch(R.drawable.clock1_1_d, R.drawable.clock1_1_h, R.drawable.clock1_1_m, R.drawable.clock1_1_s);
                updateSegmentSecProgress();
                break;
            case 2:
                // All three category 2 clocks share the clock2 layout; they differ only in the key
                // and in the dial and hand drawables passed to setAliveWatch.
                inflateClocks(frameLayout, R.layout.clock2, "clock2_1");
                setAliveWatch(R.drawable.clock2_1_d, R.drawable.clock2_1_h, R.drawable.clock2_1_m, R.drawable.clock2_1_s);
                break;
            case 3:
                inflateClocks(frameLayout, R.layout.clock3_1, "clock3_1");
                updateSecProgress();
                break;
            case 4:
                inflateClocks(frameLayout, R.layout.clock4_1, "clock4_1");
                setAliveWatch(R.drawable.blank_dial, R.drawable.clock4_1_h, R.drawable.clock4_1_m, R.drawable.clock4_1_s);
                break;
            case 5:
                inflateClocks(frameLayout, R.layout.clock5_1, "clock5_1");
                break;
            case 6:
                inflateClocks(frameLayout, R.layout.clock6_1, "clock6_1");
                updatePointerSegmentProgress();
                break;
            case 7:
                // Category 7 takes its clock keys from Const instead of string literals.
                inflateClocks(frameLayout, R.layout.clock2022_1, Const.clock2022_1);
                setAliveWatch(R.drawable.clock2022_1_d, R.drawable.clock7_1_h, R.drawable.clock7_1_m, R.drawable.clock7_1_s);
                break;

        }

        // Runs after the switch so the first preview in onCreate also starts centred.
        View moveAbleLayout = findViewById(R.id.moveAbleLayout);

        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) moveAbleLayout.getLayoutParams();

        relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        moveAbleLayout.setLayoutParams(relParams);
    }

    /**
     * Second thumbnail's clock for each category; unlike inflateClock1, it does not recenter,
     * because ItemClick does that afterwards.
     */
    private void inflateClock2() {
        switch (category) {
            case 1:
                inflateClocks(frameLayout, R.layout.clock1_2, "clock1_2");
                setAliveWatch(R.drawable.clock1_2_d, R.drawable.clock1_2_h, R.drawable.clock1_2_m, R.drawable.clock1_1_s);
                updateSegmentSecProgress();
                break;
            case 2:
                inflateClocks(frameLayout, R.layout.clock2, "clock2_2");
                setAliveWatch(R.drawable.clock2_2_d, R.drawable.clock2_2_h, R.drawable.clock2_2_m, R.drawable.clock2_2_s);
                break;
            case 3:
                inflateClocks(frameLayout, R.layout.clock3_2, "clock3_2");
                break;
            case 4:
                inflateClocks(frameLayout, R.layout.clock4_2, "clock4_2");
                setAliveWatch(R.drawable.clock4_2_d, R.drawable.clock4_2_h, R.drawable.clock4_2_m, R.drawable.clock4_1_s);
                break;
            case 5:
                inflateClocks(frameLayout, R.layout.clock5_2, "clock5_2");
                break;
            case 6:
                inflateClocks(frameLayout, R.layout.clock6_2, "clock6_2");
                updatePointerSegmentProgress();
                break;
            case 7:
                inflateClocks(frameLayout, R.layout.clock2022_2, Const.clock2022_2);
                setAliveWatch(R.drawable.clock2022_2_d, R.drawable.clock7_2_h, R.drawable.clock7_2_m, R.drawable.clock7_2_s);
                break;
        }

    }

    /**
     * Third thumbnail's clock; categories 4 and 6 use the segment minute and pointer second
     * updates instead of setAliveWatch.
     */
    private void inflateClock3() {
        switch (category) {
            case 1:
                inflateClocks(frameLayout, R.layout.clock1_3, "clock1_3");
                setAliveWatch(R.drawable.clock1_3_d, R.drawable.clock1_3_h, R.drawable.clock1_3_m, R.drawable.clock1_3_s);
                break;
            case 2:
                inflateClocks(frameLayout, R.layout.clock2, "clock2_3");
                setAliveWatch(R.drawable.clock2_3_d, R.drawable.clock2_3_h, R.drawable.clock2_3_m, R.drawable.clock2_3_s);
                break;
            case 3:
                inflateClocks(frameLayout, R.layout.clock3_3, "clock3_3");
                updateSecProgress();
                break;
            case 4:
                inflateClocks(frameLayout, R.layout.clock4_3, "clock4_3");
                updateSegmentMinProgress();
                break;
            case 5:
                inflateClocks(frameLayout, R.layout.clock5_3, "clock5_3");
                setAliveWatch(R.drawable.clock1_6_d, R.drawable.clock5_3_h, R.drawable.clock5_3_m, R.drawable.clock5_3_s);
                updateSecProgress();
                break;
            case 6:
                inflateClocks(frameLayout, R.layout.clock6_3, "clock6_3");
                updatePointerSecProgress();
                break;

            case 7:
                inflateClocks(frameLayout, R.layout.clock2022_3, Const.clock2022_3);
                setAliveWatch(R.drawable.clock2022_3_d, R.drawable.clock2022_3_h, R.drawable.clock2022_3_m, R.drawable.clock2022_3_s);
                break;


        }

    }

}

/*
 * Wraps an AdMob interstitial around starting an activity: a caller passes an intent to
 * showAdmobInterstitial. When no ad is ready the intent starts right away; when one is, it starts
 * after a short wait dialog and the ad follows. The constructor only initializes the SDK, so the
 * first show call always finds no ad and triggers the first load. mInterstitialAd is the state
 * shared between the load callbacks and the show path, and each show or failure leads to a new
 * load.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class fbInterstitial_ad {
    /**
     * Non-null only between a successful load and the next show; the show path tests it to choose
     * between its two branches.
     */
    InterstitialAd mInterstitialAd;
    Activity context;
    /**
     * Built once and reused for every load.
     */
    AdRequest adRequest;

    public fbInterstitial_ad(Activity context) {
        this.context = context;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adRequest = new AdRequest.Builder().build();
    }
    public void loadInterstitial(){
        InterstitialAd.load(context,context.getString(R.string.admobIntertitialID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("interstitial", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("interstitial", loadAdError.getMessage());
                        mInterstitialAd = null;
                        // Retries right away from the failure callback, so loading repeats until
                        // one attempt succeeds.
                        loadInterstitial();
                    }
                });
    }


    public void showAdmobInterstitial(final Intent intent) {
        if (mInterstitialAd != null) {
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("Loading Ad please wait...");
            dialog.setCancelable(false);
            dialog.show();
            // A Handler made with no Looper argument binds to the calling thread's Looper, so this
            // must run on a thread that has one, such as the UI thread; the runnable then fires
            // after 1500 ms.
            Handler pdCanceller = new Handler();
            pdCanceller.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if (intent != null) {
                        // The target activity starts first, then the ad is shown with this
                        // helper's activity passed to show.
                        context.startActivity(intent);
                    }
                    mInterstitialAd.show(context);
                    // An interstitial shows only once, so it is dropped and another one is
                    // requested right after.
                    mInterstitialAd = null;
                    loadInterstitial();
                }
            }, 1500);
        } else {
            // With no ad ready, the intent starts at once and a load begins for a later call; a
            // null intent only triggers the load.
            if (intent != null) {
                context.startActivity(intent);
            }
            loadInterstitial();
        }


    }
    private boolean verifyInstallerId() {
        // A list with valid installers package name
        List<String> validInstallers =
                new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }
}

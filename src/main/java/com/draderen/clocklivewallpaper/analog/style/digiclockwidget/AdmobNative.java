package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads one AdMob native ad into a container, with a loading layout shown until the request ends.
 */
public class AdmobNative {
    Activity context;

    public AdmobNative(Activity context) {
        this.context = context;
    }

    /**
     * A loaded ad replaces the container's views and the loading layout hides. A failed load hides
     * both the loading layout and the empty container.
     */
    public void loadNativeAd(final FrameLayout container, final ConstraintLayout loadingLayout) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.admobNativeID))
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(context);
                    adView.setNativeAd(nativeAd);
                    container.removeAllViews();
                    container.addView(adView);
                    loadingLayout.setVisibility(View.GONE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loadingLayout.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}

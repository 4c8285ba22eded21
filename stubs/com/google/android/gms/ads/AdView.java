/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no served version has the
 * API this app calls, and there is no ad server here. Only the members the app calls; a banner view that
 * stays empty, as no banner can load here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad server: the request fails and the banner stays empty.
    }
}

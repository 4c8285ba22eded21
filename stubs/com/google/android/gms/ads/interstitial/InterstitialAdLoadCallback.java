/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no served version has the
 * API this app calls, and there is no ad server here. Only the members the app calls; the callback of an
 * interstitial load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}

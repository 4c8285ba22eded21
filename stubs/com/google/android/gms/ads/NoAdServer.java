/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no served version has the
 * API this app calls, and there is no ad server here. Only the members the app calls; every ad
 * request ends in a "no network" failure, posted to the main looper after a delay, never in an ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class NoAdServer {
    /** How long a request takes to fail, as one that finds no network would. */
    public static final long FAILURE_DELAY_MS = 1000;

    private NoAdServer() {
    }

    public static void fail(Consumer<LoadAdError> onAdFailedToLoad) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> onAdFailedToLoad.accept(
                new LoadAdError("Network error: no ad server reachable")),
                FAILURE_DELAY_MS);
    }
}

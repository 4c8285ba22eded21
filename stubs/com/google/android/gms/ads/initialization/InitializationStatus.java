/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no served version has the
 * API this app calls, and there is no ad server here. Only the members the app calls; what initialization
 * reports.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no served version has the
 * API this app calls, and there is no ad server here. Only the members the app calls; an ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

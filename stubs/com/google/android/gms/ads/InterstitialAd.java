// Stand-in for the Google Mobile Ads SDK's interstitial ad: with no ad server here, no ad ever
// loads, so isLoaded() answers false and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing; the SDK shows a loaded ad full screen.
     */
    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}

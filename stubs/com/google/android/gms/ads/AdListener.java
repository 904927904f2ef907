// Stand-in for the Google Mobile Ads SDK's ad listener: the events the app overrides.
package com.google.android.gms.ads;

/**
 * Declares only onAdClosed; the SDK class has more callbacks, such as onAdLoaded.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}

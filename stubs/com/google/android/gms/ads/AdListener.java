// Stand-in for the Google Mobile Ads listener, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: subclasses override what they need.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

// Stand-in for the Google Mobile Ads request, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request; the placeholder banner needs no targeting.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Play services' Places, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' Places entry point: only the API token is used.
 */
public class Places {
    public static final Api PLACE_DETECTION_API = new Api();
}

// Stand-in for Google Play services' location listener, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' location listener.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}

// Stand-in for Google Play services' location request, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationRequest: holds the asked priority and interval.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;
    private long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}

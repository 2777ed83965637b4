// Stand-in for Google Play services' connection result, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult, the argument of a failed connection.
 */
public class ConnectionResult {
}

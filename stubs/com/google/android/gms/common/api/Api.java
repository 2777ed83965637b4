// Stand-in for Google Play services' API token, which can't be had here (see README, "Stand-ins").
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api token: names an API that a GoogleApiClient uses.
 */
public final class Api {
}

/*
 * Stand-in for Google Play services (com.google.android.gms.location.LocationRequest): the fused
 * location client is not served here and needs the Play services app. The stand-in fused API hands
 * on every device location whatever the request says, so the request keeps nothing.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}

/*
 * Stand-in for Google Play services (com.google.android.gms.location.LocationListener): the fused
 * location client is not served here and needs the Play services app.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}

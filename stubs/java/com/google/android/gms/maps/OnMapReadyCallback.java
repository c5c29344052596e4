/*
 * Stand-in for Google Play services (com.google.android.gms.maps.OnMapReadyCallback): the Maps
 * client is not served here and needs the Play services app.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

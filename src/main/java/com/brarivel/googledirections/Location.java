/*
 * Pairs an address, which may be null, with map coordinates.
 */
package com.brarivel.googledirections;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

public class Location {

    private com.google.android.gms.maps.model.LatLng latLng;
    private String address;

    public Location(String address, LatLng coord) {
        this.address = address;
        latLng = coord;
    }

    /**
     * Reads the "lat" and "lng" numbers of a directions JSON location object; a missing key throws
     * NullPointerException.
     */
    protected Location(String address, JsonObject l) {
        this (address,
        new LatLng(l.get("lat").getAsDouble(),
        l.get("lng").getAsDouble()));
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }
}

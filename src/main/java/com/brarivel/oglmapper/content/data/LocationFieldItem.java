/*
 * Derives the location-related MapPart methods from two abstract coordinate getters, so subclasses
 * supply only latitude and longitude. getLocation and getLatLng build a new object on every call
 * and unbox both coordinates, so callers should check isValid first.
 */
package com.brarivel.oglmapper.content.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public abstract class LocationFieldItem implements MapPart {

    @Override
    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        return location;
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    @Override
    public boolean isValid() {
        // Both coordinates must be non-null and not both zero. For example, (0.0, 12.5) is valid
        // but (0.0, 0.0) is not.
        return getLatitude() != null && getLongitude() != null
                && (!getLatitude().equals(0.0) || !getLongitude().equals(0.0));
    }

    @Override
    public abstract Double getLatitude();

    @Override
    public abstract Double getLongitude();
}

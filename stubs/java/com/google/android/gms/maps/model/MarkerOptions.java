/*
 * Stand-in for Google Play services (com.google.android.gms.maps.model.MarkerOptions): the Maps
 * client is not served here and needs the Play services app. Setters return this for chaining;
 * the snippet is not kept, as nothing reads it back.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * @return the icon set, or null for the default marker
     */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}

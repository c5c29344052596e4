/*
 * Stand-in for Google Play services (com.google.android.gms.maps.model.BitmapDescriptor): the Maps
 * client is not served here and needs the Play services app. It keeps what it was made from: a
 * drawable resource, or the hue of a default marker.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int mResourceId;
    private final float mHue;

    BitmapDescriptor(int resourceId, float hue) {
        mResourceId = resourceId;
        mHue = hue;
    }

    /**
     * @return the drawable resource id, or 0 for a default marker
     */
    public int getResourceId() {
        return mResourceId;
    }

    /**
     * @return the hue of a default marker, or NaN for a drawable resource
     */
    public float getHue() {
        return mHue;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitmapDescriptor)) {
            return false;
        }
        BitmapDescriptor other = (BitmapDescriptor) o;
        return mResourceId == other.mResourceId && Float.compare(mHue, other.mHue) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * mResourceId + Float.floatToIntBits(mHue);
    }

    @Override
    public String toString() {
        return mResourceId != 0 ? "BitmapDescriptor{resource=" + mResourceId + "}" : "BitmapDescriptor{hue=" + mHue + "}";
    }
}

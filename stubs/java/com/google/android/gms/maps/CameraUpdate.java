/*
 * Stand-in for Google Play services (com.google.android.gms.maps.CameraUpdate): the Maps client is
 * not served here and needs the Play services app. It keeps what CameraUpdateFactory was given;
 * GoogleMap.moveCamera/animateCamera apply it to the camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MAX_ZOOM = 21f;
    private static final double TILE_SIZE = 256.0;

    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }

    /**
     * @return the new target, or null when the update fits bounds
     */
    public LatLng getTarget() {
        return mTarget;
    }

    /**
     * @return the new zoom, or NaN when the update fits bounds
     */
    public float getZoom() {
        return mZoom;
    }

    /**
     * @return the bounds to fit, or null
     */
    public LatLngBounds getBounds() {
        return mBounds;
    }

    public int getPadding() {
        return mPadding;
    }

    /**
     * Bounds are fitted inside a map of width x height pixels less the padding on each side; a map
     * with no size yet only moves to the centre of the bounds and keeps its zoom.
     */
    CameraPosition applyTo(CameraPosition current, int width, int height) {
        if (mBounds == null) {
            return new CameraPosition(mTarget, mZoom, current.tilt, current.bearing);
        }
        float zoom = current.zoom;
        int w = width - 2 * mPadding;
        int h = height - 2 * mPadding;
        if (w > 0 && h > 0) {
            double lngSpan = mBounds.northeast.longitude - mBounds.southwest.longitude;
            if (lngSpan < 0) {
                lngSpan += 360.0;
            }
            double xFraction = lngSpan / 360.0;
            double yFraction = Math.abs(mercatorY(mBounds.northeast.latitude) - mercatorY(mBounds.southwest.latitude))
                    / (2 * Math.PI);
            double zoomX = xFraction > 0 ? log2(w / TILE_SIZE / xFraction) : MAX_ZOOM;
            double zoomY = yFraction > 0 ? log2(h / TILE_SIZE / yFraction) : MAX_ZOOM;
            zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        }
        return new CameraPosition(mBounds.getCenter(), zoom, current.tilt, current.bearing);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    @Override
    public String toString() {
        return mBounds != null ? "CameraUpdate{bounds=" + mBounds + ", padding=" + mPadding + "}"
                : "CameraUpdate{target=" + mTarget + ", zoom=" + mZoom + "}";
    }
}

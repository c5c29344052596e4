package com.brarivel.oglmapper.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;

/**
 * Moves the camera of a map only once its view has a size. A bounds update on a map that has not
 * been laid out yet (for example inside a hidden container) throws, so such updates wait for the
 * next layout pass in which the view is measured.
 */
public class ZoomSupport {
    private final View mMapView;

    public ZoomSupport(View mapView) {
        mMapView = mapView;
    }

    public void updateCamera(final CameraUpdate cameraUpdate, final GoogleMap googleMap) {
        if (mMapView.getWidth() > 0 && mMapView.getHeight() > 0) {
            googleMap.moveCamera(cameraUpdate);
        } else {
            mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mMapView.getWidth() > 0 && mMapView.getHeight() > 0) {
                        mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        googleMap.moveCamera(cameraUpdate);
                    }
                }
            });
        }
    }
}

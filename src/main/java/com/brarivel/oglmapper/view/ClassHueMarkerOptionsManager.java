package com.brarivel.oglmapper.view;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages marker options based on class hue. Any time content marker icon color
 * should be changed, specify content class and the hue used for its marker.
 */

public class ClassHueMarkerOptionsManager implements LocationContentItemMarkerOptionsAndDirectionManager {
    /**
     * Keyed by exact runtime class name, so a subclass gets no hue unless it has its own entry.
     */
    private Map<String, Float> mHueForClasses = new HashMap<String, Float>(); // key - class name, value - hue
    public ClassHueMarkerOptionsManager() {

    }

    /**
     * Sets markerDescriptor color for specific class.
     *
     * @param hue       MarkerOptions hue should be one of predefined HUE values defined by {@link BitmapDescriptorFactory}
     * @param itemClass content class.
     */

    public void setHueForClass(Float hue, Class itemClass) {
        // Setting a hue again for the same class replaces the earlier one.
        mHueForClasses.put(itemClass.getName(), hue);
    }


    @Override
    public MarkerOptions updateOptions(Context context, MarkerOptions markerOptions, LocationContentItem locationContentItem) {
        Float hue = mHueForClasses.get(locationContentItem.getClass().getName());
        // Classes with no hue keep whatever icon markerOptions already had; the same object is
        // returned either way.
        if (hue != null) {
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(hue.floatValue()));
        }

        return markerOptions;
    }

    @Override
    public boolean shouldDisplayDirection(Context context, LocationContentItem locationContentItem) {
        // The answer comes only from a resource flag, so it is the same for every item.
        return context.getResources().getBoolean(R.bool.show_location_poi_directions);
    }
}

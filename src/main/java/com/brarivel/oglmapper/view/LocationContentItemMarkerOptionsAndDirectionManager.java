package com.brarivel.oglmapper.view;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.oglmapper.content.data.LocationContentItem;

/**
 * Collaborator responsible for changing markerDescriptor options for specific locationContentItem.
 * For example for specifying markerDescriptor icon drawable or markerDescriptor color.
 */

public interface LocationContentItemMarkerOptionsAndDirectionManager {

    /**
     * Should change markerOptions as needed for presenting markerDescriptor on map.
     *
     * @param context               context.
     * @param markerOptions         marker options object.
     * @param locationContentItem object being represented by marker.
     * @return new markerDescriptor options object or the same markerOptions object.
     */
    public MarkerOptions updateOptions(Context context, MarkerOptions markerOptions, LocationContentItem locationContentItem);

    /**
     * Whether location item should be directional.
     * @param context context.
     * @param locationContentItem object which returns location.
     * @return true if it should display directions, false otherwise.
     */
    public boolean shouldDisplayDirection(Context context, LocationContentItem locationContentItem);
}

package com.brarivel.oglmapper.view;

import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.oglmapper.content.data.LocationContentItem;

/**
 * Collaborator responsible for changing markerDescriptor options for specific locationContentItem.
 * For example for specifying markerDescriptor icon drawable or markerDescriptor color.
 */

public interface LocationContentItemMarkerOptionsManager {

    /**
     * Should change markerOptions as needed for presenting markerDescriptor on map.
     *
     * @param markerOptions      marker options object.
     * @param locationContentItem object being represented by marker.
     * @return new markerDescriptor options object or the same markerOptions object.
     */
    public MarkerOptions updateOptions(MarkerOptions markerOptions, LocationContentItem locationContentItem);
}

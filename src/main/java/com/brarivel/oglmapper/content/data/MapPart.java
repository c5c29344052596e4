package com.brarivel.oglmapper.content.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Coordinates may be null. Call isValid before getLocation or getLatLng, because LocationFieldItem
 * unboxes the coordinates there and a null would throw.
 */
public interface MapPart extends IdentifiedRecord {

    /**
     * Unknown format at this time.
     */
    public String getLocationInfo();

    /**
     * 
     * @return A string representation of the address
     */
    public String getLocationAddress();

    /**
     * 
     * @return The latitude or null if not available.
     */
    public Double getLatitude();

    /**
     * 
     * @return The longitude or null if not available.
     */
    public Double getLongitude();

    /**
     * 
     * @return True if latitude and longitude are not null and the location is
     *         not equal to [0, 0].
     */
    public boolean isValid();

    /**
     * 
     * @return Returns an Android Location object with the longitude and latitude if available.
     */
    public Location getLocation();

    /**
     * 
     * @return Returns a Google LatLng object with the longitude and latitude if available.
     */
    public LatLng getLatLng();

    /**
     * 
     * @return A list of KML files associated with this mapPart or an empty list
     *         if no KML files are linked to this mapPart.
     */
    public List<MediaPart> getKMLs();
}

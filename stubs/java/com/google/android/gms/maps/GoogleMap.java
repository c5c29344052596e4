/*
 * Stand-in for Google Play services (com.google.android.gms.maps.GoogleMap): the Maps client is
 * not served here and needs the Play services app. This map draws nothing: it keeps what is added
 * to it (markers, polylines, polygons, camera updates and position, the info window listener) so
 * that a run can read it back; clear() empties the shapes.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final MapView mMapView;
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private final List<Polyline> mPolylines = new ArrayList<Polyline>();
    private final List<Polygon> mPolygons = new ArrayList<Polygon>();
    private final List<CameraUpdate> mCameraUpdates = new ArrayList<CameraUpdate>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, mPolygons);
        mPolygons.add(polygon);
        return polygon;
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mPolygons.clear();
    }

    public void moveCamera(CameraUpdate update) {
        mCameraUpdates.add(update);
        mCameraPosition = update.applyTo(mCameraPosition, mMapView.getWidth(), mMapView.getHeight());
    }

    /**
     * Nothing is animated: the camera ends up where moveCamera would put it.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    /**
     * @return the markers on the map, in the order they were added
     */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(mMarkers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<Polyline>(mPolylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<Polygon>(mPolygons);
    }

    /**
     * @return every update given to moveCamera or animateCamera, in order
     */
    public List<CameraUpdate> getCameraUpdates() {
        return new ArrayList<CameraUpdate>(mCameraUpdates);
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return mOnInfoWindowClickListener;
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }
}

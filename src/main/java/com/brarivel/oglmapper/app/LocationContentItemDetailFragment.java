/*
 * Adds a map, a directions list and a KML overlay to the common content item detail.
 * onDefaultDataLoaded keeps the first item when it is a LocationContentItem and requests the map.
 * onMapReady places the marker, centres the camera, shows the map container, may start a
 * directions request, and starts the KML loader. onCompleted draws the returned route and fills
 * the step list; the loader callbacks draw the KML. At most one directions request is kept in
 * mDirectionRequest; it is cancelled when replaced and in onDestroy.
 */
package com.brarivel.oglmapper.app;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ekito.simpleKML.model.Kml;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brarivel.commons.map.KMLToMapImport;
import com.brarivel.googledirections.DirectionStepAdapter;
import com.brarivel.googledirections.Leg;
import com.brarivel.googledirections.Request;
import com.brarivel.googledirections.Route;
import com.brarivel.googledirections.Step;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.KMLLoader;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.MapPart;
import com.brarivel.oglmapper.view.LocationContentItemMarkerOptionsAndDirectionManager;
import com.brarivel.oglmapper.view.ZoomSupport;

import java.util.List;

/**
 * Detail of a {@link LocationContentItem}: the common detail plus a map of the item. The map
 * container starts hidden and is shown once the item has a valid position. The marker goes through
 * the application's marker options manager, which also decides whether the directions from the
 * last known position are drawn and listed. The first KML of the map part is drawn on the map.
 */
public class LocationContentItemDetailFragment extends ContentItemDetailFragment implements OnMapReadyCallback,
        Request.Listener, LoaderManager.LoaderCallbacks<Object> {

    /**
     * Above the range of the connection's random loader ids (0 to 31999).
     */
    private static final int KML_LOADER = 40000;
    /**
     * Fixed zoom used to centre the camera on the item's position.
     */
    private static final float ITEM_ZOOM = 15f;

    private MapView mMapView;
    private ZoomSupport mZoomSupport;
    private GoogleMap mGoogleMap;
    /**
     * The first item of the latest load when it is located; onMapReady and onCreateLoader read it.
     */
    private LocationContentItem mLocationItem;
    private Marker mItemMarker;
    private Polyline mDirectionPolyline;
    /**
     * The pending directions request; set back to null when it completes.
     */
    private Request mDirectionRequest;
    private RecyclerView mDirectionsList;
    private DirectionStepAdapter mDirectionsAdapter;
    private KMLToMapImport mKmlImporter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain the view R.id.content_item_map_view inside a container whose
        // own parent is a ViewGroup, which onCreateView relies on.
        return inflater.inflate(R.layout.fragment_location_content_item, container, false);
    }

    @Override
    public void onDefaultDataLoadFailed(String message, int errorCode) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mMapView = (MapView) view.findViewById(R.id.content_item_map_view);
        // The MapView lifecycle starts here; the overrides at the end forward the rest.
        mMapView.onCreate(savedInstanceState);
        mZoomSupport = new ZoomSupport(mMapView);
        mKmlImporter = new KMLToMapImport(getActivity());

        // The steps of the directions are listed right below the map container, hidden until a
        // route arrives.
        mDirectionsAdapter = new DirectionStepAdapter(getActivity());
        mDirectionsList = new RecyclerView(getActivity());
        mDirectionsList.setId(R.id.location_directions_list);
        mDirectionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the steps scroll with the surrounding page rather than
        // on their own.
        mDirectionsList.setNestedScrollingEnabled(false);
        mDirectionsList.setAdapter(mDirectionsAdapter);
        mDirectionsList.setVisibility(View.GONE);
        View mapContainer = (View) mMapView.getParent();
        ViewGroup mapContainerParent = (ViewGroup) mapContainer.getParent();
        // Example: if the map container is child 2 of its parent, the list becomes child 3 and
        // later siblings move down by one.
        mapContainerParent.addView(mDirectionsList, mapContainerParent.indexOfChild(mapContainer) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public MapView getMapView() {
        return mMapView;
    }

    public ZoomSupport getZoomSupport() {
        return mZoomSupport;
    }

    @Override
    public void onDefaultDataLoaded(List data, boolean cacheValid) {
        super.onDefaultDataLoaded(data, cacheValid);
        // An empty list or a non-located first item leaves mLocationItem as it was and does not
        // request the map.
        if (data.size() > 0 && data.get(0) instanceof LocationContentItem) {
            mLocationItem = (LocationContentItem) data.get(0);
            // Called on every load, so onMapReady runs again after each reload; hence the marker
            // replacement there.
            mMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept even when returning early, so onCompleted and onLoadFinished can still
        // draw on it.
        mGoogleMap = googleMap;
        // The answer may arrive after the fragment has left its activity.
        if (getActivity() == null || mLocationItem == null)
            return;
        MapPart mapPart = mLocationItem.getMapPart();
        // Without a map part there is no marker, no directions and no KML.
        if (mapPart == null)
            return;
        if (mapPart.isValid()) {
            LocationContentItemMarkerOptionsAndDirectionManager markerManager =
                    ((OrchardApplication) getActivity().getApplication()).getMarkerOptionsManager();
            // A reload replaces the marker of the previous load.
            if (mItemMarker != null)
                mItemMarker.remove();
            MarkerOptions options = new MarkerOptions().position(mapPart.getLatLng()).title(mLocationItem.getTitlePartTitle());
            mItemMarker = googleMap.addMarker(markerManager.updateOptions(getActivity(), options, mLocationItem));
            mZoomSupport.updateCamera(CameraUpdateFactory.newLatLngZoom(mapPart.getLatLng(), ITEM_ZOOM), googleMap);
            ((ViewGroup) mMapView.getParent()).setVisibility(View.VISIBLE);

            // Directions are requested only for a valid position, and only when the marker options
            // manager allows them for this item.
            if (markerManager.shouldDisplayDirection(getActivity(), mLocationItem))
                loadDirections(mapPart);
        }
        // Runs even when the position is invalid; initLoader reuses an existing loader with this
        // id, so a reload does not start a second KML download.
        if (mapPart.getKMLs() != null && mapPart.getKMLs().size() > 0)
            getLoaderManager().initLoader(KML_LOADER, null, this);
    }

    /**
     * Directions start from the newest last known position of the enabled providers; with no
     * position there are no directions.
     */
    private void loadDirections(MapPart destination) {
        Location origin = null;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are asked; a provider with no last known position is skipped.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Example: a GPS fix with an older time and a network fix with a newer time gives
                // the network fix as origin.
                if (location != null && (origin == null || location.getTime() > origin.getTime()))
                    origin = location;
            }
        } catch (SecurityException e) {
            // Location permission not granted
        }
        if (origin != null) {
            // An earlier request is cancelled so only one route can complete and be drawn.
            if (mDirectionRequest != null)
                mDirectionRequest.cancel();
            mDirectionRequest = new Request(getActivity(), origin, destination.getLocation()).load(this);
        }
    }

    @Override
    public void onCompleted(Exception e, Route route) {
        // Cleared first so onDestroy does not cancel a request that has already finished.
        mDirectionRequest = null;
        // The exception is not inspected; with no route, no map or no activity, the previous
        // polyline and list stay as they are.
        if (route == null || mGoogleMap == null || getActivity() == null)
            return;
        if (mDirectionPolyline != null)
            mDirectionPolyline.remove();
        // The route is drawn through the start and end points of its steps.
        PolylineOptions polylineOptions = new PolylineOptions();
        // Cleared before refilling so a second route replaces the listed steps instead of
        // appending to them.
        mDirectionsAdapter.clear();
        for (Leg leg : route.getLegs()) {
            for (Step step : leg.getSteps()) {
                // Each step adds both its start and end, so consecutive points repeat where one
                // step ends and the next begins.
                polylineOptions.add(step.getStart().getLatLng());
                polylineOptions.add(step.getEnd().getLatLng());
            }
            mDirectionsAdapter.addSteps(leg.getSteps());
        }
        mDirectionPolyline = mGoogleMap.addPolyline(polylineOptions.color(getResources().getColor(R.color.overlway_map_color)));
        mDirectionsAdapter.notifyDataSetChanged();
        // Example: a route whose legs hold no steps leaves the adapter empty, so the list stays
        // hidden.
        mDirectionsList.setVisibility(mDirectionsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Only reached through initLoader in onMapReady, after the KML list was checked to be
        // non-empty, so the first KML's media URL exists.
        return new KMLLoader(getActivity(), mLocationItem.getMapPart().getKMLs().get(0).getMediaUrl());
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object kml) {
        // A null result, or a map not yet ready, leaves the map without the KML overlay.
        if (kml != null && mGoogleMap != null)
            mKmlImporter.showKMLInMap((Kml) kml, mGoogleMap);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A pending directions request is cancelled before the map is destroyed.
        if (mDirectionRequest != null)
            mDirectionRequest.cancel();
        if (mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null)
            mMapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }
}

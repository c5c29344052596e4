/*
 * Draws a marker for each located item on an asynchronously obtained GoogleMap and maps each
 * marker back to its item for info window taps. Items arrive either from the Orchard connection
 * callbacks (onDefaultDataLoaded and onDefaultDataReset) or from setContentItems; each path copies
 * the list and calls showContentItems. showContentItems does nothing until both the map and the
 * activity exist, and onMapReady calls it again so items received earlier are drawn then.
 * mLoadedItemsCount records the list size after each load to decide when MapViewPagerSupport is
 * told to fetch more; changing the display path or an extra parameter resets it. The MapView
 * lifecycle methods are forwarded from the fragment's own.
 */
package com.brarivel.oglmapper.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.UpdatebleOrchardDataLoader;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.MapPart;
import com.brarivel.oglmapper.view.MapViewPagerSupport;
import com.brarivel.oglmapper.view.ZoomSupport;

import de.greenrobot.dao.query.LazyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Map of content items: one marker for every {@link LocationContentItem} with a valid map part;
 * other items are skipped. The items come from the Orchard connection (same arguments as the grid
 * fragment) until setContentItems is called; from then on only the items set by the host are shown.
 * A tap on a marker's info window selects its item through the host's
 * {@link OnContentItemSelectedListener}.
 */
public class ContentItemMapFragment extends OrchardDataFragment implements UpdatebleOrchardDataLoader,
        OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    /**
     * Used when exactly one marker is shown, since bounds built from a single point have no extent
     * to fit.
     */
    private static final float SINGLE_ITEM_ZOOM = 15f;

    private MapView mMapView;
    private ZoomSupport mZoomSupport;
    private GoogleMap mGoogleMap;
    private OnContentItemSelectedListener mListener;
    /**
     * Always a fresh copy, so the caller's list, such as a LazyList closed right after loading, is
     * never kept.
     */
    private List<LocationContentItem> mContentItems = new ArrayList<LocationContentItem>();
    /**
     * Keyed by the Marker that addMarker returned; cleared and rebuilt on every showContentItems.
     */
    private Map<Marker, LocationContentItem> mMarkerItems = new HashMap<Marker, LocationContentItem>();
    /**
     * Set by setContentItems and not reset by any method here, so connection loads stay ignored
     * for the fragment's lifetime.
     */
    private boolean mContentItemsForcedFromUser;
    private MapViewPagerSupport mPagerSupport;
    /**
     * Example: a first load of 20 items calls the pager and stores 20; a later load of 40 is
     * bigger, so the pager is called again; a repeated 40 does not call it.
     */
    private int mLoadedItemsCount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without a listening host, info window taps are ignored.
        if (activity instanceof OnContentItemSelectedListener)
            mListener = (OnContentItemSelectedListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's whole view is this MapView, so its lifecycle calls must be forwarded,
        // starting with onCreate here.
        mMapView = new MapView(getActivity());
        mMapView.setId(R.id.content_item_map_view);
        mMapView.onCreate(savedInstanceState);
        mZoomSupport = new ZoomSupport(mMapView);
        // Bound to the same Orchard connection the fragment loads from, so page requests extend
        // the list this fragment receives.
        mPagerSupport = new MapViewPagerSupport(getOrchardConnection(getActivity()));
        mMapView.getMapAsync(this);
        return mMapView;
    }

    public MapView getMapView() {
        return mMapView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before drawing because showContentItems returns early while the map is null.
        mGoogleMap = googleMap;
        googleMap.setOnInfoWindowClickListener(this);
        showContentItems();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        LocationContentItem item = getItemForMarker(marker);
        // A marker that is not in mMarkerItems gives null, and the tap does nothing.
        if (item != null && mListener != null)
            mListener.onContentItemSelected(this, item);
    }

    public LocationContentItem getItemForMarker(Marker marker) {
        return mMarkerItems.get(marker);
    }

    protected MarkerOptions createMarkerFromItem(LocationContentItem location, MapPart currentMapPart) {
        MarkerOptions options = new MarkerOptions().position(currentMapPart.getLatLng()).title(location.getTitlePartTitle());
        // The options returned by the application's marker options manager are used, not the local
        // ones.
        return ((OrchardApplication) getActivity().getApplication()).getMarkerOptionsManager().updateOptions(getActivity(), options, location);
    }

    /**
     * From the first call on, the default loads no longer change the markers.
     */
    public void setContentItems(List<LocationContentItem> contentItems) {
        mContentItemsForcedFromUser = true;
        mContentItems = new ArrayList<LocationContentItem>(contentItems);
        showContentItems();
    }

    @Override
    public void onDefaultDataLoaded(List data, boolean cacheValid) {
        if (!mContentItemsForcedFromUser) {
            // The LazyList is copied into an ArrayList before it is closed below, so the items
            // remain usable afterwards.
            mContentItems = new ArrayList<LocationContentItem>(data);
            showContentItems();
            // The next page is asked for only when the last load brought new items.
            if (mContentItems.size() > mLoadedItemsCount)
                mPagerSupport.onDataLoaded(mContentItems);
            mLoadedItemsCount = mContentItems.size();
        }
        // Closed in every case, including when the data is ignored because the host set its own
        // items.
        if (data instanceof LazyList)
            ((LazyList) data).close();
    }

    @Override
    public void onDefaultDataReset() {
        if (!mContentItemsForcedFromUser) {
            // A reset empties the map, but mLoadedItemsCount keeps its last value.
            mContentItems = new ArrayList<LocationContentItem>();
            showContentItems();
        }
    }

    @Override
    public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {
    }

    /**
     * Replaces the markers with those of the current items and fits the camera on them.
     */
    private void showContentItems() {
        if (mGoogleMap == null || getActivity() == null)
            return;
        // Old markers are removed from the map first; clearing only the lookup would leave them
        // drawn.
        for (Marker marker : mMarkerItems.keySet())
            marker.remove();
        mMarkerItems.clear();

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        List<MapPart> shown = new LinkedList<MapPart>();
        // Raw lists from the hosts may hold items without a location, which are skipped.
        for (Object item : mContentItems) {
            if (item instanceof LocationContentItem) {
                LocationContentItem location = (LocationContentItem) item;
                MapPart mapPart = location.getMapPart();
                if (mapPart != null && mapPart.isValid()) {
                    Marker marker = mGoogleMap.addMarker(createMarkerFromItem(location, mapPart));
                    mMarkerItems.put(marker, location);
                    bounds.include(mapPart.getLatLng());
                    shown.add(mapPart);
                }
            }
        }
        // No shown markers leaves the camera unchanged, which also avoids building empty bounds,
        // which throws IllegalStateException.
        if (shown.size() == 1)
            mZoomSupport.updateCamera(CameraUpdateFactory.newLatLngZoom(shown.get(0).getLatLng(), SINGLE_ITEM_ZOOM), mGoogleMap);
        else if (shown.size() > 1)
            mZoomSupport.updateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), getResources().getDimensionPixelSize(R.dimen.map_padding)), mGoogleMap);
    }

    @Override
    public void updateDisplayPath(String displayPath) {
        // Sets the new path, resets the count so the first page of the new path counts as new
        // data, then reloads.
        getOrchardConnection(getActivity()).setOrchardDisplayPath(displayPath);
        mLoadedItemsCount = 0;
        getOrchardConnection(getActivity()).restartDataLoading();
    }

    @Override
    public void setExtraParameter(String key, String value, boolean restart) {
        getOrchardConnection(getActivity()).setExtraParameter(key, value);
        mLoadedItemsCount = 0;
        // With restart false the parameter is only stored and takes effect on the next load.
        if (restart)
            getOrchardConnection(getActivity()).restartDataLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The MapView is paused before the fragment, and in onDestroy destroyed before it,
        // mirroring the order used in onResume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView ran.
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

/*
 * Shows an itinerary on a map. Once the fragment's default content has loaded, it starts a loader
 * that fetches the first KML attached to the static ItinerariesActivities.itinerario. When that
 * result arrives, the KMLToMapImport created in onAttach draws the KML on the map. Markers for
 * locations found in the list given to setProducers get an orange default icon instead of the base
 * style.
 */
package brarivel.com.turismotorino;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ekito.simpleKML.model.Document;
import com.ekito.simpleKML.model.Kml;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.commons.map.KMLToMapImport;
import com.brarivel.oglmapper.app.ContentItemMapFragment;
import com.brarivel.oglmapper.content.KMLLoader;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.MapPart;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.List;

import brarivel.com.turismotorino.ogl.Venue;

/**
 * A fragment containing a map view of a {@link Itinerario} item.
 */
public class ItineraryDetailMapFragment extends ContentItemMapFragment implements LoaderManager.LoaderCallbacks<Object> {

    /**
     * Fixed loader id. Calling initLoader again with the same id reuses the existing loader and
     * redelivers its result instead of starting a new one.
     */
    private static final int KML_LOADER_BASE =100;
    /**
     * Checked with contains for every marker built, so it must be set before markers are created.
     */
    private List<Venue> mProducers;
    private KMLToMapImport mKmlImporter;
    private LocationContentItem mSelectedContentItem;

    public ItineraryDetailMapFragment() {
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
        // Runs on every default data delivery. The fixed id makes repeated calls reuse the one KML
        // loader.
        getLoaderManager().initLoader(KML_LOADER_BASE, null, this);
        super.onDefaultDataLoaded(lazyList, cacheValid);
    }

    @Override
    protected MarkerOptions createMarkerFromItem(LocationContentItem location, MapPart currentMapPart) {
        MarkerOptions markerOptions =super.createMarkerFromItem(location,currentMapPart);
        // Only locations that contains (equals) finds in the producer list are recolored. All
        // others keep the options built by the base class.
        if(mProducers.contains(location)){
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
        }

        return  markerOptions;
    }


    public void setProducers(List<Venue> producers) {
        this.mProducers=producers;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The importer needs the activity context, so it is created on attach, before any loader
        // result can reach onLoadFinished.
        mKmlImporter=new KMLToMapImport(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public Loader<Object> onCreateLoader(int i, Bundle bundle) {
        // Only the first KML of the itinerary's map part is loaded. With no itinerary, or an empty
        // KML list, no loader is created.
        if(ItinerariesActivities.itinerario!=null && ItinerariesActivities.itinerario.getMapPart().getKMLs().size()>0){
            MediaPart part = ItinerariesActivities.itinerario.getMapPart().getKMLs().get(0);
            return new KMLLoader(getActivity(), part.getMediaUrl());
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> objectLoader, Object data) {
        if(data!=null && ItinerariesActivities.itinerario!=null){
            Kml kml = (Kml)data;
            // Only a KML whose root feature is a Document is drawn. Any other root type, or a null
            // result, leaves the map unchanged.
            if(kml.getFeature() instanceof Document) {
                mKmlImporter.showKMLInMap(kml,getMapView().getMap());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> objectLoader) {

    }

}

/*
 * Shows an itinerary's places in a grid and on a map. It runs its own
 * OrchardServiceDataConnection, created in onCreate from the intent extras and started and stopped
 * with the activity, and receives the results as its DataListener. When the itinerary arrives, its
 * towns, venue points of interest and producers are flattened into one list for both fragments.
 * The producers are also handed separately to ItineraryDetailMapFragment. When content becomes
 * visible and the user has not forced a list, both fragments are emptied first.
 */
package brarivel.com.turismotorino;

import android.content.Loader;
import android.os.Bundle;

import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.Itinerario;
import brarivel.com.turismotorino.ogl.ItinerarioComuneElencoComuniContentItems;
import brarivel.com.turismotorino.ogl.ItinerarioVenuePoibyComuniIstat_exp;
import brarivel.com.turismotorino.ogl.ItinerarioVenueProduttoribycomune_exp;
import brarivel.com.turismotorino.ogl.Venue;

public class ItineraryDetailActivity extends ContentItemListMapActivity implements OrchardServiceDataConnection.DataListener {

    private OrchardServiceDataConnection mConnection;

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        // The connection reads the extras ItinerariesActivities put on the intent, including the
        // item class and display alias.
        mConnection = new OrchardServiceDataConnection(this, ((OrchardApplication) getApplication()).getDaoSession(), this);
        mConnection.onCreate(savedInstanceState, getIntent().getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mConnection.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mConnection.onStop();
    }

    @Override
    public void changeContentVisibility(boolean visible) {
        super.changeContentVisibility(visible);
        // Only the grid's forced flag is checked, and the map is emptied along with the grid.
        if (visible && !getGridFragment().isContentItemsForcedFromUser()) {
            // Reset ContentItem lists when the fragment has not a list of items forced by the user.
            getGridFragment().setContentItems(new LinkedList<>());
            getMapFragment().setContentItems(new LinkedList<>());
        }
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition whereCondition, AbstractDao abstractDao, Bundle bundle) {
        // This activity supplies no default loader of its own.
        return null;
    }

    @Override
    public void onDefaultDataLoaded(List list, boolean cacheValid) {
        if (list.size() > 0) {
            // Only the first loaded item is used, and it must be an Itinerario; an empty result
            // changes nothing.
            Itinerario itinerary = (Itinerario) list.get(0);
            List pois = new LinkedList<>();
            for (ItinerarioComuneElencoComuniContentItems itemRef : itinerary.getElencoComuniContentItems()) {
                pois.add(itemRef.getComune());
            }
            for (ItinerarioVenuePoibyComuniIstat_exp itemRef : itinerary.getPoibyComuniIstat_exp()) {
                pois.add(itemRef.getVenue());
            }
            List<Venue> producers = new LinkedList<Venue>();
            for (ItinerarioVenueProduttoribycomune_exp itemRef : itinerary.getProduttoribycomune_exp()) {
                // Producers go into both lists: they appear among the ordinary points and also in
                // the map's producer list. In pois, towns come first, then venues, then producers.
                pois.add(itemRef.getVenue());
                producers.add(itemRef.getVenue());
            }
            getGridFragment().setContentItems(pois);
            ((ItineraryDetailMapFragment) getMapFragment()).setProducers(producers);
            getMapFragment().setContentItems(pois);
        }
    }

    @Override
    public void onDefaultDataLoadFailed(String error, int httpCode) {

    }

    @Override
    public void onDefaultDataReset() {

    }

}

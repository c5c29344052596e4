/*
 * Shows one event's detail page: a date line from its schedule, a map with one marker for each
 * venue that has valid coordinates, and a share action. The content layout comes from
 * createContentView, and the date TextView is looked up in the view the superclass returns from
 * onCreateView. When default data arrives, its first item becomes mEvent, and all date and map
 * work runs in the getMapAsync callback once the map is ready. The share intent is rebuilt each
 * time the options menu is prepared, so it reflects whether mEvent and the social image are set at
 * that moment.
 */
package brarivel.com.turismotorino;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import brarivel.com.turismotorino.ogl.Event;
import brarivel.com.turismotorino.ogl.EventEventVenueEventVenues;
import brarivel.com.turismotorino.ogl.EventVenue;
import brarivel.com.turismotorino.ogl.Geocoordinates;
import brarivel.com.turismotorino.ogl.Recurrence;
import brarivel.com.turismotorino.ogl.Schedule;
import brarivel.com.turismotorino.ogl.StartEnd;

/**
 * Specialization of {@link LocationContentItemDetailFragment} for {@link Event}s
 */
public class EventDetailsFragment extends LocationContentItemDetailFragment {

    /**
     * Bundle key for the selected day in epoch milliseconds; EventActivity writes it when it opens
     * the detail screen.
     */
    protected static final String ARG_DATE_SELECTED = "date";

    /**
     * Stays null until a load returns at least one item; the share intent checks for this.
     */
    private Event mEvent;

    private DateFormat dateFormat;
    private DateFormat orchardDateFormat;
    private Date mRequestedDate;

    private TextView mDateEvent;

    public EventDetailsFragment() {
        // Day/month/year with 24-hour time, used for the date line the user sees.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        orchardDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_details, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superWrap = super.onCreateView(inflater, container, savedInstanceState);
        mDateEvent = (TextView) superWrap.findViewById(R.id.dateTextView);
        return superWrap;
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
        super.onDefaultDataLoaded(lazyList, cacheValid);
        // An empty result leaves mEvent, the date line and the map as they were.
        if (lazyList.size() > 0) {
            mEvent = (Event) lazyList.get(0);
            getMapView().getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Removes earlier markers so that a repeated load does not duplicate them.
                    googleMap.clear();
                    Schedule s = mEvent.getSchedule();
                    if (s != null) {
                        // Only the first occurrence and the first recurrence are read. With
                        // neither, startEnd stays null and is passed on as null.
                        StartEnd startEnd = null;
                        if (s.getOccurrencesStartEnd().size() > 0) {
                            startEnd = s.getOccurrencesStartEnd().get(0).getStartEnd();
                        }
                        // A recurrence takes precedence over a single occurrence
                        if (s.getRecurrences().size() > 0) {
                            Recurrence recSchedule = s.getRecurrences().get(0).getRecurrence();
                            startEnd = recSchedule.getStartEnd();
                        }
                        AroundMeActivity.arrotondaOra(getActivity(), startEnd, null, mDateEvent, dateFormat);
                    } else {
                        // An event with no schedule at all hides the date line.
                        mDateEvent.setVisibility(View.GONE);
                    }

                    LatLngBounds.Builder b = new LatLngBounds.Builder();
                    // Counts the venues added to the bounds; LatLngBounds.Builder.build throws
                    // IllegalStateException when nothing was included, which the check below
                    // avoids.
                    int boundsContent = 0;
                    for (EventEventVenueEventVenues rel : mEvent.getEventVenues()) {
                        EventVenue venue = rel.getEventVenue();
                        Geocoordinates geo = venue.getGeolocationGeocoordinates();
                        // A venue with missing or invalid coordinates gets neither a marker nor a
                        // place in the bounds.
                        if (geo != null && geo.isValid()) {
                            b.include(geo.getLatLng());
                            boundsContent++;
                            googleMap.addMarker(new MarkerOptions().position(geo.getLatLng()).title(venue.getName()));
                        }
                    }

                    // The camera fits the venues, padded by map_padding pixels, and the map
                    // container is shown only when at least one venue is located and the
                    // connection is on page 1. Otherwise the container keeps whatever visibility
                    // it had.
                    if (boundsContent > 0 && getOrchardConnection(getActivity()).getPage() == 1) {
                        LatLngBounds bounds = b.build();
                        getZoomSupport().updateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R.dimen.map_padding)), googleMap);
                        ((ViewGroup) getMapView().getParent()).setVisibility(View.VISIBLE);
                    }

                }
            });
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mShareActionProvider.setShareIntent(getDefaultShareIntent());
    }

    private Intent getDefaultShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        if (mSocialImageUri != null) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, mSocialImageUri);
        } else {
            shareIntent.setType("text/plain");
        }

        // The text is the event title, a newline and the site address; before an event has loaded,
        // no text is added.
        if (mEvent != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, mEvent.getTitlePartTitle() + "\n" + "http://www.tourist-board.example");

        }

        return shareIntent;
    }

}

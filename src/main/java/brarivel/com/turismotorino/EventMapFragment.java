/*
 * Lets the shared map fragment place events that have several venues. Every incoming list, whether
 * it comes from the default load or is set directly, passes through wrappedItem. That method turns
 * each Event into one EventVenueWrapper for each venue with valid coordinates. A wrapper takes its
 * map position from the venue and everything else from its event. When a marker is tapped,
 * getItemForMarker unwraps it back to the Event, so callers receive the event rather than the
 * wrapper.
 */
package brarivel.com.turismotorino;

import com.google.android.gms.maps.model.Marker;
import com.brarivel.oglmapper.app.ContentItemMapFragment;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.MapPart;
import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.ArrayList;
import java.util.List;

import brarivel.com.turismotorino.ogl.Event;
import brarivel.com.turismotorino.ogl.EventEventVenueEventVenues;
import brarivel.com.turismotorino.ogl.EventVenue;
import brarivel.com.turismotorino.ogl.Geocoordinates;

/**
 * Specialization of {@link ContentItemMapFragment} for event listings
 */
public class EventMapFragment extends ContentItemMapFragment {

    /**
     * The location comes from the venue, while title, alias, media and id come from the event, so
     * all wrappers of one event share its id.
     */
    class EventVenueWrapper implements LocationContentItem {

        private final Event event;
        private final EventVenue venue;

        EventVenueWrapper(Event event, EventVenue venue) {
            this.event = event;
            this.venue = venue;
        }

        @Override
        public MapPart getMapPart() {
            return venue.getGeolocationGeocoordinates();
        }

        @Override
        public String getTitlePartTitle() {
            return event.getTitlePartTitle();
        }

        @Override
        public String getAutoroutePartDisplayAlias() {
            return event.getAutoroutePartDisplayAlias();
        }

        @Override
        public List<MediaPart> getGalleryMedias() {
            return event.getGalleryMedias();
        }

        @Override
        public MediaPart getFirstPhoto() {
            return event.getFirstPhoto();
        }

        @Override
        public Long getId() {
            return event.getId();
        }
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cache) {
        super.onDefaultDataLoaded(wrappedItem(lazyList), cache);
    }

    @Override
    public void setContentItems(List<LocationContentItem> contentItems) {
        super.setContentItems(wrappedItem(contentItems));
    }

    // Notice: wrap an Event that have more VENUES into many wrappers.

    private List<LocationContentItem> wrappedItem(List lazyList) {
        // A list that is empty, or whose first item is not an Event, is returned unchanged;
        // otherwise every element is treated as an Event.
        List<LocationContentItem> resultList = lazyList;
        if (lazyList.size() > 0 && lazyList.get(0) instanceof Event) {
            List<Event> originalList = lazyList;
            // Starts with room for one entry per event and grows when events have more than one
            // located venue.
            resultList = new ArrayList<LocationContentItem>(lazyList.size());
            for (Event event : originalList) {
                for (EventEventVenueEventVenues rel : event.getEventVenues()) {
                    EventVenue venue = rel.getEventVenue();
                    Geocoordinates geo = venue.getGeolocationGeocoordinates();
                    if (geo != null && geo.isValid()) {
                        // Example: an event with three venues, two of them with valid coordinates,
                        // adds two wrappers, while an event with no located venue adds none and
                        // does not appear on the map.
                        resultList.add(new EventVenueWrapper(event, venue));
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public LocationContentItem getItemForMarker(Marker marker) {
        LocationContentItem item = super.getItemForMarker(marker);
        // Wrapped markers resolve to their owning event; any other item is returned as the
        // superclass found it.
        if (item instanceof EventVenueWrapper) {
            EventVenueWrapper wrapper = (EventVenueWrapper) super.getItemForMarker(marker);
            item = wrapper.event;
        }
        return item;
    }

}

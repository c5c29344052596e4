/*
 * Builds the side-drawer navigation menu once, in the constructor, and hands it to the adapter
 * base class. Each entry pairs a localized title and icon with a ready-made Intent: a home entry,
 * four list-and-map screens (nearby venues, news, itineraries, events) and two detail pages for
 * fixed info paths. The list-and-map intents come from
 * ContentItemListMapActivity.createStartIntent. Where a custom screen is needed, they are
 * redirected with setClass, so the extras the factory built are kept. The list is only published
 * by the final swapList call, after all seven entries exist.
 */
package brarivel.com.turismotorino;

import android.content.Context;
import android.content.Intent;

import com.jalmetro.oglmapper.news.NewsFragment;
import com.brarivel.commons.drawer.DrawerDatasourceAdapter;
import com.brarivel.commons.drawer.MenuItem;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.ContentItemMapFragment;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;

import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.BlogPost;
import brarivel.com.turismotorino.ogl.Event;
import brarivel.com.turismotorino.ogl.InfoPage;
import brarivel.com.turismotorino.ogl.Itinerario;
import brarivel.com.turismotorino.ogl.Venue;

/**
 * Specialization of {@link DrawerDatasourceAdapter} that defines the main navigation menu for the
 * app
 */
public class DrawerNavigationSource extends DrawerDatasourceAdapter {

    /**
     * Constructor method
     * @param context the application context
     */
    public DrawerNavigationSource(Context context) {
        super(context);

        // Build side menu entries

        List<MenuItem> mList = new LinkedList<MenuItem>();

        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the home screen the root of a fresh task, so
        // going home from the drawer drops every activity stacked above it.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mList.add(new MenuItem(context.getString(R.string.app_name), R.drawable.icon_home, mainIntent));

        // For nearby venues the factory gets an empty path, the AroundMe label,
        // AroundCustomFragment for the list and EventMapFragment for the map.
        Intent aroundMeIntent = ContentItemListMapActivity.createStartIntent(context,
                context.getString(R.string.title_activity_around_me), Venue.class, "", R.layout.fragment_content_items_selection_grid, R.layout.content_item_image_cell, null, "AroundMe", AroundCustomFragment.class, EventMapFragment.class);
        aroundMeIntent.putExtra("mapVisible", true);
        aroundMeIntent.putExtra("loadDetailsByPath", true);
        // setClass swaps the target to AroundMeActivity while keeping every extra already put on
        // the intent, including the two flags above.
        aroundMeIntent.setClass(context, AroundMeActivity.class);
        mList.add(new MenuItem(context.getString(R.string.title_activity_around_me), R.drawable.icon_around, aroundMeIntent));

        // News uses NewsFragment for the list and passes null for the map fragment class.
        Intent newsIntent = ContentItemListMapActivity.createStartIntent(context, context.getString(R.string.title_activity_news), BlogPost.class, context.getString(R.string.orchard_display_path_news), R.layout.fragment_content_items_selection_grid, R.layout.news_cell, null, "News", NewsFragment.class, null);
        mList.add(new MenuItem(context.getString(R.string.title_activity_news), R.drawable.icon_news, newsIntent));

        Intent itinerariesIntent = ContentItemListMapActivity.createStartIntent(context, context.getString(R.string.itineraries_title), Itinerario.class, context.getString(R.string.orchard_path_itineraries), R.layout.fragment_content_items_selection_grid, R.layout.itinerary_default_cell, null, "Percorsi", ItineraryGridFragment.class, ContentItemMapFragment.class);
        // Same redirect pattern: ItinerariesActivities is the screen that opens
        // ItineraryDetailActivity when an itinerary is picked.
        itinerariesIntent.setClass(context, ItinerariesActivities.class);
        itinerariesIntent.putExtra("loadDetailsByPath", true);
        mList.add(new MenuItem(context.getString(R.string.itineraries_title), R.drawable.icon_percorsi, itinerariesIntent));

        // Events pass null for the list fragment class and EventMapFragment for the map;
        // EventActivity then adds its date filter to the request.
        Intent eventsIntent = ContentItemListMapActivity.createStartIntent(context, context.getString(R.string.title_activity_event), Event.class, context.getString(R.string.orchard_display_path_events), R.layout.fragment_content_items_selection_grid, R.layout.content_item_image_cell, null, "Eventi", null, EventMapFragment.class);
        eventsIntent.setClass(context, EventActivity.class);
        mList.add(new MenuItem(context.getString(R.string.title_activity_event), R.drawable.icon_events, eventsIntent));

        // Info and project open a single InfoPage detail screen addressed by a path from string
        // resources, not a list.
        mList.add(new MenuItem(context.getString(R.string.info), R.drawable.icon_info,
                ContentItemDetailActivity.newLaunchIntent(context, OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(InfoPage.class, context.getString(R.string.orchard_path_info)))));
        mList.add(new MenuItem(context.getString(R.string.project), R.drawable.icon_prodotto,
                ContentItemDetailActivity.newLaunchIntent(context, OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(InfoPage.class, context.getString(R.string.orchard_path_project)))));

        // Nothing is shown in the drawer until this call hands over the finished list.
        swapList(mList, false);
    }

}

/*
 * Opens the itinerary detail screen when an itinerary is picked from the list. The detail is
 * requested by the item's display alias, and its title serves as both screen title and analytics
 * label. The grid and ItineraryDetailMapFragment classes are passed by canonical name. Before the
 * new activity starts, the chosen item is also stored in the static itinerario field.
 */
package brarivel.com.turismotorino;

import android.content.Intent;

import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;

import brarivel.com.turismotorino.ogl.Itinerario;

public class ItinerariesActivities extends ContentItemListMapActivity {

    public static Itinerario itinerario;

    @Override
    public void onContentItemSelected(Object sender, ContentItem contentItem) {
        Intent intent = new Intent(this, ItineraryDetailActivity.class);
        intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(),
                contentItem.getAutoroutePartDisplayAlias()));
        intent.putExtra("layout", R.layout.fragment_content_items_selection_grid);
        intent.putExtra("viewLayout", R.layout.content_item_image_cell);
        intent.putExtra("title", contentItem.getTitlePartTitle());
        intent.putExtra("analytics", contentItem.getTitlePartTitle());
        intent.putExtra("listFragmentClassName", ContentItemGridFragment.class.getCanonicalName());
        intent.putExtra("mapFragmentClassName", ItineraryDetailMapFragment.class.getCanonicalName());
        ItinerariesActivities.itinerario = (Itinerario) contentItem;
        startActivity(intent);
    }

}

package brarivel.com.turismotorino;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.view.LocationContentItemMarkerOptionsAndDirectionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link LocationContentItemMarkerOptionsAndDirectionManager} that proposes different
 * markers for different {@link com.brarivel.oglmapper.content.data.LocationContentItem} classes.
 * Whether directions are displayed is decided by the show_location_poi_directions resource.
 */
public class ClassDrawableMarkerOptionsManager implements LocationContentItemMarkerOptionsAndDirectionManager {

    /**
     * Used for every item whose exact runtime class has no registered drawable.
     */
    private int mDefaultMarker;
    /**
     * Keyed by fully qualified class name and matched exactly, so a subclass of a registered class
     * gets the default marker.
     */
    private Map<String, Integer> mDrawableForClass = new HashMap<String, Integer>();

    /**
     * Constructor method
     * @param defaultResouce the default resource drawable for those classes that are not registered
     */
    public ClassDrawableMarkerOptionsManager(int defaultResouce) {
        mDefaultMarker = defaultResouce;
    }

    /**
     * Register the drawable resource for a certain class
     * @param drawable the drawable resource
     * @param itemClass the class that has that drawable marker
     */
    public void setResourceForClass(int drawable, Class itemClass) {
        // Registering the same class again replaces its earlier drawable.
        mDrawableForClass.put(itemClass.getName(), drawable);
    }

    @Override
    public MarkerOptions updateOptions(Context context, MarkerOptions options, LocationContentItem item) {
        // Any snippet already set on the options is dropped.
        options.snippet(null);
        Integer res = mDrawableForClass.get(item.getClass().getName());
        if (res != null) {
            options.icon(BitmapDescriptorFactory.fromResource(res));
        } else {
            options.icon(BitmapDescriptorFactory.fromResource(mDefaultMarker));
        }
        return options;
    }

    @Override
    public boolean shouldDisplayDirection(Context context, LocationContentItem item) {
        // Same answer for every item, since the item is not consulted.
        return context.getResources().getBoolean(R.bool.show_location_poi_directions);
    }

}

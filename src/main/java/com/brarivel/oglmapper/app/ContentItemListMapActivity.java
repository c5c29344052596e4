/*
 * Shows one Orchard content list either as a grid or, when the data class extends
 * LocationContentItem, also as a map, with a button that toggles between them. createStartIntent
 * packs the data class name, display path, layouts and fragment class names into extras. When
 * changeContentVisibility is first called with true, it builds the fragments from those extras by
 * reflection, and the whole extras bundle becomes each fragment's arguments. mMapVisible is shared
 * by the toggle button, onSaveInstanceState and updateListAndMapVisibility, which reads
 * mSwitchButton as set in onCreate. A selected item is turned into detail arguments and opened in
 * ContentItemDetailActivity.
 */
package com.brarivel.oglmapper.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.commons.view.ActivityRotationLocker;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.LocationContentItem;

/**
 * Shows content items in a grid fragment and, for located items, in a map fragment, one at a time
 * with a button to switch. Both fragments are created by class name from the intent extras and
 * get all the extras as arguments, so they load the same data ("dataClass", "command", "extras",
 * "mfilter", ...). A selected item opens in ContentItemDetailActivity.
 */
public class ContentItemListMapActivity extends LoginAndPrivacyActivity implements OnContentItemSelectedListener {

    /**
     * These keys name intent extras; because the full extras bundle is handed to both fragments as
     * arguments, every key here is also visible to them.
     */
    public static final String EXTRA_DATA_CLASS = "dataClass";
    public static final String EXTRA_DISPLAY_PATH = "command";
    public static final String EXTRA_LAYOUT = "layout";
    public static final String EXTRA_CELL_LAYOUT = "viewLayout";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ANALYTICS_NAME = "analytics";
    public static final String EXTRA_CONTENT_ITEMS_FILTER = "mfilter";
    public static final String EXTRA_LIST_FRAGMENT_CLASS = "listFragmentClassName";
    public static final String EXTRA_MAP_FRAGMENT_CLASS = "mapFragmentClassName";
    /**
     * Serves both as the launch extra for the first state and as the key in the saved instance
     * state.
     */
    public static final String EXTRA_MAP_VISIBLE = "mapVisible";
    public static final String EXTRA_LOAD_DETAILS_BY_PATH = "loadDetailsByPath";

    /**
     * Null until changeContentVisibility(true) creates it or onCreate picks up a restored
     * instance.
     */
    private ContentItemGridFragment mGridFragment;
    /**
     * Stays null when the data class is not a LocationContentItem; a null map hides the toggle
     * button and keeps the list shown.
     */
    private ContentItemMapFragment mMapFragment;
    /**
     * The user's choice only; the map is shown when this is true and a map fragment exists.
     */
    private boolean mMapVisible;
    private Button mSwitchButton;

    public static Intent createStartIntent(Context context, String title, Class dataClass, String displayPath, int layout) {
        // Passes 0 and nulls, so the extras for cell layout, filter and analytics name are left
        // out and the default grid and map fragments are used.
        return createStartIntent(context, title, dataClass, displayPath, layout, 0, null, null, null, null);
    }

    /**
     * A cell layout of 0 keeps the grid's default cell; null fragment classes give the default grid
     * and map fragments.
     */
    public static Intent createStartIntent(Context context, String title, Class dataClass, String displayPath, int layout,
                                           int cellLayout, String contentItemsPartFilter, String analyticsName,
                                           Class listFragmentClass, Class mapFragmentClass) {
        Intent intent = new Intent(context, ContentItemListMapActivity.class);
        // Stored as a binary class name so Class.forName in isLocationData and in the receiving
        // fragments can resolve it back.
        intent.putExtra(EXTRA_DATA_CLASS, dataClass.getName());
        intent.putExtra(EXTRA_DISPLAY_PATH, displayPath);
        intent.putExtra(EXTRA_LAYOUT, layout);
        // Left out when 0, so a reader of the extra falls back to its own default instead of
        // getting layout 0.
        if (cellLayout != 0)
            intent.putExtra(EXTRA_CELL_LAYOUT, cellLayout);
        intent.putExtra(EXTRA_TITLE, title);
        if (contentItemsPartFilter != null)
            intent.putExtra(EXTRA_CONTENT_ITEMS_FILTER, contentItemsPartFilter);
        if (analyticsName != null)
            intent.putExtra(EXTRA_ANALYTICS_NAME, analyticsName);
        // Always written, with the default fragment class substituted here, so newFragment
        // normally finds a name in the extras.
        intent.putExtra(EXTRA_LIST_FRAGMENT_CLASS, (listFragmentClass != null ? listFragmentClass : ContentItemGridFragment.class).getCanonicalName());
        intent.putExtra(EXTRA_MAP_FRAGMENT_CLASS, (mapFragmentClass != null ? mapFragmentClass : ContentItemMapFragment.class).getCanonicalName());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState, layout);
        // The activity's own layout, holding both fragment containers and the toggle button, is
        // inflated into the base activity's content container.
        getLayoutInflater().inflate(R.layout.activity_content_item_list_map, (ViewGroup) findViewById(R.id.activity_content_container));
        ActivityRotationLocker.lockActivity(this);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // Fragments restored by the fragment manager are reused by changeContentVisibility.
        mGridFragment = (ContentItemGridFragment) getFragmentManager().findFragmentById(R.id.content_item_list_container);
        mMapFragment = (ContentItemMapFragment) getFragmentManager().findFragmentById(R.id.content_item_list_map_container);
        // Saved state wins over the launch extra, so a recreation keeps the view the user last
        // switched to.
        if (savedInstanceState != null)
            mMapVisible = savedInstanceState.getBoolean(EXTRA_MAP_VISIBLE);
        else
            mMapVisible = getIntent().getBooleanExtra(EXTRA_MAP_VISIBLE, false);

        mSwitchButton = (Button) findViewById(R.id.content_item_list_map_toggle);
        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the flag and reapplies visibility; the fragments themselves are
                // neither added nor removed.
                mMapVisible = !mMapVisible;
                updateListAndMapVisibility();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen view is sent only when the application supports analytics; the analytics name
        // falls back to the title when absent.
        if (getApplication() instanceof AnalyticsApplication) {
            String screenName = getIntent().getStringExtra(EXTRA_ANALYTICS_NAME);
            ((AnalyticsApplication) getApplication()).sendScreenView(screenName != null ? screenName : getIntent().getStringExtra(EXTRA_TITLE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MAP_VISIBLE, mMapVisible);
    }

    /**
     * Creates both fragments the first time the content is shown, and has them created before it
     * returns, because subclasses use them right after. Items that are not located get no map.
     */
    @Override
    public void changeContentVisibility(boolean visible) {
        super.changeContentVisibility(visible);
        // Runs once: after a recreation mGridFragment was already found by id in onCreate, so no
        // second grid is added; later calls only update visibility.
        if (visible && mGridFragment == null) {
            Bundle arguments = getIntent().getExtras();
            mGridFragment = (ContentItemGridFragment) newFragment(arguments.getString(EXTRA_LIST_FRAGMENT_CLASS), ContentItemGridFragment.class);
            mGridFragment.setArguments(arguments);
            android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                    .add(R.id.content_item_list_container, mGridFragment);
            // The null check stops a restored map fragment from being added again when only the
            // grid was missing.
            if (mMapFragment == null && isLocationData(arguments.getString(EXTRA_DATA_CLASS))) {
                mMapFragment = (ContentItemMapFragment) newFragment(arguments.getString(EXTRA_MAP_FRAGMENT_CLASS), ContentItemMapFragment.class);
                mMapFragment.setArguments(arguments);
                transaction.add(R.id.content_item_list_map_container, mMapFragment);
            }
            transaction.commit();
            // Forces the commit to run now instead of on a later pass of the main thread, so the
            // fragments are attached when this method returns.
            getFragmentManager().executePendingTransactions();
        }
        // Applied on every call, visible or not, so the containers and button always match
        // mMapVisible.
        updateListAndMapVisibility();
    }

    private Fragment newFragment(String className, Class defaultClass) {
        try {
            // Requires a public no-argument constructor; any failure, such as an unknown class
            // name, a missing constructor or a class that is not a Fragment, surfaces as a
            // RuntimeException.
            Class fragmentClass = className != null ? Class.forName(className) : defaultClass;
            return (Fragment) fragmentClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private boolean isLocationData(String dataClassName) {
        try {
            // For example, a data class extending LocationContentItem gives true, while an unknown
            // class name gives false instead of an exception.
            return LocationContentItem.class.isAssignableFrom(Class.forName(dataClassName));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void updateListAndMapVisibility() {
        // Example: mMapVisible true but no map fragment gives showMap false, so the list stays
        // visible and the button is hidden.
        boolean showMap = mMapVisible && mMapFragment != null;
        findViewById(R.id.content_item_list_container).setVisibility(showMap ? View.GONE : View.VISIBLE);
        findViewById(R.id.content_item_list_map_container).setVisibility(showMap ? View.VISIBLE : View.GONE);
        mSwitchButton.setVisibility(mMapFragment != null ? View.VISIBLE : View.GONE);
        // The label names the view a click will switch to: "show list" while the map is up, "map"
        // while the list is up.
        mSwitchButton.setText(showMap ? R.string.list_map_show_list : R.string.map);
    }

    public ContentItemGridFragment getGridFragment() {
        return mGridFragment;
    }

    /**
     * Null when the items are not located.
     */
    public ContentItemMapFragment getMapFragment() {
        return mMapFragment;
    }

    /**
     * Opens the item by its display alias when "loadDetailsByPath" is set, otherwise by its id
     * from the local database.
     */
    @Override
    public void onContentItemSelected(Object sender, ContentItem contentItem) {
        Bundle arguments;
        // The flag comes from the launch intent, so every item opened from this activity uses the
        // same lookup kind.
        if (getIntent().getBooleanExtra(EXTRA_LOAD_DETAILS_BY_PATH, false))
            arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getAutoroutePartDisplayAlias());
        else
            arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getId(), true);
        startActivity(ContentItemDetailActivity.newLaunchIntent(this, arguments));
    }
}

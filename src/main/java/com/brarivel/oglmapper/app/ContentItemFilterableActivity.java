package com.brarivel.oglmapper.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brarivel.commons.view.ActivityRotationLocker;
import com.brarivel.commons.widget.SlidingTabLayout;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.TermPart;

/**
 * Activity showing content items in a list and a map, optionally filtered
 * by the terms of a taxonomy shown as tabs.
 */
public class ContentItemFilterableActivity extends ContentItemListMapActivity implements TermPartFilterTabManager.TermSelectionListener {

    /**
     * Its presence in the extras is what makes onCreate add the taxonomy filter tabs.
     */
    public static final String EXTRA_FILTER_TAXONOMY_CLASS = "filterTaxonomyClass";
    public static final String EXTRA_FILTER_TERM_ITEM_DISPLAY_PATH = "termsDisplayPath";

    private TermPartFilterTabManager mTermFilterFragment;

    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand) {
        throw new RuntimeException();
    }

    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand, int layout) {
        throw new RuntimeException();
    }

    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand, int layout,
                                           int gridViewContentListIdentifier) {
        throw new RuntimeException();
    }

    /**
     * Creates the starter {@link Intent} for this activity, initializing what will be the dataConnection,
     * the current command used and the layout to show the info
     * @param context            information relative to the context in which the {@link Intent} is created
     * @param dataClass            (ORM) Specialization of ContentItem that will be used and its specific contentType
     * @param orchardCommand       (OGM) Command to be executed on the ContentItem specialization
     * @param layout               R.layout.yyyy to be used when laying out the main data fragment UI
     * @param gridViewContentListIdentifier R.layout.yyyy to be used when laying out a content item cell UI
     * @param taxonomyClass        (ORM) Specialization of {@link TermPart} that will be used and its specific contentType for filter UI
     * @param taxonomyCommand       (OGM) Command to be executed on the TermPart specialization
     * @return                    The created starter {@link Intent}
     */
    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand,
                                           int layout, int gridViewContentListIdentifier,  Class taxonomyClass,
                                           String taxonomyCommand) {
        // Convenience overload with no content filter and no analytics name.
        return ContentItemFilterableActivity.createStartIntent(context, title, dataClass, orchardCommand, layout, gridViewContentListIdentifier,
                taxonomyClass, taxonomyCommand, null, null);
    }

    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand, int layout,
                                           int gridViewContentListIdentifier, String contentItemsPartFilter, String analyticsName,
                                           Class listFragmentClass, Class mapFragmentClass) {
        throw new RuntimeException();
    }

    /**
     * Creates the starter {@link Intent} for this activity using the default grid and map fragments
     * @param context            information relative to the context in which the {@link Intent} is created
     * @param dataClass           (ORM) Specialization of ContentItem that will be used and its specific contentType
     * @param orchardCommand      (OGM) Command to be executed on the ContentItem specialization
     * @param layout               R.layout.yyyy to be used when laying out the main data fragment UI
     * @param gridViewContentListIdentifier R.layout.yyyy to be used when laying out a content item cell UI
     * @param taxonomyClass        (ORM) Specialization of {@link TermPart} used for the filter UI, may be null
     * @param taxonomyCommand       (OGM) Command to be executed on the TermPart specialization
     * @param contentItemsPartFilter the filter to be used on content items, may be null
     * @param analyticsName        the name used for analytics, may be null
     * @return                    The created starter {@link Intent}
     */
    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand, int layout,
                                           int gridViewContentListIdentifier, Class taxonomyClass, String taxonomyCommand,
                                           String contentItemsPartFilter, String analyticsName) {
        // Passes the default grid and map fragment classes explicitly.
        return ContentItemFilterableActivity.createStartIntent(context, title, dataClass, orchardCommand, layout, gridViewContentListIdentifier,
                taxonomyClass, taxonomyCommand, contentItemsPartFilter, analyticsName,
                ContentItemGridFragment.class, ContentItemMapFragment.class);
    }

    /**
     * Creates the starter {@link Intent} for this activity
     * @param context            information relative to the context in which the {@link Intent} is created
     * @param dataClass           (ORM) Specialization of ContentItem that will be used and its specific contentType
     * @param orchardCommand      (OGM) Command to be executed on the ContentItem specialization
     * @param layout               R.layout.yyyy to be used when laying out the main data fragment UI
     * @param gridViewContentListIdentifier R.layout.yyyy to be used when laying out a content item cell UI
     * @param taxonomyClass        (ORM) Specialization of {@link TermPart} used for the filter UI, may be null
     * @param taxonomyCommand       (OGM) Command to be executed on the TermPart specialization
     * @param contentItemsPartFilter the filter to be used on content items, may be null
     * @param analyticsName        the name used for analytics, may be null
     * @param listFragmentClass         Contains the class for the grid fragment to use, the default one if null
     * @param mapFragmentClass         Contains the class for the map fragment to use, the default one if null
     * @return                    The created starter {@link Intent}
     */
    public static Intent createStartIntent(Context context, String title, Class dataClass, String orchardCommand, int layout,
                                           int gridViewContentListIdentifier, Class taxonomyClass, String taxonomyCommand,
                                           String contentItemsPartFilter, String analyticsName,
                                           Class listFragmentClass, Class mapFragmentClass) {
        // The data class travels as its binary name, the other classes as canonical-name strings.
        // The plain keys here are the extras this activity reads back, such as "command" in
        // selectedFilterTermPart.
        Intent detailIntent = new Intent(context, ContentItemFilterableActivity.class);

        detailIntent.putExtra("dataClass", dataClass.getName());
        detailIntent.putExtra("command", orchardCommand);
        detailIntent.putExtra("layout", layout);
        detailIntent.putExtra("viewLayout", gridViewContentListIdentifier);
        detailIntent.putExtra("title", title);

        // The taxonomy command is stored only together with its class, so the filter UI never gets
        // half of its arguments.
        if (taxonomyClass != null) {
            detailIntent.putExtra(EXTRA_FILTER_TAXONOMY_CLASS, taxonomyClass.getCanonicalName());
            detailIntent.putExtra(EXTRA_FILTER_TERM_ITEM_DISPLAY_PATH, taxonomyCommand);
        }
        if (analyticsName != null) {
            detailIntent.putExtra("analytics", analyticsName);
        }

        if (contentItemsPartFilter != null) {
            detailIntent.putExtra("mfilter", contentItemsPartFilter);
        }

        // Null fragment classes fall back to the defaults, so both class-name extras are always
        // present.
        if (listFragmentClass == null)
            listFragmentClass = ContentItemGridFragment.class;

        if (mapFragmentClass == null)
            mapFragmentClass = ContentItemMapFragment.class;

        detailIntent.putExtra("listFragmentClassName", listFragmentClass.getCanonicalName());
        detailIntent.putExtra("mapFragmentClassName", mapFragmentClass.getCanonicalName());

        return detailIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, int mainLayoutIdentifier) {
        // default created
        super.onCreate(savedInstanceState, mainLayoutIdentifier);

        ActivityRotationLocker.lockActivity(this);

        Bundle bundle = getIntent().getExtras();

        // Without a taxonomy class no tabs are added and mTermFilterFragment stays null. Every
        // lifecycle forward checks for that.
        if (bundle.getString(EXTRA_FILTER_TAXONOMY_CLASS) != null) {

            LinearLayout controllersContainer = (LinearLayout) findViewById(R.id.activity_global_wrapper);

            SlidingTabLayout tabs = (SlidingTabLayout)getLayoutInflater().inflate(R.layout.partial_tabs, null);
            // Inserted at index 1 of the wrapper, so it sits right after its first child.
            controllersContainer.addView(tabs, 1);

            // if a taxonomy exists, is to be used as filter for the content item
            Bundle taxonomyFragmentArgs = new Bundle();
            taxonomyFragmentArgs.putString("dataClass", bundle.getString(EXTRA_FILTER_TAXONOMY_CLASS));
            taxonomyFragmentArgs.putString("command", bundle.getString(EXTRA_FILTER_TERM_ITEM_DISPLAY_PATH));

            // The tab manager is a plain object, not an attached fragment, so this activity
            // forwards the lifecycle calls to it itself.
            mTermFilterFragment = new TermPartFilterTabManager(this, taxonomyFragmentArgs, this, tabs);
            mTermFilterFragment.onCreate(savedInstanceState);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mTermFilterFragment != null) {
            mTermFilterFragment.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTermFilterFragment != null) {
            mTermFilterFragment.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTermFilterFragment != null) {
            mTermFilterFragment.onSaveInstaceState(outState);
        }
    }

    @Override
    public void selectedFilterTermPart(TermPart term) {
        // A null term falls back to the original command from the intent, which clears the filter.
        String command = getIntent().getStringExtra("command");
        if (term != null)
            command = term.getAutoroutePartDisplayAlias();

        getGridFragment().updateDisplayPath(command);
        // The grid fragment is always updated; the map fragment only when it exists.
        if (getMapFragment() != null)
            getMapFragment().updateDisplayPath(command);
    }
}

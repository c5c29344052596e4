/*
 * Hosts a grid of records and either a detail pane, when the layout has a detail container, or a
 * separate detail activity. newStartIntent packs the grid fragment class, content class, path,
 * layout ids and title into extras. changeContentVisibility builds the grid fragment by reflection
 * and hands it those extras as its arguments. Record and content item selections both go through
 * onRecordSelected, and media selections open a fullscreen activity.
 */
package com.brarivel.oglmapper.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.commons.view.ActivityRotationLocker;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.IdentifiedRecord;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;
import com.brarivel.oglmapper.medias.MediaSelectionListener;

import java.lang.reflect.Constructor;
import java.util.List;

public class RecordGridAndDetailsActivity extends LoginAndPrivacyActivity implements RecordSelectedListener, MediaSelectionListener, OnContentItemSelectedListener {

	public static final String EXTRA_CONTENT_ITEM_CLASS = "dataClass";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_DISPLAY_PATH = "command";
    public static final String EXTRA_GRID_FRAGMENT_CLASS = "gridFragmentClass";
    /**
     * These two keys reuse the grid fragment's own argument keys, so the intent extras can be
     * passed to it unchanged as arguments.
     */
    public static final String EXTRA_LAYOUT_IDENTIFIER = ContentItemGridFragment.ARG_FRAGMENT_LAYOUT_IDENTIFIER;
	public static final String EXTRA_RECYCLE_VIEW_CONTENT_ITEM = ContentItemGridFragment.ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER;
	public static final String EXTRA_ANALYTICS_NAME = "analytics";

	/**
	 * True only when the inflated layout contains detail_container; it decides between a detail
	 * pane and a new activity.
	 */
	private boolean mTwoPane;
	/**
	 * Either found in the layout under android.R.id.list or created later in
	 * changeContentVisibility.
	 */
	private Fragment mGridFragment;

	public static Intent newStartIntent(Context context, String title, Class contentItemClass, String startPath, Class gridFragment, int listLayoutID, int gridItemID) {
		// Passes no analytics name, so onStart reports the title as the screen view.
		return newStartIntent(context, title, contentItemClass, startPath, gridFragment, listLayoutID, gridItemID, null);
	}
	/**
	 * The content item class is stored by binary name, the grid fragment by canonical name, and both
	 * are later resolved with Class.forName, which matches a canonical name only for top-level
	 * classes. The grid fragment needs a public no-argument constructor. The analytics name is
	 * stored only when it is non-null; without it, onStart
	 * reports the title.
	 */
	public static Intent newStartIntent(Context context, String title, Class contentItemClass, String startPath, Class gridFragment, int listLayoutID, int gridItemID, String analyticsName) {
		Intent startIntent = new Intent(context, RecordGridAndDetailsActivity.class);
		startIntent.putExtra(EXTRA_CONTENT_ITEM_CLASS, contentItemClass.getName());
		startIntent.putExtra(EXTRA_GRID_FRAGMENT_CLASS, gridFragment.getCanonicalName());
		startIntent.putExtra(EXTRA_DISPLAY_PATH, startPath);
		startIntent.putExtra(EXTRA_LAYOUT_IDENTIFIER, listLayoutID);
		startIntent.putExtra(EXTRA_RECYCLE_VIEW_CONTENT_ITEM, gridItemID);
        startIntent.putExtra(EXTRA_TITLE, title);
		if (analyticsName != null)
			startIntent.putExtra(EXTRA_ANALYTICS_NAME, analyticsName);
        return startIntent;
	}

	/**
	 * The inflated layout goes into activity_content_container, which must already exist, so
	 * super.onCreate has to run first.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState, int titleId) {
        super.onCreate(savedInstanceState, titleId);
        getLayoutInflater().inflate(R.layout.activity_record_grid, (ViewGroup) findViewById(R.id.activity_content_container));

		ActivityRotationLocker.lockActivity(this);

		setTitle(getIntent().getStringExtra(EXTRA_TITLE));
		// Null when the layout declares no fragment at that id; changeContentVisibility then
		// creates it.
		mGridFragment = getFragmentManager().findFragmentById(android.R.id.list);

		// Locate detail view container
		try {
			if (findViewById(R.id.detail_container) != null) {
				mTwoPane = true;
			}
		}
		catch (NoSuchFieldError e) {
			// Ignore exception, layout without detail container
		}
    }

	@Override
	protected void onStart() {
		super.onStart();

		//Send screen view to analytics
		if (getApplication() instanceof AnalyticsApplication) {
			// Intents built by newStartIntent always carry extras, so getExtras is not null for
			// them.
			Bundle extras = getIntent().getExtras();
			final String screenViewDescriptor;
			if (extras.containsKey(EXTRA_ANALYTICS_NAME))
				screenViewDescriptor = extras.getString(EXTRA_ANALYTICS_NAME);
			else
				screenViewDescriptor = extras.getString(RecordGridAndDetailsActivity.EXTRA_TITLE);
			((AnalyticsApplication) getApplication()).sendScreenView(screenViewDescriptor);
		}
	}

	@Override
	public void changeContentVisibility(boolean show) {
		// Hiding does nothing here, and once a grid fragment exists no second one is added,
		// however often this is called.
		if (show && mGridFragment == null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			try {
				// Any reflection failure, such as a missing class, no public no-argument
				// constructor or a class that is not a Fragment, is rethrown unchecked and ends
				// the activity.
				Class fragmentClass = Class.forName(getIntent().getStringExtra(EXTRA_GRID_FRAGMENT_CLASS));
				Constructor constructor = fragmentClass.getConstructor();
				mGridFragment = (Fragment)constructor.newInstance();
				// The full extras go in, so the layout ids stored under the fragment's argument
				// keys reach it.
				mGridFragment.setArguments(getIntent().getExtras());
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
			transaction.add(android.R.id.list, mGridFragment);
			transaction.commit();
		}
	}

	@Override
	public void onRecordSelected(Fragment fragment, IdentifiedRecord contentItem) {
		// Arguments are keyed on the record's concrete class and id, so the detail view loads that
		// exact record.
		Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getId(), true);
		if (mTwoPane) {
			// A null result means the application has no detail fragment for this class, and the
			// pane is left unchanged.
			Fragment detailFragment = ((OrchardApplication)getApplication()).instantiateDetailFragmentForClass(contentItem.getClass(), arguments);
			if (detailFragment != null) {
				// Replace, not add, so the pane holds at most one detail fragment.
				getFragmentManager().beginTransaction().replace(R.id.detail_container, detailFragment).commit();
			}
		}
		else {
			Intent detailIntent = new Intent(this, ContentItemDetailActivity.class);
			detailIntent.putExtras(arguments);
			startActivity(detailIntent);
		}
	}

	@Override
	public void onContentItemSelected(Object sender, ContentItem contentItem) {
		// The sender must be a Fragment; any other sender fails the cast.
		onRecordSelected((Fragment) sender, contentItem);
	}

	@Override
	public void onMediaPartSelected(List<MediaPart> mediaParts, MediaPart mediaPart) {
		// Passes the whole list with the chosen part, keyed on the chosen part's concrete class.
		startActivity(MediaPartFullscreenActivity.newStartIntent(this, mediaPart.getClass(), mediaParts, mediaPart));
	}
}

package com.jalmetro.oglmapper.news;

import android.app.Fragment;
import android.content.Loader;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.brarivel.commons.view.ActivityRotationLocker;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.GreenDaoLoader;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.medias.MediaPartFullscreenActivity;
import com.brarivel.oglmapper.medias.MediaSelectionListener;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * News detail activity, lets the user swipe between the loaded news.
 */
@Deprecated
public class NewsDetailsActivity extends AppCompatActivity 
	implements OrchardServiceDataConnection.DataListener, NewsDetailFragment.NewsSwipePager, MediaSelectionListener {

    private OrchardServiceDataConnection mConnection;
	/**
	 * Set only by onDefaultDataLoaded, and null until the first load completes.
	 */
	private List<BlogPost> mPosts;
	private int mCurrentIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityRotationLocker.lockActivity(this);

		mConnection = new OrchardServiceDataConnection(this, ((OrchardApplication) getApplication()).getDaoSession(), this);
		
		// Let's default extras to the connection bundle
		Bundle playloadExtra = new Bundle();
		// The activity must be started with extras, because the extras bundle is copied here
		// directly.
		playloadExtra.putAll(getIntent().getExtras());
		
		// Bundle without identifier, not needed for the connection
		playloadExtra.remove("identifier");
		// The connection gets the saved state plus the extras without the identifier; onCreate
		// runs before onActivityCreated, in fragment lifecycle order.
		mConnection.onCreate(savedInstanceState, playloadExtra);
		
		mConnection.onActivityCreated(savedInstanceState);
		
		setContentView(R.layout.activity_news_details);
    	// Only on first creation; after a restart the fragment manager restores the existing
    	// detail fragment, so adding it again would duplicate it.
    	if (savedInstanceState == null) {
            Class<?> dataClass = null;
			try {
				// The dataClass extra must hold a fully qualified name of a loadable class; its
				// simple name becomes the title.
				dataClass = Class.forName(getIntent().getStringExtra("dataClass"));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
        	setTitle(dataClass.getSimpleName());

    		// Creates and adds a new fragment containing the details od the selected item id
            Bundle arguments = new Bundle();
            arguments.putAll(getIntent().getExtras());
            arguments.putBoolean("GPLikeLayout", true);
    		Fragment detailFragment = ((OrchardApplication) getApplication()).instantiateDetailFragmentForClass(dataClass, arguments);
    		// check that we instantiated a fragment for the given class
    		if (detailFragment != null) {
            	getFragmentManager()
    				.beginTransaction()
    				.add(R.id.content_item_detail_container, detailFragment)
    				.commit();

            	// Runs the add right away, so the fragment exists before onCreate returns.
            	getFragmentManager().executePendingTransactions();
    		} else {
    			// With no detail fragment for this class, the activity closes instead of showing
    			// an empty container.
    			finish();
    			return;
    		}
    	}
	}

    @Override
    protected void onStop() {
    	super.onStop();
    	mConnection.onStop();
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	mConnection.onStart();
    }



	@Override
	public void onDefaultDataLoaded(List dataList, boolean isCacheValid) {
		// The list is taken as delivered; the swipe code below reads its elements as BlogPost.
		mPosts = dataList;
	}

	@Override
	public void onDefaultDataReset() {
	}

	@Override
	public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {
		// The dialog appears only when nothing has been loaded yet; a failure while posts are
		// already in memory stays silent.
		if ((mPosts == null) || (mPosts.size() == 0)) {
			new AlertDialog.Builder(this)
				.setNeutralButton(android.R.string.ok, null)
			    .setMessage(errorMessage)
			    .setTitle(getString(R.string.error_loading_news))
			    .show();
		}
	}

	@Override
	public void showNextNews(ContentItem currentItem) {
		// An item missing from the list gives -1, so "next" shows index 0 and "previous" does
		// nothing.
		int indexOfCurrent = indexOfPost(currentItem);
		int indexOfNext = indexOfCurrent + 1;
		if (mPosts != null && indexOfNext < mPosts.size()) {
			showNewsAtIndex(indexOfNext);
		}
	}
	
	@Override
	public void showPreviousNews(ContentItem currentItem) {
		int indexOfCurrent = indexOfPost(currentItem);
		int indexOfPrevious = indexOfCurrent - 1;
		if (indexOfPrevious >= 0) {
			showNewsAtIndex(indexOfPrevious);
		}
	}
	
	/**
	 * By id: the shown post and the listed one are different objects once a load has stored the
	 * post again.
	 */
	private int indexOfPost(ContentItem item) {
		// Before the list or the shown post has loaded, no post is current.
		if (mPosts == null || item == null)
			return -1;
		for (int i = 0; i < mPosts.size(); i++)
			if (mPosts.get(i).getId().equals(item.getId()))
				return i;
		return -1;
	}

	/**
	 * Index must lie within mPosts. The new fragment is built from the post's class and id, not
	 * from the launch extras, and it replaces the current one.
	 */
	private void showNewsAtIndex(int index) {
		mCurrentIndex = index;
		BlogPost item = mPosts.get(index);
		
		Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(item.getClass(), item.getId());
        arguments.putBoolean("GPLikeLayout", true);
		Fragment detailFragment = ((OrchardApplication) getApplication()).instantiateDetailFragmentForClass(item.getClass(), arguments);
		// check that we instantiated a fragment for the given class
		if (detailFragment != null) {
        	getFragmentManager()
				.beginTransaction()
				.replace(R.id.content_item_detail_container, detailFragment)
				.commit();

        	getFragmentManager().executePendingTransactions();
		}
	}
	
	
	@Override
	public void onMediaPartSelected(List<MediaPart> allItems, MediaPart selectedItem) {
		startActivity(MediaPartFullscreenActivity.newStartIntent(this, selectedItem.getClass(), allItems, selectedItem));
	}

	@Override
	public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition condition, AbstractDao dao, Bundle bundle) {
		Property dtProperty = null;
		// Looks for the DAO property named by BlogPost's publication date constant; if the DAO has
		// none, null is passed to the loader.
		for(Property p:dao.getProperties()) {
			if (p.name.equals(BlogPost.BlogPostPartPublishedUtc_PROPERTY_NAME)) {
				dtProperty = p;
				break;
			}
		}
		return new GreenDaoLoader(this, dao, condition, dtProperty, false, bundle);
	}
}

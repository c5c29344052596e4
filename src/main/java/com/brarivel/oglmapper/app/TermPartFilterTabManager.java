/*
 * Loads terms through an OrchardServiceDataConnection whose extras request "SubTerms" and shows
 * them as tabs on a SlidingTabLayout: one "all" tab, then term tabs sorted by name. The host must
 * forward onCreate, onStart, onStop and onSaveInstaceState. The selected term id survives
 * recreation and is selected again whenever tabs are rebuilt. Choosing a tab reports its TermPart,
 * or null for "all", to the TermSelectionListener.
 */
package com.brarivel.oglmapper.app;

import android.content.Loader;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.brarivel.commons.widget.SlidingTabLayout;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.Taxonomy;
import com.brarivel.oglmapper.content.data.TermPart;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class is used for contents where you want to use {@link com.brarivel.oglmapper.content.data.TermPart}
 * to filter the items.
 * We subscribe to the default Orchard data and show the terms as tabs.
 */
public class TermPartFilterTabManager implements OrchardServiceDataConnection.DataListener, SlidingTabLayout.TabChangedListener {

	/**
	 * Cleared and refilled on every load that has more than one term.
	 */
	private List<TermPart> firstLevelTerms = new LinkedList<TermPart>();
    /**
     * Second level terms grouped by the identifier of their first level term.
     */
    private Map<Long, List<TermPart>> secondLevelTerms = new HashMap<Long, List<TermPart>>();
	private String STATE_SELECTED_TAB = "selectedTab";

	/**
	 * Zero stands for the "all" tab, which has no term.
	 */
	private long selectedTermPartIdentifier = 0L;
	private TermSelectionListener mListener;
    private SlidingTabLayout mTabLayout;
	private AppCompatActivity mActivity;
	private OrchardServiceDataConnection mOrchardConnection;
	private Bundle mConnectionParameters;

	public TermPartFilterTabManager(AppCompatActivity activity, Bundle commandParameters, TermSelectionListener listener, SlidingTabLayout tabLayout) {
		mActivity = activity;
        mTabLayout = tabLayout;
        mTabLayout.setListener(this);
		mConnectionParameters = commandParameters;
        mListener = listener;
		// Uses the constructor without a fragment, so the activity drives the connection's
		// lifecycle through this class.
		mOrchardConnection = new OrchardServiceDataConnection(activity, ((OrchardApplication) activity.getApplication()).getDaoSession(), this);
	}

	public Class getDataClass() {
		return mOrchardConnection.getDataClass();
	}

	public void onCreate(Bundle savedState) {
		if (savedState != null) {
			selectedTermPartIdentifier = savedState.getLong(STATE_SELECTED_TAB, 0);
		}
		//Create Json data for GSON
		Map<String, String> extras = new HashMap<String, String>();
		extras.put("resultTarget", "SubTerms");
		// Writes into the bundle given to the constructor, overwriting any "extras" entry the
		// caller put there.
		mConnectionParameters.putString("extras", new Gson().toJson(extras));
		mOrchardConnection.onCreate(savedState, mConnectionParameters);
        // With no fragment lifecycle to trigger it, onActivityCreated is called straight after
        // onCreate.
        mOrchardConnection.onActivityCreated(savedState);

		//We need to hide the tabs until we populate the content
        mTabLayout.setVisibility(View.GONE);
	}

    public void onStart() {
		mOrchardConnection.onStart();
    }

	public void onStop() {
		mOrchardConnection.onStop();
	}

    /**
     * Stores only the selected term id, which onCreate reads back.
     */
    public void onSaveInstaceState(Bundle state) {
		state.putLong(STATE_SELECTED_TAB, selectedTermPartIdentifier);
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition condition, AbstractDao dao, Bundle arguments) {
        return null;
    }

	@Override
	public void onDefaultDataLoaded(List lazyList, boolean cached) {
		//We need to hide the tabs until we populate the content
        mTabLayout.setVisibility(View.GONE);
        // An empty result leaves the tabs hidden.
        if (lazyList.size() > 0) {
            List<TermPart> usedTerms;
			boolean useSecondLevelTerms = false;
			// The first element decides the mode: a Taxonomy gives its terms as first-level tabs,
			// and anything else is treated as a list of TermPart that prefers second-level tabs.
			if (lazyList.get(0) instanceof Taxonomy) {
				Taxonomy taxonomy = (Taxonomy)lazyList.get(0);
				usedTerms = taxonomy.getTerms();
			}
			else {
				// Unchecked; every element must be a TermPart, or the loop's cast fails.
				usedTerms = lazyList;

				//In case of two levels we use only the second level for the filter
				useSecondLevelTerms = true;
			}
            // With one term or none, the tabs stay hidden and the existing tabs are not rebuilt.
            if (usedTerms.size() > 1) {
                mTabLayout.setVisibility(View.VISIBLE);

                //Only first and second level terms are handled

                firstLevelTerms.clear();
                secondLevelTerms.clear();
                for (TermPart term : usedTerms) {
	                // StringTokenizer skips empty segments, so "12" gives one token (first level),
	                // "/12/34/" gives two and is grouped under key 12, and deeper paths or empty
	                // paths fall to default and are skipped.
	                StringTokenizer pathTokenizer = new StringTokenizer(term.getFullPath(), "/");
                    switch (pathTokenizer.countTokens()) {
                        case 1:
                            firstLevelTerms.add(term);
                            break;
                        case 2:
                            // The first segment must be numeric, or Long.valueOf throws.
                            Long firstLevelID = Long.valueOf(pathTokenizer.nextToken());
                            List<TermPart> secondTermList = secondLevelTerms.get(firstLevelID);
                            if (secondTermList == null) {
                                secondTermList = new LinkedList<TermPart>();
                                secondLevelTerms.put(firstLevelID, secondTermList);
                            }
                            secondTermList.add(term);
                            break;
                        default:
                            continue;
                    }
                }

                //Keep the previous selection, it may change while the tabs are rebuilt
                long previouslySelectedIdentifier = selectedTermPartIdentifier;
                mTabLayout.removeAllTabs();
				int selectedTab = 0;
                mTabLayout.addTab(mTabLayout.getContext().getString(R.string.all), null);
				List<TermPart> tabTermsToAdd = new LinkedList<TermPart>();
	            // Falls back to first-level terms when no second-level terms were found, even in
	            // second-level mode.
	            if (!useSecondLevelTerms || secondLevelTerms.size() == 0)
					tabTermsToAdd.addAll(firstLevelTerms);
				else {
					// HashMap gives its groups in no fixed order, which the sort below removes.
					for (List<TermPart> secondLevelTerms : secondLevelTerms.values()) {
						tabTermsToAdd.addAll(secondLevelTerms);
					}
				}
				Collections.sort(tabTermsToAdd, new Comparator<TermPart>() {
                    @Override
                    public int compare(TermPart lhs, TermPart rhs) {
                        // The case-sensitive String order puts "Zebra" before "apple".
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
				for (TermPart termToAdd : tabTermsToAdd) {
					mTabLayout.addTab(termToAdd.getName(), termToAdd);
					// Example: previous id 34 at sorted index 2 becomes tab 3 after "all". With no
					// match, selectedTab stays 0, the "all" tab.
					if (termToAdd.getId().equals(previouslySelectedIdentifier))
						selectedTab = tabTermsToAdd.indexOf(termToAdd) + 1; //+1 to move it to the requested position after adding the "ALL" tab
                }
                mTabLayout.selectTab(selectedTab);
            }
        }

	}

	@Override
	public void onDefaultDataLoadFailed(String reason, int id) {

	}

	@Override
	public void onDefaultDataReset() {
	}

    @Override
    public void onTabSelected(SlidingTabLayout.Tab tab) {
        // The "all" tab was added with a null tag, so choosing it sends null to the listener and
        // resets the id to 0.
        TermPart selectedTermPart = (TermPart)tab.getTag();
	    if (selectedTermPart != null) {
		    selectedTermPartIdentifier = selectedTermPart.getId();
	    }
	    else
		    selectedTermPartIdentifier = 0;
        mListener.selectedFilterTermPart(selectedTermPart);
    }

	public interface TermSelectionListener {
		void selectedFilterTermPart(TermPart termPart);
	}

}

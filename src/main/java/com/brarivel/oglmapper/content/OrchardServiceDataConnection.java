/*
 * Loads a content query through the Android LoaderManager of either a Fragment or an Activity and
 * reports the results to a DataListener. restartDataLoading starts one of two loaders. When a
 * display path is set, the requests-cache loader runs first. Its onLoadFinished callback picks the
 * matching cache row, checks it against the cache manager, starts web-service loading if needed
 * and restarts the default loader with the cached ids and a validity flag. The default loader
 * queries the data class by primary key, and its results go to onDefaultDataLoaded.
 */
package com.brarivel.oglmapper.content;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarivel.oglmapper.content.data.RequestsCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;

public class OrchardServiceDataConnection extends
        BaseOrchardServiceDataConnection implements
        LoaderManager.LoaderCallbacks<LazyList> {

    /**
     * Exactly one of mFragment and mActivity is set, depending on the constructor, so the
     * Fragment's manager is used whenever one was given.
     */
    private LoaderManager getLoaderManager() {
        return mFragment != null ? mFragment.getLoaderManager() : mActivity.getLoaderManager();
    }

    /**
     * The listener gets the first chance to build the default-data loader; returning null falls
     * back to a GreenDaoLoader built with the same condition and args.
     */
    public interface DataListener extends BaseOrchardServiceDataConnection.BaseDataListener {
        public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao,
                Bundle args);
    }

    /**
     * Holds the cache row found by the last display-path lookup, or null when that lookup matched
     * nothing.
     */
    private RequestsCache mCurrentRequestCache;
    private Fragment mFragment;
    private Activity mActivity;
    private DataListener listener;

    public OrchardServiceDataConnection(Activity activity, AbstractDaoSession session,
            DataListener listener) {
        super(activity, session, listener);
        mActivity = activity;
        this.listener = listener;
    }

    /**
     * This constructor leaves mActivity null, so onCreate skips the onActivityCreated call for
     * fragment-based connections.
     */
    public OrchardServiceDataConnection(Fragment fragment, Context context,
            AbstractDaoSession session, DataListener listener) {
        super(context, session, listener);
        this.listener = listener;
        mFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onCreate(savedInstanceState, arguments);
        if (mActivity != null) {
            onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void restartDataLoading() {
        // A display path takes priority over a content identifier, and when neither is set no
        // loader is restarted. An IllegalStateException from the manager is swallowed, so no load
        // starts in that case.
        try {
            if (!TextUtils.isEmpty(getOrchardDisplayPath())) {
                getLoaderManager().restartLoader(DISPLAY_PATH_IDENTIFIERS_CURSOR_IDENTIFIER, null,
                        this);
            } else if (getOrchardContentIdentifier() != null) {
                getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, null, this);
            }
        } catch (IllegalStateException e) {
            // Loaders cannot be restarted in the current state; ignored.
        }
    }

    @Override
    public Loader<LazyList> onCreateLoader(int id, Bundle args) {
        Loader<LazyList> loader;
        // The where condition has three cases. A set content identifier gives pk = that id.
        // Otherwise an "identifiersToLoad" array in args gives pk IN the list, so [5, 9] gives IN
        // (5, 9). With neither, pk = 0 is used.
        if (id == DEFAULT_DATA_CURSOR_IDENTIFIER) {
            AbstractDao dao = getSession().getDao(getDataClass());
            WhereCondition where;
            if (getOrchardContentIdentifier() == null) {
                if (args != null && args.containsKey("identifiersToLoad")) {
                    long[] identifiers = args.getLongArray("identifiersToLoad");
                    ArrayList<Long> identifiersList = new ArrayList<Long>(identifiers.length);
                    for (int idIndex = 0; idIndex < identifiers.length; idIndex++) {
                        identifiersList.add(identifiers[idIndex]);
                    }
                    where = dao.getPkProperty().in(identifiersList);
                } else {
                    where = dao.getPkProperty().eq(0L);
                }
            } else {
                where = dao.getPkProperty().eq(getOrchardContentIdentifier());
            }
            loader = listener.onCreateDefaultDataLoader(where, dao, args);
            if (loader == null) {
                loader = new GreenDaoLoader(getContext(), dao, where, args);
            }
        } else {
            // Every id other than the default one queries the requests-cache table for rows whose
            // displayName equals getCacheName().
            loader = new GreenDaoLoader(getContext(),
                    RequestsCache.getCacheDao(getContext(), getSession()),
                    RequestsCache.createDisplayNameFilterCondition(getContext(), getSession(),
                            getCacheName()), args);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<LazyList> loader,
            LazyList data) {
        if (loader.getId() == DEFAULT_DATA_CURSOR_IDENTIFIER) {
            // Only a GreenDaoLoader carries creation extras; if there are none, or the flag is
            // absent, the data counts as cache-valid.
            Bundle extras = loader instanceof GreenDaoLoader ? ((GreenDaoLoader) loader).getCreationExtras() : null;
            boolean cacheValid = extras == null ? true : extras
                    .getBoolean("cacheValid", true);
            listener.onDefaultDataLoaded(data, cacheValid);
        } else { // CURSOR LOAD CALLBACK
            // This starts true, so an empty lookup result always asks for a web-service load.
            boolean needToLoadDatFromWebService = true;
            Bundle args = new Bundle();
            if (data.size() > 0) {
                // Only the first matching cache row is used; its ids and validity flag go into
                // args for the default loader restart.
                RequestsCache cache = (RequestsCache) data.get(0);
                needToLoadDatFromWebService = !getCacheManager().isCacheValid(cache,
                        getOrchardExtraParameters());
                args.putLongArray("identifiersToLoad",
                        cache.getLongIDs());
                mCurrentRequestCache = cache;
            } else {
                mCurrentRequestCache = null;
            }
            // The LazyList is closed once its first row has been read, before the default loader
            // is restarted.
            data.close();
            args.putBoolean("cacheValid",
                    !needToLoadDatFromWebService);
            if (needToLoadDatFromWebService) {
                // Service loading starts only when neither login nor privacy is pending.
                // Otherwise, if login is required and the user is not known to be logged in (null
                // or false), the connection is marked as waiting for login.
                if (!isWaitingServiceLogin() && !mWaitingPrivacy) {
                    startServiceLoading();
                } else if (mLoginRequired
                        && (mServiceUserLogged == null || mServiceUserLogged == false)) {
                    setWaitingServiceLogin(true);
                }
            }

            // The default loader is restarted only when a cache row was found; an empty lookup
            // leaves it untouched here.
            if (mCurrentRequestCache != null) {
                getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, args, this);
            }

        }
    }

    @Override
    public void onLoaderReset(Loader<LazyList> loader) {
        // A reset of either loader is reported as a default-data reset.
        listener.onDefaultDataReset();
    }

    public RequestsCache getCurrentRequestCache() {
        return mCurrentRequestCache;
    }

}

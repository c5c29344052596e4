/*
 * Feeds a screen's data through the support LoaderManager in one or two steps. When a display path
 * is set, a first loader reads the matching RequestsCache row and asks the cache manager whether
 * it is still valid. If it is invalid, web service loading starts. If it is valid, a second loader
 * is restarted with the cached primary keys. Without a display path, the second loader selects the
 * entity by its content identifier. Results of the second loader reach the DataListener together
 * with a cacheValid flag. The connection works for either an activity or a fragment host.
 */
package com.brarivel.oglmapper.content.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.RequestsCache;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;

public class OrchardServiceDataConnection extends BaseOrchardServiceDataConnection implements LoaderManager.LoaderCallbacks<LazyList> {

    public interface DataListener extends BaseDataListener {

        Loader<LazyList> onCreateDefaultDataLoader(WhereCondition selection, AbstractDao dataDAO, Bundle arguments);

    }

    /**
     * Last RequestsCache row found by the display-path loader, or null when none matched; exposed
     * through getCurrentRequestCache.
     */
    private RequestsCache mCurrentRequestCache;

    private DataListener listener;

    private AppCompatActivity mActivity;
    private Fragment mFragment;

    public OrchardServiceDataConnection(AppCompatActivity activity, AbstractDaoSession daoSession, DataListener listener) {
        super(activity, daoSession, listener);
        mActivity = activity;
        this.listener = listener;
    }

    public OrchardServiceDataConnection(Fragment fragment, Context context, AbstractDaoSession daoSession, DataListener listener) {
        super(context, daoSession, listener);
        this.listener = listener;
        mFragment = fragment;
    }

    /**
     * A fragment host takes precedence; when the connection is built with an activity the fragment
     * is null and the activity's support manager is used.
     */
    private LoaderManager getLoaderManager() {
        return mFragment != null ? mFragment.getLoaderManager() : mActivity.getSupportLoaderManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle argumentsOrExtras) {
        super.onCreate(savedInstanceState, argumentsOrExtras);

        // Only a connection built with an activity runs onActivityCreated here, straight after the
        // base setup.
        if (mActivity != null) {
            onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void restartDataLoading() {

        try {
            // A display path takes priority: the cache loader runs first and, if its cache is
            // valid, starts the default loader itself. With neither a display path nor a content
            // identifier nothing is started.
            if (!TextUtils.isEmpty(getOrchardDisplayPath())) {
                getLoaderManager().restartLoader(DISPLAY_PATH_IDENTIFIERS_CURSOR_IDENTIFIER, null, this);
            } else if (getOrchardContentIdentifier() != null) {
                getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, null, this);
            }
        } catch (IllegalStateException e) {
            // the loader manager can't be used in the current state: nothing to do
        }
    }

    @Override
    public Loader<LazyList> onCreateLoader(int i, Bundle args) {
        Loader<LazyList> loader;

        if (i == DEFAULT_DATA_CURSOR_IDENTIFIER) {
            AbstractDao dataDAO = getSession().getDao(getDataClass());
            WhereCondition selection;

            if (getOrchardContentIdentifier() == null) {
                // Without a content identifier the rows come from the identifiers the cache step
                // passed in args, e.g. {3, 7} becomes a primary-key IN (3, 7) condition.
                if (args != null && args.containsKey("identifiersToLoad")) {
                    long[] identifiers = args.getLongArray("identifiersToLoad");
                    ArrayList<Long> identifiersList = new ArrayList<Long>(identifiers.length);
                    for (int idIndex = 0; idIndex < identifiers.length; idIndex++) {
                        identifiersList.add(identifiers[idIndex]);
                    }

                    selection = dataDAO.getPkProperty().in(identifiersList);
                } else {
                    // With no identifiers at all the selection asks only for primary key 0.
                    selection = dataDAO.getPkProperty().eq(0L);
                }
            } else {
                selection = dataDAO.getPkProperty().eq(getOrchardContentIdentifier());
            }

            // The listener may supply its own loader; a null return falls back to a plain
            // GreenDaoLoader over the same selection and args.
            loader = listener.onCreateDefaultDataLoader(selection, dataDAO, args);

            if (loader == null)
                loader = new GreenDaoLoader(getContext(), dataDAO, selection, args);
        } else {
            // Any other id is the display-path loader, which reads RequestsCache rows through the
            // display-name condition built for this connection's cache name.
            loader = new GreenDaoLoader(getContext(), RequestsCache.getCacheDao(getContext(), getSession()), RequestsCache.createDisplayNameFilterCondition(getContext(), getSession(), getCacheName()), args);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<LazyList> lazyListLoader, LazyList lazyList) {
        // Every loader served here must be a GreenDaoLoader, since its creation extras are read
        // through this cast.
        GreenDaoLoader loaderWrapper = (GreenDaoLoader) lazyListLoader;
        if (lazyListLoader.getId() == DEFAULT_DATA_CURSOR_IDENTIFIER) {
            Bundle creationParameters = loaderWrapper.getCreationExtras();
            // Missing extras or a missing flag count as a valid cache, e.g. the null args passed
            // by restartDataLoading give true.
            boolean cacheValid = creationParameters == null || creationParameters.getBoolean("cacheValid", true);

            listener.onDefaultDataLoaded(lazyList, cacheValid);
        } else {
            Bundle creationParameters = new Bundle();
            boolean needToLoadDatFromWebService = true;

            if (lazyList.size() > 0) {
                RequestsCache cacheObject = (RequestsCache) lazyList.get(0);
                // Only the first cache row is used; the web service is needed when there is no row
                // or the cache manager rejects it for the current extra parameters.
                needToLoadDatFromWebService = !getCacheManager().isCacheValid(cacheObject, getOrchardExtraParameters());

                creationParameters.putLongArray("identifiersToLoad", cacheObject.getLongIDs());

                mCurrentRequestCache = cacheObject;
            } else {
                mCurrentRequestCache = null;
            }

            // The cached ids and row are read out before the cursor is closed; this list never
            // reaches the listener, so nothing else would close it.
            lazyList.close();

            creationParameters.putBoolean("cacheValid", !needToLoadDatFromWebService);

            if (needToLoadDatFromWebService) {
                // While a login or privacy step is pending the service load is deferred; the
                // waiting-login flag is set only if login is required and the user is not known to
                // be logged in.
                if (isWaitingServiceLogin() || mWaitingPrivacy) {
                    if (mLoginRequired && (mServiceUserLogged == null || !mServiceUserLogged))
                        setWaitingServiceLogin(true);
                } else {
                    startServiceLoading();
                }
            }

            // A valid cache restarts the default loader with the cached ids and cacheValid true;
            // an invalid or missing cache does not restart it here.
            if (!needToLoadDatFromWebService)
                getLoaderManager().restartLoader(DEFAULT_DATA_CURSOR_IDENTIFIER, creationParameters, this);
        }
    }

    @Override
    public void onLoaderReset(Loader<LazyList> lazyListLoader) {
        listener.onDefaultDataReset();
    }

    public RequestsCache getCurrentRequestCache() {
        return mCurrentRequestCache;
    }

}

/*
 * Keeps registries that map content classes and string keys to classes. Subclasses fill them in
 * onCreate, and other code reads them to build fragments, pick activities or find listener
 * classes. Each register call puts into a HashMap, so registering a key again replaces the earlier
 * class. Registration listeners go into a list instead, where duplicates are kept in order. The
 * cache manager and the marker options manager start as defaults and can be swapped through their
 * setters. All analytics hits go through one tracker, created when first needed.
 */
package com.brarivel.oglmapper.app;

import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brarivel.commons.app.AnalyticsApplication;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.CacheManager;
import com.brarivel.oglmapper.content.DefaultCacheManager;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;
import com.brarivel.oglmapper.view.ClassHueMarkerOptionsManager;
import com.brarivel.oglmapper.view.LocationContentItemMarkerOptionsAndDirectionManager;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base application of an Orchard app: it holds the DaoSession, the cache manager, the detail
 * fragment of each content class, the listeners OrchardService calls after API calls, signals and
 * logins, the marker options manager and the analytics tracker.
 */
public abstract class OrchardApplication extends Application implements AnalyticsApplication {

    private CacheManager mCacheManager;
    private LocationContentItemMarkerOptionsAndDirectionManager mMarkerOptionsManager;
    /**
     * Keyed by data class. The values are fragment classes, instantiated by reflection in
     * instantiateDetailFragmentForClass.
     */
    private Map<Class, Class> mDetailFragments = new HashMap<Class, Class>();
    private Map<Class, Class> mProjectionActivities = new HashMap<Class, Class>();
    /**
     * Holds listener classes, not instances, keyed by API path.
     */
    private Map<String, Class> mApiEndListeners = new HashMap<String, Class>();
    private Map<String, Class> mSignalListeners = new HashMap<String, Class>();
    /**
     * A list, unlike the maps: every registration is kept, duplicates included, in the order it
     * was made.
     */
    private List<Class> mRegistrationListeners = new LinkedList<Class>();
    private Tracker mTracker;

    /**
     * Installs the defaults; subclasses replace them after calling super.onCreate().
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mCacheManager = new DefaultCacheManager(this);
        mMarkerOptionsManager = new ClassHueMarkerOptionsManager();
        // MessagingTokenManager sends the push token to this API and keeps the retry state in
        // its end listener.
        registerApiEndListener(getString(R.string.orchard_push_api), MessagingTokenManager.class);
    }

    public abstract AbstractDaoSession getDaoSession();

    public CacheManager getCacheManager() {
        return mCacheManager;
    }

    public void setCacheManager(CacheManager cacheManager) {
        mCacheManager = cacheManager;
    }

    public LocationContentItemMarkerOptionsAndDirectionManager getMarkerOptionsManager() {
        return mMarkerOptionsManager;
    }

    public void setMarkerOptionsManager(LocationContentItemMarkerOptionsAndDirectionManager markerOptionsManager) {
        mMarkerOptionsManager = markerOptionsManager;
    }

    public void registerDetailFragment(Class dataClass, Class fragmentClass) {
        mDetailFragments.put(dataClass, fragmentClass);
    }

    public boolean isDataClassMappedForDetails(Class dataClass) {
        return mDetailFragments.containsKey(dataClass);
    }

    /**
     * Null when no fragment is registered for the class or it cannot be built.
     */
    public Fragment instantiateDetailFragmentForClass(Class dataClass, Bundle arguments) {
        // The lookup matches the exact class, so a subclass of a registered data class finds
        // nothing and gets null.
        Class fragmentClass = mDetailFragments.get(dataClass);
        if (fragmentClass == null)
            return null;
        try {
            // Needs a public no-argument constructor and a framework android.app.Fragment, not a
            // support fragment. Any failure, including a failed cast, is caught below and returns
            // null.
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            fragment.setArguments(arguments);
            return fragment;
        } catch (Exception e) {
            return null;
        }
    }

    public void registerActivityForProjection(Class dataClass, Class activityClass) {
        mProjectionActivities.put(dataClass, activityClass);
    }

    public boolean isDataClassRegisteredForProjection(Class dataClass) {
        return mProjectionActivities.containsKey(dataClass);
    }

    /**
     * Null when no activity is registered for the class.
     */
    public Class registeredActivityClassForContentClass(Class dataClass) {
        return mProjectionActivities.get(dataClass);
    }

    /**
     * The listener class needs a public no-argument constructor.
     */
    public void registerApiEndListener(String apiPath, Class listenerClass) {
        mApiEndListeners.put(apiPath, listenerClass);
    }

    /**
     * Null when nothing is registered for the path.
     */
    public Class getApiEndListenerClass(String apiPath) {
        return mApiEndListeners.get(apiPath);
    }

    public void registerSignalListener(String signalName, Class listenerClass) {
        mSignalListeners.put(signalName, listenerClass);
    }

    /**
     * Null when nothing is registered for the signal name.
     */
    public Class getSignalListener(String signalName) {
        return mSignalListeners.get(signalName);
    }

    public void registerRegistrationListener(Class listenerClass) {
        mRegistrationListeners.add(listenerClass);
    }

    public List<Class> getRegistrationEndListener() {
        // Returns the live list, so changes made by a caller show in later reads.
        return mRegistrationListeners;
    }

    @Override
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null)
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        return mTracker;
    }

    @Override
    public void sendEvent(String category, String action, String label, Long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(category, action).setLabel(label);
        // With a null value the event is sent with no value set, rather than with zero.
        if (value != null)
            builder.setValue(value);
        getDefaultTracker().send(builder.build());
    }

    @Override
    public void sendSocial(String network, String action, String target) {
        getDefaultTracker().send(new HitBuilders.SocialBuilder().setNetwork(network).setAction(action).setTarget(target).build());
    }

    @Override
    public void sendScreenView(String screenName) {
        Tracker tracker = getDefaultTracker();
        // The screen name stays set on the shared tracker, so later hits from it carry this name
        // until another screen view changes it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

/*
 * A navigation-drawer fragment that builds its list adapter from a class named in a layout
 * attribute. It highlights the entry whose intent matches the current activity and starts the
 * intent of any other entry that is tapped. onInflate must create the adapter before onCreateView
 * uses it, and the host must call setUp with its DrawerLayout and Toolbar before drawer events
 * arrive, since the toggle is created there. On the launcher activity the drawer opens by itself
 * until the user has opened it once, a fact kept in default shared preferences.
 */
package com.brarivel.commons.drawer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.brarivel.commons.R;
import com.brarivel.commons.os.BundleCompare;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.ItemSelectionSupport;
import org.lucasr.twowayview.widget.TwoWayView;

public class DrawerRecycleViewFragment extends Fragment implements ItemClickSupport.OnItemClickListener, DrawerLayout.DrawerListener {

    /**
     * Shared preferences key; once it is true the drawer is no longer opened automatically.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    protected int mCurrentSelectedPosition = 0;

    private ActionBarDrawerToggle mDrawerToggle;
    protected DrawerLayout mDrawerLayout;

    private DrawerDatasourceAdapter mAdapter;

    private boolean mUserLearnedDrawer;
    /**
     * Set when the fragment is recreated from saved state, so the drawer is not opened again on
     * its own after, for example, a rotation.
     */
    private boolean mFromSavedInstanceState;
    private View mFragmentContainerView;
    /**
     * Kept so that a mode set before setUp is applied to the DrawerLayout inside setUp.
     */
    private int mDrawerLockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
    private ItemSelectionSupport mSelectionSupport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);

        if (savedInstanceState != null) {
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

        String className = null;

        for (int ix = 0; ix < attrs.getAttributeCount(); ix++) {
            int value = attrs.getAttributeNameResource(ix);

            if (value == R.attr.drawer_adapater_and_selection_listener_class) {
                className = attrs.getAttributeValue(ix);
            }
        }

        try {
            final Class<?> adapterClass = Class.forName(className);

            mAdapter = (DrawerDatasourceAdapter) adapterClass.getDeclaredConstructor(Context.class).newInstance(activity);

        } catch (Exception e) {
            //alert the user so it can be fixed
            new AlertDialog.Builder(activity).setMessage(className).setTitle(e.toString()).show();
        }

    }

    /**
     * Applied at once if setUp has already attached a layout; otherwise setUp applies the stored
     * mode.
     */
    public void setDrawerLockMode(int mode) {
        mDrawerLockMode = mode;

        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(mode);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.menu_navigation_drawer_recycle, container, false);
        TwoWayView mDrawerListView = (TwoWayView) root.findViewById(android.R.id.list);

        mSelectionSupport = ItemSelectionSupport.addTo(mDrawerListView);
        ItemClickSupport.addTo(mDrawerListView).setOnItemClickListener(this);
        mSelectionSupport.setChoiceMode(ItemSelectionSupport.ChoiceMode.SINGLE);

        mDrawerListView.setAdapter(mAdapter);

        // -1 means no entry matches the current activity.
        mCurrentSelectedPosition = -1;

        for (int i = 0; i < mAdapter.getItemCount(); i++) {

            //check if this intent is the intent that was used to start this activity
            //if so we mark it as selected
            MenuItem item = mAdapter.getItem(i);

            if (item.getIntent() != null) {

                Bundle intentExtras = getActivity().getIntent().getExtras();
                Bundle menuExtras = item.getIntent().getExtras();
                String activityClass = getActivity().getClass().getName();

                ComponentName info = item.getIntent().resolveActivity(getActivity().getPackageManager());
                String menuClass = info != null ? info.getClassName() : null;

                // An entry matches when neither intent has extras and the entry's intent resolves
                // to this activity's class, or when both have extras and the bundles are equal; in
                // the second case the class is not compared. The first match wins.
                if (
                        (
                                menuExtras == null && intentExtras == null
                                        &&
                                        activityClass.equals(menuClass)
                        )
                                ||
                                (
                                        menuExtras != null && intentExtras != null
                                                &&
                                                BundleCompare.equalBundles(intentExtras, menuExtras)
                                )
                        ) {
                    mCurrentSelectedPosition = i;
                    mAdapter.mActivatedRow = mCurrentSelectedPosition;
                    break;
                }
            }
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * False before setUp, because mDrawerLayout is still null.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * fragmentId must be the view in the activity that holds this fragment, used as the drawer
     * view; the activity must be an AppCompatActivity with a support action bar, because
     * getActionBar casts to it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar actionbarToolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                actionbarToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer callbacks can still arrive after the fragment is detached, when
                // getActivity would be null.
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // The first time the drawer opens, the learned flag is saved so later launches
                // stop auto-opening.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_up);

        // Auto-open only on a first run that is not a recreation, and only when this activity is
        // the one the package's launch intent starts.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {

            //check if we are opening the drawer
            //based on the MAIN activity
            PackageManager pm = getActivity().getPackageManager();
            Intent myIntent = pm.getLaunchIntentForPackage(getActivity().getApplication().getPackageName());

            if (myIntent.getComponent().getClassName().equals(getActivity().getClass().getName())) {
                mDrawerLayout.openDrawer(mFragmentContainerView);
            }
        }

        mDrawerLayout.setDrawerLockMode(mDrawerLockMode);

        // Posted so syncState runs after the DrawerLayout has restored whether it was open, and
        // the indicator then matches it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // getParentActivityIntent needs API 16; when the activity declares a parent, the drawer
        // icon is swapped for an up button that finishes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (getActivity().getParentActivityIntent() != null) {
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                actionbarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
            }
        }

        // With the drawer locked closed, the navigation button shows a close icon and finishes the
        // activity.
        if (mDrawerLockMode == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_ab_close);
            actionbarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }

        // The toggle is not registered itself; this fragment is the listener and forwards every
        // drawer event to it, which keeps the indicator animated.
        mDrawerLayout.setDrawerListener(this);
    }


    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mDrawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toggle consumes home-button taps that open or close the drawer while its indicator
        // is enabled.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showGlobalContextActionBar() {
        if (getActivity() == null || getActionBar() == null) {
            return;
        }

        ActionBar actionBar = getActionBar();

        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.app_name);
    }

    /**
     * Throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    private ActionBar getActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        return activity.getSupportActionBar();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {

        // Tapping the current entry does nothing, and so does tapping an entry with no intent; any
        // other entry starts its activity and closes the drawers.
        if (position != mCurrentSelectedPosition) {

            MenuItem menuItem = mAdapter.getItem(position);

            if (menuItem.getIntent() != null) {
                startActivity(menuItem.getIntent());
                mDrawerLayout.closeDrawers();

                //it takes some time for the new activity to open
                //so if the user opens the drawer right away its visible
                mSelectionSupport.setItemChecked(mCurrentSelectedPosition, true);
            }

        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        mDrawerToggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mDrawerToggle.onDrawerOpened(drawerView);

        //hide the keyboard on view created, other wise the keyboard obstructs the view on the next activity
        try {
            // Hiding the keyboard is best effort; any exception here is ignored so the drawer
            // still opens.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerToggle.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        mDrawerToggle.onDrawerStateChanged(newState);
    }

}

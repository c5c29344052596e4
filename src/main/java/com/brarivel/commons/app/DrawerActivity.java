package com.brarivel.commons.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.brarivel.commons.R;
import com.brarivel.commons.drawer.DrawerRecycleViewFragment;

/**
 * Activity that extends this class and uses the corresponding layout (activity_drawer) will have a 
 * draw menu displayed on the left if the user swipes it from the left  
 */
public class DrawerActivity extends AppCompatActivity {

    /**
     * Intent extra holding a theme resource id, applied before super.onCreate.
     */
    public static final String EXTRA_ACTIVITY_THEME = "Theme";
    /**
     * Boolean intent extra. Floating mode also needs the theme's isFloatingWindow attribute to be
     * non-zero.
     */
    public static final String ARG_SHOW_FLOATING = "ShowFloating";

    /**
     * Reference to the toolbar object (part of the new material design)
     */
    private Toolbar mActionBarToolbar;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private DrawerRecycleViewFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default layout. Any layout passed to the overload must contain navigation_drawer and
        // drawer_layout, which are looked up below.
        onCreate(savedInstanceState, R.layout.activity_drawer);
    }

    public void onCreate(Bundle savedInstanceState, int rootLayoutResource) {
    	Intent callerIntent = getIntent();
    	Bundle arguments = callerIntent.getExtras();
    	// setTheme must come before super.onCreate and setContentView; otherwise the inflated
    	// views keep the previous theme.
    	if ((arguments != null) && (arguments.containsKey(EXTRA_ACTIVITY_THEME))) {
    		// Let's update the theme to correspond excatly to the activity argument
    		this.setTheme(arguments.getInt(EXTRA_ACTIVITY_THEME));
    	}

        // updates the title bar view with a material desing
        super.onCreate(savedInstanceState);
        setContentView(rootLayoutResource);
        // Assigned before the toolbar is set, because the setSupportActionBar override calls setUp
        // on this fragment.
        mNavigationDrawerFragment = (DrawerRecycleViewFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();
        
        // sets the toolbar
        mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // Layouts without this toolbar skip setSupportActionBar, and with it the drawer setUp
        // call.
        if (mActionBarToolbar != null) {
        	setSupportActionBar(mActionBarToolbar);    
        }

        // If we are in a floating window, let's adjust the size of the view
        if (shouldBeFloatingWindow()) {
        	setupFloatingWindow();
        }

    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
    	super.setSupportActionBar(toolbar);
    	mActionBarToolbar = toolbar;
    	// Every toolbar change runs drawer setup again, so the drawer fragment must already be
    	// assigned when this is called.
    	mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }
    
    /**
     * Needs a support action bar, either from the theme or from a toolbar set earlier.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public void setTitle(CharSequence title) {
    	super.setTitle(title);
        mTitle = title;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only restore the action bar if the drawer is not showing.
            // Otherwise, let the drawer decide what to show in the action bar.
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    
    /**
     * Returns true if we should display the fragment as a floating window
     * to simulate phone behavior
     * @return true if the activity should be shown as a floating window
     */
    private boolean shouldBeFloatingWindow() {
    	boolean result = true;
		Intent callerIntent = getIntent();
    	Bundle arguments = callerIntent.getExtras();
		Resources.Theme currentTheme = this.getTheme();
		TypedValue typedValue = new TypedValue();
		// Floating only when the theme sets isFloatingWindow to non-zero and the caller passed
		// ARG_SHOW_FLOATING as true; a missing extra reads as false.
		if ((currentTheme != null) && (currentTheme.resolveAttribute(R.attr.isFloatingWindow, typedValue, true))) {
			result = ((typedValue.data != 0) && (arguments != null) && (arguments.getBoolean(ARG_SHOW_FLOATING)));
		} else {
			result=false;
		}
		return result;
    }
    
    /**
     * Called to setup the values depending on the parameters
     */
    private void setupFloatingWindow() {
        // The attributes are read, changed and then written back with setAttributes; changing
        // params alone does not resize the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = this.getResources().getDimensionPixelSize(R.dimen.content_details_floating_width);
        params.height = this.getResources().getDimensionPixelSize(R.dimen.content_details_floating_height);
        params.alpha = 1.0f;
        // Together with FLAG_DIM_BEHIND, this dims whatever lies behind the floating window to
        // 40%.
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(params);

        // The drawer is kept closed in a floating window
    	mNavigationDrawerFragment.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    
}

/*
 * Main screen: a two-page ViewPager of product categories and highlighted products, kept in step
 * with a SlidingTabLayout. onCreate builds both fragments, with their display path arguments,
 * before the pager adapter hands them out. Tab selection moves the pager and page selection moves
 * the tab, with a guard so the two do not keep resetting each other. Selecting a content item
 * opens its detail activity, and selecting a category term opens that category's products. The
 * options menu is delegated to a MessagingTokenManager, and each resume checks Google Play
 * services, showing at most one error dialog at a time.
 */
package brarivel.com.turismotorino;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.brarivel.commons.app.DrawerActivity;
import com.brarivel.commons.widget.SlidingTabLayout;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.TermPart;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;

import io.fabric.sdk.android.Fabric;

import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.Taxonomy;

public class MainActivity extends DrawerActivity implements OnContentItemSelectedListener, SlidingTabLayout.TabChangedListener, ViewPager.OnPageChangeListener,
        TaxonomyTermsFragment.OnTermPartSelected, DialogInterface.OnDismissListener {


    /**
     * True from the moment the Play services error dialog is shown until onDismiss clears it.
     * Repeated resumes therefore do not stack dialogs.
     */
    private boolean servicesErrorAlertVisible;
    private ProductsFragment mProductsFragment;
    private TaxonomyTermsFragment mCategoriesFragment;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    /**
     * Fraction of the pager width given to the category page. It is derived from a percent
     * resource.
     */
    private float categoryPageWidth;
    private MessagingTokenManager tokenManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Crashlytics only in non-debuggable builds
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0)
            Fabric.with(this, new Crashlytics());


        // The layout is inflated into the content container that DrawerActivity provides. The
        // views below are then found through the activity.
        getLayoutInflater().inflate(R.layout.activity_main, (ViewGroup) findViewById(R.id.activity_content_container));

        mViewPager = (ViewPager) this.findViewById(R.id.viewPager);
        mTabLayout = (SlidingTabLayout) this.findViewById(android.R.id.tabs);
        // The percent is converted to a fraction. For example, 40 becomes 0.4. A page width below
        // 1 lets the next page share the screen.
        categoryPageWidth = getResources().getInteger(R.integer.category_table_percent_width) / 100f;

        // Tab order must match PagerAdapter.getItem: index 0 is categories and index 1 is
        // highlights.
        mTabLayout.addTab(getString(R.string.categories), null);
        mTabLayout.addTab(getString(R.string.evidences), null);
        mTabLayout.setListener(this);
        mProductsFragment = new ProductsFragment();
        // Highlights fragment: the arguments name the Prodotti class and the highlight display
        // path. The two layout ids are added to the same bundle before setArguments.
        Bundle args = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Prodotti.class, getString(R.string.orchard_display_path_products_highlight));
        args.putInt("layout", R.layout.hightlight_grid_view);
        args.putInt("viewLayout", R.layout.content_item_image_cell);
        mProductsFragment.setArguments(args);

        mCategoriesFragment = new TaxonomyTermsFragment();
        mCategoriesFragment.setArguments(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Taxonomy.class,
                getString(R.string.orchard_display_path_product_categories)));

        // Created after both fragment fields are set, because getItem returns those fields
        // directly.
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // Tab and pager both start on the highlights page, index 1, so they agree before the user
        // interacts.
        mTabLayout.selectTab(1);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(1);
        tokenManager = new MessagingTokenManager(this);
        // The menu item that turns push on or off follows each status the manager saves.
        tokenManager.setListener(new MessagingTokenManager.PushStatusListener() {
            @Override
            public void onNotificationStatusChanged(int newStatus) {
                // Rebuilding the menu makes onPrepareOptionsMenu run again, so the push menu item
                // reflects the new status.
                supportInvalidateOptionsMenu();
            }
        });
        // The user is prompted only while the stored status is UNKNOWN.
        if (tokenManager.getPushNotificationsStatus() == MessagingTokenManager.NotificationStatus.UNKNOWN) {
            tokenManager.askUserToEnableOrDisableNotifications(this);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The token manager's return value decides whether the menu is shown.
        return tokenManager.onCreateOptionsMenu(menu, getMenuInflater());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return tokenManager.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The token manager gets first chance at the item. Only unhandled items reach the base
        // class.
        return tokenManager.onOptionsItemSelected(item, this) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check that Google Play services are available.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Checked on every resume, so a problem fixed while the app was in the background stops
        // the dialog from reappearing.
        if (status != ConnectionResult.SUCCESS) {
            if (!servicesErrorAlertVisible) {
                servicesErrorAlertVisible = true;
                // Get the alert for the problem, and set this activity to be notified
                // when the user closes the dialog.
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status,
                        this, 12);
                // Dismissal resets servicesErrorAlertVisible, so a later resume can show the
                // dialog again if services are still unavailable.
                errorDialog.setOnDismissListener(this);
                errorDialog.show();
            }
        }
    }


    @Override
    public void onContentItemSelected(final Object fragment, final ContentItem contentItem) {
        // The detail activity receives the item's class and its autoroute display alias, so it
        // loads the item by alias rather than by id.
        Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(contentItem.getClass(), contentItem.getAutoroutePartDisplayAlias());
        Intent detailIntent = new Intent(this, ContentItemDetailActivity.class);
        detailIntent.putExtras(arguments);
        startActivity(detailIntent);
    }


    @Override
    public void onTabSelected(SlidingTabLayout.Tab tab) {
        // The guard skips redundant moves, such as when the tab was itself just selected by
        // onPageSelected after a swipe.
        if (mViewPager.getCurrentItem() != mTabLayout.indexOfTab(tab)) {
            mViewPager.setCurrentItem(mTabLayout.indexOfTab(tab));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes.
        mTabLayout.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTermPartSelected(TermPart part) {
        startActivity(ProductsByCategoryActivity.newLaunchIntent(this, part, Prodotti.class));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        servicesErrorAlertVisible = false;
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same two fragment instances are always returned: page 0 is categories and every
            // other position is products.
            return position == 0 ? mCategoriesFragment : mProductsFragment;
        }

        @Override
        public float getPageWidth(int position) {
            // Only the category page is narrowed. The products page keeps the default width.
            return position == 0 ? categoryPageWidth : super.getPageWidth(position);
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs added in onCreate.
            return 2;
        }
    }
}

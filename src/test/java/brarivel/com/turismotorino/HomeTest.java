/*
 * Drives the app's main screen through Robolectric in a fixed 360×640 dp xhdpi configuration, with
 * content supplied by a fresh AppHost for each test. Each test builds a MainActivity and waits
 * through the host for content that arrives asynchronously. It then checks what the screen shows
 * and which intent a tap starts. The tests cover the category list, the tab strip with its pager,
 * and the push opt-in dialog. Two helpers find a fragment's view and a list row by its text.
 */
package brarivel.com.turismotorino;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.commons.widget.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    /**
     * One AppHost per test: setUp creates it before any activity is built and tearDown closes it
     * after the test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void showsCategoriesAndHighlightedProductsAndATapOpensTheCategory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View categories = fragmentView(activity, TaxonomyTermsFragment.class);
        final View products = fragmentView(activity, ProductsFragment.class);
        // Content loads asynchronously, so the test waits for exactly three category rows and for
        // one known product title before it reads any view.
        host.waitUntil(() -> AppHost.texts(categories).size() == 3 && AppHost.texts(products).contains("Castelmagno"));

        // First-level terms only, the "unicità" one first, then by name.
        assertEquals(Arrays.asList("Eccellenze del territorio", "Formaggi", "Vini"), AppHost.texts(categories));
        // containsAll rather than equals: only that these products are present is checked, not
        // their order or the absence of others.
        assertTrue(AppHost.texts(products).containsAll(Arrays.asList("Barbera d'Asti", "Barolo", "Castelmagno")));

        RecyclerView list = (RecyclerView) categories.findViewById(android.R.id.list);
        childWithText(list, "Formaggi").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsByCategoryActivity.class.getName(), started.getComponent().getClassName());
        // The Formaggi row starts ProductsByCategoryActivity with term 12 as the identifier and
        // the category's alias as the command inside the fragment bundle.
        assertEquals(12L, started.getLongExtra("identifier", 0));
        assertEquals("categorie-prodotti/formaggi", started.getBundleExtra("ExtraFragmentBundle").getString("command"));
    }

    @Test
    public void tabsAndPagerMoveTogether() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The tab views sit inside the SlidingTabLayout's first child, so tab i matches pager page
        // i; the screen opens on page 1 with tab 1 selected.
        ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) activity.findViewById(android.R.id.tabs)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        tabs.getChildAt(0).performClick();
        // host.pump() comes between each change and its check, so the assertion reads the state
        // after the pager or the tabs have had a chance to react.
        host.pump();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        host.pump();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertTrue(!tabs.getChildAt(0).isSelected());
    }

    @Test
    public void pushOptInIsAskedOnFirstRunOnly() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        host.pump();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<String> texts = AppHost.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains(host.app.getString(R.string.push_enable_message)));

        // Answering "no" is remembered: the next start asks nothing.
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        host.pump();
        // Counts the dialogs shown so far; a second start that asked again would raise this count.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        host.pump();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Returns the view of the first support fragment of the given class; failing here with the
     * class name keeps a missing fragment from surfacing later as a null view.
     */
    private static View fragmentView(MainActivity activity, Class<?> fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragmentClass.isInstance(fragment))
                return fragment.getView();
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

    /**
     * Scans only the rows currently attached to the group, in order, and returns the first one
     * whose texts include the given text.
     */
    private static View childWithText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++)
            if (AppHost.texts(group.getChildAt(i)).contains(text))
                return group.getChildAt(i);
        throw new AssertionError("no row " + text);
    }
}

/*
 * Checks the navigation drawer from the home screen and from an info page, each test against a
 * fresh AppHost. The drawer rows are the RecyclerView with android.R.id.list inside the
 * navigation_drawer fragment. tap clicks a row, pumps and takes the next activity the screen
 * started. assertList then compares that intent's component and its dataClass and command extras.
 * The row indices 0 to 6 follow the seven titles asserted in the first test.
 */
package brarivel.com.turismotorino;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import brarivel.com.turismotorino.ogl.BlogPost;
import brarivel.com.turismotorino.ogl.Event;
import brarivel.com.turismotorino.ogl.InfoPage;
import brarivel.com.turismotorino.ogl.Itinerario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The navigation drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerTest {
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
    public void homeDrawerListsTheSevenEntriesAndEachStartsItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the pending service starts and 50 ms of the main looper, so the drawer rows exist
        // before getChildAt reads them.
        host.pump();
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // First run: the launcher opens the drawer by itself.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView rows = drawerRows(activity);
        assertEquals(Arrays.asList("Turismo Torino", "Intorno a me", "Notizie", "Percorsi", "Eventi", "Informazioni", "Il progetto"), AppHost.texts(rows));
        assertTrue(rows.getChildAt(0).isActivated());

        // The row of the current screen starts nothing.
        rows.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so each later tap sees only the
        // intent its own click started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent aroundMe = tap(activity, rows, 1);
        assertEquals(AroundMeActivity.class.getName(), aroundMe.getComponent().getClassName());
        // The default of false makes a missing mapVisible extra fail the check.
        assertTrue(aroundMe.getBooleanExtra("mapVisible", false));
        // No frames are drawn here: each step moves the closing slide on as a frame would.
        host.waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });

        // Rows 5 and 6 open the same screen with the same data class and differ only in the
        // command extra.
        assertList(tap(activity, rows, 2), ContentItemListMapActivity.class, BlogPost.class, "news");
        assertList(tap(activity, rows, 3), ItinerariesActivities.class, Itinerario.class, "percorsi");
        assertList(tap(activity, rows, 4), EventActivity.class, Event.class, "eventi");
        assertList(tap(activity, rows, 5), ContentItemDetailActivity.class, InfoPage.class, "info");
        assertList(tap(activity, rows, 6), ContentItemDetailActivity.class, InfoPage.class, "progetto");
    }

    @Test
    public void infoPageDrawerMarksInfoAndLeadsHome() throws Exception {
        Intent info = new DrawerNavigationSource(host.app).getItem(5).getIntent();
        ContentItemDetailActivity activity = Robolectric.buildActivity(ContentItemDetailActivity.class, info).setup().get();
        host.pump();
        RecyclerView rows = drawerRows(activity);
        // Row 5 is activated and row 0 is not, so the activated row follows the screen being
        // shown, not the first entry.
        assertTrue(rows.getChildAt(5).isActivated());
        assertFalse(rows.getChildAt(0).isActivated());

        Intent home = tap(activity, rows, 0);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Clearing the task is honoured only with the new-task flag.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static RecyclerView drawerRows(FragmentActivity activity) {
        // findFragmentById yields null if the drawer fragment is not attached, and this line would
        // then fail with a NullPointerException rather than an assertion.
        View drawerView = activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        return (RecyclerView) drawerView.findViewById(android.R.id.list);
    }

    private Intent tap(Activity activity, RecyclerView rows, int position) {
        rows.getChildAt(position).performClick();
        host.pump();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Asserting equality with true lets the message carry the row's texts, so a failure names
        // the entry that started nothing.
        assertEquals(AppHost.texts(rows.getChildAt(position)) + " started nothing", true, started != null);
        return started;
    }

    private static void assertList(Intent intent, Class<?> screen, Class<?> dataClass, String path) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(dataClass.getCanonicalName(), intent.getStringExtra("dataClass"));
        // The command extra carries each list's path, for example news for row 2 and progetto for
        // row 6.
        assertEquals(path, intent.getStringExtra("command"));
    }
}

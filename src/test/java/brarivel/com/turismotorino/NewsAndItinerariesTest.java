/*
 * Follows the drawer's entries for news, itineraries and info into their screens, starting each
 * activity from the intent the previous screen produced, the way the system would. drawerIntent
 * picks a drawer item's intent by name and start builds the activity that intent names. Each test
 * then waits through the AppHost for asynchronously loaded content before it checks list rows, map
 * markers and polylines, and HTML bodies. The itinerary tests share
 * openFirstItineraryFromTheDrawer to reach the first itinerary's detail. The last test registers a
 * swiping news detail and drives it with a synthetic touch gesture.
 */
package brarivel.com.turismotorino;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.brarivel.commons.drawer.MenuItem;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.jalmetro.oglmapper.news.NewsDetailFragment;
import com.jalmetro.oglmapper.news.NewsDetailsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import org.lucasr.twowayview.widget.TwoWayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static brarivel.com.turismotorino.AppHost.find;
import static brarivel.com.turismotorino.AppHost.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsAndItinerariesTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Builds a fresh DrawerNavigationSource on the test application and returns the intent of the
     * first item whose name matches exactly; an unknown name fails the test here and names the
     * item.
     */
    static Intent drawerIntent(String name) {
        DrawerNavigationSource source = new DrawerNavigationSource(org.robolectric.RuntimeEnvironment.getApplication());
        for (int i = 0; i < source.getItemCount(); i++) {
            MenuItem item = source.getItem(i);
            if (name.equals(item.getName()))
                return item.getIntent();
        }
        throw new AssertionError("no drawer item " + name);
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // getNextStartedActivity returns null when a tap started nothing, so this check turns that
        // case into a plain assertion failure.
        assertNotNull(intent);
        // The component class is loaded by name; the unchecked cast relies on every intent passed
        // here naming an Activity.
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static List<String> cellTexts(RecyclerView list) {
        List<String> texts = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(AppHost.texts(list.getChildAt(i)).get(0));
        return texts;
    }

    private static void swipeRightToLeft(View view) {
        // One gesture on a single time base: down at (300, 200), a move to (200, 202) 10 ms later,
        // and up at (40, 205) at 20 ms. That is 260 px leftwards with 5 px of vertical drift.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 202, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 205, 0));
    }

    @Test
    public void newsFromTheDrawerListsThePostsNewestFirstAndATapShowsTheBody() throws Exception {
        final Activity screen = start(drawerIntent("Notizie"));
        // The RecyclerView may not exist yet when the screen starts, so the condition looks it up
        // again on every check before counting the three rows.
        host.waitUntil(() -> find(root(screen), RecyclerView.class) != null && find(root(screen), RecyclerView.class).getChildCount() == 3);
        RecyclerView list = find(root(screen), RecyclerView.class);
        assertEquals(Arrays.asList("Nuovo percorso sulle colline", "Il mercato di Natale torna in piazza",
                "Aperte le iscrizioni ai laboratori del gusto"), cellTexts(list));
        // The expected text is formatted with the JVM's default DateFormat, so it follows whatever
        // locale the test runs under.
        String date = java.text.DateFormat.getDateInstance().format(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-10"));
        // Row 1 is the second newest post; its texts come in the order title, summary, date.
        assertEquals(Arrays.asList("Il mercato di Natale torna in piazza", "Bancarelle di prodotti tipici fino all'Epifania.", date),
                AppHost.texts(list.getChildAt(1)));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        final Activity detailScreen = start(detail);
        host.waitUntil(() -> AppHost.texts(root(detailScreen)).contains("Il mercato di Natale torna in piazza"));
        WebView body = (WebView) detailScreen.findViewById(R.id.content_description_web_view);
        // The body is read from the HTML last passed to loadDataWithBaseURL, as the WebView shadow
        // recorded it.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Bancarelle di prodotti tipici"));
    }

    /** Lists the itineraries from the drawer and opens the first one. */
    private ItineraryDetailActivity openFirstItineraryFromTheDrawer() throws Exception {
        final ItinerariesActivities screen = (ItinerariesActivities) start(drawerIntent("Percorsi"));
        // Requires exactly two itinerary rows before reading their titles in order.
        host.waitUntil(() -> find(root(screen), RecyclerView.class) != null && find(root(screen), RecyclerView.class).getChildCount() == 2);
        RecyclerView list = find(root(screen), RecyclerView.class);
        assertEquals(Arrays.asList("Colline torinesi", "Langhe e Roero"), cellTexts(list));

        list.getChildAt(0).performClick();
        // Row 0 starts the detail; the cast fails if the first itinerary opens any other activity.
        return (ItineraryDetailActivity) start(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void itinerariesFromTheDrawerOpenADetailWithItsPlacesAndTheTrackOnTheMap() throws Exception {
        final ItineraryDetailActivity detail = openFirstItineraryFromTheDrawer();
        final GoogleMap map = detail.getMapFragment().getMapView().getMap();
        // Markers and the track arrive after the map exists, so the wait needs both the single
        // polyline and all eight markers.
        host.waitUntil(() -> map.getPolylines().size() == 1 && map.getMarkers().size() == 8);
        assertEquals(Arrays.asList("Torino", "Chieri", "Museo Egizio", "Mole Antonelliana", "Basilica di Superga",
                "Caseificio Torinese", "Cantina Collina Torinese", "Cioccolateria Subalpina"),
                AppHost.titles(detail.getGridFragment().getList()));
        // Collects, in map order, the markers drawn with the orange hue: three of the eight, and
        // they match the last three places of the grid list.
        List<String> orange = new java.util.ArrayList<String>();
        for (Marker marker : map.getMarkers())
            if (marker.getOptions().getIcon().getHue() == BitmapDescriptorFactory.HUE_ORANGE)
                orange.add(marker.getOptions().getTitle());
        assertEquals(Arrays.asList("Caseificio Torinese", "Cantina Collina Torinese", "Cioccolateria Subalpina"), orange);
        assertEquals(6, map.getPolylines().get(0).getOptions().getPoints().size());
    }

    @Test
    public void aProductOfAnItinerarysMunicipalityOpensWithItsCategory() throws Exception {
        final ItineraryDetailActivity detail = openFirstItineraryFromTheDrawer();
        // Waits only until the grid has rows; row 0 must be the municipality, and tapping it opens
        // the municipality screen.
        host.waitUntil(() -> detail.getGridFragment().getList().getChildCount() > 0);
        assertEquals("Torino", AppHost.titles(detail.getGridFragment().getList()).get(0));

        detail.getGridFragment().getList().getChildAt(0).performClick();
        final Activity municipality = start(shadowOf(detail).getNextStartedActivity());
        // The products grid is looked up again on every check because the municipality screen may
        // not have inflated it yet; three products are expected.
        host.waitUntil(() -> municipality.findViewById(R.id.products_grid_view) != null
                && ((TwoWayView) municipality.findViewById(R.id.products_grid_view)).getChildCount() == 3);
        ((TwoWayView) municipality.findViewById(R.id.products_grid_view)).getChildAt(0).performClick();
        // Tapping the first product opens its detail, whose category label must read Formaggi.
        final Activity product = start(shadowOf(municipality).getNextStartedActivity());
        host.waitUntil(() -> AppHost.texts(root(product)).contains("Toma Piemontese"));
        assertEquals("Formaggi", ((TextView) product.findViewById(R.id.detailsCategoryName)).getText().toString());
    }

    @Test
    public void infoFromTheDrawerShowsItsBodyAndItsPlaceOnTheMap() throws Exception {
        final Activity screen = start(drawerIntent("Informazioni"));
        // The MapView is searched again on every check and must hold exactly one marker before the
        // test goes on.
        host.waitUntil(() -> find(root(screen), MapView.class) != null && find(root(screen), MapView.class).getMap().getMarkers().size() == 1);
        GoogleMap map = find(root(screen), MapView.class).getMap();
        assertEquals("Informazioni", map.getMarkers().get(0).getOptions().getTitle());
        // A 1e-9 tolerance means the latitude must match the given value in practice, not just
        // roughly.
        assertEquals(45.071, map.getMarkers().get(0).getOptions().getPosition().latitude, 1e-9);
        // The map's parent container must be visible too, not only the map having its marker.
        assertEquals(View.VISIBLE, ((View) find(root(screen), MapView.class).getParent()).getVisibility());
        WebView body = (WebView) screen.findViewById(R.id.content_description_web_view);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Ufficio del turismo aperto tutti i giorni"));
    }

    @Test
    public void newsDetailSwipesToTheNextOlderPost() throws Exception {
        // The framework's swiping detail is not this app's news detail: registered here as a caller would.
        ((OrchardApplication) host.app).registerDetailFragment(brarivel.com.turismotorino.ogl.BlogPost.class, NewsDetailFragment.class);
        Intent intent = new Intent(host.app, NewsDetailsActivity.class);
        intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(brarivel.com.turismotorino.ogl.BlogPost.class, "news"));
        // Post 403 is the first one shown; the swipe is expected to move from it to the next older
        // post.
        intent.putExtra("identifier", 403L);
        final Activity screen = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // A swipe before anything has loaded does nothing.
        Fragment first = screen.getFragmentManager().findFragmentById(R.id.content_item_detail_container);
        ((NewsDetailFragment) first).onSwipeRightToLeft();
        // Runs after the premature swipe above, so the first post still has to appear normally.
        host.waitUntil(() -> AppHost.texts(root(screen)).contains("Nuovo percorso sulle colline"));

        // The list of posts may arrive after the first post is shown.
        host.waitUntil(() -> ReflectionHelpers.getField(screen, "mPosts") != null);
        // The gesture goes to the parent of the date view, not to the fragment's root view.
        swipeRightToLeft((View) first.getView().findViewById(R.id.newsDatePublishedTextView).getParent());
        host.waitUntil(() -> AppHost.texts(root(screen)).contains("Il mercato di Natale torna in piazza"));
        String date = java.text.DateFormat.getDateInstance().format(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-10"));
        // The date view is looked up again on the activity, so it reads the post now shown, which
        // carries the same formatted day as the second row in the first test.
        assertEquals(date, ((TextView) screen.findViewById(R.id.newsDatePublishedTextView)).getText().toString());
    }
}

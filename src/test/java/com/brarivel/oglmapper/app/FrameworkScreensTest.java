/*
 * Robolectric tests that drive the app's screens on a 360dp-wide phone configuration, with one
 * test switched to a 960dp-wide one, against an AppHost created fresh in setUp and closed in
 * tearDown. Each test builds an activity from the app's own intent factories and waits on a
 * condition over its view tree. It then checks the views, the request URIs recorded by
 * host.server, and the next activity the screen started. Between them the tests cover a map route,
 * term tabs, record grids on narrow and wide screens, a detail header tap, and a YouTube list.
 */
package com.brarivel.oglmapper.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarivel.commons.widget.SlidingTabLayout;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.youtube.YoutubeVideo;
import com.brarivel.oglmapper.youtube.YoutubeVideoActivity;
import com.brarivel.oglmapper.youtube.YoutubeVideosFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Polyline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import brarivel.com.turismotorino.AppHost;
import brarivel.com.turismotorino.R;
import brarivel.com.turismotorino.ogl.BlogPost;
import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.TermPart;
import brarivel.com.turismotorino.ogl.Venue;

import static brarivel.com.turismotorino.AppHost.find;
import static brarivel.com.turismotorino.AppHost.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameworkScreensTest {
    /**
     * Replaced before every test and closed after it, so no server log or app state carries over
     * from one test to the next.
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
    public void locationDetailDrawsTheRouteFromTheLastKnownPositionAndListsItsStep() throws Exception {
        Context app = host.app;
        // The permissions and the GPS last known position are set before the activity is built, so
        // the screen can find them when it starts. The latitude 45.0703 is what the first route
        // point is checked against below.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.0703);
        here.setLongitude(7.6869);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        final Activity screen = Robolectric.buildActivity(ContentItemDetailActivity.class, ContentItemDetailActivity.newLaunchIntent(app,
                OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Venue.class, 502L))).setup().get();
        // The condition requires the map view and exactly one polyline, so the assertions below
        // see the drawn route and not only the map.
        host.waitUntil(() -> find(root(screen), MapView.class) != null
                && find(root(screen), MapView.class).getMap().getPolylines().size() == 1);
        GoogleMap map = find(root(screen), MapView.class).getMap();
        assertEquals("Mole Antonelliana", map.getMarkers().get(0).getOptions().getTitle());
        // The route starts at the fake fix (45.0703) and its second point (45.069) is the
        // destination named in the step text, 45.069000,7.693200.
        Polyline route = map.getPolylines().get(0);
        assertEquals(45.0703, route.getOptions().getPoints().get(0).latitude, 1e-6);
        assertEquals(45.069, route.getOptions().getPoints().get(1).latitude, 1e-6);
        // Shows that the route came from a directions request to the server, not from local data.
        assertTrue(host.server.getRequestUris().toString().contains("maps/api/directions/json"));
        View steps = screen.findViewById(R.id.location_directions_list);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(Arrays.asList("Procedi in linea retta verso 45.069000,7.693200"), AppHost.texts(steps));
    }

    @Test
    public void filterableListShowsATabPerTermAndReloadsWithTheChosenTerm() throws Exception {
        // The last two arguments name the term entity and the alias ("categorie-prodotti") whose
        // terms become the tabs.
        final Activity screen = Robolectric.buildActivity(ContentItemFilterableActivity.class, ContentItemFilterableActivity.createStartIntent(host.app,
                "Prodotti", Prodotti.class, "prodotti-in-evidenza", R.layout.fragment_content_items_selection_grid,
                R.layout.content_item_image_cell, TermPart.class, "categorie-prodotti")).setup().get();
        host.waitUntil(() -> find(root(screen), SlidingTabLayout.class) != null
                && find(root(screen), RecyclerView.class).getAdapter().getItemCount() > 0);
        SlidingTabLayout tabs = find(root(screen), SlidingTabLayout.class);
        List<String> tabTitles = AppHost.texts(tabs);
        // Tab 0 is the string resource for all items, and each later tab is one term; this data
        // set has a single term.
        assertEquals(screen.getString(R.string.all), tabTitles.get(0));
        assertEquals(Arrays.asList("Formaggi d'alpeggio"), tabTitles.subList(1, tabTitles.size()));

        // The tab strip is the layout's first child, and its child 1 is the first term tab because
        // child 0 is the all tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        strip.getChildAt(1).performClick();
        final RecyclerView list = find(root(screen), RecyclerView.class);
        host.waitUntil(() -> AppHost.titles(list).equals(Arrays.asList("Castelmagno", "Murazzano")));
        // The chosen term's alias travels URL-encoded, with each slash written as %2F.
        assertTrue(host.server.getRequestUris().toString().contains("displayAlias=categorie-prodotti%2Fformaggi%2Falpeggio"));
    }

    @Test
    public void recordGridOpensTheTappedRecordFromTheLocalDatabase() throws Exception {
        final Activity screen = Robolectric.buildActivity(RecordGridAndDetailsActivity.class, RecordGridAndDetailsActivity.newStartIntent(host.app,
                "Notizie", BlogPost.class, "news", ContentItemGridFragment.class, R.layout.fragment_content_items_selection_grid,
                R.layout.content_item_image_cell)).setup().get();
        host.waitUntil(() -> find(root(screen), RecyclerView.class) != null && find(root(screen), RecyclerView.class).getChildCount() == 3);
        RecyclerView list = find(root(screen), RecyclerView.class);
        // Request log taken before the tap, so the end of the test can show that opening the
        // detail made no new web service call.
        String requests = host.server.getRequestUris().toString();
        final String tapped = AppHost.texts(list.getChildAt(2)).get(0);
        list.getChildAt(2).performClick();

        // On this phone-sized screen a tap starts a separate detail activity. Robolectric only
        // records the intent, so the test builds that activity itself.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        final Activity detailScreen = Robolectric.buildActivity(ContentItemDetailActivity.class, detail).setup().get();
        host.waitUntil(() -> AppHost.texts(root(detailScreen)).contains(tapped));
        // split gives one more piece than there are occurrences of "WebServices". Example:
        // "[a/WebServices/x, b/WebServices/y]" splits into 3 pieces. Equal counts mean the detail
        // came from the local database.
        assertEquals(requests.split("WebServices").length, host.server.getRequestUris().toString().split("WebServices").length);
    }

    @Test
    @Config(qualifiers = "w960dp-h600dp-xhdpi")
    public void recordGridOnAWideScreenShowsTheTappedRecordBesideIt() throws Exception {
        final Activity screen = Robolectric.buildActivity(RecordGridAndDetailsActivity.class, RecordGridAndDetailsActivity.newStartIntent(host.app,
                "In evidenza", Prodotti.class, "prodotti-in-evidenza", ContentItemGridFragment.class, R.layout.fragment_content_items_selection_grid,
                R.layout.content_item_image_cell)).setup().get();
        host.waitUntil(() -> find(root(screen), RecyclerView.class) != null && find(root(screen), RecyclerView.class).getChildCount() > 0);
        RecyclerView list = find(root(screen), RecyclerView.class);
        final String tapped = AppHost.texts(list.getChildAt(0)).get(0);
        list.getChildAt(0).performClick();

        // No new activity is started; the detail is expected inside detail_container on the same
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        host.waitUntil(() -> AppHost.texts(screen.findViewById(R.id.detail_container)).contains(tapped));
    }

    @Test
    public void aTapOnTheDetailHeaderInAHostWithoutAMediaListenerDoesNothing() throws Exception {
        // A bare AppCompatActivity hosts the detail fragment, so the host offers no listener of
        // its own for a media tap.
        final AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        container.setId(R.id.detail_container);
        screen.setContentView(container);
        Bundle arguments = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Prodotti.class, "prodotti/castelmagno");
        arguments.putBoolean(ContentItemDetailFragment.ARG_SHOW_GOOGLE_PLAY_LIKE_LAYOUT, true);
        // commitNow attaches the fragment at once, before the wait starts looking for its text.
        screen.getFragmentManager().beginTransaction().add(R.id.detail_container,
                ((OrchardApplication) host.app).instantiateDetailFragmentForClass(Prodotti.class, arguments)).commitNow();
        host.waitUntil(() -> AppHost.texts(root(screen)).contains("Castelmagno"));

        View header = screen.findViewById(R.id.content_item_header_image_view);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 10ms apart form a tap. Both events must be consumed
        // by the header, yet the last assertion shows that nothing is started.
        assertTrue(header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(header.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Test double for YoutubeVideo: every instance reports id 1 and returns the title and URL it
     * was built with.
     */
    private static class Video implements YoutubeVideo {
        private final String mTitle;
        private final String mUrl;

        Video(String title, String url) {
            mTitle = title;
            mUrl = url;
        }

        public Long getId() {
            return 1L;
        }

        public String getTitlePartTitle() {
            return mTitle;
        }

        public String getVideoUrlValue() {
            return mUrl;
        }
    }

    @Test
    public void youtubeListShowsTheVideosAndATapOpensTheVideo() throws Exception {
        Intent intent = new Intent(host.app, YoutubeVideoActivity.class);
        intent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(BlogPost.class, "video"));
        final Activity screen = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).setup().get();
        // The data load is awaited first, so the videos injected next are not followed by a later
        // load.
        host.waitUntil(() -> host.server.getRequestUris().toString().contains("video"));
        YoutubeVideosFragment fragment = (YoutubeVideosFragment) screen.getFragmentManager().findFragmentById(R.id.activity_content_container);
        // No entity of this app is a video: the list gets two made here, one by id and one by address.
        fragment.onDefaultDataLoaded(Arrays.asList(new Video("Le Langhe", "aBcD123"),
                new Video("Il Roero", "https://www.youtube.com/watch?v=XyZ_987&t=10")), true);
        // The view tree is read only after host.pump, and the list then shows the two injected
        // titles in order.
        host.pump();
        RecyclerView list = find(root(screen), RecyclerView.class);
        assertEquals(Arrays.asList("Le Langhe", "Il Roero"), AppHost.texts(list));

        list.getChildAt(1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The video URL carried a &t=10 parameter, but the started view intent holds only the
        // watch address with v=XyZ_987.
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=XyZ_987"), play.getData());
    }
}

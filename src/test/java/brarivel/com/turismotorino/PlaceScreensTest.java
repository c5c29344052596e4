/*
 * Opens venue and municipality details through ContentItemDetailActivity, built from launch
 * arguments that name a content class and an identifier or alias. The tests check the views of the
 * LocationContentItemDetailFragment that the activity hosts. start builds the activity and waits
 * for that fragment's view. Each test then waits through the AppHost until loaded data reaches the
 * text views and the map. The contact toolbar's actions are checked through the intents they
 * start, and also on a device with no app that can open them.
 */
package brarivel.com.turismotorino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.widget.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brarivel.com.turismotorino.ogl.Comune;
import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.Venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Venue and municipality details, from their entries with the content of the Orchard stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaceScreensTest {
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
    public void venueShowsTodaysHoursAddressContactsAndMarker() throws Exception {
        // 513 opens every day 09:00-19:59, shown rounded up.
        final Activity activity = start(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Venue.class, 513L));
        final View root = fragment(activity).getView();
        // The wait covers both a text view and the map, since the two may be filled at different
        // times.
        host.waitUntil(() -> ((TextView) root.findViewById(R.id.addressTextView)).length() > 0
                && markers(activity).size() > 0);

        assertEquals("dalle 09:00 alle 20:00", ((TextView) root.findViewById(R.id.scheduleTextView)).getText().toString());
        assertEquals("Via Po 12, Torino (TO)", ((TextView) root.findViewById(R.id.addressTextView)).getText().toString());
        // Services are joined one per line.
        assertEquals("Vendita diretta\nLaboratori", ((TextView) root.findViewById(R.id.servicesTextView)).getText().toString());
        assertEquals(Arrays.asList("Cioccolateria Subalpina"), markers(activity));

        Toolbar contacts = (Toolbar) root.findViewById(R.id.contactsToolbar);
        assertEquals(View.VISIBLE, contacts.getVisibility());
        // Each action starts one intent, and getNextStartedActivity takes them off the queue in
        // order, so each assertion reads the intent of the action just above it.
        contacts.getMenu().performIdentifierAction(R.id.action_telephone, 0);
        assertEquals("tel:+39 011 5550513", shadowOf(activity).getNextStartedActivity().getData().toString());
        contacts.getMenu().performIdentifierAction(R.id.action_mail, 0);
        assertEquals("mailto:ordini@subalpina.example", shadowOf(activity).getNextStartedActivity().getData().toString());
        contacts.getMenu().performIdentifierAction(R.id.action_web, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.subalpina.example", web.getData().toString());
    }

    @Test
    public void contactWithNoAppToOpenItKeepsTheVenueOpen() throws Exception {
        final Activity activity = start(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Venue.class, 513L));
        final View root = fragment(activity).getView();
        host.waitUntil(() -> ((TextView) root.findViewById(R.id.addressTextView)).length() > 0
                && markers(activity).size() > 0);
        Toolbar contacts = (Toolbar) root.findViewById(R.id.contactsToolbar);
        // A device with no dialer, mail app or browser.
        shadowOf(host.app).checkActivities(true);
        contacts.getMenu().performIdentifierAction(R.id.action_telephone, 0);
        contacts.getMenu().performIdentifierAction(R.id.action_mail, 0);
        contacts.getMenu().performIdentifierAction(R.id.action_web, 0);
        // None of the three actions leaves a started intent behind and the screen stays open, so
        // the screen absorbs each failure itself.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void municipalityShowsBodyMapAndItsProducts() throws Exception {
        final Activity activity = start(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Comune.class, "comuni/torino"));
        final View root = fragment(activity).getView();
        final TwoWayView products = (TwoWayView) root.findViewById(R.id.products_grid_view);
        // Waits for exactly three product cells and at least one marker before checking either.
        host.waitUntil(() -> products.getChildCount() == 3 && markers(activity).size() > 0);

        assertEquals(Arrays.asList("Torino"), markers(activity));
        WebView body = (WebView) root.findViewById(R.id.content_description_web_view);
        assertEquals(View.VISIBLE, body.getVisibility());
        // The body is loaded with a base URL that ends in the municipality's alias, comuni/torino
        // here.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().baseUrl.endsWith("comuni/torino"));
        List<String> titles = new ArrayList<String>();
        // Titles are read from the adapter, not from child views, so items scrolled out of the
        // grid still count.
        ListRecyclerViewAdapter adapter = (ListRecyclerViewAdapter) products.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++)
            titles.add(((ContentItem) adapter.getItem(i)).getTitlePartTitle());
        assertEquals(Arrays.asList("Toma Piemontese", "Gianduiotto", "Grissino rubatà"), titles);

        // The products came with the municipality, so the detail opens from the database.
        products.getChildAt(1).performClick();
        // Child 1 is the second title above, so the intent must carry that product's identifier,
        // 107, its data class name and doNotCallService set to true.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Prodotti.class.getCanonicalName(), detail.getStringExtra("dataClass"));
        assertEquals(107L, detail.getLongExtra("identifier", 0));
        assertTrue(detail.getBooleanExtra("doNotCallService", false));
    }

    /**
     * Wraps the arguments in ContentItemDetailActivity's launch intent and returns only once the
     * detail fragment exists and has a view, which the tests then read at once.
     */
    private Activity start(Bundle arguments) throws Exception {
        final Activity activity = Robolectric.buildActivity(ContentItemDetailActivity.class,
                ContentItemDetailActivity.newLaunchIntent(host.app, arguments)).setup().get();
        host.waitUntil(() -> fragment(activity) != null && fragment(activity).getView() != null);
        return activity;
    }

    private static LocationContentItemDetailFragment fragment(Activity activity) {
        // The fragment is a platform fragment in activity_content_container; the cast expects a
        // location detail there.
        return (LocationContentItemDetailFragment) activity.getFragmentManager().findFragmentById(R.id.activity_content_container);
    }

    private static List<String> markers(Activity activity) {
        // Collects the titles of all markers on the fragment's map, in the map's order.
        List<String> titles = new ArrayList<String>();
        for (Marker marker : fragment(activity).getMapView().getMap().getMarkers())
            titles.add(marker.getOptions().getTitle());
        return titles;
    }
}

package brarivel.com.turismotorino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarivel.commons.text.DistanceNumberFormat;
import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.commons.widget.SlidingTabLayout;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.ContentItemListMapActivity;
import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.widget.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import brarivel.com.turismotorino.ogl.Event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Event detail, events of a day and around me, from their entries with the content of the
 * Orchard stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventScreensTest {
    /**
     * The date format of the request parameter: 20 December 2026 becomes 20/12/2026, as the picker
     * check expects.
     */
    private static final DateFormat ORCHARD_DATE = new SimpleDateFormat("dd/MM/yyyy");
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
    public void eventDetailShowsHoursAndVenuesOnTheMap() throws Exception {
        final Activity activity = Robolectric.buildActivity(ContentItemDetailActivity.class, ContentItemDetailActivity.newLaunchIntent(host.app,
                OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Event.class, 601L))).setup().get();
        // The fragment is looked up again in each clause, because it and its view appear only
        // after the load. The wait ends once the map has at least one marker.
        host.waitUntil(() -> detailFragment(activity) != null && detailFragment(activity).getView() != null
                && detailFragment(activity).getMapView().getMap().getMarkers().size() > 0);
        View root = detailFragment(activity).getView();

        // Every day 07:00-13:59, the end rounded up.
        assertEquals("dalle 07:00 alle 14:00", ((TextView) root.findViewById(R.id.dateTextView)).getText().toString());
        List<String> markers = new ArrayList<String>();
        for (Marker marker : detailFragment(activity).getMapView().getMap().getMarkers())
            markers.add(marker.getOptions().getTitle());
        assertEquals(Arrays.asList("Piazza della Repubblica"), markers);
        // The map's container must be visible, which is checked on the parent of the map view
        // rather than on the map view itself.
        assertEquals(View.VISIBLE, ((View) detailFragment(activity).getMapView().getParent()).getVisibility());
    }

    @Test
    public void eventsOfADayFollowTheDateBarAndThePicker() throws Exception {
        Intent intent = new DrawerNavigationSource(host.app).getItem(4).getIntent();
        final EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        Date today = new Date();
        host.waitUntil(() -> requested("eventi", ORCHARD_DATE.format(today)) && titles(activity).contains("Mercato di Porta Palazzo"));
        TextView dateBar = (TextView) activity.findViewById(R.id.dateTitleTextView);
        // The date bar uses the default locale's date format, while requests use ORCHARD_DATE, so
        // the same day is written two ways.
        assertEquals(DateFormat.getDateInstance().format(today), dateBar.getText().toString());

        activity.findViewById(R.id.nextDateButton).performClick();
        final Date tomorrow = new Date(today.getTime() + 24 * 3600000L);
        // This is checked with no pump in between, so the date bar must change during the click
        // itself, before any reply arrives.
        assertEquals(DateFormat.getDateInstance().format(tomorrow), dateBar.getText().toString());
        host.waitUntil(() -> requested("eventi", ORCHARD_DATE.format(tomorrow)));

        // A Sunday with the concert in Piazza San Carlo.
        shadowOf(activity).clickMenuItem(R.id.action_select_date);
        // Pumping lets the menu's fragment transaction run, so the picker can be found by its Date
        // tag.
        host.pump();
        DatePickerFragment picker = (DatePickerFragment) activity.getFragmentManager().findFragmentByTag("Date");
        // onDateSet is called directly, with no DatePicker. Calendar.DECEMBER is the zero-based
        // 11, yet the request must carry 12, as in 20/12/2026.
        picker.onDateSet(null, 2026, Calendar.DECEMBER, 20);
        host.waitUntil(() -> requested("eventi", "20/12/2026") && titles(activity).size() == 3);
        List<String> titles = titles(activity);
        // The rows are sorted because their order is not part of the check.
        java.util.Collections.sort(titles);
        assertEquals(Arrays.asList("Concerto in Piazza San Carlo", "Mercato di Porta Palazzo", "Mostra mercato della Reggia"), titles);
    }

    @Test
    public void aroundMeReloadsOnTabAndRadiusWithThePosition() throws Exception {
        final AroundMeActivity activity = aroundMeNearTheMole();
        // The fix is sent with four decimals and the starting radius as dist=5. The later radius
        // steps give dist=1 and dist=50.
        assertTrue(requested("punti-di-interesse-vicini", "lat=45.0703", "lng=7.6869", "dist=5"));
        assertEquals(Arrays.asList("Mole Antonelliana", "Museo Egizio"), titles(activity));
        assertEquals(Arrays.asList("Mole Antonelliana", "Museo Egizio"), markers(activity));

        // Producers tab, then a 1 km radius: only the chocolatier is that near.
        SlidingTabLayout tabs = (SlidingTabLayout) ((android.view.ViewGroup) activity.findViewById(R.id.activity_global_wrapper)).getChildAt(1);
        // Tab index 2 is the producers' list, and index 1, used below, is the events' list.
        tabs.selectTab(2);
        host.waitUntil(() -> titles(activity).size() == 3);
        assertTrue(requested("produttori-vicini", "lat=45.0703", "lng=7.6869", "dist=5"));
        assertEquals(Arrays.asList("Cantina Collina Torinese", "Caseificio Torinese", "Cioccolateria Subalpina"), titles(activity));

        SeekBar radius = (SeekBar) activity.findViewById(R.id.radiusSeekBar);
        radius.setProgress(0);
        // setProgress alone does not reload, so calling onStopTrackingTouch plays the release of a
        // drag. Progress 0 gives the smallest radius: the label shows 1000 metres and the request
        // carries dist=1.
        activity.onStopTrackingTouch(radius);
        assertEquals(DistanceNumberFormat.getInstance(activity).formatDistance(1000),
                ((TextView) activity.findViewById(R.id.radiusDistanceTextView)).getText().toString());
        host.waitUntil(() -> titles(activity).size() == 1);
        assertTrue(requested("produttori-vicini", "lat=45.0703", "lng=7.6869", "dist=1"));
        assertEquals(Arrays.asList("Cioccolateria Subalpina"), markers(activity));

        // The events' rows are cached by path and date: the radius still forces a reload.
        tabs.selectTab(1);
        // The events' tab keeps the 1 km radius picked on the producers' tab.
        host.waitUntil(() -> requested("eventi-vicini", "lat=45.0703", "lng=7.6869", "dist=1"));
        radius.setProgress(radius.getMax());
        // The largest progress gives dist=50.
        activity.onStopTrackingTouch(radius);
        host.waitUntil(() -> requested("eventi-vicini", "lat=45.0703", "lng=7.6869", "dist=50"));
    }

    @Test
    public void aroundMeEventCellWithoutMediaKeepsItsPlaceholder() throws Exception {
        final AroundMeActivity activity = aroundMeNearTheMole();
        SlidingTabLayout tabs = (SlidingTabLayout) ((android.view.ViewGroup) activity.findViewById(R.id.activity_global_wrapper)).getChildAt(1);
        tabs.selectTab(1);
        host.waitUntil(() -> titles(activity).contains("Mercato di Porta Palazzo"));

        // The market (with a picture) and a concert with none, in cells the grid recycles.
        TwoWayView list = activity.getGridFragment().getList();
        ListRecyclerViewAdapter adapter = (ListRecyclerViewAdapter) list.getAdapter();
        // titles reads the adapter in order, so this index is the market's adapter position.
        Event market = (Event) adapter.getItem(titles(activity).indexOf("Mercato di Porta Palazzo"));
        // An event with no media resources: its cell has no image to load and must keep the
        // placeholder.
        Event concert = new Event(699L);
        concert.setName("Concerto in cortile");
        concert.setCategory("Concerto");
        ((OrchardApplication) host.app).getDaoSession().insert(concert);
        adapter.swapList(Arrays.asList(market, concert), true);
        // Invalidating the market's image in Picasso's cache makes its load go to the server
        // instead of being served from memory. So the load is still running when the cell is
        // rebound.
        Picasso.with(host.app).invalidate(market.getMediaResources().get(0).getMediaResource().getMediaUrl());
        RecyclerView.ViewHolder recycled = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(recycled, 0);
        // The same holder is bound to the market and then to the concert, as a recycled cell would
        // be, while the market's image is still loading.
        adapter.onBindViewHolder(recycled, 1);
        final RecyclerView.ViewHolder other = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(other, 0);
        // A second holder bound to the market shows when the market's bitmap has arrived, and the
        // recycled cell is checked only after that.
        host.waitUntil(() -> image(other).getDrawable() instanceof BitmapDrawable);
        Bitmap placeholder = ((BitmapDrawable) image(recycled).getDrawable()).getBitmap();
        // The recycled cell must still show a bitmap other than the market's.
        assertNotSame(((BitmapDrawable) image(other).getDrawable()).getBitmap(), placeholder);
    }

    /** Around me from the drawer, at the Mole, once its first tab lists the two places near it. */
    private AroundMeActivity aroundMeNearTheMole() throws Exception {
        Intent intent = new DrawerNavigationSource(host.app).getItem(1).getIntent();
        final AroundMeActivity activity = Robolectric.buildActivity(AroundMeActivity.class, intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.0703);
        here.setLongitude(7.6869);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        host.waitUntil(() -> titles(activity).size() == 2);
        return activity;
    }

    private static ImageView image(RecyclerView.ViewHolder holder) {
        return (ImageView) holder.itemView.findViewById(R.id.cellImageView);
    }

    private boolean requested(String alias, String... parameters) throws Exception {
        for (String uri : host.server.getRequestUris()) {
            String decoded = URLDecoder.decode(uri, "UTF-8");
            // The alias must be followed by & or end the URI. So eventi does not match
            // displayAlias=eventi-vicini&..., because that text has eventi- where eventi& is
            // needed.
            boolean all = decoded.contains("displayAlias=" + alias + "&") || decoded.endsWith("displayAlias=" + alias);
            for (String parameter : parameters)
                all &= decoded.contains(parameter.contains("=") ? parameter : "=" + parameter);
            // A single URI must hold the alias and every parameter together.
            if (all)
                return true;
        }
        return false;
    }

    private static List<String> titles(ContentItemListMapActivity activity) {
        // Returning an empty list before the grid fragment exists keeps the wait conditions false
        // instead of throwing.
        if (activity.getGridFragment() == null)
            return new ArrayList<String>();
        return AppHost.titles(activity.getGridFragment().getList());
    }

    private static List<String> markers(ContentItemListMapActivity activity) {
        List<String> titles = new ArrayList<String>();
        for (Marker marker : activity.getMapFragment().getMapView().getMap().getMarkers())
            titles.add(marker.getOptions().getTitle());
        return titles;
    }

    private static LocationContentItemDetailFragment detailFragment(Activity activity) {
        // The detail fragment sits in activity_content_container of the framework fragment
        // manager, not the support one.
        return (LocationContentItemDetailFragment) activity.getFragmentManager().findFragmentById(R.id.activity_content_container);
    }
}

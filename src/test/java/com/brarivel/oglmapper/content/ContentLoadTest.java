/*
 * Robolectric tests of loading content through OrchardService into the greenDAO database, and of
 * the messages the service sends back. setUp binds a MessengerAndWorkerServiceConnection whose
 * main-looper handler copies every incoming Message into a shared list. waitForMessage then takes
 * matching messages out of that list. Other tests go through OrchardServiceDataConnection with a
 * Recorder in place of a screen's listener. They tell network loads from cache hits by counting
 * the URIs recorded by host.server. The client is started in setUp and stopped before the host is
 * closed in tearDown.
 */
package com.brarivel.oglmapper.content;

import android.app.Activity;
import android.content.AsyncTaskLoader;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import brarivel.com.turismotorino.AppHost;
import brarivel.com.turismotorino.ogl.DaoSession;
import brarivel.com.turismotorino.ogl.Itinerario;
import brarivel.com.turismotorino.ogl.ItinerarioVenueProduttoribycomune_exp;
import brarivel.com.turismotorino.ogl.ItinerarioVenueProduttoribycomune_expDao;
import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.ProdottiMediaPartGalleryMediaParts;
import brarivel.com.turismotorino.ogl.ProdottiMediaPartGalleryMediaPartsDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Loads through OrchardService into the database, and the service's messages. */
@RunWith(RobolectricTestRunner.class)
public class ContentLoadTest {
    private AppHost host;
    private DaoSession mSession;
    /**
     * CopyOnWriteArrayList lets waitForMessage remove an entry while it iterates, since the loop
     * walks a snapshot of the list.
     */
    private final List<Message> mMessages = new CopyOnWriteArrayList<Message>();
    private MessengerAndWorkerServiceConnection mClient;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        mSession = (DaoSession) ((OrchardApplication) host.app).getDaoSession();
        mClient = new MessengerAndWorkerServiceConnection(host.app, OrchardService.class, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Android recycles a Message once handleMessage returns, so only a copy keeps its
                // what and data for later assertions.
                Message copy = new Message();
                copy.copyFrom(msg);
                mMessages.add(copy);
            }
        });
        mClient.onStart();
    }

    @After
    public void tearDown() {
        mClient.onStop();
        host.close();
    }

    @Test
    public void listAliasStoresItemsJoinRowsAndCacheRowAndPageTwoAppends() throws Exception {
        // A registered client gets the status at once.
        Message status = waitForMessage(OrchardService.Output.MESSAGE_STATUS, null);
        assertEquals("WAITING", status.getData().getString("ApiStatus"));
        assertEquals("ACCEPTED", status.getData().getString("PrivacyStatus"));

        // Page 1 with a page size of 6. The cache row then holds exactly the six ids 101, 102,
        // 104, 105, 107, 108, as asserted below.
        OrchardService.startServiceToLoad(host.app, "prodotti-in-evidenza", 6, 1, null, null, null, false);
        Message done = waitForMessage(OrchardService.Output.MESSAGE_LOADING_COMPLETED, "prodotti-in-evidenza");
        assertTrue(done.getData().getBoolean("Success"));
        // A load by alias reports a List type as its result class, while a load by id reports the
        // entity class (see the next test).
        assertTrue(List.class.isAssignableFrom(Class.forName(done.getData().getString("ResultClass"))));

        // Clearing the session drops entities already held in memory, so the loads that follow
        // read the stored rows.
        mSession.clear();
        assertEquals("Toma Piemontese", mSession.getProdottiDao().load(101L).getTitlePartTitle());
        List<ProdottiMediaPartGalleryMediaParts> gallery = mSession.getProdottiMediaPartGalleryMediaPartsDao().queryBuilder()
                .where(ProdottiMediaPartGalleryMediaPartsDao.Properties.ProdottiRefId.eq(101L))
                .orderAsc(ProdottiMediaPartGalleryMediaPartsDao.Properties.SortOrder).list();
        // Both gallery join rows are kept with their positions: media 911 at sort order 0 and 912
        // at 1.
        assertEquals(2, gallery.size());
        assertEquals(Arrays.asList(911L, 912L), Arrays.asList(gallery.get(0).getMediaPartRefId(), gallery.get(1).getMediaPartRefId()));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(gallery.get(0).getSortOrder(), gallery.get(1).getSortOrder()));
        assertEquals(Arrays.asList(101L, 102L, 104L, 105L, 107L, 108L), cachedIds("prodotti-in-evidenza"));

        // Page 2 appends 109 and 110 to the same single cache row instead of adding a second row;
        // cachedIds asserts that exactly one row exists.
        OrchardService.startServiceToLoad(host.app, "prodotti-in-evidenza", 6, 2, null, null, null, false);
        waitForMessage(OrchardService.Output.MESSAGE_LOADING_COMPLETED, "prodotti-in-evidenza");
        assertEquals(Arrays.asList(101L, 102L, 104L, 105L, 107L, 108L, 109L, 110L), cachedIds("prodotti-in-evidenza"));
    }

    @Test
    public void loadByIdStoresTheItemAndARepeatWithinTenSecondsIsSkipped() throws Exception {
        OrchardService.startServiceToLoad(host.app, 302L, null, false);
        Message done = waitForMessage(OrchardService.Output.MESSAGE_LOADING_COMPLETED, 302L);
        assertTrue(done.getData().getBoolean("Success"));
        assertEquals(Itinerario.class.getName(), done.getData().getString("ResultClass"));

        mSession.clear();
        assertEquals("percorsi/langhe-roero", mSession.getItinerarioDao().load(302L).getAutoroutePartDisplayAlias());
        List<Long> producers = new ArrayList<Long>();
        // Join rows are read in SortOrder, which gives 515, 516, 514; sorting by venue id would
        // not give this order.
        for (ItinerarioVenueProduttoribycomune_exp join : mSession.getItinerarioVenueProduttoribycomune_expDao().queryBuilder()
                .where(ItinerarioVenueProduttoribycomune_expDao.Properties.ItinerarioRefId.eq(302L))
                .orderAsc(ItinerarioVenueProduttoribycomune_expDao.Properties.SortOrder).list())
            producers.add(join.getVenueRefId());
        assertEquals(Arrays.asList(515L, 516L, 514L), producers);

        // The same load again is skipped; a later one on the same worker thread fences it.
        OrchardService.startServiceToLoad(host.app, 302L, null, false);
        OrchardService.startServiceToLoad(host.app, 301L, null, false);
        waitForMessage(OrchardService.Output.MESSAGE_LOADING_COMPLETED, 301L);
        // Across the first load and the repeat, exactly one request carried contentid=302.
        int asked = 0;
        for (String uri : host.server.getRequestUris())
            if (uri.contains("contentid=302"))
                asked++;
        assertEquals(1, asked);
    }

    @Test
    public void dataConnectionShowsTheListThenServesItFromTheCache() throws Exception {
        Recorder first = connect("categorie-prodotti/vini");
        host.waitUntil(() -> first.loaded != null && !first.loaded.isEmpty());
        assertEquals(Arrays.asList("Barbera d'Asti", "Barolo", "Freisa di Chieri"), first.titles());
        // Request count after the first connection, used to show that the second connection reads
        // only from the cache.
        int requests = host.server.getRequestUris().size();

        Recorder second = connect("categorie-prodotti/vini");
        host.waitUntil(() -> second.loaded != null);
        assertEquals(first.titles(), second.titles());
        // The second listener is told the cache is valid, and no new request was made.
        assertTrue(second.cacheValid);
        assertEquals(requests, host.server.getRequestUris().size());
    }

    @Test
    public void aScreenThatSuppliesItsOwnLoaderGetsTheList() throws Exception {
        // Overrides the Recorder's null loader so that this screen's own loader runs.
        Recorder screen = new Recorder() {
            @Override
            public Loader<LazyList> onCreateDefaultDataLoader(final WhereCondition where, final AbstractDao dao, Bundle args) {
                return new AsyncTaskLoader<LazyList>(host.app) {
                    @Override
                    protected void onStartLoading() {
                        // AsyncTaskLoader does nothing on start by default, so without forceLoad
                        // this loader would never deliver.
                        forceLoad();
                    }

                    @Override
                    public LazyList loadInBackground() {
                        return dao.queryBuilder().where(where).build().listLazy();
                    }
                };
            }
        };
        connect("categorie-prodotti/vini", screen);
        host.waitUntil(() -> screen.loaded != null && !screen.loaded.isEmpty());
        assertEquals(Arrays.asList("Barbera d'Asti", "Barolo", "Freisa di Chieri"), screen.titles());
    }

    @Test
    public void unknownAliasReachesTheScreensFailureCallback() throws Exception {
        Recorder screen = connect("non-esiste");
        host.waitUntil(() -> screen.failure != null);
        assertEquals("Alias sconosciuto: non-esiste", screen.failure);
        // The failure also arrives as a completion message, with Success set to false.
        Message done = waitForMessage(OrchardService.Output.MESSAGE_LOADING_COMPLETED, "non-esiste");
        assertTrue(!done.getData().getBoolean("Success"));
    }

    /**
     * Builds the cache key from the alias with an empty parameter map, and requires exactly one
     * cache row for it.
     */
    private List<Long> cachedIds(String alias) {
        String key = ((OrchardApplication) host.app).getCacheManager().getCacheKey(alias, new HashMap<String, String>());
        mSession.clear();
        List rows = RequestsCache.getCacheDao(host.app, mSession).queryBuilder()
                .where(RequestsCache.createDisplayNameFilterCondition(host.app, mSession, key)).list();
        assertEquals(1, rows.size());
        return Arrays.asList(((RequestsCache) rows.get(0)).getIDs());
    }

    /** Waits for the first message of that code (and request parameter, when given) not yet taken. */
    private Message waitForMessage(final int what, final Object parameter) throws Exception {
        // One-element array, because the lambda can only capture effectively final locals.
        final Message[] found = new Message[1];
        host.waitUntil(() -> {
            for (Message message : mMessages)
                if (message.what == what && (parameter == null || parameter.equals(message.getData().get("Parameter")))) {
                    found[0] = message;
                    // Removing the match means two completions for the same alias are consumed one
                    // after another, as in the first test.
                    mMessages.remove(message);
                    return true;
                }
            return false;
        });
        return found[0];
    }

    private Recorder connect(String path) {
        return connect(path, new Recorder());
    }

    private Recorder connect(String path, Recorder recorder) {
        // Each connection gets its own throwaway activity, so the two connections in the cache
        // test share only the database session.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrchardServiceDataConnection connection = new OrchardServiceDataConnection(activity, mSession, recorder);
        // onStart runs before onCreate, matching the order used in setUp for the service client.
        connection.onStart();
        connection.onCreate(null, OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(Prodotti.class, path));
        return recorder;
    }

    /** A screen's side of a data connection. */
    private static class Recorder implements OrchardServiceDataConnection.DataListener {
        /**
         * volatile, so the wait condition sees values written by the listener callbacks.
         */
        volatile List loaded;
        volatile boolean cacheValid;
        volatile String failure;

        @Override
        public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao, Bundle args) {
            // Returning null supplies no loader of its own.
            return null;
        }

        @Override
        public void onDefaultDataLoaded(List data, boolean cacheValid) {
            this.cacheValid = cacheValid;
            // Copied, so later reads do not rely on the list the connection passed in.
            loaded = new ArrayList(data);
        }

        @Override
        public void onDefaultDataReset() {
        }

        @Override
        public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {
            failure = errorMessage;
        }

        List<String> titles() {
            List<String> titles = new ArrayList<String>();
            for (Object item : loaded)
                titles.add(((Prodotti) item).getTitlePartTitle());
            // Sorted, so comparisons do not depend on load order; the vini data set gives Barbera
            // d'Asti, Barolo, Freisa di Chieri.
            Collections.sort(titles);
            return titles;
        }
    }
}

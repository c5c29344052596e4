/*
 * Sets the app up at startup. It opens the local database and keeps one DAO session, maps each
 * content class to the fragment that shows its details, installs the custom cache manager, and
 * picks a map pin drawable per class. Database setup runs inside onCreate, so getDaoSession only
 * has a session to return after that.
 */
package brarivel.com.turismotorino;

import android.database.sqlite.SQLiteDatabase;

import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;
import com.brarivel.oglmapper.app.OrchardApplication;

import de.greenrobot.dao.AbstractDaoSession;

import brarivel.com.turismotorino.ogl.BlogPost;
import brarivel.com.turismotorino.ogl.Comune;
import brarivel.com.turismotorino.ogl.DaoMaster;
import brarivel.com.turismotorino.ogl.DaoSession;
import brarivel.com.turismotorino.ogl.Event;
import brarivel.com.turismotorino.ogl.InfoPage;
import brarivel.com.turismotorino.ogl.Prodotti;
import brarivel.com.turismotorino.ogl.Venue;

public class TurimoApplication extends OrchardApplication {
    /**
     * Request parameter key for an event's begin date; TurismoCacheManager appends its value to
     * event cache keys so each date is cached on its own.
     */
    public static final String ORCHARD_ARG_BEGIN_DATE = "datainizio";
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before the registrations and managers below, so the session that getDaoSession
        // returns exists from here on.
        setupDatabase();

        registerDetailFragment(BlogPost.class, NewsFragment.class);
        registerDetailFragment(Venue.class, VenueDetailFragment.class);
        registerDetailFragment(Prodotti.class, ProductDetailFragment.class);
        registerDetailFragment(InfoPage.class, LocationContentItemDetailFragment.class);
        registerDetailFragment(Event.class, EventDetailsFragment.class);
        registerDetailFragment(Comune.class, MunicipalityDetailsFragment.class);

        setCacheManager(new TurismoCacheManager(this));

        // Setup default icon that will be used through the entire app
        ClassDrawableMarkerOptionsManager markerOptionsManager;
        // Venue gets the same drawable as the constructor's one; EventVenueWrapper shares the
        // event pin with Event.
        markerOptionsManager = new ClassDrawableMarkerOptionsManager(R.drawable.producers_pin);
        markerOptionsManager.setResourceForClass(R.drawable.producers_pin, Venue.class);
        markerOptionsManager.setResourceForClass(R.drawable.event_pin, Event.class);
        markerOptionsManager.setResourceForClass(R.drawable.event_pin, EventMapFragment.EventVenueWrapper.class);
        markerOptionsManager.setResourceForClass(R.drawable.comune_pin, Comune.class);
        setMarkerOptionsManager(markerOptionsManager);
    }

    private void setupDatabase() {
        // greenDAO's DevOpenHelper creates the database named orchard-db if needed, and on a
        // schema version change it drops and recreates all tables, losing stored rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "orchard-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster daoMaster = new DaoMaster(db);

        daoSession = daoMaster.newSession();
    }

    @Override
    public AbstractDaoSession getDaoSession() {
        // Null if called before onCreate has run setupDatabase.
        return daoSession;
    }
}

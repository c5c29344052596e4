/*
 * Persists the link rows that attach venues to an itinerary, each with a sort position, in
 * ITINERARIO_VENUE_POIBY_COMUNI_ISTAT_EXP through greenDAO's AbstractDao. The base class calls
 * bindValues to write fields into statements, and calls readKey and readEntity to turn cursor rows
 * back into entities. updateKeyAfterInsert copies the new row id into the entity, and attachEntity
 * gives each entity this session so its lazy relation getters can load targets. The two _query
 * methods return all link rows for one itinerary, ordered by SORT_ORDER, or for one venue, each
 * from a query built once and cached.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "ITINERARIO_VENUE_POIBY_COMUNI_ISTAT_EXP".
*/
public class ItinerarioVenuePoibyComuniIstat_expDao extends AbstractDao<ItinerarioVenuePoibyComuniIstat_exp, Long> {

    /**
     * Repeated as a literal inside createTable and dropTable, so a rename has to change all three
     * places.
     */
    public static final String TABLENAME = "ITINERARIO_VENUE_POIBY_COMUNI_ISTAT_EXP";

    /**
     * Properties of entity ItinerarioVenuePoibyComuniIstat_exp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its cursor offset in readEntity; the bind index in
         * bindValues is that ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ItinerarioRefId = new Property(2, Long.class, "ItinerarioRefId", false, "ITINERARIO_REF_ID");
        public final static Property VenueRefId = new Property(3, Long.class, "VenueRefId", false, "VENUE_REF_ID");
    };

    /**
     * Forwarded to every attached entity. Without it ItinerarioVenuePoibyComuniIstat_exp cannot
     * resolve getItinerario or getVenue, and its delete, update and refresh throw.
     */
    private DaoSession daoSession;

    /**
     * Cached after the first _queryItinerario_PoibyComuniIstat_exp call and shared by all threads.
     * Each call uses a per-thread copy.
     */
    private Query<ItinerarioVenuePoibyComuniIstat_exp> itinerario_PoibyComuniIstat_expQuery;
    private Query<ItinerarioVenuePoibyComuniIstat_exp> venue_ItinerarioVenuePoibyComuniIstat_expListQuery;

    public ItinerarioVenuePoibyComuniIstat_expDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The only constructor that records a session. The one-argument form leaves daoSession null,
     * and attached entities are then detached in effect.
     */
    public ItinerarioVenuePoibyComuniIstat_expDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call is harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so inserting with it
        // unbound lets SQLite pick the id.
        db.execSQL("CREATE TABLE " + constraint + "'ITINERARIO_VENUE_POIBY_COMUNI_ISTAT_EXP' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'ITINERARIO_REF_ID' INTEGER," + // 2: ItinerarioRefId
                "'VENUE_REF_ID' INTEGER);"); // 3: VenueRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITINERARIO_VENUE_POIBY_COMUNI_ISTAT_EXP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItinerarioVenuePoibyComuniIstat_exp entity) {
        // Needed because the statement is reused between rows: a null field is skipped, and only a
        // cleared slot reads as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SortOrder is an Integer but is widened and bound with bindLong, since
            // SQLiteStatement has only long binds for integers.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ItinerarioRefId = entity.getItinerarioRefId();
        if (ItinerarioRefId != null) {
            stmt.bindLong(3, ItinerarioRefId);
        }
 
        Long VenueRefId = entity.getVenueRefId();
        if (VenueRefId != null) {
            stmt.bindLong(4, VenueRefId);
        }
    }

    /**
     * Besides the base-class attach step, hands the session to the entity, which also derives its
     * own DAO from it for delete, update and refresh.
     */
    @Override
    protected void attachEntity(ItinerarioVenuePoibyComuniIstat_exp entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItinerarioVenuePoibyComuniIstat_exp readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null, not 0, because of the isNull checks. For a row (3, 1, 20,
        // NULL) this yields id 3, SortOrder 1, ItinerarioRefId 20 and VenueRefId null.
        ItinerarioVenuePoibyComuniIstat_exp entity = new ItinerarioVenuePoibyComuniIstat_exp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ItinerarioRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // VenueRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItinerarioVenuePoibyComuniIstat_exp entity, int offset) {
        // Overwrites all four fields of an existing instance using the same offsets as the
        // constructor form. The cached relation keys inside the entity are left alone, and any
        // that no longer match cause a reload on the next get.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItinerarioRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVenueRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItinerarioVenuePoibyComuniIstat_exp entity, long rowId) {
        // Stores SQLite's row id, which is _id here, so the entity learns the id generated for it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItinerarioVenuePoibyComuniIstat_exp entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class to change instances in place, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }
    
    /** Internal query to resolve the "poibyComuniIstat_exp" to-many relationship of Itinerario. */
    public List<ItinerarioVenuePoibyComuniIstat_exp> _queryItinerario_PoibyComuniIstat_exp(Long ItinerarioRefId) {
        // Synchronizing on the DAO ensures that only one thread builds and stores the shared
        // query.
        synchronized (this) {
            if (itinerario_PoibyComuniIstat_expQuery == null) {
                QueryBuilder<ItinerarioVenuePoibyComuniIstat_exp> queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for parameter 0, replaced with
                // ItinerarioRefId on each call. Ascending SORT_ORDER lists rows whose SORT_ORDER
                // is NULL first.
                queryBuilder.where(Properties.ItinerarioRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                itinerario_PoibyComuniIstat_expQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the query, so setting parameter 0 here cannot
        // overwrite another thread's value mid-call.
        Query<ItinerarioVenuePoibyComuniIstat_exp> query = itinerario_PoibyComuniIstat_expQuery.forCurrentThread();
        query.setParameter(0, ItinerarioRefId);
        return query.list();
    }

    /** Internal query to resolve the "itinerarioVenuePoibyComuniIstat_expList" to-many relationship of Venue. */
    public List<ItinerarioVenuePoibyComuniIstat_exp> _queryVenue_ItinerarioVenuePoibyComuniIstat_expList(Long VenueRefId) {
        synchronized (this) {
            // Same lazy build as the itinerary query, but unordered, so the list order depends on
            // SQLite.
            if (venue_ItinerarioVenuePoibyComuniIstat_expListQuery == null) {
                QueryBuilder<ItinerarioVenuePoibyComuniIstat_exp> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.VenueRefId.eq(null));
                venue_ItinerarioVenuePoibyComuniIstat_expListQuery = queryBuilder.build();
            }
        }
        Query<ItinerarioVenuePoibyComuniIstat_exp> query = venue_ItinerarioVenuePoibyComuniIstat_expListQuery.forCurrentThread();
        // Fills the single placeholder from eq(null) with the venue's id before running the query.
        query.setParameter(0, VenueRefId);
        return query.list();
    }

}

/*
 * Maps EventEventVenueEventVenues objects to rows of EVENT_EVENT_VENUE_EVENT_VENUES. Each row
 * pairs an event id with an event-venue id and a sort position. AbstractDao calls bindValues for
 * inserts and updates and readKey and readEntity when reading cursor rows. It calls
 * updateKeyAfterInsert once SQLite has assigned a rowid. attachEntity gives each entity this DAO's
 * session so its lazy getters and delete, update and refresh work. Two cached queries return the
 * link rows for one event, sorted by SORT_ORDER, or for one event venue.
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
 * DAO for table "EVENT_EVENT_VENUE_EVENT_VENUES".
*/
public class EventEventVenueEventVenuesDao extends AbstractDao<EventEventVenueEventVenues, Long> {

    public static final String TABLENAME = "EVENT_EVENT_VENUE_EVENT_VENUES";

    /**
     * Properties of entity EventEventVenueEventVenues.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 to 3 gives both the cursor offset in readEntity and, plus one, the bind index
         * in bindValues; EventVenueRefId, ordinal 3, is bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property EventRefId = new Property(2, Long.class, "EventRefId", false, "EVENT_REF_ID");
        public final static Property EventVenueRefId = new Property(3, Long.class, "EventVenueRefId", false, "EVENT_VENUE_REF_ID");
    };

    /**
     * Null if the one-argument constructor was used, in which case attached entities get no
     * session and stay detached.
     */
    private DaoSession daoSession;

    /**
     * Built on first use inside synchronized (this) and reused for every later call.
     */
    private Query<EventEventVenueEventVenues> event_EventVenuesQuery;
    private Query<EventEventVenueEventVenues> eventVenue_EventEventVenueEventVenuesListQuery;

    public EventEventVenueEventVenuesDao(DaoConfig config) {
        super(config);
    }
    
    public EventEventVenueEventVenuesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true, so the call does nothing on an
        // existing table. The INTEGER PRIMARY KEY id becomes the rowid, which SQLite fills when
        // the id is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EVENT_EVENT_VENUE_EVENT_VENUES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'EVENT_REF_ID' INTEGER," + // 2: EventRefId
                "'EVENT_VENUE_REF_ID' INTEGER);"); // 3: EventVenueRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT_EVENT_VENUE_EVENT_VENUES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventEventVenueEventVenues entity) {
        // Skipped null fields must end up NULL rather than carrying a value from the statement's
        // last use, so all bindings are cleared first.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is bound as a long and read back with getInt in readEntity.
            stmt.bindLong(2, SortOrder);
        }
 
        Long EventRefId = entity.getEventRefId();
        if (EventRefId != null) {
            stmt.bindLong(3, EventRefId);
        }
 
        Long EventVenueRefId = entity.getEventVenueRefId();
        if (EventVenueRefId != null) {
            stmt.bindLong(4, EventVenueRefId);
        }
    }

    @Override
    protected void attachEntity(EventEventVenueEventVenues entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, then gives it the session so the
        // relation getters can reach the other DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventEventVenueEventVenues readEntity(Cursor cursor, int offset) {
        EventEventVenueEventVenues entity = new EventEventVenueEventVenues( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // EventRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // EventVenueRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventEventVenueEventVenues entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEventVenueRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventEventVenueEventVenues entity, long rowId) {
        // Stores the rowid SQLite assigned in the entity, so after inserting a row with a null id
        // the object knows its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventEventVenueEventVenues entity) {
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
        return true;
    }
    
    /** Internal query to resolve the "eventVenues" to-many relationship of Event. */
    public List<EventEventVenueEventVenues> _queryEvent_EventVenues(Long EventRefId) {
        synchronized (this) {
            if (event_EventVenuesQuery == null) {
                QueryBuilder<EventEventVenueEventVenues> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0; the event id passed in is
                // put there by setParameter below.
                queryBuilder.where(Properties.EventRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                event_EventVenuesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread, so concurrent callers can
        // each set their own parameter.
        Query<EventEventVenueEventVenues> query = event_EventVenuesQuery.forCurrentThread();
        query.setParameter(0, EventRefId);
        return query.list();
    }

    /** Internal query to resolve the "eventEventVenueEventVenuesList" to-many relationship of EventVenue. */
    public List<EventEventVenueEventVenues> _queryEventVenue_EventEventVenueEventVenuesList(Long EventVenueRefId) {
        synchronized (this) {
            if (eventVenue_EventEventVenueEventVenuesListQuery == null) {
                QueryBuilder<EventEventVenueEventVenues> queryBuilder = queryBuilder();
                // No ordering is applied here, unlike the event-side query, so the order of the
                // rows is whatever SQLite returns.
                queryBuilder.where(Properties.EventVenueRefId.eq(null));
                eventVenue_EventEventVenueEventVenuesListQuery = queryBuilder.build();
            }
        }
        Query<EventEventVenueEventVenues> query = eventVenue_EventEventVenueEventVenuesListQuery.forCurrentThread();
        query.setParameter(0, EventVenueRefId);
        return query.list();
    }

}

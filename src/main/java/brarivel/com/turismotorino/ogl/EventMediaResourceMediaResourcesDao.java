/*
 * Maps EventMediaResourceMediaResources objects to rows of EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES.
 * Each row links an event id to a media-resource id, with a sort position. AbstractDao uses
 * bindValues to fill insert and update statements, readKey and readEntity to turn cursor rows into
 * objects, and updateKeyAfterInsert to record the rowid SQLite assigned. attachEntity hands each
 * entity the session, which its relation getters and active calls rely on. Two queries, built once
 * and reused, return the links for one event, ordered by SORT_ORDER, or for one media resource.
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
 * DAO for table "EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES".
*/
public class EventMediaResourceMediaResourcesDao extends AbstractDao<EventMediaResourceMediaResources, Long> {

    public static final String TABLENAME = "EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES";

    /**
     * Properties of entity EventMediaResourceMediaResources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset used in readEntity and one less than the bind index in
         * bindValues; MediaResourceRefId, ordinal 3, is bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property EventRefId = new Property(2, Long.class, "EventRefId", false, "EVENT_REF_ID");
        public final static Property MediaResourceRefId = new Property(3, Long.class, "MediaResourceRefId", false, "MEDIA_RESOURCE_REF_ID");
    };

    /**
     * Remains null with the one-argument constructor, so entities attached by this DAO receive no
     * session.
     */
    private DaoSession daoSession;

    /**
     * Lazily built inside synchronized (this) on first use; later calls reuse the same built
     * query.
     */
    private Query<EventMediaResourceMediaResources> event_MediaResourcesQuery;
    private Query<EventMediaResourceMediaResources> mediaResource_EventMediaResourceMediaResourcesListQuery;

    public EventMediaResourceMediaResourcesDao(DaoConfig config) {
        super(config);
    }
    
    public EventMediaResourceMediaResourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true adds IF NOT EXISTS, so the call leaves an existing table alone. The id
        // column, an INTEGER PRIMARY KEY, is the rowid, so SQLite assigns it when it is inserted
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'EVENT_REF_ID' INTEGER," + // 2: EventRefId
                "'MEDIA_RESOURCE_REF_ID' INTEGER);"); // 3: MediaResourceRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventMediaResourceMediaResources entity) {
        // Fields that are null are never bound below, so clearing first ensures they reach SQLite
        // as NULL rather than as a value left from the statement's last use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long for binding and read back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long EventRefId = entity.getEventRefId();
        if (EventRefId != null) {
            stmt.bindLong(3, EventRefId);
        }
 
        Long MediaResourceRefId = entity.getMediaResourceRefId();
        if (MediaResourceRefId != null) {
            stmt.bindLong(4, MediaResourceRefId);
        }
    }

    @Override
    protected void attachEntity(EventMediaResourceMediaResources entity) {
        super.attachEntity(entity);
        // The base class registers the entity first; then the entity gets the session its getters
        // and delete, update and refresh depend on.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventMediaResourceMediaResources readEntity(Cursor cursor, int offset) {
        EventMediaResourceMediaResources entity = new EventMediaResourceMediaResources( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // EventRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaResourceRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventMediaResourceMediaResources entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaResourceRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventMediaResourceMediaResources entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so a row inserted without an id holds
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventMediaResourceMediaResources entity) {
        // A null entity gives back a null key rather than failing.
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
    
    /** Internal query to resolve the "mediaResources" to-many relationship of Event. */
    public List<EventMediaResourceMediaResources> _queryEvent_MediaResources(Long EventRefId) {
        synchronized (this) {
            if (event_MediaResourcesQuery == null) {
                QueryBuilder<EventMediaResourceMediaResources> queryBuilder = queryBuilder();
                // The null given to eq is a placeholder for parameter 0, which setParameter
                // replaces with the requested event id on each call.
                queryBuilder.where(Properties.EventRefId.eq(null));
                // Orders the event's media links by their stored sort position, smallest first;
                // rows whose SORT_ORDER is NULL sort before all others in SQLite.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                event_MediaResourcesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance of the cached query, so setting the parameter does not
        // affect another thread's call.
        Query<EventMediaResourceMediaResources> query = event_MediaResourcesQuery.forCurrentThread();
        query.setParameter(0, EventRefId);
        return query.list();
    }

    /** Internal query to resolve the "eventMediaResourceMediaResourcesList" to-many relationship of MediaResource. */
    public List<EventMediaResourceMediaResources> _queryMediaResource_EventMediaResourceMediaResourcesList(Long MediaResourceRefId) {
        synchronized (this) {
            if (mediaResource_EventMediaResourceMediaResourcesListQuery == null) {
                QueryBuilder<EventMediaResourceMediaResources> queryBuilder = queryBuilder();
                // No ordering is added for the media-resource side, so these rows come back in the
                // order SQLite returns them.
                queryBuilder.where(Properties.MediaResourceRefId.eq(null));
                mediaResource_EventMediaResourceMediaResourcesListQuery = queryBuilder.build();
            }
        }
        Query<EventMediaResourceMediaResources> query = mediaResource_EventMediaResourceMediaResourcesListQuery.forCurrentThread();
        query.setParameter(0, MediaResourceRefId);
        return query.list();
    }

}

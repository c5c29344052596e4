/*
 * Converts VenueMediaResourceMediaResources entities to and from rows of one four-column table
 * through greenDAO. The static methods create and drop the table. bindValues writes an entity into
 * a prepared statement by position, and the two readEntity methods rebuild one from a cursor,
 * starting at a given column offset. Two queries are built on first use and then reused: one
 * returns the rows of one venue ordered by SORT_ORDER, the other returns the rows of one media
 * resource. Entities attached through this DAO receive the session kept by the two-argument
 * constructor.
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
 * DAO for table "VENUE_MEDIA_RESOURCE_MEDIA_RESOURCES".
*/
public class VenueMediaResourceMediaResourcesDao extends AbstractDao<VenueMediaResourceMediaResources, Long> {

    public static final String TABLENAME = "VENUE_MEDIA_RESOURCE_MEDIA_RESOURCES";

    /**
     * Properties of entity VenueMediaResourceMediaResources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's index within the cursor, and one less than its bind
         * position in bindValues. The true flag marks "_id" as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property VenueRefId = new Property(2, Long.class, "VenueRefId", false, "VENUE_REF_ID");
        public final static Property MediaResourceRefId = new Property(3, Long.class, "MediaResourceRefId", false, "MEDIA_RESOURCE_REF_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Both cached queries are created once under the DAO's lock and shared by all threads. Each
     * call works on a per-thread copy of the query.
     */
    private Query<VenueMediaResourceMediaResources> venue_MediaResourcesQuery;
    private Query<VenueMediaResourceMediaResources> mediaResource_VenueMediaResourceMediaResourcesListQuery;

    public VenueMediaResourceMediaResourcesDao(DaoConfig config) {
        super(config);
    }
    
    public VenueMediaResourceMediaResourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on a database that already has it does
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind positions 1 to 4
        // used in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'VENUE_MEDIA_RESOURCE_MEDIA_RESOURCES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'VENUE_REF_ID' INTEGER," + // 2: VenueRefId
                "'MEDIA_RESOURCE_REF_ID' INTEGER);"); // 3: MediaResourceRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VENUE_MEDIA_RESOURCE_MEDIA_RESOURCES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VenueMediaResourceMediaResources entity) {
        // The statement is reused across inserts, so without this a null field would keep the
        // previous entity's value at the position that the null checks below skip. A cleared slot
        // binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, and SQLite then assigns a new rowid to the INTEGER PRIMARY KEY
            // column. updateKeyAfterInsert copies that rowid back to the entity.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long VenueRefId = entity.getVenueRefId();
        if (VenueRefId != null) {
            stmt.bindLong(3, VenueRefId);
        }
 
        Long MediaResourceRefId = entity.getMediaResourceRefId();
        if (MediaResourceRefId != null) {
            stmt.bindLong(4, MediaResourceRefId);
        }
    }

    @Override
    protected void attachEntity(VenueMediaResourceMediaResources entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the same reader work when this entity's columns start later in a wider
        // cursor, for example at column 5 of a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VenueMediaResourceMediaResources readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null, because getLong and getInt would return 0
        // for it.
        VenueMediaResourceMediaResources entity = new VenueMediaResourceMediaResources( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // VenueRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaResourceRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VenueMediaResourceMediaResources entity, int offset) {
        // Performs the same column-to-field mapping, but overwrites the fields of an existing
        // entity instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVenueRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaResourceRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VenueMediaResourceMediaResources entity, long rowId) {
        // The returned rowId equals _id, because a column declared INTEGER PRIMARY KEY is SQLite's
        // rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VenueMediaResourceMediaResources entity) {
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
    
    /** Internal query to resolve the "mediaResources" to-many relationship of Venue. */
    public List<VenueMediaResourceMediaResources> _queryVenue_MediaResources(Long VenueRefId) {
        synchronized (this) {
            if (venue_MediaResourcesQuery == null) {
                QueryBuilder<VenueMediaResourceMediaResources> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. Each call fills that parameter with the
                // venue id through setParameter.
                queryBuilder.where(Properties.VenueRefId.eq(null));
                // The Mapper's writeList stores each element's array index as SortOrder, so a
                // venue's rows come back in the order of the downloaded array.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                venue_MediaResourcesQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets setParameter and list run without racing against other threads
        // that use the shared query.
        Query<VenueMediaResourceMediaResources> query = venue_MediaResourcesQuery.forCurrentThread();
        query.setParameter(0, VenueRefId);
        return query.list();
    }

    /** Internal query to resolve the "venueMediaResourceMediaResourcesList" to-many relationship of MediaResource. */
    public List<VenueMediaResourceMediaResources> _queryMediaResource_VenueMediaResourceMediaResourcesList(Long MediaResourceRefId) {
        synchronized (this) {
            if (mediaResource_VenueMediaResourceMediaResourcesListQuery == null) {
                QueryBuilder<VenueMediaResourceMediaResources> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MediaResourceRefId.eq(null));
                // No ordering is applied here, so rows come back in whatever order SQLite returns
                // them.
                mediaResource_VenueMediaResourceMediaResourcesListQuery = queryBuilder.build();
            }
        }
        Query<VenueMediaResourceMediaResources> query = mediaResource_VenueMediaResourceMediaResourcesListQuery.forCurrentThread();
        query.setParameter(0, MediaResourceRefId);
        return query.list();
    }

}

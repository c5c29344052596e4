/*
 * Stores and loads the rows that link a map part to a media part, with a sort order, in a SQLite
 * table through greenDAO's AbstractDao. createTable fixes the column positions. The Properties
 * ordinals, the bind indexes in bindValues and the cursor offsets in both readEntity methods all
 * follow those positions, so a column added or moved must be changed in all four places. Two
 * cached queries serve the to-many relations: by MAP_PART_REF_ID, ordered by SORT_ORDER, and by
 * MEDIA_PART_REF_ID, unordered. Both queries are built lazily under the DAO's lock and then
 * reused.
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
 * DAO for table "MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS".
*/
public class MapPartMediaPartMapSourceFileMediaPartsDao extends AbstractDao<MapPartMediaPartMapSourceFileMediaParts, Long> {

    /**
     * The same literal name is written out again in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS";

    /**
     * Properties of entity MapPartMediaPartMapSourceFileMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are column positions: readEntity reads ordinal n at offset + n, and
         * bindValues binds it at SQLite index n + 1, for example SortOrder at ordinal 1 is bound
         * at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property MapPartRefId = new Property(2, Long.class, "MapPartRefId", false, "MAP_PART_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity hands null to every loaded entity.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once on first use, then reused with a fresh parameter on each call.
     */
    private Query<MapPartMediaPartMapSourceFileMediaParts> mapPart_MapSourceFileMediaPartsQuery;
    private Query<MapPartMediaPartMapSourceFileMediaParts> mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery;

    public MapPartMediaPartMapSourceFileMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public MapPartMediaPartMapSourceFileMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table is not
        // an error; with false, SQLite rejects the duplicate CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'MAP_PART_REF_ID' INTEGER," + // 2: MapPartRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MAP_PART_MEDIA_PART_MAP_SOURCE_FILE_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MapPartMediaPartMapSourceFileMediaParts entity) {
        // The compiled statement is reused across entities, so bindings are cleared first;
        // otherwise a null field would keep the previous entity's value instead of being stored as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so SQLite stores NULL into the INTEGER PRIMARY KEY
            // and assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long because SQLiteStatement binds all integers
            // as long.
            stmt.bindLong(2, SortOrder);
        }
 
        Long MapPartRefId = entity.getMapPartRefId();
        if (MapPartRefId != null) {
            stmt.bindLong(3, MapPartRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(MapPartMediaPartMapSourceFileMediaParts entity) {
        super.attachEntity(entity);
        // Gives the loaded entity the session it needs to resolve its own relations and to update
        // or delete itself.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start later in a joined row; the key is always the
        // first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MapPartMediaPartMapSourceFileMediaParts readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes Java null rather than a
        // primitive default.
        MapPartMediaPartMapSourceFileMediaParts entity = new MapPartMediaPartMapSourceFileMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // MapPartRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MapPartMediaPartMapSourceFileMediaParts entity, int offset) {
        // Refills an existing entity in place from the same column positions as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMapPartRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MapPartMediaPartMapSourceFileMediaParts entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so a later update or delete finds
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MapPartMediaPartMapSourceFileMediaParts entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh on these rows.
        return true;
    }
    
    /** Internal query to resolve the "mapSourceFileMediaParts" to-many relationship of MapPart. */
    public List<MapPartMediaPartMapSourceFileMediaParts> _queryMapPart_MapSourceFileMediaParts(Long MapPartRefId) {
        // The lock on this DAO stops two threads from both building the query at the same moment;
        // after the build, only the null check runs under it.
        synchronized (this) {
            if (mapPart_MapSourceFileMediaPartsQuery == null) {
                QueryBuilder<MapPartMediaPartMapSourceFileMediaParts> queryBuilder = queryBuilder();
                // The null is a placeholder; setParameter(0, ...) below supplies the real id on
                // each call.
                queryBuilder.where(Properties.MapPartRefId.eq(null));
                // The raw ORDER BY uses the SQL column name, so it must match the name in
                // createTable.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                mapPart_MapSourceFileMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter here cannot
        // change a query running on another thread.
        Query<MapPartMediaPartMapSourceFileMediaParts> query = mapPart_MapSourceFileMediaPartsQuery.forCurrentThread();
        query.setParameter(0, MapPartRefId);
        // For example, MapPartRefId 5 returns every row with MAP_PART_REF_ID 5, sorted by
        // SORT_ORDER ascending.
        return query.list();
    }

    /** Internal query to resolve the "mapPartMediaPartMapSourceFileMediaPartsList" to-many relationship of MediaPart. */
    public List<MapPartMediaPartMapSourceFileMediaParts> _queryMediaPart_MapPartMediaPartMapSourceFileMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery == null) {
                QueryBuilder<MapPartMediaPartMapSourceFileMediaParts> queryBuilder = queryBuilder();
                // No ordering is added here, so SQLite decides the order of the returned rows.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<MapPartMediaPartMapSourceFileMediaParts> query = mediaPart_MapPartMediaPartMapSourceFileMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}

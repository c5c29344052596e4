/*
 * Stores the link rows that tie an itinerary to gallery media parts, each with a sort position, in
 * the SQLite table ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS, using greenDAO's AbstractDao. The
 * base class runs insert, load, update and delete and calls back into this class. bindValues
 * writes an entity into a prepared statement, readKey and the two readEntity methods read a cursor
 * row back, and updateKeyAfterInsert stores the new row id. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets must stay
 * aligned. Each _query method builds one cached query on first use and reuses it with a fresh
 * parameter on every call.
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
 * DAO for table "ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class ItinerarioMediaPartGalleryMediaPartsDao extends AbstractDao<ItinerarioMediaPartGalleryMediaParts, Long> {

    /**
     * Must match the name quoted in createTable and dropTable, which repeat it as string literals
     * instead of using this constant.
     */
    public static final String TABLENAME = "ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity ItinerarioMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Each ordinal equals the cursor offset used in
         * readEntity and is one less than the index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ItinerarioRefId = new Property(2, Long.class, "ItinerarioRefId", false, "ITINERARIO_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Kept here as well as in the base class so that attachEntity can hand it to every entity it
     * attaches.
     */
    private DaoSession daoSession;

    /**
     * Built lazily under the DAO's lock by _queryItinerario_GalleryMediaParts and reused for every
     * later call.
     */
    private Query<ItinerarioMediaPartGalleryMediaParts> itinerario_GalleryMediaPartsQuery;
    private Query<ItinerarioMediaPartGalleryMediaParts> mediaPart_ItinerarioMediaPartGalleryMediaPartsListQuery;

    public ItinerarioMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Only this constructor keeps a session. With the one-argument constructor daoSession stays
     * null, so attachEntity passes null to the entities.
     */
    public ItinerarioMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and generates a value when it
        // is left NULL on insert. The two ref columns are plain INTEGERs with no foreign key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "'ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'ITINERARIO_REF_ID' INTEGER," + // 2: ItinerarioRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItinerarioMediaPartGalleryMediaParts entity) {
        // The statement is reused from row to row and a null field is never bound. Clearing first
        // makes that parameter read as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer is widened to long because SQLiteStatement has no int bind method.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ItinerarioRefId = entity.getItinerarioRefId();
        if (ItinerarioRefId != null) {
            stmt.bindLong(3, ItinerarioRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    /**
     * Runs when the base class attaches an entity. The extra step gives the entity this session so
     * that its relation getters and active-entity methods can work.
     */
    @Override
    protected void attachEntity(ItinerarioMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain select, larger
        // when they follow another entity's columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItinerarioMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull because getLong and getInt return 0 for NULL. A row
        // (5, NULL, 10, 7) yields id 5, SortOrder null, ItinerarioRefId 10 and MediaPartRefId 7,
        // not SortOrder 0.
        ItinerarioMediaPartGalleryMediaParts entity = new ItinerarioMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ItinerarioRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItinerarioMediaPartGalleryMediaParts entity, int offset) {
        // Refills an existing instance in place, using the same column-to-field mapping as the
        // constructor form. Every field is overwritten, and NULL columns set their field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItinerarioRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItinerarioMediaPartGalleryMediaParts entity, long rowId) {
        // rowId equals _id because that column is the INTEGER PRIMARY KEY. An entity inserted with
        // a null id receives the generated value here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItinerarioMediaPartGalleryMediaParts entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that instances may be changed through their setters.
        // updateKeyAfterInsert and the in-place readEntity depend on that.
        return true;
    }
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of Itinerario. */
    public List<ItinerarioMediaPartGalleryMediaParts> _queryItinerario_GalleryMediaParts(Long ItinerarioRefId) {
        // The lock only makes sure the shared query is built once. The per-call parameter is set
        // outside the lock, on a per-thread copy.
        synchronized (this) {
            if (itinerario_GalleryMediaPartsQuery == null) {
                QueryBuilder<ItinerarioMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // eq(null) only creates the placeholder for parameter 0; setParameter below
                // supplies the real ref id. In ascending order SQLite puts rows with a NULL
                // SORT_ORDER before the numbered ones.
                queryBuilder.where(Properties.ItinerarioRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                itinerario_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so concurrent callers can
        // set different parameters without overwriting each other.
        Query<ItinerarioMediaPartGalleryMediaParts> query = itinerario_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, ItinerarioRefId);
        return query.list();
    }

    /** Internal query to resolve the "itinerarioMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<ItinerarioMediaPartGalleryMediaParts> _queryMediaPart_ItinerarioMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        // Built the same lazy way as the itinerary query, but with no ORDER BY, so the rows come
        // back in whatever order SQLite returns.
        synchronized (this) {
            if (mediaPart_ItinerarioMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<ItinerarioMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_ItinerarioMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<ItinerarioMediaPartGalleryMediaParts> query = mediaPart_ItinerarioMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}

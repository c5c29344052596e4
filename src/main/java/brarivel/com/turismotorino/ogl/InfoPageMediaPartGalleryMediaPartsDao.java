/*
 * Maps rows of INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS to and from entity objects for greenDAO.
 * Each row links an info page reference to a media part reference and holds a sort position.
 * Static methods create and drop the table. bindValues writes an entity into an insert or update
 * statement, and readKey and the readEntity methods rebuild it from a cursor using the same column
 * order. Entities this DAO attaches receive the session so they can resolve their relations. Two
 * queries are built lazily and cached: one lists the link rows of an info page by sort position,
 * the other those of a media part.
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
 * DAO for table "INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class InfoPageMediaPartGalleryMediaPartsDao extends AbstractDao<InfoPageMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity InfoPageMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position in the cursor, counted from the read offset.
         * Each ordinal plus one is the column's bind index in bindValues. Only Id is flagged as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property InfoPageRefId = new Property(2, Long.class, "InfoPageRefId", false, "INFO_PAGE_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, so attached entities get a null session.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared by all callers. Each call takes a thread-bound copy
     * before setting the id parameter.
     */
    private Query<InfoPageMediaPartGalleryMediaParts> infoPage_GalleryMediaPartsQuery;
    private Query<InfoPageMediaPartGalleryMediaParts> mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery;

    public InfoPageMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public InfoPageMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert with a null
        // id lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "'INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'INFO_PAGE_REF_ID' INTEGER," + // 2: InfoPageRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INFO_PAGE_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InfoPageMediaPartGalleryMediaParts entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below is therefore
        // stored as NULL, instead of keeping a value bound for an earlier entity on the reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long InfoPageRefId = entity.getInfoPageRefId();
        if (InfoPageRefId != null) {
            stmt.bindLong(3, InfoPageRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(InfoPageMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so that its relation getters and its delete, update and
        // refresh calls can reach the DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoPageMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward. With offset 4, the id comes from column 4 and
        // MediaPartRefId from column 7. Every NULL column becomes a null field.
        InfoPageMediaPartGalleryMediaParts entity = new InfoPageMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // InfoPageRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoPageMediaPartGalleryMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInfoPageRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InfoPageMediaPartGalleryMediaParts entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity. For example, an entity inserted
        // with a null id that landed in row 12 now has id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoPageMediaPartGalleryMediaParts entity) {
        // A null entity yields a null key instead of failing.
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
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of InfoPage. */
    public List<InfoPageMediaPartGalleryMediaParts> _queryInfoPage_GalleryMediaParts(Long InfoPageRefId) {
        synchronized (this) {
            // The check and the build run under the DAO's own lock, so concurrent first callers
            // build the query only once.
            if (infoPage_GalleryMediaPartsQuery == null) {
                QueryBuilder<InfoPageMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real id is set on each call below.
                queryBuilder.where(Properties.InfoPageRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                infoPage_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's copy of the query, so setting the parameter does
        // not disturb other threads using the cached query.
        Query<InfoPageMediaPartGalleryMediaParts> query = infoPage_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, InfoPageRefId);
        return query.list();
    }

    /** Internal query to resolve the "infoPageMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<InfoPageMediaPartGalleryMediaParts> _queryMediaPart_InfoPageMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<InfoPageMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // No ordering is added here, unlike the info-page query, so rows come back in
                // whatever order SQLite returns them.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<InfoPageMediaPartGalleryMediaParts> query = mediaPart_InfoPageMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}

/*
 * Stores rows that join a Comune reference id to a MediaPart reference id with a sort order. It
 * answers two to-many lookups over them: the gallery entries of one Comune in SORT_ORDER order,
 * and every entry pointing at one MediaPart. Each lookup lazily builds one query template under
 * the DAO's lock and keeps it in a field. On each call it binds the requested id into a per-thread
 * copy before listing results. Table creation, statement binding and cursor reading follow the
 * fixed column order id, SORT_ORDER, COMUNE_REF_ID, MEDIA_PART_REF_ID.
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
 * DAO for table "COMUNE_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class ComuneMediaPartGalleryMediaPartsDao extends AbstractDao<ComuneMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "COMUNE_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity ComuneMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ComuneRefId = new Property(2, Long.class, "ComuneRefId", false, "COMUNE_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Cached templates, null until the matching _query method first runs; once built they are
     * reused and never rebuilt.
     */
    private Query<ComuneMediaPartGalleryMediaParts> comune_GalleryMediaPartsQuery;
    private Query<ComuneMediaPartGalleryMediaParts> mediaPart_ComuneMediaPartGalleryMediaPartsListQuery;

    public ComuneMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public ComuneMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COMUNE_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'COMUNE_REF_ID' INTEGER," + // 2: ComuneRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMUNE_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ComuneMediaPartGalleryMediaParts entity) {
        // Null values are left unbound rather than bound as NULL, so old bindings must be cleared
        // for a null sort order or reference id to be stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A present id is written to _id, while a null one is left for SQLite to assign on
            // insert.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long ComuneRefId = entity.getComuneRefId();
        if (ComuneRefId != null) {
            stmt.bindLong(3, ComuneRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(ComuneMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ComuneMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity whose four columns start partway through a cursor;
        // with offset 0 they are columns 0 to 3.
        ComuneMediaPartGalleryMediaParts entity = new ComuneMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ComuneRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ComuneMediaPartGalleryMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setComuneRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ComuneMediaPartGalleryMediaParts entity, long rowId) {
        // Copies the row id SQLite assigned, for example 12, into the entity and returns 12 as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ComuneMediaPartGalleryMediaParts entity) {
        // A null entity returns a null key rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class that these rows may be changed and written back.
        return true;
    }
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of Comune. */
    public List<ComuneMediaPartGalleryMediaParts> _queryComune_GalleryMediaParts(Long ComuneRefId) {
        // Locked so that two threads which both find the field null do not each build and store a
        // query.
        synchronized (this) {
            if (comune_GalleryMediaPartsQuery == null) {
                QueryBuilder<ComuneMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // Built with a null placeholder for parameter 0, which setParameter replaces with
                // the requested Comune id on each call.
                queryBuilder.where(Properties.ComuneRefId.eq(null));
                // Orders by the raw column name, so it must match the name used in createTable.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                comune_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance from the template, so concurrent callers can set
        // different ids without interfering.
        Query<ComuneMediaPartGalleryMediaParts> query = comune_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, ComuneRefId);
        return query.list();
    }

    /** Internal query to resolve the "comuneMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<ComuneMediaPartGalleryMediaParts> _queryMediaPart_ComuneMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_ComuneMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<ComuneMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // This lookup adds no ordering, so the order of the returned rows is left to
                // SQLite.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_ComuneMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<ComuneMediaPartGalleryMediaParts> query = mediaPart_ComuneMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}

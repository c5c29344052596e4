/*
 * Maps rows of a four-column link table to entities through greenDAO's AbstractDao; each row joins
 * a Prodotti reference to a MediaPart reference and carries a sort order. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * the readEntity and readKey methods rebuild entities from a cursor. Both sides share the column
 * order declared in Properties. Every entity the framework attaches receives this DAO's session.
 * Two cached queries return link rows for one product (ordered by SORT_ORDER) or for one media
 * part.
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
 * DAO for table "PRODOTTI_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class ProdottiMediaPartGalleryMediaPartsDao extends AbstractDao<ProdottiMediaPartGalleryMediaParts, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL, since those strings
     * repeat it instead of using this constant.
     */
    public static final String TABLENAME = "PRODOTTI_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity ProdottiMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is a column position: readEntity reads it at offset plus the ordinal and
         * bindValues binds it at the ordinal plus one, so the order here, in createTable, and in
         * those methods must stay aligned. Only Id is flagged as the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ProdottiRefId = new Property(2, Long.class, "ProdottiRefId", false, "PRODOTTI_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Kept only so attachEntity can pass it to each entity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use under the DAO lock and reused afterwards, so the query is compiled
     * once per DAO instance.
     */
    private Query<ProdottiMediaPartGalleryMediaParts> prodotti_GalleryMediaPartsQuery;
    private Query<ProdottiMediaPartGalleryMediaParts> mediaPart_ProdottiMediaPartGalleryMediaPartsListQuery;

    /**
     * Leaves daoSession null, so entities attached through this instance get no session for
     * resolving relations.
     */
    public ProdottiMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public ProdottiMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting with a null id lets
        // SQLite pick the key that updateKeyAfterInsert copies back. The two reference columns are
        // plain INTEGER with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "'PRODOTTI_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'PRODOTTI_REF_ID' INTEGER," + // 2: ProdottiRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODOTTI_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProdottiMediaPartGalleryMediaParts entity) {
        // The statement is reused between entities and null fields are skipped below, so clearing
        // first makes a skipped slot bind NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, hence 1 for ordinal 0; a null id stays NULL, which lets
            // SQLite assign the rowid.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer is widened to long because SQLiteStatement binds integers only as long.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ProdottiRefId = entity.getProdottiRefId();
        if (ProdottiRefId != null) {
            stmt.bindLong(3, ProdottiRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(ProdottiMediaPartGalleryMediaParts entity) {
        super.attachEntity(entity);
        // Runs after the superclass has registered the entity, giving it this DAO's session so its
        // relation getters can load related rows.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row in which this table's columns start after
        // another table's columns, as in joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdottiMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first because Cursor getters cannot return null for a NULL
        // value.
        ProdottiMediaPartGalleryMediaParts entity = new ProdottiMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ProdottiRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdottiMediaPartGalleryMediaParts entity, int offset) {
        // Overwrites an existing instance in place, which keeps the same object identity when a
        // row is reloaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProdottiRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProdottiMediaPartGalleryMediaParts entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as rowid 42 sets the
        // entity's id to 42 and returns 42 as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProdottiMediaPartGalleryMediaParts entity) {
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
        // Returning true allows the framework to run updates on these entities.
        return true;
    }
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of Prodotti. */
    public List<ProdottiMediaPartGalleryMediaParts> _queryProdotti_GalleryMediaParts(Long ProdottiRefId) {
        // Locking on the DAO stops two threads from building and assigning the cached query at the
        // same time.
        synchronized (this) {
            if (prodotti_GalleryMediaPartsQuery == null) {
                QueryBuilder<ProdottiMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder for parameter 0, which setParameter
                // fills on every call.
                queryBuilder.where(Properties.ProdottiRefId.eq(null));
                // Raw SQL that names the column directly, so renaming SORT_ORDER in createTable
                // requires changing this string too.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                prodotti_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot
        // interfere with a call running on another thread.
        Query<ProdottiMediaPartGalleryMediaParts> query = prodotti_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, ProdottiRefId);
        return query.list();
    }

    /** Internal query to resolve the "prodottiMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<ProdottiMediaPartGalleryMediaParts> _queryMediaPart_ProdottiMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_ProdottiMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<ProdottiMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // No ordering is added here, so rows come back in whatever order SQLite returns
                // them.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_ProdottiMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<ProdottiMediaPartGalleryMediaParts> query = mediaPart_ProdottiMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        // list() runs the query and loads every matching row into a new list.
        return query.list();
    }

}

/*
 * Maps TermPartMediaPartIconMediaParts entities to a four-column SQLite link table that pairs a
 * term-part reference with a media-part reference under a sort order, on top of greenDAO's
 * AbstractDao. The static createTable and dropTable manage the schema. The base class drives
 * bindValues on writes, readKey and readEntity on reads, and attachEntity to hand each entity the
 * DaoSession. The two _query methods serve the to-many relations from either side: each builds its
 * parameterized query once under the DAO's lock, then binds the reference id on a per-thread copy
 * and lists the matching rows.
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
 * DAO for table "TERM_PART_MEDIA_PART_ICON_MEDIA_PARTS".
*/
public class TermPartMediaPartIconMediaPartsDao extends AbstractDao<TermPartMediaPartIconMediaParts, Long> {

    public static final String TABLENAME = "TERM_PART_MEDIA_PART_ICON_MEDIA_PARTS";

    /**
     * Properties of entity TermPartMediaPartIconMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions. createTable, the readEntity and readKey
         * offsets and the bindValues indices (ordinal plus one) all depend on them, so a change
         * must be made in every one of those places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property TermPartRefId = new Property(2, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on to the entity.
     */
    private DaoSession daoSession;

    /**
     * Query templates built lazily, one per relation side, and created under synchronized(this) in
     * the methods that use them.
     */
    private Query<TermPartMediaPartIconMediaParts> termPart_IconMediaPartsQuery;
    private Query<TermPartMediaPartIconMediaParts> mediaPart_TermPartMediaPartIconMediaPartsListQuery;

    public TermPartMediaPartIconMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public TermPartMediaPartIconMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TERM_PART_MEDIA_PART_ICON_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'TERM_PART_REF_ID' INTEGER," + // 2: TermPartRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TERM_PART_MEDIA_PART_ICON_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TermPartMediaPartIconMediaParts entity) {
        // The statement is reused between rows, and a null field skips its bind, so clearing first
        // makes that slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, so column ordinal n binds at n+1; a null id leaves _id
            // unbound and SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(3, TermPartRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    /**
     * Runs the base-class attach, then gives the entity this DAO's session so it can resolve its
     * own relations.
     */
    @Override
    protected void attachEntity(TermPartMediaPartIconMediaParts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read
        // relative to it rather than from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TermPartMediaPartIconMediaParts readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first so that SQL NULL becomes a Java null rather than being
        // read through getLong or getInt.
        TermPartMediaPartIconMediaParts entity = new TermPartMediaPartIconMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // TermPartRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TermPartMediaPartIconMediaParts entity, int offset) {
        // Same column mapping as the constructor form, but it fills an existing instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTermPartRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TermPartMediaPartIconMediaParts entity, long rowId) {
        // The SQLite row id becomes the entity's id, so an entity inserted with a null id carries
        // its generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TermPartMediaPartIconMediaParts entity) {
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
    
    /** Internal query to resolve the "iconMediaParts" to-many relationship of TermPart. */
    public List<TermPartMediaPartIconMediaParts> _queryTermPart_IconMediaParts(Long TermPartRefId) {
        // The lock only guards the one-time build, so two threads never both create the template;
        // running needs no lock because forCurrentThread gives each thread its own copy.
        synchronized (this) {
            if (termPart_IconMediaPartsQuery == null) {
                QueryBuilder<TermPartMediaPartIconMediaParts> queryBuilder = queryBuilder();
                // eq(null) declares query parameter 0 on TERM_PART_REF_ID; each call sets it to
                // the caller's id through setParameter before listing.
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                // Rows for a term part come back in ascending SORT_ORDER; the media-part query
                // below has no ordering.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                termPart_IconMediaPartsQuery = queryBuilder.build();
            }
        }
        Query<TermPartMediaPartIconMediaParts> query = termPart_IconMediaPartsQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        return query.list();
    }

    /** Internal query to resolve the "termPartMediaPartIconMediaPartsList" to-many relationship of MediaPart. */
    public List<TermPartMediaPartIconMediaParts> _queryMediaPart_TermPartMediaPartIconMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_TermPartMediaPartIconMediaPartsListQuery == null) {
                QueryBuilder<TermPartMediaPartIconMediaParts> queryBuilder = queryBuilder();
                // Same lazy pattern keyed on MEDIA_PART_REF_ID, and its results come in whatever
                // order SQLite returns them.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_TermPartMediaPartIconMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<TermPartMediaPartIconMediaParts> query = mediaPart_TermPartMediaPartIconMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}

/*
 * Stores ProdottiComuneComunicorrelatiContentItems rows through greenDAO's AbstractDao; each row
 * pairs a Prodotti id with a Comune id and carries a SortOrder. Entities pass to the database
 * through bindValues and come back through readKey and the two readEntity methods. All of these
 * use the four column positions fixed by Properties and createTable. The two _query methods answer
 * the relation from the Prodotti side, sorted by SORT_ORDER, and from the Comune side, unsorted.
 * Each query is built once under the DAO's lock, cached in a field, and rebound with a new id on a
 * per-thread copy for every call.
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
 * DAO for table "PRODOTTI_COMUNE_COMUNICORRELATI_CONTENT_ITEMS".
*/
public class ProdottiComuneComunicorrelatiContentItemsDao extends AbstractDao<ProdottiComuneComunicorrelatiContentItems, Long> {

    public static final String TABLENAME = "PRODOTTI_COMUNE_COMUNICORRELATI_CONTENT_ITEMS";

    /**
     * Properties of entity ProdottiComuneComunicorrelatiContentItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Positions 0 to 3 here are the cursor offsets used by the read methods; bindValues uses
         * the same positions plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ProdottiRefId = new Property(2, Long.class, "ProdottiRefId", false, "PRODOTTI_REF_ID");
        public final static Property ComuneRefId = new Property(3, Long.class, "ComuneRefId", false, "COMUNE_REF_ID");
    };

    /**
     * Left null by the one-argument constructor; attachEntity hands the held value to each entity.
     */
    private DaoSession daoSession;

    /**
     * Lazily built, shared queries; the Prodotti-side one sorts by SORT_ORDER and the Comune-side
     * one does not.
     */
    private Query<ProdottiComuneComunicorrelatiContentItems> prodotti_ComunicorrelatiContentItemsQuery;
    private Query<ProdottiComuneComunicorrelatiContentItems> comune_ProdottiComuneComunicorrelatiContentItemsListQuery;

    public ProdottiComuneComunicorrelatiContentItemsDao(DaoConfig config) {
        super(config);
    }
    
    public ProdottiComuneComunicorrelatiContentItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both reference columns are untyped links at the SQL level: no REFERENCES clause, so
        // SQLite accepts any integer or NULL there.
        db.execSQL("CREATE TABLE " + constraint + "'PRODOTTI_COMUNE_COMUNICORRELATI_CONTENT_ITEMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'PRODOTTI_REF_ID' INTEGER," + // 2: ProdottiRefId
                "'COMUNE_REF_ID' INTEGER);"); // 3: ComuneRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODOTTI_COMUNE_COMUNICORRELATI_CONTENT_ITEMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProdottiComuneComunicorrelatiContentItems entity) {
        // Without clearing, a field that is null on this entity would reuse whatever the reused
        // statement held from the previous one; after clearing it is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long for binding and is read back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ProdottiRefId = entity.getProdottiRefId();
        if (ProdottiRefId != null) {
            stmt.bindLong(3, ProdottiRefId);
        }
 
        Long ComuneRefId = entity.getComuneRefId();
        if (ComuneRefId != null) {
            // ComuneRefId is ordinal 3, so it binds to parameter 4; a value of 42 is stored there
            // and later read from offset + 3.
            stmt.bindLong(4, ComuneRefId);
        }
    }

    @Override
    protected void attachEntity(ProdottiComuneComunicorrelatiContentItems entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 0, so the id can be taken from a row that begins partway
        // into a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdottiComuneComunicorrelatiContentItems readEntity(Cursor cursor, int offset) {
        // Produces a fresh entity from four consecutive columns; a NULL column gives a null field
        // rather than 0.
        ProdottiComuneComunicorrelatiContentItems entity = new ProdottiComuneComunicorrelatiContentItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ProdottiRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ComuneRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdottiComuneComunicorrelatiContentItems entity, int offset) {
        // Refreshes the given instance instead of creating one, overwriting every field, with NULL
        // columns becoming nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProdottiRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setComuneRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProdottiComuneComunicorrelatiContentItems entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id now holds the
        // key of its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProdottiComuneComunicorrelatiContentItems entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the DAO refresh existing instances in place through the setter-based
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "comunicorrelatiContentItems" to-many relationship of Prodotti. */
    public List<ProdottiComuneComunicorrelatiContentItems> _queryProdotti_ComunicorrelatiContentItems(Long ProdottiRefId) {
        // The synchronized check ensures the query is compiled and cached only once per DAO, even
        // under concurrent first calls.
        synchronized (this) {
            if (prodotti_ComunicorrelatiContentItemsQuery == null) {
                QueryBuilder<ProdottiComuneComunicorrelatiContentItems> queryBuilder = queryBuilder();
                // The null value is only a placeholder for parameter 0, which setParameter fills
                // with the caller's id each time.
                queryBuilder.where(Properties.ProdottiRefId.eq(null));
                // Orders the related items by ascending SORT_ORDER; for example, items with sort
                // orders 3, 1, 2 come back as 1, 2, 3.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                prodotti_ComunicorrelatiContentItemsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps this call's parameter from clashing with another thread
        // running the same cached query.
        Query<ProdottiComuneComunicorrelatiContentItems> query = prodotti_ComunicorrelatiContentItemsQuery.forCurrentThread();
        query.setParameter(0, ProdottiRefId);
        return query.list();
    }

    /** Internal query to resolve the "prodottiComuneComunicorrelatiContentItemsList" to-many relationship of Comune. */
    public List<ProdottiComuneComunicorrelatiContentItems> _queryComune_ProdottiComuneComunicorrelatiContentItemsList(Long ComuneRefId) {
        synchronized (this) {
            if (comune_ProdottiComuneComunicorrelatiContentItemsListQuery == null) {
                QueryBuilder<ProdottiComuneComunicorrelatiContentItems> queryBuilder = queryBuilder();
                // No ordering is added on the Comune side, so result order is whatever SQLite
                // produces.
                queryBuilder.where(Properties.ComuneRefId.eq(null));
                comune_ProdottiComuneComunicorrelatiContentItemsListQuery = queryBuilder.build();
            }
        }
        Query<ProdottiComuneComunicorrelatiContentItems> query = comune_ProdottiComuneComunicorrelatiContentItemsListQuery.forCurrentThread();
        query.setParameter(0, ComuneRefId);
        return query.list();
    }

}

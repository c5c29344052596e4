/*
 * Maps rows of a four-column link table that pairs a Prodotti reference with a TermPart reference
 * and a sort order, using greenDAO's AbstractDao. The static createTable and dropTable methods
 * manage the schema, while bindValues and the readEntity and readKey methods move values between
 * entities and SQL statements or cursor rows. All of them use the column order declared in
 * Properties. Entities attached by the framework receive this DAO's session, and two lazily built
 * queries list the link rows for one product (sorted by SORT_ORDER) or for one term part.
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
 * DAO for table "PRODOTTI_TERM_PART_CATEGORIA_TERMS".
*/
public class ProdottiTermPartCategoriaTermsDao extends AbstractDao<ProdottiTermPartCategoriaTerms, Long> {

    /**
     * The same name is written literally into the createTable and dropTable SQL, so a change must
     * be made in all three places.
     */
    public static final String TABLENAME = "PRODOTTI_TERM_PART_CATEGORIA_TERMS";

    /**
     * Properties of entity ProdottiTermPartCategoriaTerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are column positions shared by readEntity (offset plus ordinal) and bindValues
         * (ordinal plus one). Id is the only primary-key property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ProdottiRefId = new Property(2, Long.class, "ProdottiRefId", false, "PRODOTTI_REF_ID");
        public final static Property TermPartRefId = new Property(3, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
    };

    /**
     * Set only by the two-argument constructor and passed on by attachEntity; otherwise it is
     * null.
     */
    private DaoSession daoSession;

    /**
     * Cached after its first build inside the synchronized block, so later calls skip building the
     * query.
     */
    private Query<ProdottiTermPartCategoriaTerms> prodotti_CategoriaTermsQuery;
    private Query<ProdottiTermPartCategoriaTerms> termPart_ProdottiTermPartCategoriaTermsListQuery;

    /**
     * Without a session, attached entities receive null and cannot resolve their relations.
     */
    public ProdottiTermPartCategoriaTermsDao(DaoConfig config) {
        super(config);
    }
    
    public ProdottiTermPartCategoriaTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id INTEGER PRIMARY KEY column aliases the rowid, so a row inserted with a null id
        // receives a generated key. PRODOTTI_REF_ID and TERM_PART_REF_ID carry no foreign-key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "'PRODOTTI_TERM_PART_CATEGORIA_TERMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'PRODOTTI_REF_ID' INTEGER," + // 2: ProdottiRefId
                "'TERM_PART_REF_ID' INTEGER);"); // 3: TermPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODOTTI_TERM_PART_CATEGORIA_TERMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProdottiTermPartCategoriaTerms entity) {
        // Because null fields are skipped below, clearing the previous bindings is what makes a
        // missing value bind as NULL on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes start at 1, one past the property ordinal.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SortOrder is bound through bindLong, widening the Integer.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ProdottiRefId = entity.getProdottiRefId();
        if (ProdottiRefId != null) {
            stmt.bindLong(3, ProdottiRefId);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(4, TermPartRefId);
        }
    }

    @Override
    protected void attachEntity(ProdottiTermPartCategoriaTerms entity) {
        super.attachEntity(entity);
        // Called after the superclass bookkeeping so the entity has a session before any relation
        // on it is resolved.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns, which start at offset inside the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdottiTermPartCategoriaTerms readEntity(Cursor cursor, int offset) {
        // Each value is null-checked because getInt and getLong cannot represent a NULL column.
        ProdottiTermPartCategoriaTerms entity = new ProdottiTermPartCategoriaTerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ProdottiRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TermPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdottiTermPartCategoriaTerms entity, int offset) {
        // Fills a caller-supplied instance instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProdottiRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTermPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProdottiTermPartCategoriaTerms entity, long rowId) {
        // Example: a row inserted with a null id that lands at rowid 7 leaves the entity with id
        // 7, and 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProdottiTermPartCategoriaTerms entity) {
        // A null entity returns a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks these entities as updatable by the framework.
        return true;
    }
    
    /** Internal query to resolve the "categoriaTerms" to-many relationship of Prodotti. */
    public List<ProdottiTermPartCategoriaTerms> _queryProdotti_CategoriaTerms(Long ProdottiRefId) {
        // The lock ensures only one thread builds and stores the cached query.
        synchronized (this) {
            if (prodotti_CategoriaTermsQuery == null) {
                QueryBuilder<ProdottiTermPartCategoriaTerms> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call supplies the real value through
                // setParameter.
                queryBuilder.where(Properties.ProdottiRefId.eq(null));
                // The column name is written out in raw SQL here, independent of the Properties
                // constant.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                prodotti_CategoriaTermsQuery = queryBuilder.build();
            }
        }
        // Taking a per-thread copy keeps this call's parameter separate from concurrent callers.
        Query<ProdottiTermPartCategoriaTerms> query = prodotti_CategoriaTermsQuery.forCurrentThread();
        query.setParameter(0, ProdottiRefId);
        return query.list();
    }

    /** Internal query to resolve the "prodottiTermPartCategoriaTermsList" to-many relationship of TermPart. */
    public List<ProdottiTermPartCategoriaTerms> _queryTermPart_ProdottiTermPartCategoriaTermsList(Long TermPartRefId) {
        synchronized (this) {
            if (termPart_ProdottiTermPartCategoriaTermsListQuery == null) {
                QueryBuilder<ProdottiTermPartCategoriaTerms> queryBuilder = queryBuilder();
                // Unlike the product-side query, no ORDER BY is set, so result order is not
                // controlled here.
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                termPart_ProdottiTermPartCategoriaTermsListQuery = queryBuilder.build();
            }
        }
        Query<ProdottiTermPartCategoriaTerms> query = termPart_ProdottiTermPartCategoriaTermsListQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        // Executes the query and returns all matching rows as a fully loaded list.
        return query.list();
    }

}

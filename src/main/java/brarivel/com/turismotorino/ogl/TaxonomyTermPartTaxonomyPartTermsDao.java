/*
 * Reads and writes rows of TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS for greenDAO's AbstractDao;
 * these are link rows holding an id, a sort order, a taxonomy id and a term-part id. bindValues
 * fills the prepared insert or update statement, readKey and the two readEntity methods rebuild
 * entities from cursor rows, and updateKeyAfterInsert writes the assigned row id back.
 * _queryTaxonomy_TaxonomyPartTerms and _queryTermPart_TaxonomyTermPartTaxonomyPartTermsList return
 * the link rows for one taxonomy or one term part. Each builds its query once, keeps it in a field
 * and runs a per-thread copy.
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
 * DAO for table "TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS".
*/
public class TaxonomyTermPartTaxonomyPartTermsDao extends AbstractDao<TaxonomyTermPartTaxonomyPartTerms, Long> {

    public static final String TABLENAME = "TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS";

    /**
     * Properties of entity TaxonomyTermPartTaxonomyPartTerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position in statements and cursors; only Id is
         * flagged as the primary key, in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property TaxonomyRefId = new Property(2, Long.class, "TaxonomyRefId", false, "TAXONOMY_REF_ID");
        public final static Property TermPartRefId = new Property(3, Long.class, "TermPartRefId", false, "TERM_PART_REF_ID");
    };

    /**
     * Passed to entities in attachEntity. It is null if the one-argument constructor built this
     * DAO.
     */
    private DaoSession daoSession;

    /**
     * Both queries start null, are filled on first use inside synchronized (this), and are reused
     * by later calls.
     */
    private Query<TaxonomyTermPartTaxonomyPartTerms> taxonomy_TaxonomyPartTermsQuery;
    private Query<TaxonomyTermPartTaxonomyPartTerms> termPart_TaxonomyTermPartTaxonomyPartTermsListQuery;

    public TaxonomyTermPartTaxonomyPartTermsDao(DaoConfig config) {
        super(config);
    }
    
    public TaxonomyTermPartTaxonomyPartTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table makes execSQL throw. As INTEGER PRIMARY KEY, _id is SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "'TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'TAXONOMY_REF_ID' INTEGER," + // 2: TaxonomyRefId
                "'TERM_PART_REF_ID' INTEGER);"); // 3: TermPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TAXONOMY_TERM_PART_TAXONOMY_PART_TERMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TaxonomyTermPartTaxonomyPartTerms entity) {
        // Clearing old bindings makes each null field below go in as NULL. Bind positions are one
        // above the Property ordinals, so TermPartRefId, ordinal 3, binds at 4.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long TaxonomyRefId = entity.getTaxonomyRefId();
        if (TaxonomyRefId != null) {
            stmt.bindLong(3, TaxonomyRefId);
        }
 
        Long TermPartRefId = entity.getTermPartRefId();
        if (TermPartRefId != null) {
            stmt.bindLong(4, TermPartRefId);
        }
    }

    @Override
    protected void attachEntity(TaxonomyTermPartTaxonomyPartTerms entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset; offset is nonzero when
        // the cursor holds other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaxonomyTermPartTaxonomyPartTerms readEntity(Cursor cursor, int offset) {
        // SortOrder is read with getInt to fit the Integer field and the ids with getLong; a NULL
        // column gives null rather than 0.
        TaxonomyTermPartTaxonomyPartTerms entity = new TaxonomyTermPartTaxonomyPartTerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // TaxonomyRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // TermPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaxonomyTermPartTaxonomyPartTerms entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTaxonomyRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTermPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TaxonomyTermPartTaxonomyPartTerms entity, long rowId) {
        // Stores the new row id as the entity's key, so later update or delete calls can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaxonomyTermPartTaxonomyPartTerms entity) {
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
    
    /** Internal query to resolve the "taxonomyPartTerms" to-many relationship of Taxonomy. */
    public List<TaxonomyTermPartTaxonomyPartTerms> _queryTaxonomy_TaxonomyPartTerms(Long TaxonomyRefId) {
        synchronized (this) {
            if (taxonomy_TaxonomyPartTermsQuery == null) {
                QueryBuilder<TaxonomyTermPartTaxonomyPartTerms> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TaxonomyRefId.eq(null));
                // Rows for a taxonomy come back sorted by SORT_ORDER ascending. Rows with equal
                // sort order have no set order between them.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                taxonomy_TaxonomyPartTermsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the shared query, so setting parameter 0 here does not
        // disturb a query running on another thread.
        Query<TaxonomyTermPartTaxonomyPartTerms> query = taxonomy_TaxonomyPartTermsQuery.forCurrentThread();
        query.setParameter(0, TaxonomyRefId);
        return query.list();
    }

    /** Internal query to resolve the "taxonomyTermPartTaxonomyPartTermsList" to-many relationship of TermPart. */
    public List<TaxonomyTermPartTaxonomyPartTerms> _queryTermPart_TaxonomyTermPartTaxonomyPartTermsList(Long TermPartRefId) {
        synchronized (this) {
            if (termPart_TaxonomyTermPartTaxonomyPartTermsListQuery == null) {
                QueryBuilder<TaxonomyTermPartTaxonomyPartTerms> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TermPartRefId.eq(null));
                // No ordering is added here, so term-part results follow SQLite's row order.
                termPart_TaxonomyTermPartTaxonomyPartTermsListQuery = queryBuilder.build();
            }
        }
        Query<TaxonomyTermPartTaxonomyPartTerms> query = termPart_TaxonomyTermPartTaxonomyPartTermsListQuery.forCurrentThread();
        query.setParameter(0, TermPartRefId);
        return query.list();
    }

}

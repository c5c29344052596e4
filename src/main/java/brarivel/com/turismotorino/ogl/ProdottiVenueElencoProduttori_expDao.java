/*
 * Maps rows of a four-column link table that connects a Prodotti reference to a Venue reference
 * with a sort order, through greenDAO's AbstractDao. Schema creation and removal are static, while
 * the instance methods convert entities to statement bindings and cursor rows back to entities.
 * Both directions use the column positions fixed in Properties. Attached entities receive this
 * DAO's session, and two cached queries fetch link rows for a given product (ascending SORT_ORDER)
 * or a given venue.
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
 * DAO for table "PRODOTTI_VENUE_ELENCO_PRODUTTORI_EXP".
*/
public class ProdottiVenueElencoProduttori_expDao extends AbstractDao<ProdottiVenueElencoProduttori_exp, Long> {

    /**
     * Repeated literally in the createTable and dropTable SQL strings, which must be kept in step
     * with it.
     */
    public static final String TABLENAME = "PRODOTTI_VENUE_ELENCO_PRODUTTORI_EXP";

    /**
     * Properties of entity ProdottiVenueElencoProduttori_exp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals give each property's column position for cursor reads and, plus one, its
         * statement bind index; only Id is the primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ProdottiRefId = new Property(2, Long.class, "ProdottiRefId", false, "PRODOTTI_REF_ID");
        public final static Property VenueRefId = new Property(3, Long.class, "VenueRefId", false, "VENUE_REF_ID");
    };

    /**
     * Remains null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Lazily built once under the DAO lock and then reused for every call.
     */
    private Query<ProdottiVenueElencoProduttori_exp> prodotti_ElencoProduttori_expQuery;
    private Query<ProdottiVenueElencoProduttori_exp> venue_ProdottiVenueElencoProduttori_expListQuery;

    /**
     * This constructor stores no session for attachEntity to pass on.
     */
    public ProdottiVenueElencoProduttori_expDao(DaoConfig config) {
        super(config);
    }
    
    public ProdottiVenueElencoProduttori_expDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY aliases the rowid, so inserts with a null id get a
        // generated key. The reference columns have no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "'PRODOTTI_VENUE_ELENCO_PRODUTTORI_EXP' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'PRODOTTI_REF_ID' INTEGER," + // 2: ProdottiRefId
                "'VENUE_REF_ID' INTEGER);"); // 3: VenueRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODOTTI_VENUE_ELENCO_PRODUTTORI_EXP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProdottiVenueElencoProduttori_exp entity) {
        // Prevents a reused statement from carrying over a value into a slot that is skipped below
        // because the field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 corresponds to property ordinal 0; a null id leaves the slot NULL so SQLite
            // assigns the key.
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is bound as a long.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ProdottiRefId = entity.getProdottiRefId();
        if (ProdottiRefId != null) {
            stmt.bindLong(3, ProdottiRefId);
        }
 
        Long VenueRefId = entity.getVenueRefId();
        if (VenueRefId != null) {
            stmt.bindLong(4, VenueRefId);
        }
    }

    @Override
    protected void attachEntity(ProdottiVenueElencoProduttori_exp entity) {
        super.attachEntity(entity);
        // Attaching the session after the superclass registration lets the entity resolve
        // relations through it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads _id from the first column; a larger offset supports rows where
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdottiVenueElencoProduttori_exp readEntity(Cursor cursor, int offset) {
        // The null checks keep NULL columns as null fields instead of zero.
        ProdottiVenueElencoProduttori_exp entity = new ProdottiVenueElencoProduttori_exp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ProdottiRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // VenueRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdottiVenueElencoProduttori_exp entity, int offset) {
        // Updates an already existing object, so references to it stay valid after the reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProdottiRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVenueRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProdottiVenueElencoProduttori_exp entity, long rowId) {
        // Example: an insert with a null id that SQLite stores at rowid 3 sets id to 3 and returns
        // 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProdottiVenueElencoProduttori_exp entity) {
        // Null entities give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Permits the framework to update rows of this table.
        return true;
    }
    
    /** Internal query to resolve the "elencoProduttori_exp" to-many relationship of Prodotti. */
    public List<ProdottiVenueElencoProduttori_exp> _queryProdotti_ElencoProduttori_exp(Long ProdottiRefId) {
        // Synchronizing on the DAO keeps the check-then-build sequence from running twice at once.
        synchronized (this) {
            if (prodotti_ElencoProduttori_expQuery == null) {
                QueryBuilder<ProdottiVenueElencoProduttori_exp> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, replaced on each call.
                queryBuilder.where(Properties.ProdottiRefId.eq(null));
                // Orders by the raw column name, which has to match the name used in createTable.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                prodotti_ElencoProduttori_expQuery = queryBuilder.build();
            }
        }
        // The per-thread query copy keeps the parameter set here from leaking to other threads.
        Query<ProdottiVenueElencoProduttori_exp> query = prodotti_ElencoProduttori_expQuery.forCurrentThread();
        query.setParameter(0, ProdottiRefId);
        return query.list();
    }

    /** Internal query to resolve the "prodottiVenueElencoProduttori_expList" to-many relationship of Venue. */
    public List<ProdottiVenueElencoProduttori_exp> _queryVenue_ProdottiVenueElencoProduttori_expList(Long VenueRefId) {
        synchronized (this) {
            if (venue_ProdottiVenueElencoProduttori_expListQuery == null) {
                QueryBuilder<ProdottiVenueElencoProduttori_exp> queryBuilder = queryBuilder();
                // No sort order is applied to the venue-side lookup.
                queryBuilder.where(Properties.VenueRefId.eq(null));
                venue_ProdottiVenueElencoProduttori_expListQuery = queryBuilder.build();
            }
        }
        Query<ProdottiVenueElencoProduttori_exp> query = venue_ProdottiVenueElencoProduttori_expListQuery.forCurrentThread();
        query.setParameter(0, VenueRefId);
        // Runs the query and materialises every matching row.
        return query.list();
    }

}

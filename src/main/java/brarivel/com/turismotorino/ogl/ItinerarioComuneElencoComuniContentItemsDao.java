/*
 * Reads and writes ITINERARIO_COMUNE_ELENCO_COMUNI_CONTENT_ITEMS rows for greenDAO. Each row ties
 * an Itinerario reference to a Comune reference with a sort position. Table creation and removal
 * are static. Writes flow through bindValues into a statement, and reads flow back through readKey
 * and the two readEntity variants, both keyed to the Properties ordinals. attachEntity passes the
 * session into loaded entities for relation lookups. The Itinerario-side lookup returns rows in
 * ascending SORT_ORDER, while the Comune-side lookup applies no order; both compile their query
 * once and reuse it.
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
 * DAO for table "ITINERARIO_COMUNE_ELENCO_COMUNI_CONTENT_ITEMS".
*/
public class ItinerarioComuneElencoComuniContentItemsDao extends AbstractDao<ItinerarioComuneElencoComuniContentItems, Long> {

    public static final String TABLENAME = "ITINERARIO_COMUNE_ELENCO_COMUNI_CONTENT_ITEMS";

    /**
     * Properties of entity ItinerarioComuneElencoComuniContentItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor column relative to the read offset and is one less than the
         * bind index. Id maps to the _id column and is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ItinerarioRefId = new Property(2, Long.class, "ItinerarioRefId", false, "ITINERARIO_REF_ID");
        public final static Property ComuneRefId = new Property(3, Long.class, "ComuneRefId", false, "COMUNE_REF_ID");
    };

    /**
     * Stays null when the DAO is built with the config-only constructor. In that case attachEntity
     * passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Null until the first relation lookup, then reused for the life of the DAO.
     */
    private Query<ItinerarioComuneElencoComuniContentItems> itinerario_ElencoComuniContentItemsQuery;
    private Query<ItinerarioComuneElencoComuniContentItems> comune_ItinerarioComuneElencoComuniContentItemsListQuery;

    public ItinerarioComuneElencoComuniContentItemsDao(DaoConfig config) {
        super(config);
    }
    
    public ItinerarioComuneElencoComuniContentItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four columns must stay in the same order as the Properties ordinals, the bind
        // indexes and the cursor reads below.
        db.execSQL("CREATE TABLE " + constraint + "'ITINERARIO_COMUNE_ELENCO_COMUNI_CONTENT_ITEMS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'ITINERARIO_REF_ID' INTEGER," + // 2: ItinerarioRefId
                "'COMUNE_REF_ID' INTEGER);"); // 3: ComuneRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITINERARIO_COMUNE_ELENCO_COMUNI_CONTENT_ITEMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItinerarioComuneElencoComuniContentItems entity) {
        // Resets all four parameters to NULL first, so a field left unbound below because it is
        // null writes NULL and never a stale value from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer is widened to long for bindLong; the column is stored as INTEGER.
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long ItinerarioRefId = entity.getItinerarioRefId();
        if (ItinerarioRefId != null) {
            stmt.bindLong(3, ItinerarioRefId);
        }
 
        Long ComuneRefId = entity.getComuneRefId();
        if (ComuneRefId != null) {
            stmt.bindLong(4, ComuneRefId);
        }
    }

    @Override
    protected void attachEntity(ItinerarioComuneElencoComuniContentItems entity) {
        super.attachEntity(entity);
        // Without this, entities returned by this DAO could not resolve their Itinerario or Comune
        // through the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItinerarioComuneElencoComuniContentItems readEntity(Cursor cursor, int offset) {
        // Builds a new instance from four consecutive columns starting at offset. For example,
        // with offset 0, column 2 supplies ItinerarioRefId. A NULL column yields a null field,
        // never 0.
        ItinerarioComuneElencoComuniContentItems entity = new ItinerarioComuneElencoComuniContentItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ItinerarioRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ComuneRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItinerarioComuneElencoComuniContentItems entity, int offset) {
        // Overwrites every field of an existing instance in place, so a NULL column clears a
        // previously set value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItinerarioRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setComuneRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItinerarioComuneElencoComuniContentItems entity, long rowId) {
        // Sets the SQLite-assigned row id on the entity and returns it as the key, so later
        // updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItinerarioComuneElencoComuniContentItems entity) {
        // Returns null both for a null entity and for an entity whose id is not yet set.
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
    
    /** Internal query to resolve the "elencoComuniContentItems" to-many relationship of Itinerario. */
    public List<ItinerarioComuneElencoComuniContentItems> _queryItinerario_ElencoComuniContentItems(Long ItinerarioRefId) {
        synchronized (this) {
            // Checked inside synchronized so two threads arriving first cannot both build and
            // overwrite the cached query.
            if (itinerario_ElencoComuniContentItemsQuery == null) {
                QueryBuilder<ItinerarioComuneElencoComuniContentItems> queryBuilder = queryBuilder();
                // The null placeholder fixes parameter slot 0, which setParameter fills with the
                // caller's id on every call.
                queryBuilder.where(Properties.ItinerarioRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                itinerario_ElencoComuniContentItemsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so parameters set concurrently do not
        // mix.
        Query<ItinerarioComuneElencoComuniContentItems> query = itinerario_ElencoComuniContentItemsQuery.forCurrentThread();
        query.setParameter(0, ItinerarioRefId);
        return query.list();
    }

    /** Internal query to resolve the "itinerarioComuneElencoComuniContentItemsList" to-many relationship of Comune. */
    public List<ItinerarioComuneElencoComuniContentItems> _queryComune_ItinerarioComuneElencoComuniContentItemsList(Long ComuneRefId) {
        synchronized (this) {
            if (comune_ItinerarioComuneElencoComuniContentItemsListQuery == null) {
                QueryBuilder<ItinerarioComuneElencoComuniContentItems> queryBuilder = queryBuilder();
                // No orderRaw follows, so the order of the returned rows is left to SQLite.
                queryBuilder.where(Properties.ComuneRefId.eq(null));
                comune_ItinerarioComuneElencoComuniContentItemsListQuery = queryBuilder.build();
            }
        }
        Query<ItinerarioComuneElencoComuniContentItems> query = comune_ItinerarioComuneElencoComuniContentItemsListQuery.forCurrentThread();
        query.setParameter(0, ComuneRefId);
        return query.list();
    }

}

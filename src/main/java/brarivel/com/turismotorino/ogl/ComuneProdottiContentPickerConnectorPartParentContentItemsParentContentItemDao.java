/*
 * Maps rows of a four-column link table to entity objects on top of AbstractDao; each row pairs a
 * Comune reference with a Prodotti reference and a sort order. createTable and dropTable manage
 * the table. bindValues writes an entity, and readKey and the two readEntity methods read it back,
 * so the Properties ordinals, the CREATE TABLE column order and the cursor offsets must stay
 * aligned. Two cached queries list the rows for one Comune, sorted by SORT_ORDER, or for one
 * Prodotti, and attachEntity gives loaded entities the session their relation calls use.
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
 * DAO for table "COMUNE_PRODOTTI_CONTENT_PICKER_CONNECTOR_PART_PARENT_CONTENT_ITEMS_PARENT_CONTENT_ITEM".
*/
public class ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao extends AbstractDao<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem, Long> {

    /**
     * The same name is repeated as a literal inside createTable and dropTable rather than read
     * from here, so a rename must touch all three places.
     */
    public static final String TABLENAME = "COMUNE_PRODOTTI_CONTENT_PICKER_CONNECTOR_PART_PARENT_CONTENT_ITEMS_PARENT_CONTENT_ITEM";

    /**
     * Properties of entity ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its column position. The cursor readers use it as
         * offset + n and bindValues as n + 1. Only Id is flagged as the primary key, stored in the
         * _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ComuneRefId = new Property(2, Long.class, "ComuneRefId", false, "COMUNE_REF_ID");
        public final static Property ProdottiRefId = new Property(3, Long.class, "ProdottiRefId", false, "PRODOTTI_REF_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * every entity.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and reused afterwards. The null in eq(null) is only a parameter slot
     * that each call fills with setParameter.
     */
    private Query<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> comune_ContentPickerConnectorPartParentContentItemsParentContentItemQuery;
    private Query<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> prodotti_ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemListQuery;

    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao(DaoConfig config) {
        super(config);
    }
    
    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two REF_ID columns are plain INTEGER with no FOREIGN KEY clause, so SQLite does not
        // check that the referenced rows exist. _id, as INTEGER PRIMARY KEY, is the row id itself.
        db.execSQL("CREATE TABLE " + constraint + "'COMUNE_PRODOTTI_CONTENT_PICKER_CONNECTOR_PART_PARENT_CONTENT_ITEMS_PARENT_CONTENT_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'COMUNE_REF_ID' INTEGER," + // 2: ComuneRefId
                "'PRODOTTI_REF_ID' INTEGER);"); // 3: ProdottiRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMUNE_PRODOTTI_CONTENT_PICKER_CONNECTOR_PART_PARENT_CONTENT_ITEMS_PARENT_CONTENT_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem entity) {
        // The statement is reused, so clearing comes first. After clearing, an index this entity
        // skips binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLiteStatement indexes start at 1, so Property ordinal n goes to index n + 1; for
            // example ProdottiRefId, ordinal 3, is bound at 4.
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
 
        Long ProdottiRefId = entity.getProdottiRefId();
        if (ProdottiRefId != null) {
            stmt.bindLong(4, ProdottiRefId);
        }
    }

    @Override
    protected void attachEntity(ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem entity) {
        // The superclass step runs first. Setting the session afterwards is what lets the entity's
        // relation getters and its delete, update and refresh reach their DAOs.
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
    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem readEntity(Cursor cursor, int offset) {
        ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem entity = new ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ComuneRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ProdottiRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setComuneRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setProdottiRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id SQLite returns equals _id. Writing it
        // back gives an entity inserted with a null id its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem entity) {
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
    
    /** Internal query to resolve the "contentPickerConnectorPartParentContentItemsParentContentItem" to-many relationship of Comune. */
    public List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> _queryComune_ContentPickerConnectorPartParentContentItemsParentContentItem(Long ComuneRefId) {
        // The lock covers only the one-time build, so two threads arriving together cannot both
        // build and store the cached query.
        synchronized (this) {
            if (comune_ContentPickerConnectorPartParentContentItemsParentContentItemQuery == null) {
                QueryBuilder<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ComuneRefId.eq(null));
                // This is a raw ORDER BY on the column name. The Prodotti query below has none, so
                // its row order is whatever SQLite returns.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                comune_ContentPickerConnectorPartParentContentItemsParentContentItemQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter here does not
        // change the value another thread is running the same query with.
        Query<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> query = comune_ContentPickerConnectorPartParentContentItemsParentContentItemQuery.forCurrentThread();
        // Parameter 0 is the slot from eq(null) above. With ComuneRefId 12 the query lists every
        // row whose COMUNE_REF_ID is 12, sorted by SORT_ORDER ascending.
        query.setParameter(0, ComuneRefId);
        return query.list();
    }

    /** Internal query to resolve the "comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList" to-many relationship of Prodotti. */
    public List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> _queryProdotti_ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList(Long ProdottiRefId) {
        synchronized (this) {
            if (prodotti_ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemListQuery == null) {
                QueryBuilder<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProdottiRefId.eq(null));
                prodotti_ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemListQuery = queryBuilder.build();
            }
        }
        Query<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> query = prodotti_ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemListQuery.forCurrentThread();
        query.setParameter(0, ProdottiRefId);
        return query.list();
    }

}

/*
 * Stores Prodotti entities in the nine-column PRODOTTI table through greenDAO's AbstractDao. The
 * text fields map to TEXT columns, while the id and elencoProduttoriFieldExternalId map to INTEGER
 * columns. bindValues fills an insert or update statement from an entity, and the two readEntity
 * forms rebuild or refresh an entity from a cursor row. Both use the column order fixed by
 * Properties and createTable. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity, and getKey returns that id for later updates, deletes and lookups.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRODOTTI".
*/
public class ProdottiDao extends AbstractDao<Prodotti, Long> {

    public static final String TABLENAME = "PRODOTTI";

    /**
     * Properties of entity Prodotti.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is that column's cursor offset and one less than its statement parameter.
         * For example, SkuValue is ordinal 6, bound as parameter 7 and read from offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BodyPartText = new Property(1, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TitlePartTitle = new Property(2, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ElencoProduttoriFieldExternalId = new Property(4, Long.class, "elencoProduttoriFieldExternalId", false, "ELENCO_PRODUTTORI_FIELD_EXTERNAL_ID");
        public final static Property BodyPartFormat = new Property(5, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property SkuValue = new Property(6, String.class, "skuValue", false, "SKU_VALUE");
        public final static Property AutoroutePartDisplayAlias = new Property(7, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property SkuDisplayName = new Property(8, String.class, "skuDisplayName", false, "SKU_DISPLAY_NAME");
    };

    /**
     * Null when built with the one-argument constructor; attachEntity passes whatever is held here
     * to each attached Prodotti.
     */
    private DaoSession daoSession;


    public ProdottiDao(DaoConfig config) {
        super(config);
    }
    
    public ProdottiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since the read and bind code
        // addresses columns by position rather than by name.
        db.execSQL("CREATE TABLE " + constraint + "'PRODOTTI' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BODY_PART_TEXT' TEXT," + // 1: bodyPartText
                "'TITLE_PART_TITLE' TEXT," + // 2: titlePartTitle
                "'CONTENT_TYPE' TEXT," + // 3: contentType
                "'ELENCO_PRODUTTORI_FIELD_EXTERNAL_ID' INTEGER," + // 4: elencoProduttoriFieldExternalId
                "'BODY_PART_FORMAT' TEXT," + // 5: bodyPartFormat
                "'SKU_VALUE' TEXT," + // 6: skuValue
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 7: autoroutePartDisplayAlias
                "'SKU_DISPLAY_NAME' TEXT);"); // 8: skuDisplayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODOTTI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Prodotti entity) {
        // Clearing first matters because the statement is reused. Without it, a null field would
        // keep the value bound for the previous entity instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            // Text fields are bound with bindString and read back with getString. Only a null
            // field is skipped, leaving that parameter as SQL NULL.
            stmt.bindString(2, bodyPartText);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(3, titlePartTitle);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
 
        Long elencoProduttoriFieldExternalId = entity.getElencoProduttoriFieldExternalId();
        if (elencoProduttoriFieldExternalId != null) {
            // The external id is a Long bound with bindLong and read back with getLong, separate
            // from the primary key in column 0.
            stmt.bindLong(5, elencoProduttoriFieldExternalId);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(6, bodyPartFormat);
        }
 
        String skuValue = entity.getSkuValue();
        if (skuValue != null) {
            stmt.bindString(7, skuValue);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(8, autoroutePartDisplayAlias);
        }
 
        String skuDisplayName = entity.getSkuDisplayName();
        if (skuDisplayName != null) {
            stmt.bindString(9, skuDisplayName);
        }
    }

    @Override
    protected void attachEntity(Prodotti entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, so a row's key can be got without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Prodotti readEntity(Cursor cursor, int offset) {
        // Constructs a fresh Prodotti from nine columns starting at offset. Each SQL NULL becomes
        // a null field rather than 0 or an empty string.
        Prodotti entity = new Prodotti( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bodyPartText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titlePartTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // elencoProduttoriFieldExternalId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bodyPartFormat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // skuValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // autoroutePartDisplayAlias
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // skuDisplayName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Prodotti entity, int offset) {
        // Overwrites every field of an existing instance, including the id, from the row at
        // offset. Fields whose column is NULL are set to null, not left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBodyPartText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePartTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setElencoProduttoriFieldExternalId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setBodyPartFormat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSkuValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkuDisplayName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Prodotti entity, long rowId) {
        // rowId is SQLite's row id for the inserted row, which for an INTEGER PRIMARY KEY column
        // is the _id value itself, so the entity and its row now share a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Prodotti entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the DAO refresh loaded instances in place with the setter-based
        // readEntity.
        return true;
    }
    
}

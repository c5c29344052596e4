/*
 * Persists Itinerario entities in the ITINERARIO table through greenDAO. Each entity has an id,
 * text fields for body, title, content type, alias and format, two CSV-related text fields, and
 * three numeric reference fields. Static methods issue the CREATE and DROP statements. bindValues,
 * readEntity and readKey convert between entity fields and columns using one fixed order from 0 to
 * 10 that all of them must share. Entities attached by this DAO get the session for their own
 * relation and persistence calls. No custom queries are defined here, so lookups use the base
 * DAO's methods or its queryBuilder.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ITINERARIO".
*/
public class ItinerarioDao extends AbstractDao<Itinerario, Long> {

    /**
     * Matches the table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "ITINERARIO";

    /**
     * Properties of entity Itinerario.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor column relative to the read offset and one less than the bind
         * index. Adding or reordering a property means changing createTable, bindValues and both
         * readEntity methods to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BodyPartText = new Property(1, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TitlePartTitle = new Property(2, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ProduttoribycomuneFieldExternalId = new Property(4, Long.class, "produttoribycomuneFieldExternalId", false, "PRODUTTORIBYCOMUNE_FIELD_EXTERNAL_ID");
        public final static Property AutoroutePartDisplayAlias = new Property(5, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property BodyPartFormat = new Property(6, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property PoibyComuniIstatFieldExternalId = new Property(7, Long.class, "poibyComuniIstatFieldExternalId", false, "POIBY_COMUNI_ISTAT_FIELD_EXTERNAL_ID");
        /**
         * Property, field and column names are used exactly as written; the column for ordinal 8
         * is C_SVISTAT_COMUNI_VALUE.
         */
        public final static Property CSVIstatComuniValue = new Property(8, String.class, "cSVIstatComuniValue", false, "C_SVISTAT_COMUNI_VALUE");
        public final static Property CSVIstatComuniDisplayName = new Property(9, String.class, "cSVIstatComuniDisplayName", false, "C_SVISTAT_COMUNI_DISPLAY_NAME");
        public final static Property MapPartMapPartId = new Property(10, Long.class, "mapPartMapPartId", false, "MAP_PART_MAP_PART_ID");
    };

    /**
     * Filled only by the constructor that takes a DaoSession; otherwise it is null and is passed
     * as null to attached entities.
     */
    private DaoSession daoSession;


    public ItinerarioDao(DaoConfig config) {
        super(config);
    }
    
    public ItinerarioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String properties become TEXT columns and Long properties become INTEGER columns; this
        // pairing must agree with bindString and bindLong in bindValues. _id as INTEGER PRIMARY
        // KEY is the SQLite rowid, assigned automatically when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ITINERARIO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BODY_PART_TEXT' TEXT," + // 1: bodyPartText
                "'TITLE_PART_TITLE' TEXT," + // 2: titlePartTitle
                "'CONTENT_TYPE' TEXT," + // 3: contentType
                "'PRODUTTORIBYCOMUNE_FIELD_EXTERNAL_ID' INTEGER," + // 4: produttoribycomuneFieldExternalId
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 5: autoroutePartDisplayAlias
                "'BODY_PART_FORMAT' TEXT," + // 6: bodyPartFormat
                "'POIBY_COMUNI_ISTAT_FIELD_EXTERNAL_ID' INTEGER," + // 7: poibyComuniIstatFieldExternalId
                "'C_SVISTAT_COMUNI_VALUE' TEXT," + // 8: cSVIstatComuniValue
                "'C_SVISTAT_COMUNI_DISPLAY_NAME' TEXT," + // 9: cSVIstatComuniDisplayName
                "'MAP_PART_MAP_PART_ID' INTEGER);"); // 10: mapPartMapPartId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITINERARIO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Itinerario entity) {
        // Every parameter returns to NULL here, so each null field skipped below is written as
        // NULL rather than inheriting a value from the statement's last use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Text fields use bindString, because binding a null String would fail; the null check
        // leaves the slot NULL instead.
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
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
 
        // Numeric reference fields use bindLong with the same skip-on-null rule.
        Long produttoribycomuneFieldExternalId = entity.getProduttoribycomuneFieldExternalId();
        if (produttoribycomuneFieldExternalId != null) {
            stmt.bindLong(5, produttoribycomuneFieldExternalId);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(6, autoroutePartDisplayAlias);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(7, bodyPartFormat);
        }
 
        Long poibyComuniIstatFieldExternalId = entity.getPoibyComuniIstatFieldExternalId();
        if (poibyComuniIstatFieldExternalId != null) {
            stmt.bindLong(8, poibyComuniIstatFieldExternalId);
        }
 
        String cSVIstatComuniValue = entity.getCSVIstatComuniValue();
        if (cSVIstatComuniValue != null) {
            stmt.bindString(9, cSVIstatComuniValue);
        }
 
        String cSVIstatComuniDisplayName = entity.getCSVIstatComuniDisplayName();
        if (cSVIstatComuniDisplayName != null) {
            stmt.bindString(10, cSVIstatComuniDisplayName);
        }
 
        Long mapPartMapPartId = entity.getMapPartMapPartId();
        if (mapPartMapPartId != null) {
            // Index 11 is the last slot and matches ordinal 10 plus one.
            stmt.bindLong(11, mapPartMapPartId);
        }
    }

    @Override
    protected void attachEntity(Itinerario entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its own persistence calls can find their DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Itinerario readEntity(Cursor cursor, int offset) {
        // Reads eleven consecutive columns beginning at offset, in ordinal order. If a join places
        // Itinerario columns at offset 5, the title comes from column 7 and mapPartMapPartId from
        // column 15. Any NULL column becomes a null field.
        Itinerario entity = new Itinerario( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bodyPartText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titlePartTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // produttoribycomuneFieldExternalId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoroutePartDisplayAlias
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bodyPartFormat
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // poibyComuniIstatFieldExternalId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cSVIstatComuniValue
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cSVIstatComuniDisplayName
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // mapPartMapPartId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Itinerario entity, int offset) {
        // Refills an existing instance from the same eleven columns; fields whose columns are NULL
        // are reset to null rather than left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBodyPartText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePartTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProduttoribycomuneFieldExternalId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBodyPartFormat(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPoibyComuniIstatFieldExternalId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCSVIstatComuniValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCSVIstatComuniDisplayName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMapPartMapPartId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Itinerario entity, long rowId) {
        // The rowid SQLite assigned on insert becomes the entity's id and the DAO's key. For
        // example, inserting with a null id into a table whose highest rowid is 30 typically
        // yields 31.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Itinerario entity) {
        // A null entity returns a null key instead of throwing.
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
    
}

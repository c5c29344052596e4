/*
 * Persists InfoPage records in the INFO_PAGE SQLite table through greenDAO's AbstractDao, using
 * seven columns: text fields plus one INTEGER that holds the id of a related map part. AbstractDao
 * calls bindValues to fill insert and update statements, readKey and readEntity to rebuild objects
 * from cursor rows, updateKeyAfterInsert to store the generated row id, and attachEntity to hand
 * each entity the DaoSession. Property ordinals, CREATE TABLE column order, bind indexes and
 * cursor offsets all follow one layout, so a new column has to be added to each of them at the
 * same position.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INFO_PAGE".
*/
public class InfoPageDao extends AbstractDao<InfoPage, Long> {

    public static final String TABLENAME = "INFO_PAGE";

    /**
     * Properties of entity InfoPage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the cursor offsets used in readEntity. bindValues uses ordinal plus
         * one, because SQLite statement parameters start at 1. For example, BodyPartText has
         * ordinal 5, is bound at index 6 and is read from offset+5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BodyPartFormat = new Property(1, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property MapPartMapPartId = new Property(2, Long.class, "mapPartMapPartId", false, "MAP_PART_MAP_PART_ID");
        public final static Property TitlePartTitle = new Property(3, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BodyPartText = new Property(5, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property AutoroutePartDisplayAlias = new Property(6, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
    };

    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity passes it on
     * unchanged.
     */
    private DaoSession daoSession;


    public InfoPageDao(DaoConfig config) {
        super(config);
    }
    
    public InfoPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are the property names in upper case with underscores, and mapPartMapPartId
        // is stored as a plain INTEGER column. With ifNotExists false, running this on a database
        // that already has the table makes execSQL throw SQLException.
        db.execSQL("CREATE TABLE " + constraint + "'INFO_PAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BODY_PART_FORMAT' TEXT," + // 1: bodyPartFormat
                "'MAP_PART_MAP_PART_ID' INTEGER," + // 2: mapPartMapPartId
                "'TITLE_PART_TITLE' TEXT," + // 3: titlePartTitle
                "'CONTENT_TYPE' TEXT," + // 4: contentType
                "'BODY_PART_TEXT' TEXT," + // 5: bodyPartText
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT);"); // 6: autoroutePartDisplayAlias
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INFO_PAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InfoPage entity) {
        // Each optional field is bound only when it is non-null. Clearing first means every
        // skipped index, such as a page with no autoroutePartDisplayAlias at index 7, is written
        // as NULL rather than with a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(2, bodyPartFormat);
        }
 
        Long mapPartMapPartId = entity.getMapPartMapPartId();
        if (mapPartMapPartId != null) {
            stmt.bindLong(3, mapPartMapPartId);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(4, titlePartTitle);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(6, bodyPartText);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(7, autoroutePartDisplayAlias);
        }
    }

    @Override
    protected void attachEntity(InfoPage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id comes back as null rather than 0, so an unsaved key is not mistaken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfoPage readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order exactly, from offset+0 for id through
        // offset+6 for autoroutePartDisplayAlias. Each NULL column, as checked with isNull,
        // becomes a null field rather than 0 or an empty value.
        InfoPage entity = new InfoPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bodyPartFormat
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // mapPartMapPartId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titlePartTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bodyPartText
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // autoroutePartDisplayAlias
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfoPage entity, int offset) {
        // Same mapping as above, but into an existing instance, id included, so the object keeps
        // its identity while its values are replaced from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBodyPartFormat(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMapPartMapPartId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitlePartTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBodyPartText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InfoPage entity, long rowId) {
        // rowId is the value SQLite assigned on insert; because '_id' is the rowid alias, the
        // entity's id and its row key now match.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InfoPage entity) {
        // Returns null both for a null entity and for one that has not yet been inserted.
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

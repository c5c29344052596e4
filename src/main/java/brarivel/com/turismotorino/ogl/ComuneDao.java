/*
 * Maps Comune objects to the COMUNE table for greenDAO: an id, six TEXT columns, and two INTEGER
 * columns held as Long. It creates and drops the table, binds entity fields into statements,
 * builds or refills entities from cursor columns, and writes the assigned row id back after an
 * insert. Every column is addressed by position, so the Properties ordinals, the CREATE TABLE
 * order, the bind indexes and the cursor reads have to move together when a column is added or
 * reordered.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMUNE".
*/
public class ComuneDao extends AbstractDao<Comune, Long> {

    public static final String TABLENAME = "COMUNE";

    /**
     * Properties of entity Comune.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, primary-key flag and column
         * name. Only Id is the primary key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BodyPartText = new Property(1, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TitlePartTitle = new Property(2, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property CodiceesternoValue = new Property(3, String.class, "codiceesternoValue", false, "CODICEESTERNO_VALUE");
        public final static Property BodyPartFormat = new Property(4, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        public final static Property ContentType = new Property(5, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property AutoroutePartDisplayAlias = new Property(6, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        /**
         * The two Long properties map to INTEGER columns and are read with getLong. The other
         * non-key fields are Strings in TEXT columns.
         */
        public final static Property LinkProduttoriFieldExternalId = new Property(7, Long.class, "linkProduttoriFieldExternalId", false, "LINK_PRODUTTORI_FIELD_EXTERNAL_ID");
        public final static Property MapPartMapPartId = new Property(8, Long.class, "mapPartMapPartId", false, "MAP_PART_MAP_PART_ID");
    };

    /**
     * Stays null with the one-argument constructor; otherwise attachEntity hands it to each Comune
     * through __setDaoSession.
     */
    private DaoSession daoSession;


    public ComuneDao(DaoConfig config) {
        super(config);
    }
    
    public ComuneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing number on each column line repeats the Property ordinal, which is also the
        // cursor offset used by readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'COMUNE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BODY_PART_TEXT' TEXT," + // 1: bodyPartText
                "'TITLE_PART_TITLE' TEXT," + // 2: titlePartTitle
                "'CODICEESTERNO_VALUE' TEXT," + // 3: codiceesternoValue
                "'BODY_PART_FORMAT' TEXT," + // 4: bodyPartFormat
                "'CONTENT_TYPE' TEXT," + // 5: contentType
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 6: autoroutePartDisplayAlias
                "'LINK_PRODUTTORI_FIELD_EXTERNAL_ID' INTEGER," + // 7: linkProduttoriFieldExternalId
                "'MAP_PART_MAP_PART_ID' INTEGER);"); // 8: mapPartMapPartId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMUNE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comune entity) {
        // Clearing earlier bindings is required because null fields are skipped below and must end
        // up as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(2, bodyPartText);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(3, titlePartTitle);
        }
 
        String codiceesternoValue = entity.getCodiceesternoValue();
        if (codiceesternoValue != null) {
            stmt.bindString(4, codiceesternoValue);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(5, bodyPartFormat);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(7, autoroutePartDisplayAlias);
        }
 
        Long linkProduttoriFieldExternalId = entity.getLinkProduttoriFieldExternalId();
        if (linkProduttoriFieldExternalId != null) {
            // Bind indexes are the ordinal plus one because SQLite counts parameters from 1:
            // linkProduttoriFieldExternalId has ordinal 7 and goes to index 8.
            stmt.bindLong(8, linkProduttoriFieldExternalId);
        }
 
        Long mapPartMapPartId = entity.getMapPartMapPartId();
        if (mapPartMapPartId != null) {
            stmt.bindLong(9, mapPartMapPartId);
        }
    }

    @Override
    protected void attachEntity(Comune entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read, and a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comune readEntity(Cursor cursor, int offset) {
        // Reads nine columns starting at offset, turning SQL NULL into a Java null. With offset 0
        // the columns are 0 to 8, while a larger offset reads this entity from further along a
        // wider cursor.
        Comune entity = new Comune( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bodyPartText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titlePartTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codiceesternoValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bodyPartFormat
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // autoroutePartDisplayAlias
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // linkProduttoriFieldExternalId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // mapPartMapPartId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comune entity, int offset) {
        // Refills an existing entity field by field, setting nulls too, so after a refresh no
        // field keeps a value from before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBodyPartText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePartTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodiceesternoValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBodyPartFormat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkProduttoriFieldExternalId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMapPartMapPartId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comune entity, long rowId) {
        // SQLite assigns the row id when _id was left unbound, and copying it here gives the
        // entity its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Comune entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True marks Comune as updatable, so the base class does not treat it as read-only.
        return true;
    }
    
}

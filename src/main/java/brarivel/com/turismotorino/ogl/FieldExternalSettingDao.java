/*
 * Maps FieldExternalSetting entities to and from rows of a five-column SQLite table through
 * greenDAO's AbstractDao. bindValues writes an entity into an insert or update statement, readKey
 * and both readEntity variants read a cursor row back, and updateKeyAfterInsert copies the
 * generated row id into the entity. Column position is the contract shared by all of them:
 * Properties ordinal N is cursor offset N and statement parameter N+1. Booleans are stored as 0 or
 * 1 in INTEGER columns, and Java nulls become SQL NULL so each field keeps three states.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FIELD_EXTERNAL_SETTING".
*/
public class FieldExternalSettingDao extends AbstractDao<FieldExternalSetting, Long> {

    /**
     * Must stay equal to the quoted table name that createTable and dropTable build into their
     * SQL.
     */
    public static final String TABLENAME = "FIELD_EXTERNAL_SETTING";

    /**
     * Properties of entity FieldExternalSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the column order in createTable and the offsets in
         * readEntity; only Id is flagged as the primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GenerateL = new Property(1, Boolean.class, "generateL", false, "GENERATE_L");
        public final static Property NoFollow = new Property(2, Boolean.class, "noFollow", false, "NO_FOLLOW");
        public final static Property ExternalURL = new Property(3, String.class, "externalURL", false, "EXTERNAL_URL");
        public final static Property Required = new Property(4, Boolean.class, "required", false, "REQUIRED");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on to entities.
     */
    private DaoSession daoSession;


    public FieldExternalSettingDao(DaoConfig config) {
        super(config);
    }
    
    public FieldExternalSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of
        // failing, so it can run on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FIELD_EXTERNAL_SETTING' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GENERATE_L' INTEGER," + // 1: generateL
                "'NO_FOLLOW' INTEGER," + // 2: noFollow
                "'EXTERNAL_URL' TEXT," + // 3: externalURL
                "'REQUIRED' INTEGER);"); // 4: required
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIELD_EXTERNAL_SETTING'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FieldExternalSetting entity) {
        // The statement is reused, so earlier values are cleared first; a parameter skipped below
        // for a null field is then NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean generateL = entity.getGenerateL();
        if (generateL != null) {
            // true binds 1 and false binds 0; a null Boolean is left unbound and stored as NULL.
            stmt.bindLong(2, generateL ? 1L: 0L);
        }
 
        Boolean noFollow = entity.getNoFollow();
        if (noFollow != null) {
            stmt.bindLong(3, noFollow ? 1L: 0L);
        }
 
        String externalURL = entity.getExternalURL();
        if (externalURL != null) {
            stmt.bindString(4, externalURL);
        }
 
        Boolean required = entity.getRequired();
        if (required != null) {
            stmt.bindLong(5, required ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(FieldExternalSetting entity) {
        super.attachEntity(entity);
        // Gives each entity this DAO's session after the base class tracks it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FieldExternalSetting readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, NULL gives null.
        FieldExternalSetting entity = new FieldExternalSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // generateL
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // noFollow
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // externalURL
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // required
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FieldExternalSetting entity, int offset) {
        // Fills an existing instance instead of allocating one, with the same column order and
        // null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGenerateL(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setNoFollow(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setExternalURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRequired(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FieldExternalSetting entity, long rowId) {
        // Because _id is the rowid, the insert's rowId is the entity's primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FieldExternalSetting entity) {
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
        // Returning true lets the DAO write changes to stored rows.
        return true;
    }
    
}

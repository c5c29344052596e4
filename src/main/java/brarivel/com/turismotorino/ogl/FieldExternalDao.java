/*
 * Stores FieldExternal objects in the FIELD_EXTERNAL SQLite table through greenDAO's AbstractDao.
 * AbstractDao calls bindValues to write a row, readKey and readEntity to read one back,
 * updateKeyAfterInsert to record the new row id, and attachEntity to give each loaded or saved
 * entity the DaoSession. The setting id column is a plain INTEGER holding the key of a related
 * row, and nothing in this class resolves it.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FIELD_EXTERNAL".
*/
public class FieldExternalDao extends AbstractDao<FieldExternal, Long> {

    public static final String TABLENAME = "FIELD_EXTERNAL";

    /**
     * Properties of entity FieldExternal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means cursor offset+1 in readEntity and parameter index 2 in bindValues. All
         * three properties must stay in step with the CREATE TABLE column list.
         */
        public final static Property SettingFieldExternalSettingId = new Property(1, Long.class, "settingFieldExternalSettingId", false, "SETTING_FIELD_EXTERNAL_SETTING_ID");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
    };

    private DaoSession daoSession;


    public FieldExternalDao(DaoConfig config) {
        super(config);
    }
    
    public FieldExternalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the property types: Long maps to INTEGER and String maps to TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'FIELD_EXTERNAL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SETTING_FIELD_EXTERNAL_SETTING_ID' INTEGER," + // 1: settingFieldExternalSettingId
                "'DISPLAY_NAME' TEXT);"); // 2: displayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIELD_EXTERNAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FieldExternal entity) {
        // Without clearing, a null displayName would leave the previous entity's value bound at
        // index 3 and write it into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long settingFieldExternalSettingId = entity.getSettingFieldExternalSettingId();
        if (settingFieldExternalSettingId != null) {
            stmt.bindLong(2, settingFieldExternalSettingId);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
    }

    @Override
    protected void attachEntity(FieldExternal entity) {
        super.attachEntity(entity);
        // Passes the field captured in the constructor; with the one-argument constructor this is
        // null, which leaves the entity without a session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FieldExternal readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 4, the id is read
        // from column 4 and displayName from column 6, and every NULL column becomes a null field.
        FieldExternal entity = new FieldExternal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // settingFieldExternalSettingId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // displayName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FieldExternal entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSettingFieldExternalSettingId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FieldExternal entity, long rowId) {
        // rowId comes from SQLite's insert; because '_id' is the rowid alias, this is the same
        // value now stored in the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FieldExternal entity) {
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

/*
 * Persists EnumerationField entities, each a row id with a value string and a display name, in the
 * ENUMERATION_FIELD table via AbstractDao. Writes go through bindValues, and reads go through
 * readKey and the two readEntity overloads. These must agree on the column order _id, VALUE,
 * DISPLAY_NAME, which the Properties ordinals and createTable also fix. attachEntity gives each
 * managed entity the session its delete, update and refresh calls depend on.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ENUMERATION_FIELD".
*/
public class EnumerationFieldDao extends AbstractDao<EnumerationField, Long> {

    public static final String TABLENAME = "ENUMERATION_FIELD";

    /**
     * Properties of entity EnumerationField.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        /**
         * The last argument is the SQL column name, which differs from the Java property name
         * displayName; queries built from this Property use the column name.
         */
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
    };

    /**
     * Stays null with the one-argument constructor. Attached entities then get no DAO, and their
     * delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public EnumerationFieldDao(DaoConfig config) {
        super(config);
    }
    
    public EnumerationFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no UNIQUE constraint on VALUE, so several rows may carry the same value.
        db.execSQL("CREATE TABLE " + constraint + "'ENUMERATION_FIELD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VALUE' TEXT," + // 1: value
                "'DISPLAY_NAME' TEXT);"); // 2: displayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ENUMERATION_FIELD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EnumerationField entity) {
        // The statement is reused across entities. Clearing it means a null value or displayName
        // binds as NULL instead of the previous entity's string.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
    }

    @Override
    protected void attachEntity(EnumerationField entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, and returns null when it is NULL rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnumerationField readEntity(Cursor cursor, int offset) {
        EnumerationField entity = new EnumerationField( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // displayName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EnumerationField entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Overwrites every field of the given instance, including the id, so a refresh replaces
        // local changes with the stored row.
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EnumerationField entity, long rowId) {
        // With _id an INTEGER PRIMARY KEY, the row id from the insert is the key itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EnumerationField entity) {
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

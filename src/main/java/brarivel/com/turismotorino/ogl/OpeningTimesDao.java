/*
 * Maps OpeningTimes entities to the OPENING_TIMES table through greenDAO's AbstractDao. The table
 * has one column, the _id primary key, and it is also the only data the entity carries.
 * createTable and dropTable manage the schema. bindValues writes an entity's id into an insert or
 * update statement, and readKey and the two readEntity methods turn a cursor row back into a key
 * or an entity. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity, and
 * getKey returns that id for later updates, deletes and lookups.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OPENING_TIMES".
*/
public class OpeningTimesDao extends AbstractDao<OpeningTimes, Long> {

    public static final String TABLENAME = "OPENING_TIMES";

    /**
     * Properties of entity OpeningTimes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset of _id and one less than its statement parameter. The
         * true argument marks it as the primary key, and both must match the column created in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity passes whatever is held here to
     * each attached entity.
     */
    private DaoSession daoSession;


    public OpeningTimesDao(DaoConfig config) {
        super(config);
    }
    
    public OpeningTimesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'OPENING_TIMES' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OPENING_TIMES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OpeningTimes entity) {
        // The statement is reused across entities, so old bindings are cleared first. An entity
        // with a null id then leaves parameter 1 unbound, which SQLite treats as NULL and, for an
        // INTEGER PRIMARY KEY, replaces with a new row id on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected void attachEntity(OpeningTimes entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start partway through a wider cursor. For example, with offset 5
        // the id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OpeningTimes readEntity(Cursor cursor, int offset) {
        OpeningTimes entity = new OpeningTimes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OpeningTimes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OpeningTimes entity, long rowId) {
        // rowId is SQLite's row id, which for an INTEGER PRIMARY KEY column is the _id value
        // itself, so the entity now carries the key of its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OpeningTimes entity) {
        // A null entity yields a null key instead of throwing.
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

/*
 * Maps BreakTime objects to the BREAK_TIME table for greenDAO: an id plus start and end times,
 * which are kept as TEXT and not parsed here. It creates and drops the table, binds entity fields
 * to statements by position, and rebuilds or refills entities from cursor columns. It also stores
 * the row id that SQLite assigns on insert back into the entity.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BREAK_TIME".
*/
public class BreakTimeDao extends AbstractDao<BreakTime, Long> {

    public static final String TABLENAME = "BREAK_TIME";

    /**
     * Properties of entity BreakTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, String.class, "endTime", false, "END_TIME");
    };

    /**
     * Null unless the two-argument constructor is used. attachEntity passes it to every BreakTime
     * it registers, and BreakTime's delete, update and refresh throw DaoException while their DAO
     * reference is null.
     */
    private DaoSession daoSession;


    public BreakTimeDao(DaoConfig config) {
        super(config);
    }
    
    public BreakTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BREAK_TIME' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'START_TIME' TEXT," + // 1: startTime
                "'END_TIME' TEXT);"); // 2: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BREAK_TIME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BreakTime entity) {
        // Bindings are cleared because null fields are skipped. SQLite treats an unbound parameter
        // as NULL, so a skipped start or end time is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(3, endTime);
        }
    }

    @Override
    protected void attachEntity(BreakTime entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BreakTime readEntity(Cursor cursor, int offset) {
        BreakTime entity = new BreakTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // endTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BreakTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BreakTime entity, long rowId) {
        // An entity inserted with a null id receives the row id SQLite chose, for example 7, and 7
        // is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BreakTime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that BreakTime entities may be changed and written
        // back, not treated as read-only.
        return true;
    }
    
}

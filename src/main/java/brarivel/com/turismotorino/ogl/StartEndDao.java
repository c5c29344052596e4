/*
 * Converts START_END rows to and from StartEnd entities for greenDAO's AbstractDao; each row is an
 * id with a start and end date-time and start and end time strings. Dates go into INTEGER columns
 * as milliseconds from Date.getTime() and come back through new Date(long), while the time strings
 * are stored as TEXT unchanged. attachEntity passes the session to each StartEnd the DAO attaches,
 * and that entity's relation getters and its delete, update and refresh need it.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "START_END".
*/
public class StartEndDao extends AbstractDao<StartEnd, Long> {

    public static final String TABLENAME = "START_END";

    /**
     * Properties of entity StartEnd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date properties map to INTEGER columns holding epoch milliseconds; see bindValues and
         * readEntity.
         */
        public final static Property StartDateTime = new Property(1, Date.class, "startDateTime", false, "START_DATE_TIME");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property EndDateTime = new Property(3, Date.class, "endDateTime", false, "END_DATE_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
    };

    /**
     * Null when the DAO is built with the single-argument constructor. Entities attached then have
     * no session, and StartEnd's relation getters and its delete, update and refresh throw
     * DaoException.
     */
    private DaoSession daoSession;


    public StartEndDao(DaoConfig config) {
        super(config);
    }
    
    public StartEndDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'START_END' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'START_DATE_TIME' INTEGER," + // 1: startDateTime
                "'START_TIME' TEXT," + // 2: startTime
                "'END_DATE_TIME' INTEGER," + // 3: endDateTime
                "'END_TIME' TEXT);"); // 4: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'START_END'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StartEnd entity) {
        // Clearing first means a null field stays unbound and is written as NULL, not as the value
        // left from the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date startDateTime = entity.getStartDateTime();
        if (startDateTime != null) {
            // Stores the Date as milliseconds: a Date 1500 ms after the epoch is written as 1500
            // and read back as the same instant.
            stmt.bindLong(2, startDateTime.getTime());
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
 
        Date endDateTime = entity.getEndDateTime();
        if (endDateTime != null) {
            stmt.bindLong(4, endDateTime.getTime());
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
    }

    @Override
    protected void attachEntity(StartEnd entity) {
        super.attachEntity(entity);
        // In StartEnd this also looks up its StartEndDao from the session, so the active-entity
        // calls work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StartEnd readEntity(Cursor cursor, int offset) {
        // Argument order must match createTable and the Property ordinals: offset+1 and offset+3
        // are the INTEGER millisecond dates, and offset+2 and offset+4 are the TEXT times. A NULL
        // column gives null.
        StartEnd entity = new StartEnd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // startDateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // endDateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // endTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StartEnd entity, int offset) {
        // Refreshes every field in place, writing null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDateTime(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndDateTime(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StartEnd entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the insert's rowId is the entity's new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StartEnd entity) {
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

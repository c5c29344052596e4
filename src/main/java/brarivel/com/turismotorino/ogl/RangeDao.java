/*
 * Maps the RANGE table, an id with a start and an end date, to Range entities through greenDAO's
 * AbstractDao. Each date is stored as an INTEGER of epoch milliseconds: bindValues writes
 * Date.getTime() and readEntity rebuilds the value with new Date(long). Entities attached by the
 * framework receive this DAO's session, which their delete, update and refresh methods need.
 * Unlike the link-table DAOs, it has no relation queries.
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
 * DAO for table "RANGE".
*/
public class RangeDao extends AbstractDao<Range, Long> {

    /**
     * Also written literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "RANGE";

    /**
     * Properties of entity Range.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Date but stored in an INTEGER column, so queries on it compare millisecond
         * values.
         */
        public final static Property StartDate = new Property(1, Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(2, Date.class, "endDate", false, "END_DATE");
    };

    /**
     * Only present when the two-argument constructor is used; Range's delete, update and refresh
     * throw when attached without it.
     */
    private DaoSession daoSession;


    public RangeDao(DaoConfig config) {
        super(config);
    }
    
    public RangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both date columns are INTEGER because dates are stored as millisecond counts, not text.
        db.execSQL("CREATE TABLE " + constraint + "'RANGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'START_DATE' INTEGER," + // 1: startDate
                "'END_DATE' INTEGER);"); // 2: endDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RANGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Range entity) {
        // Clears values left from earlier use of the statement, so a null date binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Example: a Date one second after the epoch binds as 1000.
            stmt.bindLong(2, startDate.getTime());
        }
 
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }
    }

    @Override
    protected void attachEntity(Range entity) {
        super.attachEntity(entity);
        // Gives the entity its session, which Range uses to look up its DAO for delete, update and
        // refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Range readEntity(Cursor cursor, int offset) {
        Range entity = new Range( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // startDate
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // endDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Range entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL column becomes a null Date instead of the epoch.
        entity.setStartDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Range entity, long rowId) {
        // Example: inserting a Range with a null id that SQLite stores at rowid 12 sets its id to
        // 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Range entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the framework to update Range rows.
        return true;
    }
    
}

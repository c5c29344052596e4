/*
 * Maps the seven-column RECURRENCE table to Recurrence entities using greenDAO's AbstractDao.
 * Three columns hold Long ids that appear to refer to other records, and three hold text: count,
 * frequency and recurOnDayNr. bindValues, readKey and both readEntity methods rely on the column
 * positions declared in Properties. Entities attached by the framework receive this DAO's session,
 * and this DAO defines no relation queries.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECURRENCE".
*/
public class RecurrenceDao extends AbstractDao<Recurrence, Long> {

    public static final String TABLENAME = "RECURRENCE";

    /**
     * Properties of entity Recurrence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal order is the column order; bindValues uses ordinal plus one as the bind index,
         * and readEntity reads offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RangeRangeId = new Property(1, Long.class, "rangeRangeId", false, "RANGE_RANGE_ID");
        public final static Property BreakTimeBreakTimeId = new Property(2, Long.class, "breakTimeBreakTimeId", false, "BREAK_TIME_BREAK_TIME_ID");
        /**
         * Count is a String stored as TEXT, so sorting or comparing it in SQL is done as text,
         * where "10" sorts before "9".
         */
        public final static Property Count = new Property(3, String.class, "count", false, "COUNT");
        public final static Property StartEndStartEndId = new Property(4, Long.class, "startEndStartEndId", false, "START_END_START_END_ID");
        public final static Property Frequency = new Property(5, String.class, "frequency", false, "FREQUENCY");
        public final static Property RecurOnDayNr = new Property(6, String.class, "recurOnDayNr", false, "RECUR_ON_DAY_NR");
    };

    /**
     * Null unless the two-argument constructor supplied a session.
     */
    private DaoSession daoSession;


    public RecurrenceDao(DaoConfig config) {
        super(config);
    }
    
    public RecurrenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three *_ID columns are plain INTEGER with no foreign-key constraint, so a reference
        // can point to a row that does not exist.
        db.execSQL("CREATE TABLE " + constraint + "'RECURRENCE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'RANGE_RANGE_ID' INTEGER," + // 1: rangeRangeId
                "'BREAK_TIME_BREAK_TIME_ID' INTEGER," + // 2: breakTimeBreakTimeId
                "'COUNT' TEXT," + // 3: count
                "'START_END_START_END_ID' INTEGER," + // 4: startEndStartEndId
                "'FREQUENCY' TEXT," + // 5: frequency
                "'RECUR_ON_DAY_NR' TEXT);"); // 6: recurOnDayNr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECURRENCE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Recurrence entity) {
        // Needed because null fields below are skipped; without clearing, a reused statement would
        // keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long rangeRangeId = entity.getRangeRangeId();
        if (rangeRangeId != null) {
            // Reference ids are bound as longs at indexes 2, 3 and 5, one past their property
            // ordinals.
            stmt.bindLong(2, rangeRangeId);
        }
 
        Long breakTimeBreakTimeId = entity.getBreakTimeBreakTimeId();
        if (breakTimeBreakTimeId != null) {
            stmt.bindLong(3, breakTimeBreakTimeId);
        }
 
        String count = entity.getCount();
        if (count != null) {
            // Text columns are bound with bindString; a null value leaves the slot NULL.
            stmt.bindString(4, count);
        }
 
        Long startEndStartEndId = entity.getStartEndStartEndId();
        if (startEndStartEndId != null) {
            stmt.bindLong(5, startEndStartEndId);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(6, frequency);
        }
 
        String recurOnDayNr = entity.getRecurOnDayNr();
        if (recurOnDayNr != null) {
            stmt.bindString(7, recurOnDayNr);
        }
    }

    @Override
    protected void attachEntity(Recurrence entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the superclass has registered it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Recurrence readEntity(Cursor cursor, int offset) {
        // The seven constructor arguments follow the column order exactly, so reordering the
        // columns requires changing this call as well.
        Recurrence entity = new Recurrence( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // rangeRangeId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // breakTimeBreakTimeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // startEndStartEndId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // frequency
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // recurOnDayNr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Recurrence entity, int offset) {
        // Refills an existing entity field by field in the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRangeRangeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBreakTimeBreakTimeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartEndStartEndId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFrequency(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecurOnDayNr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Recurrence entity, long rowId) {
        // Example: a Recurrence inserted with a null id that receives rowid 9 ends up with id 9,
        // which is also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Recurrence entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the framework update Recurrence rows.
        return true;
    }
    
}

/*
 * Maps ScheduleRecurrenceRecurrences link rows to the SCHEDULE_RECURRENCE_RECURRENCES table and
 * back, and answers the two reverse lookups that resolve to-many relations: the rows of one
 * Schedule ordered by SORT_ORDER, and the rows of one Recurrence. Each lookup builds its Query
 * once under the DAO's monitor, with a placeholder condition whose value is set per call on a
 * per-thread instance. Column positions are shared by the Properties ordinals, the bind indexes
 * (ordinal plus one) and the cursor offsets in readEntity. Entities attached by this DAO receive
 * the session so their lazy to-one getters can load.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "SCHEDULE_RECURRENCE_RECURRENCES".
*/
public class ScheduleRecurrenceRecurrencesDao extends AbstractDao<ScheduleRecurrenceRecurrences, Long> {

    public static final String TABLENAME = "SCHEDULE_RECURRENCE_RECURRENCES";

    /**
     * Properties of entity ScheduleRecurrenceRecurrences.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names keep the entity's capitalized field names, while the column names are
         * upper-case with underscores.
         */
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        /**
         * _querySchedule_Recurrences compares against this column to find one Schedule's rows.
         */
        public final static Property ScheduleRefId = new Property(2, Long.class, "ScheduleRefId", false, "SCHEDULE_REF_ID");
        public final static Property RecurrenceRefId = new Property(3, Long.class, "RecurrenceRefId", false, "RECURRENCE_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Each query is built on first use and then reused; both are guarded by synchronizing on this
     * DAO.
     */
    private Query<ScheduleRecurrenceRecurrences> schedule_RecurrencesQuery;
    private Query<ScheduleRecurrenceRecurrences> recurrence_ScheduleRecurrenceRecurrencesListQuery;

    public ScheduleRecurrenceRecurrencesDao(DaoConfig config) {
        super(config);
    }
    
    public ScheduleRecurrenceRecurrencesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SCHEDULE_RECURRENCE_RECURRENCES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'SCHEDULE_REF_ID' INTEGER," + // 2: ScheduleRefId
                "'RECURRENCE_REF_ID' INTEGER);"); // 3: RecurrenceRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHEDULE_RECURRENCE_RECURRENCES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScheduleRecurrenceRecurrences entity) {
        // Clearing first means every null field below is written as SQL NULL rather than a value
        // left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long ScheduleRefId = entity.getScheduleRefId();
        if (ScheduleRefId != null) {
            stmt.bindLong(3, ScheduleRefId);
        }
 
        Long RecurrenceRefId = entity.getRecurrenceRefId();
        if (RecurrenceRefId != null) {
            stmt.bindLong(4, RecurrenceRefId);
        }
    }

    @Override
    protected void attachEntity(ScheduleRecurrenceRecurrences entity) {
        super.attachEntity(entity);
        // Gives the entity the session that getSchedule and getRecurrence need; after the
        // one-argument constructor this is null, and those getters throw once a load is due.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScheduleRecurrenceRecurrences readEntity(Cursor cursor, int offset) {
        // The entity's columns start at offset in the order id, SORT_ORDER, SCHEDULE_REF_ID,
        // RECURRENCE_REF_ID, matching the Properties ordinals.
        ScheduleRecurrenceRecurrences entity = new ScheduleRecurrenceRecurrences( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ScheduleRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // RecurrenceRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleRecurrenceRecurrences entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setScheduleRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRecurrenceRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ScheduleRecurrenceRecurrences entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleRecurrenceRecurrences entity) {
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
    
    /** Internal query to resolve the "recurrences" to-many relationship of Schedule. */
    public List<ScheduleRecurrenceRecurrences> _querySchedule_Recurrences(Long ScheduleRefId) {
        synchronized (this) {
            // Checking under the lock means concurrent first callers build the query only once.
            if (schedule_RecurrencesQuery == null) {
                QueryBuilder<ScheduleRecurrenceRecurrences> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter slot; the real Schedule id is set at
                // position 0 on each call.
                queryBuilder.where(Properties.ScheduleRefId.eq(null));
                // In ascending order SQLite puts NULL SORT_ORDER values first. Example: rows with
                // SORT_ORDER 2, 0 and 1 for one Schedule come back as 0, 1, 2.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                schedule_RecurrencesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // disturb the same query running on another thread.
        Query<ScheduleRecurrenceRecurrences> query = schedule_RecurrencesQuery.forCurrentThread();
        // A null ScheduleRefId binds NULL, and since a comparison with NULL is never true in SQL,
        // the list comes back empty.
        query.setParameter(0, ScheduleRefId);
        return query.list();
    }

    /** Internal query to resolve the "scheduleRecurrenceRecurrencesList" to-many relationship of Recurrence. */
    public List<ScheduleRecurrenceRecurrences> _queryRecurrence_ScheduleRecurrenceRecurrencesList(Long RecurrenceRefId) {
        synchronized (this) {
            if (recurrence_ScheduleRecurrenceRecurrencesListQuery == null) {
                QueryBuilder<ScheduleRecurrenceRecurrences> queryBuilder = queryBuilder();
                // Unlike the Schedule lookup, no ordering is applied, so rows come back in
                // whatever order SQLite returns them.
                queryBuilder.where(Properties.RecurrenceRefId.eq(null));
                recurrence_ScheduleRecurrenceRecurrencesListQuery = queryBuilder.build();
            }
        }
        Query<ScheduleRecurrenceRecurrences> query = recurrence_ScheduleRecurrenceRecurrencesListQuery.forCurrentThread();
        query.setParameter(0, RecurrenceRefId);
        return query.list();
    }

}

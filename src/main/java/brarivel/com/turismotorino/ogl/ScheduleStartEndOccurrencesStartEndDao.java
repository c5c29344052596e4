/*
 * Maps rows of the SCHEDULE_START_END_OCCURRENCES_START_END table to and from entity objects for
 * greenDAO's AbstractDao; each row holds an id, a sort order and two reference ids. bindValues
 * writes an entity into a prepared statement for insert or update. readKey and the two readEntity
 * methods rebuild an entity from a cursor row, and updateKeyAfterInsert copies the new row id into
 * the entity. The two query methods load the link rows for one schedule id or one start-end id,
 * and StartEnd.getScheduleStartEndOccurrencesStartEndList calls the second with its own id. Each
 * query is built once, shared, and run as a per-thread copy.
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
 * DAO for table "SCHEDULE_START_END_OCCURRENCES_START_END".
*/
public class ScheduleStartEndOccurrencesStartEndDao extends AbstractDao<ScheduleStartEndOccurrencesStartEnd, Long> {

    public static final String TABLENAME = "SCHEDULE_START_END_OCCURRENCES_START_END";

    /**
     * Properties of entity ScheduleStartEndOccurrencesStartEnd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column's position in cursors and statements, the Java type, the
         * entity property name, whether it is the primary key and the SQL column name. Only Id is
         * the key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property ScheduleRefId = new Property(2, Long.class, "ScheduleRefId", false, "SCHEDULE_REF_ID");
        public final static Property StartEndRefId = new Property(3, Long.class, "StartEndRefId", false, "START_END_REF_ID");
    };

    /**
     * Session handed to every attached entity. It stays null when the single-argument constructor
     * is used.
     */
    private DaoSession daoSession;

    /**
     * Cached query for _querySchedule_OccurrencesStartEnd, built on the first call under the DAO's
     * lock and reused afterwards; the field below does the same for the start-end query.
     */
    private Query<ScheduleStartEndOccurrencesStartEnd> schedule_OccurrencesStartEndQuery;
    private Query<ScheduleStartEndOccurrencesStartEnd> startEnd_ScheduleStartEndOccurrencesStartEndListQuery;

    public ScheduleStartEndOccurrencesStartEndDao(DaoConfig config) {
        super(config);
    }
    
    public ScheduleStartEndOccurrencesStartEndDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing. Because _id is INTEGER
        // PRIMARY KEY, SQLite makes it the row id.
        db.execSQL("CREATE TABLE " + constraint + "'SCHEDULE_START_END_OCCURRENCES_START_END' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'SCHEDULE_REF_ID' INTEGER," + // 2: ScheduleRefId
                "'START_END_REF_ID' INTEGER);"); // 3: StartEndRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHEDULE_START_END_OCCURRENCES_START_END'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScheduleStartEndOccurrencesStartEnd entity) {
        // The statement is reused across entities, so old bindings are cleared first. Any null
        // field is then left unbound and goes in as SQL NULL, not as a value left from the
        // previous entity. Bind indexes are one-based, one above the Property ordinal: SortOrder,
        // ordinal 1, binds at 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            stmt.bindLong(2, SortOrder);
        }
 
        Long ScheduleRefId = entity.getScheduleRefId();
        if (ScheduleRefId != null) {
            stmt.bindLong(3, ScheduleRefId);
        }
 
        Long StartEndRefId = entity.getStartEndRefId();
        if (StartEndRefId != null) {
            stmt.bindLong(4, StartEndRefId);
        }
    }

    @Override
    protected void attachEntity(ScheduleStartEndOccurrencesStartEnd entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can resolve its relations; this runs after the base
        // class has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 4 the id is
        // read from column 4 and SortOrder from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScheduleStartEndOccurrencesStartEnd readEntity(Cursor cursor, int offset) {
        ScheduleStartEndOccurrencesStartEnd entity = new ScheduleStartEndOccurrencesStartEnd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ScheduleRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // StartEndRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleStartEndOccurrencesStartEnd entity, int offset) {
        // Overwrites every field, writing null for NULL columns, so a refreshed entity keeps
        // nothing from its previous state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setScheduleRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartEndRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ScheduleStartEndOccurrencesStartEnd entity, long rowId) {
        // Since _id is SQLite's row id, the rowId returned by the insert is the new key and is
        // stored back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleStartEndOccurrencesStartEnd entity) {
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
    
    /** Internal query to resolve the "occurrencesStartEnd" to-many relationship of Schedule. */
    public List<ScheduleStartEndOccurrencesStartEnd> _querySchedule_OccurrencesStartEnd(Long ScheduleRefId) {
        // Locking on the DAO lets only one thread build the shared query; later calls find it set
        // and skip the block body.
        synchronized (this) {
            if (schedule_OccurrencesStartEndQuery == null) {
                QueryBuilder<ScheduleStartEndOccurrencesStartEnd> queryBuilder = queryBuilder();
                // The condition compares SCHEDULE_REF_ID with parameter 0, which setParameter
                // fills on each call. Results come back sorted by SORT_ORDER ascending.
                queryBuilder.where(Properties.ScheduleRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                schedule_OccurrencesStartEndQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting its parameter
        // cannot change a query running on another thread.
        Query<ScheduleStartEndOccurrencesStartEnd> query = schedule_OccurrencesStartEndQuery.forCurrentThread();
        query.setParameter(0, ScheduleRefId);
        return query.list();
    }

    /** Internal query to resolve the "scheduleStartEndOccurrencesStartEndList" to-many relationship of StartEnd. */
    public List<ScheduleStartEndOccurrencesStartEnd> _queryStartEnd_ScheduleStartEndOccurrencesStartEndList(Long StartEndRefId) {
        synchronized (this) {
            if (startEnd_ScheduleStartEndOccurrencesStartEndListQuery == null) {
                QueryBuilder<ScheduleStartEndOccurrencesStartEnd> queryBuilder = queryBuilder();
                // Unlike the schedule query, this one adds no ordering, so rows come back in the
                // order SQLite returns them.
                queryBuilder.where(Properties.StartEndRefId.eq(null));
                startEnd_ScheduleStartEndOccurrencesStartEndListQuery = queryBuilder.build();
            }
        }
        Query<ScheduleStartEndOccurrencesStartEnd> query = startEnd_ScheduleStartEndOccurrencesStartEndListQuery.forCurrentThread();
        query.setParameter(0, StartEndRefId);
        return query.list();
    }

}

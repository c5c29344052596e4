/*
 * Persists OpeningTimesRecurrenceRecurrences rows through greenDAO's AbstractDao; each row pairs
 * an OpeningTimes id with a Recurrence id and carries a SortOrder. Writes go through bindValues,
 * which numbers statement parameters one above each Properties ordinal. Reads go through the
 * cursor methods, which use the same ordinals as offsets, so the column order in createTable,
 * Properties, bindValues and readEntity must stay in step. The two _query methods resolve the link
 * from either side. Each builds its query once per DAO, caches it in a field, and then binds the
 * wanted reference id on a per-thread copy.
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
 * DAO for table "OPENING_TIMES_RECURRENCE_RECURRENCES".
*/
public class OpeningTimesRecurrenceRecurrencesDao extends AbstractDao<OpeningTimesRecurrenceRecurrences, Long> {

    public static final String TABLENAME = "OPENING_TIMES_RECURRENCE_RECURRENCES";

    /**
     * Properties of entity OpeningTimesRecurrenceRecurrences.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets and, plus one, the statement parameters. Changing
         * one requires changing createTable, bindValues and both readEntity methods the same way.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property OpeningTimesRefId = new Property(2, Long.class, "OpeningTimesRefId", false, "OPENING_TIMES_REF_ID");
        public final static Property RecurrenceRefId = new Property(3, Long.class, "RecurrenceRefId", false, "RECURRENCE_REF_ID");
    };

    /**
     * Stays null if the one-argument constructor is used; attachEntity passes it to each entity
     * this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Both query fields start null. Each is built lazily, under the DAO's monitor, by the matching
     * _query method and then reused for every later call.
     */
    private Query<OpeningTimesRecurrenceRecurrences> openingTimes_RecurrencesQuery;
    private Query<OpeningTimesRecurrenceRecurrences> recurrence_OpeningTimesRecurrenceRecurrencesListQuery;

    public OpeningTimesRecurrenceRecurrencesDao(DaoConfig config) {
        super(config);
    }
    
    public OpeningTimesRecurrenceRecurrencesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The reference columns are plain INTEGERs with no REFERENCES clause, so SQLite itself
        // does not check that the ids point at existing rows.
        db.execSQL("CREATE TABLE " + constraint + "'OPENING_TIMES_RECURRENCE_RECURRENCES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'OPENING_TIMES_REF_ID' INTEGER," + // 2: OpeningTimesRefId
                "'RECURRENCE_REF_ID' INTEGER);"); // 3: RecurrenceRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OPENING_TIMES_RECURRENCE_RECURRENCES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OpeningTimesRecurrenceRecurrences entity) {
        // The statement is reused across entities, so old bindings are cleared first. Any field
        // left null below then stays unbound and is written as SQL NULL rather than keeping the
        // previous entity's value.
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
 
        Long OpeningTimesRefId = entity.getOpeningTimesRefId();
        if (OpeningTimesRefId != null) {
            stmt.bindLong(3, OpeningTimesRefId);
        }
 
        Long RecurrenceRefId = entity.getRecurrenceRefId();
        if (RecurrenceRefId != null) {
            // Parameter 4 holds ordinal 3. For example, a RecurrenceRefId of 7 is bound as
            // parameter 4 and read back from cursor column offset + 3.
            stmt.bindLong(4, RecurrenceRefId);
        }
    }

    @Override
    protected void attachEntity(OpeningTimesRecurrenceRecurrences entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OpeningTimesRecurrenceRecurrences readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four consecutive columns starting at offset, turning each SQL
        // NULL into a null field rather than 0.
        OpeningTimesRecurrenceRecurrences entity = new OpeningTimesRecurrenceRecurrences( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // OpeningTimesRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // RecurrenceRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OpeningTimesRecurrenceRecurrences entity, int offset) {
        // Refreshes an existing instance in place, field by field, instead of creating a new one.
        // This path is allowed because isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOpeningTimesRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRecurrenceRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OpeningTimesRecurrenceRecurrences entity, long rowId) {
        // Copies SQLite's assigned row id into the entity, so a row inserted with a null id ends
        // up knowing its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OpeningTimesRecurrenceRecurrences entity) {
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
    
    /** Internal query to resolve the "recurrences" to-many relationship of OpeningTimes. */
    public List<OpeningTimesRecurrenceRecurrences> _queryOpeningTimes_Recurrences(Long OpeningTimesRefId) {
        // Synchronizing on the DAO keeps two threads from both building and storing the query on
        // first use; after that the block only checks the field.
        synchronized (this) {
            if (openingTimes_RecurrencesQuery == null) {
                QueryBuilder<OpeningTimesRecurrenceRecurrences> queryBuilder = queryBuilder();
                // The where clause is built with a null placeholder value; setParameter below
                // supplies the real id on each call.
                queryBuilder.where(Properties.OpeningTimesRefId.eq(null));
                // Rows for one OpeningTimes come back in ascending SORT_ORDER; for example, stored
                // sort orders 2, 0, 1 are returned as 0, 1, 2.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                openingTimes_RecurrencesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb another thread using the same cached query.
        Query<OpeningTimesRecurrenceRecurrences> query = openingTimes_RecurrencesQuery.forCurrentThread();
        query.setParameter(0, OpeningTimesRefId);
        return query.list();
    }

    /** Internal query to resolve the "openingTimesRecurrenceRecurrencesList" to-many relationship of Recurrence. */
    public List<OpeningTimesRecurrenceRecurrences> _queryRecurrence_OpeningTimesRecurrenceRecurrencesList(Long RecurrenceRefId) {
        synchronized (this) {
            if (recurrence_OpeningTimesRecurrenceRecurrencesListQuery == null) {
                QueryBuilder<OpeningTimesRecurrenceRecurrences> queryBuilder = queryBuilder();
                // Unlike the OpeningTimes side, this query sets no ordering, so rows come back in
                // whatever order SQLite returns them.
                queryBuilder.where(Properties.RecurrenceRefId.eq(null));
                recurrence_OpeningTimesRecurrenceRecurrencesListQuery = queryBuilder.build();
            }
        }
        Query<OpeningTimesRecurrenceRecurrences> query = recurrence_OpeningTimesRecurrenceRecurrencesListQuery.forCurrentThread();
        query.setParameter(0, RecurrenceRefId);
        return query.list();
    }

}

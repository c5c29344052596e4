/*
 * Maps OpeningTimesStartEndOccurrencesStartEnd link rows onto their table via greenDAO; each row
 * pairs an OpeningTimes id with a StartEnd id and carries a SortOrder. bindValues and the two
 * readEntity methods address the four columns by position, so Properties, createTable and these
 * methods share one column order. The _query methods fetch all link rows for a given OpeningTimes
 * id, ordered by SORT_ORDER, or for a given StartEnd id, unordered. Each query is compiled on
 * first use, kept in a field, and afterwards only the id is rebound.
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
 * DAO for table "OPENING_TIMES_START_END_OCCURRENCES_START_END".
*/
public class OpeningTimesStartEndOccurrencesStartEndDao extends AbstractDao<OpeningTimesStartEndOccurrencesStartEnd, Long> {

    public static final String TABLENAME = "OPENING_TIMES_START_END_OCCURRENCES_START_END";

    /**
     * Properties of entity OpeningTimesStartEndOccurrencesStartEnd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position, from 0 for _id through 3 for
         * START_END_REF_ID, matching createTable and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property OpeningTimesRefId = new Property(2, Long.class, "OpeningTimesRefId", false, "OPENING_TIMES_REF_ID");
        public final static Property StartEndRefId = new Property(3, Long.class, "StartEndRefId", false, "START_END_REF_ID");
    };

    /**
     * Set only by the two-argument constructor and passed to entities in attachEntity; otherwise
     * null.
     */
    private DaoSession daoSession;

    /**
     * Cached compiled queries, one per direction of the relation; each is null until the matching
     * _query method first runs.
     */
    private Query<OpeningTimesStartEndOccurrencesStartEnd> openingTimes_OccurrencesStartEndQuery;
    private Query<OpeningTimesStartEndOccurrencesStartEnd> startEnd_OpeningTimesStartEndOccurrencesStartEndListQuery;

    public OpeningTimesStartEndOccurrencesStartEndDao(DaoConfig config) {
        super(config);
    }
    
    public OpeningTimesStartEndOccurrencesStartEndDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign key clause is declared, so the two reference ids are plain integers that
        // SQLite stores without checking.
        db.execSQL("CREATE TABLE " + constraint + "'OPENING_TIMES_START_END_OCCURRENCES_START_END' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'OPENING_TIMES_REF_ID' INTEGER," + // 2: OpeningTimesRefId
                "'START_END_REF_ID' INTEGER);"); // 3: StartEndRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OPENING_TIMES_START_END_OCCURRENCES_START_END'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OpeningTimesStartEndOccurrencesStartEnd entity) {
        // Clearing removes bindings left from the previous use of this statement, so each null
        // field skipped below ends up as SQL NULL instead of an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SortOrder is an Integer, but integer parameters are bound as long, so it is widened
            // here.
            stmt.bindLong(2, SortOrder);
        }
 
        Long OpeningTimesRefId = entity.getOpeningTimesRefId();
        if (OpeningTimesRefId != null) {
            stmt.bindLong(3, OpeningTimesRefId);
        }
 
        Long StartEndRefId = entity.getStartEndRefId();
        if (StartEndRefId != null) {
            // Statement parameters count from 1, so the fourth column (ordinal 3) goes to
            // parameter 4.
            stmt.bindLong(4, StartEndRefId);
        }
    }

    @Override
    protected void attachEntity(OpeningTimesStartEndOccurrencesStartEnd entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0, so a caller can get a row's id inside a
        // wider cursor without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OpeningTimesStartEndOccurrencesStartEnd readEntity(Cursor cursor, int offset) {
        // Creates a new instance from columns offset to offset + 3; a NULL column becomes a null
        // field.
        OpeningTimesStartEndOccurrencesStartEnd entity = new OpeningTimesStartEndOccurrencesStartEnd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // OpeningTimesRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // StartEndRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OpeningTimesStartEndOccurrencesStartEnd entity, int offset) {
        // Reuses the given instance and overwrites all four fields. A NULL column sets the field
        // to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOpeningTimesRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartEndRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OpeningTimesStartEndOccurrencesStartEnd entity, long rowId) {
        // The row id assigned by SQLite becomes the entity's id; for example, a new link row with
        // a null id that is stored as row 12 then reports id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OpeningTimesStartEndOccurrencesStartEnd entity) {
        // A null entity gives a null key instead of throwing.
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
    
    /** Internal query to resolve the "occurrencesStartEnd" to-many relationship of OpeningTimes. */
    public List<OpeningTimesStartEndOccurrencesStartEnd> _queryOpeningTimes_OccurrencesStartEnd(Long OpeningTimesRefId) {
        // Building is guarded by the DAO's monitor so the cached query is created and stored only
        // once, even if several threads call this together.
        synchronized (this) {
            if (openingTimes_OccurrencesStartEndQuery == null) {
                QueryBuilder<OpeningTimesStartEndOccurrencesStartEnd> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call replaces it through setParameter.
                queryBuilder.where(Properties.OpeningTimesRefId.eq(null));
                // Ascending SORT_ORDER gives the OpeningTimes side a stable order; rows with equal
                // or NULL sort orders have no defined order among themselves.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                openingTimes_OccurrencesStartEndQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the cached query, so binding an id here cannot
        // change results for another thread.
        Query<OpeningTimesStartEndOccurrencesStartEnd> query = openingTimes_OccurrencesStartEndQuery.forCurrentThread();
        query.setParameter(0, OpeningTimesRefId);
        return query.list();
    }

    /** Internal query to resolve the "openingTimesStartEndOccurrencesStartEndList" to-many relationship of StartEnd. */
    public List<OpeningTimesStartEndOccurrencesStartEnd> _queryStartEnd_OpeningTimesStartEndOccurrencesStartEndList(Long StartEndRefId) {
        synchronized (this) {
            if (startEnd_OpeningTimesStartEndOccurrencesStartEndListQuery == null) {
                QueryBuilder<OpeningTimesStartEndOccurrencesStartEnd> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.StartEndRefId.eq(null));
                // This direction adds no ordering, so the returned rows come in no guaranteed
                // order.
                startEnd_OpeningTimesStartEndOccurrencesStartEndListQuery = queryBuilder.build();
            }
        }
        Query<OpeningTimesStartEndOccurrencesStartEnd> query = startEnd_OpeningTimesStartEndOccurrencesStartEndListQuery.forCurrentThread();
        query.setParameter(0, StartEndRefId);
        return query.list();
    }

}

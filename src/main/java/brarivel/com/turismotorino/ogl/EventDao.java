/*
 * Persists Event objects in the EVENT table. Besides the key there are nine text columns and one
 * integer schedule id. AbstractDao calls bindValues to fill insert and update statements,
 * readEntity to build or refill an Event from a cursor row starting at a given offset, and
 * updateKeyAfterInsert to copy back the row id SQLite assigned. attachEntity passes this DAO's
 * session into each Event it handles. Unlike the link-table DAOs beside it, this DAO defines no
 * relation queries.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVENT".
*/
public class EventDao extends AbstractDao<Event, Long> {

    public static final String TABLENAME = "EVENT";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 10 and must stay in step with the column order in createTable,
         * the bind index (ordinal plus one) in bindValues and the cursor offset in both readEntity
         * methods. For example, Tag is ordinal 8, bound at index 9 and read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Descriptiontext = new Property(3, String.class, "descriptiontext", false, "DESCRIPTIONTEXT");
        public final static Property Coverage = new Property(4, String.class, "coverage", false, "COVERAGE");
        public final static Property PriceInfo = new Property(5, String.class, "priceInfo", false, "PRICE_INFO");
        public final static Property Scope = new Property(6, String.class, "scope", false, "SCOPE");
        public final static Property DataSource = new Property(7, String.class, "dataSource", false, "DATA_SOURCE");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
        public final static Property AbstractText = new Property(9, String.class, "abstractText", false, "ABSTRACT_TEXT");
        /**
         * Only the schedule's id is stored. The CREATE TABLE below declares it as a plain INTEGER
         * with no foreign-key constraint.
         */
        public final static Property ScheduleScheduleId = new Property(10, Long.class, "scheduleScheduleId", false, "SCHEDULE_SCHEDULE_ID");
    };

    /**
     * Set only by the two-argument constructor; otherwise it stays null and attached events
     * receive no session.
     */
    private DaoSession daoSession;


    public EventDao(DaoConfig config) {
        super(config);
    }
    
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists true adds IF NOT EXISTS, so calling this against an existing table
        // is a no-op. '_id' INTEGER PRIMARY KEY aliases the rowid, so an insert with no id gets
        // one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'EVENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CATEGORY' TEXT," + // 2: category
                "'DESCRIPTIONTEXT' TEXT," + // 3: descriptiontext
                "'COVERAGE' TEXT," + // 4: coverage
                "'PRICE_INFO' TEXT," + // 5: priceInfo
                "'SCOPE' TEXT," + // 6: scope
                "'DATA_SOURCE' TEXT," + // 7: dataSource
                "'TAG' TEXT," + // 8: tag
                "'ABSTRACT_TEXT' TEXT," + // 9: abstractText
                "'SCHEDULE_SCHEDULE_ID' INTEGER);"); // 10: scheduleScheduleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Event entity) {
        // Each null field below is left unbound, so the previous values are cleared first; a
        // skipped parameter then goes to SQLite as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String descriptiontext = entity.getDescriptiontext();
        if (descriptiontext != null) {
            stmt.bindString(4, descriptiontext);
        }
 
        String coverage = entity.getCoverage();
        if (coverage != null) {
            stmt.bindString(5, coverage);
        }
 
        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(6, priceInfo);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(7, scope);
        }
 
        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(8, dataSource);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
 
        String abstractText = entity.getAbstractText();
        if (abstractText != null) {
            stmt.bindString(10, abstractText);
        }
 
        Long scheduleScheduleId = entity.getScheduleScheduleId();
        if (scheduleScheduleId != null) {
            // The schedule id is bound last, at index 11, matching the eleventh column in
            // createTable.
            stmt.bindLong(11, scheduleScheduleId);
        }
    }

    @Override
    protected void attachEntity(Event entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, so only offset + 0 is
        // read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so each column is read at
        // offset plus its ordinal and the same reader works when other columns come first.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descriptiontext
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // priceInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scope
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dataSource
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // abstractText
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // scheduleScheduleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Refills an existing Event in place instead of creating one, so an object held elsewhere
        // sees the row's current values; a NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescriptiontext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriceInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScope(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDataSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAbstractText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScheduleScheduleId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Event entity, long rowId) {
        // Writes the SQLite-assigned rowid back into the Event, so it carries its key after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
        // A null entity yields a null key rather than a NullPointerException.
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

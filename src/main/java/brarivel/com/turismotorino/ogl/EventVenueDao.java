/*
 * Maps EventVenue objects to rows of the EVENT_VENUE SQLite table for greenDAO's AbstractDao base
 * class, which drives the calls here. bindValues fills insert and update statements, readKey and
 * readEntity turn cursor rows back into objects, and attachEntity gives each managed entity the
 * DaoSession it needs for its lazy relation getters and for its delete, update and refresh calls.
 * Properties, createTable, bindValues and both readEntity methods all rely on one shared column
 * order.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVENT_VENUE".
*/
public class EventVenueDao extends AbstractDao<EventVenue, Long> {

    public static final String TABLENAME = "EVENT_VENUE";

    /**
     * Properties of entity EventVenue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets used in readEntity and, plus one, the statement
         * parameter indexes used in bindValues, so reordering a column in one place means
         * reordering it in all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property GeolocationGeocoordinatesGeocoordinatesId = new Property(2, Long.class, "geolocationGeocoordinatesGeocoordinatesId", false, "GEOLOCATION_GEOCOORDINATES_GEOCOORDINATES_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, so entities attached through such a
     * DAO get no session and their delete, update and refresh calls throw DaoException.
     */
    private DaoSession daoSession;


    public EventVenueDao(DaoConfig config) {
        super(config);
    }
    
    public EventVenueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'EVENT_VENUE'",
        // so running it on an existing schema does nothing instead of failing. The '_id' INTEGER
        // PRIMARY KEY column is SQLite's rowid alias, which lets updateKeyAfterInsert copy the row
        // id into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'EVENT_VENUE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'GEOLOCATION_GEOCOORDINATES_GEOCOORDINATES_ID' INTEGER);"); // 2: geolocationGeocoordinatesGeocoordinatesId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT_VENUE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventVenue entity) {
        // The statement is reused across entities, so old values must be cleared; a null field is
        // then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long geolocationGeocoordinatesGeocoordinatesId = entity.getGeolocationGeocoordinatesGeocoordinatesId();
        if (geolocationGeocoordinatesGeocoordinatesId != null) {
            stmt.bindLong(3, geolocationGeocoordinatesGeocoordinatesId);
        }
    }

    @Override
    protected void attachEntity(EventVenue entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL key, because Cursor.getLong would report 0 and
        // that would look like a real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventVenue readEntity(Cursor cursor, int offset) {
        EventVenue entity = new EventVenue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // geolocationGeocoordinatesGeocoordinatesId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventVenue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGeolocationGeocoordinatesGeocoordinatesId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventVenue entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventVenue entity) {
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

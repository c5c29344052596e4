/*
 * Persists Geocoordinates points, each an id with a latitude and longitude, in the GEOCOORDINATES
 * SQLite table for greenDAO's AbstractDao. Writes go through bindValues, and reads go through
 * readKey and the two readEntity methods. EventVenue loads one of these rows by id through this
 * DAO when its geolocation relation is first read.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GEOCOORDINATES".
*/
public class GeocoordinatesDao extends AbstractDao<Geocoordinates, Long> {

    public static final String TABLENAME = "GEOCOORDINATES";

    /**
     * Properties of entity Geocoordinates.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Double properties map to REAL columns; they are bound with bindDouble and read with
         * getDouble.
         */
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
    };

    private DaoSession daoSession;


    public GeocoordinatesDao(DaoConfig config) {
        super(config);
    }
    
    public GeocoordinatesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GEOCOORDINATES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LATITUDE' REAL," + // 1: latitude
                "'LONGITUDE' REAL);"); // 2: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GEOCOORDINATES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Geocoordinates entity) {
        // Clearing first keeps a missing coordinate from taking on the previous point's value, so
        // a null latitude is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
    }

    @Override
    protected void attachEntity(Geocoordinates entity) {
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
    public Geocoordinates readEntity(Cursor cursor, int offset) {
        // The isNull checks matter for coordinates. Cursor.getDouble on a NULL column gives 0.0,
        // which is a valid latitude and longitude, so an unset point would otherwise read back as
        // a point on the equator at the prime meridian.
        Geocoordinates entity = new Geocoordinates( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2) // longitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Geocoordinates entity, int offset) {
        // Fills an existing instance in place, id included, instead of creating a new one, so
        // callers holding that object see the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Geocoordinates entity, long rowId) {
        // After insert, the generated row id is written back so that a later update or delete of
        // this point targets its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Geocoordinates entity) {
        // A null entity yields a null key rather than an exception, and an entity not yet inserted
        // also has a null id.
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

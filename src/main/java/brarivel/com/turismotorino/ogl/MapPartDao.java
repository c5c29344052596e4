/*
 * Persists MapPart locations, each with a latitude, a longitude, an info text and an address, in
 * the SQLite table MAP_PART through greenDAO's AbstractDao. bindValues writes an entity into an
 * insert or update statement, and readKey and the two readEntity methods rebuild it from a cursor
 * row. updateKeyAfterInsert copies SQLite's generated row id into the entity. attachEntity hands
 * each entity this DAO's session, which MapPart needs to load its media parts lazily and to
 * delete, update or refresh itself.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MAP_PART".
*/
public class MapPartDao extends AbstractDao<MapPart, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so all three must change together.
     */
    public static final String TABLENAME = "MAP_PART";

    /**
     * Properties of entity MapPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets used in readEntity and are one less than the bind
         * indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LocationInfo = new Property(3, String.class, "locationInfo", false, "LOCATION_INFO");
        public final static Property LocationAddress = new Property(4, String.class, "locationAddress", false, "LOCATION_ADDRESS");
    };

    /**
     * Set only by the two-argument constructor and passed to entities in attachEntity. Without it
     * MapPart.getMapSourceFileMediaParts throws a DaoException.
     */
    private DaoSession daoSession;


    public MapPartDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The only constructor that keeps the session needed for relation loading.
     */
    public MapPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so the call is harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The coordinates are REAL and the descriptive fields TEXT. _id as INTEGER PRIMARY KEY
        // lets SQLite generate the id when it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "'MAP_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LATITUDE' REAL," + // 1: latitude
                "'LONGITUDE' REAL," + // 2: longitude
                "'LOCATION_INFO' TEXT," + // 3: locationInfo
                "'LOCATION_ADDRESS' TEXT);"); // 4: locationAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MAP_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MapPart entity) {
        // The statement is reused, and null fields are skipped below; clearing first makes them
        // read as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Coordinates are bound with bindDouble, matching the REAL columns.
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        String locationInfo = entity.getLocationInfo();
        if (locationInfo != null) {
            // Text fields are bound only when non-null. A null string is simply not bound and so
            // reads as NULL after the clear above.
            stmt.bindString(4, locationInfo);
        }
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(5, locationAddress);
        }
    }

    /**
     * After the base-class attach step, gives the MapPart this session so that its lazy to-many
     * getter and active-entity methods work.
     */
    @Override
    protected void attachEntity(MapPart entity) {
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
    public MapPart readEntity(Cursor cursor, int offset) {
        // getDouble and getString are guarded by isNull, so a missing coordinate stays null rather
        // than becoming 0.0. A row (2, 45.07, 7.68, NULL, NULL) yields null locationInfo and
        // locationAddress.
        MapPart entity = new MapPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationInfo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // locationAddress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MapPart entity, int offset) {
        // Overwrites every column field of an existing MapPart. Its cached media-part list is left
        // untouched; resetMapSourceFileMediaParts forces a fresh load.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLocationInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocationAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MapPart entity, long rowId) {
        // The rowid of the inserted row equals _id, so the entity receives its generated id here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MapPart entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class change MapPart instances in place through their setters, which
        // updateKeyAfterInsert and the in-place readEntity require.
        return true;
    }
    
}

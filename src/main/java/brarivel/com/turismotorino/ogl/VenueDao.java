/*
 * Stores Venue entities in a twelve-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues writes a Venue's fields into a
 * prepared statement. readKey and the two readEntity forms rebuild a Venue from a cursor row. Text
 * fields go through bindString and getString, and the integer id fields go through bindLong and
 * getLong. Attached entities receive this DAO's DaoSession; unlike the link-table DAOs, this one
 * defines no relation queries.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VENUE".
*/
public class VenueDao extends AbstractDao<Venue, Long> {

    public static final String TABLENAME = "VENUE";

    /**
     * Properties of entity Venue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are the column positions. createTable, readEntity (offset plus ordinal)
         * and bindValues (ordinal plus one) all rely on this order, so a new column must go in the
         * same place in each.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Descriptiontext = new Property(1, String.class, "descriptiontext", false, "DESCRIPTIONTEXT");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * OPENING_TIMES_OPENING_TIMES_ID, ADDRESS_ADDRESS_ID and
         * GEOLOCATION_GEOCOORDINATES_GEOCOORDINATES_ID are Long columns, while EVENT_ID is text.
         */
        public final static Property OpeningTimesOpeningTimesId = new Property(4, Long.class, "openingTimesOpeningTimesId", false, "OPENING_TIMES_OPENING_TIMES_ID");
        public final static Property PriceInfo = new Property(5, String.class, "priceInfo", false, "PRICE_INFO");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property AddressAddressId = new Property(7, Long.class, "addressAddressId", false, "ADDRESS_ADDRESS_ID");
        public final static Property EventId = new Property(8, String.class, "eventId", false, "EVENT_ID");
        public final static Property GeolocationGeocoordinatesGeocoordinatesId = new Property(9, Long.class, "geolocationGeocoordinatesGeocoordinatesId", false, "GEOLOCATION_GEOCOORDINATES_GEOCOORDINATES_ID");
        public final static Property AbstractText = new Property(10, String.class, "abstractText", false, "ABSTRACT_TEXT");
        public final static Property AvailableService = new Property(11, String.class, "availableService", false, "AVAILABLE_SERVICE");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity then passes null to each Venue.
     */
    private DaoSession daoSession;


    public VenueDao(DaoConfig config) {
        super(config);
    }
    
    public VenueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id has a constraint, so every field, the integer id columns included,
        // may be NULL, and the schema has no foreign keys.
        db.execSQL("CREATE TABLE " + constraint + "'VENUE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DESCRIPTIONTEXT' TEXT," + // 1: descriptiontext
                "'CATEGORY' TEXT," + // 2: category
                "'NAME' TEXT," + // 3: name
                "'OPENING_TIMES_OPENING_TIMES_ID' INTEGER," + // 4: openingTimesOpeningTimesId
                "'PRICE_INFO' TEXT," + // 5: priceInfo
                "'TAG' TEXT," + // 6: tag
                "'ADDRESS_ADDRESS_ID' INTEGER," + // 7: addressAddressId
                "'EVENT_ID' TEXT," + // 8: eventId
                "'GEOLOCATION_GEOCOORDINATES_GEOCOORDINATES_ID' INTEGER," + // 9: geolocationGeocoordinatesGeocoordinatesId
                "'ABSTRACT_TEXT' TEXT," + // 10: abstractText
                "'AVAILABLE_SERVICE' TEXT);"); // 11: availableService
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQLite error, which
        // execSQL reports as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VENUE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Venue entity) {
        // Clearing is needed because a reused statement would otherwise keep the previous Venue's
        // values in slots skipped for null fields; after clearing, those fields insert as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String descriptiontext = entity.getDescriptiontext();
        if (descriptiontext != null) {
            // Column ordinal 1 binds at index 2 because statement parameters are one-based; every
            // index here is the Property ordinal plus one.
            stmt.bindString(2, descriptiontext);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        Long openingTimesOpeningTimesId = entity.getOpeningTimesOpeningTimesId();
        if (openingTimesOpeningTimesId != null) {
            stmt.bindLong(5, openingTimesOpeningTimesId);
        }
 
        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(6, priceInfo);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
 
        Long addressAddressId = entity.getAddressAddressId();
        if (addressAddressId != null) {
            stmt.bindLong(8, addressAddressId);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            // eventId is stored as TEXT, unlike the integer id fields, so it binds with
            // bindString.
            stmt.bindString(9, eventId);
        }
 
        Long geolocationGeocoordinatesGeocoordinatesId = entity.getGeolocationGeocoordinatesGeocoordinatesId();
        if (geolocationGeocoordinatesGeocoordinatesId != null) {
            stmt.bindLong(10, geolocationGeocoordinatesGeocoordinatesId);
        }
 
        String abstractText = entity.getAbstractText();
        if (abstractText != null) {
            stmt.bindString(11, abstractText);
        }
 
        String availableService = entity.getAvailableService();
        if (availableService != null) {
            stmt.bindString(12, availableService);
        }
    }

    @Override
    protected void attachEntity(Venue entity) {
        // Base-class attach first, then this DAO's session is handed to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset, the first of this entity's columns in the row; a NULL there yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Venue readEntity(Cursor cursor, int offset) {
        // Twelve constructor arguments in column order, each null-checked so that SQL NULL becomes
        // a Java null rather than being read through getLong or getString.
        Venue entity = new Venue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descriptiontext
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // openingTimesOpeningTimesId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // priceInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // addressAddressId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eventId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // geolocationGeocoordinatesGeocoordinatesId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // abstractText
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // availableService
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Venue entity, int offset) {
        // Fills an existing Venue field by field with the same offsets as the constructor form;
        // keep the two in step when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescriptiontext(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpeningTimesOpeningTimesId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPriceInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddressAddressId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEventId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGeolocationGeocoordinatesGeocoordinatesId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAbstractText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAvailableService(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Venue entity, long rowId) {
        // The insert's row id becomes the Venue's id: inserting with a null id and getting row 42
        // leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Venue entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update Venue rows.
        return true;
    }
    
}

/*
 * Builds and manages the SQLite schema for the app's greenDAO entities. The static createAllTables
 * and dropAllTables run one table statement per DAO. The constructor registers the same DAO
 * classes so AbstractDaoMaster builds a configuration for each in daoConfigMap, and newSession
 * hands that map to every DaoSession it creates. OpenHelper ties table creation to
 * SQLiteOpenHelper's onCreate, and DevOpenHelper answers an upgrade by dropping and recreating
 * everything. The three DAO lists run in the same order and must stay in step: a DAO left out of
 * one of them either has no table or has no configuration in a session.
 */
package brarivel.com.turismotorino.ogl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the AbstractDaoMaster constructor and to SQLiteOpenHelper. Raising it makes
     * Android call onUpgrade on devices holding a database written at a lower version, and under
     * DevOpenHelper that erases the data of every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Issues one CREATE TABLE per DAO, 50 in all, on the given database. With ifNotExists
        // false a table that already exists makes its statement fail; with true it is skipped. No
        // transaction is opened here, though when this is reached through onCreate,
        // SQLiteOpenHelper's own transaction covers it.
        RequestsCacheDao.createTable(db, ifNotExists);
        VenueDao.createTable(db, ifNotExists);
        AddressDao.createTable(db, ifNotExists);
        InfoPageDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        MediaResourceDao.createTable(db, ifNotExists);
        RangeDao.createTable(db, ifNotExists);
        EventVenueDao.createTable(db, ifNotExists);
        TaxonomyDao.createTable(db, ifNotExists);
        EnumerationFieldDao.createTable(db, ifNotExists);
        MediaPartDao.createTable(db, ifNotExists);
        BlogPostDao.createTable(db, ifNotExists);
        ProdottiDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        TermPartDao.createTable(db, ifNotExists);
        FieldExternalSettingDao.createTable(db, ifNotExists);
        MapPartDao.createTable(db, ifNotExists);
        ScheduleDao.createTable(db, ifNotExists);
        GeocoordinatesDao.createTable(db, ifNotExists);
        StartEndDao.createTable(db, ifNotExists);
        ItinerarioDao.createTable(db, ifNotExists);
        FieldExternalDao.createTable(db, ifNotExists);
        ComuneDao.createTable(db, ifNotExists);
        BreakTimeDao.createTable(db, ifNotExists);
        RecurrenceDao.createTable(db, ifNotExists);
        OpeningTimesDao.createTable(db, ifNotExists);
        // The remaining 24 DAOs are created after the 26 above. Put any new DAO at the same
        // position in dropAllTables and in the constructor so the three lists can be compared line
        // by line.
        VenueMediaResourceMediaResourcesDao.createTable(db, ifNotExists);
        VenueContactContactsDao.createTable(db, ifNotExists);
        InfoPageMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        TaxonomyTermPartTaxonomyPartTermsDao.createTable(db, ifNotExists);
        BlogPostMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        ProdottiVenueElencoProduttori_expDao.createTable(db, ifNotExists);
        ProdottiComuneComunicorrelatiContentItemsDao.createTable(db, ifNotExists);
        ProdottiMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        ProdottiTermPartCategoriaTermsDao.createTable(db, ifNotExists);
        EventMediaResourceMediaResourcesDao.createTable(db, ifNotExists);
        EventContactContactsDao.createTable(db, ifNotExists);
        EventEventVenueEventVenuesDao.createTable(db, ifNotExists);
        TermPartMediaPartIconMediaPartsDao.createTable(db, ifNotExists);
        MapPartMediaPartMapSourceFileMediaPartsDao.createTable(db, ifNotExists);
        ScheduleStartEndOccurrencesStartEndDao.createTable(db, ifNotExists);
        ScheduleRecurrenceRecurrencesDao.createTable(db, ifNotExists);
        ItinerarioComuneElencoComuniContentItemsDao.createTable(db, ifNotExists);
        ItinerarioMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        ItinerarioVenuePoibyComuniIstat_expDao.createTable(db, ifNotExists);
        ItinerarioVenueProduttoribycomune_expDao.createTable(db, ifNotExists);
        ComuneMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao.createTable(db, ifNotExists);
        OpeningTimesStartEndOccurrencesStartEndDao.createTable(db, ifNotExists);
        OpeningTimesRecurrenceRecurrencesDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables with DROP TABLE for the same 50 DAOs. With ifExists true, a
        // table that was never created is a no-op instead of an error, which is why DevOpenHelper
        // passes true. Dropping a table removes its rows, so nothing survives this call.
        RequestsCacheDao.dropTable(db, ifExists);
        VenueDao.dropTable(db, ifExists);
        AddressDao.dropTable(db, ifExists);
        InfoPageDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        MediaResourceDao.dropTable(db, ifExists);
        RangeDao.dropTable(db, ifExists);
        EventVenueDao.dropTable(db, ifExists);
        TaxonomyDao.dropTable(db, ifExists);
        EnumerationFieldDao.dropTable(db, ifExists);
        MediaPartDao.dropTable(db, ifExists);
        BlogPostDao.dropTable(db, ifExists);
        ProdottiDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        TermPartDao.dropTable(db, ifExists);
        FieldExternalSettingDao.dropTable(db, ifExists);
        MapPartDao.dropTable(db, ifExists);
        ScheduleDao.dropTable(db, ifExists);
        GeocoordinatesDao.dropTable(db, ifExists);
        StartEndDao.dropTable(db, ifExists);
        ItinerarioDao.dropTable(db, ifExists);
        FieldExternalDao.dropTable(db, ifExists);
        ComuneDao.dropTable(db, ifExists);
        BreakTimeDao.dropTable(db, ifExists);
        RecurrenceDao.dropTable(db, ifExists);
        OpeningTimesDao.dropTable(db, ifExists);
        VenueMediaResourceMediaResourcesDao.dropTable(db, ifExists);
        VenueContactContactsDao.dropTable(db, ifExists);
        InfoPageMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        TaxonomyTermPartTaxonomyPartTermsDao.dropTable(db, ifExists);
        BlogPostMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        ProdottiVenueElencoProduttori_expDao.dropTable(db, ifExists);
        ProdottiComuneComunicorrelatiContentItemsDao.dropTable(db, ifExists);
        ProdottiMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        ProdottiTermPartCategoriaTermsDao.dropTable(db, ifExists);
        EventMediaResourceMediaResourcesDao.dropTable(db, ifExists);
        EventContactContactsDao.dropTable(db, ifExists);
        EventEventVenueEventVenuesDao.dropTable(db, ifExists);
        TermPartMediaPartIconMediaPartsDao.dropTable(db, ifExists);
        MapPartMediaPartMapSourceFileMediaPartsDao.dropTable(db, ifExists);
        ScheduleStartEndOccurrencesStartEndDao.dropTable(db, ifExists);
        ScheduleRecurrenceRecurrencesDao.dropTable(db, ifExists);
        ItinerarioComuneElencoComuniContentItemsDao.dropTable(db, ifExists);
        ItinerarioMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        ItinerarioVenuePoibyComuniIstat_expDao.dropTable(db, ifExists);
        ItinerarioVenueProduttoribycomune_expDao.dropTable(db, ifExists);
        ComuneMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao.dropTable(db, ifExists);
        OpeningTimesStartEndOccurrencesStartEndDao.dropTable(db, ifExists);
        OpeningTimesRecurrenceRecurrencesDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Stores db and the schema version in the base class. Each registerDaoClass call after it
        // adds one DaoConfig to daoConfigMap, which newSession later passes on, so only the DAOs
        // registered here can be served by a session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(RequestsCacheDao.class);
        registerDaoClass(VenueDao.class);
        registerDaoClass(AddressDao.class);
        registerDaoClass(InfoPageDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(MediaResourceDao.class);
        registerDaoClass(RangeDao.class);
        registerDaoClass(EventVenueDao.class);
        registerDaoClass(TaxonomyDao.class);
        registerDaoClass(EnumerationFieldDao.class);
        registerDaoClass(MediaPartDao.class);
        registerDaoClass(BlogPostDao.class);
        registerDaoClass(ProdottiDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(TermPartDao.class);
        registerDaoClass(FieldExternalSettingDao.class);
        registerDaoClass(MapPartDao.class);
        registerDaoClass(ScheduleDao.class);
        registerDaoClass(GeocoordinatesDao.class);
        registerDaoClass(StartEndDao.class);
        registerDaoClass(ItinerarioDao.class);
        registerDaoClass(FieldExternalDao.class);
        registerDaoClass(ComuneDao.class);
        registerDaoClass(BreakTimeDao.class);
        registerDaoClass(RecurrenceDao.class);
        registerDaoClass(OpeningTimesDao.class);
        registerDaoClass(VenueMediaResourceMediaResourcesDao.class);
        registerDaoClass(VenueContactContactsDao.class);
        registerDaoClass(InfoPageMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(TaxonomyTermPartTaxonomyPartTermsDao.class);
        registerDaoClass(BlogPostMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(ProdottiVenueElencoProduttori_expDao.class);
        registerDaoClass(ProdottiComuneComunicorrelatiContentItemsDao.class);
        registerDaoClass(ProdottiMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(ProdottiTermPartCategoriaTermsDao.class);
        registerDaoClass(EventMediaResourceMediaResourcesDao.class);
        registerDaoClass(EventContactContactsDao.class);
        registerDaoClass(EventEventVenueEventVenuesDao.class);
        registerDaoClass(TermPartMediaPartIconMediaPartsDao.class);
        registerDaoClass(MapPartMediaPartMapSourceFileMediaPartsDao.class);
        registerDaoClass(ScheduleStartEndOccurrencesStartEndDao.class);
        registerDaoClass(ScheduleRecurrenceRecurrencesDao.class);
        registerDaoClass(ItinerarioComuneElencoComuniContentItemsDao.class);
        registerDaoClass(ItinerarioMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(ItinerarioVenuePoibyComuniIstat_expDao.class);
        registerDaoClass(ItinerarioVenueProduttoribycomune_expDao.class);
        registerDaoClass(ComuneMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao.class);
        registerDaoClass(OpeningTimesStartEndOccurrencesStartEndDao.class);
        registerDaoClass(OpeningTimesRecurrenceRecurrencesDao.class);
    }
    
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session by default: entities loaded through this session are
        // cached by key, so loading the same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to get a
        // fresh object on every load. Every session from one master receives the same database and
        // config map.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)} 
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Pins SQLiteOpenHelper to SCHEMA_VERSION, so the helper compares it with the stored
            // version to decide between onCreate and onUpgrade. The class is abstract because it
            // leaves onUpgrade to subclasses.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database has no schema yet, so false is passed: a table that
            // already exists here makes the create fail instead of being silently reused.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every upgrade lands here, whatever oldVersion and newVersion are; no data migration
            // is attempted.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true and only then calls onCreate to rebuild. Reversing the two
            // steps would make onCreate's unguarded CREATE statements fail on the tables that
            // still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

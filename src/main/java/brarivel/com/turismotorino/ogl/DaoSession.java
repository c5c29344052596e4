/*
 * Builds and holds one database session over a single SQLiteDatabase. The constructor copies each
 * per-table DaoConfig from the map it is given and gives each copy an identity scope of the
 * requested type. It then builds one DAO on each copy with this session as its owner and registers
 * each DAO under its entity class in the greenDAO base class. Callers reach a DAO either through
 * its getter or through the base class's entity-class lookup, and both yield the same instance.
 * The identity scopes are the only mutable state the DAOs share with this class, and clear empties
 * all of them without touching the database.
 */
package brarivel.com.turismotorino.ogl;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copy of the table configuration behind RequestsCacheDao. It carries the identity
     * scope that the DAO caches entities in, and clear reaches that cache through this field
     * rather than through the DAO.
     */
    private final DaoConfig requestsCacheDaoConfig;
    /**
     * Created once in the constructor and then only read. Every call to getRequestsCacheDao, and
     * every generic session call on a RequestsCache entity, goes through this one instance.
     */
    private final RequestsCacheDao requestsCacheDao;

    /**
     * Like the field above, each config here is a clone owned only by this session. Its identity
     * scope therefore caches entities for this session alone: two sessions built from the same map
     * keep separate caches and never hand out each other's objects.
     */
    private final DaoConfig venueDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig infoPageDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig mediaResourceDaoConfig;
    private final DaoConfig rangeDaoConfig;
    private final DaoConfig eventVenueDaoConfig;
    private final DaoConfig taxonomyDaoConfig;
    private final DaoConfig enumerationFieldDaoConfig;
    private final DaoConfig mediaPartDaoConfig;
    private final DaoConfig blogPostDaoConfig;
    private final DaoConfig prodottiDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig termPartDaoConfig;
    private final DaoConfig fieldExternalSettingDaoConfig;
    private final DaoConfig mapPartDaoConfig;
    private final DaoConfig scheduleDaoConfig;
    private final DaoConfig geocoordinatesDaoConfig;
    private final DaoConfig startEndDaoConfig;
    private final DaoConfig itinerarioDaoConfig;
    private final DaoConfig fieldExternalDaoConfig;
    private final DaoConfig comuneDaoConfig;
    private final DaoConfig breakTimeDaoConfig;
    private final DaoConfig recurrenceDaoConfig;
    private final DaoConfig openingTimesDaoConfig;
    private final DaoConfig venueMediaResourceMediaResourcesDaoConfig;
    private final DaoConfig venueContactContactsDaoConfig;
    private final DaoConfig infoPageMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig taxonomyTermPartTaxonomyPartTermsDaoConfig;
    private final DaoConfig blogPostMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig prodottiVenueElencoProduttori_expDaoConfig;
    private final DaoConfig prodottiComuneComunicorrelatiContentItemsDaoConfig;
    private final DaoConfig prodottiMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig prodottiTermPartCategoriaTermsDaoConfig;
    private final DaoConfig eventMediaResourceMediaResourcesDaoConfig;
    private final DaoConfig eventContactContactsDaoConfig;
    private final DaoConfig eventEventVenueEventVenuesDaoConfig;
    private final DaoConfig termPartMediaPartIconMediaPartsDaoConfig;
    private final DaoConfig mapPartMediaPartMapSourceFileMediaPartsDaoConfig;
    private final DaoConfig scheduleStartEndOccurrencesStartEndDaoConfig;
    private final DaoConfig scheduleRecurrenceRecurrencesDaoConfig;
    private final DaoConfig itinerarioComuneElencoComuniContentItemsDaoConfig;
    private final DaoConfig itinerarioMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig itinerarioVenuePoibyComuniIstat_expDaoConfig;
    private final DaoConfig itinerarioVenueProduttoribycomune_expDaoConfig;
    private final DaoConfig comuneMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDaoConfig;
    private final DaoConfig openingTimesStartEndOccurrencesStartEndDaoConfig;
    private final DaoConfig openingTimesRecurrenceRecurrencesDaoConfig;

    /**
     * Each DAO field is final and is assigned exactly once in the constructor from its matching
     * config field above. A DAO and its config must stay paired, because clear empties a DAO's
     * cache only through the config field.
     */
    private final VenueDao venueDao;
    private final AddressDao addressDao;
    private final InfoPageDao infoPageDao;
    private final ContactDao contactDao;
    private final MediaResourceDao mediaResourceDao;
    private final RangeDao rangeDao;
    private final EventVenueDao eventVenueDao;
    private final TaxonomyDao taxonomyDao;
    private final EnumerationFieldDao enumerationFieldDao;
    private final MediaPartDao mediaPartDao;
    private final BlogPostDao blogPostDao;
    private final ProdottiDao prodottiDao;
    private final EventDao eventDao;
    private final TermPartDao termPartDao;
    private final FieldExternalSettingDao fieldExternalSettingDao;
    private final MapPartDao mapPartDao;
    private final ScheduleDao scheduleDao;
    private final GeocoordinatesDao geocoordinatesDao;
    private final StartEndDao startEndDao;
    private final ItinerarioDao itinerarioDao;
    private final FieldExternalDao fieldExternalDao;
    private final ComuneDao comuneDao;
    private final BreakTimeDao breakTimeDao;
    private final RecurrenceDao recurrenceDao;
    private final OpeningTimesDao openingTimesDao;
    private final VenueMediaResourceMediaResourcesDao venueMediaResourceMediaResourcesDao;
    private final VenueContactContactsDao venueContactContactsDao;
    private final InfoPageMediaPartGalleryMediaPartsDao infoPageMediaPartGalleryMediaPartsDao;
    private final TaxonomyTermPartTaxonomyPartTermsDao taxonomyTermPartTaxonomyPartTermsDao;
    private final BlogPostMediaPartGalleryMediaPartsDao blogPostMediaPartGalleryMediaPartsDao;
    private final ProdottiVenueElencoProduttori_expDao prodottiVenueElencoProduttori_expDao;
    private final ProdottiComuneComunicorrelatiContentItemsDao prodottiComuneComunicorrelatiContentItemsDao;
    private final ProdottiMediaPartGalleryMediaPartsDao prodottiMediaPartGalleryMediaPartsDao;
    private final ProdottiTermPartCategoriaTermsDao prodottiTermPartCategoriaTermsDao;
    private final EventMediaResourceMediaResourcesDao eventMediaResourceMediaResourcesDao;
    private final EventContactContactsDao eventContactContactsDao;
    private final EventEventVenueEventVenuesDao eventEventVenueEventVenuesDao;
    private final TermPartMediaPartIconMediaPartsDao termPartMediaPartIconMediaPartsDao;
    private final MapPartMediaPartMapSourceFileMediaPartsDao mapPartMediaPartMapSourceFileMediaPartsDao;
    private final ScheduleStartEndOccurrencesStartEndDao scheduleStartEndOccurrencesStartEndDao;
    private final ScheduleRecurrenceRecurrencesDao scheduleRecurrenceRecurrencesDao;
    private final ItinerarioComuneElencoComuniContentItemsDao itinerarioComuneElencoComuniContentItemsDao;
    private final ItinerarioMediaPartGalleryMediaPartsDao itinerarioMediaPartGalleryMediaPartsDao;
    private final ItinerarioVenuePoibyComuniIstat_expDao itinerarioVenuePoibyComuniIstat_expDao;
    private final ItinerarioVenueProduttoribycomune_expDao itinerarioVenueProduttoribycomune_expDao;
    private final ComuneMediaPartGalleryMediaPartsDao comuneMediaPartGalleryMediaPartsDao;
    private final ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao;
    private final OpeningTimesStartEndOccurrencesStartEndDao openingTimesStartEndOccurrencesStartEndDao;
    private final OpeningTimesRecurrenceRecurrencesDao openingTimesRecurrenceRecurrencesDao;

    /**
     * Builds the whole session in three phases: clone and scope every config, construct every DAO
     * on its config, then register every DAO by entity class. daoConfigMap must hold an entry for
     * each DAO class read below. A missing entry makes get return null, and the clone call then
     * throws NullPointerException, so no session is created. The type argument decides which kind
     * of identity scope every config receives; all tables get the same kind.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class stores db and starts an empty map from entity class to DAO, which
        // registerDao fills at the end of this constructor. Nothing in this class opens, closes or
        // begins a transaction on db; the caller owns its lifetime.
        super(db);

        // clone gives this session its own config, so the next line attaches the scope to the copy
        // rather than to the map's entry. Without the clone, every session built from the same map
        // would call initIdentityScope on one shared config object.
        requestsCacheDaoConfig = daoConfigMap.get(RequestsCacheDao.class).clone();
        // With IdentityScopeType.Session this attaches an empty cache from primary key to entity
        // instance. The DAO later built from this config fills that cache on loads and inserts,
        // and clear empties it.
        requestsCacheDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for each DAO class. Every pair must run before
        // the DAO constructors further down, because greenDAO's DAO base class reads the identity
        // scope from its config when the DAO is constructed. A scope attached after that point
        // would not be the one the DAO uses.
        venueDaoConfig = daoConfigMap.get(VenueDao.class).clone();
        // Within the session scope, two loads of the same Venue key through getVenueDao return one
        // and the same Venue object, so a change made through either reference is visible through
        // the other. After clear, the next load of that key builds a new object from the row.
        venueDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        infoPageDaoConfig = daoConfigMap.get(InfoPageDao.class).clone();
        infoPageDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        mediaResourceDaoConfig = daoConfigMap.get(MediaResourceDao.class).clone();
        mediaResourceDaoConfig.initIdentityScope(type);

        rangeDaoConfig = daoConfigMap.get(RangeDao.class).clone();
        rangeDaoConfig.initIdentityScope(type);

        eventVenueDaoConfig = daoConfigMap.get(EventVenueDao.class).clone();
        eventVenueDaoConfig.initIdentityScope(type);

        taxonomyDaoConfig = daoConfigMap.get(TaxonomyDao.class).clone();
        taxonomyDaoConfig.initIdentityScope(type);

        enumerationFieldDaoConfig = daoConfigMap.get(EnumerationFieldDao.class).clone();
        enumerationFieldDaoConfig.initIdentityScope(type);

        mediaPartDaoConfig = daoConfigMap.get(MediaPartDao.class).clone();
        mediaPartDaoConfig.initIdentityScope(type);

        blogPostDaoConfig = daoConfigMap.get(BlogPostDao.class).clone();
        blogPostDaoConfig.initIdentityScope(type);

        prodottiDaoConfig = daoConfigMap.get(ProdottiDao.class).clone();
        prodottiDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        termPartDaoConfig = daoConfigMap.get(TermPartDao.class).clone();
        termPartDaoConfig.initIdentityScope(type);

        fieldExternalSettingDaoConfig = daoConfigMap.get(FieldExternalSettingDao.class).clone();
        fieldExternalSettingDaoConfig.initIdentityScope(type);

        mapPartDaoConfig = daoConfigMap.get(MapPartDao.class).clone();
        mapPartDaoConfig.initIdentityScope(type);

        scheduleDaoConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleDaoConfig.initIdentityScope(type);

        geocoordinatesDaoConfig = daoConfigMap.get(GeocoordinatesDao.class).clone();
        geocoordinatesDaoConfig.initIdentityScope(type);

        startEndDaoConfig = daoConfigMap.get(StartEndDao.class).clone();
        startEndDaoConfig.initIdentityScope(type);

        itinerarioDaoConfig = daoConfigMap.get(ItinerarioDao.class).clone();
        itinerarioDaoConfig.initIdentityScope(type);

        fieldExternalDaoConfig = daoConfigMap.get(FieldExternalDao.class).clone();
        fieldExternalDaoConfig.initIdentityScope(type);

        comuneDaoConfig = daoConfigMap.get(ComuneDao.class).clone();
        comuneDaoConfig.initIdentityScope(type);

        breakTimeDaoConfig = daoConfigMap.get(BreakTimeDao.class).clone();
        breakTimeDaoConfig.initIdentityScope(type);

        recurrenceDaoConfig = daoConfigMap.get(RecurrenceDao.class).clone();
        recurrenceDaoConfig.initIdentityScope(type);

        openingTimesDaoConfig = daoConfigMap.get(OpeningTimesDao.class).clone();
        openingTimesDaoConfig.initIdentityScope(type);

        // Configs from here down are cloned and scoped exactly like the ones above. They get
        // caches of their own too, which is why clear has to empty them as well.
        venueMediaResourceMediaResourcesDaoConfig = daoConfigMap.get(VenueMediaResourceMediaResourcesDao.class).clone();
        venueMediaResourceMediaResourcesDaoConfig.initIdentityScope(type);

        venueContactContactsDaoConfig = daoConfigMap.get(VenueContactContactsDao.class).clone();
        venueContactContactsDaoConfig.initIdentityScope(type);

        infoPageMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(InfoPageMediaPartGalleryMediaPartsDao.class).clone();
        infoPageMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        taxonomyTermPartTaxonomyPartTermsDaoConfig = daoConfigMap.get(TaxonomyTermPartTaxonomyPartTermsDao.class).clone();
        taxonomyTermPartTaxonomyPartTermsDaoConfig.initIdentityScope(type);

        blogPostMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(BlogPostMediaPartGalleryMediaPartsDao.class).clone();
        blogPostMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        prodottiVenueElencoProduttori_expDaoConfig = daoConfigMap.get(ProdottiVenueElencoProduttori_expDao.class).clone();
        prodottiVenueElencoProduttori_expDaoConfig.initIdentityScope(type);

        prodottiComuneComunicorrelatiContentItemsDaoConfig = daoConfigMap.get(ProdottiComuneComunicorrelatiContentItemsDao.class).clone();
        prodottiComuneComunicorrelatiContentItemsDaoConfig.initIdentityScope(type);

        prodottiMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(ProdottiMediaPartGalleryMediaPartsDao.class).clone();
        prodottiMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        prodottiTermPartCategoriaTermsDaoConfig = daoConfigMap.get(ProdottiTermPartCategoriaTermsDao.class).clone();
        prodottiTermPartCategoriaTermsDaoConfig.initIdentityScope(type);

        eventMediaResourceMediaResourcesDaoConfig = daoConfigMap.get(EventMediaResourceMediaResourcesDao.class).clone();
        eventMediaResourceMediaResourcesDaoConfig.initIdentityScope(type);

        eventContactContactsDaoConfig = daoConfigMap.get(EventContactContactsDao.class).clone();
        eventContactContactsDaoConfig.initIdentityScope(type);

        eventEventVenueEventVenuesDaoConfig = daoConfigMap.get(EventEventVenueEventVenuesDao.class).clone();
        eventEventVenueEventVenuesDaoConfig.initIdentityScope(type);

        termPartMediaPartIconMediaPartsDaoConfig = daoConfigMap.get(TermPartMediaPartIconMediaPartsDao.class).clone();
        termPartMediaPartIconMediaPartsDaoConfig.initIdentityScope(type);

        mapPartMediaPartMapSourceFileMediaPartsDaoConfig = daoConfigMap.get(MapPartMediaPartMapSourceFileMediaPartsDao.class).clone();
        mapPartMediaPartMapSourceFileMediaPartsDaoConfig.initIdentityScope(type);

        scheduleStartEndOccurrencesStartEndDaoConfig = daoConfigMap.get(ScheduleStartEndOccurrencesStartEndDao.class).clone();
        scheduleStartEndOccurrencesStartEndDaoConfig.initIdentityScope(type);

        scheduleRecurrenceRecurrencesDaoConfig = daoConfigMap.get(ScheduleRecurrenceRecurrencesDao.class).clone();
        scheduleRecurrenceRecurrencesDaoConfig.initIdentityScope(type);

        itinerarioComuneElencoComuniContentItemsDaoConfig = daoConfigMap.get(ItinerarioComuneElencoComuniContentItemsDao.class).clone();
        itinerarioComuneElencoComuniContentItemsDaoConfig.initIdentityScope(type);

        itinerarioMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(ItinerarioMediaPartGalleryMediaPartsDao.class).clone();
        itinerarioMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        itinerarioVenuePoibyComuniIstat_expDaoConfig = daoConfigMap.get(ItinerarioVenuePoibyComuniIstat_expDao.class).clone();
        itinerarioVenuePoibyComuniIstat_expDaoConfig.initIdentityScope(type);

        itinerarioVenueProduttoribycomune_expDaoConfig = daoConfigMap.get(ItinerarioVenueProduttoribycomune_expDao.class).clone();
        itinerarioVenueProduttoribycomune_expDaoConfig.initIdentityScope(type);

        comuneMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(ComuneMediaPartGalleryMediaPartsDao.class).clone();
        comuneMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDaoConfig = daoConfigMap.get(ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao.class).clone();
        comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDaoConfig.initIdentityScope(type);

        openingTimesStartEndOccurrencesStartEndDaoConfig = daoConfigMap.get(OpeningTimesStartEndOccurrencesStartEndDao.class).clone();
        openingTimesStartEndOccurrencesStartEndDaoConfig.initIdentityScope(type);

        openingTimesRecurrenceRecurrencesDaoConfig = daoConfigMap.get(OpeningTimesRecurrenceRecurrencesDao.class).clone();
        // After this line every config field is assigned, and Java requires each final field to be
        // assigned exactly once here. Adding a DAO to the session therefore takes a field pair,
        // this clone-and-scope pair, a construction line, a registration line, a clear line and a
        // getter.
        openingTimesRecurrenceRecurrencesDaoConfig.initIdentityScope(type);

        // Each DAO is built from its already scoped config and bound to this session before the
        // session is fully constructed. At this point the later DAO fields are still null and the
        // base class's entity map is still empty, so nothing run from a DAO constructor can find
        // another DAO of this session yet.
        requestsCacheDao = new RequestsCacheDao(requestsCacheDaoConfig, this);
        venueDao = new VenueDao(venueDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        infoPageDao = new InfoPageDao(infoPageDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        mediaResourceDao = new MediaResourceDao(mediaResourceDaoConfig, this);
        rangeDao = new RangeDao(rangeDaoConfig, this);
        eventVenueDao = new EventVenueDao(eventVenueDaoConfig, this);
        taxonomyDao = new TaxonomyDao(taxonomyDaoConfig, this);
        enumerationFieldDao = new EnumerationFieldDao(enumerationFieldDaoConfig, this);
        mediaPartDao = new MediaPartDao(mediaPartDaoConfig, this);
        blogPostDao = new BlogPostDao(blogPostDaoConfig, this);
        prodottiDao = new ProdottiDao(prodottiDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        termPartDao = new TermPartDao(termPartDaoConfig, this);
        fieldExternalSettingDao = new FieldExternalSettingDao(fieldExternalSettingDaoConfig, this);
        mapPartDao = new MapPartDao(mapPartDaoConfig, this);
        scheduleDao = new ScheduleDao(scheduleDaoConfig, this);
        geocoordinatesDao = new GeocoordinatesDao(geocoordinatesDaoConfig, this);
        startEndDao = new StartEndDao(startEndDaoConfig, this);
        itinerarioDao = new ItinerarioDao(itinerarioDaoConfig, this);
        fieldExternalDao = new FieldExternalDao(fieldExternalDaoConfig, this);
        comuneDao = new ComuneDao(comuneDaoConfig, this);
        breakTimeDao = new BreakTimeDao(breakTimeDaoConfig, this);
        recurrenceDao = new RecurrenceDao(recurrenceDaoConfig, this);
        openingTimesDao = new OpeningTimesDao(openingTimesDaoConfig, this);
        // The construction lines follow the order of the config fields. Each line depends only on
        // its own config, which the block above has already finished.
        venueMediaResourceMediaResourcesDao = new VenueMediaResourceMediaResourcesDao(venueMediaResourceMediaResourcesDaoConfig, this);
        venueContactContactsDao = new VenueContactContactsDao(venueContactContactsDaoConfig, this);
        infoPageMediaPartGalleryMediaPartsDao = new InfoPageMediaPartGalleryMediaPartsDao(infoPageMediaPartGalleryMediaPartsDaoConfig, this);
        taxonomyTermPartTaxonomyPartTermsDao = new TaxonomyTermPartTaxonomyPartTermsDao(taxonomyTermPartTaxonomyPartTermsDaoConfig, this);
        blogPostMediaPartGalleryMediaPartsDao = new BlogPostMediaPartGalleryMediaPartsDao(blogPostMediaPartGalleryMediaPartsDaoConfig, this);
        prodottiVenueElencoProduttori_expDao = new ProdottiVenueElencoProduttori_expDao(prodottiVenueElencoProduttori_expDaoConfig, this);
        prodottiComuneComunicorrelatiContentItemsDao = new ProdottiComuneComunicorrelatiContentItemsDao(prodottiComuneComunicorrelatiContentItemsDaoConfig, this);
        prodottiMediaPartGalleryMediaPartsDao = new ProdottiMediaPartGalleryMediaPartsDao(prodottiMediaPartGalleryMediaPartsDaoConfig, this);
        prodottiTermPartCategoriaTermsDao = new ProdottiTermPartCategoriaTermsDao(prodottiTermPartCategoriaTermsDaoConfig, this);
        eventMediaResourceMediaResourcesDao = new EventMediaResourceMediaResourcesDao(eventMediaResourceMediaResourcesDaoConfig, this);
        eventContactContactsDao = new EventContactContactsDao(eventContactContactsDaoConfig, this);
        eventEventVenueEventVenuesDao = new EventEventVenueEventVenuesDao(eventEventVenueEventVenuesDaoConfig, this);
        termPartMediaPartIconMediaPartsDao = new TermPartMediaPartIconMediaPartsDao(termPartMediaPartIconMediaPartsDaoConfig, this);
        mapPartMediaPartMapSourceFileMediaPartsDao = new MapPartMediaPartMapSourceFileMediaPartsDao(mapPartMediaPartMapSourceFileMediaPartsDaoConfig, this);
        scheduleStartEndOccurrencesStartEndDao = new ScheduleStartEndOccurrencesStartEndDao(scheduleStartEndOccurrencesStartEndDaoConfig, this);
        scheduleRecurrenceRecurrencesDao = new ScheduleRecurrenceRecurrencesDao(scheduleRecurrenceRecurrencesDaoConfig, this);
        itinerarioComuneElencoComuniContentItemsDao = new ItinerarioComuneElencoComuniContentItemsDao(itinerarioComuneElencoComuniContentItemsDaoConfig, this);
        itinerarioMediaPartGalleryMediaPartsDao = new ItinerarioMediaPartGalleryMediaPartsDao(itinerarioMediaPartGalleryMediaPartsDaoConfig, this);
        itinerarioVenuePoibyComuniIstat_expDao = new ItinerarioVenuePoibyComuniIstat_expDao(itinerarioVenuePoibyComuniIstat_expDaoConfig, this);
        itinerarioVenueProduttoribycomune_expDao = new ItinerarioVenueProduttoribycomune_expDao(itinerarioVenueProduttoribycomune_expDaoConfig, this);
        comuneMediaPartGalleryMediaPartsDao = new ComuneMediaPartGalleryMediaPartsDao(comuneMediaPartGalleryMediaPartsDaoConfig, this);
        comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao = new ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao(comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDaoConfig, this);
        openingTimesStartEndOccurrencesStartEndDao = new OpeningTimesStartEndOccurrencesStartEndDao(openingTimesStartEndOccurrencesStartEndDaoConfig, this);
        openingTimesRecurrenceRecurrencesDao = new OpeningTimesRecurrenceRecurrencesDao(openingTimesRecurrenceRecurrencesDaoConfig, this);

        // registerDao maps each entity class to its DAO in the base class. That mapping lets
        // generic session calls such as insert, load or delete choose the DAO from the entity's
        // class. Calling them with a class that has no registration here makes the base class
        // throw a DaoException instead of touching the database.
        registerDao(RequestsCache.class, requestsCacheDao);
        // For example, session.insert(venue) looks up Venue.class, finds venueDao and inserts
        // through it. The new Venue then sits in the same identity scope that getVenueDao().load
        // reads.
        registerDao(Venue.class, venueDao);
        registerDao(Address.class, addressDao);
        registerDao(InfoPage.class, infoPageDao);
        registerDao(Contact.class, contactDao);
        registerDao(MediaResource.class, mediaResourceDao);
        registerDao(Range.class, rangeDao);
        registerDao(EventVenue.class, eventVenueDao);
        registerDao(Taxonomy.class, taxonomyDao);
        registerDao(EnumerationField.class, enumerationFieldDao);
        registerDao(MediaPart.class, mediaPartDao);
        registerDao(BlogPost.class, blogPostDao);
        registerDao(Prodotti.class, prodottiDao);
        registerDao(Event.class, eventDao);
        registerDao(TermPart.class, termPartDao);
        registerDao(FieldExternalSetting.class, fieldExternalSettingDao);
        registerDao(MapPart.class, mapPartDao);
        registerDao(Schedule.class, scheduleDao);
        registerDao(Geocoordinates.class, geocoordinatesDao);
        registerDao(StartEnd.class, startEndDao);
        registerDao(Itinerario.class, itinerarioDao);
        registerDao(FieldExternal.class, fieldExternalDao);
        registerDao(Comune.class, comuneDao);
        registerDao(BreakTime.class, breakTimeDao);
        registerDao(Recurrence.class, recurrenceDao);
        registerDao(OpeningTimes.class, openingTimesDao);
        // The key here is the entity class, unlike daoConfigMap above, which is keyed by DAO
        // class. Registering under the DAO class instead would leave the generic session calls
        // unable to find a DAO for these entities.
        registerDao(VenueMediaResourceMediaResources.class, venueMediaResourceMediaResourcesDao);
        registerDao(VenueContactContacts.class, venueContactContactsDao);
        registerDao(InfoPageMediaPartGalleryMediaParts.class, infoPageMediaPartGalleryMediaPartsDao);
        registerDao(TaxonomyTermPartTaxonomyPartTerms.class, taxonomyTermPartTaxonomyPartTermsDao);
        registerDao(BlogPostMediaPartGalleryMediaParts.class, blogPostMediaPartGalleryMediaPartsDao);
        registerDao(ProdottiVenueElencoProduttori_exp.class, prodottiVenueElencoProduttori_expDao);
        registerDao(ProdottiComuneComunicorrelatiContentItems.class, prodottiComuneComunicorrelatiContentItemsDao);
        registerDao(ProdottiMediaPartGalleryMediaParts.class, prodottiMediaPartGalleryMediaPartsDao);
        registerDao(ProdottiTermPartCategoriaTerms.class, prodottiTermPartCategoriaTermsDao);
        registerDao(EventMediaResourceMediaResources.class, eventMediaResourceMediaResourcesDao);
        registerDao(EventContactContacts.class, eventContactContactsDao);
        registerDao(EventEventVenueEventVenues.class, eventEventVenueEventVenuesDao);
        registerDao(TermPartMediaPartIconMediaParts.class, termPartMediaPartIconMediaPartsDao);
        registerDao(MapPartMediaPartMapSourceFileMediaParts.class, mapPartMediaPartMapSourceFileMediaPartsDao);
        registerDao(ScheduleStartEndOccurrencesStartEnd.class, scheduleStartEndOccurrencesStartEndDao);
        registerDao(ScheduleRecurrenceRecurrences.class, scheduleRecurrenceRecurrencesDao);
        registerDao(ItinerarioComuneElencoComuniContentItems.class, itinerarioComuneElencoComuniContentItemsDao);
        registerDao(ItinerarioMediaPartGalleryMediaParts.class, itinerarioMediaPartGalleryMediaPartsDao);
        registerDao(ItinerarioVenuePoibyComuniIstat_exp.class, itinerarioVenuePoibyComuniIstat_expDao);
        registerDao(ItinerarioVenueProduttoribycomune_exp.class, itinerarioVenueProduttoribycomune_expDao);
        registerDao(ComuneMediaPartGalleryMediaParts.class, comuneMediaPartGalleryMediaPartsDao);
        registerDao(ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem.class, comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao);
        registerDao(OpeningTimesStartEndOccurrencesStartEnd.class, openingTimesStartEndOccurrencesStartEndDao);
        // Registration comes last so that each DAO is fully built before it becomes reachable by
        // entity class. Registering the same entity class twice would leave only the later DAO in
        // the base class map.
        registerDao(OpeningTimesRecurrenceRecurrences.class, openingTimesRecurrenceRecurrencesDao);
    }
    
    /**
     * Empties the identity scope held by every config field, so later loads build fresh objects
     * from the database instead of returning cached ones. Database rows and the DAOs themselves
     * are untouched, and objects callers already hold remain usable but are no longer the ones the
     * session hands out. For example, if a row is changed by raw SQL outside these DAOs, a load by
     * its key keeps returning the old cached object until clear has run.
     */
    public void clear() {
        // Scopes are reached through the config fields rather than the DAOs. Each DAO was built on
        // this same config object, so clearing here empties the cache that DAO actually uses.
        requestsCacheDaoConfig.getIdentityScope().clear();
        // Each scope is emptied on its own call, one after another, so clear is not a single
        // atomic step across tables; the order of these calls has no effect on the result.
        venueDaoConfig.getIdentityScope().clear();
        addressDaoConfig.getIdentityScope().clear();
        infoPageDaoConfig.getIdentityScope().clear();
        contactDaoConfig.getIdentityScope().clear();
        mediaResourceDaoConfig.getIdentityScope().clear();
        rangeDaoConfig.getIdentityScope().clear();
        eventVenueDaoConfig.getIdentityScope().clear();
        taxonomyDaoConfig.getIdentityScope().clear();
        enumerationFieldDaoConfig.getIdentityScope().clear();
        mediaPartDaoConfig.getIdentityScope().clear();
        blogPostDaoConfig.getIdentityScope().clear();
        prodottiDaoConfig.getIdentityScope().clear();
        eventDaoConfig.getIdentityScope().clear();
        termPartDaoConfig.getIdentityScope().clear();
        fieldExternalSettingDaoConfig.getIdentityScope().clear();
        mapPartDaoConfig.getIdentityScope().clear();
        scheduleDaoConfig.getIdentityScope().clear();
        geocoordinatesDaoConfig.getIdentityScope().clear();
        startEndDaoConfig.getIdentityScope().clear();
        itinerarioDaoConfig.getIdentityScope().clear();
        fieldExternalDaoConfig.getIdentityScope().clear();
        comuneDaoConfig.getIdentityScope().clear();
        breakTimeDaoConfig.getIdentityScope().clear();
        recurrenceDaoConfig.getIdentityScope().clear();
        openingTimesDaoConfig.getIdentityScope().clear();
        // These scopes are cleared as well. Skipping one would leave its cached objects in place
        // while the other tables reload from the database, mixing stale and fresh objects in one
        // session.
        venueMediaResourceMediaResourcesDaoConfig.getIdentityScope().clear();
        venueContactContactsDaoConfig.getIdentityScope().clear();
        infoPageMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        taxonomyTermPartTaxonomyPartTermsDaoConfig.getIdentityScope().clear();
        blogPostMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        prodottiVenueElencoProduttori_expDaoConfig.getIdentityScope().clear();
        prodottiComuneComunicorrelatiContentItemsDaoConfig.getIdentityScope().clear();
        prodottiMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        prodottiTermPartCategoriaTermsDaoConfig.getIdentityScope().clear();
        eventMediaResourceMediaResourcesDaoConfig.getIdentityScope().clear();
        eventContactContactsDaoConfig.getIdentityScope().clear();
        eventEventVenueEventVenuesDaoConfig.getIdentityScope().clear();
        termPartMediaPartIconMediaPartsDaoConfig.getIdentityScope().clear();
        mapPartMediaPartMapSourceFileMediaPartsDaoConfig.getIdentityScope().clear();
        scheduleStartEndOccurrencesStartEndDaoConfig.getIdentityScope().clear();
        scheduleRecurrenceRecurrencesDaoConfig.getIdentityScope().clear();
        itinerarioComuneElencoComuniContentItemsDaoConfig.getIdentityScope().clear();
        itinerarioMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        itinerarioVenuePoibyComuniIstat_expDaoConfig.getIdentityScope().clear();
        itinerarioVenueProduttoribycomune_expDaoConfig.getIdentityScope().clear();
        comuneMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDaoConfig.getIdentityScope().clear();
        openingTimesStartEndOccurrencesStartEndDaoConfig.getIdentityScope().clear();
        // Last scope in the list. Nothing in clear iterates over the configs, so a config added to
        // the session needs its own line here or its cache is never emptied.
        openingTimesRecurrenceRecurrencesDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the one RequestsCacheDao built in the constructor. Every call yields the same
     * instance, bound to this session's identity scope, so objects loaded through it are the same
     * objects the generic session calls return for RequestsCache.
     */
    public RequestsCacheDao getRequestsCacheDao() {
        return requestsCacheDao;
    }

    /**
     * The returned DAO stays bound to this session. A DAO taken from one session keeps using that
     * session's caches even after other sessions are created from the same config map.
     */
    public VenueDao getVenueDao() {
        return venueDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public InfoPageDao getInfoPageDao() {
        return infoPageDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public MediaResourceDao getMediaResourceDao() {
        return mediaResourceDao;
    }

    public RangeDao getRangeDao() {
        return rangeDao;
    }

    public EventVenueDao getEventVenueDao() {
        return eventVenueDao;
    }

    public TaxonomyDao getTaxonomyDao() {
        return taxonomyDao;
    }

    public EnumerationFieldDao getEnumerationFieldDao() {
        return enumerationFieldDao;
    }

    public MediaPartDao getMediaPartDao() {
        return mediaPartDao;
    }

    public BlogPostDao getBlogPostDao() {
        return blogPostDao;
    }

    /**
     * No getter creates or caches anything itself. Each field is final and assigned in the
     * constructor, so repeated calls, including calls from other threads once construction has
     * finished, see the same fully assigned reference.
     */
    public ProdottiDao getProdottiDao() {
        return prodottiDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public TermPartDao getTermPartDao() {
        return termPartDao;
    }

    public FieldExternalSettingDao getFieldExternalSettingDao() {
        return fieldExternalSettingDao;
    }

    public MapPartDao getMapPartDao() {
        return mapPartDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public GeocoordinatesDao getGeocoordinatesDao() {
        return geocoordinatesDao;
    }

    public StartEndDao getStartEndDao() {
        return startEndDao;
    }

    public ItinerarioDao getItinerarioDao() {
        return itinerarioDao;
    }

    public FieldExternalDao getFieldExternalDao() {
        return fieldExternalDao;
    }

    /**
     * As with the other getters, the Comune DAO's cache is emptied only by clear on this session,
     * not by anything the DAO returns here.
     */
    public ComuneDao getComuneDao() {
        return comuneDao;
    }

    public BreakTimeDao getBreakTimeDao() {
        return breakTimeDao;
    }

    public RecurrenceDao getRecurrenceDao() {
        return recurrenceDao;
    }

    public OpeningTimesDao getOpeningTimesDao() {
        return openingTimesDao;
    }

    /**
     * This getter and the ones below hand out the DAOs registered under the longer compound class
     * names. They behave exactly like the getters above: same instance on every call, same
     * per-session identity scope.
     */
    public VenueMediaResourceMediaResourcesDao getVenueMediaResourceMediaResourcesDao() {
        return venueMediaResourceMediaResourcesDao;
    }

    public VenueContactContactsDao getVenueContactContactsDao() {
        return venueContactContactsDao;
    }

    public InfoPageMediaPartGalleryMediaPartsDao getInfoPageMediaPartGalleryMediaPartsDao() {
        return infoPageMediaPartGalleryMediaPartsDao;
    }

    public TaxonomyTermPartTaxonomyPartTermsDao getTaxonomyTermPartTaxonomyPartTermsDao() {
        return taxonomyTermPartTaxonomyPartTermsDao;
    }

    public BlogPostMediaPartGalleryMediaPartsDao getBlogPostMediaPartGalleryMediaPartsDao() {
        return blogPostMediaPartGalleryMediaPartsDao;
    }

    public ProdottiVenueElencoProduttori_expDao getProdottiVenueElencoProduttori_expDao() {
        return prodottiVenueElencoProduttori_expDao;
    }

    public ProdottiComuneComunicorrelatiContentItemsDao getProdottiComuneComunicorrelatiContentItemsDao() {
        return prodottiComuneComunicorrelatiContentItemsDao;
    }

    public ProdottiMediaPartGalleryMediaPartsDao getProdottiMediaPartGalleryMediaPartsDao() {
        return prodottiMediaPartGalleryMediaPartsDao;
    }

    public ProdottiTermPartCategoriaTermsDao getProdottiTermPartCategoriaTermsDao() {
        return prodottiTermPartCategoriaTermsDao;
    }

    public EventMediaResourceMediaResourcesDao getEventMediaResourceMediaResourcesDao() {
        return eventMediaResourceMediaResourcesDao;
    }

    public EventContactContactsDao getEventContactContactsDao() {
        return eventContactContactsDao;
    }

    public EventEventVenueEventVenuesDao getEventEventVenueEventVenuesDao() {
        return eventEventVenueEventVenuesDao;
    }

    public TermPartMediaPartIconMediaPartsDao getTermPartMediaPartIconMediaPartsDao() {
        return termPartMediaPartIconMediaPartsDao;
    }

    public MapPartMediaPartMapSourceFileMediaPartsDao getMapPartMediaPartMapSourceFileMediaPartsDao() {
        return mapPartMediaPartMapSourceFileMediaPartsDao;
    }

    public ScheduleStartEndOccurrencesStartEndDao getScheduleStartEndOccurrencesStartEndDao() {
        return scheduleStartEndOccurrencesStartEndDao;
    }

    public ScheduleRecurrenceRecurrencesDao getScheduleRecurrenceRecurrencesDao() {
        return scheduleRecurrenceRecurrencesDao;
    }

    /**
     * The getter name, field name and registered class name match exactly. Renaming one of them
     * means renaming the matching constructor, registration and clear lines too.
     */
    public ItinerarioComuneElencoComuniContentItemsDao getItinerarioComuneElencoComuniContentItemsDao() {
        return itinerarioComuneElencoComuniContentItemsDao;
    }

    public ItinerarioMediaPartGalleryMediaPartsDao getItinerarioMediaPartGalleryMediaPartsDao() {
        return itinerarioMediaPartGalleryMediaPartsDao;
    }

    public ItinerarioVenuePoibyComuniIstat_expDao getItinerarioVenuePoibyComuniIstat_expDao() {
        return itinerarioVenuePoibyComuniIstat_expDao;
    }

    public ItinerarioVenueProduttoribycomune_expDao getItinerarioVenueProduttoribycomune_expDao() {
        return itinerarioVenueProduttoribycomune_expDao;
    }

    public ComuneMediaPartGalleryMediaPartsDao getComuneMediaPartGalleryMediaPartsDao() {
        return comuneMediaPartGalleryMediaPartsDao;
    }

    /**
     * Returns the DAO for the longest registered class name. Like every other DAO here, it is
     * bound to this session and reads the config scope that clear empties.
     */
    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao getComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao() {
        return comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao;
    }

    public OpeningTimesStartEndOccurrencesStartEndDao getOpeningTimesStartEndOccurrencesStartEndDao() {
        return openingTimesStartEndOccurrencesStartEndDao;
    }

    /**
     * Last getter. Every DAO field has a getter, so any DAO built in the constructor can be
     * reached without the base class's entity-class lookup.
     */
    public OpeningTimesRecurrenceRecurrencesDao getOpeningTimesRecurrenceRecurrencesDao() {
        return openingTimesRecurrenceRecurrencesDao;
    }

}

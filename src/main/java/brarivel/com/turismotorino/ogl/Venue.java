/*
 * Represents a venue row managed by greenDAO and exposes it through the IdentifiedRecord,
 * ContentItemWithDescription and LocationContentItem interfaces. Three to-one links (opening
 * times, address, coordinates) are stored as Long ids. Each is loaded lazily with its own cache,
 * keyed by the id used. Five to-many lists are fetched by this venue's id on first access and kept
 * until their reset method runs. All of these, and delete, update and refresh, go through the
 * DaoSession handed to __setDaoSession. The interface methods at the end build on these getters,
 * so calling them can trigger database queries.
 */
package brarivel.com.turismotorino.ogl;

import android.text.TextUtils;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.IdentifiedRecord;
import com.brarivel.oglmapper.content.data.LocationContentItem;
import com.brarivel.oglmapper.content.data.MapPart;
import com.brarivel.oglmapper.content.data.MediaPart;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

public class Venue implements IdentifiedRecord, ContentItemWithDescription, LocationContentItem {

    /**
     * Primary key and the value the five to-many queries filter on; changing it after a list is
     * cached does not refresh that list until its reset is called.
     */
    private Long id;
    private String descriptiontext;
    private String category;
    private String name;
    /**
     * Foreign key read by getOpeningTimes; addressAddressId and
     * geolocationGeocoordinatesGeocoordinatesId play the same role for their getters.
     */
    private Long openingTimesOpeningTimesId;
    private String priceInfo;
    private String tag;
    private Long addressAddressId;
    private String eventId;
    private Long geolocationGeocoordinatesGeocoordinatesId;
    private String abstractText;
    private String availableService;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VenueDao myDao;

    private OpeningTimes openingTimes;
    /**
     * Key the cached openingTimes belongs to; the other __resolvedKey fields below do the same for
     * their relations.
     */
    private Long openingTimes__resolvedKey;

    private Address address;
    private Long address__resolvedKey;

    private Geocoordinates geolocationGeocoordinates;
    private Long geolocationGeocoordinates__resolvedKey;

    /**
     * Null means not loaded yet or reset; once filled, each list is reused by every later get
     * call.
     */
    private List<VenueMediaResourceMediaResources> mediaResources;
    private List<VenueContactContacts> contacts;
    private List<ProdottiVenueElencoProduttori_exp> prodottiVenueElencoProduttori_expList;
    private List<ItinerarioVenuePoibyComuniIstat_exp> itinerarioVenuePoibyComuniIstat_expList;
    private List<ItinerarioVenueProduttoribycomune_exp> itinerarioVenueProduttoribycomune_expList;

    public Venue() {
    }

    public Venue(Long id) {
        this.id = id;
    }

    /**
     * Fills every column but leaves the entity detached. Relation getters that must query, and
     * delete, update and refresh, throw until __setDaoSession runs.
     */
    public Venue(Long id, String descriptiontext, String category, String name, Long openingTimesOpeningTimesId, String priceInfo, String tag, Long addressAddressId, String eventId, Long geolocationGeocoordinatesGeocoordinatesId, String abstractText, String availableService) {
        this.id = id;
        this.descriptiontext = descriptiontext;
        this.category = category;
        this.name = name;
        this.openingTimesOpeningTimesId = openingTimesOpeningTimesId;
        this.priceInfo = priceInfo;
        this.tag = tag;
        this.addressAddressId = addressAddressId;
        this.eventId = eventId;
        this.geolocationGeocoordinatesGeocoordinatesId = geolocationGeocoordinatesGeocoordinatesId;
        this.abstractText = abstractText;
        this.availableService = availableService;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao. Both fields are transient, so a deserialized
        // Venue comes back detached the same way.
        myDao = daoSession != null ? daoSession.getVenueDao() : null;
    }

    /**
     * gets the unique id
     * @return unique id
     */
    @Override
    public Long getId() {
        return id;
    }

    /** set the unique id
     * @param id the unique id
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getDescriptiontext() {
        return descriptiontext;
    }

    public void setDescriptiontext(String descriptiontext) {
        this.descriptiontext = descriptiontext;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOpeningTimesOpeningTimesId() {
        return openingTimesOpeningTimesId;
    }

    public void setOpeningTimesOpeningTimesId(Long openingTimesOpeningTimesId) {
        this.openingTimesOpeningTimesId = openingTimesOpeningTimesId;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getAddressAddressId() {
        return addressAddressId;
    }

    public void setAddressAddressId(Long addressAddressId) {
        this.addressAddressId = addressAddressId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Long getGeolocationGeocoordinatesGeocoordinatesId() {
        return geolocationGeocoordinatesGeocoordinatesId;
    }

    public void setGeolocationGeocoordinatesGeocoordinatesId(Long geolocationGeocoordinatesGeocoordinatesId) {
        this.geolocationGeocoordinatesGeocoordinatesId = geolocationGeocoordinatesGeocoordinatesId;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getAvailableService() {
        return availableService;
    }

    public void setAvailableService(String availableService) {
        this.availableService = availableService;
    }

    /** To-one relationship, resolved on first access. */
    public OpeningTimes getOpeningTimes() {
        Long __key = this.openingTimesOpeningTimesId;
        // Reloads only if no key was resolved yet or openingTimesOpeningTimesId has changed. For
        // example, after setOpeningTimesOpeningTimesId(9) on a venue cached for 4, the next call
        // loads 9. A null id never counts as resolved, so each call with a null key queries again.
        if (openingTimes__resolvedKey == null || !openingTimes__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesDao targetDao = daoSession.getOpeningTimesDao();
            OpeningTimes openingTimesNew = targetDao.load(__key);
            // The DAO load runs outside the lock and only the assignment of object and key is
            // guarded, which keeps the pair consistent for other threads.
            synchronized (this) {
                openingTimes = openingTimesNew;
            	openingTimes__resolvedKey = __key;
            }
        }
        return openingTimes;
    }

    public void setOpeningTimes(OpeningTimes openingTimes) {
        synchronized (this) {
            this.openingTimes = openingTimes;
            // Setting the object also rewrites the foreign key and marks it resolved. The next
            // getOpeningTimes then returns this object without a query, unless its id is null.
            openingTimesOpeningTimesId = openingTimes == null ? null : openingTimes.getId();
            openingTimes__resolvedKey = openingTimesOpeningTimesId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Address getAddress() {
        Long __key = this.addressAddressId;
        // Same caching rule as getOpeningTimes, keyed on addressAddressId.
        if (address__resolvedKey == null || !address__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AddressDao targetDao = daoSession.getAddressDao();
            Address addressNew = targetDao.load(__key);
            synchronized (this) {
                address = addressNew;
            	address__resolvedKey = __key;
            }
        }
        return address;
    }

    public void setAddress(Address address) {
        synchronized (this) {
            this.address = address;
            addressAddressId = address == null ? null : address.getId();
            address__resolvedKey = addressAddressId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Geocoordinates getGeolocationGeocoordinates() {
        Long __key = this.geolocationGeocoordinatesGeocoordinatesId;
        // Same caching rule, keyed on geolocationGeocoordinatesGeocoordinatesId; getMapPart relies
        // on this getter.
        if (geolocationGeocoordinates__resolvedKey == null || !geolocationGeocoordinates__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GeocoordinatesDao targetDao = daoSession.getGeocoordinatesDao();
            Geocoordinates geolocationGeocoordinatesNew = targetDao.load(__key);
            synchronized (this) {
                geolocationGeocoordinates = geolocationGeocoordinatesNew;
            	geolocationGeocoordinates__resolvedKey = __key;
            }
        }
        return geolocationGeocoordinates;
    }

    public void setGeolocationGeocoordinates(Geocoordinates geolocationGeocoordinates) {
        synchronized (this) {
            this.geolocationGeocoordinates = geolocationGeocoordinates;
            geolocationGeocoordinatesGeocoordinatesId = geolocationGeocoordinates == null ? null : geolocationGeocoordinates.getId();
            geolocationGeocoordinates__resolvedKey = geolocationGeocoordinatesGeocoordinatesId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VenueMediaResourceMediaResources> getMediaResources() {
        // The outer null check skips locking on the cached path; the query itself runs unlocked.
        if (mediaResources == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueMediaResourceMediaResourcesDao targetDao = daoSession.getVenueMediaResourceMediaResourcesDao();
            // Queries with this venue's id, so the id current at first access decides the
            // contents.
            List<VenueMediaResourceMediaResources> mediaResourcesNew = targetDao._queryVenue_MediaResources(id);
            synchronized (this) {
                // Re-checked under the lock: if another thread stored a list in the meantime, that
                // list is kept and this result is dropped, so all callers share one instance.
                if(mediaResources == null) {
                    mediaResources = mediaResourcesNew;
                }
            }
        }
        return mediaResources;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMediaResources() {
        // Only clears the cache; nothing is queried until the next getMediaResources.
        mediaResources = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VenueContactContacts> getContacts() {
        if (contacts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueContactContactsDao targetDao = daoSession.getVenueContactContactsDao();
            // Same lazy, double-checked loading as getMediaResources, filtered by this venue's id.
            List<VenueContactContacts> contactsNew = targetDao._queryVenue_Contacts(id);
            synchronized (this) {
                if(contacts == null) {
                    contacts = contactsNew;
                }
            }
        }
        return contacts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetContacts() {
        contacts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiVenueElencoProduttori_exp> getProdottiVenueElencoProduttori_expList() {
        if (prodottiVenueElencoProduttori_expList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiVenueElencoProduttori_expDao targetDao = daoSession.getProdottiVenueElencoProduttori_expDao();
            // Same pattern: queried once by id, then cached until
            // resetProdottiVenueElencoProduttori_expList.
            List<ProdottiVenueElencoProduttori_exp> prodottiVenueElencoProduttori_expListNew = targetDao._queryVenue_ProdottiVenueElencoProduttori_expList(id);
            synchronized (this) {
                if(prodottiVenueElencoProduttori_expList == null) {
                    prodottiVenueElencoProduttori_expList = prodottiVenueElencoProduttori_expListNew;
                }
            }
        }
        return prodottiVenueElencoProduttori_expList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProdottiVenueElencoProduttori_expList() {
        prodottiVenueElencoProduttori_expList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ItinerarioVenuePoibyComuniIstat_exp> getItinerarioVenuePoibyComuniIstat_expList() {
        if (itinerarioVenuePoibyComuniIstat_expList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioVenuePoibyComuniIstat_expDao targetDao = daoSession.getItinerarioVenuePoibyComuniIstat_expDao();
            // Same pattern: queried once by id, then cached until
            // resetItinerarioVenuePoibyComuniIstat_expList.
            List<ItinerarioVenuePoibyComuniIstat_exp> itinerarioVenuePoibyComuniIstat_expListNew = targetDao._queryVenue_ItinerarioVenuePoibyComuniIstat_expList(id);
            synchronized (this) {
                if(itinerarioVenuePoibyComuniIstat_expList == null) {
                    itinerarioVenuePoibyComuniIstat_expList = itinerarioVenuePoibyComuniIstat_expListNew;
                }
            }
        }
        return itinerarioVenuePoibyComuniIstat_expList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItinerarioVenuePoibyComuniIstat_expList() {
        itinerarioVenuePoibyComuniIstat_expList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ItinerarioVenueProduttoribycomune_exp> getItinerarioVenueProduttoribycomune_expList() {
        if (itinerarioVenueProduttoribycomune_expList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioVenueProduttoribycomune_expDao targetDao = daoSession.getItinerarioVenueProduttoribycomune_expDao();
            // Same pattern: queried once by id, then cached until
            // resetItinerarioVenueProduttoribycomune_expList.
            List<ItinerarioVenueProduttoribycomune_exp> itinerarioVenueProduttoribycomune_expListNew = targetDao._queryVenue_ItinerarioVenueProduttoribycomune_expList(id);
            synchronized (this) {
                if(itinerarioVenueProduttoribycomune_expList == null) {
                    itinerarioVenueProduttoribycomune_expList = itinerarioVenueProduttoribycomune_expListNew;
                }
            }
        }
        return itinerarioVenueProduttoribycomune_expList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItinerarioVenueProduttoribycomune_expList() {
        itinerarioVenueProduttoribycomune_expList = null;
    }

    /** Convenient call for AbstractDao#delete(Object). Entity must be attached to an entity context. */
    public void delete() {
        // myDao is null whenever no session is attached, so this guard turns a detached delete
        // into a DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for AbstractDao#update(Object). Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for AbstractDao#refresh(Object). Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public MapPart getMapPart() {
        // Returns the coordinates entity as the MapPart, loading it through the session on first
        // call; null-id handling follows getGeolocationGeocoordinates.
        return getGeolocationGeocoordinates();
    }


    @Override
    public String getTitlePartTitle() {
        // The venue name serves as the title.
        return getName();
    }

    @Override
    public List<MediaPart> getGalleryMedias() {
        // A new list is built on every call, so callers may modify it without touching the cached
        // mediaResources list.
        List<MediaPart> result = new LinkedList<MediaPart>();

        for (VenueMediaResourceMediaResources m :
                getMediaResources()) {
            // Each row resolves its own MediaResource, with one DAO load per row not already
            // cached; order matches getMediaResources.
            result.add(m.getMediaResource());
        }

        return result;
    }

    @Override
    public MediaPart getFirstPhoto() {
        List<VenueMediaResourceMediaResources> resources = getMediaResources();

        // Returns null for a venue with no media rows instead of throwing; otherwise it returns
        // the first row's resource, so row order decides the photo.
        return resources.size() > 0 ? resources.get(0).getMediaResource() : null;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        // No alias column exists on this entity, so the interface always gets a constant empty
        // string.
        return "";
    }

    @Override
    public String getBodyPartText() {
        // TextUtils.isEmpty treats null and "" alike, so an empty description falls back to
        // abstractText. For example, descriptiontext "" and abstractText "Short visit" returns
        // "Short visit". When both are empty, abstractText is returned as is, possibly null.
        return TextUtils.isEmpty(getDescriptiontext()) ? getAbstractText() : getDescriptiontext();
    }

}

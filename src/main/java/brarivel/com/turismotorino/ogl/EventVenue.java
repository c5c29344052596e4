package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "EVENT_VENUE".
 */
public class EventVenue {

    private Long id;
    private String name;
    private Long geolocationGeocoordinatesGeocoordinatesId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventVenueDao myDao;

    private Geocoordinates geolocationGeocoordinates;
    private Long geolocationGeocoordinates__resolvedKey;

    private List<EventEventVenueEventVenues> eventEventVenueEventVenuesList;

    public EventVenue() {
    }

    public EventVenue(Long id) {
        this.id = id;
    }

    public EventVenue(Long id, String name, Long geolocationGeocoordinatesGeocoordinatesId) {
        this.id = id;
        this.name = name;
        this.geolocationGeocoordinatesGeocoordinatesId = geolocationGeocoordinatesGeocoordinatesId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEventVenueDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getGeolocationGeocoordinatesGeocoordinatesId() {
        return geolocationGeocoordinatesGeocoordinatesId;
    }

    public void setGeolocationGeocoordinatesGeocoordinatesId(Long geolocationGeocoordinatesGeocoordinatesId) {
        this.geolocationGeocoordinatesGeocoordinatesId = geolocationGeocoordinatesGeocoordinatesId;
    }

    /** To-one relationship, resolved on first access. */
    public Geocoordinates getGeolocationGeocoordinates() {
        Long __key = this.geolocationGeocoordinatesGeocoordinatesId;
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
    public List<EventEventVenueEventVenues> getEventEventVenueEventVenuesList() {
        if (eventEventVenueEventVenuesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventEventVenueEventVenuesDao targetDao = daoSession.getEventEventVenueEventVenuesDao();
            List<EventEventVenueEventVenues> eventEventVenueEventVenuesListNew = targetDao._queryEventVenue_EventEventVenueEventVenuesList(id);
            synchronized (this) {
                if(eventEventVenueEventVenuesList == null) {
                    eventEventVenueEventVenuesList = eventEventVenueEventVenuesListNew;
                }
            }
        }
        return eventEventVenueEventVenuesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEventEventVenueEventVenuesList() {
        eventEventVenueEventVenuesList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

/*
 * Holds one row of the EVENT_EVENT_VENUE_EVENT_VENUES link table: an event id, an event-venue id
 * and a sort position. Its DAO calls __setDaoSession whenever it loads or stores the row. After
 * that, getEvent and getEventVenue load the linked objects through the session on first access and
 * cache them, while delete, update and refresh forward to the row's own DAO. On a row that was
 * never attached, those three calls throw DaoException, and so does a getter that needs to load.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EVENT_EVENT_VENUE_EVENT_VENUES".
 */
public class EventEventVenueEventVenues {

    private Long id;
    private Integer SortOrder;
    private Long EventRefId;
    private Long EventVenueRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventEventVenueEventVenuesDao myDao;

    private Event event;
    /**
     * Records which EventRefId the cached event was loaded for; if it differs from the current
     * EventRefId, the event is loaded again.
     */
    private Long event__resolvedKey;

    private EventVenue eventVenue;
    private Long eventVenue__resolvedKey;

    public EventEventVenueEventVenues() {
    }

    public EventEventVenueEventVenues(Long id) {
        this.id = id;
    }

    public EventEventVenueEventVenues(Long id, Integer SortOrder, Long EventRefId, Long EventVenueRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.EventRefId = EventRefId;
        this.EventVenueRefId = EventVenueRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the row: myDao becomes null, so delete, update and refresh throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getEventEventVenueEventVenuesDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public Long getEventRefId() {
        return EventRefId;
    }

    public void setEventRefId(Long EventRefId) {
        this.EventRefId = EventRefId;
    }

    public Long getEventVenueRefId() {
        return EventVenueRefId;
    }

    public void setEventVenueRefId(Long EventVenueRefId) {
        this.EventVenueRefId = EventVenueRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.EventRefId;
        // Example: with EventRefId 5, the first call loads event 5 and records key 5. Later calls
        // return the cached object until setEventRefId(7) is called; then 5 no longer equals 7 and
        // event 7 is loaded. While EventRefId is null the recorded key stays null, so every call
        // takes the load path.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventDao targetDao = daoSession.getEventDao();
            Event eventNew = targetDao.load(__key);
            // The load runs outside the lock; only the two assignments are synchronized, so the
            // cached object and its key change together.
            synchronized (this) {
                event = eventNew;
            	event__resolvedKey = __key;
            }
        }
        return event;
    }

    public void setEvent(Event event) {
        synchronized (this) {
            this.event = event;
            // Setting the id and the recorded key together lets the next getEvent return this
            // object without loading. This only holds once the event has a non-null id.
            EventRefId = event == null ? null : event.getId();
            event__resolvedKey = EventRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public EventVenue getEventVenue() {
        Long __key = this.EventVenueRefId;
        if (eventVenue__resolvedKey == null || !eventVenue__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventVenueDao targetDao = daoSession.getEventVenueDao();
            EventVenue eventVenueNew = targetDao.load(__key);
            synchronized (this) {
                eventVenue = eventVenueNew;
            	eventVenue__resolvedKey = __key;
            }
        }
        return eventVenue;
    }

    public void setEventVenue(EventVenue eventVenue) {
        synchronized (this) {
            this.eventVenue = eventVenue;
            // Same pattern as setEvent: the ref id and recorded key follow the given venue, or
            // become null for a null venue.
            EventVenueRefId = eventVenue == null ? null : eventVenue.getId();
            eventVenue__resolvedKey = EventVenueRefId;
        }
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

/*
 * Holds one row of the EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES link table: an event id, a
 * media-resource id and a sort position. The row's DAO attaches it through __setDaoSession when
 * loading or storing it. Once attached, getEvent and getMediaResource fetch the linked objects
 * through the session on first use and keep them until the matching ref id changes. delete, update
 * and refresh forward to the row's own DAO. A row that was never attached throws DaoException for
 * those calls and for any getter that must load.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EVENT_MEDIA_RESOURCE_MEDIA_RESOURCES".
 */
public class EventMediaResourceMediaResources {

    private Long id;
    private Integer SortOrder;
    private Long EventRefId;
    private Long MediaResourceRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventMediaResourceMediaResourcesDao myDao;

    private Event event;
    private Long event__resolvedKey;

    private MediaResource mediaResource;
    /**
     * The MediaResourceRefId that the cached mediaResource was loaded for; a different current id
     * triggers a new load.
     */
    private Long mediaResource__resolvedKey;

    public EventMediaResourceMediaResources() {
    }

    public EventMediaResourceMediaResources(Long id) {
        this.id = id;
    }

    public EventMediaResourceMediaResources(Long id, Integer SortOrder, Long EventRefId, Long MediaResourceRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.EventRefId = EventRefId;
        this.MediaResourceRefId = MediaResourceRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so delete, update and refresh throw DaoException
        // afterwards.
        myDao = daoSession != null ? daoSession.getEventMediaResourceMediaResourcesDao() : null;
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

    public Long getMediaResourceRefId() {
        return MediaResourceRefId;
    }

    public void setMediaResourceRefId(Long MediaResourceRefId) {
        this.MediaResourceRefId = MediaResourceRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.EventRefId;
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventDao targetDao = daoSession.getEventDao();
            Event eventNew = targetDao.load(__key);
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
            // Keeping the ref id and recorded key equal marks the given event as already resolved,
            // so getEvent returns it without a load. This only holds when the event's id is
            // non-null.
            EventRefId = event == null ? null : event.getId();
            event__resolvedKey = EventRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaResource getMediaResource() {
        Long __key = this.MediaResourceRefId;
        // Example: MediaResourceRefId 3 loads resource 3 and records 3; while the id stays 3 the
        // cached object is returned. Changing it to 9 makes the keys differ, so resource 9 is
        // loaded. A null ref id keeps the recorded key null, so each call reaches the load path.
        if (mediaResource__resolvedKey == null || !mediaResource__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaResourceDao targetDao = daoSession.getMediaResourceDao();
            MediaResource mediaResourceNew = targetDao.load(__key);
            // Only the assignment of the object and its key is locked, not the load, so the two
            // are never seen out of step.
            synchronized (this) {
                mediaResource = mediaResourceNew;
            	mediaResource__resolvedKey = __key;
            }
        }
        return mediaResource;
    }

    public void setMediaResource(MediaResource mediaResource) {
        synchronized (this) {
            this.mediaResource = mediaResource;
            // The ref id follows the given resource, or null for a null resource, and the recorded
            // key matches it for the same reason as in setEvent.
            MediaResourceRefId = mediaResource == null ? null : mediaResource.getId();
            mediaResource__resolvedKey = MediaResourceRefId;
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

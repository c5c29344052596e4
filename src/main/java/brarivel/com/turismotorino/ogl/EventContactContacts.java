/*
 * Represents one link row joining an Event and a Contact by their ids, with a sort order. getEvent
 * and getContact turn the raw ids into objects lazily: they load through the attached session and
 * cache the result together with the key it was loaded for. setEvent and setContact update the
 * object, the id and that cached key together. The session and own DAO are set by __setDaoSession.
 * Until then, every relation getter that must load, and every delete, update and refresh, throws
 * DaoException.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EVENT_CONTACT_CONTACTS".
 */
public class EventContactContacts {

    private Long id;
    private Integer SortOrder;
    private Long EventRefId;
    private Long ContactRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventContactContactsDao myDao;

    private Event event;
    /**
     * Records which EventRefId the cached event belongs to. With event 7 loaded, calling
     * setEventRefId(9) makes the next getEvent see 7 ≠ 9 and load event 9.
     */
    private Long event__resolvedKey;

    private Contact contact;
    private Long contact__resolvedKey;

    public EventContactContacts() {
    }

    public EventContactContacts(Long id) {
        this.id = id;
    }

    public EventContactContacts(Long id, Integer SortOrder, Long EventRefId, Long ContactRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.EventRefId = EventRefId;
        this.ContactRefId = ContactRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEventContactContactsDao() : null;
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

    public Long getContactRefId() {
        return ContactRefId;
    }

    public void setContactRefId(Long ContactRefId) {
        this.ContactRefId = ContactRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Event getEvent() {
        Long __key = this.EventRefId;
        // A null EventRefId leaves the resolved key null, so this branch runs again on every call.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventDao targetDao = daoSession.getEventDao();
            // The load runs outside the lock, so two threads may both load. The block only keeps
            // event and its key assigned as a pair.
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
            // If the Event has no id yet, both EventRefId and the resolved key become null, so the
            // next getEvent reloads instead of returning this object.
            EventRefId = event == null ? null : event.getId();
            event__resolvedKey = EventRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Contact getContact() {
        Long __key = this.ContactRefId;
        if (contact__resolvedKey == null || !contact__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactDao targetDao = daoSession.getContactDao();
            Contact contactNew = targetDao.load(__key);
            synchronized (this) {
                contact = contactNew;
            	contact__resolvedKey = __key;
            }
        }
        return contact;
    }

    public void setContact(Contact contact) {
        synchronized (this) {
            this.contact = contact;
            ContactRefId = contact == null ? null : contact.getId();
            contact__resolvedKey = ContactRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until a session is set, so deleting a row built with a constructor fails
        // until it is attached.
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

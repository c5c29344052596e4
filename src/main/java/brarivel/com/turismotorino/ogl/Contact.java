package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "CONTACT".
 */
public class Contact {

    private Long id;
    private String type;
    private String string;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ContactDao myDao;

    private List<VenueContactContacts> venueContactContactsList;
    private List<EventContactContacts> eventContactContactsList;

    public Contact() {
    }

    public Contact(Long id) {
        this.id = id;
    }

    public Contact(Long id, String type, String string) {
        this.id = id;
        this.type = type;
        this.string = string;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getContactDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VenueContactContacts> getVenueContactContactsList() {
        if (venueContactContactsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueContactContactsDao targetDao = daoSession.getVenueContactContactsDao();
            List<VenueContactContacts> venueContactContactsListNew = targetDao._queryContact_VenueContactContactsList(id);
            synchronized (this) {
                if(venueContactContactsList == null) {
                    venueContactContactsList = venueContactContactsListNew;
                }
            }
        }
        return venueContactContactsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVenueContactContactsList() {
        venueContactContactsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EventContactContacts> getEventContactContactsList() {
        if (eventContactContactsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventContactContactsDao targetDao = daoSession.getEventContactContactsDao();
            List<EventContactContacts> eventContactContactsListNew = targetDao._queryContact_EventContactContactsList(id);
            synchronized (this) {
                if(eventContactContactsList == null) {
                    eventContactContactsList = eventContactContactsListNew;
                }
            }
        }
        return eventContactContactsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEventContactContactsList() {
        eventContactContactsList = null;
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

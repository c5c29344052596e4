/*
 * Holds one row of the venue-to-contact link table: its id, its sort order and two reference ids,
 * plus the Venue and Contact objects, which are loaded lazily. __setDaoSession must run before the
 * relation getters or delete, update and refresh can work; until then they throw DaoException.
 * Each to-one getter caches the loaded object together with the key it was loaded for. It reloads
 * whenever the reference id no longer matches that key.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "VENUE_CONTACT_CONTACTS".
 */
public class VenueContactContacts {

    private Long id;
    private Integer SortOrder;
    private Long VenueRefId;
    private Long ContactRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VenueContactContactsDao myDao;

    private Venue venue;
    /**
     * The reference id that the cached venue was loaded for; getVenue compares it with VenueRefId
     * to decide whether the cache is stale.
     */
    private Long venue__resolvedKey;

    private Contact contact;
    private Long contact__resolvedKey;

    public VenueContactContacts() {
    }

    public VenueContactContacts(Long id) {
        this.id = id;
    }

    public VenueContactContacts(Long id, Integer SortOrder, Long VenueRefId, Long ContactRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.VenueRefId = VenueRefId;
        this.ContactRefId = ContactRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao also becomes null, so delete, update and refresh
        // will throw.
        myDao = daoSession != null ? daoSession.getVenueContactContactsDao() : null;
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

    public Long getVenueRefId() {
        return VenueRefId;
    }

    public void setVenueRefId(Long VenueRefId) {
        this.VenueRefId = VenueRefId;
    }

    public Long getContactRefId() {
        return ContactRefId;
    }

    public void setContactRefId(Long ContactRefId) {
        this.ContactRefId = ContactRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Venue getVenue() {
        Long __key = this.VenueRefId;
        // Example: after loading with VenueRefId 5, setVenueRefId(7) makes the keys differ, so the
        // next call reloads with 7. A null VenueRefId never passes this check, so each call goes
        // back to the DAO.
        if (venue__resolvedKey == null || !venue__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueDao targetDao = daoSession.getVenueDao();
            // The load runs outside the lock; only the swap of the cached object and its key
            // happens under it, so the two always change together.
            Venue venueNew = targetDao.load(__key);
            synchronized (this) {
                venue = venueNew;
            	venue__resolvedKey = __key;
            }
        }
        return venue;
    }

    public void setVenue(Venue venue) {
        synchronized (this) {
            this.venue = venue;
            // Setting the object also sets the reference id and marks it resolved, so the next
            // getVenue returns it without a load; a venue whose id is null leaves both null, and
            // the next getVenue loads from the DAO instead.
            VenueRefId = venue == null ? null : venue.getId();
            venue__resolvedKey = VenueRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Contact getContact() {
        Long __key = this.ContactRefId;
        // Same cache rule as getVenue, keyed on ContactRefId.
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
            // Mirrors setVenue: the reference id and the resolved key both take the contact's id.
            ContactRefId = contact == null ? null : contact.getId();
            contact__resolvedKey = ContactRefId;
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

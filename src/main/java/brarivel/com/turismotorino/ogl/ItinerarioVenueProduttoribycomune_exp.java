/*
 * Holds one link row that pairs an Itinerario with a Venue by their ids, along with a sort order.
 * It turns those ids into the linked objects lazily through the DaoSession attached by
 * __setDaoSession. Until a non-null session is attached, the relation getters and delete, update
 * and refresh throw DaoException. Each relation caches the loaded object next to the key it was
 * loaded for. Changing an id field therefore forces a reload on the next get, while the object
 * setters update the id, the object and the key together.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ItinerarioVenueProduttoribycomune_exp {

    private Long id;
    private Integer SortOrder;
    private Long ItinerarioRefId;
    private Long VenueRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItinerarioVenueProduttoribycomune_expDao myDao;

    /**
     * Cached Itinerario, paired with itinerario__resolvedKey, the reference id it was loaded for;
     * getItinerario reuses it only while that key still equals ItinerarioRefId.
     */
    private Itinerario itinerario;
    private Long itinerario__resolvedKey;

    private Venue venue;
    private Long venue__resolvedKey;


    public ItinerarioVenueProduttoribycomune_exp() {
    }

    public ItinerarioVenueProduttoribycomune_exp(Long id) {
        this.id = id;
    }

    public ItinerarioVenueProduttoribycomune_exp(Long id, Integer SortOrder, Long ItinerarioRefId, Long VenueRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ItinerarioRefId = ItinerarioRefId;
        this.VenueRefId = VenueRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attaching a null session also clears myDao, so the entity is detached both for relation
        // loading and for delete, update and refresh.
        myDao = daoSession != null ? daoSession.getItinerarioVenueProduttoribycomune_expDao() : null;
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

    public Long getItinerarioRefId() {
        return ItinerarioRefId;
    }

    /**
     * Changing the id leaves the cached itinerario in place; the mismatch with
     * itinerario__resolvedKey makes the next getItinerario reload, e.g. resolved 5 then set to 7
     * loads key 7.
     */
    public void setItinerarioRefId(Long ItinerarioRefId) {
        this.ItinerarioRefId = ItinerarioRefId;
    }

    public Long getVenueRefId() {
        return VenueRefId;
    }

    public void setVenueRefId(Long VenueRefId) {
        this.VenueRefId = VenueRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Itinerario getItinerario() {
        Long __key = this.ItinerarioRefId;
        // A null resolved key counts as unresolved, so while ItinerarioRefId is null every call
        // goes back to the DAO.
        if (itinerario__resolvedKey == null || !itinerario__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioDao targetDao = daoSession.getItinerarioDao();
            // The load runs outside the lock; only the paired write of object and key is
            // synchronized, so the two are stored as one step.
            Itinerario itinerarioNew = targetDao.load(__key);
            synchronized (this) {
                itinerario = itinerarioNew;
            	itinerario__resolvedKey = __key;
            }
        }
        return itinerario;
    }

    public void setItinerario(Itinerario itinerario) {
        synchronized (this) {
            this.itinerario = itinerario;
            // For a non-null itinerario, storing its id as the resolved key lets the next
            // getItinerario return this object without a DAO load.
            ItinerarioRefId = itinerario == null ? null : itinerario.getId();
            itinerario__resolvedKey = ItinerarioRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Venue getVenue() {
        Long __key = this.VenueRefId;
        if (venue__resolvedKey == null || !venue__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueDao targetDao = daoSession.getVenueDao();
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
            // Same rule as setItinerario: the id, cached venue and resolved key change together,
            // so getVenue stays consistent with VenueRefId.
            VenueRefId = venue == null ? null : venue.getId();
            venue__resolvedKey = VenueRefId;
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

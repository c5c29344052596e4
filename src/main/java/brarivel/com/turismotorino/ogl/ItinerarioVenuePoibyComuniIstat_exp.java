/*
 * Represents one link row between an itinerary and a venue, with a sort position, and resolves
 * both ends lazily through the DaoSession its DAO attaches. getItinerario and getVenue load the
 * target by its stored ref id on first access. Each caches the result together with the key it was
 * loaded for, and reloads once the ref id has changed. The relation setters update the ref id and
 * the cache together. delete, update and refresh forward to this entity's own DAO, so every
 * relation and active-entity call needs the entity to be attached first.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "ITINERARIO_VENUE_POIBY_COMUNI_ISTAT_EXP".
 */
public class ItinerarioVenuePoibyComuniIstat_exp {

    private Long id;
    private Integer SortOrder;
    /**
     * Stored in ITINERARIO_REF_ID. getItinerario reads the target from this value, so changing it
     * through the setter invalidates the cached Itinerario.
     */
    private Long ItinerarioRefId;
    private Long VenueRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItinerarioVenuePoibyComuniIstat_expDao myDao;

    private Itinerario itinerario;
    /**
     * The ref id that the cached itinerario was loaded for. Null means nothing has been resolved
     * yet.
     */
    private Long itinerario__resolvedKey;

    private Venue venue;
    private Long venue__resolvedKey;

    public ItinerarioVenuePoibyComuniIstat_exp() {
    }

    public ItinerarioVenuePoibyComuniIstat_exp(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the DAO's column order, which readEntity relies on when it builds an
     * instance from a row.
     */
    public ItinerarioVenuePoibyComuniIstat_exp(Long id, Integer SortOrder, Long ItinerarioRefId, Long VenueRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ItinerarioRefId = ItinerarioRefId;
        this.VenueRefId = VenueRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh throw after that.
        myDao = daoSession != null ? daoSession.getItinerarioVenuePoibyComuniIstat_expDao() : null;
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
     * Leaves the cached itinerario alone. The mismatch with itinerario__resolvedKey makes the next
     * getItinerario reload: if 10 was resolved and the ref is set to 12, the next call loads 12.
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
        // While ItinerarioRefId is null the resolved key also stays null, so every call reaches
        // the load step and still requires an attached session.
        if (itinerario__resolvedKey == null || !itinerario__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioDao targetDao = daoSession.getItinerarioDao();
            // The load runs outside the lock. Only the paired assignment of value and key is
            // synchronized, so other threads never see one without the other.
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
            // Copies the target's current id. An Itinerario that has not been inserted has a null
            // id, so the ref becomes null. The new ref reaches the database only through update()
            // or an insert.
            ItinerarioRefId = itinerario == null ? null : itinerario.getId();
            itinerario__resolvedKey = ItinerarioRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Venue getVenue() {
        Long __key = this.VenueRefId;
        // The same key check as in getItinerario, applied to VenueRefId.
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
            VenueRefId = venue == null ? null : venue.getId();
            // Marking this key as resolved stops getVenue from loading again the venue that was
            // just passed in.
            venue__resolvedKey = VenueRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Stops entities that were created with new, or attached without a session, before they
        // reach a DAO.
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

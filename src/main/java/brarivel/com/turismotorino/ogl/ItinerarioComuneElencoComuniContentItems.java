/*
 * Links one itinerary to one comune with a sort order, acting as a join row in a many-to-many
 * relation; Itinerario.getElencoComuniContentItems returns these rows for its id. Both ends are
 * loaded lazily through the attached greenDAO session and cached with the key they were loaded
 * for, so changing a reference id makes the next getter reload. Loading and the
 * delete/update/refresh methods throw DaoException until __setDaoSession has supplied a non-null
 * session.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ItinerarioComuneElencoComuniContentItems {

    private Long id;
    /**
     * Position of this comune within the itinerary's list; it is only stored here, and the order
     * comes from the DAO query.
     */
    private Integer SortOrder;
    private Long ItinerarioRefId;
    private Long ComuneRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItinerarioComuneElencoComuniContentItemsDao myDao;

    private Itinerario itinerario;
    /**
     * Key the cached itinerario was loaded or set for; null forces a load on the next get.
     */
    private Long itinerario__resolvedKey;

    private Comune comune;
    private Long comune__resolvedKey;


    public ItinerarioComuneElencoComuniContentItems() {
    }

    public ItinerarioComuneElencoComuniContentItems(Long id) {
        this.id = id;
    }

    public ItinerarioComuneElencoComuniContentItems(Long id, Integer SortOrder, Long ItinerarioRefId, Long ComuneRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ItinerarioRefId = ItinerarioRefId;
        this.ComuneRefId = ComuneRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the row from both loading and persistence
        // calls.
        myDao = daoSession != null ? daoSession.getItinerarioComuneElencoComuniContentItemsDao() : null;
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

    public void setItinerarioRefId(Long ItinerarioRefId) {
        this.ItinerarioRefId = ItinerarioRefId;
    }

    public Long getComuneRefId() {
        return ComuneRefId;
    }

    public void setComuneRefId(Long ComuneRefId) {
        this.ComuneRefId = ComuneRefId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Itinerario getItinerario() {
        Long __key = this.ItinerarioRefId;
        // Reload when nothing is cached or ItinerarioRefId has changed, e.g. cached for 3 with the
        // field now 4 loads itinerary 4; a null ref id keeps forcing a trip to the DAO.
        if (itinerario__resolvedKey == null || !itinerario__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioDao targetDao = daoSession.getItinerarioDao();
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
            // An itinerary with a null id leaves ItinerarioRefId null, so the next getItinerario
            // reloads and drops the object just set.
            ItinerarioRefId = itinerario == null ? null : itinerario.getId();
            itinerario__resolvedKey = ItinerarioRefId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Comune getComune() {
        Long __key = this.ComuneRefId;
        // Same rule as getItinerario, keyed on ComuneRefId and loaded through the Comune DAO.
        if (comune__resolvedKey == null || !comune__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneDao targetDao = daoSession.getComuneDao();
            Comune comuneNew = targetDao.load(__key);
            synchronized (this) {
                comune = comuneNew;
                comune__resolvedKey = __key;
            }
        }
        return comune;
    }

    public void setComune(Comune comune) {
        synchronized (this) {
            this.comune = comune;
            // Keeps the ref id and resolved key equal so the next getComune returns this object
            // without a query.
            ComuneRefId = comune == null ? null : comune.getId();
            comune__resolvedKey = ComuneRefId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes only this join row through its DAO; the linked itinerary and comune are left as
        // they are.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Saves the field values, including changed ref ids and sort order, through this row's
        // DAO.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

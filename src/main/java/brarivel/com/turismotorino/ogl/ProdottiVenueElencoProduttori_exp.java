/*
 * Represents one persisted row that links a Prodotti entity to a Venue entity with a sort order.
 * The foreign keys ProdottiRefId and VenueRefId are stored as plain values. getProdotti and
 * getVenue load the referenced objects through the DaoSession set by __setDaoSession and cache
 * each one beside the key it came from, reloading when that key changes. Relation getters and
 * delete, update and refresh all need an attached session and throw DaoException otherwise.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ProdottiVenueElencoProduttori_exp {

    private Long id;

    /**
     * Ordering value for this link, stored exactly as given.
     */
    private Integer SortOrder;

    private Long ProdottiRefId;

    /**
     * Foreign key read by getVenue; changing it through setVenueRefId invalidates the cached venue
     * on the next access.
     */
    private Long VenueRefId;

    private Prodotti prodotti;

    private Long prodotti__resolvedKey;

    private Venue venue;

    /**
     * Key the cached venue was loaded for; null means not yet resolved.
     */
    private Long venue__resolvedKey;

    public ProdottiVenueElencoProduttori_exp() {
    }

    public ProdottiVenueElencoProduttori_exp(Long id) {
        this.id = id;
    }

    /**
     * Sets only the stored columns; the relation caches and session stay empty until
     * __setDaoSession and the first getter call.
     */
    public ProdottiVenueElencoProduttori_exp(
            Long id,
            Integer SortOrder,
            Long ProdottiRefId,
            Long VenueRefId
    ) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ProdottiRefId = ProdottiRefId;
        this.VenueRefId = VenueRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProdottiVenueElencoProduttori_expDao() : null;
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

    public Long getProdottiRefId() {
        return ProdottiRefId;
    }

    public void setProdottiRefId(Long ProdottiRefId) {
        this.ProdottiRefId = ProdottiRefId;
    }

    public Long getVenueRefId() {
        return VenueRefId;
    }

    public void setVenueRefId(Long VenueRefId) {
        this.VenueRefId = VenueRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Prodotti getProdotti() {
        // Local copy so one key value drives both the check and the load. Example: ProdottiRefId 4
        // with nothing cached loads row 4 and records 4; later calls return the cached object
        // until the key becomes, say, 5.
        Long __key = this.ProdottiRefId;
        // A null ProdottiRefId leaves the resolved key null too, so every call with a null key
        // queries again.
        if (prodotti__resolvedKey == null || !prodotti__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiDao targetDao = daoSession.getProdottiDao();
            Prodotti prodottiNew = targetDao.load(__key);
            // Only the paired write of object and key is locked; the load itself runs unlocked.
            synchronized (this) {
                prodotti = prodottiNew;
            	prodotti__resolvedKey = __key;
            }
        }
        return prodotti;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setProdotti(Prodotti prodotti) {
        synchronized (this) {
            this.prodotti = prodotti;
            // Derives the foreign key from the object, so a null argument clears the key, the
            // object and the resolved key together.
            ProdottiRefId = prodotti == null ? null : prodotti.getId();
            prodotti__resolvedKey = ProdottiRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Venue getVenue() {
        Long __key = this.VenueRefId;
        // Reloads whenever VenueRefId differs from the key of the cached venue, or when nothing
        // has been cached yet.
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

    /** called by internal mechanisms, do not call yourself. */
    public void setVenue(Venue venue) {
        synchronized (this) {
            this.venue = venue;
            // Keeps VenueRefId matching the assigned venue, so a later update() stores the new
            // link.
            VenueRefId = venue == null ? null : venue.getId();
            venue__resolvedKey = VenueRefId;
        }
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProdottiVenueElencoProduttori_expDao myDao;

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao exists only after __setDaoSession received a non-null session; the same check
        // guards update and refresh.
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

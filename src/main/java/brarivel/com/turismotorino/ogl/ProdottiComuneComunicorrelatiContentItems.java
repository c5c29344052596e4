/*
 * Joins one Prodotti row to one Comune row through ProdottiRefId and ComuneRefId plus a sort
 * order, and resolves both ids to entity objects on demand.
 * Prodotti.getComunicorrelatiContentItems gets its list of these rows from this class's DAO,
 * queried by the product id. Both to-one getters, and the delete, update and refresh calls, depend
 * on the DaoSession passed to __setDaoSession and throw DaoException until one is attached. Each
 * getter caches the loaded object next to the key it came from, and each setter rewrites id,
 * object and key together.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ProdottiComuneComunicorrelatiContentItems {

    private Long id;
    private Integer SortOrder;
    private Long ProdottiRefId;
    private Long ComuneRefId;

    private Prodotti prodotti;
    /**
     * Key the cached prodotti belongs to; null means nothing is cached yet.
     */
    private Long prodotti__resolvedKey;

    private Comune comune;
    private Long comune__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProdottiComuneComunicorrelatiContentItemsDao myDao;

    public ProdottiComuneComunicorrelatiContentItems() {
    }

    public ProdottiComuneComunicorrelatiContentItems(Long id) {
        this.id = id;
    }

    public ProdottiComuneComunicorrelatiContentItems(Long id, Integer SortOrder, Long ProdottiRefId, Long ComuneRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ProdottiRefId = ProdottiRefId;
        this.ComuneRefId = ComuneRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so passing null detaches the entity again.
        myDao = daoSession != null ? daoSession.getProdottiComuneComunicorrelatiContentItemsDao() : null;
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

    public Long getComuneRefId() {
        return ComuneRefId;
    }

    public void setComuneRefId(Long ComuneRefId) {
        this.ComuneRefId = ComuneRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Prodotti getProdotti() {
        Long __key = this.ProdottiRefId;
        // A cached key that differs from the current ref id triggers a fresh load: with 3 cached
        // and ProdottiRefId now 8, the call loads 8. When the ref id is null the cached key stays
        // null, so each call loads again.
        if (prodotti__resolvedKey == null || !prodotti__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiDao targetDao = daoSession.getProdottiDao();
            Prodotti prodottiNew = targetDao.load(__key);
            // Object and key are assigned under the lock so a matching pair is stored; the load
            // itself runs unlocked.
            synchronized (this) {
                prodotti = prodottiNew;
            	prodotti__resolvedKey = __key;
            }
        }
        return prodotti;
    }

    public void setProdotti(Prodotti prodotti) {
        synchronized (this) {
            this.prodotti = prodotti;
            // Takes the id from the passed Prodotti, so an unsaved one with a null id leaves the
            // reference empty.
            ProdottiRefId = prodotti == null ? null : prodotti.getId();
            prodotti__resolvedKey = ProdottiRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Comune getComune() {
        Long __key = this.ComuneRefId;
        // Uses the same staleness test as getProdotti, keyed on ComuneRefId.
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
            ComuneRefId = comune == null ? null : comune.getId();
            // Records the key as resolved, so getComune returns this object without a query.
            comune__resolvedKey = ComuneRefId;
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
        // Without an attached session there is no DAO to forward to, so the call fails at once.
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

/*
 * Links one Comune to one Prodotti with a SortOrder value, holding each side as a foreign key plus
 * a cached object loaded on demand.
 * Comune.getContentPickerConnectorPartParentContentItemsParentContentItem returns lists of these
 * rows. The relation getters, and delete, update and refresh, need a DaoSession attached through
 * __setDaoSession and throw DaoException when it is absent.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem {

    private Long id;
    private Integer SortOrder;
    private Long ComuneRefId;
    /**
     * Foreign key read by getProdotti; changing it through setProdottiRefId makes the next
     * getProdotti call reload.
     */
    private Long ProdottiRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao myDao;

    private Comune comune;
    /**
     * Key the cached comune was loaded for; while it is null, getComune must query.
     */
    private Long comune__resolvedKey;

    private Prodotti prodotti;
    /**
     * Key the cached prodotti was loaded for, under the same rule as the comune key.
     */
    private Long prodotti__resolvedKey;


    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem() {
    }

    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem(Long id) {
        this.id = id;
    }

    public ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem(Long id, Integer SortOrder, Long ComuneRefId, Long ProdottiRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ComuneRefId = ComuneRefId;
        this.ProdottiRefId = ProdottiRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao() : null;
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

    public Long getComuneRefId() {
        return ComuneRefId;
    }

    public void setComuneRefId(Long ComuneRefId) {
        this.ComuneRefId = ComuneRefId;
    }

    public Long getProdottiRefId() {
        return ProdottiRefId;
    }

    public void setProdottiRefId(Long ProdottiRefId) {
        this.ProdottiRefId = ProdottiRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Comune getComune() {
        Long __key = this.ComuneRefId;
        // Reloads when nothing is cached or ComuneRefId differs from the key last loaded, for
        // example a cached 2 with a current 6. A null ComuneRefId leaves the resolved key null, so
        // every call queries.
        if (comune__resolvedKey == null || !comune__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneDao targetDao = daoSession.getComuneDao();
            // Loads outside the lock, so concurrent callers may each query; the lock only writes
            // the object and its key together.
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
            // Passing a Comune with id 6 sets ComuneRefId and the resolved key to 6, so getComune
            // returns it without a DAO call; null clears both.
            ComuneRefId = comune == null ? null : comune.getId();
            comune__resolvedKey = ComuneRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Prodotti getProdotti() {
        Long __key = this.ProdottiRefId;
        // Same reload rule as getComune, keyed on ProdottiRefId.
        if (prodotti__resolvedKey == null || !prodotti__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiDao targetDao = daoSession.getProdottiDao();
            Prodotti prodottiNew = targetDao.load(__key);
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
            // Keeps ProdottiRefId matched to the given Prodotti so getProdotti returns it without
            // loading; null clears the link.
            ProdottiRefId = prodotti == null ? null : prodotti.getId();
            prodotti__resolvedKey = ProdottiRefId;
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

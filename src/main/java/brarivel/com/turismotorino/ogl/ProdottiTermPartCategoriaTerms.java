/*
 * Represents one persisted row that links a Prodotti entity to a TermPart entity with a sort
 * order, in greenDAO's active-entity style. The two foreign keys are plain fields. getProdotti and
 * getTermPart turn them into objects by loading through the DaoSession given to __setDaoSession,
 * and each caches the loaded object together with the key it was loaded for. The session must be
 * attached before any relation getter or delete, update or refresh is called, or those calls throw
 * DaoException.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ProdottiTermPartCategoriaTerms {

    private Long id;

    /**
     * Position of this link among its siblings; stored as given, with no range check here.
     */
    private Integer SortOrder;

    /**
     * Foreign key read by getProdotti; changing it with setProdottiRefId makes the next
     * getProdotti reload, because the cached key no longer matches.
     */
    private Long ProdottiRefId;

    private Long TermPartRefId;

    private Prodotti prodotti;

    /**
     * Key the cached prodotti object was loaded for; null means nothing has been resolved yet.
     */
    private Long prodotti__resolvedKey;

    private TermPart termPart;

    private Long termPart__resolvedKey;

    public ProdottiTermPartCategoriaTerms() {
    }

    public ProdottiTermPartCategoriaTerms(Long id) {
        this.id = id;
    }

    /**
     * Sets column values only, so both relations stay unresolved and no session is attached until
     * __setDaoSession runs.
     */
    public ProdottiTermPartCategoriaTerms(
            Long id,
            Integer SortOrder,
            Long ProdottiRefId,
            Long TermPartRefId
    ) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ProdottiRefId = ProdottiRefId;
        this.TermPartRefId = TermPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProdottiTermPartCategoriaTermsDao() : null;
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

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Prodotti getProdotti() {
        // The key is read once into a local so the comparison, the load and the recorded key all
        // use the same value. Example: ProdottiRefId 7 with nothing cached loads row 7 and records
        // 7; a second call returns the cached object; after setProdottiRefId(9) the keys differ
        // and row 9 is loaded.
        Long __key = this.ProdottiRefId;
        // While ProdottiRefId is null the resolved key also stays null, so every call takes this
        // branch and queries again.
        if (prodotti__resolvedKey == null || !prodotti__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiDao targetDao = daoSession.getProdottiDao();
            // The load runs outside the lock; only the assignment of object and key is
            // synchronized, so the two are stored as a pair.
            Prodotti prodottiNew = targetDao.load(__key);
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
            // Takes the key from the given object so the foreign key, the cached object and the
            // resolved key agree; passing null sets all three to null.
            ProdottiRefId = prodotti == null ? null : prodotti.getId();
            prodotti__resolvedKey = ProdottiRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TermPart getTermPart() {
        Long __key = this.TermPartRefId;
        // Same caching rule as getProdotti: a null TermPartRefId never matches, so it re-enters
        // the load on every call.
        if (termPart__resolvedKey == null || !termPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartDao targetDao = daoSession.getTermPartDao();
            TermPart termPartNew = targetDao.load(__key);
            synchronized (this) {
                termPart = termPartNew;
            	termPart__resolvedKey = __key;
            }
        }
        return termPart;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setTermPart(TermPart termPart) {
        synchronized (this) {
            this.termPart = termPart;
            // Keeps TermPartRefId in step with the object, so a later update() writes the new key.
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProdottiTermPartCategoriaTermsDao myDao;

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession with a non-null session, so an entity built
        // with a constructor fails here until it is attached.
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

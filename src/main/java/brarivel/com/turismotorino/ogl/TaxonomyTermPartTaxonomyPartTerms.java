/*
 * Holds one row that links a taxonomy to a term part with a sort order, plus the session needed to
 * follow those links. The two to-one getters load the referenced Taxonomy or TermPart through the
 * session's DAOs on first access and cache the result together with the key it was loaded for. A
 * later change to the reference id makes the next getter call load again. The setters keep the
 * object, the id and the cached key in step. Loading a relation that is not cached, and delete,
 * update and refresh, throw DaoException unless __setDaoSession has received a non-null session.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity linking a taxonomy to a term part.
 */
public class TaxonomyTermPartTaxonomyPartTerms {

    private Long id;
    private Integer SortOrder;
    private Long TaxonomyRefId;
    private Long TermPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TaxonomyTermPartTaxonomyPartTermsDao myDao;

    private Taxonomy taxonomy;
    /**
     * The TaxonomyRefId value that taxonomy was loaded for; null means nothing has been loaded
     * yet.
     */
    private Long taxonomy__resolvedKey;

    private TermPart termPart;
    private Long termPart__resolvedKey;


    public TaxonomyTermPartTaxonomyPartTerms() {
    }

    public TaxonomyTermPartTaxonomyPartTerms(Long id) {
        this.id = id;
    }

    public TaxonomyTermPartTaxonomyPartTerms(Long id, Integer SortOrder, Long TaxonomyRefId, Long TermPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.TaxonomyRefId = TaxonomyRefId;
        this.TermPartRefId = TermPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, clearing both the session and the DAO used by delete,
        // update and refresh.
        myDao = daoSession != null ? daoSession.getTaxonomyTermPartTaxonomyPartTermsDao() : null;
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

    public Long getTaxonomyRefId() {
        return TaxonomyRefId;
    }

    public void setTaxonomyRefId(Long TaxonomyRefId) {
        this.TaxonomyRefId = TaxonomyRefId;
    }

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Taxonomy getTaxonomy() {
        Long __key = this.TaxonomyRefId;
        // Reloads when nothing is cached or the reference id has changed; for example, after
        // loading for id 5, setTaxonomyRefId(7) makes the next call load id 7. A null reference id
        // never counts as resolved, so each call repeats the lookup.
        if (taxonomy__resolvedKey == null || !taxonomy__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyDao targetDao = daoSession.getTaxonomyDao();
            Taxonomy taxonomyNew = targetDao.load(__key);
            // Only storing the object and key is locked; the load runs outside the lock, so two
            // threads may both load, and the last one to store wins.
            synchronized (this) {
                taxonomy = taxonomyNew;
            	taxonomy__resolvedKey = __key;
            }
        }
        return taxonomy;
    }

    public void setTaxonomy(Taxonomy taxonomy) {
        synchronized (this) {
            this.taxonomy = taxonomy;
            // Setting the object also rewrites the reference id and marks it resolved, so
            // getTaxonomy returns it without a lookup, even on a detached entity, as long as the
            // id is non-null.
            TaxonomyRefId = taxonomy == null ? null : taxonomy.getId();
            taxonomy__resolvedKey = TaxonomyRefId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TermPart getTermPart() {
        // Uses the same lazy load and cache as getTaxonomy, keyed on TermPartRefId.
        Long __key = this.TermPartRefId;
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

    public void setTermPart(TermPart termPart) {
        synchronized (this) {
            this.termPart = termPart;
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs a session set through __setDaoSession; an entity built with a constructor alone
        // throws here.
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

/*
 * Holds a taxonomy content item for greenDAO: its name, title, aliases, term type and internal
 * flag, plus a lazily loaded list of join rows to its terms. Those rows come from a DAO query
 * keyed by this taxonomy's id, made on first access through the DaoSession set by __setDaoSession;
 * the result is kept until resetTaxonomyPartTerms clears it. getTerms satisfies the oglmapper
 * Taxonomy interface by turning each cached join row into its TermPart. Relation access and
 * delete, update and refresh all need an attached session.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements the shared oglmapper Taxonomy interface, so callers of that interface read these
 * getters and getTerms.
 */
public class Taxonomy implements com.brarivel.oglmapper.content.data.Taxonomy {

    private Long id;

    /**
     * PARTI DEL CONTENT ITEM
     */

    private String taxonomyPartTermTypeName;

    private String taxonomyPartAutoroutePartDisplayAlias;

    /* contentItem */
    private String contentType; // tipo di content item

    private String titlePartTitle;

    private Boolean taxonomyPartIsInternal;

    private String autoroutePartDisplayAlias;

    private String taxonomyPartName;

    /**
     * Cached join rows; null means not yet loaded or cleared by resetTaxonomyPartTerms, and the
     * next getTaxonomyPartTerms queries again.
     */
    private List<TaxonomyTermPartTaxonomyPartTerms> taxonomyPartTerms;


    public Taxonomy() { }

    public Taxonomy(Long id) {
        this.id = id;
    }

    /**
     * Sets stored columns only; taxonomyPartTerms stays null and is loaded on first access.
     */
    public Taxonomy(Long id, String taxonomyPartTermTypeName, String taxonomyPartAutoroutePartDisplayAlias, String contentType, String titlePartTitle, Boolean taxonomyPartIsInternal, String autoroutePartDisplayAlias, String taxonomyPartName) {
        this.id = id;
        this.taxonomyPartTermTypeName = taxonomyPartTermTypeName;
        this.taxonomyPartAutoroutePartDisplayAlias = taxonomyPartAutoroutePartDisplayAlias;
        this.contentType = contentType;
        this.titlePartTitle = titlePartTitle;
        this.taxonomyPartIsInternal = taxonomyPartIsInternal;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.taxonomyPartName = taxonomyPartName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both session and DAO become null, so later relation or
        // persistence calls throw DaoException.
        myDao = daoSession != null ? daoSession.getTaxonomyDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTaxonomyPartTermTypeName() {
        return taxonomyPartTermTypeName;
    }

    public void setTaxonomyPartTermTypeName(String taxonomyPartTermTypeName) {
        this.taxonomyPartTermTypeName = taxonomyPartTermTypeName;
    }

    @Override
    public String getTaxonomyPartAutoroutePartDisplayAlias() {
        return taxonomyPartAutoroutePartDisplayAlias;
    }

    public void setTaxonomyPartAutoroutePartDisplayAlias(String taxonomyPartAutoroutePartDisplayAlias) {
        this.taxonomyPartAutoroutePartDisplayAlias = taxonomyPartAutoroutePartDisplayAlias;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public Boolean getTaxonomyPartIsInternal() {
        return taxonomyPartIsInternal;
    }

    public void setTaxonomyPartIsInternal(Boolean taxonomyPartIsInternal) {
        this.taxonomyPartIsInternal = taxonomyPartIsInternal;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    @Override
    public String getTaxonomyPartName() {
        return taxonomyPartName;
    }

    public void setTaxonomyPartName(String taxonomyPartName) {
        this.taxonomyPartName = taxonomyPartName;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TaxonomyTermPartTaxonomyPartTerms> getTaxonomyPartTerms() {
        // Checked first without the lock, so once the list is cached, calls return it without
        // synchronizing.
        if (taxonomyPartTerms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyTermPartTaxonomyPartTermsDao targetDao = daoSession.getTaxonomyTermPartTaxonomyPartTermsDao();
            // Query keyed by this taxonomy's id; it runs outside the lock, so two threads may both
            // query.
            List<TaxonomyTermPartTaxonomyPartTerms> taxonomyPartTermsNew = targetDao
                    ._queryTaxonomy_TaxonomyPartTerms(id);
            synchronized (this) {
                // Rechecked under the lock: if another thread stored a list first, that list is
                // kept and this result is dropped, so callers share one list object.
                if (taxonomyPartTerms == null) {
                    taxonomyPartTerms = taxonomyPartTermsNew;
                }
            }
        }
        return taxonomyPartTerms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTaxonomyPartTerms() {
        // Synchronized on the same object as the store above, so a reset cannot fall between the
        // recheck and the assignment.
        taxonomyPartTerms = null;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TaxonomyDao myDao;

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session; update and refresh below
        // apply the same rule.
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

    /**
     * UTILITY
     */

    @Override
    public List<com.brarivel.oglmapper.content.data.TermPart> getTerms() {
        // A new list on each call, so adding or removing entries here does not change the cached
        // join rows.
        List<com.brarivel.oglmapper.content.data.TermPart> ret = new LinkedList<>();
        // Triggers the lazy load, so a detached taxonomy with no cached rows throws DaoException
        // here; no join rows give an empty list.
        for(TaxonomyTermPartTaxonomyPartTerms taxTerm :this.getTaxonomyPartTerms())
        {
            // Order follows the join rows as the query returned them; each row supplies its own
            // TermPart.
            ret.add(taxTerm.getTermPart());
        }
        return ret;
    }
}

/*
 * Stores one term part row and exposes it through an external TermPart interface, with lazy links
 * to related rows. Two to-one relations, the container Taxonomy and the tipoUnivoco
 * EnumerationField, are loaded through the session on first access and cached with the key they
 * were loaded for. Three to-many lists are fetched by this entity's id through the session's link
 * DAOs on first access and kept until the matching reset method clears them. getIcon builds on the
 * icon list and returns its first media part. Loading anything not yet cached, and delete, update
 * and refresh, require a non-null session from __setDaoSession.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Term part entity.
 */
public class TermPart implements com.brarivel.oglmapper.content.data.TermPart {

    private Long id;
    private String brevedescrizioneValue;
    /**
     * A plain stored value; getContainer does not read it and uses containerTaxonomyId instead.
     */
    private Long taxonomyId;
    private Long count;
    private String fullPath;
    private String autoroutePartDisplayAlias;
    private Long weight;
    private String path;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean selectable;
    private Long containerTaxonomyId;
    private Long tipoUnivocoEnumerationFieldId;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TermPartDao myDao;

    private Taxonomy container;
    /**
     * The containerTaxonomyId value that container was loaded for; null until the first load or
     * setContainer.
     */
    private Long container__resolvedKey;

    private EnumerationField tipoUnivoco;
    private Long tipoUnivoco__resolvedKey;

    /**
     * Null until first access or after a reset; once loaded, the list is reused even if rows are
     * later added to or removed from the database.
     */
    private List<TaxonomyTermPartTaxonomyPartTerms> taxonomyTermPartTaxonomyPartTermsList;
    private List<ProdottiTermPartCategoriaTerms> prodottiTermPartCategoriaTermsList;
    /**
     * Backs getIcon, whose result comes from the first element of this list.
     */
    private List<TermPartMediaPartIconMediaParts> iconMediaParts;
    public TermPart() {
    }

    public TermPart(Long id) {
        this.id = id;
    }

    /**
     * Six arguments are Long and five are String, so swapping two of the same type compiles but
     * silently stores values in the wrong fields.
     */
    public TermPart(Long id, String brevedescrizioneValue, Long taxonomyId, Long count, String fullPath, String autoroutePartDisplayAlias, Long weight, String path, Boolean selectable, Long containerTaxonomyId, Long tipoUnivocoEnumerationFieldId, String name) {
        this.id = id;
        this.brevedescrizioneValue = brevedescrizioneValue;
        this.taxonomyId = taxonomyId;
        this.count = count;
        this.fullPath = fullPath;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.weight = weight;
        this.path = path;
        this.selectable = selectable;
        this.containerTaxonomyId = containerTaxonomyId;
        this.tipoUnivocoEnumerationFieldId = tipoUnivocoEnumerationFieldId;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Also caches the TermPartDao used by delete, update and refresh; a null session clears
        // both.
        myDao = daoSession != null ? daoSession.getTermPartDao() : null;
    }


@Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrevedescrizioneValue() {
        return brevedescrizioneValue;
    }

    public void setBrevedescrizioneValue(String brevedescrizioneValue) {
        this.brevedescrizioneValue = brevedescrizioneValue;
    }

@Override
    public Long getTaxonomyId() {
        return taxonomyId;
    }

    public void setTaxonomyId(Long taxonomyId) {
        this.taxonomyId = taxonomyId;
    }

@Override
    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

@Override
    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

@Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public Long getContainerTaxonomyId() {
        return containerTaxonomyId;
    }

    public void setContainerTaxonomyId(Long containerTaxonomyId) {
        this.containerTaxonomyId = containerTaxonomyId;
    }

    public Long getTipoUnivocoEnumerationFieldId() {
        return tipoUnivocoEnumerationFieldId;
    }

    public void setTipoUnivocoEnumerationFieldId(Long tipoUnivocoEnumerationFieldId) {
        this.tipoUnivocoEnumerationFieldId = tipoUnivocoEnumerationFieldId;
    }

@Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Taxonomy getContainer() {
        // Reloads when nothing is cached or containerTaxonomyId has changed since the last load;
        // with a null id each call repeats the lookup, because a null key never counts as
        // resolved.
        Long __key = this.containerTaxonomyId;
        if (container__resolvedKey == null || !container__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyDao targetDao = daoSession.getTaxonomyDao();
            Taxonomy containerNew = targetDao.load(__key);
            // The load above runs unlocked, so concurrent callers may each load, and the last
            // store wins.
            synchronized (this) {
                container = containerNew;
            	container__resolvedKey = __key;
            }
        }
        return container;
    }

    public void setContainer(Taxonomy container) {
        synchronized (this) {
            this.container = container;
            // Keeps the object, the id and the cached key consistent, so getContainer returns this
            // object without touching the session when the id is non-null.
            containerTaxonomyId = container == null ? null : container.getId();
            container__resolvedKey = containerTaxonomyId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public EnumerationField getTipoUnivoco() {
        // Uses the same lazy load and cache as getContainer, keyed on
        // tipoUnivocoEnumerationFieldId and loaded through the EnumerationField DAO.
        Long __key = this.tipoUnivocoEnumerationFieldId;
        if (tipoUnivoco__resolvedKey == null || !tipoUnivoco__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EnumerationFieldDao targetDao = daoSession.getEnumerationFieldDao();
            EnumerationField tipoUnivocoNew = targetDao.load(__key);
            synchronized (this) {
                tipoUnivoco = tipoUnivocoNew;
            	tipoUnivoco__resolvedKey = __key;
            }
        }
        return tipoUnivoco;
    }

    public void setTipoUnivoco(EnumerationField tipoUnivoco) {
        synchronized (this) {
            this.tipoUnivoco = tipoUnivoco;
            tipoUnivocoEnumerationFieldId = tipoUnivoco == null ? null : tipoUnivoco.getId();
            tipoUnivoco__resolvedKey = tipoUnivocoEnumerationFieldId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TaxonomyTermPartTaxonomyPartTerms> getTaxonomyTermPartTaxonomyPartTermsList() {
        // Only the first call queries; later calls return the same list instance until
        // resetTaxonomyTermPartTaxonomyPartTermsList sets it back to null.
        if (taxonomyTermPartTaxonomyPartTermsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TaxonomyTermPartTaxonomyPartTermsDao targetDao = daoSession.getTaxonomyTermPartTaxonomyPartTermsDao();
            // Rows are selected by this entity's id as it stands at this first call; a later setId
            // does not refresh the cached list.
            List<TaxonomyTermPartTaxonomyPartTerms> taxonomyTermPartTaxonomyPartTermsListNew = targetDao._queryTermPart_TaxonomyTermPartTaxonomyPartTermsList(id);
            synchronized (this) {
                // Checked again under the lock so that if another thread stored a list meanwhile,
                // that list is kept and this query's result is dropped.
                if (taxonomyTermPartTaxonomyPartTermsList == null) {
                    taxonomyTermPartTaxonomyPartTermsList = taxonomyTermPartTaxonomyPartTermsListNew;
                }
            }
        }
        return taxonomyTermPartTaxonomyPartTermsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTaxonomyTermPartTaxonomyPartTermsList() {
        // Synchronized to match the lock the getter takes when it stores the list.
        taxonomyTermPartTaxonomyPartTermsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiTermPartCategoriaTerms> getProdottiTermPartCategoriaTermsList() {
        // Follows the same query-once-and-cache pattern as the taxonomy links list, through the
        // ProdottiTermPartCategoriaTerms DAO.
        if (prodottiTermPartCategoriaTermsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiTermPartCategoriaTermsDao targetDao = daoSession.getProdottiTermPartCategoriaTermsDao();
            List<ProdottiTermPartCategoriaTerms> prodottiTermPartCategoriaTermsListNew = targetDao._queryTermPart_ProdottiTermPartCategoriaTermsList(id);
            synchronized (this) {
                if (prodottiTermPartCategoriaTermsList == null) {
                    prodottiTermPartCategoriaTermsList = prodottiTermPartCategoriaTermsListNew;
                }
            }
        }
        return prodottiTermPartCategoriaTermsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProdottiTermPartCategoriaTermsList() {
        prodottiTermPartCategoriaTermsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TermPartMediaPartIconMediaParts> getIconMediaParts() {
        // Follows the same pattern again for icon links; getIcon reads from the list returned
        // here.
        if (iconMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartMediaPartIconMediaPartsDao targetDao = daoSession.getTermPartMediaPartIconMediaPartsDao();
            List<TermPartMediaPartIconMediaParts> iconMediaPartsNew = targetDao._queryTermPart_IconMediaParts(id);
            synchronized (this) {
                if (iconMediaParts == null) {
                    iconMediaParts = iconMediaPartsNew;
                }
            }
        }
        return iconMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetIconMediaParts() {
        iconMediaParts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires a session from __setDaoSession; an entity built with a constructor alone throws
        // here.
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
     * Returns the media part of the first icon link, or null when the list is empty; for example,
     * with two links it returns the first link's media part and ignores the second. Because it
     * goes through getIconMediaParts, the first call needs a session, and later calls reuse the
     * cached list.
     */
    @Override
    public MediaPart getIcon() {
        List<TermPartMediaPartIconMediaParts> medias = getIconMediaParts();
        return medias.size() > 0 ? medias.get(0).getMediaPart() : null;
    }

}

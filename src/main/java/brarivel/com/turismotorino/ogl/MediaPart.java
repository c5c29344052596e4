package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Media record with seven to-many back-relations from the join entities that point to it. Each
 * list is loaded lazily by this id and kept until its reset method runs.
 */
public class MediaPart implements com.brarivel.oglmapper.content.data.MediaPart {

    private Long id;
    private String mimeType;
    private String alternateText;
    private String fileName;
    private String title;
    private String folderPath;
    private String logicalType;
    private String mediaUrl;
    private String caption;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MediaPartDao myDao;

    /**
     * Each list stays null until first requested. Null means "not loaded", and the getters depend
     * on that to decide whether to query.
     */
    private List<InfoPageMediaPartGalleryMediaParts> infoPageMediaPartGalleryMediaPartsList;
    private List<BlogPostMediaPartGalleryMediaParts> blogPostMediaPartGalleryMediaPartsList;
    private List<ProdottiMediaPartGalleryMediaParts> prodottiMediaPartGalleryMediaPartsList;
    private List<TermPartMediaPartIconMediaParts> termPartMediaPartIconMediaPartsList;
    private List<MapPartMediaPartMapSourceFileMediaParts> mapPartMediaPartMapSourceFileMediaPartsList;
    private List<ItinerarioMediaPartGalleryMediaParts> itinerarioMediaPartGalleryMediaPartsList;
    private List<ComuneMediaPartGalleryMediaParts> comuneMediaPartGalleryMediaPartsList;

    public MediaPart() {
    }

    public MediaPart(Long id) {
        this.id = id;
    }

    public MediaPart(Long id, String mimeType, String alternateText, String fileName, String title, String folderPath, String logicalType, String mediaUrl, String caption) {
        this.id = id;
        this.mimeType = mimeType;
        this.alternateText = alternateText;
        this.fileName = fileName;
        this.title = title;
        this.folderPath = folderPath;
        this.logicalType = logicalType;
        this.mediaUrl = mediaUrl;
        this.caption = caption;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Clearing the session detaches the entity. Lists already cached stay readable, but any
        // list still null throws on access.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMediaPartDao() : null;
    }

    @Override
	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
	public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Unlike the annotated getters, this one is not declared by the implemented interface.
     */
    public String getAlternateText() {
        return alternateText;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    @Override
	public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
	public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
	public String getLogicalType() {
        return logicalType;
    }

    public void setLogicalType(String logicalType) {
        this.logicalType = logicalType;
    }

    @Override
	public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<InfoPageMediaPartGalleryMediaParts> getInfoPageMediaPartGalleryMediaPartsList() {
        // The null check outside the lock keeps the cached path lock-free, so the query itself
        // runs unsynchronized.
        if (infoPageMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InfoPageMediaPartGalleryMediaPartsDao targetDao = daoSession.getInfoPageMediaPartGalleryMediaPartsDao();
            // The query uses this entity's id, so set the id before the first call. The cached
            // list is not re-queried when the id changes later, only after a reset.
            List<InfoPageMediaPartGalleryMediaParts> infoPageMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_InfoPageMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                // This second check runs under the lock. If another thread stored a list first,
                // that list is kept and this result is dropped, so all callers share one instance.
                if(infoPageMediaPartGalleryMediaPartsList == null) {
                    infoPageMediaPartGalleryMediaPartsList = infoPageMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        // This is the cached instance itself. Adding or removing items changes only memory, not
        // the database.
        return infoPageMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInfoPageMediaPartGalleryMediaPartsList() {
        // The next get re-queries. Callers still holding the old list keep its old contents.
        infoPageMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BlogPostMediaPartGalleryMediaParts> getBlogPostMediaPartGalleryMediaPartsList() {
        // Same lazy pattern as the info page list: keyed by id, and the first stored list wins.
        if (blogPostMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BlogPostMediaPartGalleryMediaPartsDao targetDao = daoSession.getBlogPostMediaPartGalleryMediaPartsDao();
            List<BlogPostMediaPartGalleryMediaParts> blogPostMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_BlogPostMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(blogPostMediaPartGalleryMediaPartsList == null) {
                    blogPostMediaPartGalleryMediaPartsList = blogPostMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return blogPostMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBlogPostMediaPartGalleryMediaPartsList() {
        blogPostMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiMediaPartGalleryMediaParts> getProdottiMediaPartGalleryMediaPartsList() {
        // Same pattern; after a reset only the next access queries again.
        if (prodottiMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiMediaPartGalleryMediaPartsDao targetDao = daoSession.getProdottiMediaPartGalleryMediaPartsDao();
            List<ProdottiMediaPartGalleryMediaParts> prodottiMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_ProdottiMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(prodottiMediaPartGalleryMediaPartsList == null) {
                    prodottiMediaPartGalleryMediaPartsList = prodottiMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return prodottiMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProdottiMediaPartGalleryMediaPartsList() {
        prodottiMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TermPartMediaPartIconMediaParts> getTermPartMediaPartIconMediaPartsList() {
        // Same pattern. It throws when detached only while the list is not yet cached.
        if (termPartMediaPartIconMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartMediaPartIconMediaPartsDao targetDao = daoSession.getTermPartMediaPartIconMediaPartsDao();
            List<TermPartMediaPartIconMediaParts> termPartMediaPartIconMediaPartsListNew = targetDao._queryMediaPart_TermPartMediaPartIconMediaPartsList(id);
            synchronized (this) {
                if(termPartMediaPartIconMediaPartsList == null) {
                    termPartMediaPartIconMediaPartsList = termPartMediaPartIconMediaPartsListNew;
                }
            }
        }
        return termPartMediaPartIconMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTermPartMediaPartIconMediaPartsList() {
        termPartMediaPartIconMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MapPartMediaPartMapSourceFileMediaParts> getMapPartMediaPartMapSourceFileMediaPartsList() {
        // Same pattern; the ref ids of these rows point back to this MediaPart's id.
        if (mapPartMediaPartMapSourceFileMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartMediaPartMapSourceFileMediaPartsDao targetDao = daoSession.getMapPartMediaPartMapSourceFileMediaPartsDao();
            List<MapPartMediaPartMapSourceFileMediaParts> mapPartMediaPartMapSourceFileMediaPartsListNew = targetDao._queryMediaPart_MapPartMediaPartMapSourceFileMediaPartsList(id);
            synchronized (this) {
                if(mapPartMediaPartMapSourceFileMediaPartsList == null) {
                    mapPartMediaPartMapSourceFileMediaPartsList = mapPartMediaPartMapSourceFileMediaPartsListNew;
                }
            }
        }
        return mapPartMediaPartMapSourceFileMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMapPartMediaPartMapSourceFileMediaPartsList() {
        mapPartMediaPartMapSourceFileMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ItinerarioMediaPartGalleryMediaParts> getItinerarioMediaPartGalleryMediaPartsList() {
        // Same pattern; not re-queried when id changes.
        if (itinerarioMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioMediaPartGalleryMediaPartsDao targetDao = daoSession.getItinerarioMediaPartGalleryMediaPartsDao();
            List<ItinerarioMediaPartGalleryMediaParts> itinerarioMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_ItinerarioMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(itinerarioMediaPartGalleryMediaPartsList == null) {
                    itinerarioMediaPartGalleryMediaPartsList = itinerarioMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return itinerarioMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItinerarioMediaPartGalleryMediaPartsList() {
        itinerarioMediaPartGalleryMediaPartsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ComuneMediaPartGalleryMediaParts> getComuneMediaPartGalleryMediaPartsList() {
        // Same pattern; the first list stored under the lock is the one kept.
        if (comuneMediaPartGalleryMediaPartsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneMediaPartGalleryMediaPartsDao targetDao = daoSession.getComuneMediaPartGalleryMediaPartsDao();
            List<ComuneMediaPartGalleryMediaParts> comuneMediaPartGalleryMediaPartsListNew = targetDao._queryMediaPart_ComuneMediaPartGalleryMediaPartsList(id);
            synchronized (this) {
                if(comuneMediaPartGalleryMediaPartsList == null) {
                    comuneMediaPartGalleryMediaPartsList = comuneMediaPartGalleryMediaPartsListNew;
                }
            }
        }
        return comuneMediaPartGalleryMediaPartsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComuneMediaPartGalleryMediaPartsList() {
        comuneMediaPartGalleryMediaPartsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Deleting does not reset the lists cached in this object, so call the reset methods if
        // the object stays in use.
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

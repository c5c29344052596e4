/*
 * Joins one InfoPage to one MediaPart, carrying a SortOrder value and the two foreign keys. Each
 * side is loaded lazily through the attached DaoSession and cached together with the key it was
 * loaded for, so changing a ref id through its setter causes a reload on the next get. The object
 * setters update the cached object, the foreign key and the resolved key together. Every relation
 * getter and delete, update and refresh need __setDaoSession to have run first, or they throw
 * DaoException.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Join entity linking an {@link InfoPage} to a gallery {@link MediaPart}.
 */
public class InfoPageMediaPartGalleryMediaParts {

    private Long id;
    private Integer SortOrder;
    /**
     * Foreign key to InfoPage; InfoPage.getGalleryMediaParts finds join rows by this page id.
     */
    private Long InfoPageRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InfoPageMediaPartGalleryMediaPartsDao myDao;

    private InfoPage infoPage;
    /**
     * Key infoPage was loaded or set for; null means not resolved yet.
     */
    private Long infoPage__resolvedKey;

    private MediaPart mediaPart;
    /**
     * Same role as infoPage__resolvedKey, for the MediaPart side.
     */
    private Long mediaPart__resolvedKey;

    public InfoPageMediaPartGalleryMediaParts() {
    }

    public InfoPageMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public InfoPageMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long InfoPageRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.InfoPageRefId = InfoPageRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches the entity, clearing both the session and the DAO.
        myDao = daoSession != null ? daoSession.getInfoPageMediaPartGalleryMediaPartsDao() : null;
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

    public Long getInfoPageRefId() {
        return InfoPageRefId;
    }

    public void setInfoPageRefId(Long InfoPageRefId) {
        this.InfoPageRefId = InfoPageRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public InfoPage getInfoPage() {
        Long __key = this.InfoPageRefId;
        // Loads when never resolved or when InfoPageRefId has changed since, e.g. after
        // setInfoPageRefId(9) replaces 4.
        if (infoPage__resolvedKey == null || !infoPage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InfoPageDao targetDao = daoSession.getInfoPageDao();
            // The lookup is outside the lock; only the assignments of object and key are
            // synchronized together.
            InfoPage infoPageNew = targetDao.load(__key);
            synchronized (this) {
                infoPage = infoPageNew;
            	infoPage__resolvedKey = __key;
            }
        }
        return infoPage;
    }

    public void setInfoPage(InfoPage infoPage) {
        synchronized (this) {
            this.infoPage = infoPage;
            // Taking the id from the given page keeps the foreign key in step; with null, both
            // keys become null and the next get goes to the DAO again.
            InfoPageRefId = infoPage == null ? null : infoPage.getId();
            infoPage__resolvedKey = InfoPageRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same reload rule as getInfoPage, keyed on MediaPartRefId; InfoPage.getGalleryMedias
        // calls this once per join row.
        if (mediaPart__resolvedKey == null || !mediaPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaPartDao targetDao = daoSession.getMediaPartDao();
            MediaPart mediaPartNew = targetDao.load(__key);
            synchronized (this) {
                mediaPart = mediaPartNew;
            	mediaPart__resolvedKey = __key;
            }
        }
        return mediaPart;
    }

    public void setMediaPart(MediaPart mediaPart) {
        synchronized (this) {
            this.mediaPart = mediaPart;
            // Keeps MediaPartRefId and the resolved key equal, so the next getMediaPart returns
            // this object without a lookup.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The same attachment rule applies to update and refresh below.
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

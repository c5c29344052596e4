/*
 * Links one Comune to one MediaPart with a SortOrder value, storing each side as a foreign key
 * plus a cached object loaded on demand. Comune.getGalleryMediaParts returns lists of these rows,
 * and Comune.getGalleryMedias and getFirstPhoto reach the media through getMediaPart. The relation
 * getters, and delete, update and refresh, need a DaoSession attached through __setDaoSession and
 * throw DaoException otherwise.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ComuneMediaPartGalleryMediaParts {

    private Long id;
    private Integer SortOrder;
    /**
     * Foreign key read by getComune and rewritten by setComune.
     */
    private Long ComuneRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ComuneMediaPartGalleryMediaPartsDao myDao;

    private Comune comune;
    /**
     * Key the cached comune was loaded for; null, or a mismatch with ComuneRefId, makes getComune
     * load again.
     */
    private Long comune__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;


    public ComuneMediaPartGalleryMediaParts() {
    }

    public ComuneMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public ComuneMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long ComuneRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ComuneRefId = ComuneRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getComuneMediaPartGalleryMediaPartsDao() : null;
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

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Comune getComune() {
        Long __key = this.ComuneRefId;
        // Reloads when no key is cached or ComuneRefId has changed since, for example a resolved
        // key of 3 with ComuneRefId now 8. With ComuneRefId null the resolved key stays null, so
        // each call queries.
        if (comune__resolvedKey == null || !comune__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneDao targetDao = daoSession.getComuneDao();
            // The load runs outside the lock; the lock only writes the object and its key
            // together.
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
            // Setting a Comune with id 8 sets both ComuneRefId and the resolved key to 8, so
            // getComune returns it without a DAO call; null clears the link.
            ComuneRefId = comune == null ? null : comune.getId();
            comune__resolvedKey = ComuneRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same reload rule as getComune, keyed on MediaPartRefId; Comune.getGalleryMedias calls
        // this once per gallery row.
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
            // Keeps MediaPartRefId matched to the given object so it is returned without loading.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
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

/*
 * Joins one Prodotti row to one MediaPart row through ProdottiRefId and MediaPartRefId plus a sort
 * order. Prodotti reads its gallery through these rows: getGalleryMedias calls getMediaPart on
 * each row, and getFirstPhoto calls it on the first row only. Both lookups load on demand through
 * the DaoSession passed to __setDaoSession, caching each loaded object together with the key it
 * was loaded for. Delete, update and refresh also need that session and throw DaoException while
 * it is absent.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class ProdottiMediaPartGalleryMediaParts {

    private Long id;
    private Integer SortOrder;
    private Long ProdottiRefId;
    private Long MediaPartRefId;

    private Prodotti prodotti;
    private Long prodotti__resolvedKey;

    private MediaPart mediaPart;
    /**
     * Key that mediaPart was loaded or set for; getMediaPart compares it with MediaPartRefId on
     * each call.
     */
    private Long mediaPart__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProdottiMediaPartGalleryMediaPartsDao myDao;

    public ProdottiMediaPartGalleryMediaParts() {
    }

    public ProdottiMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    /**
     * Full-field constructor; it sets no cached objects, so the first getter call loads them.
     */
    public ProdottiMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long ProdottiRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ProdottiRefId = ProdottiRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProdottiMediaPartGalleryMediaPartsDao() : null;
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

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Prodotti getProdotti() {
        Long __key = this.ProdottiRefId;
        // Reuses the cache only when the cached key equals the current ProdottiRefId. A null ref
        // id keeps the cached key null, so each call queries again.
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
            ProdottiRefId = prodotti == null ? null : prodotti.getId();
            prodotti__resolvedKey = ProdottiRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Example: after setMediaPart with an object whose id is 12, the cached key is 12 and this
        // test skips the load; setMediaPartRefId(15) then makes the next call load 15.
        if (mediaPart__resolvedKey == null || !mediaPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaPartDao targetDao = daoSession.getMediaPartDao();
            MediaPart mediaPartNew = targetDao.load(__key);
            // The load happens outside the lock; the lock only keeps object and key written as a
            // pair.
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
            // A null argument or an unsaved MediaPart sets the reference id to null.
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao exists only once __setDaoSession has received a non-null session.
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

/*
 * Represents one row of ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS: an id, a sort position and two
 * reference ids. It also caches the referenced Itinerario and MediaPart objects. Once
 * __setDaoSession supplies a session, getItinerario and getMediaPart load the referenced object
 * through the session's DAOs and remember the key they loaded it for, reloading only when the
 * reference id changes. setItinerario and setMediaPart update the object, the reference id and the
 * cached key together. delete, update and refresh forward to this entity's own DAO and throw
 * DaoException when no session has been set.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "ITINERARIO_MEDIA_PART_GALLERY_MEDIA_PARTS".
 */
public class ItinerarioMediaPartGalleryMediaParts {

    private Long id;
    private Integer SortOrder;
    private Long ItinerarioRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItinerarioMediaPartGalleryMediaPartsDao myDao;

    private Itinerario itinerario;
    /**
     * The key the cached itinerario was loaded or set for. When it no longer equals
     * ItinerarioRefId, the getter reloads.
     */
    private Long itinerario__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public ItinerarioMediaPartGalleryMediaParts() {
    }

    public ItinerarioMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public ItinerarioMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long ItinerarioRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ItinerarioRefId = ItinerarioRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getItinerarioMediaPartGalleryMediaPartsDao() : null;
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

    public Long getItinerarioRefId() {
        return ItinerarioRefId;
    }

    public void setItinerarioRefId(Long ItinerarioRefId) {
        this.ItinerarioRefId = ItinerarioRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Itinerario getItinerario() {
        Long __key = this.ItinerarioRefId;
        // Reloads when nothing is cached or the reference changed. If RefId 7 was resolved as 7,
        // the cached object is returned; after setItinerarioRefId(9), the next call loads key 9. A
        // null RefId leaves the resolved key null, so the lookup repeats on every call.
        if (itinerario__resolvedKey == null || !itinerario__resolvedKey.equals(__key)) {
            // The session is needed only for a reload; an already cached object is returned even
            // from a detached entity.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioDao targetDao = daoSession.getItinerarioDao();
            Itinerario itinerarioNew = targetDao.load(__key);
            // The load runs outside the lock. Only the paired assignment of object and key is
            // locked, using the same lock as setItinerario.
            synchronized (this) {
                itinerario = itinerarioNew;
            	itinerario__resolvedKey = __key;
            }
        }
        return itinerario;
    }

    public void setItinerario(Itinerario itinerario) {
        synchronized (this) {
            this.itinerario = itinerario;
            // Keeps RefId and the resolved key equal, so the getter returns the given object
            // without a database load. An object with a null id, or a null argument, sets the
            // reference to null.
            ItinerarioRefId = itinerario == null ? null : itinerario.getId();
            itinerario__resolvedKey = ItinerarioRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same reload rule as getItinerario, driven by MediaPartRefId.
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
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so an entity that was
        // never attached fails here.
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

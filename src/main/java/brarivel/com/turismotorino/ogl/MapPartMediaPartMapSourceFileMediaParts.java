/*
 * Stores one link row joining a MapPart to a MediaPart through their ids and a sort order. The row
 * loads the joined objects on demand from the DaoSession set by __setDaoSession. Each to-one
 * relation keeps the loaded object and the key it came from. A get reloads whenever the current
 * reference id differs from that key. Without a non-null session, the relation getters and the
 * delete, update and refresh shortcuts throw DaoException.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class MapPartMediaPartMapSourceFileMediaParts {

    private Long id;
    private Integer SortOrder;
    private Long MapPartRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MapPartMediaPartMapSourceFileMediaPartsDao myDao;

    /**
     * Cached MapPart; valid only while mapPart__resolvedKey equals MapPartRefId, which getMapPart
     * checks on every call.
     */
    private MapPart mapPart;
    private Long mapPart__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;


    public MapPartMediaPartMapSourceFileMediaParts() {
    }

    public MapPartMediaPartMapSourceFileMediaParts(Long id) {
        this.id = id;
    }

    public MapPartMediaPartMapSourceFileMediaParts(Long id, Integer SortOrder, Long MapPartRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.MapPartRefId = MapPartRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session: a null session leaves myDao null, and the active operations
        // below then throw.
        myDao = daoSession != null ? daoSession.getMapPartMediaPartMapSourceFileMediaPartsDao() : null;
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

    public Long getMapPartRefId() {
        return MapPartRefId;
    }

    public void setMapPartRefId(Long MapPartRefId) {
        // Does not touch the cached mapPart; getMapPart notices the changed id against
        // mapPart__resolvedKey and loads the new one, e.g. cache for 3, id set to 4, next get
        // loads 4.
        this.MapPartRefId = MapPartRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public MapPart getMapPart() {
        Long __key = this.MapPartRefId;
        // Reloads when nothing has been resolved yet or the id has moved; a null MapPartRefId
        // keeps the resolved key null, so each call loads again.
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
            // The DAO query happens unlocked; only storing the result and its key is synchronized,
            // keeping the pair matched.
            MapPart mapPartNew = targetDao.load(__key);
            synchronized (this) {
                mapPart = mapPartNew;
            	mapPart__resolvedKey = __key;
            }
        }
        return mapPart;
    }

    public void setMapPart(MapPart mapPart) {
        synchronized (this) {
            this.mapPart = mapPart;
            // The id is taken from the passed object, so a null mapPart clears MapPartRefId, and
            // the resolved key is set to that id so a non-null object is returned without
            // reloading.
            MapPartRefId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = MapPartRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same key comparison as getMapPart, applied to MediaPartRefId and its own cache.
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

package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "REQUESTS_CACHE".
 */
public class RequestsCache extends com.brarivel.oglmapper.content.data.RequestsCache {

    private Long id;
    private String displayName;
    private String serializedExtras;
    private String containedIds;
    private java.util.Date dateExecuted;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RequestsCacheDao myDao;

    public RequestsCache() {
    }

    public RequestsCache(Long id) {
        this.id = id;
    }

    public RequestsCache(Long id, String displayName, String serializedExtras, String containedIds, java.util.Date dateExecuted) {
        this.id = id;
        this.displayName = displayName;
        this.serializedExtras = serializedExtras;
        this.containedIds = containedIds;
        this.dateExecuted = dateExecuted;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRequestsCacheDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getSerializedExtras() {
        return serializedExtras;
    }

    @Override
    public void setSerializedExtras(String serializedExtras) {
        this.serializedExtras = serializedExtras;
    }

    @Override
    public String getContainedIds() {
        return containedIds;
    }

    @Override
    public void setContainedIds(String containedIds) {
        this.containedIds = containedIds;
    }

    @Override
    public java.util.Date getDateExecuted() {
        return dateExecuted;
    }

    @Override
    public void setDateExecuted(java.util.Date dateExecuted) {
        this.dateExecuted = dateExecuted;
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

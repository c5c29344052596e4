/*
 * Holds one row that links a TermPart to a MediaPart with a sort order. greenDAO resolves both
 * ends lazily through the attached DaoSession. The plain Long reference ids are the stored
 * columns. getTermPart and getMediaPart turn those ids into objects on demand and cache each
 * result next to the key it was loaded for. __setDaoSession must run before a relation getter
 * needs a load and before delete, update or refresh, or those calls throw DaoException. The object
 * setters keep the cached object, the reference id and the resolved key in step, so a later get
 * needs no query.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class TermPartMediaPartIconMediaParts {

    private Long id;
    private Integer SortOrder;
    private Long TermPartRefId;
    private Long MediaPartRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TermPartMediaPartIconMediaPartsDao myDao;

    private TermPart termPart;
    /**
     * Key the cached termPart was loaded or set for; a mismatch with TermPartRefId forces a
     * reload.
     */
    private Long termPart__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;

    public TermPartMediaPartIconMediaParts() {
    }

    public TermPartMediaPartIconMediaParts(Long id) {
        this.id = id;
    }

    public TermPartMediaPartIconMediaParts(Long id, Integer SortOrder, Long TermPartRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.TermPartRefId = TermPartRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getTermPartMediaPartIconMediaPartsDao() : null;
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

    public Long getTermPartRefId() {
        return TermPartRefId;
    }

    public void setTermPartRefId(Long TermPartRefId) {
        this.TermPartRefId = TermPartRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long MediaPartRefId) {
        this.MediaPartRefId = MediaPartRefId;
    }

    /** To-one relationship, resolved on first access. */
    public TermPart getTermPart() {
        Long __key = this.TermPartRefId;
        // Reloads when nothing is resolved yet or the ref id has changed. For example, with
        // resolved key 5 and TermPartRefId set to 7, this loads id 7. A null TermPartRefId leaves
        // the resolved key null, so every call queries again.
        if (termPart__resolvedKey == null || !termPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TermPartDao targetDao = daoSession.getTermPartDao();
            TermPart termPartNew = targetDao.load(__key);
            // The load runs outside the lock; only the object and its key are published together,
            // so other threads never see one without the other.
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
            // A termPart with a null id makes the resolved key null, so the next getTermPart goes
            // back to the DAO instead of returning this object.
            TermPartRefId = termPart == null ? null : termPart.getId();
            termPart__resolvedKey = TermPartRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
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

    /** Convenient call for AbstractDao#delete(Object). Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for AbstractDao#update(Object). Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for AbstractDao#refresh(Object). Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

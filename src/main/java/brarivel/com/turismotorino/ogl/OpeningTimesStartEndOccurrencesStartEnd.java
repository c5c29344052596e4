/*
 * Links one OpeningTimes row to one StartEnd row through two foreign-key ids and a sort order, and
 * turns those ids into entity objects when they are asked for. The DaoSession passed to
 * __setDaoSession is shared by both lookups and by delete, update and refresh. An instance made
 * with new must be attached that way before any of those calls, or they throw DaoException. Each
 * to-one getter caches the loaded object with the key it was loaded for, and the matching setter
 * updates the id, the object and the cached key together.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class OpeningTimesStartEndOccurrencesStartEnd {

    private Long id;
    private Integer SortOrder;
    private Long OpeningTimesRefId;
    private Long StartEndRefId;
    private OpeningTimes openingTimes;
    /**
     * Key that openingTimes was last loaded or set for; getOpeningTimes compares it with
     * OpeningTimesRefId to decide whether the cached object still applies.
     */
    private Long openingTimes__resolvedKey;

    private StartEnd startEnd;
    private Long startEnd__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OpeningTimesStartEndOccurrencesStartEndDao myDao;

    public OpeningTimesStartEndOccurrencesStartEnd() {
    }

    public OpeningTimesStartEndOccurrencesStartEnd(Long id) {
        this.id = id;
    }

    public OpeningTimesStartEndOccurrencesStartEnd(Long id, Integer SortOrder, Long OpeningTimesRefId, Long StartEndRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.OpeningTimesRefId = OpeningTimesRefId;
        this.StartEndRefId = StartEndRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity for delete, update and
        // refresh.
        myDao = daoSession != null ? daoSession.getOpeningTimesStartEndOccurrencesStartEndDao() : null;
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

    public Long getOpeningTimesRefId() {
        return OpeningTimesRefId;
    }

    public void setOpeningTimesRefId(Long OpeningTimesRefId) {
        this.OpeningTimesRefId = OpeningTimesRefId;
    }

    public Long getStartEndRefId() {
        return StartEndRefId;
    }

    public void setStartEndRefId(Long StartEndRefId) {
        this.StartEndRefId = StartEndRefId;
    }

    /** To-one relationship, resolved on first access. */
    public OpeningTimes getOpeningTimes() {
        Long __key = this.OpeningTimesRefId;
        // Reloads when nothing is cached or the ref id has changed since. For example, cached key
        // 5 followed by setOpeningTimesRefId(7) makes the next call load 7. A null ref id leaves
        // the cached key null, so every call goes back to load.
        if (openingTimes__resolvedKey == null || !openingTimes__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesDao targetDao = daoSession.getOpeningTimesDao();
            // The load runs outside the lock; only the write of object and key is synchronized, so
            // the two are stored as a pair.
            OpeningTimes openingTimesNew = targetDao.load(__key);
            synchronized (this) {
                openingTimes = openingTimesNew;
            	openingTimes__resolvedKey = __key;
            }
        }
        return openingTimes;
    }

    public void setOpeningTimes(OpeningTimes openingTimes) {
        synchronized (this) {
            this.openingTimes = openingTimes;
            // A null argument, or a target not yet saved whose id is null, leaves the ref id null.
            OpeningTimesRefId = openingTimes == null ? null : openingTimes.getId();
            // Marking the key resolved lets the next getter return this exact object without a
            // query.
            openingTimes__resolvedKey = OpeningTimesRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public StartEnd getStartEnd() {
        Long __key = this.StartEndRefId;
        // Same caching rule as getOpeningTimes, keyed on StartEndRefId.
        if (startEnd__resolvedKey == null || !startEnd__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StartEndDao targetDao = daoSession.getStartEndDao();
            StartEnd startEndNew = targetDao.load(__key);
            synchronized (this) {
                startEnd = startEndNew;
            	startEnd__resolvedKey = __key;
            }
        }
        return startEnd;
    }

    public void setStartEnd(StartEnd startEnd) {
        synchronized (this) {
            this.startEnd = startEnd;
            StartEndRefId = startEnd == null ? null : startEnd.getId();
            startEnd__resolvedKey = StartEndRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession has received a non-null session.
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

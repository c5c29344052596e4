/*
 * Holds one row of a link table joining a Schedule to a StartEnd, with a SortOrder for its place
 * among that schedule's occurrences. The foreign keys ScheduleRefId and StartEndRefId are plain
 * Long fields; getSchedule and getStartEnd load the matching objects lazily through the DaoSession
 * set by __setDaoSession and cache each one with the key it was resolved for. The object setters
 * copy the object's id into the key, and delete, update and refresh forward to the DAO once the
 * entity is attached.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SCHEDULE_START_END_OCCURRENCES_START_END".
 */
public class ScheduleStartEndOccurrencesStartEnd {

    private Long id;
    private Integer SortOrder;
    private Long ScheduleRefId;
    private Long StartEndRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ScheduleStartEndOccurrencesStartEndDao myDao;

    private Schedule schedule;
    /**
     * The key schedule was last loaded or set for; getSchedule reloads whenever it differs from
     * ScheduleRefId.
     */
    private Long schedule__resolvedKey;

    private StartEnd startEnd;
    /**
     * The same pairing for startEnd and StartEndRefId.
     */
    private Long startEnd__resolvedKey;

    public ScheduleStartEndOccurrencesStartEnd() {
    }

    public ScheduleStartEndOccurrencesStartEnd(Long id) {
        this.id = id;
    }

    public ScheduleStartEndOccurrencesStartEnd(Long id, Integer SortOrder, Long ScheduleRefId, Long StartEndRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ScheduleRefId = ScheduleRefId;
        this.StartEndRefId = StartEndRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getScheduleStartEndOccurrencesStartEndDao() : null;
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

    public Long getScheduleRefId() {
        return ScheduleRefId;
    }

    public void setScheduleRefId(Long ScheduleRefId) {
        // The cached schedule is left as is; the key mismatch makes the next getSchedule reload
        // it.
        this.ScheduleRefId = ScheduleRefId;
    }

    public Long getStartEndRefId() {
        return StartEndRefId;
    }

    public void setStartEndRefId(Long StartEndRefId) {
        this.StartEndRefId = StartEndRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Schedule getSchedule() {
        Long __key = this.ScheduleRefId;
        // Example: with ScheduleRefId 3 already resolved, a second call returns the cached object
        // without a query; after setScheduleRefId(4) the next call loads key 4.
        if (schedule__resolvedKey == null || !schedule__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleDao targetDao = daoSession.getScheduleDao();
            // The load happens before the lock is taken, so two threads may both load; each then
            // stores its object together with the key it loaded.
            Schedule scheduleNew = targetDao.load(__key);
            synchronized (this) {
                schedule = scheduleNew;
            	schedule__resolvedKey = __key;
            }
        }
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        synchronized (this) {
            this.schedule = schedule;
            // Example: a Schedule whose id is 12 sets ScheduleRefId and the resolved key to 12, so
            // getSchedule returns that object without loading; a null argument clears both.
            ScheduleRefId = schedule == null ? null : schedule.getId();
            schedule__resolvedKey = ScheduleRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public StartEnd getStartEnd() {
        Long __key = this.StartEndRefId;
        // A null StartEndRefId keeps the resolved key null too, so the check never passes and each
        // call asks StartEndDao again.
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
        // myDao is null until a non-null session is attached, so a detached entity cannot delete,
        // update or refresh itself.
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

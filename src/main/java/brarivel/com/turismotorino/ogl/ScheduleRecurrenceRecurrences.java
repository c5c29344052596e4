/*
 * Holds one row of a link table joining a Schedule to a Recurrence, with a SortOrder that
 * positions it among the Schedule's recurrences. The two foreign keys are plain Long fields saved
 * by its DAO; getSchedule and getRecurrence turn them into objects lazily through the session
 * given by attachEntity, caching each result next to the key it was loaded for. setSchedule and
 * setRecurrence go the other way, copying the object's id into the foreign key. delete, update and
 * refresh forward to the DAO and need the entity to be attached.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SCHEDULE_RECURRENCE_RECURRENCES".
 */
public class ScheduleRecurrenceRecurrences {

    private Long id;
    /**
     * The Schedule-side lookup in the DAO sorts by this value, so it sets the order of
     * Schedule.getRecurrences results.
     */
    private Integer SortOrder;
    private Long ScheduleRefId;
    private Long RecurrenceRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ScheduleRecurrenceRecurrencesDao myDao;

    private Schedule schedule;
    /**
     * The key that schedule was loaded or set for; a mismatch with ScheduleRefId marks the cached
     * object as stale.
     */
    private Long schedule__resolvedKey;

    private Recurrence recurrence;
    private Long recurrence__resolvedKey;

    public ScheduleRecurrenceRecurrences() {
    }

    public ScheduleRecurrenceRecurrences(Long id) {
        this.id = id;
    }

    public ScheduleRecurrenceRecurrences(Long id, Integer SortOrder, Long ScheduleRefId, Long RecurrenceRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.ScheduleRefId = ScheduleRefId;
        this.RecurrenceRefId = RecurrenceRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getScheduleRecurrenceRecurrencesDao() : null;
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
        // Only the key changes here; the cached schedule is reloaded on the next getSchedule
        // because the resolved key no longer matches.
        this.ScheduleRefId = ScheduleRefId;
    }

    public Long getRecurrenceRefId() {
        return RecurrenceRefId;
    }

    public void setRecurrenceRefId(Long RecurrenceRefId) {
        this.RecurrenceRefId = RecurrenceRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Schedule getSchedule() {
        Long __key = this.ScheduleRefId;
        // Example: after a load for ScheduleRefId 5, setScheduleRefId(7) makes 5 differ from 7, so
        // the next call loads key 7. When ScheduleRefId is null the resolved key stays null too,
        // so every call goes back to the DAO.
        if (schedule__resolvedKey == null || !schedule__resolvedKey.equals(__key)) {
            // The session is needed only when a load is due; a cached match is returned even from
            // a detached entity.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleDao targetDao = daoSession.getScheduleDao();
            Schedule scheduleNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only keeps the object and its resolved key
            // written as a pair.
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
            // A Schedule with a null id leaves both the foreign key and the resolved key null, so
            // the next getSchedule goes back to the DAO instead of returning this object.
            ScheduleRefId = schedule == null ? null : schedule.getId();
            schedule__resolvedKey = ScheduleRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Recurrence getRecurrence() {
        Long __key = this.RecurrenceRefId;
        // Same staleness check as getSchedule, keyed on RecurrenceRefId.
        if (recurrence__resolvedKey == null || !recurrence__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RecurrenceDao targetDao = daoSession.getRecurrenceDao();
            Recurrence recurrenceNew = targetDao.load(__key);
            synchronized (this) {
                recurrence = recurrenceNew;
            	recurrence__resolvedKey = __key;
            }
        }
        return recurrence;
    }

    public void setRecurrence(Recurrence recurrence) {
        synchronized (this) {
            this.recurrence = recurrence;
            RecurrenceRefId = recurrence == null ? null : recurrence.getId();
            recurrence__resolvedKey = RecurrenceRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only when __setDaoSession receives a non-null session, so an entity built
        // with new and never attached fails here.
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

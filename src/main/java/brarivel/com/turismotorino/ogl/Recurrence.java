package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Holds three to-one links (range, breakTime, startEnd), each cached with the key it was loaded
 * for. It also holds two to-many lists that stay cached until their reset method is called.
 */
public class Recurrence implements IdentifiedRecord{

    private Long id;

    private Long rangeRangeId;

    private Long breakTimeBreakTimeId;

    private String count;

    private Long startEndStartEndId;

    private String frequency;

    private String recurOnDayNr;

    private Range range;

    private Long range__resolvedKey;

    private BreakTime breakTime;

    private Long breakTime__resolvedKey;

    private StartEnd startEnd;

    private Long startEnd__resolvedKey;

    private List<ScheduleRecurrenceRecurrences> scheduleRecurrenceRecurrencesList;

    private List<OpeningTimesRecurrenceRecurrences> openingTimesRecurrenceRecurrencesList;

    public Recurrence() {
    }

    public Recurrence(Long id) {
        this.id = id;
    }

    public Recurrence(Long id, Long rangeRangeId, Long breakTimeBreakTimeId,
                      String count, Long startEndStartEndId, String frequency, String recurOnDayNr) {
        this.id = id;
        this.rangeRangeId = rangeRangeId;
        this.breakTimeBreakTimeId = breakTimeBreakTimeId;
        this.count = count;
        this.startEndStartEndId = startEndStartEndId;
        this.frequency = frequency;
        this.recurOnDayNr = recurOnDayNr;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, so the active operations below throw until the entity
        // is attached again.
        myDao = daoSession != null ? daoSession.getRecurrenceDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRangeRangeId() {
        return rangeRangeId;
    }

    public void setRangeRangeId(Long rangeRangeId) {
        this.rangeRangeId = rangeRangeId;
    }

    public Long getBreakTimeBreakTimeId() {
        return breakTimeBreakTimeId;
    }

    public void setBreakTimeBreakTimeId(Long breakTimeBreakTimeId) {
        this.breakTimeBreakTimeId = breakTimeBreakTimeId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Long getStartEndStartEndId() {
        return startEndStartEndId;
    }

    public void setStartEndStartEndId(Long startEndStartEndId) {
        this.startEndStartEndId = startEndStartEndId;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRecurOnDayNr() {
        return recurOnDayNr;
    }

    public void setRecurOnDayNr(String recurOnDayNr) {
        this.recurOnDayNr = recurOnDayNr;
    }

    /** To-one relationship, resolved on first access. */
    public Range getRange() {
        Long __key = this.rangeRangeId;
        // The cached Range is valid only while range__resolvedKey equals rangeRangeId. Editing
        // rangeRangeId directly forces a reload on the next call. A null id is never cached, so
        // each call with a null rangeRangeId hits the DAO.
        if (range__resolvedKey == null || !range__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RangeDao targetDao = daoSession.getRangeDao();
            // The load is done outside the lock, and only the assignment is synchronized. Parallel
            // callers may load twice, and the last write wins.
            Range rangeNew = targetDao.load(__key);
            synchronized (this) {
                range = rangeNew;
            	range__resolvedKey = __key;
            }
        }
        return range;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setRange(Range range) {
        synchronized (this) {
            this.range = range;
            // If range has no id yet, the id and resolved key become null, so the next getRange
            // reloads and drops the object passed here.
            rangeRangeId = range == null ? null : range.getId();
            range__resolvedKey = rangeRangeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public BreakTime getBreakTime() {
        Long __key = this.breakTimeBreakTimeId;
        // Same caching rule as getRange, keyed on breakTimeBreakTimeId.
        if (breakTime__resolvedKey == null || !breakTime__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BreakTimeDao targetDao = daoSession.getBreakTimeDao();
            BreakTime breakTimeNew = targetDao.load(__key);
            synchronized (this) {
                breakTime = breakTimeNew;
            	breakTime__resolvedKey = __key;
            }
        }
        return breakTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setBreakTime(BreakTime breakTime) {
        synchronized (this) {
            this.breakTime = breakTime;
            breakTimeBreakTimeId = breakTime == null ? null : breakTime.getId();
            breakTime__resolvedKey = breakTimeBreakTimeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public StartEnd getStartEnd() {
        Long __key = this.startEndStartEndId;
        // Same caching rule as getRange, keyed on startEndStartEndId.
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

    /** called by internal mechanisms, do not call yourself. */
    public void setStartEnd(StartEnd startEnd) {
        synchronized (this) {
            this.startEnd = startEnd;
            startEndStartEndId = startEnd == null ? null : startEnd.getId();
            startEnd__resolvedKey = startEndStartEndId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ScheduleRecurrenceRecurrences> getScheduleRecurrenceRecurrencesList() {
        // The list is queried once and then reused until resetScheduleRecurrenceRecurrencesList.
        // Rows added or removed in the database afterwards are not seen until then.
        if (scheduleRecurrenceRecurrencesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleRecurrenceRecurrencesDao targetDao = daoSession.getScheduleRecurrenceRecurrencesDao();
            List<ScheduleRecurrenceRecurrences> scheduleRecurrenceRecurrencesListNew = targetDao
                    ._queryRecurrence_ScheduleRecurrenceRecurrencesList(id);
            synchronized (this) {
                // Another thread may have stored a list while this one queried. The first stored
                // list is kept, so all callers share one instance.
                if (scheduleRecurrenceRecurrencesList == null) {
                    scheduleRecurrenceRecurrencesList = scheduleRecurrenceRecurrencesListNew;
                }
            }
        }
        return scheduleRecurrenceRecurrencesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScheduleRecurrenceRecurrencesList() {
        // Synchronized so the reset cannot interleave with the locked check-and-set in the getter.
        scheduleRecurrenceRecurrencesList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<OpeningTimesRecurrenceRecurrences> getOpeningTimesRecurrenceRecurrencesList() {
        // Same load-once rule as getScheduleRecurrenceRecurrencesList, cleared only by
        // resetOpeningTimesRecurrenceRecurrencesList.
        if (openingTimesRecurrenceRecurrencesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesRecurrenceRecurrencesDao targetDao = daoSession.getOpeningTimesRecurrenceRecurrencesDao();
            List<OpeningTimesRecurrenceRecurrences> openingTimesRecurrenceRecurrencesListNew = targetDao
                    ._queryRecurrence_OpeningTimesRecurrenceRecurrencesList(id);
            synchronized (this) {
                if (openingTimesRecurrenceRecurrencesList == null) {
                    // The first list stored wins, so a result queried concurrently is discarded.
                    openingTimesRecurrenceRecurrencesList = openingTimesRecurrenceRecurrencesListNew;
                }
            }
        }
        return openingTimesRecurrenceRecurrencesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOpeningTimesRecurrenceRecurrencesList() {
        openingTimesRecurrenceRecurrencesList = null;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RecurrenceDao myDao;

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

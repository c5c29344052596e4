package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "START_END".
 */
public class StartEnd {

    private Long id;
    private java.util.Date startDateTime;
    private String startTime;
    private java.util.Date endDateTime;
    private String endTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient StartEndDao myDao;

    private List<ScheduleStartEndOccurrencesStartEnd> scheduleStartEndOccurrencesStartEndList;
    private List<OpeningTimesStartEndOccurrencesStartEnd> openingTimesStartEndOccurrencesStartEndList;

    public StartEnd() {
    }

    public StartEnd(Long id) {
        this.id = id;
    }

    public StartEnd(Long id, java.util.Date startDateTime, String startTime, java.util.Date endDateTime, String endTime) {
        this.id = id;
        this.startDateTime = startDateTime;
        this.startTime = startTime;
        this.endDateTime = endDateTime;
        this.endTime = endTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getStartEndDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(java.util.Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(java.util.Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ScheduleStartEndOccurrencesStartEnd> getScheduleStartEndOccurrencesStartEndList() {
        if (scheduleStartEndOccurrencesStartEndList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleStartEndOccurrencesStartEndDao targetDao = daoSession.getScheduleStartEndOccurrencesStartEndDao();
            List<ScheduleStartEndOccurrencesStartEnd> scheduleStartEndOccurrencesStartEndListNew = targetDao._queryStartEnd_ScheduleStartEndOccurrencesStartEndList(id);
            synchronized (this) {
                if(scheduleStartEndOccurrencesStartEndList == null) {
                    scheduleStartEndOccurrencesStartEndList = scheduleStartEndOccurrencesStartEndListNew;
                }
            }
        }
        return scheduleStartEndOccurrencesStartEndList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScheduleStartEndOccurrencesStartEndList() {
        scheduleStartEndOccurrencesStartEndList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OpeningTimesStartEndOccurrencesStartEnd> getOpeningTimesStartEndOccurrencesStartEndList() {
        if (openingTimesStartEndOccurrencesStartEndList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesStartEndOccurrencesStartEndDao targetDao = daoSession.getOpeningTimesStartEndOccurrencesStartEndDao();
            List<OpeningTimesStartEndOccurrencesStartEnd> openingTimesStartEndOccurrencesStartEndListNew = targetDao._queryStartEnd_OpeningTimesStartEndOccurrencesStartEndList(id);
            synchronized (this) {
                if(openingTimesStartEndOccurrencesStartEndList == null) {
                    openingTimesStartEndOccurrencesStartEndList = openingTimesStartEndOccurrencesStartEndListNew;
                }
            }
        }
        return openingTimesStartEndOccurrencesStartEndList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOpeningTimesStartEndOccurrencesStartEndList() {
        openingTimesStartEndOccurrencesStartEndList = null;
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

package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "OPENING_TIMES".
 */
public class OpeningTimes {

    private Long id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OpeningTimesDao myDao;

    private List<OpeningTimesStartEndOccurrencesStartEnd> occurrencesStartEnd;
    private List<OpeningTimesRecurrenceRecurrences> recurrences;

    public OpeningTimes() {
    }

    public OpeningTimes(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOpeningTimesDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OpeningTimesStartEndOccurrencesStartEnd> getOccurrencesStartEnd() {
        if (occurrencesStartEnd == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesStartEndOccurrencesStartEndDao targetDao = daoSession.getOpeningTimesStartEndOccurrencesStartEndDao();
            List<OpeningTimesStartEndOccurrencesStartEnd> occurrencesStartEndNew = targetDao._queryOpeningTimes_OccurrencesStartEnd(id);
            synchronized (this) {
                if(occurrencesStartEnd == null) {
                    occurrencesStartEnd = occurrencesStartEndNew;
                }
            }
        }
        return occurrencesStartEnd;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOccurrencesStartEnd() {
        occurrencesStartEnd = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OpeningTimesRecurrenceRecurrences> getRecurrences() {
        if (recurrences == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesRecurrenceRecurrencesDao targetDao = daoSession.getOpeningTimesRecurrenceRecurrencesDao();
            List<OpeningTimesRecurrenceRecurrences> recurrencesNew = targetDao._queryOpeningTimes_Recurrences(id);
            synchronized (this) {
                if(recurrences == null) {
                    recurrences = recurrencesNew;
                }
            }
        }
        return recurrences;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRecurrences() {
        recurrences = null;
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

/*
 * Represents one link row that ties an OpeningTimes entry to a Recurrence by their ids, with a
 * sort order. The linked objects are fetched lazily through the DaoSession handed to
 * __setDaoSession. The same session supplies the DAO used by delete, update and refresh. Each
 * relation remembers which key its cached object was loaded for and reloads when the reference id
 * no longer matches. All of these paths throw DaoException while no non-null session is attached.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class OpeningTimesRecurrenceRecurrences {

    private Long id;
    private Integer SortOrder;
    private Long OpeningTimesRefId;
    private Long RecurrenceRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OpeningTimesRecurrenceRecurrencesDao myDao;

    /**
     * Cached OpeningTimes, kept alongside openingTimes__resolvedKey so getOpeningTimes can tell
     * whether OpeningTimesRefId has changed since the load.
     */
    private OpeningTimes openingTimes;
    private Long openingTimes__resolvedKey;

    private Recurrence recurrence;
    private Long recurrence__resolvedKey;


    public OpeningTimesRecurrenceRecurrences() {
    }

    public OpeningTimesRecurrenceRecurrences(Long id) {
        this.id = id;
    }

    public OpeningTimesRecurrenceRecurrences(Long id, Integer SortOrder, Long OpeningTimesRefId, Long RecurrenceRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.OpeningTimesRefId = OpeningTimesRefId;
        this.RecurrenceRefId = RecurrenceRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session sets myDao to null as well, detaching the entity for every relation
        // getter and every active operation.
        myDao = daoSession != null ? daoSession.getOpeningTimesRecurrenceRecurrencesDao() : null;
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
        // The cached openingTimes is not cleared here; the next getOpeningTimes sees the key
        // mismatch and reloads, e.g. cached for 10, id set to 12, next get loads 12.
        this.OpeningTimesRefId = OpeningTimesRefId;
    }

    public Long getRecurrenceRefId() {
        return RecurrenceRefId;
    }

    public void setRecurrenceRefId(Long RecurrenceRefId) {
        // As with OpeningTimesRefId, getRecurrence picks up the new id on its next call by
        // comparing it with recurrence__resolvedKey.
        this.RecurrenceRefId = RecurrenceRefId;
    }

    /** To-one relationship, resolved on first access. */
    public OpeningTimes getOpeningTimes() {
        Long __key = this.OpeningTimesRefId;
        // Loads when no key has been resolved or the id differs; with a null OpeningTimesRefId the
        // resolved key stays null, so every call queries again.
        if (openingTimes__resolvedKey == null || !openingTimes__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OpeningTimesDao targetDao = daoSession.getOpeningTimesDao();
            // Loading happens outside the lock, and only the object and its key are written
            // together under it.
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
            // A null openingTimes clears the id; otherwise its id becomes both the reference and
            // the resolved key, so the next get returns this object without a load.
            OpeningTimesRefId = openingTimes == null ? null : openingTimes.getId();
            openingTimes__resolvedKey = OpeningTimesRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Recurrence getRecurrence() {
        Long __key = this.RecurrenceRefId;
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
            // Keeps RecurrenceRefId, recurrence and recurrence__resolvedKey in step under one
            // lock, same as setOpeningTimes.
            RecurrenceRefId = recurrence == null ? null : recurrence.getId();
            recurrence__resolvedKey = RecurrenceRefId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session.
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

package brarivel.com.turismotorino.ogl;

import android.text.TextUtils;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.IdentifiedRecord;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

/**
 * Relation getters and delete, update and refresh need a DaoSession attached through
 * __setDaoSession; on a detached entity they throw DaoException.
 */
public class Event implements IdentifiedRecord, ContentItemWithDescription, LocationContentItem {

    private Long id;
    private String name;
    private String category;
    private String descriptiontext;
    private String coverage;
    private String priceInfo;
    private String scope;
    private String dataSource;
    private String tag;
    private String abstractText;
    private Long scheduleScheduleId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventDao myDao;

    private Schedule schedule;
    /**
     * Holds the foreign key the cached schedule was loaded for, so getSchedule reloads once
     * scheduleScheduleId changes.
     */
    private Long schedule__resolvedKey;

    private List<EventMediaResourceMediaResources> mediaResources;
    private List<EventContactContacts> contacts;
    private List<EventEventVenueEventVenues> eventVenues;

    public Event() {
    }

    public Event(Long id) {
        this.id = id;
    }

    public Event(Long id, String name, String category, String descriptiontext,
                 String coverage, String priceInfo, String scope, String dataSource,
                 String tag, String abstractText, Long scheduleScheduleId)
    {
        this.id = id;
        this.name = name;
        this.category = category;
        this.descriptiontext = descriptiontext;
        this.coverage = coverage;
        this.priceInfo = priceInfo;
        this.scope = scope;
        this.dataSource = dataSource;
        this.tag = tag;
        this.abstractText = abstractText;
        this.scheduleScheduleId = scheduleScheduleId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getEventDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescriptiontext() {
        return descriptiontext;
    }

    public void setDescriptiontext(String descriptiontext) {
        this.descriptiontext = descriptiontext;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public Long getScheduleScheduleId() {
        return scheduleScheduleId;
    }

    public void setScheduleScheduleId(Long scheduleScheduleId) {
        this.scheduleScheduleId = scheduleScheduleId;
    }

    /** To-one relationship, resolved on first access. */
    public Schedule getSchedule() {
        Long __key = this.scheduleScheduleId;
        // A null foreign key leaves the resolved key null, so every call goes back to the DAO
        // instead of caching.
        if (schedule__resolvedKey == null || !schedule__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleDao targetDao = daoSession.getScheduleDao();
            // The load runs outside the lock; the lock only makes schedule and its resolved key
            // change together.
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
            // A schedule not yet inserted has a null id, so this clears the foreign key. The
            // resolved key is set too, so the next getSchedule does not reload.
            scheduleScheduleId = schedule == null ? null : schedule.getId();
            schedule__resolvedKey = scheduleScheduleId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EventMediaResourceMediaResources> getMediaResources() {
        if (mediaResources == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventMediaResourceMediaResourcesDao targetDao = daoSession.getEventMediaResourceMediaResourcesDao();
            // The query is keyed by this event's id; a change to id after the first call is not
            // seen until resetMediaResources.
            List<EventMediaResourceMediaResources> mediaResourcesNew = targetDao._queryEvent_MediaResources(id);
            synchronized (this) {
                // Another thread may have filled the list while this one queried; the first stored
                // list wins and later results are dropped.
                if(mediaResources == null) {
                    mediaResources = mediaResourcesNew;
                }
            }
        }
        return mediaResources;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMediaResources() {
        mediaResources = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EventContactContacts> getContacts() {
        if (contacts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventContactContactsDao targetDao = daoSession.getEventContactContactsDao();
            List<EventContactContacts> contactsNew = targetDao._queryEvent_Contacts(id);
            synchronized (this) {
                if(contacts == null) {
                    contacts = contactsNew;
                }
            }
        }
        return contacts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetContacts() {
        contacts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EventEventVenueEventVenues> getEventVenues() {
        if (eventVenues == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventEventVenueEventVenuesDao targetDao = daoSession.getEventEventVenueEventVenuesDao();
            List<EventEventVenueEventVenues> eventVenuesNew = targetDao._queryEvent_EventVenues(id);
            synchronized (this) {
                if(eventVenues == null) {
                    eventVenues = eventVenuesNew;
                }
            }
        }
        return eventVenues;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEventVenues() {
        eventVenues = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires an attached entity; a detached one throws instead of silently doing nothing.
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

    @Override
    public String getTitlePartTitle() {
        return name;
    }

    @Override
    public String getBodyPartText() {
        // Falls back to abstractText when descriptiontext is null or empty; the result is null if
        // both are missing.
        return !TextUtils.isEmpty(descriptiontext) ? descriptiontext : abstractText;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        // Events never have a display alias; callers get an empty string, never null.
        return "";
    }

    @Override
    public List<com.brarivel.oglmapper.content.data.MediaPart> getGalleryMedias() {
        // Triggers the lazy load of mediaResources, so this throws DaoException on a detached
        // event. The returned list is new, and editing it changes nothing stored.
        List<com.brarivel.oglmapper.content.data.MediaPart> extractedMedias = new LinkedList<>();
        for (EventMediaResourceMediaResources media : getMediaResources())
            extractedMedias.add(media.getMediaResource());
        return extractedMedias;
    }

    @Override
    public com.brarivel.oglmapper.content.data.MediaPart getFirstPhoto() {
        // Returns null when the event has no media.
        List<EventMediaResourceMediaResources> medias = getMediaResources();
        // This code DO NOT check if media are files (no link) or not
        return medias.size() > 0 ? medias.get(0).getMediaResource() : null;
    }

    @Override
    public MapPart getMapPart() {
        // Events carry no map part; callers must handle null.
        return null;
    }

}

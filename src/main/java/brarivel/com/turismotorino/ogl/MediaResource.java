package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "MEDIA_RESOURCE".
 */
public class MediaResource implements com.brarivel.oglmapper.content.data.MediaPart {

    private Long id;
    private String mimeType;
    private String fileName;
    private String title;
    private String folderPath;
    private String logicalType;
    private String mediaUrl;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MediaResourceDao myDao;

    private List<VenueMediaResourceMediaResources> venueMediaResourceMediaResourcesList;
    private List<EventMediaResourceMediaResources> eventMediaResourceMediaResourcesList;

    public MediaResource() {
    }

    public MediaResource(Long id) {
        this.id = id;
    }

    public MediaResource(Long id, String mimeType, String fileName, String title, String folderPath, String logicalType, String mediaUrl) {
        this.id = id;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.title = title;
        this.folderPath = folderPath;
        this.logicalType = logicalType;
        this.mediaUrl = mediaUrl;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMediaResourceDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String getLogicalType() {
        return logicalType;
    }

    public void setLogicalType(String logicalType) {
        this.logicalType = logicalType;
    }

    @Override
    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VenueMediaResourceMediaResources> getVenueMediaResourceMediaResourcesList() {
        if (venueMediaResourceMediaResourcesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueMediaResourceMediaResourcesDao targetDao = daoSession.getVenueMediaResourceMediaResourcesDao();
            List<VenueMediaResourceMediaResources> venueMediaResourceMediaResourcesListNew = targetDao._queryMediaResource_VenueMediaResourceMediaResourcesList(id);
            synchronized (this) {
                if(venueMediaResourceMediaResourcesList == null) {
                    venueMediaResourceMediaResourcesList = venueMediaResourceMediaResourcesListNew;
                }
            }
        }
        return venueMediaResourceMediaResourcesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVenueMediaResourceMediaResourcesList() {
        venueMediaResourceMediaResourcesList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<EventMediaResourceMediaResources> getEventMediaResourceMediaResourcesList() {
        if (eventMediaResourceMediaResourcesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EventMediaResourceMediaResourcesDao targetDao = daoSession.getEventMediaResourceMediaResourcesDao();
            List<EventMediaResourceMediaResources> eventMediaResourceMediaResourcesListNew = targetDao._queryMediaResource_EventMediaResourceMediaResourcesList(id);
            synchronized (this) {
                if(eventMediaResourceMediaResourcesList == null) {
                    eventMediaResourceMediaResourcesList = eventMediaResourceMediaResourcesListNew;
                }
            }
        }
        return eventMediaResourceMediaResourcesList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEventMediaResourceMediaResourcesList() {
        eventMediaResourceMediaResourcesList = null;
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

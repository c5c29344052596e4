/*
 * Represents one row tying a Venue to a MediaResource with a sort order. Venue.getMediaResources
 * returns these rows, and Venue.getGalleryMedias and getFirstPhoto read their getMediaResource.
 * The VenueRefId and MediaResourceRefId columns are what is stored. The two to-one getters load
 * the matching objects lazily through the DaoSession and cache each one with the key used. An
 * instance built with a constructor is detached until __setDaoSession is called. While detached,
 * relation getters that need a load, and delete, update and refresh, throw DaoException.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

public class VenueMediaResourceMediaResources {

    private Long id;
    private Integer SortOrder;
    private Long VenueRefId;
    private Long MediaResourceRefId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VenueMediaResourceMediaResourcesDao myDao;

    private Venue venue;
    /**
     * Id the cached venue was loaded or set for; getVenue compares it with VenueRefId to decide
     * whether to query.
     */
    private Long venue__resolvedKey;

    private MediaResource mediaResource;
    private Long mediaResource__resolvedKey;

    public VenueMediaResourceMediaResources() {
    }

    public VenueMediaResourceMediaResources(Long id) {
        this.id = id;
    }

    public VenueMediaResourceMediaResources(Long id, Integer SortOrder, Long VenueRefId, Long MediaResourceRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.VenueRefId = VenueRefId;
        this.MediaResourceRefId = MediaResourceRefId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session and is null when detached, which is what delete, update and
        // refresh check.
        myDao = daoSession != null ? daoSession.getVenueMediaResourceMediaResourcesDao() : null;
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

    public Long getVenueRefId() {
        return VenueRefId;
    }

    public void setVenueRefId(Long VenueRefId) {
        this.VenueRefId = VenueRefId;
    }

    public Long getMediaResourceRefId() {
        return MediaResourceRefId;
    }

    public void setMediaResourceRefId(Long MediaResourceRefId) {
        this.MediaResourceRefId = MediaResourceRefId;
    }

    /** To-one relationship, resolved on first access. */
    public Venue getVenue() {
        Long __key = this.VenueRefId;
        // Only a changed or never-resolved key reaches the DAO. After one load of id 3, repeated
        // calls return the cached Venue until VenueRefId becomes something else, such as 4.
        if (venue__resolvedKey == null || !venue__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueDao targetDao = daoSession.getVenueDao();
            Venue venueNew = targetDao.load(__key);
            synchronized (this) {
                venue = venueNew;
            	venue__resolvedKey = __key;
            }
        }
        return venue;
    }

    public void setVenue(Venue venue) {
        synchronized (this) {
            this.venue = venue;
            // Object, ref id and resolved key are set under one lock, so getVenue does not reload
            // what was just set, as long as the venue has an id.
            VenueRefId = venue == null ? null : venue.getId();
            venue__resolvedKey = VenueRefId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaResource getMediaResource() {
        Long __key = this.MediaResourceRefId;
        if (mediaResource__resolvedKey == null || !mediaResource__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaResourceDao targetDao = daoSession.getMediaResourceDao();
            MediaResource mediaResourceNew = targetDao.load(__key);
            synchronized (this) {
                mediaResource = mediaResourceNew;
            	mediaResource__resolvedKey = __key;
            }
        }
        return mediaResource;
    }

    public void setMediaResource(MediaResource mediaResource) {
        synchronized (this) {
            this.mediaResource = mediaResource;
            // A null mediaResource clears the link: ref id and resolved key both become null, so a
            // later getMediaResource queries with a null key.
            MediaResourceRefId = mediaResource == null ? null : mediaResource.getId();
            mediaResource__resolvedKey = MediaResourceRefId;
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

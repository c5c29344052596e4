/*
 * Holds one info page row and, once a DaoSession is attached, lazily loads its linked MapPart and
 * its gallery join rows, exposing them through the content-item interfaces it implements.
 * __setDaoSession must run first: the relation getters and delete, update and refresh throw
 * DaoException while the session or DAO is null. The to-one MapPart is cached against the key it
 * was loaded for and reloads when mapPartMapPartId changes. The gallery list is cached until
 * resetGalleryMediaParts clears it.
 */
package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

public class InfoPage implements LocationContentItem, ContentItemWithDescription {

    /**
     * Primary key; also the value used to query this page's gallery join rows.
     */
    private Long id;
    private String bodyPartFormat;
    /**
     * Foreign key to MapPart; getMapPart reloads whenever it differs from mapPart__resolvedKey.
     */
    private Long mapPartMapPartId;
    private String titlePartTitle;
    private String contentType;
    private String bodyPartText;
    private String autoroutePartDisplayAlias;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InfoPageDao myDao;

    private MapPart mapPart;
    /**
     * Key for which mapPart was last loaded or set; null means not resolved yet.
     */
    private Long mapPart__resolvedKey;

    /**
     * Null until first access or after a reset; getGalleryMediaParts fills it.
     */
    private List<InfoPageMediaPartGalleryMediaParts> galleryMediaParts;
    public InfoPage() {
    }

    public InfoPage(Long id) {
        this.id = id;
    }

    public InfoPage(Long id, String bodyPartFormat, Long mapPartMapPartId, String titlePartTitle, String contentType, String bodyPartText, String autoroutePartDisplayAlias) {
        this.id = id;
        this.bodyPartFormat = bodyPartFormat;
        this.mapPartMapPartId = mapPartMapPartId;
        this.titlePartTitle = titlePartTitle;
        this.contentType = contentType;
        this.bodyPartText = bodyPartText;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and the DAO, detaching the entity.
        myDao = daoSession != null ? daoSession.getInfoPageDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public Long getMapPartMapPartId() {
        return mapPartMapPartId;
    }

    public void setMapPartMapPartId(Long mapPartMapPartId) {
        this.mapPartMapPartId = mapPartMapPartId;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public MapPart getMapPart() {
        Long __key = this.mapPartMapPartId;
        // Example: if setMapPartMapPartId changes the key from 5 to 7, the resolved key 5 no
        // longer matches and MapPart 7 is loaded.
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
            // The load runs outside the lock; only the pair of field assignments is synchronized,
            // so the cached object and its key change together.
            MapPart mapPartNew = targetDao.load(__key);
            synchronized (this) {
                mapPart = mapPartNew;
            	mapPart__resolvedKey = __key;
            }
        }
        return mapPart;
    }

    public void setMapPart(MapPart mapPart) {
        synchronized (this) {
            this.mapPart = mapPart;
            // Keeping the foreign key and the resolved key equal lets the next getMapPart return
            // this object without a lookup; a null argument clears both, so the next get goes to
            // the DAO again.
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<InfoPageMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InfoPageMediaPartGalleryMediaPartsDao targetDao = daoSession.getInfoPageMediaPartGalleryMediaPartsDao();
            // Queries the join rows by this page's id; adding to or removing from the returned
            // list writes nothing to the database.
            List<InfoPageMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryInfoPage_GalleryMediaParts(id);
            synchronized (this) {
                // Re-checked under the lock so that if two threads race, the first stored list is
                // kept and both see the same list.
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        // The next getGalleryMediaParts queries again.
        galleryMediaParts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The same attachment rule applies to update and refresh below.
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
	public List<com.brarivel.oglmapper.content.data.MediaPart> getGalleryMedias() {
		 // Builds a new list on each call with one MediaPart per join row, in the order the query
		 // returned them; each getMediaPart may do its own lookup, and changing this list leaves
		 // the cached join rows untouched.
		 List<com.brarivel.oglmapper.content.data.MediaPart> extractedMedias = new LinkedList<>();
	     for (InfoPageMediaPartGalleryMediaParts media : getGalleryMediaParts()) {
	    	 extractedMedias.add(media.getMediaPart());
	     }
		return extractedMedias;
	}

	@Override
	public com.brarivel.oglmapper.content.data.MediaPart getFirstPhoto() {
		List<InfoPageMediaPartGalleryMediaParts> medias = getGalleryMediaParts();
		// An empty gallery gives null; otherwise the media of the first join row in query order.
		return (medias.size() > 0) ? medias.get(0).getMediaPart() : null;
	}


}

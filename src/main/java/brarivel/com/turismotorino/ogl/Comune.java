/*
 * Represents a comune record as a persistent entity. Its scalar columns are plain fields, and it
 * has two to-one links (FieldExternal, MapPart) and four to-many lists of join rows, all fetched
 * lazily through an attached DaoSession. The DAO layer attaches the session with __setDaoSession;
 * until then every relation getter, and delete, update and refresh, throw DaoException. To-one
 * getters cache the loaded object together with the key it was loaded for, and reload when the key
 * changes. To-many getters query once and keep the list until its reset method clears it.
 * getGalleryMedias and getFirstPhoto reach MediaPart objects through the gallery join rows.
 */
package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

public class Comune implements LocationContentItem, ContentItemWithDescription {

    private Long id;
    private String bodyPartText;
    private String titlePartTitle;
    private String codiceesternoValue;
    private String bodyPartFormat;
    private String contentType;
    private String autoroutePartDisplayAlias;
    /**
     * Foreign key read by getLinkProduttori; changing it through its setter makes the next
     * getLinkProduttori call reload instead of returning the cached object.
     */
    private Long linkProduttoriFieldExternalId;
    /**
     * Foreign key read by getMapPart, with the same reload rule as linkProduttoriFieldExternalId.
     */
    private Long mapPartMapPartId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ComuneDao myDao;

    private FieldExternal linkProduttori;
    /**
     * Key that the cached linkProduttori was loaded for; while it is null nothing counts as
     * cached, so the getter queries again.
     */
    private Long linkProduttori__resolvedKey;

    /**
     * Cached MapPart and the key it was resolved for, kept in the same way as linkProduttori.
     */
    private MapPart mapPart;
    private Long mapPart__resolvedKey;

    /**
     * Each of these four lists stays null until its getter first runs, and again after its reset
     * method; a non-null list is returned as is, without re-querying.
     */
    private List<ProdottiComuneComunicorrelatiContentItems> prodottiComuneComunicorrelatiContentItemsList;
    private List<ItinerarioComuneElencoComuniContentItems> itinerarioComuneElencoComuniContentItemsList;
    private List<ComuneMediaPartGalleryMediaParts> galleryMediaParts;
    private List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> contentPickerConnectorPartParentContentItemsParentContentItem;

    public Comune() {
    }

    public Comune(Long id) {
        this.id = id;
    }

    /**
     * Fills every scalar field and both foreign keys; the related objects stay unset and load on
     * the first getter call.
     */
    public Comune(Long id, String bodyPartText, String titlePartTitle, String codiceesternoValue, String bodyPartFormat, String contentType, String autoroutePartDisplayAlias, Long linkProduttoriFieldExternalId, Long mapPartMapPartId) {
        this.id = id;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.codiceesternoValue = codiceesternoValue;
        this.bodyPartFormat = bodyPartFormat;
        this.contentType = contentType;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.linkProduttoriFieldExternalId = linkProduttoriFieldExternalId;
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caches this entity's own DAO for delete, update and refresh; passing null detaches both,
        // so those calls and the relation getters then throw.
        myDao = daoSession != null ? daoSession.getComuneDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public String getCodiceesternoValue() {
        return codiceesternoValue;
    }

    public void setCodiceesternoValue(String codiceesternoValue) {
        this.codiceesternoValue = codiceesternoValue;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public Long getLinkProduttoriFieldExternalId() {
        return linkProduttoriFieldExternalId;
    }

    public void setLinkProduttoriFieldExternalId(Long linkProduttoriFieldExternalId) {
        this.linkProduttoriFieldExternalId = linkProduttoriFieldExternalId;
    }

    public Long getMapPartMapPartId() {
        return mapPartMapPartId;
    }

    public void setMapPartMapPartId(Long mapPartMapPartId) {
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** To-one relationship, resolved on first access. */
    public FieldExternal getLinkProduttori() {
        Long __key = this.linkProduttoriFieldExternalId;
        // Reloads when nothing is cached or the stored key differs from the current foreign key,
        // for example after setLinkProduttoriFieldExternalId(7L) replaced a cached key of 5L. When
        // the key itself is null the resolved key stays null, so every call goes back to the DAO.
        if (linkProduttori__resolvedKey == null || !linkProduttori__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FieldExternalDao targetDao = daoSession.getFieldExternalDao();
            // The load runs outside the lock, so two threads may both query; the lock only keeps
            // the object and its key written together.
            FieldExternal linkProduttoriNew = targetDao.load(__key);
            synchronized (this) {
                linkProduttori = linkProduttoriNew;
            	linkProduttori__resolvedKey = __key;
            }
        }
        return linkProduttori;
    }

    public void setLinkProduttori(FieldExternal linkProduttori) {
        synchronized (this) {
            this.linkProduttori = linkProduttori;
            // Keeps the foreign key in step with the object: passing an entity with id 4 sets both
            // the key and the resolved key to 4, so the next getter returns this object without a
            // DAO call; passing null clears both.
            linkProduttoriFieldExternalId = linkProduttori == null ? null : linkProduttori.getId();
            linkProduttori__resolvedKey = linkProduttoriFieldExternalId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public MapPart getMapPart() {
        Long __key = this.mapPartMapPartId;
        // Same reload check as getLinkProduttori, keyed on mapPartMapPartId.
        if (mapPart__resolvedKey == null || !mapPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartDao targetDao = daoSession.getMapPartDao();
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
            // Sets the key from the given MapPart so getMapPart returns it without loading; null
            // clears the link.
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiComuneComunicorrelatiContentItems> getProdottiComuneComunicorrelatiContentItemsList() {
        if (prodottiComuneComunicorrelatiContentItemsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiComuneComunicorrelatiContentItemsDao targetDao = daoSession.getProdottiComuneComunicorrelatiContentItemsDao();
            // Queries the join rows for this entity's id; the query runs before locking, so
            // concurrent first calls may each query.
            List<ProdottiComuneComunicorrelatiContentItems> prodottiComuneComunicorrelatiContentItemsListNew = targetDao._queryComune_ProdottiComuneComunicorrelatiContentItemsList(id);
            synchronized (this) {
                // Re-checked under the lock so the first list stored wins and later results are
                // dropped, giving every caller the same list instance until a reset.
                if(prodottiComuneComunicorrelatiContentItemsList == null) {
                    prodottiComuneComunicorrelatiContentItemsList = prodottiComuneComunicorrelatiContentItemsListNew;
                }
            }
        }
        return prodottiComuneComunicorrelatiContentItemsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProdottiComuneComunicorrelatiContentItemsList() {
        // Synchronized like the assignment in the getter, so a reset cannot interleave with
        // storing a freshly queried list.
        prodottiComuneComunicorrelatiContentItemsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ItinerarioComuneElencoComuniContentItems> getItinerarioComuneElencoComuniContentItemsList() {
        if (itinerarioComuneElencoComuniContentItemsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioComuneElencoComuniContentItemsDao targetDao = daoSession.getItinerarioComuneElencoComuniContentItemsDao();
            List<ItinerarioComuneElencoComuniContentItems> itinerarioComuneElencoComuniContentItemsListNew = targetDao._queryComune_ItinerarioComuneElencoComuniContentItemsList(id);
            synchronized (this) {
                if(itinerarioComuneElencoComuniContentItemsList == null) {
                    itinerarioComuneElencoComuniContentItemsList = itinerarioComuneElencoComuniContentItemsListNew;
                }
            }
        }
        return itinerarioComuneElencoComuniContentItemsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItinerarioComuneElencoComuniContentItemsList() {
        itinerarioComuneElencoComuniContentItemsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ComuneMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneMediaPartGalleryMediaPartsDao targetDao = daoSession.getComuneMediaPartGalleryMediaPartsDao();
            // Same lazy query and locked re-check as the products list; getGalleryMedias and
            // getFirstPhoto both depend on this list.
            List<ComuneMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryComune_GalleryMediaParts(id);
            synchronized (this) {
                if(galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        return galleryMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryMediaParts() {
        galleryMediaParts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> getContentPickerConnectorPartParentContentItemsParentContentItem() {
        if (contentPickerConnectorPartParentContentItemsParentContentItem == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao targetDao = daoSession.getComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao();
            List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> contentPickerConnectorPartParentContentItemsParentContentItemNew = targetDao._queryComune_ContentPickerConnectorPartParentContentItemsParentContentItem(id);
            synchronized (this) {
                if(contentPickerConnectorPartParentContentItemsParentContentItem == null) {
                    contentPickerConnectorPartParentContentItemsParentContentItem = contentPickerConnectorPartParentContentItemsParentContentItemNew;
                }
            }
        }
        return contentPickerConnectorPartParentContentItemsParentContentItem;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetContentPickerConnectorPartParentContentItemsParentContentItem() {
        contentPickerConnectorPartParentContentItemsParentContentItem = null;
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

    @Override
    public List<com.brarivel.oglmapper.content.data.MediaPart> getGalleryMedias() {
        // Builds a new list on each call, in the order of getGalleryMediaParts, with one
        // getMediaPart call per row that may load from the DAO; a detached entity throws from
        // getGalleryMediaParts.
        List<com.brarivel.oglmapper.content.data.MediaPart> extractedMedias = new LinkedList<com.brarivel.oglmapper.content.data.MediaPart>();
        for (ComuneMediaPartGalleryMediaParts media : this.getGalleryMediaParts()) {
            extractedMedias.add(media.getMediaPart());
        }
        return extractedMedias;
    }

    @Override
    public com.brarivel.oglmapper.content.data.MediaPart getFirstPhoto() {
        List<ComuneMediaPartGalleryMediaParts> medias = this.getGalleryMediaParts();
        // Returns the media of the first join row, or null when the gallery is empty; with rows
        // [a, b, c] it returns the MediaPart of a.
        return medias.size() > 0 ? medias.get(0).getMediaPart() : null;
    }

}

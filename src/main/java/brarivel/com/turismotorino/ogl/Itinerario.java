/*
 * Holds one itinerary row: its text fields, three to-one foreign keys and four to-many join lists,
 * and loads the related rows lazily through an attached greenDAO session. Each to-one getter
 * caches the loaded object together with the key it was loaded for, and reloads when the
 * foreign-key field changes. Each to-many getter queries once by this row's id and keeps the list
 * until its reset method clears it. Everything that touches the database needs __setDaoSession to
 * have been called with a non-null session first; otherwise it throws DaoException. The two media
 * methods at the end read the lazily loaded gallery join rows.
 */
package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

public class Itinerario implements LocationContentItem, ContentItemWithDescription {

    /**
     * Primary key, and also the key passed to all four to-many queries, so it must be set before
     * any of those lists is first read.
     */
    private Long id;
    private String bodyPartText;
    private String titlePartTitle;
    private String contentType;
    /**
     * Foreign key behind getProduttoribycomune; setting it directly makes the next getter call
     * reload, because it will no longer equal the cached resolved key.
     */
    private Long produttoribycomuneFieldExternalId;
    private String autoroutePartDisplayAlias;
    private String bodyPartFormat;
    private Long poibyComuniIstatFieldExternalId;
    private String cSVIstatComuniValue;
    private String cSVIstatComuniDisplayName;
    private Long mapPartMapPartId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItinerarioDao myDao;

    private FieldExternal produttoribycomune;
    /**
     * Key value the cached produttoribycomune was loaded or set for; null forces a load on the
     * next get.
     */
    private Long produttoribycomune__resolvedKey;

    private FieldExternal poibyComuniIstat;
    private Long poibyComuniIstat__resolvedKey;

    private MapPart mapPart;
    private Long mapPart__resolvedKey;

    /**
     * A null list means not yet queried (or reset); an empty list means queried with no rows.
     */
    private List<ItinerarioComuneElencoComuniContentItems> elencoComuniContentItems;  //one to many , with join table
    private List<ItinerarioMediaPartGalleryMediaParts> galleryMediaParts;  //one to many , with join table
    private List<ItinerarioVenuePoibyComuniIstat_exp> poibyComuniIstat_exp;
    private List<ItinerarioVenueProduttoribycomune_exp> produttoribycomune_exp;

    public Itinerario() {
    }

    public Itinerario(Long id) {
        this.id = id;
    }

    public Itinerario(Long id, String bodyPartText, String titlePartTitle, String contentType, Long produttoribycomuneFieldExternalId, String autoroutePartDisplayAlias, String bodyPartFormat, Long poibyComuniIstatFieldExternalId, String cSVIstatComuniValue, String cSVIstatComuniDisplayName, Long mapPartMapPartId) {
        this.id = id;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.contentType = contentType;
        this.produttoribycomuneFieldExternalId = produttoribycomuneFieldExternalId;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.bodyPartFormat = bodyPartFormat;
        this.poibyComuniIstatFieldExternalId = poibyComuniIstatFieldExternalId;
        this.cSVIstatComuniValue = cSVIstatComuniValue;
        this.cSVIstatComuniDisplayName = cSVIstatComuniDisplayName;
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both session and DAO become null, so later loads and
        // delete/update/refresh throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getItinerarioDao() : null;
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getProduttoribycomuneFieldExternalId() {
        return produttoribycomuneFieldExternalId;
    }

    public void setProduttoribycomuneFieldExternalId(Long produttoribycomuneFieldExternalId) {
        this.produttoribycomuneFieldExternalId = produttoribycomuneFieldExternalId;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public Long getPoibyComuniIstatFieldExternalId() {
        return poibyComuniIstatFieldExternalId;
    }

    public void setPoibyComuniIstatFieldExternalId(Long poibyComuniIstatFieldExternalId) {
        this.poibyComuniIstatFieldExternalId = poibyComuniIstatFieldExternalId;
    }

    public String getCSVIstatComuniValue() {
        return cSVIstatComuniValue;
    }

    public void setCSVIstatComuniValue(String cSVIstatComuniValue) {
        this.cSVIstatComuniValue = cSVIstatComuniValue;
    }

    public String getCSVIstatComuniDisplayName() {
        return cSVIstatComuniDisplayName;
    }

    public void setCSVIstatComuniDisplayName(String cSVIstatComuniDisplayName) {
        this.cSVIstatComuniDisplayName = cSVIstatComuniDisplayName;
    }

    public Long getMapPartMapPartId() {
        return mapPartMapPartId;
    }

    public void setMapPartMapPartId(Long mapPartMapPartId) {
        this.mapPartMapPartId = mapPartMapPartId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FieldExternal getProduttoribycomune() {
        Long __key = this.produttoribycomuneFieldExternalId;
        // Reload when nothing is cached or the key changed, e.g. resolved key 5 and field now 7
        // loads row 7; a null field leaves the resolved key null, so every call goes back to the
        // DAO.
        if (produttoribycomune__resolvedKey == null || !produttoribycomune__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FieldExternalDao targetDao = daoSession.getFieldExternalDao();
            // The load runs outside the lock, so two threads can both query; the last assignment
            // wins.
            FieldExternal produttoribycomuneNew = targetDao.load(__key);
            // Object and resolved key are written together under the lock so a reader never pairs
            // one key with another key's object.
            synchronized (this) {
                produttoribycomune = produttoribycomuneNew;
                produttoribycomune__resolvedKey = __key;
            }
        }
        return produttoribycomune;
    }

    public void setProduttoribycomune(FieldExternal produttoribycomune) {
        synchronized (this) {
            this.produttoribycomune = produttoribycomune;
            // The foreign key follows the object's id; an unsaved target with a null id sets the
            // key to null, so the next get reloads and replaces the object just set.
            produttoribycomuneFieldExternalId = produttoribycomune == null ? null : produttoribycomune.getId();
            produttoribycomune__resolvedKey = produttoribycomuneFieldExternalId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FieldExternal getPoibyComuniIstat() {
        Long __key = this.poibyComuniIstatFieldExternalId;
        // Same caching rule as getProduttoribycomune, keyed on poibyComuniIstatFieldExternalId.
        if (poibyComuniIstat__resolvedKey == null || !poibyComuniIstat__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FieldExternalDao targetDao = daoSession.getFieldExternalDao();
            FieldExternal poibyComuniIstatNew = targetDao.load(__key);
            synchronized (this) {
                poibyComuniIstat = poibyComuniIstatNew;
                poibyComuniIstat__resolvedKey = __key;
            }
        }
        return poibyComuniIstat;
    }

    public void setPoibyComuniIstat(FieldExternal poibyComuniIstat) {
        synchronized (this) {
            this.poibyComuniIstat = poibyComuniIstat;
            // Keeps the foreign key and resolved key equal so the next getter returns this object
            // without a query, unless its id is null.
            poibyComuniIstatFieldExternalId = poibyComuniIstat == null ? null : poibyComuniIstat.getId();
            poibyComuniIstat__resolvedKey = poibyComuniIstatFieldExternalId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public MapPart getMapPart() {
        Long __key = this.mapPartMapPartId;
        // Same caching rule, keyed on mapPartMapPartId and loaded through the MapPart DAO.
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
            mapPartMapPartId = mapPart == null ? null : mapPart.getId();
            mapPart__resolvedKey = mapPartMapPartId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItinerarioComuneElencoComuniContentItems> getElencoComuniContentItems() {
        // The cached list is returned as is; edits to it are not written back and are lost on
        // reset.
        if (elencoComuniContentItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioComuneElencoComuniContentItemsDao targetDao = daoSession.getItinerarioComuneElencoComuniContentItemsDao();
            // Rows are selected by this entity's id.
            List<ItinerarioComuneElencoComuniContentItems> elencoComuniContentItemsNew = targetDao._queryItinerario_ElencoComuniContentItems(id);
            synchronized (this) {
                // Checked again under the lock so that, if two threads queried at once, the first
                // stored list is kept and the later result is dropped.
                if (elencoComuniContentItems == null) {
                    elencoComuniContentItems = elencoComuniContentItemsNew;
                }
            }
        }
        return elencoComuniContentItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetElencoComuniContentItems() {
        // The next getElencoComuniContentItems call queries again and therefore needs an attached
        // session.
        elencoComuniContentItems = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItinerarioMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioMediaPartGalleryMediaPartsDao targetDao = daoSession.getItinerarioMediaPartGalleryMediaPartsDao();
            // Loads the gallery join rows that getGalleryMedias and getFirstPhoto read.
            List<ItinerarioMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryItinerario_GalleryMediaParts(id);
            synchronized (this) {
                if (galleryMediaParts == null) {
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItinerarioVenuePoibyComuniIstat_exp> getPoibyComuniIstat_exp() {
        if (poibyComuniIstat_exp == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioVenuePoibyComuniIstat_expDao targetDao = daoSession.getItinerarioVenuePoibyComuniIstat_expDao();
            // Same lazy, query-once pattern keyed on id as the other to-many getters.
            List<ItinerarioVenuePoibyComuniIstat_exp> poibyComuniIstat_expNew = targetDao._queryItinerario_PoibyComuniIstat_exp(id);
            synchronized (this) {
                if (poibyComuniIstat_exp == null) {
                    poibyComuniIstat_exp = poibyComuniIstat_expNew;
                }
            }
        }
        return poibyComuniIstat_exp;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPoibyComuniIstat_exp() {
        poibyComuniIstat_exp = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItinerarioVenueProduttoribycomune_exp> getProduttoribycomune_exp() {
        if (produttoribycomune_exp == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItinerarioVenueProduttoribycomune_expDao targetDao = daoSession.getItinerarioVenueProduttoribycomune_expDao();
            // Same lazy, query-once pattern keyed on id as the other to-many getters.
            List<ItinerarioVenueProduttoribycomune_exp> produttoribycomune_expNew = targetDao._queryItinerario_Produttoribycomune_exp(id);
            synchronized (this) {
                if (produttoribycomune_exp == null) {
                    produttoribycomune_exp = produttoribycomune_expNew;
                }
            }
        }
        return produttoribycomune_exp;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProduttoribycomune_exp() {
        produttoribycomune_exp = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Uses myDao rather than daoSession; both are set together by __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values through the entity DAO; cached relation lists are not
        // part of the row.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the field values from the database into this instance through the entity DAO.
        myDao.refresh(this);
    }

    @Override
    public List<com.brarivel.oglmapper.content.data.MediaPart> getGalleryMedias() {
        // A new list is built on each call, one element per join row, in the join-row order, so
        // changing it does not affect the cached join list.
        List<com.brarivel.oglmapper.content.data.MediaPart> extractedMedias = new LinkedList<>();
        for (ItinerarioMediaPartGalleryMediaParts media : getGalleryMediaParts()) {
            // Each join row resolves its own media part, which can mean one DAO load per row.
            extractedMedias.add(media.getMediaPart());
        }
        return extractedMedias;
    }

    @Override
    public com.brarivel.oglmapper.content.data.MediaPart getFirstPhoto() {
        List<ItinerarioMediaPartGalleryMediaParts> medias = getGalleryMediaParts();
        // Takes the media of the first join row in query order; an empty gallery returns null
        // rather than throwing.
        return medias.size() > 0 ? medias.get(0).getMediaPart() : null;
    }

}

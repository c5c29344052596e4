package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

/**
 * Content item with its own columns, one to-one link to FieldExternal, and five to-many lists that
 * are queried by this entity's id.
 */
public class Prodotti implements ContentItemWithDescription {

    private Long id;
    private String bodyPartText;
    private String titlePartTitle;
    private String contentType;
    private Long elencoProduttoriFieldExternalId;
    private String bodyPartFormat;
    private String skuValue;
    private String autoroutePartDisplayAlias;
    private String skuDisplayName;
    private FieldExternal elencoProduttori;
    /**
     * Key the cached elencoProduttori was loaded for. Null means nothing is cached yet.
     */
    private Long elencoProduttori__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProdottiDao myDao;

    /**
     * Each list stays null until its first get. Once set, it is returned as is until the matching
     * reset call, even if rows change in the database.
     */
    private List<ProdottiVenueElencoProduttori_exp> elencoProduttori_exp;
    private List<ProdottiComuneComunicorrelatiContentItems> comunicorrelatiContentItems;
    private List<ProdottiMediaPartGalleryMediaParts> galleryMediaParts;
    private List<ProdottiTermPartCategoriaTerms> categoriaTerms;
    private List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList;

    public Prodotti() {
    }

    public Prodotti(Long id) {
        this.id = id;
    }

    public Prodotti(Long id, String bodyPartText, String titlePartTitle, String contentType, Long elencoProduttoriFieldExternalId, String bodyPartFormat, String skuValue, String autoroutePartDisplayAlias, String skuDisplayName) {
        this.id = id;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.contentType = contentType;
        this.elencoProduttoriFieldExternalId = elencoProduttoriFieldExternalId;
        this.bodyPartFormat = bodyPartFormat;
        this.skuValue = skuValue;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.skuDisplayName = skuDisplayName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProdottiDao() : null;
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

    public Long getElencoProduttoriFieldExternalId() {
        return elencoProduttoriFieldExternalId;
    }

    public void setElencoProduttoriFieldExternalId(Long elencoProduttoriFieldExternalId) {
        this.elencoProduttoriFieldExternalId = elencoProduttoriFieldExternalId;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public String getSkuDisplayName() {
        return skuDisplayName;
    }

    public void setSkuDisplayName(String skuDisplayName) {
        this.skuDisplayName = skuDisplayName;
    }

    /** To-one relationship, resolved on first access. */
    public FieldExternal getElencoProduttori() {
        Long __key = this.elencoProduttoriFieldExternalId;
        // Reloads when elencoProduttoriFieldExternalId differs from the key of the last load. A
        // null resolved key also forces a lookup, so a null ref id is looked up on every call.
        if (elencoProduttori__resolvedKey == null || !elencoProduttori__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FieldExternalDao targetDao = daoSession.getFieldExternalDao();
            // The load runs outside the lock. Concurrent callers may each load, and the last store
            // wins.
            FieldExternal elencoProduttoriNew = targetDao.load(__key);
            synchronized (this) {
                elencoProduttori = elencoProduttoriNew;
            	elencoProduttori__resolvedKey = __key;
            }
        }
        return elencoProduttori;
    }

    public void setElencoProduttori(FieldExternal elencoProduttori) {
        synchronized (this) {
            this.elencoProduttori = elencoProduttori;
            // Keeps the raw key and the resolved key equal to the object's id, so the next get
            // skips the query. Passing null clears both.
            elencoProduttoriFieldExternalId = elencoProduttori == null ? null : elencoProduttori.getId();
            elencoProduttori__resolvedKey = elencoProduttoriFieldExternalId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiVenueElencoProduttori_exp> getElencoProduttori_exp() {
        // Null means not loaded yet or reset. An empty list returned by the query is kept and not
        // queried again.
        if (elencoProduttori_exp == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiVenueElencoProduttori_expDao targetDao = daoSession.getProdottiVenueElencoProduttori_expDao();
            List<ProdottiVenueElencoProduttori_exp> elencoProduttori_expNew = targetDao._queryProdotti_ElencoProduttori_exp(id);
            synchronized (this) {
                // Checks again under the lock. If another thread stored a list while this one was
                // querying, that list is kept and this result is dropped, so every caller sees the
                // same instance.
                if(elencoProduttori_exp == null) {
                    elencoProduttori_exp = elencoProduttori_expNew;
                }
            }
        }
        return elencoProduttori_exp;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetElencoProduttori_exp() {
        elencoProduttori_exp = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiComuneComunicorrelatiContentItems> getComunicorrelatiContentItems() {
        // Same lazy rule as getElencoProduttori_exp.
        if (comunicorrelatiContentItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiComuneComunicorrelatiContentItemsDao targetDao = daoSession.getProdottiComuneComunicorrelatiContentItemsDao();
            List<ProdottiComuneComunicorrelatiContentItems> comunicorrelatiContentItemsNew = targetDao._queryProdotti_ComunicorrelatiContentItems(id);
            synchronized (this) {
                if(comunicorrelatiContentItems == null) {
                    comunicorrelatiContentItems = comunicorrelatiContentItemsNew;
                }
            }
        }
        return comunicorrelatiContentItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComunicorrelatiContentItems() {
        comunicorrelatiContentItems = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProdottiMediaPartGalleryMediaParts> getGalleryMediaParts() {
        if (galleryMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiMediaPartGalleryMediaPartsDao targetDao = daoSession.getProdottiMediaPartGalleryMediaPartsDao();
            List<ProdottiMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryProdotti_GalleryMediaParts(id);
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
    public List<ProdottiTermPartCategoriaTerms> getCategoriaTerms() {
        if (categoriaTerms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProdottiTermPartCategoriaTermsDao targetDao = daoSession.getProdottiTermPartCategoriaTermsDao();
            List<ProdottiTermPartCategoriaTerms> categoriaTermsNew = targetDao._queryProdotti_CategoriaTerms(id);
            synchronized (this) {
                if(categoriaTerms == null) {
                    categoriaTerms = categoriaTermsNew;
                }
            }
        }
        return categoriaTerms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategoriaTerms() {
        categoriaTerms = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> getComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList() {
        if (comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao targetDao = daoSession.getComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemDao();
            List<ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem> comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemListNew = targetDao._queryProdotti_ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList(id);
            synchronized (this) {
                if(comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList == null) {
                    comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList = comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemListNew;
                }
            }
        }
        return comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList() {
        comuneProdottiContentPickerConnectorPartParentContentItemsParentContentItemList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires a prior __setDaoSession with a non-null session.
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
        // Builds a new list on each call, with one entry per join row in query order. A join row
        // whose media part does not load adds a null entry.
        List<com.brarivel.oglmapper.content.data.MediaPart> extractedMedias = new LinkedList<>();
        // Triggers the lazy gallery load, so this throws DaoException when the entity is detached
        // and nothing is cached.
        for(ProdottiMediaPartGalleryMediaParts media : this.getGalleryMediaParts())
            extractedMedias.add(media.getMediaPart());
        return extractedMedias;
    }

    @Override
    public com.brarivel.oglmapper.content.data.MediaPart getFirstPhoto() {
        List<ProdottiMediaPartGalleryMediaParts> medias = this.getGalleryMediaParts();
        // An empty gallery gives null instead of an exception. "First" means the first row the
        // join query returned.
        return medias.size() > 0 ? medias.get(0).getMediaPart() : null;
    }
}

package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.LocationFieldItem;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

/**
 * Entity mapped to table "MAP_PART".
 */
public class MapPart extends LocationFieldItem {

    private Long id;
    private Double latitude;
    private Double longitude;
    private String locationInfo;
    private String locationAddress;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MapPartDao myDao;

    private List<MapPartMediaPartMapSourceFileMediaParts> mapSourceFileMediaParts;

    public MapPart() {
    }

    public MapPart(Long id) {
        this.id = id;
    }

    public MapPart(Long id, Double latitude, Double longitude, String locationInfo, String locationAddress) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationInfo = locationInfo;
        this.locationAddress = locationAddress;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMapPartDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MapPartMediaPartMapSourceFileMediaParts> getMapSourceFileMediaParts() {
        if (mapSourceFileMediaParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MapPartMediaPartMapSourceFileMediaPartsDao targetDao = daoSession.getMapPartMediaPartMapSourceFileMediaPartsDao();
            List<MapPartMediaPartMapSourceFileMediaParts> mapSourceFileMediaPartsNew = targetDao._queryMapPart_MapSourceFileMediaParts(id);
            synchronized (this) {
                if(mapSourceFileMediaParts == null) {
                    mapSourceFileMediaParts = mapSourceFileMediaPartsNew;
                }
            }
        }
        return mapSourceFileMediaParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMapSourceFileMediaParts() {
        mapSourceFileMediaParts = null;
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
    public List<com.brarivel.oglmapper.content.data.MediaPart> getKMLs() {
        List<com.brarivel.oglmapper.content.data.MediaPart> kmls = new LinkedList<com.brarivel.oglmapper.content.data.MediaPart>();
        for (MapPartMediaPartMapSourceFileMediaParts media : getMapSourceFileMediaParts()) {
            kmls.add(media.getMediaPart());
        }
        return kmls;
    }

}

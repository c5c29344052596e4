package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.LocationFieldItem;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

/**
 * Entity mapped to table "GEOCOORDINATES".
 */
public class Geocoordinates extends LocationFieldItem {

    private Long id;
    private Double latitude;
    private Double longitude;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GeocoordinatesDao myDao;

    public Geocoordinates() {
    }

    public Geocoordinates(Long id) {
        this.id = id;
    }

    public Geocoordinates(Long id, Double latitude, Double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGeocoordinatesDao() : null;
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
    public String getLocationInfo() {
        return null;
    }

    @Override
    public String getLocationAddress() {
        return null;
    }

    @Override
    public List<com.brarivel.oglmapper.content.data.MediaPart> getKMLs() {
        return new LinkedList<com.brarivel.oglmapper.content.data.MediaPart>();
    }

}

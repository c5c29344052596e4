/*
 * Holds one record made of an id, a display name and the key of a FieldExternalSetting, which is
 * loaded lazily as a related object. Its relation lookup and its delete, update and refresh calls
 * all go through a DaoSession supplied by __setDaoSession. Until a session is attached, each of
 * those calls throws DaoException. The foreign key field is the source of truth for the relation,
 * and the cached setting object is checked against that key on every read.
 */
package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

import de.greenrobot.dao.DaoException;

public class FieldExternal implements IdentifiedRecord {

    private Long id;
    /**
     * Foreign key read by getSetting and written by setSetting. Changing it directly through its
     * setter makes the next getSetting reload the related row.
     */
    private Long settingFieldExternalSettingId;
    private String displayName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FieldExternalDao myDao;

    private FieldExternalSetting setting;
    /**
     * Key that the cached setting was loaded for; null means the relation has never been resolved.
     */
    private Long setting__resolvedKey;


    public FieldExternal() {
    }

    public FieldExternal(Long id) {
        this.id = id;
    }

    public FieldExternal(Long id, Long settingFieldExternalSettingId, String displayName) {
        this.id = id;
        this.settingFieldExternalSettingId = settingFieldExternalSettingId;
        this.displayName = displayName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Derives myDao from the session, so passing null detaches both the relation lookup and
        // the active-entity operations at once.
        myDao = daoSession != null ? daoSession.getFieldExternalDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSettingFieldExternalSettingId() {
        return settingFieldExternalSettingId;
    }

    public void setSettingFieldExternalSettingId(Long settingFieldExternalSettingId) {
        this.settingFieldExternalSettingId = settingFieldExternalSettingId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** To-one relationship, resolved on first access. */
    public FieldExternalSetting getSetting() {
        Long __key = this.settingFieldExternalSettingId;
        // Reloads when nothing is cached or the key has changed. Example: the setting for key 3 is
        // cached and the key is then set to 5; 3 does not equal 5, so load(5) runs. A null key
        // never counts as resolved, so with a null key the lookup repeats on each call.
        if (setting__resolvedKey == null || !setting__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FieldExternalSettingDao targetDao = daoSession.getFieldExternalSettingDao();
            // Loads outside the lock, then stores the object and its key together under the lock,
            // so another thread never sees one without the other.
            FieldExternalSetting settingNew = targetDao.load(__key);
            synchronized (this) {
                setting = settingNew;
            	setting__resolvedKey = __key;
            }
        }
        return setting;
    }

    public void setSetting(FieldExternalSetting setting) {
        synchronized (this) {
            this.setting = setting;
            // Derives the foreign key from the object's id. A null setting clears the key, and so
            // does a setting whose id is still null.
            settingFieldExternalSettingId = setting == null ? null : setting.getId();
            setting__resolvedKey = settingFieldExternalSettingId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // All three active-entity calls need an attached session; only the DAO call that follows
        // differs between them.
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

/*
 * Maps EventContactContacts objects to rows of the EVENT_CONTACT_CONTACTS table. Each row links
 * one event id to one contact id and holds a sort position. greenDAO's AbstractDao drives the
 * work: it calls bindValues to fill insert and update statements, readKey and readEntity to read
 * cursor rows, and updateKeyAfterInsert once SQLite has assigned a row id. attachEntity hands this
 * DAO's session to each entity it handles, which is what makes the entity's relation and active
 * calls work. Two lazily built queries list the links for one event, ordered by SORT_ORDER, or for
 * one contact.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "EVENT_CONTACT_CONTACTS".
*/
public class EventContactContactsDao extends AbstractDao<EventContactContacts, Long> {

    public static final String TABLENAME = "EVENT_CONTACT_CONTACTS";

    /**
     * Properties of entity EventContactContacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It matches the cursor offset in readEntity and
         * is one less than the bind index in bindValues, so Id 0 binds at 1 and ContactRefId 3
         * binds at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property EventRefId = new Property(2, Long.class, "EventRefId", false, "EVENT_REF_ID");
        public final static Property ContactRefId = new Property(3, Long.class, "ContactRefId", false, "CONTACT_REF_ID");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null, and
     * entities get no session.
     */
    private DaoSession daoSession;

    private Query<EventContactContacts> event_ContactsQuery;
    private Query<EventContactContacts> contact_EventContactContactsListQuery;

    public EventContactContactsDao(DaoConfig config) {
        super(config);
    }
    
    public EventContactContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so a second call on an
        // existing database does nothing. '_id' INTEGER PRIMARY KEY makes the id SQLite's rowid,
        // so a row inserted with no id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'EVENT_CONTACT_CONTACTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'EVENT_REF_ID' INTEGER," + // 2: EventRefId
                "'CONTACT_REF_ID' INTEGER);"); // 3: ContactRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENT_CONTACT_CONTACTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventContactContacts entity) {
        // Null fields below are skipped, not bound. Clearing first makes each skipped parameter
        // NULL instead of whatever the previous use of the statement left there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort position is widened to long here and read back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long EventRefId = entity.getEventRefId();
        if (EventRefId != null) {
            stmt.bindLong(3, EventRefId);
        }
 
        Long ContactRefId = entity.getContactRefId();
        if (ContactRefId != null) {
            stmt.bindLong(4, ContactRefId);
        }
    }

    @Override
    protected void attachEntity(EventContactContacts entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventContactContacts readEntity(Cursor cursor, int offset) {
        EventContactContacts entity = new EventContactContacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // EventRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ContactRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventContactContacts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContactRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventContactContacts entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so an entity inserted with a null id
        // holds its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventContactContacts entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "contacts" to-many relationship of Event. */
    public List<EventContactContacts> _queryEvent_Contacts(Long EventRefId) {
        synchronized (this) {
            // Built once under the lock and then reused. The null passed to eq is a placeholder
            // parameter at index 0, which setParameter fills on each call.
            if (event_ContactsQuery == null) {
                QueryBuilder<EventContactContacts> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.EventRefId.eq(null));
                queryBuilder.orderRaw("SORT_ORDER ASC");
                event_ContactsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // does not disturb a call running on another thread.
        Query<EventContactContacts> query = event_ContactsQuery.forCurrentThread();
        query.setParameter(0, EventRefId);
        return query.list();
    }

    /** Internal query to resolve the "eventContactContactsList" to-many relationship of Contact. */
    public List<EventContactContacts> _queryContact_EventContactContactsList(Long ContactRefId) {
        synchronized (this) {
            if (contact_EventContactContactsListQuery == null) {
                QueryBuilder<EventContactContacts> queryBuilder = queryBuilder();
                // No ORDER BY is added here, unlike the event-side query, so rows come back in
                // whatever order SQLite returns them.
                queryBuilder.where(Properties.ContactRefId.eq(null));
                contact_EventContactContactsListQuery = queryBuilder.build();
            }
        }
        Query<EventContactContacts> query = contact_EventContactContactsListQuery.forCurrentThread();
        query.setParameter(0, ContactRefId);
        return query.list();
    }

}

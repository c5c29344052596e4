/*
 * Persists VenueContactContacts link rows in a four-column SQLite table through greenDAO's
 * AbstractDao, which calls bindValues to write and readKey or readEntity to read. Each entity it
 * attaches receives this DAO's DaoSession, so its venue and contact getters can load their
 * targets. The two _query methods list the link rows for a given venue or contact. Each builds its
 * parameterized query once and then runs a thread-local copy of it.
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
 * DAO for table "VENUE_CONTACT_CONTACTS".
*/
public class VenueContactContactsDao extends AbstractDao<VenueContactContacts, Long> {

    public static final String TABLENAME = "VENUE_CONTACT_CONTACTS";

    /**
     * Properties of entity VenueContactContacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must agree with the column order in createTable, with the cursor offsets
         * in readEntity and, plus one, with the bind indices in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property VenueRefId = new Property(2, Long.class, "VenueRefId", false, "VENUE_REF_ID");
        public final static Property ContactRefId = new Property(3, Long.class, "ContactRefId", false, "CONTACT_REF_ID");
    };

    /**
     * Stays null when the one-argument constructor is used; attached entities then get a null
     * session, and their relation getters throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * Query templates built on first use under synchronized(this).
     */
    private Query<VenueContactContacts> venue_ContactsQuery;
    private Query<VenueContactContacts> contact_VenueContactContactsListQuery;

    public VenueContactContactsDao(DaoConfig config) {
        super(config);
    }
    
    public VenueContactContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when none is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "'VENUE_CONTACT_CONTACTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'VENUE_REF_ID' INTEGER," + // 2: VenueRefId
                "'CONTACT_REF_ID' INTEGER);"); // 3: ContactRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VENUE_CONTACT_CONTACTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VenueContactContacts entity) {
        // The statement is reused between rows; clearing it makes every slot skipped for a null
        // field go in as NULL instead of keeping the last row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // SortOrder is an Integer but binds as a long; readEntity narrows it back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long VenueRefId = entity.getVenueRefId();
        if (VenueRefId != null) {
            stmt.bindLong(3, VenueRefId);
        }
 
        Long ContactRefId = entity.getContactRefId();
        if (ContactRefId != null) {
            stmt.bindLong(4, ContactRefId);
        }
    }

    @Override
    protected void attachEntity(VenueContactContacts entity) {
        super.attachEntity(entity);
        // Without this step the entity would hold no session, and getVenue or getContact would
        // throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VenueContactContacts readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so that SQL NULL becomes a Java null rather than being read
        // through getLong or getInt.
        VenueContactContacts entity = new VenueContactContacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // VenueRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ContactRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VenueContactContacts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVenueRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContactRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VenueContactContacts entity, long rowId) {
        // Copies the SQLite row id into the entity, so a row inserted with a null id now carries
        // its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VenueContactContacts entity) {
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
    
    /** Internal query to resolve the "contacts" to-many relationship of Venue. */
    public List<VenueContactContacts> _queryVenue_Contacts(Long VenueRefId) {
        // The lock covers only the lazy build, so the template is created once even when callers
        // run concurrently; the per-thread copy from forCurrentThread is what receives the
        // parameter and runs.
        synchronized (this) {
            if (venue_ContactsQuery == null) {
                QueryBuilder<VenueContactContacts> queryBuilder = queryBuilder();
                // eq(null) declares query parameter 0 on VENUE_REF_ID, which setParameter fills
                // with the caller's id on every call.
                queryBuilder.where(Properties.VenueRefId.eq(null));
                // A venue's link rows come back in ascending SORT_ORDER; the contact-side query
                // has no ORDER BY.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                venue_ContactsQuery = queryBuilder.build();
            }
        }
        Query<VenueContactContacts> query = venue_ContactsQuery.forCurrentThread();
        query.setParameter(0, VenueRefId);
        return query.list();
    }

    /** Internal query to resolve the "venueContactContactsList" to-many relationship of Contact. */
    public List<VenueContactContacts> _queryContact_VenueContactContactsList(Long ContactRefId) {
        synchronized (this) {
            if (contact_VenueContactContactsListQuery == null) {
                QueryBuilder<VenueContactContacts> queryBuilder = queryBuilder();
                // Same pattern for the contact side, matched on CONTACT_REF_ID and without
                // ordering.
                queryBuilder.where(Properties.ContactRefId.eq(null));
                contact_VenueContactContactsListQuery = queryBuilder.build();
            }
        }
        Query<VenueContactContacts> query = contact_VenueContactContactsListQuery.forCurrentThread();
        query.setParameter(0, ContactRefId);
        return query.list();
    }

}

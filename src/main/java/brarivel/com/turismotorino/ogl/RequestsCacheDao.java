/*
 * Maps RequestsCache entities to and from rows of the REQUESTS_CACHE SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues turns an entity into
 * statement parameters, while readEntity and readKey turn a cursor row back into an entity or its
 * key. Column order is shared by the Properties ordinals, the bind indexes (ordinal plus one) and
 * the cursor offsets, so all three must change together when a column is added. After an insert
 * the row id is written back into the entity, and attachEntity gives each entity the session that
 * its own delete, update and refresh calls need.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "REQUESTS_CACHE".
*/
public class RequestsCacheDao extends AbstractDao<RequestsCache, Long> {

    public static final String TABLENAME = "REQUESTS_CACHE";

    /**
     * Properties of entity RequestsCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key column; each ordinal is also the
         * column's offset from the start of the entity's columns in a cursor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property SerializedExtras = new Property(2, String.class, "serializedExtras", false, "SERIALIZED_EXTRAS");
        public final static Property ContainedIds = new Property(3, String.class, "containedIds", false, "CONTAINED_IDS");
        /**
         * Dates are kept in an INTEGER column as milliseconds since the epoch, converted by
         * bindValues and readEntity.
         */
        public final static Property DateExecuted = new Property(4, Date.class, "dateExecuted", false, "DATE_EXECUTED");
    };

    /**
     * This stays null when the one-argument constructor is used; attached entities then get no
     * DAO, and their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public RequestsCacheDao(DaoConfig config) {
        super(config);
    }
    
    public RequestsCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'REQUESTS_CACHE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DISPLAY_NAME' TEXT," + // 1: displayName
                "'SERIALIZED_EXTRAS' TEXT," + // 2: serializedExtras
                "'CONTAINED_IDS' TEXT," + // 3: containedIds
                "'DATE_EXECUTED' INTEGER);"); // 4: dateExecuted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REQUESTS_CACHE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RequestsCache entity) {
        // The statement is reused across entities, so clearing first matters: a null field skips
        // its bind, and the cleared parameter is then written as SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next rowid to this INTEGER PRIMARY
        // KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String serializedExtras = entity.getSerializedExtras();
        if (serializedExtras != null) {
            stmt.bindString(3, serializedExtras);
        }
 
        String containedIds = entity.getContainedIds();
        if (containedIds != null) {
            stmt.bindString(4, containedIds);
        }
 
        Date dateExecuted = entity.getDateExecuted();
        if (dateExecuted != null) {
            // Example: a Date whose getTime() is 1000 is stored as 1000, and readEntity turns it
            // back into new Date(1000).
            stmt.bindLong(5, dateExecuted.getTime());
        }
    }

    @Override
    protected void attachEntity(RequestsCache entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading when the entity's columns start partway through a wider
        // cursor; the key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RequestsCache readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL columns become null fields rather than
        // numbers or empty values.
        RequestsCache entity = new RequestsCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serializedExtras
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // containedIds
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // dateExecuted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RequestsCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerializedExtras(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContainedIds(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateExecuted(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RequestsCache entity, long rowId) {
        // Copies the rowid SQLite chose back into the entity, so an entity inserted with a null id
        // carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RequestsCache entity) {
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
    
}

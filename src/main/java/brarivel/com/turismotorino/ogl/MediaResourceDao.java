/*
 * Persists MediaResource entities in the MEDIA_RESOURCE table through greenDAO's AbstractDao: an
 * id key and six text columns. Its layout resembles MEDIA_PART but has no ALTERNATE_TEXT or
 * CAPTION column, so shared fields sit at different positions; fileName, for instance, is column 2
 * here and column 3 in MEDIA_PART. bindValues writes an entity into a reused statement, and the
 * readEntity methods rebuild it from a cursor row. attachEntity gives each loaded entity the
 * session that its venue and event list getters need.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_RESOURCE".
*/
public class MediaResourceDao extends AbstractDao<MediaResource, Long> {

    /**
     * The same literal name appears again in createTable and dropTable, so a rename has to change
     * all three.
     */
    public static final String TABLENAME = "MEDIA_RESOURCE";

    /**
     * Properties of entity MediaResource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are column positions; for example MediaUrl at ordinal 6 is read at
         * offset + 6 and bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MimeType = new Property(1, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property FolderPath = new Property(4, String.class, "folderPath", false, "FOLDER_PATH");
        public final static Property LogicalType = new Property(5, String.class, "logicalType", false, "LOGICAL_TYPE");
        public final static Property MediaUrl = new Property(6, String.class, "mediaUrl", false, "MEDIA_URL");
    };

    /**
     * Set only by the two-argument constructor; with the other constructor loaded entities get a
     * null session, and their list getters then throw DaoException.
     */
    private DaoSession daoSession;


    public MediaResourceDao(DaoConfig config) {
        super(config);
    }
    
    public MediaResourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of making the CREATE fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here drives every index below; none of the TEXT columns is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MEDIA_RESOURCE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MIME_TYPE' TEXT," + // 1: mimeType
                "'FILE_NAME' TEXT," + // 2: fileName
                "'TITLE' TEXT," + // 3: title
                "'FOLDER_PATH' TEXT," + // 4: folderPath
                "'LOGICAL_TYPE' TEXT," + // 5: logicalType
                "'MEDIA_URL' TEXT);"); // 6: mediaUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEDIA_RESOURCE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MediaResource entity) {
        // The statement is reused, so clearing stops a null field from inheriting the previous
        // entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns a new rowid for the INTEGER PRIMARY KEY
            // on insert.
            stmt.bindLong(1, id);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            // Each non-null string is bound at ordinal + 1; null ones stay unbound and are stored
            // as NULL.
            stmt.bindString(2, mimeType);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String folderPath = entity.getFolderPath();
        if (folderPath != null) {
            stmt.bindString(5, folderPath);
        }
 
        String logicalType = entity.getLogicalType();
        if (logicalType != null) {
            stmt.bindString(6, logicalType);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(7, mediaUrl);
        }
    }

    @Override
    protected void attachEntity(MediaResource entity) {
        super.attachEntity(entity);
        // Without this session, MediaResource's venue and event list getters throw "Entity is
        // detached from DAO context".
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaResource readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null, and the arguments follow the
        // seven-argument constructor's order.
        MediaResource entity = new MediaResource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mimeType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // folderPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logicalType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // mediaUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaResource entity, int offset) {
        // Refills an existing entity in place from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMimeType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFolderPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogicalType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MediaResource entity, long rowId) {
        // Stores the assigned rowid into the entity so a later update, refresh or delete targets
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaResource entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh on these rows.
        return true;
    }
    
}

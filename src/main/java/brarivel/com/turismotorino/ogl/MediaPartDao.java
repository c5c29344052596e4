/*
 * Persists MediaPart entities in the MEDIA_PART table through greenDAO's AbstractDao: an id key
 * and eight text columns. createTable and dropTable manage the schema. bindValues copies an entity
 * into a reused insert or update statement, and the two readEntity methods turn a cursor row back
 * into an entity. The Properties ordinals, bind indexes (ordinal + 1) and cursor offsets (offset +
 * ordinal) must all follow the column order in createTable. Loaded entities receive the session
 * through attachEntity; this DAO defines no relation queries of its own.
 */
package brarivel.com.turismotorino.ogl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_PART".
*/
public class MediaPartDao extends AbstractDao<MediaPart, Long> {

    /**
     * The same literal name is repeated in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "MEDIA_PART";

    /**
     * Properties of entity MediaPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are column positions; for example Caption at ordinal 8 is read at offset
         * + 8 and bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MimeType = new Property(1, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property AlternateText = new Property(2, String.class, "alternateText", false, "ALTERNATE_TEXT");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property FolderPath = new Property(5, String.class, "folderPath", false, "FOLDER_PATH");
        public final static Property LogicalType = new Property(6, String.class, "logicalType", false, "LOGICAL_TYPE");
        public final static Property MediaUrl = new Property(7, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property Caption = new Property(8, String.class, "caption", false, "CAPTION");
    };

    /**
     * Set only by the two-argument constructor; otherwise it stays null and loaded entities are
     * attached to no session.
     */
    private DaoSession daoSession;


    public MediaPartDao(DaoConfig config) {
        super(config);
    }
    
    public MediaPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making the CREATE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the order every other method here depends on; the eight non-key
        // columns are TEXT with no NOT NULL, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MEDIA_PART' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MIME_TYPE' TEXT," + // 1: mimeType
                "'ALTERNATE_TEXT' TEXT," + // 2: alternateText
                "'FILE_NAME' TEXT," + // 3: fileName
                "'TITLE' TEXT," + // 4: title
                "'FOLDER_PATH' TEXT," + // 5: folderPath
                "'LOGICAL_TYPE' TEXT," + // 6: logicalType
                "'MEDIA_URL' TEXT," + // 7: mediaUrl
                "'CAPTION' TEXT);"); // 8: caption
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEDIA_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MediaPart entity) {
        // Clearing first matters because the statement is reused: a field that is null now must
        // not keep the string bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite stores NULL into the INTEGER PRIMARY KEY and
            // assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            // The same pattern runs for all eight strings: non-null values are bound at ordinal +
            // 1, and null ones are left unbound, which SQLite stores as NULL.
            stmt.bindString(2, mimeType);
        }
 
        String alternateText = entity.getAlternateText();
        if (alternateText != null) {
            stmt.bindString(3, alternateText);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String folderPath = entity.getFolderPath();
        if (folderPath != null) {
            stmt.bindString(6, folderPath);
        }
 
        String logicalType = entity.getLogicalType();
        if (logicalType != null) {
            stmt.bindString(7, logicalType);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(8, mediaUrl);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            // Caption is the last column, so 9 is the highest bind index this statement uses.
            stmt.bindString(9, caption);
        }
    }

    @Override
    protected void attachEntity(MediaPart entity) {
        super.attachEntity(entity);
        // Gives the loaded entity the session so it can work with the DAO layer after loading.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaPart readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before getString, so SQL NULL arrives as Java null and
        // the arguments stay in the constructor's parameter order.
        MediaPart entity = new MediaPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mimeType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alternateText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // folderPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // logicalType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // caption
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaPart entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMimeType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlternateText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFolderPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogicalType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCaption(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MediaPart entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaPart entity) {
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
        // Returning true allows update and refresh on MediaPart rows.
        return true;
    }
    
}

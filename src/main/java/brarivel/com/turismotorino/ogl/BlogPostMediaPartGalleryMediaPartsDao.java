/*
 * Stores rows that pair a blog post reference id with a media part reference id and a sort order.
 * It serves two to-many lookups built on them: the gallery media parts of one blog post, ordered
 * by SORT_ORDER, and the rows that point at one media part. Each lookup builds its query once,
 * caches it in a field under the DAO's lock, and then binds the caller's id into a per-thread
 * copy, so the cached template is never changed. The rest is the usual positional mapping between
 * Properties, the table columns, the statement bindings and the cursor reads.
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
 * DAO for table "BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS".
*/
public class BlogPostMediaPartGalleryMediaPartsDao extends AbstractDao<BlogPostMediaPartGalleryMediaParts, Long> {

    public static final String TABLENAME = "BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS";

    /**
     * Properties of entity BlogPostMediaPartGalleryMediaParts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SortOrder = new Property(1, Integer.class, "SortOrder", false, "SORT_ORDER");
        public final static Property BlogPostRefId = new Property(2, Long.class, "BlogPostRefId", false, "BLOG_POST_REF_ID");
        public final static Property MediaPartRefId = new Property(3, Long.class, "MediaPartRefId", false, "MEDIA_PART_REF_ID");
    };

    private DaoSession daoSession;

    /**
     * Both query fields start null and are built lazily by their lookup methods, then reused for
     * every later call.
     */
    private Query<BlogPostMediaPartGalleryMediaParts> blogPost_GalleryMediaPartsQuery;
    private Query<BlogPostMediaPartGalleryMediaParts> mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery;

    public BlogPostMediaPartGalleryMediaPartsDao(DaoConfig config) {
        super(config);
    }
    
    public BlogPostMediaPartGalleryMediaPartsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SORT_ORDER' INTEGER," + // 1: SortOrder
                "'BLOG_POST_REF_ID' INTEGER," + // 2: BlogPostRefId
                "'MEDIA_PART_REF_ID' INTEGER);"); // 3: MediaPartRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BlogPostMediaPartGalleryMediaParts entity) {
        // Null fields are skipped rather than bound, so clearing earlier bindings keeps them NULL
        // instead of carrying the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SortOrder = entity.getSortOrder();
        if (SortOrder != null) {
            // The Integer sort order is widened to long for binding, while readEntity reads it
            // back with getInt.
            stmt.bindLong(2, SortOrder);
        }
 
        Long BlogPostRefId = entity.getBlogPostRefId();
        if (BlogPostRefId != null) {
            stmt.bindLong(3, BlogPostRefId);
        }
 
        Long MediaPartRefId = entity.getMediaPartRefId();
        if (MediaPartRefId != null) {
            stmt.bindLong(4, MediaPartRefId);
        }
    }

    @Override
    protected void attachEntity(BlogPostMediaPartGalleryMediaParts entity) {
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
    public BlogPostMediaPartGalleryMediaParts readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four columns starting at offset. The offset lets the same code
        // read this entity's columns from a cursor that holds other columns first.
        BlogPostMediaPartGalleryMediaParts entity = new BlogPostMediaPartGalleryMediaParts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SortOrder
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // BlogPostRefId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // MediaPartRefId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlogPostMediaPartGalleryMediaParts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBlogPostRefId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMediaPartRefId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BlogPostMediaPartGalleryMediaParts entity, long rowId) {
        // After an insert, the row id from SQLite becomes the entity's id, so an entity saved with
        // a null id carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlogPostMediaPartGalleryMediaParts entity) {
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
    
    /** Internal query to resolve the "galleryMediaParts" to-many relationship of BlogPost. */
    public List<BlogPostMediaPartGalleryMediaParts> _queryBlogPost_GalleryMediaParts(Long BlogPostRefId) {
        // The lock makes sure only one thread builds and stores the query when two callers arrive
        // while the field is still null.
        synchronized (this) {
            if (blogPost_GalleryMediaPartsQuery == null) {
                QueryBuilder<BlogPostMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // The eq(null) value is only a placeholder for parameter 0, and the real blog post
                // id is set per call below.
                queryBuilder.where(Properties.BlogPostRefId.eq(null));
                // Gallery entries come back in ascending SORT_ORDER, so the lowest sort value
                // comes first.
                queryBuilder.orderRaw("SORT_ORDER ASC");
                blogPost_GalleryMediaPartsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not touch a query another thread is running.
        Query<BlogPostMediaPartGalleryMediaParts> query = blogPost_GalleryMediaPartsQuery.forCurrentThread();
        query.setParameter(0, BlogPostRefId);
        return query.list();
    }

    /** Internal query to resolve the "blogPostMediaPartGalleryMediaPartsList" to-many relationship of MediaPart. */
    public List<BlogPostMediaPartGalleryMediaParts> _queryMediaPart_BlogPostMediaPartGalleryMediaPartsList(Long MediaPartRefId) {
        synchronized (this) {
            if (mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery == null) {
                QueryBuilder<BlogPostMediaPartGalleryMediaParts> queryBuilder = queryBuilder();
                // Unlike the blog post lookup, this query has no ORDER BY, so rows come back in
                // whatever order SQLite returns them.
                queryBuilder.where(Properties.MediaPartRefId.eq(null));
                mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery = queryBuilder.build();
            }
        }
        Query<BlogPostMediaPartGalleryMediaParts> query = mediaPart_BlogPostMediaPartGalleryMediaPartsListQuery.forCurrentThread();
        query.setParameter(0, MediaPartRefId);
        return query.list();
    }

}

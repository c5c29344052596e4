/*
 * Maps BlogPost objects to rows of the BLOG_POST SQLite table and back, for the AbstractDao base
 * class that drives inserts, updates, loads and queries. Properties fixes each field's ordinal and
 * column name. createTable lays out the columns in that same order, bindValues writes each field
 * to statement slot ordinal + 1, and both readEntity methods read cursor column offset + ordinal,
 * so all four must keep one order. Booleans are stored as 0/1 integers and the Date as epoch
 * milliseconds. When built with a DaoSession, the DAO attaches that session to each entity it
 * handles.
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
 * DAO for table "BLOG_POST".
*/
public class BlogPostDao extends AbstractDao<BlogPost, Long> {

    /**
     * The same name appears quoted inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "BLOG_POST";

    /**
     * Properties of entity BlogPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It is the cursor column relative to offset and is one
         * less than the bind index. The true flag marks id as the primary key, stored in the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BlogPostPartCreator = new Property(1, String.class, "blogPostPartCreator", false, "BLOG_POST_PART_CREATOR");
        public final static Property TagsPartCurrentTags = new Property(2, String.class, "tagsPartCurrentTags", false, "TAGS_PART_CURRENT_TAGS");
        public final static Property BlogPostPartTitle = new Property(3, String.class, "blogPostPartTitle", false, "BLOG_POST_PART_TITLE");
        public final static Property PublishLaterPartScheduledPublishUtc = new Property(4, String.class, "publishLaterPartScheduledPublishUtc", false, "PUBLISH_LATER_PART_SCHEDULED_PUBLISH_UTC");
        public final static Property AbstractValue = new Property(5, String.class, "abstractValue", false, "ABSTRACT_VALUE");
        public final static Property AbstractDisplayName = new Property(6, String.class, "abstractDisplayName", false, "ABSTRACT_DISPLAY_NAME");
        public final static Property BlogPostPartBlogPartName = new Property(7, String.class, "blogPostPartBlogPartName", false, "BLOG_POST_PART_BLOG_PART_NAME");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0; bindValues and readEntity do the
         * conversion.
         */
        public final static Property BlogPostPartIsPublished = new Property(8, Boolean.class, "blogPostPartIsPublished", false, "BLOG_POST_PART_IS_PUBLISHED");
        public final static Property BodyPartFormat = new Property(9, String.class, "bodyPartFormat", false, "BODY_PART_FORMAT");
        /**
         * The Date property lives in an INTEGER column as the value of Date.getTime, in epoch
         * milliseconds.
         */
        public final static Property BlogPostPartPublishedUtc = new Property(10, Date.class, "blogPostPartPublishedUtc", false, "BLOG_POST_PART_PUBLISHED_UTC");
        public final static Property AutoroutePartDisplayAlias = new Property(11, String.class, "autoroutePartDisplayAlias", false, "AUTOROUTE_PART_DISPLAY_ALIAS");
        public final static Property BlogPostPartHasPublished = new Property(12, Boolean.class, "blogPostPartHasPublished", false, "BLOG_POST_PART_HAS_PUBLISHED");
        public final static Property ContentType = new Property(13, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BlogPostPartText = new Property(14, String.class, "blogPostPartText", false, "BLOG_POST_PART_TEXT");
        public final static Property BlogPostPartHasDraft = new Property(15, Boolean.class, "blogPostPartHasDraft", false, "BLOG_POST_PART_HAS_DRAFT");
        public final static Property BlogPostPartBlogPartFeedProxyUrl = new Property(16, String.class, "blogPostPartBlogPartFeedProxyUrl", false, "BLOG_POST_PART_BLOG_PART_FEED_PROXY_URL");
        public final static Property BlogPostPartBlogPartEnableCommentsFeed = new Property(17, Boolean.class, "blogPostPartBlogPartEnableCommentsFeed", false, "BLOG_POST_PART_BLOG_PART_ENABLE_COMMENTS_FEED");
        public final static Property BlogPostPartBlogPartIdentifier = new Property(18, Long.class, "blogPostPartBlogPartIdentifier", false, "BLOG_POST_PART_BLOG_PART_IDENTIFIER");
        public final static Property BodyPartText = new Property(19, String.class, "bodyPartText", false, "BODY_PART_TEXT");
        public final static Property TitlePartTitle = new Property(20, String.class, "titlePartTitle", false, "TITLE_PART_TITLE");
        public final static Property BlogPostPartBlogPartPostCount = new Property(21, Long.class, "blogPostPartBlogPartPostCount", false, "BLOG_POST_PART_BLOG_PART_POST_COUNT");
        public final static Property BlogPostPartBlogPartDescription = new Property(22, String.class, "blogPostPartBlogPartDescription", false, "BLOG_POST_PART_BLOG_PART_DESCRIPTION");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes null to every entity.
     */
    private DaoSession daoSession;


    public BlogPostDao(DaoConfig config) {
        super(config);
    }
    
    public BlogPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the call succeeds on a database that already has the table; without it
        // a second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the id an alias for the SQLite rowid. An insert with the
        // id left unbound therefore gets a new rowid, which updateKeyAfterInsert copies back. The
        // column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'BLOG_POST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BLOG_POST_PART_CREATOR' TEXT," + // 1: blogPostPartCreator
                "'TAGS_PART_CURRENT_TAGS' TEXT," + // 2: tagsPartCurrentTags
                "'BLOG_POST_PART_TITLE' TEXT," + // 3: blogPostPartTitle
                "'PUBLISH_LATER_PART_SCHEDULED_PUBLISH_UTC' TEXT," + // 4: publishLaterPartScheduledPublishUtc
                "'ABSTRACT_VALUE' TEXT," + // 5: abstractValue
                "'ABSTRACT_DISPLAY_NAME' TEXT," + // 6: abstractDisplayName
                "'BLOG_POST_PART_BLOG_PART_NAME' TEXT," + // 7: blogPostPartBlogPartName
                "'BLOG_POST_PART_IS_PUBLISHED' INTEGER," + // 8: blogPostPartIsPublished
                "'BODY_PART_FORMAT' TEXT," + // 9: bodyPartFormat
                "'BLOG_POST_PART_PUBLISHED_UTC' INTEGER," + // 10: blogPostPartPublishedUtc
                "'AUTOROUTE_PART_DISPLAY_ALIAS' TEXT," + // 11: autoroutePartDisplayAlias
                "'BLOG_POST_PART_HAS_PUBLISHED' INTEGER," + // 12: blogPostPartHasPublished
                "'CONTENT_TYPE' TEXT," + // 13: contentType
                "'BLOG_POST_PART_TEXT' TEXT," + // 14: blogPostPartText
                "'BLOG_POST_PART_HAS_DRAFT' INTEGER," + // 15: blogPostPartHasDraft
                "'BLOG_POST_PART_BLOG_PART_FEED_PROXY_URL' TEXT," + // 16: blogPostPartBlogPartFeedProxyUrl
                "'BLOG_POST_PART_BLOG_PART_ENABLE_COMMENTS_FEED' INTEGER," + // 17: blogPostPartBlogPartEnableCommentsFeed
                "'BLOG_POST_PART_BLOG_PART_IDENTIFIER' INTEGER," + // 18: blogPostPartBlogPartIdentifier
                "'BODY_PART_TEXT' TEXT," + // 19: bodyPartText
                "'TITLE_PART_TITLE' TEXT," + // 20: titlePartTitle
                "'BLOG_POST_PART_BLOG_PART_POST_COUNT' INTEGER," + // 21: blogPostPartBlogPartPostCount
                "'BLOG_POST_PART_BLOG_PART_DESCRIPTION' TEXT);"); // 22: blogPostPartBlogPartDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists keeps the drop from failing when the table is missing, e.g. on a fresh
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BLOG_POST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BlogPost entity) {
        // The statement is reused across entities and null fields are skipped below. Without
        // clearing, a skipped slot would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the rowid itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field goes to slot ordinal + 1, e.g. creator has ordinal 1 and goes to slot 2.
        // Every null field is skipped and stays NULL after clearBindings.
        String blogPostPartCreator = entity.getBlogPostPartCreator();
        if (blogPostPartCreator != null) {
            stmt.bindString(2, blogPostPartCreator);
        }
 
        String tagsPartCurrentTags = entity.getTagsPartCurrentTags();
        if (tagsPartCurrentTags != null) {
            stmt.bindString(3, tagsPartCurrentTags);
        }
 
        String blogPostPartTitle = entity.getBlogPostPartTitle();
        if (blogPostPartTitle != null) {
            stmt.bindString(4, blogPostPartTitle);
        }
 
        String publishLaterPartScheduledPublishUtc = entity.getPublishLaterPartScheduledPublishUtc();
        if (publishLaterPartScheduledPublishUtc != null) {
            stmt.bindString(5, publishLaterPartScheduledPublishUtc);
        }
 
        String abstractValue = entity.getAbstractValue();
        if (abstractValue != null) {
            stmt.bindString(6, abstractValue);
        }
 
        String abstractDisplayName = entity.getAbstractDisplayName();
        if (abstractDisplayName != null) {
            stmt.bindString(7, abstractDisplayName);
        }
 
        String blogPostPartBlogPartName = entity.getBlogPostPartBlogPartName();
        if (blogPostPartBlogPartName != null) {
            stmt.bindString(8, blogPostPartBlogPartName);
        }
 
        Boolean blogPostPartIsPublished = entity.getBlogPostPartIsPublished();
        if (blogPostPartIsPublished != null) {
            // true is stored as 1, false as 0, and null stays NULL, so all three states survive a
            // round trip.
            stmt.bindLong(9, blogPostPartIsPublished ? 1L: 0L);
        }
 
        String bodyPartFormat = entity.getBodyPartFormat();
        if (bodyPartFormat != null) {
            stmt.bindString(10, bodyPartFormat);
        }
 
        Date blogPostPartPublishedUtc = entity.getBlogPostPartPublishedUtc();
        if (blogPostPartPublishedUtc != null) {
            // Stored as milliseconds, e.g. a Date whose getTime is 1500 is written as 1500 and
            // read back as new Date(1500).
            stmt.bindLong(11, blogPostPartPublishedUtc.getTime());
        }
 
        String autoroutePartDisplayAlias = entity.getAutoroutePartDisplayAlias();
        if (autoroutePartDisplayAlias != null) {
            stmt.bindString(12, autoroutePartDisplayAlias);
        }
 
        Boolean blogPostPartHasPublished = entity.getBlogPostPartHasPublished();
        if (blogPostPartHasPublished != null) {
            stmt.bindLong(13, blogPostPartHasPublished ? 1L: 0L);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(14, contentType);
        }
 
        String blogPostPartText = entity.getBlogPostPartText();
        if (blogPostPartText != null) {
            stmt.bindString(15, blogPostPartText);
        }
 
        Boolean blogPostPartHasDraft = entity.getBlogPostPartHasDraft();
        if (blogPostPartHasDraft != null) {
            stmt.bindLong(16, blogPostPartHasDraft ? 1L: 0L);
        }
 
        String blogPostPartBlogPartFeedProxyUrl = entity.getBlogPostPartBlogPartFeedProxyUrl();
        if (blogPostPartBlogPartFeedProxyUrl != null) {
            stmt.bindString(17, blogPostPartBlogPartFeedProxyUrl);
        }
 
        Boolean blogPostPartBlogPartEnableCommentsFeed = entity.getBlogPostPartBlogPartEnableCommentsFeed();
        if (blogPostPartBlogPartEnableCommentsFeed != null) {
            stmt.bindLong(18, blogPostPartBlogPartEnableCommentsFeed ? 1L: 0L);
        }
 
        Long blogPostPartBlogPartIdentifier = entity.getBlogPostPartBlogPartIdentifier();
        if (blogPostPartBlogPartIdentifier != null) {
            stmt.bindLong(19, blogPostPartBlogPartIdentifier);
        }
 
        String bodyPartText = entity.getBodyPartText();
        if (bodyPartText != null) {
            stmt.bindString(20, bodyPartText);
        }
 
        String titlePartTitle = entity.getTitlePartTitle();
        if (titlePartTitle != null) {
            stmt.bindString(21, titlePartTitle);
        }
 
        Long blogPostPartBlogPartPostCount = entity.getBlogPostPartBlogPartPostCount();
        if (blogPostPartBlogPartPostCount != null) {
            stmt.bindLong(22, blogPostPartBlogPartPostCount);
        }
 
        String blogPostPartBlogPartDescription = entity.getBlogPostPartBlogPartDescription();
        if (blogPostPartBlogPartDescription != null) {
            // The last slot is 23 (ordinal 22 + 1). A new column needs a slot here plus matching
            // entries in Properties, createTable and both readEntity methods.
            stmt.bindString(23, blogPostPartBlogPartDescription);
        }
    }

    @Override
    protected void attachEntity(BlogPost entity) {
        // The base class's bookkeeping runs first; the entity then gets this DAO's session so its
        // relation getters and active operations can reach the database.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL id column into a null key rather than a numeric value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BlogPost readEntity(Cursor cursor, int offset) {
        // offset lets the base class read this entity from a wider cursor where its columns start
        // later. For example, with offset 5 the id comes from column 5 and the description from
        // column 27. The arguments must follow the parameter order of the BlogPost constructor.
        BlogPost entity = new BlogPost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // blogPostPartCreator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagsPartCurrentTags
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // blogPostPartTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishLaterPartScheduledPublishUtc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // abstractValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // abstractDisplayName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // blogPostPartBlogPartName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // blogPostPartIsPublished
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bodyPartFormat
            cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)), // blogPostPartPublishedUtc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // autoroutePartDisplayAlias
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // blogPostPartHasPublished
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contentType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // blogPostPartText
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // blogPostPartHasDraft
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // blogPostPartBlogPartFeedProxyUrl
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // blogPostPartBlogPartEnableCommentsFeed
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // blogPostPartBlogPartIdentifier
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bodyPartText
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // titlePartTitle
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // blogPostPartBlogPartPostCount
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // blogPostPartBlogPartDescription
        );
        return entity;
    }    
    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlogPost entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column layout as
        // the constructor path. A NULL column sets its field to null, so no stale value remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlogPostPartCreator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagsPartCurrentTags(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBlogPostPartTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishLaterPartScheduledPublishUtc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAbstractValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAbstractDisplayName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBlogPostPartBlogPartName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true, e.g. 1 or 2, and only 0 reads as false.
        entity.setBlogPostPartIsPublished(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setBodyPartFormat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The Date is rebuilt from the stored milliseconds, matching bindValues.
        entity.setBlogPostPartPublishedUtc(cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
        entity.setAutoroutePartDisplayAlias(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBlogPostPartHasPublished(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setContentType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBlogPostPartText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBlogPostPartHasDraft(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setBlogPostPartBlogPartFeedProxyUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBlogPostPartBlogPartEnableCommentsFeed(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setBlogPostPartBlogPartIdentifier(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBodyPartText(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitlePartTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBlogPostPartBlogPartPostCount(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setBlogPostPartBlogPartDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BlogPost entity, long rowId) {
        // The rowid from the insert is written back into the entity so it matches its row. For
        // example, an insert with a null id that SQLite assigns 42 leaves the entity's id as 42,
        // and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlogPost entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
    
}

/*
 * A greenDAO-style entity that holds one blog post's fields as flat columns and exposes them
 * through getters and setters, some of which satisfy the two content interfaces it implements. It
 * only works with the database once `__setDaoSession` has attached it to a session: that call
 * stores the session and picks the BlogPostDao from it. `delete`, `update` and `refresh` then
 * delegate to that DAO. `getGalleryMediaParts` loads the related gallery rows on first access and
 * caches them until `resetGalleryMediaParts` clears the cache. `getGalleryMedias` and
 * `getFirstPhoto` read through that cache.
 */
package brarivel.com.turismotorino.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;

import de.greenrobot.dao.DaoException;

import java.util.LinkedList;
import java.util.List;

public class BlogPost implements ContentItemWithDescription, com.jalmetro.oglmapper.news.BlogPost {

    /**
     * Primary key, also passed as the foreign-key value when the gallery relation is queried; it
     * stays null until set by a constructor or setId.
     */
    private Long id;
    private String blogPostPartCreator;
    private String tagsPartCurrentTags;
    private String blogPostPartTitle;
    private String publishLaterPartScheduledPublishUtc;
    private String abstractValue;
    private String abstractDisplayName;
    private String blogPostPartBlogPartName;
    /**
     * Boolean and Long columns use wrapper types, so a missing value is null, and auto-unboxing it
     * into a primitive throws NullPointerException.
     */
    private Boolean blogPostPartIsPublished;
    private String bodyPartFormat;
    /**
     * Held as a Date, while the scheduled-publish value above stays a String; nothing in this
     * class converts between the two.
     */
    private java.util.Date blogPostPartPublishedUtc;
    private String autoroutePartDisplayAlias;
    private Boolean blogPostPartHasPublished;
    private String contentType;
    private String blogPostPartText;
    private Boolean blogPostPartHasDraft;
    private String blogPostPartBlogPartFeedProxyUrl;
    private Boolean blogPostPartBlogPartEnableCommentsFeed;
    private Long blogPostPartBlogPartIdentifier;
    private String bodyPartText;
    private String titlePartTitle;
    private Long blogPostPartBlogPartPostCount;
    private String blogPostPartBlogPartDescription;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BlogPostDao myDao;

    /**
     * Cache for the to-many relation; null means "not loaded yet", so an empty list from the
     * database is cached and not re-queried.
     */
    private List<BlogPostMediaPartGalleryMediaParts> galleryMediaParts;

    /**
     * Leaves every field null and the entity detached, so DAO operations and a first gallery load
     * throw until a session is attached.
     */
    public BlogPost() {
    }

    /**
     * Sets only the key; useful when just the identity is needed, for example to look up the
     * gallery rows for an existing id.
     */
    public BlogPost(Long id) {
        this.id = id;
    }

    /**
     * Parameters are assigned in declaration order; many are same-typed Strings, Booleans or
     * Longs, so swapping two arguments at a call site compiles silently and stores values in the
     * wrong columns.
     */
    public BlogPost(Long id, String blogPostPartCreator, String tagsPartCurrentTags, String blogPostPartTitle, String publishLaterPartScheduledPublishUtc, String abstractValue, String abstractDisplayName, String blogPostPartBlogPartName, Boolean blogPostPartIsPublished, String bodyPartFormat, java.util.Date blogPostPartPublishedUtc, String autoroutePartDisplayAlias, Boolean blogPostPartHasPublished, String contentType, String blogPostPartText, Boolean blogPostPartHasDraft, String blogPostPartBlogPartFeedProxyUrl, Boolean blogPostPartBlogPartEnableCommentsFeed, Long blogPostPartBlogPartIdentifier, String bodyPartText, String titlePartTitle, Long blogPostPartBlogPartPostCount, String blogPostPartBlogPartDescription) {
        this.id = id;
        this.blogPostPartCreator = blogPostPartCreator;
        this.tagsPartCurrentTags = tagsPartCurrentTags;
        this.blogPostPartTitle = blogPostPartTitle;
        this.publishLaterPartScheduledPublishUtc = publishLaterPartScheduledPublishUtc;
        this.abstractValue = abstractValue;
        this.abstractDisplayName = abstractDisplayName;
        this.blogPostPartBlogPartName = blogPostPartBlogPartName;
        this.blogPostPartIsPublished = blogPostPartIsPublished;
        this.bodyPartFormat = bodyPartFormat;
        this.blogPostPartPublishedUtc = blogPostPartPublishedUtc;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
        this.blogPostPartHasPublished = blogPostPartHasPublished;
        this.contentType = contentType;
        this.blogPostPartText = blogPostPartText;
        this.blogPostPartHasDraft = blogPostPartHasDraft;
        this.blogPostPartBlogPartFeedProxyUrl = blogPostPartBlogPartFeedProxyUrl;
        this.blogPostPartBlogPartEnableCommentsFeed = blogPostPartBlogPartEnableCommentsFeed;
        this.blogPostPartBlogPartIdentifier = blogPostPartBlogPartIdentifier;
        this.bodyPartText = bodyPartText;
        this.titlePartTitle = titlePartTitle;
        this.blogPostPartBlogPartPostCount = blogPostPartBlogPartPostCount;
        this.blogPostPartBlogPartDescription = blogPostPartBlogPartDescription;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh then
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getBlogPostDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBlogPostPartCreator() {
        return blogPostPartCreator;
    }

    public void setBlogPostPartCreator(String blogPostPartCreator) {
        this.blogPostPartCreator = blogPostPartCreator;
    }

    public String getTagsPartCurrentTags() {
        return tagsPartCurrentTags;
    }

    public void setTagsPartCurrentTags(String tagsPartCurrentTags) {
        this.tagsPartCurrentTags = tagsPartCurrentTags;
    }

    public String getBlogPostPartTitle() {
        return blogPostPartTitle;
    }

    public void setBlogPostPartTitle(String blogPostPartTitle) {
        this.blogPostPartTitle = blogPostPartTitle;
    }

    public String getPublishLaterPartScheduledPublishUtc() {
        return publishLaterPartScheduledPublishUtc;
    }

    public void setPublishLaterPartScheduledPublishUtc(String publishLaterPartScheduledPublishUtc) {
        this.publishLaterPartScheduledPublishUtc = publishLaterPartScheduledPublishUtc;
    }

    @Override
    public String getAbstractValue() {
        return abstractValue;
    }

    public void setAbstractValue(String abstractValue) {
        this.abstractValue = abstractValue;
    }

    public String getAbstractDisplayName() {
        return abstractDisplayName;
    }

    public void setAbstractDisplayName(String abstractDisplayName) {
        this.abstractDisplayName = abstractDisplayName;
    }

    public String getBlogPostPartBlogPartName() {
        return blogPostPartBlogPartName;
    }

    public void setBlogPostPartBlogPartName(String blogPostPartBlogPartName) {
        this.blogPostPartBlogPartName = blogPostPartBlogPartName;
    }

    public Boolean getBlogPostPartIsPublished() {
        return blogPostPartIsPublished;
    }

    public void setBlogPostPartIsPublished(Boolean blogPostPartIsPublished) {
        this.blogPostPartIsPublished = blogPostPartIsPublished;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    @Override
    public java.util.Date getBlogPostPartPublishedUtc() {
        return blogPostPartPublishedUtc;
    }

    public void setBlogPostPartPublishedUtc(java.util.Date blogPostPartPublishedUtc) {
        this.blogPostPartPublishedUtc = blogPostPartPublishedUtc;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    public Boolean getBlogPostPartHasPublished() {
        return blogPostPartHasPublished;
    }

    public void setBlogPostPartHasPublished(Boolean blogPostPartHasPublished) {
        this.blogPostPartHasPublished = blogPostPartHasPublished;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBlogPostPartText() {
        return blogPostPartText;
    }

    public void setBlogPostPartText(String blogPostPartText) {
        this.blogPostPartText = blogPostPartText;
    }

    public Boolean getBlogPostPartHasDraft() {
        return blogPostPartHasDraft;
    }

    public void setBlogPostPartHasDraft(Boolean blogPostPartHasDraft) {
        this.blogPostPartHasDraft = blogPostPartHasDraft;
    }

    public String getBlogPostPartBlogPartFeedProxyUrl() {
        return blogPostPartBlogPartFeedProxyUrl;
    }

    public void setBlogPostPartBlogPartFeedProxyUrl(String blogPostPartBlogPartFeedProxyUrl) {
        this.blogPostPartBlogPartFeedProxyUrl = blogPostPartBlogPartFeedProxyUrl;
    }

    public Boolean getBlogPostPartBlogPartEnableCommentsFeed() {
        return blogPostPartBlogPartEnableCommentsFeed;
    }

    public void setBlogPostPartBlogPartEnableCommentsFeed(Boolean blogPostPartBlogPartEnableCommentsFeed) {
        this.blogPostPartBlogPartEnableCommentsFeed = blogPostPartBlogPartEnableCommentsFeed;
    }

    public Long getBlogPostPartBlogPartIdentifier() {
        return blogPostPartBlogPartIdentifier;
    }

    public void setBlogPostPartBlogPartIdentifier(Long blogPostPartBlogPartIdentifier) {
        this.blogPostPartBlogPartIdentifier = blogPostPartBlogPartIdentifier;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    public Long getBlogPostPartBlogPartPostCount() {
        return blogPostPartBlogPartPostCount;
    }

    public void setBlogPostPartBlogPartPostCount(Long blogPostPartBlogPartPostCount) {
        this.blogPostPartBlogPartPostCount = blogPostPartBlogPartPostCount;
    }

    public String getBlogPostPartBlogPartDescription() {
        return blogPostPartBlogPartDescription;
    }

    public void setBlogPostPartBlogPartDescription(String blogPostPartBlogPartDescription) {
        this.blogPostPartBlogPartDescription = blogPostPartBlogPartDescription;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BlogPostMediaPartGalleryMediaParts> getGalleryMediaParts() {
        // Lazy load: the query runs only while the cache is null, so later calls return the same
        // list object until it is reset.
        if (galleryMediaParts == null) {
            // Loading needs the session; an entity whose gallery is already cached can still
            // return it after being detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BlogPostMediaPartGalleryMediaPartsDao targetDao = daoSession.getBlogPostMediaPartGalleryMediaPartsDao();
            // The query runs outside the lock, so two threads may both query at once; the check
            // below keeps only the first result.
            List<BlogPostMediaPartGalleryMediaParts> galleryMediaPartsNew = targetDao._queryBlogPost_GalleryMediaParts(id);
            // Double-checked assignment: if another thread filled the cache meanwhile, its list
            // wins and this result is discarded, so every caller sees one list.
            synchronized (this) {
                if (galleryMediaParts == null) {
                    galleryMediaParts = galleryMediaPartsNew;
                }
            }
        }
        // The cached list is returned directly; per the doc comment, adding or removing elements
        // here is not saved to the database.
        return galleryMediaParts;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetGalleryMediaParts() {
        // Synchronized on the same monitor as the assignment in getGalleryMediaParts, so a reset
        // cannot interleave with that check-and-set.
        galleryMediaParts = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks myDao rather than daoSession; both are set together in __setDaoSession, so either
        // shows whether the entity is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values of this entity back through the DAO.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the database through the DAO, overwriting unsaved in-memory
        // changes.
        myDao.refresh(this);
    }

    @Override
    public List<com.brarivel.oglmapper.content.data.MediaPart> getGalleryMedias() {
        // Builds a new list on each call, so changing the returned list does not touch the cached
        // relation; it calls getGalleryMediaParts and so throws DaoException if detached and not
        // yet loaded.
        List<com.brarivel.oglmapper.content.data.MediaPart> extractedMedias = new LinkedList<>();
        for (BlogPostMediaPartGalleryMediaParts media : getGalleryMediaParts()) {
            // Each join row contributes its MediaPart in the order the relation query returned
            // them; for three join rows the result has three MediaParts.
            extractedMedias.add(media.getMediaPart());
        }
        return extractedMedias;
    }

    @Override
    public com.brarivel.oglmapper.content.data.MediaPart getFirstPhoto() {
        List<BlogPostMediaPartGalleryMediaParts> medias = getGalleryMediaParts();
        // Returns the MediaPart of the first row in query order, or null when the gallery is
        // empty; for example, zero rows gives null and two rows gives the first row's MediaPart.
        return medias.size() > 0 ? medias.get(0).getMediaPart() : null;
    }
}

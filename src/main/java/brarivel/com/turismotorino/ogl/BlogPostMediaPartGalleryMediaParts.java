/*
 * A link row that joins one BlogPost to one MediaPart with a sort order, holding the two ids as
 * plain Long fields. getBlogPost and getMediaPart load the referenced object through the attached
 * DaoSession. Each caches the result with the id it was loaded for and reloads whenever the id
 * field no longer matches. setBlogPost and setMediaPart update the object, id and cache key
 * together. delete, update and refresh forward to this type's own DAO and require a prior
 * __setDaoSession call with a non-null session.
 */
package brarivel.com.turismotorino.ogl;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "BLOG_POST_MEDIA_PART_GALLERY_MEDIA_PARTS".
 */
public class BlogPostMediaPartGalleryMediaParts {

    private Long id;
    private Integer SortOrder;
    private Long BlogPostRefId;
    private Long MediaPartRefId;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient BlogPostMediaPartGalleryMediaPartsDao myDao;

    private BlogPost blogPost;
    /**
     * The id that the cached blogPost was loaded for; getBlogPost compares it with BlogPostRefId
     * to detect a stale cache.
     */
    private Long blogPost__resolvedKey;

    private MediaPart mediaPart;
    private Long mediaPart__resolvedKey;


    public BlogPostMediaPartGalleryMediaParts() {
    }

    public BlogPostMediaPartGalleryMediaParts(Long id) {
        this.id = id;
    }

    public BlogPostMediaPartGalleryMediaParts(Long id, Integer SortOrder, Long BlogPostRefId, Long MediaPartRefId) {
        this.id = id;
        this.SortOrder = SortOrder;
        this.BlogPostRefId = BlogPostRefId;
        this.MediaPartRefId = MediaPartRefId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getBlogPostMediaPartGalleryMediaPartsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer SortOrder) {
        this.SortOrder = SortOrder;
    }

    public Long getBlogPostRefId() {
        return BlogPostRefId;
    }

    public void setBlogPostRefId(Long BlogPostRefId) {
        this.BlogPostRefId = BlogPostRefId;
    }

    public Long getMediaPartRefId() {
        return MediaPartRefId;
    }

    public void setMediaPartRefId(Long mediaPartRefId) {
        this.MediaPartRefId = mediaPartRefId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public BlogPost getBlogPost() {
        Long __key = this.BlogPostRefId;
        // Reloads when nothing is cached or the id has changed. For example, after a load for id
        // 5, setBlogPostRefId(7) makes the next call load 7. A null ref id keeps the resolved key
        // null, so every call loads again.
        if (blogPost__resolvedKey == null || !blogPost__resolvedKey.equals(__key)) {
            // The session is checked only on a cache miss, so a cached object is still returned
            // while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BlogPostDao targetDao = daoSession.getBlogPostDao();
            BlogPost blogPostNew = targetDao.load(__key);
            // The load runs outside the lock, and the object and its key are assigned together
            // inside it. Other threads therefore never see a mismatched pair.
            synchronized (this) {
                blogPost = blogPostNew;
            	blogPost__resolvedKey = __key;
            }
        }
        return blogPost;
    }

    public void setBlogPost(BlogPost blogPost) {
        synchronized (this) {
            this.blogPost = blogPost;
            // Assigning the object also sets the id and the resolved key, so the next getBlogPost
            // returns it without a load; passing null clears the id.
            BlogPostRefId = blogPost == null ? null : blogPost.getId();
            blogPost__resolvedKey = BlogPostRefId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MediaPart getMediaPart() {
        Long __key = this.MediaPartRefId;
        // Same cache rule as getBlogPost, keyed on MediaPartRefId.
        if (mediaPart__resolvedKey == null || !mediaPart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaPartDao targetDao = daoSession.getMediaPartDao();
            MediaPart mediaPartNew = targetDao.load(__key);
            synchronized (this) {
                mediaPart = mediaPartNew;
                mediaPart__resolvedKey = __key;
            }
        }
        return mediaPart;
    }

    public void setMediaPart(MediaPart mediaPart) {
        synchronized (this) {
            this.mediaPart = mediaPart;
            MediaPartRefId = mediaPart == null ? null : mediaPart.getId();
            mediaPart__resolvedKey = MediaPartRefId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until a non-null session has been attached.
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
        myDao.refresh(this);
    }

}

package com.brarivel.oglmapper.content.data;

/**
 * A taxonomy term. getCount is its order within the taxonomy, and getFullPath is absent in
 * TermPartRecords.
 */
public interface TermPart extends IdentifiedRecord {

    /**
     * 
     * Order value inside the taxonomy.
     */
    public Long getCount();

    /**
     * 
     * Used to dynamically update layout for parents. This property will be
     * absent in TermPartRecords.
     */
    public String getFullPath();

    /**
     * 
     * The name of the term. Orchard display name.
     */
    public String getName();

    /**
     * 
     * @return The taxonomy unique identifier
     */
    public Long getTaxonomyId();

    /**
     * 
     * @return The autoroute relative url preceded by forward slash.
     */
    public String getAutoroutePartDisplayAlias();

    /**
     * The media field containing the term icon.
     */
    public MediaPart getIcon();
}

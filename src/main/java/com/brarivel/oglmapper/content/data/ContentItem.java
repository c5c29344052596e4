package com.brarivel.oglmapper.content.data;

import java.util.List;

public interface ContentItem extends IdentifiedRecord {

    /**
     * TermPartQueryCreator looks up this property name to sort ContentItem results by title. It
     * must match the generated DAO property name exactly.
     */
    static final String TITLE_PART_PROPERTY_NAME = "titlePartTitle";

    /**
     * 
     * Orchard display name. 'TitlePart' title of the node. E.g. Article title.
     */
    public String getTitlePartTitle();

    /**
     * 
     * @return The first found photo object in gallery parts with the order
     *         property equal to 0. This function can NOT be used
     *         as map pin icon.
     */
    public MediaPart getFirstPhoto();

    /**
     * 
     * @return The autoroute relative url preceded by forward slash.
     */
    public String getAutoroutePartDisplayAlias();

    /**
     * 
     * @return A List of all the gallery pictures associated with this
     *         ContentItem or an empty list if no gallery parts are linked.
     */
    public List<MediaPart> getGalleryMedias();
}

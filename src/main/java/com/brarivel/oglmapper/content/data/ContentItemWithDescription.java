package com.brarivel.oglmapper.content.data;

/**
 * A content item that also carries an HTML body text.
 */
public interface ContentItemWithDescription extends ContentItem {

    /**
     * 
     * @return An HTML formatted description.
     */
    public String getBodyPartText();
}

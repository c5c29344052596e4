/*
 * A content item that also exposes its map part for location data.
 */
package com.brarivel.oglmapper.content.data;

public interface LocationContentItem extends ContentItem {

    public MapPart getMapPart();
}

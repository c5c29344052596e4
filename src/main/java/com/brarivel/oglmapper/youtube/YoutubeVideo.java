package com.brarivel.oglmapper.youtube;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

/**
 * Interface implemented by object representing
 * content with youtube identifier.
 */

public interface YoutubeVideo extends IdentifiedRecord {
    /**
     * Gets the title of video thumbnail.
     * @return video thumbnail title.
     */
    String getTitlePartTitle();

    /**
     * Gets the video thumbnail link.
     * @return string with video url or whole url.
     */
    String getVideoUrlValue();

}

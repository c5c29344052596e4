package com.brarivel.oglmapper.content.data;

/**
 * A media record addressed by URL; the file name and folder path are parts of that URL, and the
 * logical type tells which field it came from.
 */
public interface MediaPart extends IdentifiedRecord {

    /**
     * Returns an URL to the media resource.
     */
    public abstract String getMediaUrl();

    /**
     * Returns the file name portion of the MediaUrl path.
     */
    public abstract String getFileName();

    /**
     * Returns the folder path portion of the MediaUrl.
     */
    public abstract String getFolderPath();

    /**
     * Returns the title field for the media object.
     */
    public abstract String getTitle();

    /**
     * 
     * @return Tells which logical type this media object is of and therefor
     *         which field it was extracted from.
     */
    public String getLogicalType();

    /**
     * 
     * @return Returns the type of media file as parsed from the HTTP response.
     */
    public abstract String getMimeType();
}

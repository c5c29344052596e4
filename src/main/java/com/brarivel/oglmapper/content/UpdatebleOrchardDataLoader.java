/*
 * Contract for loaders whose display path and extra parameters change after creation.
 */
package com.brarivel.oglmapper.content;

public interface UpdatebleOrchardDataLoader {
    public void updateDisplayPath(String path);

    public void setExtraParameter(String key, String value, boolean restartLoadingTask);
}

/*
 * Callback that reports which media part was chosen from a list.
 */
package com.brarivel.oglmapper.medias;

import com.brarivel.oglmapper.content.data.MediaPart;

import java.util.List;

public interface MediaSelectionListener {
    public void onMediaPartSelected(List<MediaPart> mediaParts, MediaPart selectedPart);
}

package com.brarivel.oglmapper.app;

import com.brarivel.oglmapper.content.data.ContentItem;

/**
 * Implemented by hosts that react when a content item is picked in a list or on a map. The sender
 * is the fragment that reports it, either a framework or a support fragment.
 */
public interface OnContentItemSelectedListener {
    public void onContentItemSelected(Object sender, ContentItem contentItem);
}

package com.brarivel.oglmapper.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.oglmapper.R;

/**
 * Simple implementation to hosting the content item as base screen element using the default Orchard layout.
 *
 */
public class ContentItemBaseDetailFragment extends ContentItemDetailFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host adds the returned view to the container, so it is not attached here.
        return inflater.inflate(R.layout.fragment_base_content_item, container, false);
    }

    /**
     * Failures leave the inflated view as it is; title and status code are ignored.
     */
    @Override
    public void onDefaultDataLoadFailed(String title, int statusCode) {
    }
}

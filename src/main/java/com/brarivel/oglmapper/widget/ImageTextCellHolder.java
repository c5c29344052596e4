/*
 * Holds the image and title views of one cell so an adapter can bind them without repeated
 * lookups.
 */
package com.brarivel.oglmapper.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.oglmapper.R;

public class ImageTextCellHolder extends RecyclerView.ViewHolder {
    private ImageView mImageView;
    private TextView mTitleTextView;

    public ImageTextCellHolder(View itemView) {
        super(itemView);
        // Both views are found by fixed ids, so the inflated layout must contain cellImageView and
        // cellTextView or the getters return null.
        this.mImageView = (ImageView) itemView.findViewById(R.id.cellImageView);
        this.mTitleTextView = (TextView) itemView.findViewById(R.id.cellTextView);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}

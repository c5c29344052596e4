/*
 * Holds the image view and title view of one drawer row. Both are looked up by id once, in the
 * constructor, so an adapter can bind the row repeatedly without searching the view tree again.
 */
package com.brarivel.commons.drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.commons.R;

/**
 * Drawer row holder. The row layout holds cellImageView and cellTextView.
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView mImageView;
    private TextView mTitleTextView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        // If the row layout lacks either id, findViewById returns null and the matching getter
        // returns null.
        mImageView = (ImageView) itemView.findViewById(R.id.cellImageView);
        mTitleTextView = (TextView) itemView.findViewById(R.id.cellTextView);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}

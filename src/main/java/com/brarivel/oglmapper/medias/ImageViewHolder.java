package com.brarivel.oglmapper.medias;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * The ImageViewHolder holds reference to an imageView object and the view group which contains the item.
 */

public class ImageViewHolder extends RecyclerView.ViewHolder{
    private ImageView mImageView;
    private final TwoWayView viewGroup;

    public ImageViewHolder(View itemView, TwoWayView viewGroup, int imageViewIdentifier) {
        super(itemView);
        this.viewGroup=viewGroup;
        // Looked up once per holder so binding needs no new search; the cast fails if the view
        // with that id is not an ImageView.
        mImageView=(ImageView)itemView.findViewById(imageViewIdentifier);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TwoWayView getViewGroup() {
        return viewGroup;
    }
}

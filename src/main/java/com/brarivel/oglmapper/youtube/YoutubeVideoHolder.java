/*
 * Holds one video cell and prepares its YouTube thumbnail loader. The constructor starts
 * asynchronous thumbnail initialization with the app's API key. On success the loader is stored
 * and the listener, if set, receives the holder's current index so its owner can refresh that row.
 * setIndex and setListener therefore need to run before initialization finishes for the report to
 * reach the right position.
 */
package com.brarivel.oglmapper.youtube;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.brarivel.oglmapper.R;

public class YoutubeVideoHolder extends RecyclerView.ViewHolder implements YouTubeThumbnailView.OnInitializedListener{
    private YouTubeThumbnailView thumbnailView;
    private YouTubeThumbnailLoader thumbnailLoader;
    private int index;
    private OnThumbnailLoaderAvailable listener;
    private TextView thumbnailViewTitle;

    public YoutubeVideoHolder(View itemView) {
        super(itemView);
        thumbnailViewTitle = (TextView) itemView.findViewById(R.id.video_thumbnail_title);
        thumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.thumbnail_view);
        // Initialization ends later in onInitializationSuccess or onInitializationFailure on this
        // holder.
        thumbnailView.initialize(itemView.getContext().getString(R.string.google_api_key), this);

    }

    /**
     * Null until initialization succeeds, so callers need to check it before loading a thumbnail.
     */
    public YouTubeThumbnailLoader getThumbnailLoader() {
        return thumbnailLoader;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public YouTubeThumbnailView getThumbnailView() {
        return thumbnailView;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        thumbnailLoader=youTubeThumbnailLoader;
        if (listener!=null){
            listener.onThumbnailAvailable(index);
        }
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

    }

    /**
     * A listener set after initialization has succeeded is not called for it.
     */
    public void setListener(OnThumbnailLoaderAvailable listener) {
        this.listener = listener;
    }

    public interface OnThumbnailLoaderAvailable{
        public void onThumbnailAvailable(int index);
    }

    public TextView getThumbnailViewTitle() {
        return thumbnailViewTitle;
    }
}

package com.brarivel.oglmapper.youtube;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;

import java.util.List;

/**
 * Rows of video thumbnails with their titles. A row whose thumbnail loader becomes ready later is
 * bound again.
 */
public class YoutubeVideoAdapter extends ListRecyclerViewAdapter<YoutubeVideo, YoutubeVideoHolder> implements YoutubeVideoHolder.OnThumbnailLoaderAvailable {

    public YoutubeVideoAdapter(Context context, int recyclerViewResource, List<YoutubeVideo> l, Class<YoutubeVideoHolder> viewHolder) {
        super(context, recyclerViewResource, l, viewHolder);
    }

    @Override
    public void onBindViewHolder(YoutubeVideoHolder holder, int position) {
        YoutubeVideo video = getItem(position);
        holder.getThumbnailViewTitle().setText(video.getTitlePartTitle());
        holder.setIndex(position);
        holder.setListener(this);
        if (holder.getThumbnailLoader() != null) {
            holder.getThumbnailLoader().setVideo(extractVideoIdentifier(video));
        }
    }

    @Override
    public void onThumbnailAvailable(int index) {
        notifyItemChanged(index);
    }

    /**
     * The video url value holds either the bare identifier or a whole YouTube address
     * (watch?v=ID, youtu.be/ID, /embed/ID or /v/ID).
     */
    public String extractVideoIdentifier(YoutubeVideo video) {
        String value = video.getVideoUrlValue();
        if (TextUtils.isEmpty(value)) return value;
        value = value.trim();
        if (!value.contains("/")) return value;
        Uri uri = Uri.parse(value.contains("://") ? value : "http://" + value);
        String identifier = uri.getQueryParameter("v");
        if (!TextUtils.isEmpty(identifier)) return identifier;
        return uri.getLastPathSegment();
    }
}

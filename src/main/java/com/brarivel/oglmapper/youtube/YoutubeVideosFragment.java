/*
 * Shows a list of YouTube videos as thumbnail cells and plays one when it is tapped. The view
 * starts with an empty adapter and a visible progress bar. When the data fragment delivers the
 * loaded list, the list is swapped into the adapter and the bar is hidden. Thumbnail-ready
 * callbacks redraw the affected row, and a click turns the item into a video identifier that is
 * handed to the YouTube app.
 */
package com.brarivel.oglmapper.youtube;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.youtube.player.YouTubeIntents;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.OrchardDataFragment;

import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

public class YoutubeVideosFragment extends OrchardDataFragment implements YoutubeVideoHolder.OnThumbnailLoaderAvailable, ItemClickSupport.OnItemClickListener {
    private ProgressBar progress;
    private TwoWayView mList;
    private YoutubeVideoAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_items_selection_list, container, false);

        // The progress bar is optional in the layout, so each use of it is null-checked.
        progress = (ProgressBar) view.findViewById(android.R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        mList = (TwoWayView) view.findViewById(android.R.id.list);
        ItemClickSupport.addTo(mList).setOnItemClickListener(this);

        mAdapter = new YoutubeVideoAdapter(getActivity(), R.layout.video_thumbnail_cell, null, YoutubeVideoHolder.class);
        mList.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean isCacheValid) {
        mAdapter.swapList(lazyList, true);
        if (progress != null)
            progress.setVisibility(View.GONE);
    }

    @Override
    public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {

    }

    @Override
    public void onDefaultDataReset() {

    }

    @Override
    public void onThumbnailAvailable(int index) {
        // mAdapter stays null until onCreateView runs.
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        String identifier = mAdapter.extractVideoIdentifier(mAdapter.getItem(position));
        // The two flags ask the YouTube app to play fullscreen and to finish when the video ends.
        getActivity().startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(getActivity(), identifier, true, true));
    }
}

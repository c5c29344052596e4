/*
 * Inflates each cell from a layout the caller supplies and finds its image view by the id given.
 * It loads each MediaPart with MediaLoader and the default placeholder. A cell's width is fixed
 * once, when its view holder is created, from the parent's width at that moment. A null list
 * counts as empty.
 */
package com.brarivel.oglmapper.medias;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.data.MediaPart;

import org.lucasr.twowayview.widget.TwoWayView;

import java.util.List;

/**
 * Gallery of MediaParts in a horizontal TwoWayView. Each cell takes the gallery width divided by
 * the number of cells to show at once, e.g. 2.5.
 */
public class MediaPartAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    private final Context mContext;
    private final int mCellLayout;
    private final int mImageViewIdentifier;
    private final float mVisibleItems;
    private List<MediaPart> mMedias;

    public MediaPartAdapter(Context context, int cellLayout, int imageViewIdentifier, List<MediaPart> medias, float visibleItems) {
        mContext = context;
        mCellLayout = cellLayout;
        mImageViewIdentifier = imageViewIdentifier;
        mMedias = medias;
        mVisibleItems = visibleItems;
    }

    /**
     * Sends no notification; the caller notifies.
     */
    public void swapMedias(List<MediaPart> medias) {
        mMedias = medias;
    }

    public MediaPart getItem(int position) {
        return mMedias.get(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mCellLayout, parent, false);
        // Uses the laid-out width, or the measured width before the first layout, minus the
        // horizontal padding. For example, a 1000 px parent with 20 px padding on each side and
        // 2.5 visible items gives cells of 960 / 2.5 = 384 px.
        int width = (parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth())
                - parent.getPaddingLeft() - parent.getPaddingRight();
        // When there is no width yet, or the item count is not positive, the layout's own width is
        // kept.
        if (width > 0 && mVisibleItems > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = (int) (width / mVisibleItems);
            view.setLayoutParams(lp);
        }
        // The cast limits this adapter to a TwoWayView parent.
        return new ImageViewHolder(view, (TwoWayView) parent, mImageViewIdentifier);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The placeholder also shows on error and for a media with no URL.
        MediaLoader.with(holder.getImageView(), getItem(position), R.drawable.default_placeholder);
    }

    @Override
    public int getItemCount() {
        return mMedias != null ? mMedias.size() : 0;
    }
}

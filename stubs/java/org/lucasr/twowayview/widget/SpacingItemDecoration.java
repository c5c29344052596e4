/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the given spacing between items: half of it on each side of every item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpacing;
    private final int mHorizontalSpacing;

    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        mVerticalSpacing = verticalSpacing;
        mHorizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHorizontalSpacing / 2, mVerticalSpacing / 2,
                mHorizontalSpacing - mHorizontalSpacing / 2, mVerticalSpacing - mVerticalSpacing / 2);
    }
}

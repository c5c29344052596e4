/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the given spacing between items, none on the list's outer edges. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpacing;
    private final int mHorizontalSpacing;

    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        mVerticalSpacing = verticalSpacing;
        mHorizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean firstColumn = position <= 0, firstRow = position <= 0;
        if (manager instanceof GridLayoutManager && position > 0) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            boolean vertical = grid.getOrientation() == RecyclerView.VERTICAL;
            boolean firstSpan = lookup.getSpanIndex(position, grid.getSpanCount()) == 0;
            boolean firstGroup = lookup.getSpanGroupIndex(position, grid.getSpanCount()) == 0;
            firstColumn = vertical ? firstSpan : firstGroup;
            firstRow = vertical ? firstGroup : firstSpan;
        } else if (manager instanceof LinearLayoutManager) {
            boolean vertical = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
            firstColumn = vertical || position <= 0;
            firstRow = !vertical || position <= 0;
        }
        outRect.set(firstColumn ? 0 : mHorizontalSpacing, firstRow ? 0 : mVerticalSpacing, 0, 0);
    }
}

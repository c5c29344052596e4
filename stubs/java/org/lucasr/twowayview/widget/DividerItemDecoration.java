/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the horizontal divider below and the vertical divider right of every item but the last,
 * each in its drawable's intrinsic size. Either may be null.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mVerticalDivider;
    private final Drawable mHorizontalDivider;

    public DividerItemDecoration(Drawable verticalDivider, Drawable horizontalDivider) {
        mVerticalDivider = verticalDivider;
        mHorizontalDivider = horizontalDivider;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        // Any item but the adapter's last gets both offsets whatever the layout's orientation or
        // lanes, and with no adapter none do; TwoWayView's decoration derives the spacing from its
        // layout manager instead.
        if (isLast(view, parent))
            return;
        if (mVerticalDivider != null)
            outRect.right = mVerticalDivider.getIntrinsicWidth();
        if (mHorizontalDivider != null)
            outRect.bottom = mHorizontalDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent))
                continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mHorizontalDivider != null) {
                int top = child.getBottom() + lp.bottomMargin;
                mHorizontalDivider.setBounds(child.getLeft(), top, child.getRight(), top + mHorizontalDivider.getIntrinsicHeight());
                mHorizontalDivider.draw(c);
            }
            if (mVerticalDivider != null) {
                int left = child.getRight() + lp.rightMargin;
                mVerticalDivider.setBounds(left, child.getTop(), left + mVerticalDivider.getIntrinsicWidth(), child.getBottom());
                mVerticalDivider.draw(c);
            }
        }
    }
}

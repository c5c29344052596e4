/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview.widget;

/** The support StaggeredGridLayoutManager, with its spans read as columns or rows. */
public class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public int getNumColumns() {
        return getOrientation() == VERTICAL ? getSpanCount() : 1;
    }

    public int getNumRows() {
        return getOrientation() == HORIZONTAL ? getSpanCount() : 1;
    }
}

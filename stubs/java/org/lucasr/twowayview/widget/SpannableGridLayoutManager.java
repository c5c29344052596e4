/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A support GridLayoutManager; callers give it a SpanSizeLookup. */
public class SpannableGridLayoutManager extends GridLayoutManager {

    public SpannableGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
    }
}

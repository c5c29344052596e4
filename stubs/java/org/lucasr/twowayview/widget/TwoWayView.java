/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import brarivel.com.turismotorino.R;

/**
 * Takes its layout manager from app:twowayview_layoutManager, with android:orientation and
 * app:twowayview_numColumns / app:twowayview_numRows for the grids. Without one it is a vertical list.
 */
public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.twowayview_TwoWayView, defStyle, 0);
        String name = a.getString(R.styleable.twowayview_TwoWayView_twowayview_layoutManager);
        int orientation = a.getInt(R.styleable.twowayview_TwoWayView_android_orientation, LinearLayoutManager.VERTICAL);
        int numColumns = a.getInt(R.styleable.twowayview_TwoWayView_twowayview_numColumns, 2);
        int numRows = a.getInt(R.styleable.twowayview_TwoWayView_twowayview_numRows, 2);
        a.recycle();

        int spans = orientation == LinearLayoutManager.HORIZONTAL ? numRows : numColumns;
        if (name != null) {
            setLayoutManager(createLayoutManager(context, name, orientation, spans));
        } else if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, orientation, false));
        }
    }

    /**
     * Only these four simple names are accepted here, and any other name throws, whereas the
     * library's TwoWayView loads whatever layout manager class the attribute names by reflection.
     */
    private static LayoutManager createLayoutManager(Context context, String name, int orientation, int spans) {
        String simpleName = name.substring(name.lastIndexOf('.') + 1);
        if (simpleName.equals("ListLayoutManager")) {
            return new LinearLayoutManager(context, orientation, false);
        } else if (simpleName.equals("GridLayoutManager")) {
            return new android.support.v7.widget.GridLayoutManager(context, spans, orientation, false);
        } else if (simpleName.equals("SpannableGridLayoutManager")) {
            return new SpannableGridLayoutManager(context, spans, orientation);
        } else if (simpleName.equals("StaggeredGridLayoutManager")) {
            return new StaggeredGridLayoutManager(spans, orientation);
        }
        throw new IllegalArgumentException("Unknown twowayview_layoutManager: " + name);
    }

    /** 0 (LinearLayoutManager.HORIZONTAL) or 1 (VERTICAL). */
    public int getOrientation() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation();
        } else if (lm instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            return ((android.support.v7.widget.StaggeredGridLayoutManager) lm).getOrientation();
        }
        return LinearLayoutManager.VERTICAL;
    }

    public int getFirstVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            int first = NO_POSITION;
            for (int p : ((android.support.v7.widget.StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null)) {
                if (p != NO_POSITION && (first == NO_POSITION || p < first))
                    first = p;
            }
            return first;
        }
        return NO_POSITION;
    }

    public int getLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int p : ((android.support.v7.widget.StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                if (p > last)
                    last = p;
            }
            return last;
        }
        return NO_POSITION;
    }
}

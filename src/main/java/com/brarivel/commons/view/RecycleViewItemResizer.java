/*
 * Sizes a grid item and its wrapper inside a TwoWayView that uses a StaggeredGridLayoutManager.
 * Across the scroll direction, each item gets an equal share of the view's size per column or row.
 * Along the scroll direction, it gets the fixed size given at construction. With any other layout
 * manager, both views are left untouched.
 */
package com.brarivel.commons.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class RecycleViewItemResizer {

    private final int widthPixelSize;
    private final int heightPixelSize;

    public RecycleViewItemResizer() {
        this(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Arguments come height first, then width; the no-argument form uses WRAP_CONTENT for both.
     */
    public RecycleViewItemResizer(int height, int width) {
        heightPixelSize = height;
        widthPixelSize = width;
    }

    public void resizeItem(View wrapped, ViewGroup wrapper, TwoWayView view) {

        RecyclerView.LayoutManager manager = view.getLayoutManager();
        boolean isHorizontal = view.getOrientation() == RecyclerView.HORIZONTAL;
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridManager = (StaggeredGridLayoutManager) manager;

            ViewGroup.LayoutParams wrappedLp = wrapped.getLayoutParams();
            // The wrapper must already hold the support library's staggered-grid LayoutParams, or
            // this cast throws ClassCastException.
            android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams wrapperLp = (android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams)wrapper.getLayoutParams();

            if (!isHorizontal) {
                // Example: a 1080-pixel-wide view with 3 columns gives each item 360 pixels, and
                // integer division drops any remainder.
                wrappedLp.width = view.getWidth() / gridManager.getNumColumns();
                wrappedLp.height = heightPixelSize;
                wrapperLp.height = heightPixelSize;
                wrapperLp.width = wrappedLp.width;
            }
            else {
                wrappedLp.height = view.getHeight()/ gridManager.getNumRows();
                wrappedLp.width = widthPixelSize;
                wrapperLp.width = widthPixelSize;
                wrapperLp.height = wrappedLp.height;
            }
            // Setting the params again makes each view request a new layout with the changed
            // sizes.
            wrapped.setLayoutParams(wrappedLp);
            wrapper.setLayoutParams(wrapperLp);
        }
    }

}

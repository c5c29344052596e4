/*
 * Forwards each scroll change of this ScrollView, expressed as the difference from the previous
 * position, to every registered callback in the order they were added.
 */
package com.brarivel.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that reports every scroll change, as deltas, to its callbacks.
 */
public class ObservableScrollView extends ScrollView {

    public interface Callbacks {
        void onScrollChanged(int deltaX, int deltaY);
    }

    private final List<Callbacks> mCallbacks = new ArrayList<Callbacks>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (Callbacks c : mCallbacks) {
            // For example, scrolling from y 100 to y 160 reports (0, 60). Scrolling back toward
            // the top gives a negative deltaY.
            c.onScrollChanged(l - oldl, t - oldt);
        }
    }

    public void addCallbacks(Callbacks listener) {
        // A callback that is already registered is ignored, so it is never called twice for one
        // change.
        if (!mCallbacks.contains(listener)) {
            mCallbacks.add(listener);
        }
    }
}

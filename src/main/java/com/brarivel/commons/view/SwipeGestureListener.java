/*
 * Recognises a horizontal fling and reports its direction to a handler. onDown claims every
 * gesture so that the detector keeps delivering events. onFling accepts a fling only when it moved
 * further across than up or down, covered at least the paging touch slop, and exceeded the minimum
 * fling velocity, with both limits scaled for the screen.
 */
package com.brarivel.commons.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns a mostly horizontal fling into a left-to-right or right-to-left swipe.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public interface SwipeGestureEventHandler {
        void onSwipeLeftToRight();

        void onSwipeRightToLeft();
    }

    private final SwipeGestureEventHandler mHandler;
    private final int mMinDistance;
    private final int mMinVelocity;

    public SwipeGestureListener(Context context, SwipeGestureEventHandler handler) {
        mHandler = handler;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinDistance = configuration.getScaledPagingTouchSlop();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Without claiming the down event the detector never sees the fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event can be null when the detector missed the start of the gesture, and that
        // case is treated as no swipe.
        if (e1 == null || e2 == null) return false;
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();
        // For example, deltaX -120 with deltaY 40 passes the direction test. If 120 also meets the
        // slop and the speed is high enough, the negative deltaX calls onSwipeRightToLeft.
        if (Math.abs(deltaX) <= Math.abs(deltaY) || Math.abs(deltaX) < mMinDistance
                || Math.abs(velocityX) < mMinVelocity)
            return false;
        if (deltaX > 0)
            mHandler.onSwipeLeftToRight();
        else
            mHandler.onSwipeRightToLeft();
        return true;
    }
}

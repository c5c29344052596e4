/*
 * Builds a horizontally scrolling row of text tabs. addTab creates a TextView, adds it to the
 * inner TabStrip and appends the tab to mTabs, so a tab's list index always equals its child index
 * in the strip. selectTab marks the chosen view and dims the others, scrolls the chosen tab toward
 * the centre after layout, redraws the strip's underline at mSelectedIndex and then calls the
 * listener. removeAllTabs resets the list, the views and the selection together.
 */
package com.brarivel.commons.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling strip of text tabs, each carrying a tag. A tap or selectTab selects a
 * tab, underlines it and tells the listener; addTab tells nobody.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabChangedListener {
        void onTabSelected(Tab tab);
    }

    public static class Tab {
        private final Object mTag;
        private TextView mView;

        Tab(Object tag) {
            mTag = tag;
        }

        public Object getTag() {
            return mTag;
        }
    }

    private final List<Tab> mTabs = new ArrayList<Tab>();
    private final TabStrip mStrip;
    private TabChangedListener mListener;
    /**
     * -1 means no tab is selected, and TabStrip then draws no indicator.
     */
    private int mSelectedIndex = -1;
    private final ColorStateList mTextColor;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:textColor from the layout attributes. When the attribute is absent, the
        // tabs use white.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        ColorStateList textColor = a.getColorStateList(0);
        a.recycle();
        mTextColor = textColor != null ? textColor : ColorStateList.valueOf(Color.WHITE);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width; many tabs scroll.
        setFillViewport(true);
        mStrip = new TabStrip(context);
        // WRAP_CONTENT lets the strip grow wider than this view so that it scrolls, while
        // fillViewport stretches it whenever it is narrower.
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(TabChangedListener listener) {
        mListener = listener;
    }

    public Tab addTab(String title, Object tag) {
        final Tab tab = new Tab(tag);
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextColor(mTextColor);
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(16);
        view.setPadding(padding, dp(12), padding, dp(12));
        // An alpha of 0.7 marks a tab as unselected. selectTab sets the chosen tab to 1.
        view.setAlpha(0.7f);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than captured when the tab is added.
                // After removeAllTabs an old tab gives -1, and selectTab ignores it.
                selectTab(mTabs.indexOf(tab));
            }
        });
        tab.mView = view;
        mTabs.add(tab);
        mStrip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    public void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelectedIndex = -1;
    }

    public int indexOfTab(Tab tab) {
        return mTabs.indexOf(tab);
    }

    public void selectTab(int index) {
        // An out-of-range index changes nothing, and the listener is not called.
        if (index < 0 || index >= mTabs.size()) return;
        mSelectedIndex = index;
        for (int i = 0; i < mTabs.size(); i++) {
            TextView view = mTabs.get(i).mView;
            view.setSelected(i == index);
            view.setAlpha(i == index ? 1f : 0.7f);
        }
        final View selected = mTabs.get(index).mView;
        // Posting the scroll waits for the pending layout, so getLeft and getWidth hold measured
        // values even right after addTab.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab. For example, a tab with left 300 and width 100 in a 400-wide
                // view scrolls to 300 - 150 = 150, so the tab appears at 150 to 250.
                // smoothScrollTo clamps targets outside the scroll range.
                smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
            }
        });
        // The strip learns of the new selection only when it redraws, so it must be invalidated
        // here.
        mStrip.invalidate();
        if (mListener != null) {
            mListener.onTabSelected(mTabs.get(index));
        }
    }

    private int dp(int value) {
        // Converts density-independent pixels to pixels, for example 16 dp at density 2.0 gives 32
        // pixels. The cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Row of tab views that draws the indicator under the selected one.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw by default, and the indicator would never be drawn without
            // this call.
            setWillNotDraw(false);
            mIndicatorHeight = dp(3);
            TypedValue value = new TypedValue();
            // The theme's accent is used only when it resolves to a plain colour value. An unset
            // attribute, or one that does not resolve to a colour int, falls back to white.
            if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT)
                mIndicatorPaint.setColor(value.data);
            else
                mIndicatorPaint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The bounds check also keeps drawing safe while the strip holds fewer children than
            // mSelectedIndex.
            if (mSelectedIndex >= 0 && mSelectedIndex < getChildCount()) {
                View selected = getChildAt(mSelectedIndex);
                // Draws a bar spanning the full width of the selected tab across the bottom 3 dp
                // of the strip.
                canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight,
                        selected.getRight(), getHeight(), mIndicatorPaint);
            }
        }
    }
}

/*
 * Stand-in for TwoWayView (org.lucasr.twowayview), which no registry serves: a small replacement
 * over the support RecyclerView and its layout managers.
 */
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import brarivel.com.turismotorino.R;

/**
 * Keeps the checked item of a SINGLE choice list and marks its view activated. While no item is
 * checked the item views' activated state is left to the adapter.
 */
public class ItemSelectionSupport {

    public enum ChoiceMode {
        NONE,
        SINGLE
    }

    private final RecyclerView mRecyclerView;
    private ChoiceMode mChoiceMode = ChoiceMode.NONE;
    private int mCheckedPosition = RecyclerView.NO_POSITION;

    private ItemSelectionSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(R.id.twowayview_item_selection_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mCheckedPosition != RecyclerView.NO_POSITION) {
                    view.setActivated(mRecyclerView.getChildAdapterPosition(view) == mCheckedPosition);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemSelectionSupport addTo(RecyclerView recyclerView) {
        ItemSelectionSupport support = (ItemSelectionSupport) recyclerView.getTag(R.id.twowayview_item_selection_support);
        if (support == null) {
            support = new ItemSelectionSupport(recyclerView);
        }
        return support;
    }

    public ChoiceMode getChoiceMode() {
        return mChoiceMode;
    }

    public void setChoiceMode(ChoiceMode choiceMode) {
        mChoiceMode = choiceMode;
        if (choiceMode == ChoiceMode.NONE && mCheckedPosition != RecyclerView.NO_POSITION) {
            mCheckedPosition = RecyclerView.NO_POSITION;
            updateOnScreenCheckedViews();
        }
    }

    /** Ignored in NONE mode and for a position below 0. */
    public void setItemChecked(int position, boolean checked) {
        if (mChoiceMode == ChoiceMode.NONE || position < 0)
            return;
        if (checked) {
            mCheckedPosition = position;
        } else if (mCheckedPosition == position) {
            mCheckedPosition = RecyclerView.NO_POSITION;
        }
        updateOnScreenCheckedViews();
    }

    private void updateOnScreenCheckedViews() {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            child.setActivated(mRecyclerView.getChildAdapterPosition(child) == mCheckedPosition);
        }
    }
}

/*
 * Binds MenuItem rows into the menu_item_row layout through MenuItemViewHolder, showing each name
 * as HTML and hiding the icon when the drawable id is 0. Subclasses provide the items, and
 * DrawerRecycleViewFragment sets mActivatedRow so the matching row shows the activated state.
 */
package com.brarivel.commons.drawer;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.brarivel.commons.R;
import com.brarivel.commons.widget.ListRecyclerViewAdapter;

public abstract class DrawerDatasourceAdapter extends ListRecyclerViewAdapter<MenuItem, MenuItemViewHolder> {

    /**
     * Position of the highlighted row; DrawerRecycleViewFragment writes it directly.
     */
    protected int mActivatedRow;

    public DrawerDatasourceAdapter(Context context) {
        super(context, R.layout.menu_item_row, null, MenuItemViewHolder.class);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {

        MenuItem entry = getItem(position);

        //populate row
        holder.getTitleTextView().setText(Html.fromHtml(entry.getName()));

        if (entry.getDrawable() == 0) {
            holder.getImageView().setVisibility(View.GONE);
        } else {
            holder.getImageView().setVisibility(View.VISIBLE);
            holder.getImageView().setImageResource(entry.getDrawable());
        }

        //only the activated row is marked as activated
        holder.itemView.setActivated(position == mActivatedRow);
    }

}

/*
 * Base RecyclerView adapter over a List that inflates one layout per item and builds view holders
 * by reflection. The holder is created through its public constructor taking a View. swapList
 * replaces the backing list, closes an outgoing greenDAO LazyList and reports to the RecyclerView
 * which ranges changed. Subclasses supply the binding.
 */
package com.brarivel.commons.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.dao.query.LazyList;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class ListRecyclerViewAdapter<ObjectClass, ViewHolderClass extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolderClass> {

    private Context mContext;
    private int mLayoutResource;
    private List<ObjectClass> items;
    private Constructor<ViewHolderClass> viewHolderClassConstructor;

    public ListRecyclerViewAdapter(Context context, int recyclerViewResource, List<ObjectClass> l, Class<ViewHolderClass> viewHolder) {
        mContext = context;
        mLayoutResource = recyclerViewResource;
        items = l;

        try {
            // The constructor is looked up once here, so a holder class without a public (View)
            // constructor fails when the adapter is built, not on first display.
            viewHolderClassConstructor = viewHolder.getConstructor(View.class);
        }
        catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public void swapList(List<ObjectClass> l, boolean notifyItemRange) {
        // Same list instance: there is nothing to close or report.
        if (items == l) return;
        int oldLenght = 0;
        if (items != null) {
            oldLenght = items.size();
            // Closing releases the LazyList's underlying cursor, so the old list must not be read
            // after this point.
            if (items instanceof LazyList)
                ((LazyList)items).close();

        }
        items = l;
        int newLenght = 0;
        if (l != null) newLenght = items.size();
        // Example: 5 old items and 3 new send changed 0–2 and removed 3–4 (2 items). Equal counts
        // send a single changed range. Nothing is sent when both lists are empty.
        if (notifyItemRange && (newLenght != 0 || oldLenght != 0)) {
            if (oldLenght > newLenght) {
                this.notifyItemRangeChanged(0, newLenght);
                this.notifyItemRangeRemoved(newLenght, oldLenght - newLenght);
            }
            else if (newLenght > oldLenght){
                this.notifyItemRangeChanged(0, oldLenght);
                this.notifyItemRangeInserted(oldLenght, newLenght - oldLenght);
            }
            else {
                this.notifyItemRangeChanged(0, oldLenght);
            }
        }
    }

    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View v = LayoutInflater.from(mContext).inflate(mLayoutResource, viewGroup, false);
        ViewHolderClass viewHolder = null;
        try {
            // Any reflective failure, including an exception thrown inside the holder constructor,
            // is rethrown unchecked.
            viewHolder = viewHolderClassConstructor.newInstance(v);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return viewHolder;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public ObjectClass getItem(int i) {
        // Throws if the list is null or i is out of range.
        return items.get(i);
    }

}

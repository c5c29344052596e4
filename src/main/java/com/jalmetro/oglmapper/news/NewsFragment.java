/*
 * Shows blog posts in a grid of cells that add an abstract and a publish date to the base icon and
 * title. The adapter binds those extra text views through the Holder type it is given, while the
 * base grid fragment asks for the adapter and for the data loader. onAttach requires the host
 * activity to implement OnContentItemSelectedListener and keeps it until onDetach clears it.
 */
package com.jalmetro.oglmapper.news;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.GreenDaoLoader;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.text.DateFormat;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link com.brarivel.oglmapper.app.OnContentItemSelectedListener}
 * interface.
 */
public class  NewsFragment extends ContentItemGridFragment {
	private OnContentItemSelectedListener mListener;

	@Override
	public ContentItemAdapter createNewAdapter() {
		// Holder.class must be passed here, because onBindViewHolder casts every holder it
		// receives to Holder.
		return new BlogPostAdapter(getActivity(), recycleViewLayoutIdentifier, Holder.class);
	}
	
	/**
	 * Small adaptation of the original adapter to insert the abstract value
	 */
	private class BlogPostAdapter extends ContentItemAdapter {
		public BlogPostAdapter(Context context, int rowLayoutId, Class holderClass) {
			super(context, rowLayoutId, holderClass);
		}

		@Override
		public void onBindViewHolder(ImageTextCellHolder holder, int position) {
			// sets the icon image and the title
			super.onBindViewHolder(holder, position);
			// sets the abstract
			Holder newHolder = (Holder) holder;
			BlogPost ci = (BlogPost) this.getItem(position);
			// Both extra views are optional: findViewById gives null when the row layout lacks
			// that id, so each one is filled only if it was found.
			if (newHolder.getAbstractTextView() != null) {
				newHolder.abstractTextView.setText(ci.getAbstractValue());
			}
			if (newHolder.dateTextView != null) {
				// Formats only the date part, in the default locale's style, so the time of
				// publication is dropped.
				newHolder.dateTextView.setText(DateFormat.getDateInstance().format(ci.getBlogPostPartPublishedUtc())); 
			}
		}
	}
	
	/**
	 * The holder of this blog post contains an additional textview to display the abstract
	 */
    public static class Holder extends ImageTextCellHolder {
        TextView abstractTextView;
    	TextView dateTextView;
        public Holder(View itemView) {
            super(itemView);
            abstractTextView = (TextView)itemView.findViewById(R.id.cellAbtractTextView);
            dateTextView = (TextView)itemView.findViewById(R.id.cellDateTextView);
        }
        
        public TextView getAbstractTextView() {
        	return abstractTextView;
        }
    }
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Failing here with the activity's name gives a clearer error than a later failure in
            // the listener calls.
            mListener = (OnContentItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnContentItemSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
	public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition condition, AbstractDao dao, Bundle bundle) {
    	Property dtProperty = null;
		// Finds the DAO property whose name matches the published-date constant. If no property
		// matches, dtProperty stays null and the loader is given null.
		for(Property p:dao.getProperties()) {
			if (p.name.equals(BlogPost.BlogPostPartPublishedUtc_PROPERTY_NAME)) {
				dtProperty = p;
				break;
			}
		}
		return new GreenDaoLoader(this.getActivity(), dao, condition, dtProperty, false, bundle);
	}

}

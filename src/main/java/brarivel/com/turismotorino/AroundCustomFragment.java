/*
 * Shows content items in a grid. When data arrives, a non-empty list is reordered to follow the ID
 * order held in the Orchard connection's current request cache, and is then passed to the base
 * fragment. The adapter binds each cell through the base class first. For Event items it then sets
 * the picture: the first media resource is downloaded with Picasso, or, when there is none, a
 * placeholder is chosen from the event's category.
 */
package brarivel.com.turismotorino;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.Event;

public class AroundCustomFragment extends ContentItemGridFragment {
	/**
	 * Looks up the text and image views once per cell view, so that binding does not search the
	 * view tree again. onBindViewHolder casts every holder to this type.
	 */
	public static class EventHolder extends ImageTextCellHolder{
		TextView cellTextView;
		ImageView cellImageView;

		public EventHolder(View itemView) {
			super(itemView);
			cellTextView=(TextView)itemView.findViewById(R.id.cellTextView);
			cellImageView=(ImageView)itemView.findViewById(R.id.cellImageView);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
		// Empty lists are passed on unchanged. The list is copied before sorting, so the list
		// handed in is never reordered in place.
		if(lazyList.size()>0){
			final List<Long> identifiers= Arrays.asList(getOrchardConnection(getActivity()).getCurrentRequestCache().getIDs());
			lazyList=new LinkedList<ContentItem>(lazyList);
			Collections.sort(lazyList, new Comparator<ContentItem>() {
				@Override
				public int compare(ContentItem lhs, ContentItem rhs) {
					// indexOf returns -1 for an ID missing from the cache, so such items sort
					// ahead of all others. For example, with cached IDs [7, 3] and items 3, 7 and
					// 5, the indices are 1, 0 and -1, which gives the order 5, 7, 3.
					Integer lIndex=identifiers.indexOf(lhs.getId());
					Integer rIndex=identifiers.indexOf(rhs.getId());
					return lIndex.compareTo(rIndex);
				}
			});
		}
		super.onDefaultDataLoaded(lazyList, cacheValid);
	}
	@Override
	public ContentItemAdapter createNewAdapter() {
		// The holder class given here must be EventHolder, because onBindViewHolder casts to it.
		return new EventAdapter(getActivity(),recycleViewLayoutIdentifier,EventHolder.class);
	}
	private class EventAdapter extends ContentItemAdapter{


		public EventAdapter(Context context, int recycleViewLayoutIdentifier, Class layout) {
			super(context, recycleViewLayoutIdentifier, layout);
		}


		@Override
		public void onBindViewHolder(final ImageTextCellHolder vh, int i) {
			super.onBindViewHolder(vh, i);
			EventHolder aroundHolder=(EventHolder)vh;
			// Items that are not Events keep only the base binding, with no picture handling.
			if(getItem(i) instanceof Event){
			Event e=(Event)getItem(i);
				// Cleared first so a recycled cell does not keep the previous item's picture, nor
				// receive it from a download still pending.
				Picasso.with(getActivity()).cancelRequest(aroundHolder.cellImageView);
				aroundHolder.cellImageView.setImageBitmap(null);
				// The category is lowercased and tested against each substring in turn, and the
				// first match wins. For example, "Sport e Cultura" gets the cultura placeholder. A
				// category that matches none of them falls back to the concerti placeholder.
				if (e.getMediaResources().size()==0){
					if (e.getCategory().toLowerCase().contains("cultura")){
						aroundHolder.cellImageView.setImageResource(R.drawable.placeholder_cultura);
					}
					else if (e.getCategory().toLowerCase().contains("enogastrono")){
						aroundHolder.cellImageView.setImageResource(R.drawable.placeholder_enogastronomia);
					}
					else if (e.getCategory().toLowerCase().contains("sport")){
						aroundHolder.cellImageView.setImageResource(R.drawable.placeholder_sport);
					}
					else if (e.getCategory().toLowerCase().contains("merca")){
						aroundHolder.cellImageView.setImageResource(R.drawable.placeholder_mercatini);
					}
					else{
						aroundHolder.cellImageView.setImageResource(R.drawable.placeholder_concerti);
					}
				}
				else{
					// Only the first media resource is shown.
					String url=e.getMediaResources().get(0).getMediaResource().getMediaUrl();
					// Any earlier request on this view was cancelled above, so only this URL can
					// end up in the cell.
					Picasso.with(getActivity()).load(url).into(aroundHolder.cellImageView);

				}
			}
		}
	}
}

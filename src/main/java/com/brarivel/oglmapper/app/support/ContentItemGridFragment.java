/*
 * Shows content items in a TwoWayView grid. The layout, cell layout, placeholder, empty message
 * and sort column come from fragment arguments or XML attributes. Data arrives through the base
 * class's Orchard connection: onCreateDefaultDataLoader builds a GreenDaoLoader sorted by the
 * named dao property. onDefaultDataLoaded then optionally reorders the list by the request cache
 * ids, swaps it into the adapter, updates the progress and empty views, and sets the connection's
 * page count. Clicks mark the item checked when a choice mode is active and are passed to the host
 * activity's listener. setContentItems switches the grid to caller-supplied items, after which
 * loaded data no longer replaces them.
 */
package com.brarivel.oglmapper.app.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarivel.commons.view.RecycleViewItemResizer;
import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.OnContentItemSelectedListener;
import com.brarivel.oglmapper.content.UpdatebleOrchardDataLoader;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.content.support.GreenDaoLoader;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.view.ListViewPagerSupport;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.ItemSelectionSupport;
import org.lucasr.twowayview.widget.TwoWayView;

public class ContentItemGridFragment extends OrchardDataFragment implements ItemClickSupport.OnItemClickListener, UpdatebleOrchardDataLoader {

	/**
	 * Has the same key string as ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER, so either constant reads
	 * the same argument.
	 */
	@Deprecated
	public static final String ARG_RECYCLE_VIEW_LAYOUT_IDENTIFIER = "viewLayout";

	public static final String ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER = "viewLayout";

	public static final String ARG_FRAGMENT_LAYOUT_IDENTIFIER = "layout";

	/**
	 * Image resource shown in a cell while its photo loads or when the item has no photo; the
	 * drawable argument or the item_image_placeholder attribute replaces it.
	 */
	protected int drawableIdentifier = R.drawable.default_placeholder;

	/**
	 * Layout inflated for each grid cell; it is handed to the adapter created in onCreateView, so
	 * later changes do not reach an existing adapter.
	 */
	protected int recycleViewLayoutIdentifier = R.layout.content_item_image_cell;

	/**
	 * @deprecated use {@link #ARG_RECYCLE_VIEW_LAYOUT_IDENTIFIER} oppure {@link #ARG_FRAGMENT_LAYOUT_IDENTIFIER}
	 */
	@Deprecated
	public static final String ARG_LAYOUT_IDENTIFIER = "layout";

	public static final String ARG_NO_ELEMENTS_MESSAGE = "noElementsMessage";

	public static final String ARG_DRAWABLE_PLACEHOLDER = "drawable";

	/**
	 * When this value matches the sort column name, ignoring case, loaded items are reordered by
	 * the ids of the current request cache instead of by a dao column.
	 */
	public static final String ORIGINAL_SORT_ORDER = "OriginalSortOrder_";

	public static final String ARG_ITEMS_SORT_ORDER = "itemsSortOriderCOlumn";

	private OnContentItemSelectedListener mListener;

	private ProgressBar mProgress;

	private TwoWayView mList;

	private RecycleViewItemResizer mResizer;

	/**
	 * Set by setContentItems and never cleared here; once true, loaded data no longer replaces the
	 * adapter contents.
	 */
	private boolean mContentItemsForcedFromUser;

	private String mNoElementsMessage;

	private TextView mNoElementsTextView;

	private ListViewPagerSupport mPagerSupport;

	private ContentItemAdapter mAdapter;

	private int layoutIdentifier = R.layout.fragment_contentitems_grid;

	private ItemSelectionSupport mSelectionSupport;

	private ItemSelectionSupport.ChoiceMode mChoiceMode = ItemSelectionSupport.ChoiceMode.NONE;

	/**
	 * Name of the dao property the loader sorts by; by default items are sorted by title.
	 */
	private String mSortColumnName = "titlePartTitle";

	public TwoWayView getList() {
		return mList;
	}



	public ContentItemGridFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each value is read only when its key is present, so absent keys keep the defaults or the
		// values taken from XML attributes in onInflate.
		if (getArguments() != null) {
			if (getArguments().containsKey(ARG_FRAGMENT_LAYOUT_IDENTIFIER)) {
				layoutIdentifier = getArguments().getInt(ARG_FRAGMENT_LAYOUT_IDENTIFIER);
			}
			if (getArguments().containsKey(ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER)) {
				recycleViewLayoutIdentifier = getArguments().getInt(ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER);
			}
			if (getArguments().containsKey(ARG_DRAWABLE_PLACEHOLDER)) {
				drawableIdentifier = getArguments().getInt(ARG_DRAWABLE_PLACEHOLDER);
			}
			if (getArguments().containsKey(ARG_NO_ELEMENTS_MESSAGE)) {
				mNoElementsMessage = getArguments().getString(ARG_NO_ELEMENTS_MESSAGE);
			}
			if (getArguments().containsKey(ARG_ITEMS_SORT_ORDER)) {
				mSortColumnName = getArguments().getString(ARG_ITEMS_SORT_ORDER);
			}
		}
		int cellWidth = getResources().getDimensionPixelSize(R.dimen.content_item_cell_height);
		int cellheight = getResources().getDimensionPixelSize(R.dimen.content_item_cell_height);
		// The resizer is used on every bind to size the cell image against the list.
		mResizer = new RecycleViewItemResizer(cellWidth, cellheight);
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		TypedArray typedArray = null;
		int[] attrsArray;
		int declaredResId;
		String string;
		// Each attribute is read on its own, and the typed array is recycled after each read; a
		// resource id of 0 means the attribute was not declared, so the current value stays.
		attrsArray = new int[] { R.attr.content_layout };
		typedArray = activity.obtainStyledAttributes(attrs, attrsArray, 0, 0);
		declaredResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		if (declaredResId != 0) {
			layoutIdentifier = declaredResId;
		}
		attrsArray = new int[] { R.attr.item_image_placeholder };
		typedArray = activity.obtainStyledAttributes(attrs, attrsArray, 0, 0);
		declaredResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		if (declaredResId != 0) {
			drawableIdentifier = declaredResId;
		}
		attrsArray = new int[] { R.attr.grid_cell_layout };
		typedArray = activity.obtainStyledAttributes(attrs, attrsArray, 0, 0);
		declaredResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		if (declaredResId != 0) {
			recycleViewLayoutIdentifier = declaredResId;
		}
		attrsArray = new int[] { R.attr.orchard_no_elements_message };
		typedArray = activity.obtainStyledAttributes(attrs, attrsArray, 0, 0);
		string = typedArray.getString(0);
		typedArray.recycle();
		// A missing or empty string leaves the message unchanged.
		if (!TextUtils.isEmpty(string)) {
			mNoElementsMessage = string;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain a TwoWayView with android.R.id.list, because it is used without
		// a null check; the progress bar and the empty text view are optional.
		final View view = inflater.inflate(layoutIdentifier, container, false);
		mList = (TwoWayView) view.findViewById(android.R.id.list);
		mNoElementsTextView = (TextView) view.findViewById(android.R.id.text1);
		mAdapter = createNewAdapter();
		mList.setAdapter(mAdapter);
		mPagerSupport = new ListViewPagerSupport(getOrchardConnection(getActivity()), mAdapter);
		mList.addOnScrollListener(mPagerSupport);
		mSelectionSupport = ItemSelectionSupport.addTo(mList);
		// Applies any mode that setChoiceMode stored before the view existed.
		mSelectionSupport.setChoiceMode(mChoiceMode);
		ItemClickSupport itemClickSupport = ItemClickSupport.addTo(mList);
		itemClickSupport.setOnItemClickListener(this);
		mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
		// The progress bar starts visible and the empty message starts hidden until the first load
		// result arrives.
		if (mProgress != null) {
			mProgress.setVisibility(View.VISIBLE);
		}
		if (mNoElementsTextView != null) {
			mNoElementsTextView.setVisibility(View.GONE);
			mNoElementsTextView.setText(mNoElementsMessage);
		}

		return view;
	}

	/**
	 * Safe to call before onCreateView: the mode is stored and applied once selection support is
	 * created.
	 */
	public void setChoiceMode(ItemSelectionSupport.ChoiceMode choiceMode) {
		mChoiceMode = choiceMode;
		if (mSelectionSupport != null) {
			mSelectionSupport.setChoiceMode(mChoiceMode);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the listener; otherwise attaching fails with a
		// ClassCastException that names the activity.
		try {
			mListener = (OnContentItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnContentItemSelectedListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onDefaultDataLoaded(@SuppressWarnings("rawtypes") List lazyList, boolean freshData) {
		// The sort name also acts as a flag: when it equals ORIGINAL_SORT_ORDER, the loaded list
		// is replaced by a reordered copy.
		if (mSortColumnName.equalsIgnoreCase(ORIGINAL_SORT_ORDER)) {
			lazyList = sortElementsByOriginalOrder(lazyList);
		}
		// Items set through setContentItems take priority, but the loaded size below still drives
		// progress, the empty message and paging.
		if (!mContentItemsForcedFromUser) {
			mAdapter.swapList(lazyList, true);
		}
		if (lazyList.size() > 0) {
			if (mProgress != null) {
				mProgress.setVisibility(View.GONE);
			}
			if (mNoElementsTextView != null) {
				mNoElementsTextView.setVisibility(View.GONE);
			}
			// The page count is the item count divided by the page size, rounded up: 45 items with
			// a page size of 20 give 2.25, so page 3 is set.
			double pagesDec = 1. * lazyList.size()
					/ getOrchardConnection(getActivity()).getPageSize().intValue();
			int pages = (int) Math.ceil(pagesDec);
			getOrchardConnection(getActivity()).setPage(pages);
		} else {
			// An empty result that is not fresh keeps the progress bar visible; only fresh empty
			// data hides it, and it shows the empty text only if a message exists.
			if (freshData) {
				if (mNoElementsTextView != null && !TextUtils.isEmpty(mNoElementsMessage)) {
					mNoElementsTextView.setVisibility(View.VISIBLE);
				}
				if (mProgress != null) {
					mProgress.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onDefaultDataLoadFailed(String exceptionMessage, int stringIntID) {

	}

	@Override
	public void onDefaultDataReset() {
		// Clears the adapter's list when the loader is reset.
		mAdapter.swapList(null, false);
	}

	@Override
	public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao, Bundle extrabundleData) {
		// Finds the dao property whose name equals the sort column; with no match, such as the
		// original-order value, null is passed to the loader as the sort property.
		Property property = null;
		for (Property p : dao.getProperties()) {
			if (p.name.equals(mSortColumnName)) {
				property = p;
				break;
			}
		}
		return new GreenDaoLoader(getActivity(), dao, where, property, true, extrabundleData);
	}

	public void setSortColumnName(String sortColumnName) {
		// Loading restarts at once, so the new column applies to the next load.
		mSortColumnName = sortColumnName;
		getOrchardConnection(getActivity()).restartDataLoading();
	}

	@Override
	public void updateDisplayPath(String displayPath) {
		getOrchardConnection(getActivity()).setOrchardDisplayPath(displayPath);
		getOrchardConnection(getActivity()).restartDataLoading();
	}

	@Override
	public void setExtraParameter(String key, String orchardApiVariable, boolean restartDataLoading) {
		// Stores the parameter on the connection; pass true to reload with it now, or false to set
		// several parameters before a single restart.
		getOrchardConnection(getActivity()).setExtraParameter(key, orchardApiVariable);
		if (restartDataLoading) {
			getOrchardConnection(getActivity()).restartDataLoading();
		}
	}

	/**
	 * Switches the grid to caller-supplied items from now on; an empty list shows the progress
	 * bar. If the adapter does not exist yet, before onCreateView, the items are not kept.
	 */
	public void setContentItems(List<ContentItem> contentItems) {
		mContentItemsForcedFromUser = true;
		if (mAdapter != null) {
			mAdapter.swapList(contentItems, true);
		}
		if (mProgress != null) {
			if (contentItems.size() > 0) {
				mProgress.setVisibility(View.GONE);
			} else {
				mProgress.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Items whose id is not in the cache get index -1 and sort ahead of all others. For example,
	 * with cached ids 7, 3, 9, items 3, 9, 7 come out as 7, 3, 9.
	 */
	protected List sortElementsByOriginalOrder(List lazyList) {
		// ids of the current request cache give the original sort order
		final List<Long> identifiers = Arrays.asList(getOrchardConnection(getActivity()).getCurrentRequestCache().getIDs());
		
		// Sorting a copy leaves the loaded list untouched; each comparison does two linear indexOf
		// scans over the ids.
		final List elementsSort = new LinkedList(lazyList);
		Collections.sort(elementsSort, new Comparator() {
			@Override
			public int compare(Object first, Object second) {
				ContentItem f = ((ContentItem) first);
				ContentItem s = ((ContentItem) second);
				Integer firstIDX = identifiers.indexOf(f.getId());
				Integer secIDX = identifiers.indexOf(s.getId());
				return firstIDX.compareTo(secIDX);
			}
		});
		lazyList = elementsSort;
		return lazyList;
	}

	public ContentItemAdapter createNewAdapter() {
		return new ContentItemAdapter(getActivity(), recycleViewLayoutIdentifier, ImageTextCellHolder.class);
	}

	/**
	 * Binds the title, the first photo or the placeholder, and the image size for each cell holder
	 * built from the cell layout.
	 */
	public class ContentItemAdapter extends ListRecyclerViewAdapter<ContentItem, ImageTextCellHolder> {

		public ContentItemAdapter(Context context, int resId, Class<ImageTextCellHolder> holderclass) {
			// Starts with no list; data arrives later through swapList.
			super(context, resId, null, holderclass);
		}

		@Override
		public void onBindViewHolder(ImageTextCellHolder holder, int pos) {
			// Skips positions at or past the current item count.
			if (pos < getItemCount()) {
				ContentItem item = getItem(pos);
				holder.getTitleTextView().setText(item.getTitlePartTitle());

				MediaPart photo = item.getFirstPhoto();
				// Without a photo the placeholder is set directly; with one, MediaLoader also
				// receives the placeholder.
				if (photo != null) {
					MediaLoader.with(holder.getImageView(), photo, drawableIdentifier);
				} else {
					holder.getImageView().setImageResource(drawableIdentifier);
				}

				// Resizes the image within the cell relative to the list on every bind.
				mResizer.resizeItem(holder.getImageView(), (ViewGroup) holder.itemView, mList);
			}
		}

	}

	@Override
	public void onItemClick(RecyclerView parent, View view, int position, long id) {
		// The position is marked checked only when a choice mode is active; the listener is called
		// in every mode and is skipped while the fragment is detached.
		if (mSelectionSupport.getChoiceMode() != ItemSelectionSupport.ChoiceMode.NONE) {
			mSelectionSupport.setItemChecked(position, true);
		}
		if (mListener != null) {
			mListener.onContentItemSelected(this, mAdapter.getItem(position));
		}
	}

}

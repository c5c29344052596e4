/*
 * Shows content items as a grid of image-and-title cells in a TwoWayView and reports clicks to the
 * hosting activity. Layouts, placeholder, empty-list message and sort column come from XML
 * attributes in onInflate and from fragment arguments in onCreate, and onCreateView then builds
 * the list, adapter, scroll listener, selection and click support from them.
 * onCreateDefaultDataLoader supplies a GreenDaoLoader sorted by the property named
 * mSortColumnName, and its results reach onDefaultDataLoaded, which fills the adapter and updates
 * the connection's page. Once setContentItems has been called, loaded results no longer replace
 * the adapter's list.
 */
package com.brarivel.oglmapper.app;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.content.res.TypedArray;
import android.os.Bundle;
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
import com.brarivel.oglmapper.content.GreenDaoLoader;
import com.brarivel.oglmapper.content.UpdatebleOrchardDataLoader;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.content.data.MediaPart;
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

    private TwoWayView mList;
    private ProgressBar mProgress;
    private TextView mNoElementsTextView;
    private ItemSelectionSupport mSelectionSupport;
    /**
     * Set by setContentItems and never cleared, so later loader results stop replacing the
     * adapter's list.
     */
    private boolean mContentItemsForcedFromUser;

    public TwoWayView getList() {
        return mList;
    }

    /**
     * Same key value as ARG_FRAGMENT_LAYOUT_IDENTIFIER, so reading this key in onCreate also
     * honours the newer constant.
     */
    @Deprecated
    public static final String ARG_LAYOUT_IDENTIFIER = "layout";
    /**
     * Same key value as ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER, so either constant sets the cell
     * layout.
     */
    @Deprecated
    public static final String ARG_RECYCLE_VIEW_LAYOUT_IDENTIFIER = "viewLayout";

    public static final String ARG_FRAGMENT_LAYOUT_IDENTIFIER = "layout";
    public static final String ARG_RECYCLE_VIEW_CELL_LAYOUT_IDENTIFIER = "viewLayout";
    public static final String ARG_DRAWABLE_PLACEHOLDER = "drawable";
    public static final String ARG_NO_ELEMENTS_MESSAGE = "noElementsMessage";
    public static final String ARG_ITEMS_SORT_ORDER = "itemsSortOriderCOlumn";
    /**
     * When the sort column equals this, ignoring case, loaded items are reordered by the IDs in
     * the current request cache instead of by a DAO property.
     */
    public static final String ORIGINAL_SORT_ORDER = "OriginalSortOrder_";
    private ContentItemAdapter mAdapter;

    private OnContentItemSelectedListener mListener;

    protected int drawableIdentifier = R.drawable.default_placeholder;
    protected int recycleViewLayoutIdentifier = R.layout.content_item_image_cell;
    private int layoutIdentifier = R.layout.fragment_contentitems_grid;
    private ItemSelectionSupport.ChoiceMode mChoiceMode = ItemSelectionSupport.ChoiceMode.NONE;
    /**
     * Matched case-sensitively against greenDAO Property names in onCreateDefaultDataLoader.
     */
    private String mSortColumnName = "titlePartTitle";
    private RecycleViewItemResizer mResizer;
    private String mNoElementsMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only keys that are present are read, so absent ones keep the field defaults or values
        // already set by onInflate.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_LAYOUT_IDENTIFIER)) {
                layoutIdentifier = getArguments().getInt(ARG_LAYOUT_IDENTIFIER);
            }
            if (getArguments().containsKey(ARG_RECYCLE_VIEW_LAYOUT_IDENTIFIER)) {
                recycleViewLayoutIdentifier = getArguments().getInt(ARG_RECYCLE_VIEW_LAYOUT_IDENTIFIER);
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
        // The same cell-height dimension is passed for both resizer arguments.
        this.mResizer = new RecycleViewItemResizer(getResources().getDimensionPixelSize(R.dimen.content_item_cell_height), getResources().getDimensionPixelSize(R.dimen.content_item_cell_height));
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Each attribute is read on its own; a resource id of 0 means the attribute is absent, so
        // the current value is kept.
        TypedArray a = activity.obtainStyledAttributes(attrs, new int[]{R.attr.content_layout}, 0, 0);
        int res = a.getResourceId(0, 0);
        a.recycle();
        if (res != 0) {
            this.layoutIdentifier = res;
        }
        a = activity.obtainStyledAttributes(attrs, new int[]{R.attr.item_image_placeholder}, 0, 0);
        res = a.getResourceId(0, 0);
        a.recycle();
        if (res != 0) {
            this.drawableIdentifier = res;
        }
        a = activity.obtainStyledAttributes(attrs, new int[]{R.attr.grid_cell_layout}, 0, 0);
        res = a.getResourceId(0, 0);
        a.recycle();
        if (res != 0) {
            this.recycleViewLayoutIdentifier = res;
        }
        a = activity.obtainStyledAttributes(attrs, new int[]{R.attr.orchard_no_elements_message}, 0, 0);
        String noElementsMessage = a.getString(0);
        a.recycle();
        // A null or empty message leaves any message already set unchanged.
        if (!TextUtils.isEmpty(noElementsMessage)) {
            this.mNoElementsMessage = noElementsMessage;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(layoutIdentifier, container, false);
        // The layout must contain a TwoWayView with android.R.id.list; the text and progress views
        // are optional and null-checked below.
        mList = (TwoWayView) v.findViewById(android.R.id.list);
        mNoElementsTextView = (TextView) v.findViewById(android.R.id.text1);
        mAdapter = createNewAdapter();
        mList.setAdapter(mAdapter);
        mList.addOnScrollListener(new ListViewPagerSupport(getOrchardConnection(getActivity()), mAdapter));
        mSelectionSupport = ItemSelectionSupport.addTo(mList);
        // Applies a mode stored by setChoiceMode before the view existed.
        mSelectionSupport.setChoiceMode(this.mChoiceMode);
        ItemClickSupport.addTo(mList).setOnItemClickListener(this);
        mProgress = (ProgressBar) v.findViewById(android.R.id.progress);
        // The progress bar stays visible until a non-empty result, or an empty cached one,
        // arrives.
        if (mProgress != null)
            mProgress.setVisibility(View.VISIBLE);
        if (mNoElementsTextView != null) {
            mNoElementsTextView.setVisibility(View.GONE);
            mNoElementsTextView.setText(mNoElementsMessage);
        }

        return v;
    }

    public void setChoiceMode(ItemSelectionSupport.ChoiceMode choiceMode) {
        this.mChoiceMode = choiceMode;
        if (mSelectionSupport != null) {
            mSelectionSupport.setChoiceMode(choiceMode);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; otherwise attaching fails with a
            // descriptive ClassCastException.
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
    public void onDefaultDataReset() {
        // Clears the adapter even when the list was set through setContentItems.
        mAdapter.swapList(null, false);
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean isCached) {
        if (this.mSortColumnName.equalsIgnoreCase(ORIGINAL_SORT_ORDER)) {
            lazyList = sortElementsByOriginalOrder(lazyList);
        }
        // The sorted list is still used below for page and visibility handling even when the
        // adapter keeps a user-set list.
        if (!mContentItemsForcedFromUser) {
            mAdapter.swapList(lazyList, true);
        }

        if (lazyList.size() > 0) {
            if (mProgress != null)
                mProgress.setVisibility(View.GONE);
            if (mNoElementsTextView != null) {
                mNoElementsTextView.setVisibility(View.GONE);
            }
            // Example: 45 items with page size 20 gives ceil(2.25) = 3; the 1.0 factor forces
            // floating-point division, which integer division would truncate to 2.
            int loadedPage = (int) Math.ceil((1.0 * lazyList.size()) / (getOrchardConnection(getActivity()).getPageSize()));
            getOrchardConnection(getActivity()).setPage(loadedPage);
        } else if (isCached) {
            if (mNoElementsTextView != null && !TextUtils.isEmpty(mNoElementsMessage)) {
                mNoElementsTextView.setVisibility(View.VISIBLE);
            }
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDefaultDataLoadFailed(String exceptionMessage, int responseCode) {

    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long l) {
        // Items are marked checked only when a choice mode is active; the listener is notified
        // either way.
        if (mSelectionSupport.getChoiceMode() != ItemSelectionSupport.ChoiceMode.NONE) {
            mSelectionSupport.setItemChecked(position, true);
        }
        if (mListener != null) {
            mListener.onContentItemSelected(this, mAdapter.getItem(position));
        }
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao defaultDao, Bundle args) {
        //get property by sortColumnName
        Property sortOrderProperty = null;
        // Linear search by exact name; if nothing matches, as with ORIGINAL_SORT_ORDER, a null
        // sort property is passed to the loader.
        for (Property p : defaultDao.getProperties()) {
            if (p.name.equals(mSortColumnName)) {
                sortOrderProperty = p;
                break;
            }
        }

        return new GreenDaoLoader(getActivity(), defaultDao, where, sortOrderProperty, true, args);
    }

    public void setSortColumnName(String sortColumnName) {
        this.mSortColumnName = sortColumnName;
        // Restarts loading so the next load uses the new column name.
        getOrchardConnection(getActivity()).restartDataLoading();
    }

    @Override
    public void updateDisplayPath(String displayPath) {
        getOrchardConnection(getActivity()).setOrchardDisplayPath(displayPath);
        getOrchardConnection(getActivity()).restartDataLoading();
    }

    @Override
    public void setExtraParameter(String key, String value, boolean restart) {
        getOrchardConnection(getActivity()).setExtraParameter(key, value);
        // Passing false lets callers set several parameters and restart once.
        if (restart)
            getOrchardConnection(getActivity()).restartDataLoading();
    }

    /**
     * The flag is set even when the adapter does not exist yet; an empty list keeps the progress
     * bar visible.
     */
    public void setContentItems(List<ContentItem> contentItems) {
        // we stop to update after the first invocation from the controller
        this.mContentItemsForcedFromUser = true;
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
     * Example: cached IDs [7, 3, 9] and loaded items with IDs 9, 3, 7 give indices 2, 1, 0, so the
     * result is 7, 3, 9. IDs missing from the cache get index -1 and sort first.
     */
    protected List sortElementsByOriginalOrder(List lazyList) {
        final List<Long> originalIds = Arrays.asList(getOrchardConnection(getActivity()).getCurrentRequestCache().getIDs());

        // Sorting works on a copy, so the list passed in is not reordered.
        List sortedList = new LinkedList(lazyList);

        // Collections.sort is stable, so items with equal indices keep their loaded order; each
        // comparison scans the ID list with indexOf.
        Collections.sort(sortedList, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                ContentItem lci = (ContentItem) lhs;
                ContentItem rci = (ContentItem) rhs;
                Integer lIndex;
                Integer rIndex;
                lIndex = originalIds.indexOf(lci.getId());
                rIndex = originalIds.indexOf(rci.getId());
                return lIndex.compareTo(rIndex);
            }
        });
        return sortedList;
    }

    /**
     * Called from onCreateView; a subclass can override it to supply another adapter.
     */
    public ContentItemAdapter createNewAdapter() {
        return new ContentItemAdapter(getActivity(), recycleViewLayoutIdentifier, ImageTextCellHolder.class);
    }


    public boolean isContentItemsForcedFromUser() {
        return mContentItemsForcedFromUser;
    }

    /**
     * Inner class so binding can use the fragment's placeholder, resizer and list.
     */
    public class ContentItemAdapter extends ListRecyclerViewAdapter<ContentItem, ImageTextCellHolder> {


        public ContentItemAdapter(Context context, int viewLayout, Class<ImageTextCellHolder> holderClazz) {
            super(context, viewLayout, null, holderClazz);
        }

        @Override
        public void onBindViewHolder(ImageTextCellHolder holder, int position) {
            // Positions past the current item count are skipped rather than fetched.
            if (position < getItemCount()) {
                ContentItem item = getItem(position);
                holder.getTitleTextView().setText(item.getTitlePartTitle());
                MediaPart part = item.getFirstPhoto();
                if (part != null) {
                    // The placeholder is passed to MediaLoader along with the first photo.
                    MediaLoader.with(holder.getImageView(), part, drawableIdentifier);
                } else {
                    // Without a photo the placeholder is set directly, so a reused holder does not
                    // keep the previous item's image.
                    holder.getImageView().setImageResource(drawableIdentifier);
                }
                // Each bound cell is resized against the list, so size changes apply as cells are
                // rebound.
                mResizer.resizeItem(holder.getImageView(), (ViewGroup) holder.itemView, mList);
            }
        }

    }
}

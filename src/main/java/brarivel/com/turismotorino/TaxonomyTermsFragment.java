/*
 * Loads a taxonomy's terms and lists the first-level ones, each with its name and optional icon.
 * Terms matching the special TipoUnivoco literal sort first. Second-level terms are grouped by the
 * parent id taken from their path. The host activity must implement OnTermPartSelected: onAttach
 * casts to it, and each row click passes the chosen term there. A progress bar shows until the
 * first non-empty result.
 */
package brarivel.com.turismotorino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.app.support.OrchardDataFragment;
import com.brarivel.oglmapper.content.data.Taxonomy;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import brarivel.com.turismotorino.ogl.TermPart;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Fragment listing the first level terms of a taxonomy
 */
public class TaxonomyTermsFragment extends OrchardDataFragment implements ItemClickSupport.OnItemClickListener {

    /**
     * Listener interface notified when a term is selected
     */
    public interface OnTermPartSelected {
        /**
         * Notify the selected item from the list
         * @param item The selected item from the list
         */
        public void onTermPartSelected(final com.brarivel.oglmapper.content.data.TermPart item);

    }

    /**
     * Both collections are rebuilt from scratch on every load. The adapter is handed
     * firstLevelTerms itself.
     */
    private List<TermPart> firstLevelTerms = new LinkedList<TermPart>();
    /**
     * Keyed by the first segment of a term's full path, parsed as a number.
     */
    private Map<Long, List<TermPart>> secondLevelTerms = new HashMap<Long, List<TermPart>>();

    /**
	 * Callback for when a term is selected.
	 */
	private OnTermPartSelected mListener;
	private TwoWayView mList;
	private ListRecyclerViewAdapter<TermPart, ImageTextCellHolder> mAdapter;
	private ProgressBar mProgress;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.categories_list, container, false);
		mList = (TwoWayView) view.findViewById(android.R.id.list);
		mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
		mList.addItemDecoration(new DividerItemDecoration(null, getResources().getDrawable(R.drawable.categories_list_divider)));
		mProgress.setVisibility(View.VISIBLE);
		// Starts with no data list; onDefaultDataLoaded supplies one through swapList.
		mAdapter = new TermAdapter(getActivity(), R.layout.category_row, null, ImageTextCellHolder.class);
		mList.setAdapter(mAdapter);
        ItemClickSupport.addTo(mList).setOnItemClickListener(this);
		return view;
	}
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement OnTermPartSelected.
        mListener = (OnTermPartSelected) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
	private class  TermAdapter extends ListRecyclerViewAdapter<TermPart, ImageTextCellHolder> {

		/**
		 * Basic list adapter constructor
		 *
		 * @param context   The context
		 * @param viewLayoutId Layout id for view cell
		 * @param dataList     List of terms to show
		 */
		public TermAdapter(Context context, int viewLayoutId, List<TermPart> dataList, Class<ImageTextCellHolder> cellHolderRef) {
			super(context, viewLayoutId, dataList, cellHolderRef);
		}
		@Override
		public void onBindViewHolder(ImageTextCellHolder holder, int position) {
            TermPart term = getItem(position);
			holder.getTitleTextView().setText(term.getName());
            if (term.getIcon() != null) {
                MediaLoader.with(holder.getImageView(), term.getIcon());
            } else {
                // A recycled row must not keep, or still receive, the previous term's icon.
                Picasso.with(getActivity()).cancelRequest(holder.getImageView());
                holder.getImageView().setImageDrawable(null);
            }
		}
	};

	@Override
	public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
		// An empty result leaves the progress bar visible and the list unchanged.
		if (lazyList.size() > 0) {
			mProgress.setVisibility(View.INVISIBLE);
			List<TermPart> taxTerms;
			// The result may hold either a Taxonomy, whose terms are used, or the terms
			// themselves.
			if (lazyList.get(0) instanceof Taxonomy) {
				Taxonomy taxonomy = (Taxonomy) lazyList.get(0);
				List rawTaxTerms = taxonomy.getTerms();
				taxTerms= new LinkedList<TermPart>();
				for (Object rawTaxTerm : rawTaxTerms) {
					taxTerms.add((TermPart) rawTaxTerm);
				}
			} else {
				taxTerms = new LinkedList<TermPart>(lazyList);
			}
            // Clearing first keeps repeated loads from duplicating rows or children.
            firstLevelTerms.clear();
            secondLevelTerms.clear();
            List<TermPart> sortedTerms = new LinkedList<TermPart>(taxTerms);
            // Terms whose TipoUnivoco value equals this literal, ignoring case, sort first; within
            // each group terms are ordered by name.
            Collections.sort(sortedTerms, new Comparator<TermPart>() {
                @Override
                public int compare(TermPart lhs, TermPart rhs) {
                    // Requires every term to have a TipoUnivoco value. Collections.sort is stable,
                    // so terms with equal names keep their incoming order.
                    boolean lhsUnique = lhs.getTipoUnivoco().getValue().equalsIgnoreCase("unicit\u00e0");
                    boolean rhsUnique = rhs.getTipoUnivoco().getValue().equalsIgnoreCase("unicit\u00e0");
                    return (lhsUnique != rhsUnique) ? (lhsUnique ? -1 : 1) : lhs.getName().compareTo(rhs.getName());
                }
            });
            for (TermPart termPart : sortedTerms) {
                StringTokenizer tokenizer = new StringTokenizer(termPart.getFullPath(), "/");
                // The path "12" makes a first-level term, and "12/34" is filed under parent 12.
                // Deeper paths are dropped. A non-numeric first segment makes Long.valueOf throw.
                switch (tokenizer.countTokens()) {
                    case 1:
                        firstLevelTerms.add(termPart);
                        break;
                    case 2:
                        Long firstLevelID = Long.valueOf(tokenizer.nextToken());
                        List<TermPart> secondLevelList = secondLevelTerms.get(firstLevelID);
                        if (secondLevelList == null) {
                            secondLevelList = new LinkedList<TermPart>();
                            secondLevelTerms.put(firstLevelID, secondLevelList);

                        }
                        secondLevelList.add(termPart);
                        break;
                    default:
                        break;
                }

            }
            mAdapter.swapList(firstLevelTerms, true);
		}
	}

	@Override
	public void onDefaultDataLoadFailed(String error, int errocode) {
		// The error dialog appears only when nothing is listed yet, so a failed refresh keeps
		// showing the earlier terms silently.
		if (firstLevelTerms == null || firstLevelTerms.size() == 0) {
			new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.error_category_loading))
					.setMessage(error)
					.setNeutralButton(android.R.string.ok, null)
					.show();
		}
	}

	@Override
	public void onDefaultDataReset() {

	}
	@Override
	public void onItemClick(RecyclerView parent, View view, int position, long id) {
		// The position indexes the adapter's current list, which is the sorted first-level terms.
		mListener.onTermPartSelected(mAdapter.getItem(position));
	}
}

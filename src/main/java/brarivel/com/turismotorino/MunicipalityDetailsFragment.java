/*
 * Shows a municipality's details together with a list of its products. onCreateView builds the
 * TwoWayView and an initially empty ProductAdapter. When default data arrives, the first loaded
 * Comune's content picker connector items are mapped to their Prodotti and swapped into that
 * adapter. Tapping a product opens the detail activity for that product, identified by class and
 * id. Data delivery relies on onCreateView having run first, since it uses mAdapter.
 */
package brarivel.com.turismotorino;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.LocationContentItemDetailFragment;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.Comune;
import brarivel.com.turismotorino.ogl.ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem;
import brarivel.com.turismotorino.ogl.Prodotti;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.SpacingItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Controller used to show individual municipality details.
 */
@SuppressWarnings("unused")
public class MunicipalityDetailsFragment extends LocationContentItemDetailFragment  implements ItemClickSupport.OnItemClickListener {

    private ProductAdapter mAdapter;
    private TwoWayView mProductsList;

    public MunicipalityDetailsFragment() {
    }
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the caller places it.
        return inflater.inflate(R.layout.fragment_municipality_details, containerView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mProductsList = (TwoWayView) rootView.findViewById(R.id.products_grid_view);
        // Starts with a null list, which onDefaultDataLoaded later replaces through swapList.
        mAdapter = new ProductAdapter(getActivity(), R.layout.content_item_detail_cell, null, ImageTextCellHolder.class);
        mProductsList.addItemDecoration(new SpacingItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.image_spacing)));
        // ItemClickSupport routes taps on list cells to onItemClick with the adapter position.
        ItemClickSupport.addTo(mProductsList).setOnItemClickListener(this);
        mProductsList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The position indexes the adapter's current list, the one set by the last swapList.
        Prodotti product = mAdapter.getItem(position);
        getActivity().startActivity(ContentItemDetailActivity.newLaunchIntent(getActivity(),
                        OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(product.getClass(), product.getId(), true)
        ));
    }


    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
        // Super runs first so the base municipality details are shown before the product list is
        // filled.
        super.onDefaultDataLoaded(lazyList, cacheValid);
        // An empty result leaves the product list as it was.
        if(lazyList.size()>0) {
            // Only the first item is used, and the cast requires it to be a Comune.
            Comune municipality = (Comune) lazyList.get(0);
            List<Prodotti> products = new LinkedList<>();

            for (ComuneProdottiContentPickerConnectorPartParentContentItemsParentContentItem pcc :
                    municipality.getContentPickerConnectorPartParentContentItemsParentContentItem()) {
                // One product per connector item, in connector order. Duplicates are kept.
                products.add(pcc.getProdotti());
            }
            mAdapter.swapList(products, true);
        }
    }

    private class ProductAdapter extends ListRecyclerViewAdapter<Prodotti, ImageTextCellHolder>{

        public ProductAdapter(Context context, int layout, List<Prodotti> objects, Class<ImageTextCellHolder> holderClass) {
            super(context, layout, objects, holderClass);
        }

        @Override
        public void onBindViewHolder(ImageTextCellHolder viewHolder, int position) {
            // The title is set as plain text, unlike the HTML parsing used in itinerary cells. The
            // image comes from the product's first photo.
            Prodotti product = mAdapter.getItem(position);
            viewHolder.getTitleTextView().setText(product.getTitlePartTitle());
            MediaLoader.with(viewHolder.getImageView(), product.getFirstPhoto());

        }
    }
}

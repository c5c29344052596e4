/*
 * Shows itineraries in a grid. Before handing the loaded items to the base class, it reorders them
 * to follow the identifier order of the current request cache. A private adapter binds each
 * Itinerario's HTML title, HTML body and first photo into an ItinerariHolder. The holder looks up
 * its three views once, when it is created.
 */
package brarivel.com.turismotorino;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivel.oglmapper.app.ContentItemGridFragment;
import com.brarivel.oglmapper.content.data.ContentItem;
import com.brarivel.oglmapper.medias.MediaLoader;
import com.brarivel.oglmapper.widget.ImageTextCellHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import brarivel.com.turismotorino.ogl.Itinerario;

/**
 * A fragment representing a grid of itineraries.
 */
public class ItineraryGridFragment extends ContentItemGridFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean cacheValid) {
        // An empty list skips sorting and goes straight to super.
        if(lazyList.size()>0) {
            // Keep the items in the order of the identifiers of the current request
            final List<Long> identifiers = Arrays.asList(getOrchardConnection(getActivity()).getCurrentRequestCache().getIDs());
            // Sorting works on a LinkedList copy, so the list passed in is left in its original
            // order.
            lazyList = new LinkedList(lazyList);
            Collections.sort(lazyList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    ContentItem lci = (ContentItem) lhs;
                    ContentItem rci = (ContentItem) rhs;
                    // Each comparison scans the identifier array with indexOf. An item whose id is
                    // absent gets -1 and sorts before every listed item. Example: with identifiers
                    // [7, 3, 9], item 3 gets index 1 and item 9 gets index 2, so 3 comes before 9.
                    Integer lIndex = identifiers.indexOf(lci.getId());
                    Integer rIndex = identifiers.indexOf(rci.getId());
                    return lIndex.compareTo(rIndex);
                }
            });
        }
        // Called in both branches, with the sorted copy when there were items.
        super.onDefaultDataLoaded(lazyList, cacheValid);
    }


    @Override
    public ContentItemAdapter createNewAdapter() {
        // The inner adapter needs an enclosing instance, hence this.new.
        // recycleViewLayoutIdentifier comes from the base grid fragment.
        return this.new ItinerariAdapter(getActivity(), recycleViewLayoutIdentifier,ItinerariHolder.class);
    }

    private class ItinerariAdapter extends ContentItemAdapter {

        public ItinerariAdapter(Context context, int layout, Class viewHolderClazz) {
            super(context, layout, viewHolderClazz);
        }

        @Override
        public void onBindViewHolder(ImageTextCellHolder holder, int position) {
            super.onBindViewHolder(holder,position);
            // Super binds first. A null item leaves the cell exactly as the base bind set it.
            Itinerario itinerario=(Itinerario) getItem(position);
            ItinerariHolder itinerariHolder= (ItinerariHolder) holder;
            if (itinerario!=null){
                // Title and body are parsed with Html.fromHtml, so their markup shows as styled
                // text rather than raw tags.
                itinerariHolder.tv_titolo.setText(Html.fromHtml(itinerario.getTitlePartTitle()));
                itinerariHolder.tv_descrizione.setText(Html.fromHtml(itinerario.getBodyPartText()));
                MediaLoader.with(itinerariHolder.iv,itinerario.getFirstPhoto());
            }
        }
    }

    public static class ItinerariHolder extends ImageTextCellHolder {
        TextView tv_titolo;
        TextView tv_descrizione;
        ImageView iv;

        public ItinerariHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so each bind reuses them instead of searching the
            // cell layout again.
            tv_titolo = (TextView)itemView.findViewById(R.id.tv_titolo);
            tv_descrizione = (TextView)itemView.findViewById(R.id.tv_descrizione);
            iv = (ImageView)itemView.findViewById(R.id.iv_itinerario);
        }
    }
}

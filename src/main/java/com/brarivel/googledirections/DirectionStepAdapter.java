package com.brarivel.googledirections;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarivel.commons.R;

import java.util.LinkedList;
import java.util.List;

public class DirectionStepAdapter extends RecyclerView.Adapter<DirectionStepAdapter.StepViewHolder> {

    /**
     * Id of the TextView in each row that shows a step's text.
     */
    private final int webViewFieldIdentifier;
    private List<Step> steps;
    private Context context;
    private final int layoutResource;

    public DirectionStepAdapter(Context c, int layout, int webViewField) {
        steps = new LinkedList<Step>();
        context = c;
        layoutResource = layout;
        webViewFieldIdentifier = webViewField;
    }

    public DirectionStepAdapter(Context c) {
        // Defaults to the library's own row layout and text view id.
        this(c, R.layout.direction_list_layout, R.id.direction_text_view);
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(context).inflate(layoutResource, viewGroup, false);
        StepViewHolder vh = new StepViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(StepViewHolder legViewHolder, int i) {
        Step s = steps.get(i);
        // Step instructions arrive as HTML, so they are rendered as styled text rather than shown
        // raw.
        legViewHolder.webView.setText(Html.fromHtml(s.getInstructions()));
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    /**
     * Inner rather than static so it can read the adapter's webViewFieldIdentifier.
     */
    protected class StepViewHolder extends RecyclerView.ViewHolder {

        TextView webView;

        public StepViewHolder(View itemView) {
            super(itemView);
            webView = (TextView) itemView.findViewById(webViewFieldIdentifier);
        }

    }

    /**
     * clear() and addSteps() send no change notifications, so the caller must notify the adapter
     * afterwards.
     */
    public void clear() {
        steps.clear();
    }

    public void addSteps(List<Step> legs) {
        steps.addAll(legs);
    }
}

/*
 * RecyclerView adapter that lists route steps, showing each step's HTML instructions as styled
 * text in one TextView. The layout and text view id can be passed in or default to library
 * resources. Steps live in an internal list that addSteps fills and clear empties. Neither method
 * notifies the RecyclerView, so callers must call a notify method themselves.
 */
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

    private final int textViewFieldIdentifier;
    private List<Step> steps;
    private Context context;
    private final int layoutResource;

    public DirectionStepAdapter(Context c, int layout, int textViewField) {
        steps = new LinkedList<Step>();
        context = c;
        layoutResource = layout;
        textViewFieldIdentifier = textViewField;
    }

    public DirectionStepAdapter(Context c) {
        this(c, R.layout.direction_list_layout, R.id.direction_text_view);
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(layoutResource, viewGroup, false);
        return new StepViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StepViewHolder stepViewHolder, int i) {
        Step s = steps.get(i);
        // Html.fromHtml turns the instruction markup into styled text rather than showing raw
        // tags.
        stepViewHolder.textView.setText(Html.fromHtml(s.getInstructions()));
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    /**
     * Inner rather than static so it can read the adapter's textViewFieldIdentifier.
     */
    protected class StepViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public StepViewHolder(View itemView) {
            super(itemView);
            // Resolved once per holder; if the inflated layout lacks this id, textView is null and
            // binding throws.
            textView = (TextView) itemView.findViewById(textViewFieldIdentifier);
        }

    }

    public void clear() {
        steps.clear();
    }

    public void addSteps(List<Step> newSteps) {
        // Appends after existing steps; passing a null list throws NullPointerException.
        steps.addAll(newSteps);
    }
}

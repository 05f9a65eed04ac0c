/*
 * Lists filter subcategories as image and label rows and shows the selected label in
 * grid_hover_color. The selection is the static SydetorFeaturesActivity.pendingIndex, shared with
 * FilterLutAdapter. bindItem colors each label from it, updateHoverState moves the highlight on
 * visible rows using the old value, then setSelectedIndex writes the new one. Labels are found by
 * the boxed position tag bindItem sets, under horizontal_list_items, so context must be that
 * Activity.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;

public class FilterSubcategoryListAdapter extends RecyclerView.Adapter<FilterSubcategoryListViewHolder> {
    private int[] images;
    private String[] labels;
    Context context;
    /**
     * Label last highlighted by updateHoverState, kept so it can be whitened when the previous
     * row's label cannot be looked up by tag.
     */
    TextView hoverLabel;

    public FilterSubcategoryListAdapter(int[] images, String[] labels, Context context) {
        this.images = images;
        this.labels = labels;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(FilterSubcategoryListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public FilterSubcategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FilterSubcategoryListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.each_view_filter_subcategory_list,
                        parent,
                        false);

        return new FilterSubcategoryListViewHolder(this, v);
    }

    public void bindItem(FilterSubcategoryListViewHolder h, int position) {
        h.image.setImageResource(images[position]);
        h.label.setText(labels[position]);
        h.content.setGravity(Gravity.CENTER);
        h.container.setBackgroundColor(Color.parseColor("#00000000"));

        h.hoverView.setVisibility(View.INVISIBLE);
        h.label.setVisibility(View.VISIBLE);

        // Recolors from the shared index on every bind, so a recycled label never keeps another
        // row's highlight.
        if(SydetorFeaturesActivity.pendingIndex == position) {
            h.label.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
        }
        else {
            h.label.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Integer tag matched by findViewWithTag in updateHoverState.
        h.label.setTag(position);

        h.image.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));
        // Every label gets the translucent transparentBlack40 background whatever the selection;
        // only the text color marks it.
        h.label.setBackgroundColor(context.getResources().getColor(R.color.transparentBlack40));
        h.frame.invalidate();
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel; 0dp stays 0 at any density, which is the only value
        // bindItem passes.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    @Override
    public int getItemCount() {
        // The row count comes from labels, so images needs at least as many entries.
        return labels.length;
    }

    public void setSelectedIndex(int index){
        // Changes the selection for every adapter that reads pendingIndex; call it after
        // updateHoverState, which needs the old value.
        SydetorFeaturesActivity.pendingIndex = index;
    }

    // -999 means no item has been selected yet
    public void updateHoverState(int position, View v) {
        TextView text = (TextView) v.findViewById(R.id.filter_subcategory_name);
        // First selection, so there is no previous label to whiten.
        if(SydetorFeaturesActivity.pendingIndex == -999){
            text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverLabel = text;
        } else if (SydetorFeaturesActivity.pendingIndex != -999 && SydetorFeaturesActivity.pendingIndex != position) {
            try {
                text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                // Null when the previous row is not laid out; the catch then whitens the last
                // remembered label, if it is another row's, and takes the tapped one.
                TextView previousText = (TextView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(SydetorFeaturesActivity.pendingIndex);
                previousText.setTextColor(context.getResources().getColor(R.color.white));
                hoverLabel = text;
            } catch (Exception e) {
                if (hoverLabel != null && hoverLabel != text) {
                    hoverLabel.setTextColor(context.getResources().getColor(R.color.white));
                }
                hoverLabel = text;
            }
        } else if (SydetorFeaturesActivity.pendingIndex == position) {
            text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverLabel = text;
        }
    }

    public void clearContext() {
        context = null;
    }
}

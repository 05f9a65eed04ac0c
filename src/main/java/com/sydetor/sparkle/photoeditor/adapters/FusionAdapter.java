/*
 * Shows fusion options as image rows with text labels; both arrays are indexed by position and the
 * count comes from labels. The entry whose label equals "Fusion" is drawn centered, with its label
 * hidden and its image inset 2dp. Every other row shows its label with default gravity and no
 * padding.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;

public class FusionAdapter extends RecyclerView.Adapter<FusionViewHolder> {
    Context context;
    private String[] labels;
    private int[] images;

    public FusionAdapter(String[] labels, int[] images, Context context) {
        this.labels = labels;
        this.images = images;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(FusionViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public FusionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FusionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.each_view_fusion_list,
                        parent,
                        false);

        return new FusionViewHolder(this, v);
    }

    public void bindItem(FusionViewHolder h, int position) {
        h.label.setText(labels[position]);
        h.image.setImageResource(images[position]);
        // Both branches set gravity, visibility and padding, since a recycled holder may last have
        // been bound to the other kind of row.
        if (labels[position].equals("Fusion")) {
            h.combineLayout.setGravity(Gravity.CENTER);
            h.label.setVisibility(View.GONE);
            h.image.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        } else {
            h.combineLayout.setGravity(Gravity.NO_GRAVITY);
            h.label.setVisibility(View.VISIBLE);
            h.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        }

        h.combineLayout.invalidate();
    }

    @Override
    public int getItemCount() {
        // images must have at least labels.length entries.
        return labels.length;
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;

        // Rounds to the nearest pixel, e.g. 2dp at density 1.5 gives 3.0 + 0.5 = 3.5, cast to 3.
        return (int) (dp * density + 0.5);
    }

    public void clearContext() {
        context = null;
    }
}

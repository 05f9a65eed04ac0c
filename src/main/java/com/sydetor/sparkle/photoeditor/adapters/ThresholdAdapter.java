package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.SplitFragment;

/**
 * Split effects list, with the selection in the static SplitFragment.selectedIndex. iconIds holds
 * the effects' thumbnails; back_icn is the back row and gets no border.
 */
public class ThresholdAdapter extends RecyclerView.Adapter<ThresholdViewHolder> {
    private int[] iconIds;
    Context context;
    ImageView selectedBorder;

    public ThresholdAdapter(int[] iconIds, Context context) {
        this.iconIds = iconIds;
        this.context = context;
    }

    @Override
    public ThresholdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_colorfog, parent, false);
        return new ThresholdViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(ThresholdViewHolder holder, int position) {
        // Padding and visibility are set in both branches because holders are recycled.
        if (iconIds[position] == R.drawable.back_icn) {
            holder.imageView.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
            holder.hoverView.setVisibility(View.GONE);
        } else {
            holder.imageView.setPadding(0, 0, 0, 0);
            holder.hoverView.setVisibility(View.VISIBLE);
        }
        holder.hoverView.setBackground(context.getResources().getDrawable(
                SplitFragment.selectedIndex == position ? R.drawable.colorfog_hover_border : R.drawable.color_fog_border));
        // The position tag lets highlightItem find the previous border with findViewWithTag.
        holder.hoverView.setTag(position);
        holder.imageView.setImageResource(iconIds[position]);
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }

    /**
     * Marks the tapped row and unmarks the previous one (found by its tag); call before
     * setSelectedPosition.
     */
    public void highlightItem(int position, View view) {
        ImageView border = (ImageView) view.findViewById(R.id.color_fog_hover_view);
        border.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        if (SplitFragment.selectedIndex != -999 && SplitFragment.selectedIndex != position) {
            View previous = ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(SplitFragment.selectedIndex);
            if (previous != null) {
                previous.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            } else if (selectedBorder != null) {
                selectedBorder.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            }
        }
        selectedBorder = border;
    }

    public void setSelectedPosition(int position) {
        SplitFragment.selectedIndex = position;
    }

    public void release() {
        context = null;
    }
}

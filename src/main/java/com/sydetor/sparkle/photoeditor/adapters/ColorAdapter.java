/*
 * Binds drawable ids to rows and draws the selection border from a static index held outside the
 * adapter. highlightItem repaints borders directly on tap: the new row turns hover and the
 * previous row, found by its position tag, turns back.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.SparkleFragment;

/**
 * Sparkle colour list, with the selection in the static SparkleFragment.selectedIndex. iconIds
 * holds drawable ids; back_icn is the back row and gets no border.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
    Integer[] iconIds;
    Context context;
    /**
     * The border last highlighted. It is a fallback for resetting when the previous row cannot be
     * found by its tag.
     */
    ImageView selectedBorder;

    public ColorAdapter(Integer[] iconIds, Context context) {
        this.iconIds = iconIds;
        this.context = context;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_colorfog, parent, false);
        return new ColorViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Padding and visibility are set in both branches because holders are recycled.
        if (iconIds[position] == R.drawable.back_icn) {
            // The back row gets a 6 dp inset and no border.
            holder.imageView.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
            holder.borderView.setVisibility(View.GONE);
        } else {
            holder.imageView.setPadding(0, 0, 0, 0);
            holder.borderView.setVisibility(View.VISIBLE);
        }
        holder.borderView.setBackground(context.getResources().getDrawable(
                selectedIndex() == position ? R.drawable.colorfog_hover_border : R.drawable.color_fog_border));
        // The position tag lets highlightItem find the previous border with findViewWithTag.
        holder.borderView.setTag(position);
        holder.imageView.setImageResource(iconIds[position]);
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px, rounding to the nearest pixel. For example, 6 dp at density 2.625
        // gives 15.75 + 0.5 = 16.25, truncated to 16.
        return (int) ((dp * density) + 0.5);
    }

    /**
     * Marks the tapped row and unmarks the previous one (found by its tag); call before
     * setSelectedPosition.
     */
    public void highlightItem(int position, View view) {
        ImageView border = (ImageView) view.findViewById(R.id.color_fog_hover_view);
        border.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        // -999 means nothing was selected before. Re-tapping the selected row leaves its border
        // hovered.
        if (selectedIndex() != -999 && selectedIndex() != position) {
            // The context must be an Activity whose layout holds horizontal_list_items. The tag
            // lookup returns the border view itself.
            View previous = ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(selectedIndex());
            if (previous != null) {
                previous.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            } else if (selectedBorder != null) {
                selectedBorder.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            }
        }
        // Remembered even when no reset happened, so the next tap has a fallback to reset.
        selectedBorder = border;
    }

    /** The static that keeps this list's selection; ThresholdAdapter keeps SplitFragment's. */
    int selectedIndex() {
        return SparkleFragment.selectedIndex;
    }

    public void setSelectedPosition(int position) {
        // Writes the shared static, so the highlight survives this adapter being recreated.
        SparkleFragment.selectedIndex = position;
    }

    public void release() {
        // Binding and highlighting both read the context, so this must come after the list is no
        // longer used.
        context = null;
    }
}

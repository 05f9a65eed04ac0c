/*
 * Binds thumbnails and names by index and colours the selected name from a static position.
 * selectItem recolours names directly on tap and finds the previous one by its position tag.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.OverlayFragment;

/**
 * Overlay list: thumbnail and name per row, back_icn first. The selected row's name is coloured;
 * the selection is the static OverlayFragment.selectedPosition.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayViewHolder> {
    /**
     * The row count comes from thumbnails, so names must be at least as long.
     */
    private Integer[] thumbnails;
    private String[] names;
    Context context;

    public OverlayAdapter(Integer[] thumbnails, String[] names, Context context) {
        this.thumbnails = thumbnails;
        this.names = names;
        this.context = context;
    }

    @Override
    public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_filter_subcategory_list, parent, false);
        return new OverlayViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(OverlayViewHolder holder, int position) {
        holder.thumbnail.setImageResource(thumbnails[position]);
        // The back row shows only its arrow; set in both branches because holders are recycled.
        holder.name.setVisibility(thumbnails[position] == R.drawable.back_icn ? View.GONE : View.VISIBLE);
        holder.name.setText(names[position]);
        // The selected row is checked on every bind, since recycled rows may carry the old colour.
        holder.name.setTextColor(context.getResources().getColor(
                OverlayFragment.selectedPosition == position ? R.color.grid_hover_color : R.color.white));
        // The position tag lets selectItem find the previous name with findViewWithTag.
        holder.name.setTag(position);
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    /**
     * Colours the tapped row's name and resets the previous one; call before setSelectedPosition.
     */
    public void selectItem(int position, View view) {
        ((TextView) view.findViewById(R.id.filter_subcategory_name)).setTextColor(context.getResources().getColor(R.color.grid_hover_color));
        // -999 means no earlier selection. Tapping the selected row again leaves its colour as it
        // is.
        if (OverlayFragment.selectedPosition != -999 && OverlayFragment.selectedPosition != position) {
            // The tag sits on the name TextView, so the lookup returns it directly. The instanceof
            // check also skips a null result.
            View previous = ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(OverlayFragment.selectedPosition);
            if (previous instanceof TextView) {
                ((TextView) previous).setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    public void setSelectedPosition(int position) {
        // Stored in the fragment's static, so the colour is restored on later binds.
        OverlayFragment.selectedPosition = position;
    }

    public void releaseContext() {
        // Binding and selectItem both read the context, so call this only after the list is done.
        context = null;
    }
}

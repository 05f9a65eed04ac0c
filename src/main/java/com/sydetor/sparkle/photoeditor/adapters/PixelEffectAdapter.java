/*
 * Binds pattern thumbnails and shows a hover border on the row matching a static position. The
 * position tag sits on each row's frame, so selectItem finds the previous row's frame and then the
 * border inside it.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.PixelEffectFragment;

/**
 * Pixel pattern list, back_icn first. Each row's view_frame_layout carries its position as a tag;
 * the selected row shows the hover border. The selection is the static
 * PixelEffectFragment.selectedPosition.
 */
public class PixelEffectAdapter extends RecyclerView.Adapter<PixelEffectViewHolder> {
    /**
     * One drawable id per row; its length sets the row count.
     */
    private int[] thumbnails;
    Context context;

    public PixelEffectAdapter(int[] thumbnails, Context context) {
        this.thumbnails = thumbnails;
        this.context = context;
    }

    @Override
    public PixelEffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_fill_pattern, parent, false);
        return new PixelEffectViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(PixelEffectViewHolder holder, int position) {
        holder.thumbnail.setImageResource(thumbnails[position]);
        // The back row hides its border; this is set in both branches because holders are
        // recycled.
        holder.hoverView.setVisibility(thumbnails[position] == R.drawable.back_icn ? View.GONE : View.VISIBLE);
        holder.hoverView.setBackground(context.getResources().getDrawable(
                PixelEffectFragment.selectedPosition == position ? R.drawable.colorfog_hover_border : R.drawable.color_fog_border));
        // The tag is on the frame, not the border, so callers search for hover_view inside the
        // view they find.
        holder.frame.setTag(position);
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    /**
     * Borders the tapped row and resets the previous one (found by its frame's tag); call before
     * setSelectedPosition.
     */
    public void selectItem(int position, View view) {
        view.findViewById(R.id.hover_view).setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        if (PixelEffectFragment.selectedPosition != -999 && PixelEffectFragment.selectedPosition != position) {
            // The context must be an Activity whose layout holds horizontal_list_items.
            View previous = ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(PixelEffectFragment.selectedPosition);
            // No reset happens if the previous row is not found by its tag.
            if (previous != null) {
                previous.findViewById(R.id.hover_view).setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
            }
        }
    }

    public void setSelectedPosition(int position) {
        // Kept in the fragment's static, so the border is restored on later binds.
        PixelEffectFragment.selectedPosition = position;
    }

    public void releaseContext() {
        // Binding and selectItem both read the context, so release it only after the list is done.
        context = null;
    }
}

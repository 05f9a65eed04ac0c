/*
 * Shows one row per pattern drawable id and marks the chosen row with a hover border. Selection
 * takes two calls: updateHoverState swaps borders on the visible rows using the stored index, then
 * setSelectedIndex stores the new one. bindItem reapplies the border from that index whenever a
 * row is rebound. Earlier rows are found by the integer tag bindItem puts on each hoverView,
 * searched under horizontal_list_items, so context must be the Activity holding that list.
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
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.TextureFilterFragment;

/**
 * Pattern picker whose selection lives in the static TextureFilterFragment.selectedIndex, shared by
 * every instance rather than kept in the adapter.
 */
public class FillPatternAdapter extends RecyclerView.Adapter<FillPatternViewHolder> {
    private int[] fillPatterns;
    Context context;
    /**
     * Hover image that last received the selected border from updateHoverState, remembered so the
     * old border can still be cleared when a tag lookup fails.
     */
    ImageView hoverView;

    public FillPatternAdapter(int[] fillPatterns, Context context) {
        this.fillPatterns = fillPatterns;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(FillPatternViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public FillPatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FillPatternViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.each_view_fill_pattern,
                        parent,
                        false);

        return new FillPatternViewHolder(this, v);
    }

    public void bindItem(FillPatternViewHolder h, int position) {
        h.fillImage.setImageResource(fillPatterns[position]);
        // The back icon gets 8dp padding on every side, while pattern thumbnails fill their frame.
        if(fillPatterns[position] == R.drawable.back_icn){
            h.fillImage.setPadding(dpToPx(8),dpToPx(8),dpToPx(8),dpToPx(8));
        } else {
            h.fillImage.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));
        }
        h.content.setGravity(Gravity.CENTER);
        h.container.setBackgroundColor(Color.parseColor("#00000000"));

        h.hoverView.setVisibility(View.VISIBLE);

        // Rebinding restores the border from the shared index, because a recycled row may still
        // carry another position's border.
        if(TextureFilterFragment.selectedIndex == position){
            h.hoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        }
        else{
            h.hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
        }
        // This boxed position tag is what lets updateHoverState find the row's hover view with
        // findViewWithTag.
        h.hoverView.setTag(position);

        h.frame.invalidate();
    }

    /**
     * Rounds dp times density to the nearest pixel, e.g. 8dp at density 3.0 gives 24 + 0.5 = 24.5,
     * cast to 24.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;

        return (int) (dp * density + 0.5);
    }

    @Override
    public int getItemCount() {
        return fillPatterns.length;
    }

    /**
     * Writes the static index, so the change reaches every FillPatternAdapter and any later bind;
     * call it after updateHoverState, which needs the old value.
     */
    public void setSelectedIndex(int index){
        TextureFilterFragment.selectedIndex = index;
    }

    // -999 means no item has been selected yet
    public void updateHoverState(int position, View v) {
        ImageView currentHoverView = (ImageView) v.findViewById(R.id.hover_view);
        // No earlier selection, so the code only highlights the tapped row and remembers it.
        if(TextureFilterFragment.selectedIndex == -999){
            currentHoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            hoverView = currentHoverView;
        } else if (TextureFilterFragment.selectedIndex != -999 && TextureFilterFragment.selectedIndex != position) {
            try {
                currentHoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));

                // Returns null when the previous row is not laid out; the catch then resets the
                // remembered hoverView, if it is another row's, and takes the tapped one.
                ImageView previousHoverView = (ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(TextureFilterFragment.selectedIndex);
                previousHoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                hoverView = currentHoverView;
            } catch (Exception e) {
                if (hoverView != null && hoverView != currentHoverView) {
                    hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                }
                hoverView = currentHoverView;
            }
        } else if (TextureFilterFragment.selectedIndex == position) {
            currentHoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            hoverView = currentHoverView;
        }
    }

    public void clearContext() {
        context = null;
    }
}

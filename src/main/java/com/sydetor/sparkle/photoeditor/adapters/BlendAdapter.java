/*
 * Shows the blend mode labels as a list, with any label equal to "Blend" drawn as a back icon
 * instead of a selectable circle. Binding reads the shared selected position to pick each circle's
 * drawable and tags each circle with its position. bindHover then moves the highlight on the views
 * already on screen, finding the previous circle through that tag. The caller must run bindHover
 * while the shared position still holds the old selection, and only then call setSelectedPosition;
 * in the other order the old circle stays highlighted.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.BlendFragment;

/**
 * Blend mode list whose selected entry is the static BlendFragment.selectedPosition. The selected
 * entry is marked by swapping the circle drawable between thumb_circle_progress_bar and
 * blend_circle.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendViewHolder> {
    private String labels[];
    Context context;
    /**
     * Circle most recently highlighted by bindHover, reset as the fallback when the tag lookup
     * fails.
     */
    ImageView selectedImage;

    public BlendAdapter(String labels[], Context context) {
        Log.e("_!blend", "inside constructor ");
        this.labels = labels;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BlendViewHolder holder, final int position){

        holder.nameView.setText(labels[position]);
        // Both branches set all three visibilities because a recycled holder may still show the
        // other kind of row.
        if(labels[position].equals("Blend")){
            holder.blendImage.setVisibility(View.VISIBLE);
            holder.blendImage.setImageResource(R.drawable.back_icn);
            holder.nameView.setVisibility(View.GONE);
            holder.content.setGravity(Gravity.CENTER);
            holder.circleView.setVisibility(View.GONE);
            holder.blendImage.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        }else {
            holder.circleView.setVisibility(View.VISIBLE);
            if (BlendFragment.selectedPosition == position) {
                holder.circleView.setImageResource(R.drawable.thumb_circle_progress_bar);
            } else {
                holder.circleView.setImageResource(R.drawable.blend_circle);
            }
            // bindHover's findViewWithTag compares this boxed position by equals, so it must match
            // the value later stored through setSelectedPosition.
            holder.circleView.setTag(position);
            holder.blendImage.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.layout.invalidate();
    }

    @Override
    public BlendViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.each_view_blend_list, parent, false);
        return new BlendViewHolder(this, v);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    /**
     * Adds 0.5 before truncating to round: 3 dp at density 2.625 is 7.875, plus 0.5 is 8.375,
     * giving 8 px. Needs context.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }

    public void setSelectedPosition(int position){
        BlendFragment.selectedPosition = position;
    }


    public void bindHover(int position, View view) {
        ImageView circleImage = (ImageView) view.findViewById(R.id.circle_view);
        // With the shared position at -999 only the touched circle is highlighted, and nothing is
        // cleared.
        if (BlendFragment.selectedPosition == -999) {
            circleImage.setImageResource(R.drawable.thumb_circle_progress_bar);
            selectedImage = circleImage;
        } else {
            if (BlendFragment.selectedPosition != -999 && BlendFragment.selectedPosition != position) {
                try {
                    circleImage.setImageResource(R.drawable.thumb_circle_progress_bar);
                    ((ImageView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(BlendFragment.selectedPosition)).setImageResource(R.drawable.blend_circle);
                    selectedImage = circleImage;
                } catch (Exception e) {
                    // Clears the circle remembered from the last call, unless it is the view being
                    // highlighted now.
                    if (selectedImage != null && selectedImage != circleImage) {
                        selectedImage.setImageResource(R.drawable.blend_circle);
                    }
                    selectedImage = circleImage;
                }

            } else if (BlendFragment.selectedPosition == position) {
                circleImage.setImageResource(R.drawable.thumb_circle_progress_bar);
                selectedImage = circleImage;
            }

        }
    }

    /**
     * Binding, dpToPx and bindHover all read context, so call this only once the list will no
     * longer bind or be touched.
     */
    public void releaseContext(){
        context = null;
    }
}

/*
 * Shows colour fog swatches as drawables, each with an overlaid border view that gets the hover
 * border when its swatch is selected. The item whose drawable is back_icn acts as a back entry: it
 * is padded and its border is hidden. The shared ColorPickerFragment.selectedPosition sets the
 * border on bind, and bindHover moves the highlight on live views through the position tag. Call
 * bindHover before setSelectedPosition so the previous position is still stored.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.ColorPickerFragment;

public class ColorFogAdapter extends RecyclerView.Adapter<ColorFogViewHolder> {
    private int[] colorIds;
    Context context;
    ImageView selectedImage;

    public ColorFogAdapter(int[] colorIds, Context context) {
        this.colorIds = colorIds;
        this.context = context;
    }

    @Override
    public ColorFogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.each_view_colorfog, parent, false);
        return new ColorFogViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(ColorFogViewHolder colorFogViewHolder, final int position) {
        // Compares the resource id itself, so the back entry is recognised by the drawable it
        // uses, not by its index.
        if(colorIds[position] == R.drawable.back_icn){
            colorFogViewHolder.fogImage.setPadding(dpToPx(6),dpToPx(6),dpToPx(6),dpToPx(6));
            colorFogViewHolder.hoverView.setVisibility(View.GONE);
        }else {
            // Padding and visibility are reset for ordinary items because a recycled holder may
            // have shown the back entry.
            colorFogViewHolder.fogImage.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));
            colorFogViewHolder.hoverView.setVisibility(View.VISIBLE);
        }
        // This runs for the back entry too, so its hidden border still gets a background and a
        // tag.
        if (ColorPickerFragment.selectedPosition == position) {
            colorFogViewHolder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
        } else {
            colorFogViewHolder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
        }
        colorFogViewHolder.hoverView.setTag(position);
        colorFogViewHolder.fogImage.setImageResource(colorIds[position]);
        colorFogViewHolder.container.setBackgroundColor(Color.parseColor("#00000000"));
        colorFogViewHolder.hoverView.invalidate();
        colorFogViewHolder.fogImage.invalidate();
    }
    public int getItemCount() {
        return colorIds.length;
    }

    /**
     * Adds 0.5 before truncating: 6 dp at density 1.5 is 9.0, plus 0.5 is 9.5, giving 9 px.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }

    public void bindHover(int position, View view){
        ImageView imageView = (ImageView)view.findViewById(R.id.color_fog_hover_view);
        if (ColorPickerFragment.selectedPosition == -999) {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
            selectedImage = imageView;
        } else {
            if(ColorPickerFragment.selectedPosition != -999 && ColorPickerFragment.selectedPosition != position){
                try{
                    imageView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
                    ((ImageView)((Activity)context).findViewById(R.id.horizontal_list_items).findViewWithTag(ColorPickerFragment.selectedPosition)).setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                    selectedImage = imageView;
                }catch (Exception e){
                    if (selectedImage != null && selectedImage != imageView) {
                        selectedImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                    }
                    selectedImage = imageView;
                }

            }
            else if (ColorPickerFragment.selectedPosition == position){
                imageView.setBackground(context.getResources().getDrawable(R.drawable.colorfog_hover_border));
                selectedImage = imageView;
            }

        }
    }

    public void setSelectedPosition(int position){
        ColorPickerFragment.selectedPosition = position;
    }

    /**
     * Every binding path reads context, so call this only after the list stops binding.
     */
    public void releaseContext() {
        context = null;
    }
}

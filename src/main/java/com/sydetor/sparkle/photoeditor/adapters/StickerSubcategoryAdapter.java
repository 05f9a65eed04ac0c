/*
 * Binds sticker subcategory icons, each with an overlay whose background turns into the hover
 * border for the selected item. The item whose icon is back_icn is padded and its overlay hidden.
 * Binding reads SydetorFeaturesActivity.pendingSelection to pick each border and tags the overlay
 * with its position, and bindHover uses that tag to reset the previous selection among visible
 * views. bindHover must be called while pendingSelection still holds the previous position, with
 * setSelectedPosition afterwards.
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

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Adapter for the row of sticker subcategory icons. The highlighted item is the static
 * SydetorFeaturesActivity.pendingSelection, so every instance and the activity share one selection.
 */
public class StickerSubcategoryAdapter extends RecyclerView.Adapter<StickerSubcategoryViewHolder>{

    private Integer[] iconIds;
    Context context;
    /**
     * Overlay highlighted by the last bindHover call; it is the only view reset when the tag
     * lookup throws.
     */
    ImageView selectedImage;

    public StickerSubcategoryAdapter(Integer[] iconIds, Context context) {
        this.iconIds = iconIds;
        this.context = context;
    }

    @Override
    public StickerSubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.each_sticker_subcategory_adapter, parent, false);
        return new StickerSubcategoryViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(StickerSubcategoryViewHolder subCategoryViewHolder, final int position) {
        // Matched on resource id, so any position whose icon is back_icn gets the back-entry look.
        if(iconIds[position] == R.drawable.back_icn){
            subCategoryViewHolder.firstImage.setPadding(dpToPx(4),dpToPx(4),dpToPx(4),dpToPx(4));
            subCategoryViewHolder.secondImage.setVisibility(View.GONE);
        }else {
            // Restores padding and visibility that a recycled holder may still carry from the back
            // entry.
            subCategoryViewHolder.firstImage.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));
            subCategoryViewHolder.secondImage.setVisibility(View.VISIBLE);
        }
        if (SydetorFeaturesActivity.pendingSelection == position) {
                subCategoryViewHolder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
        } else {
            subCategoryViewHolder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
        }
        // Integer tag that findViewWithTag compares by equals; boxing pendingSelection yields an
        // equal Integer.
        subCategoryViewHolder.secondImage.setTag(position);
        subCategoryViewHolder.firstImage.setImageResource(iconIds[position]);
        subCategoryViewHolder.container.setBackgroundColor(Color.parseColor("#00000000"));
        subCategoryViewHolder.secondImage.invalidate();
        subCategoryViewHolder.firstImage.invalidate();
    }
    public int getItemCount() {
        return iconIds.length;
    }

    /**
     * Example: 4 dp at density 2.625 is 10.5, plus 0.5 is 11.0, so 11 px.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }

    public void bindHover(int position, View view){
        ImageView imageView = (ImageView)view.findViewById(R.id.qoutes_sub_category_img_2);
        // At -999 the touched overlay is highlighted alone, and no previous overlay is looked up.
        if (SydetorFeaturesActivity.pendingSelection == -999) {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedImage = imageView;
        } else {
            if(SydetorFeaturesActivity.pendingSelection != -999 && SydetorFeaturesActivity.pendingSelection != position){
                try{
                    imageView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
                    ((ImageView)((Activity)context).findViewById(R.id.horizontal_list_items).findViewWithTag(SydetorFeaturesActivity.pendingSelection)).setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                    selectedImage = imageView;
                }catch (Exception e){
                    // After logging, the remembered overlay is reset instead, unless it is the
                    // view being highlighted now.
                    e.printStackTrace();
                    if (selectedImage != null && selectedImage != imageView) {
                        selectedImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
                    }
                    selectedImage = imageView;
                }

            }
            else if (SydetorFeaturesActivity.pendingSelection == position){
                imageView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
                selectedImage = imageView;
            }

        }
    }

    public void setSelectedPosition(int position){
        SydetorFeaturesActivity.pendingSelection = position;
    }

    /**
     * Binding, dpToPx and bindHover all dereference context afterwards.
     */
    public void releaseContext(){
        context = null;
    }
}

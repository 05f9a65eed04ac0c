/*
 * Holds one subcategory row: firstImage shows the icon, secondImage is the overlay whose
 * background marks the selection, and container is the row layout. Both images are cast to
 * List_ImageView_Feature, so the row layout must declare those ids with that view type or
 * construction throws ClassCastException.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.JavaClass.List_ImageView_Feature;
import com.sydetor.sparkle.photoeditor.R;

public class StickerSubcategoryViewHolder extends RecyclerView.ViewHolder{

    final StickerSubcategoryAdapter parentAdapter;
    public List_ImageView_Feature firstImage;
    public List_ImageView_Feature secondImage;
    RelativeLayout container;

    public StickerSubcategoryViewHolder(StickerSubcategoryAdapter parentAdapter,View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        firstImage = (List_ImageView_Feature) itemView.findViewById(R.id.qoutes_sub_category_img_1);
        secondImage = (List_ImageView_Feature) itemView.findViewById(R.id.qoutes_sub_category_img_2);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
    }
}

/*
 * Feeds a RecyclerView with one crop icon row per entry of icons, inflating each_view_crop into a
 * CropViewHolder. bindItem styles a row by comparing its resource id with back_icn, and converts
 * dp through the context's display density. Context must therefore stay set while rows bind;
 * clearContext drops it.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;

public class CropAdapter extends RecyclerView.Adapter<CropViewHolder> {
    /**
     * Drawable resource ids, one per row; its length is the item count, so position indexes it
     * directly.
     */
    private Integer[] icons;
    Context context;

    public CropAdapter(Integer[] icons, Context context) {
        this.icons = icons;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CropViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CropViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.each_view_crop,
                        parent,
                        false);

        return new CropViewHolder(this, v);
    }

    public void bindItem(CropViewHolder h, int position) {
        h.image.setImageResource(icons[position]);
        // Only padding differs between the branches: the back icon is inset 4dp on every side and
        // other icons get none, while gravity and the transparent background are the same.
        if (icons[position] == R.drawable.back_icn) {
            h.content.setGravity(Gravity.CENTER);
            h.image.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            h.container.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            h.content.setGravity(Gravity.CENTER);
            h.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0),dpToPx(0));
            h.container.setBackgroundColor(Color.parseColor("#00000000"));
        }

        h.image.invalidate();
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 4dp at density 2.625
        // gives 10.5 + 0.5 = 11.0, so 11px.
        return (int) (dp * density + 0.5);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public void clearContext() {
        context = null;
    }
}

/*
 * Lists rotate and flip actions as icon rows with names, sized by icons, so names needs at least
 * as many entries. The row named "flip_rotate" shows a centered icon with its name hidden and 2dp
 * padding. Other rows show their name in black with default gravity. Names are compared as
 * strings, so the entry text decides the layout.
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

public class RotateAdapter extends RecyclerView.Adapter<RotateViewHolder> {
    private Integer[] icons;
    private String[] names;
    Context context;

    public RotateAdapter(Integer[] icons, Context context, String[] names) {
        this.icons = icons;
        this.context = context;
        this.names = names;
    }

    @Override
    public void onBindViewHolder(RotateViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public RotateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public RotateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.each_view_rotate,
                        parent,
                        false);

        return new RotateViewHolder(this, v);
    }

    public void bindItem(RotateViewHolder h, int position) {
        h.image.setImageResource(icons[position]);
        h.name.setText(names[position]);
        // Every attribute is set in both branches, so a recycled holder never keeps the other
        // layout's gravity, visibility or padding.
        if (names[position].equals("flip_rotate")) {
            h.content.setGravity(Gravity.CENTER);
            h.name.setVisibility(View.GONE);
            h.image.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
            h.rotateFlipLayout.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            h.content.setGravity(Gravity.NO_GRAVITY);
            h.name.setVisibility(View.VISIBLE);
            // Reads the color through context, so rows must not be bound after clearContext.
            h.name.setTextColor(context.getResources().getColor(R.color.black));
            h.image.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            h.rotateFlipLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        h.rotateFlipLayout.invalidate();
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;

        // Rounds to the nearest pixel, e.g. 2dp at density 2.75 gives 5.5 + 0.5 = 6.0, so 6.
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

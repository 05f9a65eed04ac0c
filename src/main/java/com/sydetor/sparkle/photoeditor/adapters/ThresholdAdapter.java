/*
 * Fits ColorAdapter to the split effects: it takes plain int icon ids, builds ThresholdViewHolder
 * rows, and sends the selection getter and setter to the static SplitFragment.selectedIndex. The
 * selection therefore lives outside the adapter and is the same for every instance.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.SplitFragment;

/**
 * Split effects list: ColorAdapter's rows and borders, with the selection in the static
 * SplitFragment.selectedIndex and ThresholdViewHolder rows, the type SplitFragment casts to.
 */
public class ThresholdAdapter extends ColorAdapter {
    public ThresholdAdapter(int[] iconIds, Context context) {
        // ColorAdapter takes an Integer[], so an array of the same length is passed up and the
        // loop boxes each id into iconIds in order.
        super(new Integer[iconIds.length], context);
        for (int i = 0; i < iconIds.length; i++) {
            this.iconIds[i] = iconIds[i];
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThresholdViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_colorfog, parent, false));
    }

    @Override
    int selectedIndex() {
        return SplitFragment.selectedIndex;
    }

    @Override
    public void setSelectedPosition(int position) {
        SplitFragment.selectedIndex = position;
    }
}

/*
 * A ColorViewHolder whose constructor accepts only a ThresholdAdapter, so these rows come from the
 * split effects list.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.view.View;

/**
 * One split effect row: ColorViewHolder's thumbnail and selection border.
 */
public class ThresholdViewHolder extends ColorViewHolder {
    public ThresholdViewHolder(ThresholdAdapter parentAdapter, View itemView) {
        super(parentAdapter, itemView);
    }
}

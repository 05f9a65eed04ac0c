/*
 * Background task for the colour fog. It runs the blind filter from the activity's input
 * allocation into resultBitmap with the colour and amount fixed at construction.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v8.renderscript.Float3;

/**
 * Colour fog: tints the image with color at the opacity amount, in the tint mode given to execute
 * (1..4), off the UI thread, then shows resultBitmap.
 */
class TintTask extends EditorTask<Integer> {

    final float amount;
    final Float3 color;

    TintTask(SydetorFeaturesActivity activity, float amount, Float3 color) {
        super(activity);
        this.amount = amount;
        this.color = color;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // params[0] is the tint mode chosen when execute was called, and it is passed last, after
        // colour and amount.
        activity.applyBlind(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, color, amount,
                params[0]);
        return null;
    }
}

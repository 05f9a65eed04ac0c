/*
 * Background task that runs one style filter, chosen by its code, from the activity's input
 * allocation into resultBitmap. Each constructor fills in just one parameter, and the code passed
 * to execute must match it.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;

/**
 * Applies one style filter, chosen by the code given to execute, off the UI thread, then shows
 * resultBitmap.
 */
class StyleTask extends EditorTask<Integer> {

    /**
     * Zero when built with the strength constructor; Threshold, Hsl or Sepia would then receive 0.
     */
    final int level;
    /**
     * Zero when built with the level constructor; Emboss or Blur would then receive 0.
     */
    final float strength;

    /**
     * Threshold (13), Hsl (0) and Sepia (19) read the level; Emboss (2) and Blur (9) the strength.
     */
    StyleTask(SydetorFeaturesActivity activity, int level) {
        super(activity);
        this.level = level;
        this.strength = 0;
    }

    StyleTask(SydetorFeaturesActivity activity, float strength) {
        super(activity);
        this.level = 0;
        this.strength = strength;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        Allocation in = activity.inputAllocation;
        Allocation out = activity.outputAllocation;
        Bitmap result = activity.resultBitmap;
        // Any code outside these five runs no filter, and resultBitmap keeps its current pixels.
        switch (params[0]) {
            case 13: activity.applyThreshold(in, out, result, level); break;
            case 2: activity.applyEdgeConvolve(in, out, result, strength); break;
            case 9: activity.applyBlur(in, out, result, strength); break;
            case 0: activity.applyHslModify(in, out, result, level); break;
            case 19: activity.applySepia(in, out, result, level); break;
            default: break;
        }
        return null;
    }
}

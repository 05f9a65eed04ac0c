/*
 * Background task for the split effect. The constructor captures the activity's current
 * allocations and half bitmap. doInBackground runs the chosen filter into that half, reloads the
 * full image from imageUri, draws the half over it, and publishes the combined bitmap as
 * resultBitmap unless the task was cancelled.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v8.renderscript.Allocation;
import android.util.Log;

import java.io.IOException;

/**
 * Split effect: applies the effect chosen by the code given to execute to the half image in
 * inputAllocation, then draws that half at offsetX into the whole image, which becomes
 * resultBitmap, so Apply saves the whole picture. Codes: 1 Threshold, 2 Block_print, 3 Invert, 4
 * Mosaic, 5 Wavy, 6 Emboss, 7 Histogram, 8 Oil_paint, 9 LUT (splitAmount is the strip's drawable),
 * 10 GLOW (splitAmount is the blend code).
 */
class SplitEffectTask extends EditorTask<Integer> {

    /**
     * Horizontal pixel position at which the filtered half is drawn; its top edge is always at 0.
     */
    final int offsetX;
    /**
     * Only codes 9 and 10 read this value.
     */
    final int splitAmount;
    // Taken at construction: a task still running from an earlier split must not hand its whole
    // image to this one as the half to fill.
    final Allocation in;
    /**
     * Captured together with the input allocation, so every filter writes to the buffers that
     * belonged to this task's split.
     */
    final Allocation out;
    /**
     * The filtered half. Later it is drawn, unscaled, into the full image.
     */
    final Bitmap half;

    SplitEffectTask(SydetorFeaturesActivity activity, int offsetX, int splitAmount) {
        super(activity);
        this.offsetX = offsetX;
        this.splitAmount = splitAmount;
        this.in = activity.inputAllocation;
        this.out = activity.outputAllocation;
        this.half = activity.resultBitmap;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // Any code outside 1..10 runs no filter, but the unfiltered half is still drawn into the
        // full image.
        switch (params[0]) {
            // Threshold and Emboss use the start values of their style sliders.
            case 1: activity.applyThreshold(in, out, half, 145); break;
            case 2: activity.applyEdgeBlend(in, out, half, activity.tempAllocation); break;
            case 3: activity.applyInvert(in, out, half); break;
            case 4: activity.applyMosaic(in, out, half); break;
            case 5: activity.applyWavy(in, out, half); break;
            case 6: activity.applyEdgeConvolve(in, out, half, activity.toScale(8)); break;
            case 7: activity.applyHistogramEqual(in, out, half, activity.histogramAllocation); break;
            case 8: activity.applyOilPaint(in, out, half); break;
            case 9: activity.applyLut3D(in, out, half, splitAmount); break;
            // The glow radius is the glow slider's start value for that blend code.
            case 10: activity.applyGlowBlend(in, out, half, activity.toRadius(splitAmount == 3 ? 30 : 20), splitAmount); break;
            default: break;
        }

        Bitmap whole;
        try {
            // The image is reloaded because resultBitmap holds only the half. The copy is mutable
            // ARGB_8888, which a Canvas needs to draw into it.
            whole = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri)
                    .copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            Log.e("_!split", " = " + e);
            // If the image cannot be read, resultBitmap keeps the filtered half instead of the
            // combined image.
            return null;
        }
        // The half is drawn at its own pixel size. Part of it falls outside the full image if
        // offsetX plus its width exceeds the full image's width.
        new Canvas(whole).drawBitmap(half, offsetX, 0, null);
        // A cancelled task skips this assignment, so it cannot replace a result that a newer task
        // has published.
        if (!isCancelled()) {
            activity.resultBitmap = whole;
        }
        return null;
    }
}

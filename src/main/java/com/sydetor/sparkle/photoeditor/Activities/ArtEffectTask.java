/*
 * Maps an integer effect code to one of the activity's RenderScript effect methods and runs it in
 * the background, while EditorTask shows the loader before and puts resultBitmap on screen after.
 * Every branch is given the same inputAllocation, outputAllocation and resultBitmap, so these must
 * be set up before execute. Codes with no case, such as 2, 9 and 13, fall to default and do
 * nothing, yet the loader still shows and the old resultBitmap is shown again.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;

/**
 * Applies one art effect, chosen by the code given to execute, from inputAllocation into
 * resultBitmap off the UI thread, then shows resultBitmap. Histogram (1) needs
 * histogramAllocation and Block_print (12) needs tempAllocation, both made by the caller.
 */
class ArtEffectTask extends EditorTask<Integer> {

    ArtEffectTask(SydetorFeaturesActivity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // The three references are read once at the start, so if the activity reassigns these
        // fields while the task runs, this effect still uses the old objects.
        Allocation in = activity.inputAllocation;
        Allocation out = activity.outputAllocation;
        Bitmap result = activity.resultBitmap;
        // Only params[0] is read, so execute needs at least one code.
        switch (params[0]) {
            case 1: activity.applyHistogramEqual(in, out, result, activity.histogramAllocation); break;
            case 3: activity.applyIllusion(in, out, result); break;
            case 4: activity.applyReflectionTop(in, out, result); break;
            case 5: activity.applyReflectionBottom(in, out, result); break;
            case 6: activity.apply3dGrid(in, out, result); break;
            case 7: activity.applyWavy(in, out, result); break;
            case 8: activity.applyRipple(in, out, result); break;
            case 10: activity.applyMosaic(in, out, result); break;
            case 11: activity.applyConvolveEdge(in, out, result); break;
            // The edges go to tempAllocation and their blend with the input to out.
            case 12: activity.applyEdgeBlend(in, out, result, activity.tempAllocation); break;
            case 14: activity.applyCleanGlass(in, out, result); break;
            case 15: activity.applyOilPaint(in, out, result); break;
            case 16: activity.applySoftConvolve(in, out, result); break;
            case 17: activity.applyFeather(in, out, result); break;
            case 18: activity.applyColorQuantize(in, out, result); break;
            default: break;
        }
        return null;
    }
}

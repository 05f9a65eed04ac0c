/*
 * Runs applyFillPattern with the activity's shared input, output and texture allocations and
 * resultBitmap, and uses only the first value given to execute.
 */
package com.sydetor.sparkle.photoeditor.Activities;

/**
 * Blends the texture in lutAllocation over the image at the opacity given to execute (0.01..0.9)
 * off the UI thread, then shows resultBitmap.
 */
class OpacityTask extends EditorTask<Float> {

    OpacityTask(SydetorFeaturesActivity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Float... params) {
        // An execute call with no value fails here with an index error.
        activity.applyFillPattern(activity.inputAllocation, activity.outputAllocation, activity.lutAllocation,
                activity.resultBitmap, params[0]);
        return null;
    }
}

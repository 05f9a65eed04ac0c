/*
 * Builds a fresh ImageBlenderScript on each run, wires the three allocations in before
 * invokeFilter, then copies tempAllocation into resultBitmap for EditorTask to show.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Glow slider release: blends the blur left in outputAllocation (by BlurPreviewTask or GlowTask) with the
 * image into tempAllocation by the blend code given to execute, as applyGlowBlend does, off the
 * UI thread, then shows resultBitmap.
 */
class GlowBlendTask extends EditorTask<Integer> {

    GlowBlendTask(SydetorFeaturesActivity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Integer... params) {
        int blendCode = params[0];
        // Code 6 is colour burn, a kernel of its own; every other code is a mode of the blender.
        ImageBlenderScript blender = new ImageBlenderScript(activity.renderScript, activity.getResources(),
                blendCode == 6 ? R.raw.colorburn : R.raw.imageblender);
        // outputAllocation is taken as the blur and inputAllocation as the image, so execute must
        // follow a blur pass whose output has not since been overwritten.
        blender.setInput(activity.outputAllocation);
        blender.setBlendInput(activity.inputAllocation);
        blender.setOutput(activity.tempAllocation);
        blender.setBlendMode(blendCode);
        blender.setScript(blender);
        blender.invokeFilter();
        // The copy back happens here, off the UI thread; onPostExecute only swaps the view's
        // bitmap.
        activity.tempAllocation.copyTo(activity.resultBitmap);
        return null;
    }
}

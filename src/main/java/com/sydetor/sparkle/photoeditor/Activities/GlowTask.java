/*
 * Holds the blend mode fixed at construction and takes only the radius at execute, passing both to
 * applyGlowBlend on the activity's shared allocations.
 */
package com.sydetor.sparkle.photoeditor.Activities;

/**
 * Glow: blurs the image by the radius given to execute and blends the blur with the image by
 * blendCode (6 colour burn, other codes the blender's mode), off the UI thread, then shows
 * resultBitmap. tempAllocation must exist.
 */
class GlowTask extends EditorTask<Float> {

    final int blendCode;

    GlowTask(SydetorFeaturesActivity activity, int blendCode) {
        super(activity);
        this.blendCode = blendCode;
    }

    @Override
    protected Void doInBackground(Float... params) {
        // Only params[0] is read, as the radius.
        activity.applyGlowBlend(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, params[0],
                blendCode);
        return null;
    }
}

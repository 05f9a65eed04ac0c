/*
 * A one-step EditorTask whose only work is applyBlur with the float radius; the loader and the
 * display of resultBitmap come from EditorTask.
 */
package com.sydetor.sparkle.photoeditor.Activities;

/**
 * Glow slider preview: blurs the image by the radius given to execute into outputAllocation and
 * resultBitmap, off the UI thread, then shows resultBitmap. GlowBlendTask blends that blur on
 * release.
 */
class BlurPreviewTask extends EditorTask<Float> {

    BlurPreviewTask(SydetorFeaturesActivity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Float... params) {
        // Only params[0] is read, so execute needs the radius as its first argument.
        activity.applyBlur(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, params[0]);
        return null;
    }
}

package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;

/**
 * Glow: blurs the image by the radius given to execute and blends the blur with the image by
 * blendCode (6 colour burn, other codes the blender's mode), off the UI thread, then shows
 * resultBitmap. tempAllocation must exist.
 */
class GlowTask extends AsyncTask<Float, Void, Void> {

    final SydetorFeaturesActivity activity;
    final int blendCode;

    GlowTask(SydetorFeaturesActivity activity, int blendCode) {
        this.activity = activity;
        this.blendCode = blendCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loader.smoothToShow();
    }

    @Override
    protected Void doInBackground(Float... params) {
        activity.applyGlowBlend(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, params[0],
                blendCode);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.imageView.setImageBitmap(activity.resultBitmap);
        activity.imageView.invalidate();
        activity.loader.smoothToHide();
    }
}

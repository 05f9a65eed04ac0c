package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;

/**
 * Glow slider preview: blurs the image by the radius given to execute into outputAllocation and
 * resultBitmap, off the UI thread, then shows resultBitmap. ShapeTask blends that blur on
 * release.
 */
class CropTask extends AsyncTask<Float, Void, Void> {

    final SydetorFeaturesActivity activity;

    CropTask(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loader.smoothToShow();
    }

    @Override
    protected Void doInBackground(Float... params) {
        activity.applyBlur(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, params[0]);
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

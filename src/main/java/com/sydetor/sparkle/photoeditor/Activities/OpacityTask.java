package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;

/**
 * Blends the texture in lutAllocation over the image at the opacity given to execute (0.01..0.9)
 * off the UI thread, then shows resultBitmap.
 */
class OpacityTask extends AsyncTask<Float, Void, Void> {

    final SydetorFeaturesActivity activity;

    OpacityTask(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loader.smoothToShow();
    }

    @Override
    protected Void doInBackground(Float... params) {
        activity.applyFillPattern(activity.inputAllocation, activity.outputAllocation, activity.lutAllocation,
                activity.resultBitmap, params[0]);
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

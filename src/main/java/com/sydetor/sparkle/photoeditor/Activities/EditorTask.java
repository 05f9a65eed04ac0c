/*
 * Gives the effect tasks one shared shape: subclasses only write doInBackground, and the loader
 * and display steps come from here, both on the UI thread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;

/**
 * Base of the editor's effect tasks: the loader shows while the effect runs off the UI thread, then
 * resultBitmap is shown and the loader hidden. Each task does its effect in doInBackground.
 */
abstract class EditorTask<Params> extends AsyncTask<Params, Void, Void> {

    final SydetorFeaturesActivity activity;

    EditorTask(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loader.smoothToShow();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // resultBitmap is shown even if doInBackground did nothing, so an effect must write into
        // that same bitmap for its result to appear.
        activity.imageView.setImageBitmap(activity.resultBitmap);
        activity.imageView.invalidate();
        activity.loader.smoothToHide();
    }
}

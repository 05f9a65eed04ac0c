/*
 * Drives the dashboard's blur in an AsyncTask: doInBackground calls processImage, which marks the
 * task applied and runs blurAndCopy on the dashboard's allocations into blurredBitmap. Both
 * onPostExecute and onCancelled end in showResult, the latter only when applied is set, and
 * showResult swaps originalImageView out for blurImageView. processImage always returns 1, so
 * results made here never take the -1 path.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;
import android.view.View;

/**
 * Runs the blur off the UI thread, then shows the result in the activity's blur view. The Float
 * arguments are never read.
 */
class BackgroundBlurTask extends AsyncTask<Float, Integer, Integer> {
    /**
     * Written on the background thread and read in onCancelled on the UI thread; it records
     * whether blurAndCopy was started.
     */
    Boolean applied = Boolean.FALSE;
    final SydetorDashboardActivity activity;

    BackgroundBlurTask(SydetorDashboardActivity sydetorDashboardActivity) {
        this.activity = sydetorDashboardActivity;
    }

    @Override
    protected Integer doInBackground(Float... values) {
        return processImage(values);
    }

    @Override
    protected void onCancelled(Integer result) {
        handleCancel(result);
    }

    @Override
    protected void onPostExecute(Integer result) {
        finishProcessing(result);
    }

    /**
     * Sets applied before blurring, so a cancel after this point still shows whatever is in
     * blurredBitmap. Always returns 1.
     */
    protected Integer processImage(Float... values) {
        if (!isCancelled()) {
            this.applied = Boolean.TRUE;
            // Writes into blurredBitmap directly; the views are only touched later, on the UI
            // thread, in showResult.
            this.activity.blurAndCopy(this.activity.inputAllocation, this.activity.outputAllocation, this.activity.blurredBitmap);
        }
        return 1;
    }

    /**
     * A result of -1 leaves the original view showing. Any other value hides it and shows the
     * blurred bitmap.
     */
    void showResult(Integer result) {
        if (result != -1) {
            this.activity.originalImageView.setVisibility(View.INVISIBLE);
            this.activity.blurImageView.setVisibility(View.VISIBLE);
            this.activity.blurImageView.setImageBitmap(this.activity.blurredBitmap);
            this.activity.blurImageView.invalidate();
        }
    }

    protected void finishProcessing(Integer result) {
        showResult(result);
    }

    /**
     * If the task was cancelled before the blur started, there is nothing to show.
     */
    protected void handleCancel(Integer result) {
        if (this.applied.booleanValue()) {
            showResult(result);
        }
    }
}

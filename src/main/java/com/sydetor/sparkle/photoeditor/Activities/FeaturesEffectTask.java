/*
 * Background task that runs one parameterless effect on the features activity's shared allocations
 * and result bitmap, chosen by the int passed to execute. It then shows the result and hides the
 * loader on the UI thread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;

class FeaturesEffectTask
extends AsyncTask<Integer, Void, Void>
{
    private final SydetorFeaturesActivity activity;
	
	FeaturesEffectTask(SydetorFeaturesActivity activity){
		this.activity = activity;
		
	}
	
	protected void onPreExecute(){
		super.onPreExecute();
		activity.loader.smoothToShow();
	}
	
	protected Void runEffect(Integer... params){
		if (params[0] == 1) {
			activity.applyBlurMask(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap);
		}
		// Code 1 is tested on its own, so this chain is still checked afterwards and matches none
		// of 9, 16 or 18. A code outside all four just redisplays the bitmap.
		if (params[0] == 9) {
			activity.applySharpen(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap);
		} else if (params[0] == 16) {
			activity.applyInvert(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap);
		} else if (params[0] == 18) {
			activity.applyRaiseFrame(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap);
		}
		return (null);
	}
	
	protected void showResult(Void result){
		super.onPostExecute(result);
		activity.imageView.setImageBitmap(activity.resultBitmap);
		activity.imageView.invalidate();
		activity.loader.smoothToHide();
	}


	@Override
	protected Void doInBackground(Integer... params) {
		return runEffect(params);
	}


    protected void onPostExecute(Void result){
        showResult(result);
    }
}

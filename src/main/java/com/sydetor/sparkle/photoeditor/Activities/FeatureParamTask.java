/*
 * Background task that runs one parameterised image effect on the features activity's shared
 * allocations and result bitmap, then shows that bitmap. The int passed to execute picks the
 * effect, and the loader is shown before the work and hidden after it on the UI thread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.os.AsyncTask;

class FeatureParamTask
extends AsyncTask<Integer, Void, Void>{

    private final SydetorFeaturesActivity activity;
	private int level;
	private float strength;
	
	FeatureParamTask(SydetorFeaturesActivity activity, int level){
		this.activity = activity;
		this.level = level;
	}
	
	/**
	 * An int argument binds to the int constructor instead, so pass a float such as 0.5f for
	 * strength effects.
	 */
	FeatureParamTask(SydetorFeaturesActivity activity, float strength){
		this.activity = activity;
		this.strength = strength;
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		activity.loader.smoothToShow();
	}
	
	protected Void runEffect(Integer... params){
		// Code 2 uses level and codes 3, 7 and 8 use strength; the field the chosen constructor
		// skipped stays 0. Any other code runs nothing, but the bitmap is still redisplayed.
		if (params[0] == 2) {
			activity.applyBrightness(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, level);
		} else if (params[0] == 3) {
			activity.applyBrightContrast(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, strength);
		} else if (params[0] == 7) {
			activity.applyHueRotate(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, strength);
		} else if (params[0] == 8) {
			activity.applySaturation(activity.inputAllocation, activity.outputAllocation, activity.resultBitmap, strength);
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
	protected Void doInBackground(Integer[] params) {
		return runEffect(params);
	}


    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

}

/*
 * Starts loading the More Apps list. A progress dialog is shown on the UI thread, then a Volley
 * POST to the activity's list URL is queued with listeners that fill the list or report failure.
 * Volley runs the request on its own threads, so loadApps returns once the request is queued, and
 * onPostExecute dismisses the dialog without waiting for the reply.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

class MoreAppsLoadTask
extends AsyncTask<Void, Void, Void>{
	
    final SydetorMoreAppsActivity activity;
	
	MoreAppsLoadTask(SydetorMoreAppsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return loadApps(params);
	}
	
	protected void onPreExecute(){
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(this.activity);
		this.activity.progressDialog.setTitle("Get More Apps");
		this.activity.progressDialog.setMessage("Loading...");
		this.activity.progressDialog.setIndeterminate(false);
		this.activity.progressDialog.show();
	}
	
	protected Void loadApps(Void... params){
		activity.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
		JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.POST, activity.appListUrl, new MoreAppsResponseListener(this), new MoreAppsErrorListener(this));
		activity.requestQueue.add(jsonObjectRequest);
		return null;
	}
	
	protected void dismissDialog(Void result){
		this.activity.progressDialog.dismiss();
	}


    protected void onPostExecute(Void result){
        dismissDialog(result);
    }

}

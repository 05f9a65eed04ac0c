package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failure leaves the list without an adapter; a message tells the user so.
 */
class MoreAppsErrorListener
implements Response.ErrorListener
{
	
	final MoreAppsLoadTask loadTask;
	
	MoreAppsErrorListener(MoreAppsLoadTask loadTask)
	{
		this.loadTask = loadTask;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Toast.makeText(this.loadTask.activity, "Could not load the app list", Toast.LENGTH_SHORT).show();
	}

}

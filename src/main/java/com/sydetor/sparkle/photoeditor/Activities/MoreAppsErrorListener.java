package com.sydetor.sparkle.photoeditor.Activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failure leaves the list without an adapter and shows no message.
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
		// Request errors are ignored.
	}

}

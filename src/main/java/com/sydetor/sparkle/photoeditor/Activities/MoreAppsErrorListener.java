package com.sydetor.sparkle.photoeditor.Activities;

import com.a.b.ad;
import com.a.b.x;

/**
 * A failure leaves the list without an adapter and shows no message.
 */
class MoreAppsErrorListener
implements x
{
	
	final MoreAppsLoadTask loadTask;
	
	MoreAppsErrorListener(MoreAppsLoadTask loadTask)
	{
		this.loadTask = loadTask;
	}
	
	@Override
	public void a(ad error)
	{
		// Request errors are ignored.
	}

}

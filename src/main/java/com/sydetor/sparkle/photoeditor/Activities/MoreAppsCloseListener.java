/*
 * Click handler that finishes the More Apps activity it was built with, closing that screen.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class MoreAppsCloseListener
implements View.OnClickListener {
	

    private final SydetorMoreAppsActivity activity;
	
	MoreAppsCloseListener(SydetorMoreAppsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}

}

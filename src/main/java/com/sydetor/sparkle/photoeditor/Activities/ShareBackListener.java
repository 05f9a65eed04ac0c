/*
 * Share screen back button: delegates to the activity's onBackPressed, so it acts like the system
 * Back key.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class ShareBackListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareBackListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}

/*
 * Closes the share screen's exit popup and returns to the dashboard. CLEAR_TOP finishes any
 * activities above an existing dashboard in the task, and the transition set right after
 * startActivity applies to this launch.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.R;

class ShareDashboardListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareDashboardListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.exitPopup.dismiss();
		Intent intent = new Intent(this.activity, SydetorDashboardActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}

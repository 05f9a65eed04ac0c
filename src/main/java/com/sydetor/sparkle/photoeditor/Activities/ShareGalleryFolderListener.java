/*
 * Closes the exit popup and opens the custom gallery's folder screen as a new task, passing
 * from_blend as false and request code 0, with the same slide-out transition the dashboard button
 * uses.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;
import com.sydetor.sparkle.photoeditor.R;

class ShareGalleryFolderListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareGalleryFolderListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.exitPopup.dismiss();
		Intent intent = new Intent(activity, FolderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("from_blend", false);
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}

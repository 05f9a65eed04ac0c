/*
 * Shares the saved picture to one specific app, storing the install check in the activity's
 * appInstalled. If the check passes, an image ACTION_SEND intent carrying pictureUri as its stream
 * goes straight to that package with no chooser; otherwise a long toast reports the app missing.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareInstagramListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareInstagramListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.appInstalled = activity.isInstagramInstalled();
		if (activity.appInstalled)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
			intent.setPackage("com.instagram.android");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Instagram is not Installed !", Toast.LENGTH_LONG).show();
		
	}
}

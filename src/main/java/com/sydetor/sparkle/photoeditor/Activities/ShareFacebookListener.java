/*
 * Shares the saved picture to one specific app, storing the install check in the activity's
 * appInstalled. If the check passes, an image ACTION_SEND intent carrying pictureUri as its stream
 * goes straight to that package with no chooser; otherwise a long toast reports the app missing.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareFacebookListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareFacebookListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	

	@Override
	public void onClick(View view) {
		activity.appInstalled = activity.isFacebookInstalled();
		if (activity.appInstalled)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
			intent.setPackage("com.facebook.katana");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Facebook is not Installed !", Toast.LENGTH_LONG).show();
	}
}

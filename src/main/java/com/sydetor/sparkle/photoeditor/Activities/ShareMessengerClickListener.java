package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareMessengerClickListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareMessengerClickListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View view) {
		// appInstalled stores the install check. The image is sent only when it is true; otherwise a
		// long toast is shown.
		activity.appInstalled = activity.isMessengerInstalled();
		if (activity.appInstalled)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
			intent.setPackage("com.facebook.orca");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Messenger is not Installed !", Toast.LENGTH_LONG).show();
		
	}
}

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
		// exiting stores the install check. The image is sent only when it is true; otherwise a
		// long toast is shown.
		activity.exiting = activity.isMessengerInstalled();
		if ((activity.exiting) == true)
		{
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("image/*");
			intent.putExtra("android.intent.extra.STREAM", activity.pictureUri);
			intent.setPackage("com.facebook.orca");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Messenger is not Installed !", Toast.LENGTH_LONG).show();
		
	}
}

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
		// The install check decides everything: on false only a toast is shown and nothing is
		// sent.
		activity.exiting = activity.isInstagramInstalled();
		if ((activity.exiting) == true)
		{
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("image/*");
			intent.putExtra("android.intent.extra.STREAM", activity.pictureUri);
			intent.setPackage("com.instagram.android");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Instagram is not Installed !", Toast.LENGTH_LONG).show();
		
	}
}

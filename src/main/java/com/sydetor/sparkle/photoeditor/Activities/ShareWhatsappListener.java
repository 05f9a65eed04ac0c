package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareWhatsappListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareWhatsappListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}


	@Override
	public void onClick(View view) {
		// Stores the install check in exiting. setPackage sends the intent straight to that app,
		// so no chooser appears.
		activity.exiting = activity.isWhatsAppInstalled();
		if ((activity.exiting) == true)
		{
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("image/*");
			intent.putExtra("android.intent.extra.STREAM", activity.pictureUri);
			intent.setPackage("com.whatsapp");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Whatsapp is not Installed !", Toast.LENGTH_LONG).show();
		
	}
}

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
		// Stores the install check in appInstalled. setPackage sends the intent straight to that app,
		// so no chooser appears.
		activity.appInstalled = activity.isWhatsAppInstalled();
		if (activity.appInstalled)
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, activity.pictureUri);
			intent.setPackage("com.whatsapp");
			activity.startActivity(intent);
			return;
		}
		Toast.makeText(activity, "Whatsapp is not Installed !", Toast.LENGTH_LONG).show();
		
	}
}

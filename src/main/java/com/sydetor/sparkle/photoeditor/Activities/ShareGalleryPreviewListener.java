/*
 * Opens the gallery preview with request code 0, starting at position 0 of the All Photos folder
 * with custom_gallery set to 0; unlike the folder button, it does not dismiss the exit popup.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.CustomGallery.Gallery_preview;

class ShareGalleryPreviewListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareGalleryPreviewListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, Gallery_preview.class);
		intent.putExtra("position", 0);
		intent.putExtra("custom_gallery", 0);
		intent.putExtra("folder_name", "All Photos");
		activity.startActivityForResult(intent, 0);
	}
}

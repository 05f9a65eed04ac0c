/*
 * Sets the device wallpaper to the saved picture: the image is loaded from pictureUri through the
 * content resolver, then handed to WallpaperManager. The success toast follows setBitmap inside
 * the try, so it shows only when setBitmap returns normally.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class ShareWallpaperListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareWallpaperListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	@Override
	public void onClick(View v) {
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(),
					this.activity.pictureUri);
		} catch (IOException e) {
			e.printStackTrace();
		}

		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(activity);
		try {
			myWallpaperManager.setBitmap(bitmap);
			Toast.makeText(this.activity, "Wallpaper successfully changed",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
		}
	}

}

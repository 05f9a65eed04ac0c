/*
 * Downloads one bitmap from a URL on a background thread, then on the UI thread puts it into the
 * row's image view with a fade-in. The adapter supplies the context used to load the animation.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

import java.io.InputStream;
import java.net.URL;

class ImageDownloadTask
extends AsyncTask<String, Void, Bitmap> {
	

	Animation fadeAnimation;
	
	ImageView imageView;
	final MoreAppsAdapter adapter;
	
	public ImageDownloadTask(MoreAppsAdapter adapter, ImageView imageView)
	{
		this.adapter = adapter;
		this.imageView = imageView;
		fadeAnimation = AnimationUtils.loadAnimation(this.adapter.context, R.anim.fadein);
	}
	
	protected Bitmap downloadBitmap(String... params)
	{
		String imgUrl = params[0];
		Bitmap icon = null;
		try
		{
			InputStream imgStream = new URL(imgUrl).openStream();
			icon = BitmapFactory.decodeStream(imgStream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any failure, from a bad URL to undecodable data, is caught and leaves icon null.
		// showBitmap then sets that null bitmap, clearing the view, and still runs the fade.
		return icon;
	}

	protected void showBitmap(Bitmap result){
		this.imageView.setImageBitmap(result);
		this.imageView.startAnimation(fadeAnimation);
	}

	@Override
	protected Bitmap doInBackground(String[] params) {
		return downloadBitmap(params);
	}


    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }
}

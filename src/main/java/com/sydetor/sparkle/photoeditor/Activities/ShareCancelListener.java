/*
 * Cancel button of the share screen's exit popup: it loads a new ad into the popup's ad view and
 * closes the popup, so the user stays on the share screen.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

class ShareCancelListener
implements View.OnClickListener
{

	private final SydetorShareActivity activity;
	
	ShareCancelListener(SydetorShareActivity shareActivity){
		this.activity = shareActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Each click requests a fresh ad for the popup's ad view, then closes the popup.
		this.activity.popupAdView.loadAd(new AdRequest.Builder().build());
		activity.exitPopup.dismiss();
	}

}

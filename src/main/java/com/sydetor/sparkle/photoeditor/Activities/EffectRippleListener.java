/*
 * Starts applying an effect when its ripple finishes. It marks the image as edited and closes any
 * open slider popup. It then shows the processing overlay through a short-lived thread and
 * schedules the activity's firstRunnable.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.andexert.library.RippleView;

class EffectRippleListener implements RippleView.OnRippleCompleteListener {
    final SydetorFeaturesActivity activity;

    EffectRippleListener(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // CropCompleteRunnable reads this tag to decide whether the reset and save buttons are
        // shown.
        this.activity.imageView.setTag("effect");
        // A popup may not exist yet, hence the null check before each dismiss.
        if (this.activity.seekThreePopup != null && this.activity.seekThreePopup.isShowing()) {
            this.activity.seekThreePopup.dismiss();
        }
        if (this.activity.seekTwoPopup != null && this.activity.seekTwoPopup.isShowing()) {
            this.activity.seekTwoPopup.dismiss();
        }
        if (this.activity.seekThreeMidPopup != null && this.activity.seekThreeMidPopup.isShowing()) {
            this.activity.seekThreeMidPopup.dismiss();
        }
        if (this.activity.seekFourPopup != null && this.activity.seekFourPopup.isShowing()) {
            this.activity.seekFourPopup.dismiss();
        }
        if (this.activity.seekOnePopup != null && this.activity.seekOnePopup.isShowing()) {
            this.activity.seekOnePopup.dismiss();
        }
        this.activity.rotateColorIcon.setVisibility(View.INVISIBLE);
        if (this.activity.overlayView.getVisibility() == View.VISIBLE) {
            this.activity.overlayView.setVisibility(View.VISIBLE);
            this.activity.imageView.setEnabled(true);
        }
        // The thread only hops back to the UI thread to show the loader.
        new Thread(new ProcessingThreadRunnable(this)).start();
        // firstRunnable runs 35 ms later on firstHandler.
        this.activity.firstHandler.postDelayed(this.activity.firstRunnable, 35);
    }
}

/*
 * Finishes a crop on the UI side. It takes the cropped bitmap, swaps the crop view for the image
 * view, saves the result and opens a PixelEffectFragment in the feature container. The activity's
 * cropping flag guards the work, so it runs once per crop. The fragment it pushes onto
 * fragmentStack is the entry that the reset path pops when it returns to cropping.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.PixelEffectFragment;

class CropCompleteRunnable implements Runnable {
    final SydetorFeaturesActivity activity;

    CropCompleteRunnable(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void run() {
        // Clearing cropping at the end turns any repeat run into a no-op until cropping is set
        // again.
        if (this.activity.cropping) {
            this.activity.resultBitmap = this.activity.cropView.getCroppedImage();
            this.activity.imageView.setImageBitmap(this.activity.resultBitmap);
            this.activity.cropView.setVisibility(View.INVISIBLE);
            this.activity.imageView.setVisibility(View.VISIBLE);
            this.activity.backButton.setVisibility(View.VISIBLE);
            this.activity.saveBitmapToFile("Photo Sparkle Editor", "pixel_temp", this.activity.resultBitmap, 4);
            // The image view's tag must be set here; reset and save appear only when the last
            // action tagged the image as "effect".
            if (this.activity.imageView.getTag().toString().equals("effect")) {
                this.activity.resetRipple.setVisibility(View.VISIBLE);
                this.activity.saveRipple.setVisibility(View.VISIBLE);
            }
            this.activity.featureLayout.setVisibility(View.VISIBLE);
            FragmentTransaction beginTransaction = this.activity.getSupportFragmentManager().beginTransaction();
            this.activity.currentFragment = new PixelEffectFragment();
            beginTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
            beginTransaction.replace(R.id.fragmentFeatureContainer, this.activity.currentFragment);
            beginTransaction.commit();
            this.activity.fragmentStack.add(this.activity.currentFragment);
            this.activity.nextRipple.setVisibility(View.INVISIBLE);
            this.activity.cropButton.setVisibility(View.INVISIBLE);
            // The image view ends up showing resultUri, replacing the cropped bitmap set above.
            this.activity.imageView.setImageURI(this.activity.resultUri);
            this.activity.cropping = false;
            this.activity.processingText.setVisibility(View.INVISIBLE);
            this.activity.loaderBackground.setVisibility(View.INVISIBLE);
        }
    }
}

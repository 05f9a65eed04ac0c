/*
 * Ripple-complete handler for the continuous-capture button. Each completed ripple flips the flag
 * and shows a label and icon that match the new state.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Toggles continuousCapture, which PictureSavedListener and AnimationEndListener treat as
 * continuous-capture mode. In that mode, shots skip the progress dialog and the features screen.
 */
class ContinuousCaptureListener implements RippleView.OnRippleCompleteListener {
    final SydetorCameraActivity activity;

    ContinuousCaptureListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // guideFilter may be null. When present, the guide overlay is hidden and its bitmap
        // released before the mode changes.
        if (this.activity.guideFilter != null) {
            this.activity.guideFilter.setVisibility(View.INVISIBLE);
            this.activity.guideFilter.setImageBitmap(null);
        }
        // The flag, label text and icon are set together in one branch, so after each tap the icon
        // reflects the flag.
        if (!this.activity.continuousCapture) {
            this.activity.continuousCapture = true;
            this.activity.displayTag.setText("Continous Capture On");
            this.activity.displayTag.setVisibility(View.VISIBLE);
            // On both branches the label is made visible before animateLabel runs.
            this.activity.animateLabel(activity.displayTag);
            this.activity.continuousShotIcon.setImageResource(R.drawable.coun_shot_h);
        } else {
            this.activity.continuousCapture = false;
            this.activity.displayTag.setText("Continous Capture Off");
            this.activity.displayTag.setVisibility(View.VISIBLE);
            this.activity.animateLabel(activity.displayTag);
            this.activity.continuousShotIcon.setImageResource(R.drawable.coun_shot);
        }
    }
}

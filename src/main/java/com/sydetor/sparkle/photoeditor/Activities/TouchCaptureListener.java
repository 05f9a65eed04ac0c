/*
 * Ripple-complete handler that toggles touchCaptureEnabled, the flag CameraGestureListener checks
 * on a single tap before capturing, and shows a label and icon for the new state.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

class TouchCaptureListener implements RippleView.OnRippleCompleteListener {
    final SydetorCameraActivity activity;

    TouchCaptureListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // guideFilter may be null. When present, the guide overlay is hidden and its bitmap
        // released first.
        if (this.activity.guideFilter != null) {
            this.activity.guideFilter.setVisibility(View.INVISIBLE);
            this.activity.guideFilter.setImageBitmap(null);
        }
        // Each tap flips the flag. The label text and icon are set in the same branch, and the
        // label is made visible before animateLabel runs.
        if (!this.activity.touchCaptureEnabled) {
            this.activity.touchCaptureEnabled = true;
            this.activity.displayTag.setText("Capture on touch On");
            this.activity.displayTag.setVisibility(View.VISIBLE);
            this.activity.animateLabel(activity.displayTag);
            this.activity.touchCaptureIcon.setImageResource(R.drawable.tch_capture_on);
        } else {
            this.activity.touchCaptureEnabled = false;
            this.activity.displayTag.setText("Capture on touch Off");
            this.activity.displayTag.setVisibility(View.VISIBLE);
            this.activity.animateLabel(activity.displayTag);
            this.activity.touchCaptureIcon.setImageResource(R.drawable.tch_capture_off);
        }
    }
}

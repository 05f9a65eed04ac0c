/*
 * Runs when the shutter animation ends. It hides shutterView and, only outside continuous capture,
 * shows the progress dialog that PictureSavedListener later dismisses once the picture is saved.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends AnimatorListenerAdapter {
    final SydetorCameraActivity activity;

    AnimationEndListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.shutterView.setVisibility(View.GONE);
        if (!this.activity.continuousCapture) {
            this.activity.progressDialog.show();
        }
    }
}

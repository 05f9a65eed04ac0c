/*
 * Hides a text view and the camera activity's timerBackground once the animation it listens to
 * ends, and ignores start and repeat. GONE, unlike INVISIBLE, also frees their layout space, so
 * both disappear together when the animation finishes.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class CameraHideAnimationListener implements Animation.AnimationListener {
    final SydetorCameraActivity activity;
    final TextView view;

    CameraHideAnimationListener(SydetorCameraActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {

        this.view.setVisibility(View.GONE);
        activity.timerBackground.setVisibility(View.GONE);
    }
}

/*
 * Sets the given TextView to View.GONE when the animation it listens to ends, so the view also
 * stops taking layout space. The stored activity is not used here.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class HideViewAnimationListener implements Animation.AnimationListener{

    final SydetorCameraActivity activity;
    final TextView view;

    HideViewAnimationListener(SydetorCameraActivity activity, TextView view) {

        this.activity = activity;
        this.view = view;

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.GONE);

    }

    @Override
    public void onAnimationRepeat(Animation animation){}

    @Override
    public void onAnimationStart(Animation animation){}
}

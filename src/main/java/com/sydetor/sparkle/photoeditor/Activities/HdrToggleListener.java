/*
 * Acts when the HDR button's ripple animation ends rather than on a plain click, flipping
 * hdrEnabled and recolouring hdrText from two colour resources. The guide filter is cleared on
 * every toggle, in both directions.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Toggles hdrEnabled and colours hdrText to match. Any guide filter image is hidden and cleared
 * first.
 */
class HdrToggleListener implements RippleView.OnRippleCompleteListener {
    final SydetorCameraActivity activity;

    HdrToggleListener(SydetorCameraActivity sydetorCameraActivity) {
        this.activity = sydetorCameraActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (this.activity.guideFilter != null) {
            this.activity.guideFilter.setVisibility(View.INVISIBLE);
            this.activity.guideFilter.setImageBitmap(null);
        }
        if (!this.activity.hdrEnabled) {
            this.activity.hdrEnabled = true;
            // getColor takes a colour resource id here; grid_hover_color marks the on state and
            // grid_normal_color the off state.
            this.activity.hdrText.setTextColor(this.activity.getResources().getColor(R.color.grid_hover_color));
            // Without this return, the check below would switch the flag straight back off.
            return;
        }
        if (this.activity.hdrEnabled) {
            this.activity.hdrEnabled = false;
            this.activity.hdrText.setTextColor(this.activity.getResources().getColor(R.color.grid_normal_color));
        }
    }
}

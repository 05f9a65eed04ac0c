/*
 * Returns the hosting screen to its default panel when the back ripple finishes. The fragment's
 * activityType code picks which screen class its activity is cast to. The cast result is kept in
 * the fragment's matching field, and that screen's own reset method is called.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.andexert.library.RippleView;

class BackClickListener implements RippleView.OnRippleCompleteListener {
    final ImageSelectedPanelFragment activity;

    BackClickListener(ImageSelectedPanelFragment activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // 1000 is square, 2000 landscape, 3000 portrait and 4000 FbActivity. The host must match
        // the code or the cast throws, and any other code does nothing.
        if(activity.activityType == 1000 ){
            // The cast is repeated on every tap, so the stored field always refers to the current
            // host activity.
            activity.squareActivity = (SquareActivity) activity.getActivity();
            activity.squareActivity.resetFunctionPanel();
        } else if (activity.activityType == 2000 ){
            activity.landscapeActivity = (LandscapeActivity) activity.getActivity();
            activity.landscapeActivity.resetPanel();
        } else if (activity.activityType == 3000 ){
            activity.portraitActivity = (PotraitActivity) activity.getActivity();
            activity.portraitActivity.restorePanel();
        } else if (activity.activityType == 4000 ){
            activity.fbActivity = (FbActivity) activity.getActivity();
            activity.fbActivity.resetFunctionPanel();
        }
    }
}

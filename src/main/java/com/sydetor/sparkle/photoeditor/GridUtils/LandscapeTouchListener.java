/*
 * Touch handler for the landscape grid. While a finger moves it hides each cell's second child
 * image, and on release it shows them again. Both branches walk the first imageCount cells of
 * gridFragment.imageViews.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class LandscapeTouchListener implements View.OnTouchListener {
    final LandscapeActivity activity;

    LandscapeTouchListener(LandscapeActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The raw action code is stored in touchAction. Only ACTION_UP and ACTION_MOVE have
        // any effect.
        activity.touchAction  = event.getAction();

        switch (activity.touchAction) {
            case MotionEvent.ACTION_UP:

                for (int k = 0;k < activity.imageCount;k ++){
                    // Assumes each imageViews[k] sits in a RelativeLayout whose child at index 1
                    // is an ImageView. Any other layout fails one of the casts.
                    ImageView imageView1= (ImageView) ((RelativeLayout)activity.gridFragment.imageViews[k].getParent()).getChildAt(1);
                    imageView1.setVisibility(View.VISIBLE);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                for (int k = 0;k < activity.imageCount;k ++){
                    ImageView imageView1= (ImageView) ((RelativeLayout)activity.gridFragment.imageViews[k].getParent()).getChildAt(1);
                    imageView1.setVisibility(View.INVISIBLE);
                }

                break;
        }
        // Returning true consumes every event, including ACTION_DOWN. That is what lets this
        // listener receive the MOVE and UP events that follow.
        return true;
    }
}

/*
 * Hides the overlay image on every grid cell while a finger moves on the touched view, and shows
 * the overlays again when the finger lifts. It writes each raw action into the activity's
 * touchAction field and walks imageCount cells through the activity's grid fragment.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class FbOverlayTouchListener implements View.OnTouchListener{

    final FbActivity activity;

        FbOverlayTouchListener (FbActivity overActivity)
        {
            activity = overActivity;
        }


        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            // Overwritten on every event, so the field always holds the latest action.
            activity.touchAction = event.getAction();
            // Actions other than MOVE and UP, such as DOWN, leave the overlays as they are.
            switch (activity.touchAction)
            {
                case MotionEvent.ACTION_MOVE:

                    // Hide the overlay image of each cell while dragging
                    for (int countTouch = 0; countTouch < activity.imageCount;
                         countTouch++)
                    {
                        RelativeLayout innerLayout =
                                (RelativeLayout) activity.gridFragment.imageViews[
                                        countTouch].getParent();
                        // Each image view's parent must be a RelativeLayout whose child at index 1
                        // is an ImageView, or these casts throw.
                        ImageView overlay = (ImageView) innerLayout.
                                getChildAt(1);
                        overlay.setVisibility(View.INVISIBLE);
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    for (int countTouch = 0; countTouch < activity.imageCount;
                         countTouch++)
                    {
                        RelativeLayout innerLayout =
                                (RelativeLayout) activity.gridFragment.imageViews[
                                        countTouch].getParent();
                        ImageView overlay = (ImageView) innerLayout.
                                getChildAt(1);
                        // Restores every overlay, whichever cells were hidden during the move.
                        overlay.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        // Returns true for every action, DOWN included, so the listener keeps receiving the later
        // events of the gesture.
        return true;

    }

}

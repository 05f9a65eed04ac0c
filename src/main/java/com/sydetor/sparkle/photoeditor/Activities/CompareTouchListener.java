/*
 * Gives the compare icon press-and-hold behaviour by watching raw touch events rather than clicks.
 * Returning true claims the whole gesture, so this view receives the up or cancel that hides
 * compareView.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the compare icon is held, compareView covers the preview with the image as it was before
 * the pending effect (imageUri); on release it is hidden again and the preview shows.
 */
class CompareTouchListener implements View.OnTouchListener {
    final SydetorFeaturesActivity activity;

    CompareTouchListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.compareView.setImageURI(activity.imageUri);
                activity.compareView.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a gesture taken over by a parent still hides the
            // before image instead of leaving it on screen.
            case MotionEvent.ACTION_CANCEL:
                activity.compareView.setVisibility(View.INVISIBLE);
                // Clearing the bitmap drops the decoded image while it is hidden; the next press
                // decodes imageUri again.
                activity.compareView.setImageBitmap(null);
                break;
        }
        return true;
    }
}

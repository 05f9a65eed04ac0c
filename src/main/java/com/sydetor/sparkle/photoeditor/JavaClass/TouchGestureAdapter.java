/*
 * Records where a touch went down and classifies the gesture only when it lifts, comparing the net
 * displacement with thresholds derived from the system touch slop; moves in between are not
 * examined. Results reach subclasses through empty hook methods, so a direction that is not
 * overridden does nothing.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a view into a single tap or a swipe in one of four directions. A touch that
 * moves less than the touch slop is a tap; a longer one is a swipe along its larger axis once it
 * covers swipeDistance. Subclasses override the hooks they need.
 */
public class TouchGestureAdapter implements View.OnTouchListener {
    final int touchSlop;
    final int swipeDistance;
    float downX, downY;

    public TouchGestureAdapter(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A swipe needs four times the slop; a slop of 24 pixels, for example, gives 96.
        swipeDistance = touchSlop * 4;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A tap needs both axes to stay under the slop.
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    onSingleTap(event);
                } else if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > swipeDistance) {
                        onSwipeRight();
                    } else if (dx < -swipeDistance) {
                        onSwipeLeft();
                    }
                } else if (dy > swipeDistance) {
                    onSwipeBottom();
                } else if (dy < -swipeDistance) {
                    onSwipeTop();
                }
                break;
        }
        // Keeps the rest of the gesture coming to this listener.
        return true;
    }

    public void onSingleTap(MotionEvent event) {
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}

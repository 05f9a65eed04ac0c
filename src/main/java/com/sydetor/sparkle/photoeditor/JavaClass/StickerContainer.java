/*
 * While touchable, takes every touch away from the sticker view inside it: onInterceptTouchEvent
 * claims the events, and onTouchEvent turns the container by the change in the finger's angle
 * around the pivot. The angle is measured in screen coordinates. lastAngle keeps the previous
 * angle between events, and the resulting rotation is clamped to ±maxRotateDegree.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds one sticker. While touchable it takes the touches itself and turns the whole sticker
 * around the centre it was given, by at most the set number of degrees either way.
 */
public class StickerContainer extends FrameLayout {

    public boolean touchable = false;
    /**
     * Stays 0 until set, and 0 clamps every turn to no rotation.
     */
    private int maxRotateDegree = 0;
    private float lastAngle;

    public StickerContainer(Context context) {
        super(context);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /* The pivot of the turn, in this view's coordinates. */
    public void setCenter(int[] center) {
        setPivotX(center[0]);
        setPivotY(center[1]);
    }

    public void setMaxRotateDegree(int degrees) {
        maxRotateDegree = degrees;
    }

    /* Drops the sticker and any turn. */
    public void clear() {
        removeAllViews();
        setRotation(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        // Raw screen coordinates are used because the view's own coordinates turn with the view,
        // which would distort the angle while it rotates.
        float angle = (float) Math.toDegrees(Math.atan2(event.getRawY() - pivotOnScreen(1),
                event.getRawX() - pivotOnScreen(0)));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float rotation = getRotation() + angle - lastAngle;
            setRotation(Math.max(-maxRotateDegree, Math.min(maxRotateDegree, rotation)));
        }
        // Updated on every event, the touch-down included, so the first move measures from where
        // the finger landed.
        lastAngle = angle;
        return true;
    }

    private float pivotOnScreen(int axis) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The pivot's screen position on one axis (0 for x, 1 for y): the view's screen location
        // plus the pivot offset.
        return location[axis] + (axis == 0 ? getPivotX() : getPivotY());
    }
}

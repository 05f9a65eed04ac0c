/*
 * Gesture callback for RecyclerTapListener: returning true from onSingleTapUp makes the detector
 * report a single tap's lifting event.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener  extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
    final RecyclerTapListener owner;
    TapGestureListener(RecyclerTapListener owner){
        super();
        this.owner=owner;
    }

}

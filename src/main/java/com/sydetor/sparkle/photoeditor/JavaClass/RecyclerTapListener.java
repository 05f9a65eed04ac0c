/*
 * Turns single taps on RecyclerView children into ItemClickListener calls. Each intercepted event
 * goes to a GestureDetector whose TapGestureListener accepts only single tap-ups. When the
 * detector accepts an event and a child lies under the touch, the child and its adapter position
 * are passed on.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    private ItemClickListener listener;

    public RecyclerTapListener(Context context,ItemClickListener listener){
        this.listener=listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            // Returning false even after a tap leaves the gesture to the RecyclerView.
            return false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}

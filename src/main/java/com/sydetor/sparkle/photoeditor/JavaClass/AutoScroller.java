/*
 * Produces an eased vertical scroll as a stream of pixel deltas rather than by moving a view:
 * start sets up the Scroller and posts this Runnable, and each run reports the change since the
 * previous frame to the ScrollListener, reposting itself until the Scroller finishes and then
 * calling onScrollEnd.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

public class AutoScroller implements Runnable {
    private Scroller scroller;
    private Handler handler = new Handler();
    private ScrollListener listener;
    private int lastDistance;
    private int distance;
    int lastScrollY = 0;

    public AutoScroller(Context context, ScrollListener listener) {
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        this.listener = listener;
    }

    /**
     * distance is in pixels along y and time in milliseconds. Any running scroll is cancelled,
     * with its pending frame, before a new one starts from 0.
     */
    public void start(int distance, int time) {
        this.distance=distance;
        scroller.forceFinished(true);
        scroller.startScroll(0, 0, 0, distance, time);
        lastScrollY = 0;
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        scroller.computeScrollOffset();
        final int y = scroller.getCurrY();
        final int diff = y - lastScrollY;
        lastScrollY = y;
        // Zero deltas are dropped, as is any delta whose size equals the full distance of the last
        // completed scroll; that distance stays 0 until a scroll finishes.
        if (Math.abs(diff) != lastDistance && diff != 0) {
            listener.onScrollDelta(diff);
        }
        if (!scroller.isFinished()) {
            handler.post(this);
        } else {
            lastDistance=distance;
            listener.onScrollEnd();
        }
    }
}

/*
 * Callbacks from AutoScroller: per-frame pixel deltas along y, then completion.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

public interface ScrollListener {
    void onScrollDelta(int dy);
    void onScrollEnd();
}

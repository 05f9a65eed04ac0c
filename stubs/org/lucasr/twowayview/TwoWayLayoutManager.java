/*
 * Stand-in for TwoWayView's layout manager base (the RecyclerView-based TwoWayView is not served):
 * it hands the layout on to RecyclerView's LinearLayoutManager in the given orientation.
 */
package org.lucasr.twowayview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public abstract class TwoWayLayoutManager extends LinearLayoutManager {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    protected TwoWayLayoutManager(Context context, Orientation orientation) {
        // LinearLayoutManager lays out the items, not reversed, whereas the library's base does
        // its own layout.
        super(context, orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL, false);
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}

/*
 * Stand-in for TwoWayView: a RecyclerView that layouts place by full class name; its callers set
 * its layout manager.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        super(context);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        // Reads no layout manager from attrs, unlike the library.
        super(context, attrs, defStyle);
    }
}

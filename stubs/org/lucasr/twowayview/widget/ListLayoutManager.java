/*
 * Stand-in for TwoWayView's list layout: a single row or column of items, laid out by
 * LinearLayoutManager.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class ListLayoutManager extends TwoWayLayoutManager {

    public ListLayoutManager(Context context, Orientation orientation) {
        super(context, orientation);
    }
}

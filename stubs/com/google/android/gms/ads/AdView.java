/*
 * Stand-in for the Google Mobile Ads banner view: an empty view that layouts place by full class
 * name. No ad service is reached and no ad ever loads, so it stays blank.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* No ad loads; the request is dropped. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}

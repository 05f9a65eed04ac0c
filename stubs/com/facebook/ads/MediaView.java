/*
 * Stand-in for the Audience Network media view: an empty view that layouts place by full class
 * name; it keeps the ad it is given.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    NativeAd nativeAd;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // The ad is only kept, while the Audience Network view shows the ad's media.
        this.nativeAd = nativeAd;
    }
}

/*
 * Stand-in for the Audience Network AdChoices icon: an empty view for the given ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // The ad and the flag are ignored and nothing is drawn, while the Audience Network view
        // shows the AdChoices icon.
        super(context);
    }
}

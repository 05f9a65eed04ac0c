/*
 * Stand-in for the Heyzap ad SDK start call: accepts the publisher id and reaches no service.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

    public static void start(String publisherId, Activity activity) {
    }
}

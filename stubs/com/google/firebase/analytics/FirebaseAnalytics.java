/*
 * Stand-in for Firebase Analytics: hands out one instance and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}

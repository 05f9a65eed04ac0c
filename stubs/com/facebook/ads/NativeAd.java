/*
 * Stand-in for the Audience Network native ad: no ad service is reached, so loadAd() never loads
 * an ad; the listener hears an error on the main thread, as after a failed request.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    final String placementId;
    AdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NativeAd.this, new AdError(1001, "No fill"));
            }
        });
    }

    /* The fields below stay empty: no ad ever loads. */
    public String getAdTitle() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /**
     * Nothing is wired up, while the Audience Network call makes the views open the ad when
     * clicked and logs its impression.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /* An ad image's address and size. */
    public static class Image {
    }
}

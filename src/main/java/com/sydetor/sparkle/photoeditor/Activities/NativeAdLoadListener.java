/*
 * Ad listener for the dashboard's native ad. Once the ad loads, it fills native_ad_container with
 * an inflated layout showing the title, icon and media, adds an AdChoices icon and registers the
 * container for clicks. Load errors are only logged, and click and impression callbacks do
 * nothing.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadListener implements AdListener {

    final SydetorDashboardActivity dashboard;

    final NativeAd nativeAd;

    final View rootView;

    NativeAdLoadListener(SydetorDashboardActivity dashboard, NativeAd nativeAd,
            View rootView) {
        this.dashboard = dashboard;
        this.nativeAd = nativeAd;
        this.rootView = rootView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("_!native", "on ad error=" + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any earlier view registration for this ad before the views are rebuilt and
        // registered again below.
        if (this.nativeAd != null) {
            nativeAd.unregisterView();
        }

        LinearLayout outerContainer = (LinearLayout) rootView.findViewById(R.id.native_ad_container);

        // Clearing the old children keeps a repeated load from stacking ad layouts; any exception
        // thrown here is ignored.
        try {
            outerContainer.removeAllViews();
        } catch (Exception e1) {

        }

        // The layout is inflated without attaching, so the container's layout parameters apply,
        // and is then added explicitly on the next step.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(dashboard.getApplicationContext())
                .inflate(R.layout.native_ad_for_setting_popup, outerContainer, false);

        outerContainer.addView(adView);

        ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

        nativeAdTitle.setText(this.nativeAd.getAdTitle());
        NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), adIcon);
        nativeAdMedia.setNativeAd(this.nativeAd);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer =
                (LinearLayout) rootView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView =
                new AdChoicesView(dashboard.getApplicationContext(), nativeAd, true);
        // The AdChoices container is looked up in rootView, not in the inflated ad layout.
        adChoicesContainer.addView(adChoicesView);

        // Register the whole container for ad clicks.
        List<View> clickables = new ArrayList<View>();
        clickables.add(outerContainer);

        // The outer container is both the registered view and its only clickable, so a tap
        // anywhere in the ad area counts as an ad click.
        nativeAd.registerViewForInteraction(outerContainer, clickables);

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}

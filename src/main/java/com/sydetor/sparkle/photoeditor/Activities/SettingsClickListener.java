/*
 * Click handler that rebuilds the settings popup from a fresh inflation on every tap and stores
 * the popup, its footer, its three tiles and the third tile's label on fields of the dashboard
 * activity. The tile listener compares clicked views against those activity fields and writes the
 * label through them, so they must be assigned before that listener is attached and asked to
 * refresh. Opening the menu twice replaces the fields with the newest popup's views.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Builds the settings menu popup and shows it, its panel sliding up: tiles for More apps, a
 * home-screen shortcut and the watermark, and a native ad. Back closes it.
 */
class SettingsClickListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    SettingsClickListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuView = activity.getLayoutInflater().inflate(R.layout.settings_menu_popup, null);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window instead of
        // wrapping its content.
        activity.menuWindow = new PopupWindow(activity.menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.tileFooter = (LinearLayout) activity.menuView.findViewById(R.id.tile_footer);
        activity.tileLayout1 = (LinearLayout) activity.menuView.findViewById(R.id.tile_layout1);
        activity.tileLayout2 = (LinearLayout) activity.menuView.findViewById(R.id.tile_layout2);
        activity.tileLayout3 = (LinearLayout) activity.menuView.findViewById(R.id.tile_layout3);
        activity.tileLabel3 = (TextView) activity.menuView.findViewById(R.id.tile_label3);

        // One listener serves all three tiles and tells them apart by comparing the clicked view
        // with the activity's tile fields.
        SettingsTileListener tileListener = new SettingsTileListener(activity);
        activity.tileLayout1.setOnClickListener(tileListener);
        activity.tileLayout2.setOnClickListener(tileListener);
        activity.tileLayout3.setOnClickListener(tileListener);
        // Runs after tileLabel3 is assigned, because showWatermarkState writes through that field;
        // the label shows the stored setting before the popup appears.
        tileListener.showWatermarkState();

        activity.showNativeAd(activity.menuView);
        activity.menuWindow.showAtLocation(activity.menuView, Gravity.CENTER, 0, 0);
        // Started after showAtLocation, so the footer's slide runs in a window that is already on
        // screen.
        activity.tileFooter.startAnimation(activity.slideUpAnimation);
    }
}

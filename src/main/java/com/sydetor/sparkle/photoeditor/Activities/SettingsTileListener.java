/*
 * Click handler shared by the settings tiles. It picks the action by comparing the clicked view's
 * identity with the activity's tile fields, which must hold the views of the popup currently open.
 * The watermark tile flips a stored boolean and then redraws its label from storage.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * The settings menu's tiles: More apps (online only), a home-screen shortcut that opens the
 * editor's photo chooser, and the watermark switch that the editor's save reads.
 */
class SettingsTileListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    SettingsTileListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The comparison is by reference, so a view from an earlier popup instance matches no
        // branch and the click does nothing.
        if (v == activity.tileLayout1) {
            if (activity.isNetworkConnected()) {
                activity.startActivity(new Intent(activity, SydetorMoreAppsActivity.class));
            } else {
                Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        } else if (v == activity.tileLayout2) {
            activity.addHomeShortcut("Gallery", android.R.drawable.ic_menu_gallery, SydetorFeaturesActivity.class);
        } else if (v == activity.tileLayout3) {
            // Reads with the default true, so a first tap with nothing stored writes false and
            // turns the watermark off.
            boolean watermark = activity.instaPreferences.getBoolean("pref_watermark", true);
            // commit() writes synchronously, so showWatermarkState on the next line reads back the
            // flipped value.
            activity.instaPreferences.edit().putBoolean("pref_watermark", !watermark).commit();
            showWatermarkState();
        }
    }

    /* With no stored preference the watermark is on, as the editor's save reads it. */
    void showWatermarkState() {
        activity.tileLabel3.setText(activity.instaPreferences.getBoolean("pref_watermark", true)
                ? "Watermark: on" : "Watermark: off");
    }
}

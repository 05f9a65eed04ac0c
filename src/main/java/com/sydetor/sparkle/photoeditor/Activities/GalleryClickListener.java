/*
 * Starts FolderActivity with the boolean extra from_blend set to false; the dashboard is not
 * finished, so it stays under the gallery.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;

/**
 * Opens the gallery's folder list to pick a photo for the editor.
 */
class GalleryClickListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    GalleryClickListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FolderActivity.class);
        intent.putExtra("from_blend", false);
        activity.startActivity(intent);
    }
}

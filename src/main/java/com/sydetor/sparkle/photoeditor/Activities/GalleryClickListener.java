package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;

/**
 * Opens the gallery's folder list to pick a photo for the editor. spinCount 0 tells the editor
 * that the photo comes from the gallery, whatever screen set it last.
 */
class GalleryClickListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    GalleryClickListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SydetorDashboardActivity.spinCount = 0;
        Intent intent = new Intent(activity, FolderActivity.class);
        intent.putExtra("from_blend", false);
        activity.startActivity(intent);
    }
}

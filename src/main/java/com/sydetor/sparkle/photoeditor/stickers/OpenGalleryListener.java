/*
 * Opens the gallery folder screen for a result when its ripple finishes, after hiding the guide
 * overlay and stopping sensor updates.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.content.Intent;
import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;

class OpenGalleryListener implements RippleView.OnRippleCompleteListener {
    final CameraDownPanelFragment fragment;

    OpenGalleryListener(CameraDownPanelFragment cameraDownPanelFragment) {
        this.fragment = cameraDownPanelFragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (fragment.cameraActivity.guideFilter != null) {
            fragment.cameraActivity.guideFilter.setVisibility(View.INVISIBLE);
            fragment.cameraActivity.guideFilter.setImageBitmap(null);
        }
        // Sensor updates stop before another activity takes over.
        fragment.cameraActivity.sensorManager.unregisterListener(fragment.cameraActivity.sensorListener);
        // Built from the host activity, but the result request is made through the fragment below.
        Intent intent = new Intent(fragment.getActivity(), FolderActivity.class);
        // No new-task flag: with it a start for a result is cancelled at once.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tells the folder screen the request does not come from the blend flow.
        intent.putExtra("from_blend", false);
        // Started from the fragment, so the result with request code 0 is delivered to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 0);
    }
}

package com.sydetor.sparkle.photoeditor.stickers;

import android.content.Intent;
import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;

/**
 * Ripple-complete handler that opens the folder picker from the camera screen.
 */
class OpenGalleryListener implements RippleView.OnRippleCompleteListener {
    final CameraDownPanelFragment fragment;

    OpenGalleryListener(CameraDownPanelFragment cameraDownPanelFragment) {
        this.fragment = cameraDownPanelFragment;
    }

    @Override // com.andexert.library.RippleView.OnRippleCompleteListener
    public void onComplete(RippleView rippleView) {
        if (fragment.cameraActivity.seekThreeMidPopup != null) {
            fragment.cameraActivity.seekThreeMidPopup.setVisibility(View.INVISIBLE);
            fragment.cameraActivity.seekThreeMidPopup.setImageBitmap(null);
        }
        // The preview popup stops feeding the preview view before another activity takes over.
        fragment.cameraActivity.previewPopup.unregisterListener(fragment.cameraActivity.previewView);
        Intent intent = new Intent(fragment.getActivity(), FolderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_blend", false);
        // Started through the fragment rather than the activity, so the result comes back to this
        // fragment with request code 0.
        fragment.startActivityForResult(intent, 0);
    }
}

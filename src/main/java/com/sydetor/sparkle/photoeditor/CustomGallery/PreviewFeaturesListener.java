/*
 * Opens the features screen for the image shown in the pager and passes its URI as a string extra.
 * It also keeps that URI in the preview's outputUri.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Intent;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;

class PreviewFeaturesListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview owner;

    PreviewFeaturesListener(Gallery_preview gallery_preview) {
        this.owner = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Intent intent = new Intent(this.owner, SydetorFeaturesActivity.class);
        // Read at tap time, so it follows whatever page the pager shows when the ripple completes.
        this.owner.outputUri = this.owner.images.get(this.owner.pager.getCurrentItem());
        intent.putExtra("selected_image_location", this.owner.outputUri.toString());
        this.owner.startActivity(intent);
    }
}

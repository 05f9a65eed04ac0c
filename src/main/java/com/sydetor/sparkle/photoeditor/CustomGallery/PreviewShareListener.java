/*
 * Shares the image shown in the pager through the system chooser as a stream.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;

class PreviewShareListener implements RippleView.OnRippleCompleteListener {
    final Gallery_preview owner;

    PreviewShareListener(Gallery_preview gallery_preview) {
        this.owner = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        this.owner.outputUri = this.owner.images.get(this.owner.pager.getCurrentItem());
        this.owner.currentPath = "file://" + this.owner.outputUri.toString();
        this.owner.currentUri = Uri.parse(this.owner.currentPath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, this.owner.currentUri);
        // The chooser lets the user pick the target app each time instead of using a default.
        this.owner.startActivity(Intent.createChooser(intent, "Share"));
    }
}

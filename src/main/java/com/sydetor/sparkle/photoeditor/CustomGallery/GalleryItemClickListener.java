/*
 * Handles a tap in the gallery grid in one of two ways. In blend mode it returns the tapped
 * image's URI to the caller and closes the screen. Otherwise it opens the full-screen preview at
 * the tapped position and waits for a result.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryGridFragment owner;

    GalleryItemClickListener(GalleryGridFragment galleryGridFragment) {
        this.owner = galleryGridFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
        if (this.owner.fromBlend) {
            Uri uri = this.owner.adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("SELECTED_URI", uri.toString());
            // The result code is 2, not RESULT_OK, so the receiving activity must test for 2 and
            // read the SELECTED_URI string extra.
            this.owner.getActivity().setResult(2, intent);
            this.owner.getActivity().finish();
        } else {
            Intent intent = new Intent(this.owner.getActivity(), Gallery_preview.class);
            intent.putExtra("position", position);
            intent.putExtra("custom_gallery", this.owner.galleryMode);
            intent.putExtra("folder_name", this.owner.folderName);
            this.owner.startActivityForResult(intent, 0);
        }
        // Runs in both branches, including after finish has been called in blend mode.
        this.owner.adapter.notifyDataSetChanged();
    }
}

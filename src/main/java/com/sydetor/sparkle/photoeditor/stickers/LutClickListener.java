/*
 * Handles taps on the LUT page. It reads the saved photo from imageUri, runs it through the
 * adapter's LUT for the tapped position, and shows the result in imageView, also storing it as the
 * activity's resultBitmap.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

import java.io.IOException;

/**
 * Taps on the LUT page: the working image mapped through the tapped strip becomes the result
 * that Apply keeps.
 */
class LutClickListener implements ItemClickListener {
    final LutFilterFragment fragment;

    LutClickListener(LutFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only negative positions are filtered here.
        if (position < 0) {
            return;
        }
        Bitmap image;
        try {
            // Reading from imageUri on every tap means each strip starts from the saved photo, so
            // tapping two strips in turn does not stack them.
            image = MediaStore.Images.Media.getBitmap(fragment.activity.getContentResolver(), fragment.activity.imageUri);
        } catch (IOException e) {
            // A photo that cannot be read stops the tap before any button, hover mark or selection
            // changes.
            e.printStackTrace();
            return;
        }
        FilterPageClickListener.showApplyButtons(fragment.activity);
        fragment.adapter.updateHoverState(position, view);
        fragment.activity.resultBitmap = fragment.adapter.applyLut(image, position);
        fragment.activity.imageView.setImageBitmap(fragment.activity.resultBitmap);
        fragment.adapter.setSelectedIndex(position);
    }
}

/*
 * Works only on fragment and activity state: seekOnePopup, textures and adapter. The fragment's
 * onCreateView must have set adapter before the first tap.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

/**
 * Taps on the texture page: shows Apply and compare, marks the row and opens the opacity blend of
 * the tapped texture.
 */
class TextureClickListener implements ItemClickListener {
    final TextureFilterFragment fragment;

    TextureClickListener(TextureFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A negative position is ignored before anything changes.
        if (position < 0) {
            return;
        }
        // Keeps to one slider popup: an open seekOnePopup is closed before the opacity popup
        // opens.
        if (fragment.activity.seekOnePopup != null && fragment.activity.seekOnePopup.isShowing()) {
            fragment.activity.seekOnePopup.dismiss();
        }
        FilterPageClickListener.showApplyButtons(fragment.activity);
        fragment.adapter.updateHoverState(position, view);
        fragment.activity.showOpacityPopup(fragment.textures[position], view);
        // The selection is recorded after the popup has been asked to open.
        fragment.adapter.setSelectedIndex(position);
    }
}

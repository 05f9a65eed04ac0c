/*
 * TextMenuListener calls this after storing the tapped row, so fragment.callback must be set
 * before the first tap.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

/**
 * Forwards every click to the fragment's callback, ignoring which view was clicked.
 */
class TextPanelClickListener implements View.OnClickListener {
    final TextPanelFragment fragment;

    TextPanelClickListener(TextPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.handleClick();
    }
}

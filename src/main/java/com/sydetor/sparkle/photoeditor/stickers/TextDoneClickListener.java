/*
 * Runs for the dialog's OK button. The host activity must implement TextChangeListener, or the
 * cast throws ClassCastException.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.content.DialogInterface;

/**
 * Hands the dialog's words to the activity.
 */
class TextDoneClickListener implements DialogInterface.OnClickListener {

    final TextEditDialogFragment fragment;

    TextDoneClickListener(TextEditDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((TextChangeListener) fragment.getActivity()).updateTextContent(fragment.editText.getText().toString());
    }
}

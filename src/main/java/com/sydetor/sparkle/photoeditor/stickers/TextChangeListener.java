/*
 * TextDoneClickListener casts the dialog's activity to this type on OK.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.annotation.NonNull;

/**
 * The host of the text dialog: takes the edited words.
 */
public interface TextChangeListener {

    void updateTextContent(@NonNull String text);
}

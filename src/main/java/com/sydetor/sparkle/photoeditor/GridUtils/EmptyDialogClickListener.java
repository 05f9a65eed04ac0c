/*
 * Supplies a dialog button listener whose onClick ignores both the dialog and the button index, so
 * a click runs no code here.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SquareActivity activity;

    EmptyDialogClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dialog button handler whose onClick is empty, so pressing that button leaves the activity and
 * its border color unchanged.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
    final PotraitActivity activity;
    DialogCancelListener(PotraitActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

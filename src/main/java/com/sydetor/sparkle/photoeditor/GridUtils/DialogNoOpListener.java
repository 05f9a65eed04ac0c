/*
 * Dialog button handler whose onClick is empty. It keeps a LandscapeActivity reference that it
 * never reads.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final LandscapeActivity activity;

    DialogNoOpListener(LandscapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

/*
 * Dialog click handler with an empty body, so a button using it gets only the dialog's default
 * behaviour.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    private final SydetorFeaturesActivity activity;

    NoOpDialogClickListener(SydetorFeaturesActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}

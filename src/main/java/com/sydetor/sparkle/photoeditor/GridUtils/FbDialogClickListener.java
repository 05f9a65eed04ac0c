/*
 * Dialog click callback bound to an FbActivity; onClick runs no code for any button or item index.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;

class FbDialogClickListener implements DialogInterface.OnClickListener
{
   final FbActivity activity;

    FbDialogClickListener(FbActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}

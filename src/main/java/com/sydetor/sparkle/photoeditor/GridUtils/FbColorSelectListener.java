package com.sydetor.sparkle.photoeditor.GridUtils;

import com.flask.colorpicker.OnColorSelectedListener;

class FbColorSelectListener implements OnColorSelectedListener
{
    final FbActivity activity;

    FbColorSelectListener(FbActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on each pick, so borderColor changes before the dialog is confirmed.
     */
    @Override
    public void onColorSelected(int newColor)
    {
        activity.borderColor = newColor;
    }
}

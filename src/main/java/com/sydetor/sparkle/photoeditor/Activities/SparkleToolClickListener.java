/*
 * Click handler bound to one sparkle tool index. Each tool button gets its own instance, and a tap
 * switches the editor's visible sparkle tool to that index.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Hides the open sparkle tool before showing the one at index, so only one is open.
 */
class SparkleToolClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final int index;

    SparkleToolClickListener(SydetorFeaturesActivity a, int i){
        this.activity = a;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideSparkleTool();
        this.activity.showSparkleTool(index);
    }
}

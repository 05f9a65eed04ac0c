/*
 * Click handler that puts the brush into sparkle mode and marks the sparkle button as the active
 * tool.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.SparkleBrushView;
import com.sydetor.sparkle.photoeditor.R;

class SparkleModeClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final SparkleBrushView brush;

    SparkleModeClickListener(SydetorFeaturesActivity a, SparkleBrushView b){
        this.activity = a;
        this.brush = b;
    }

    @Override
    public void onClick(View v) {
        // Sparkle and erase are set as opposites so only one mode is active.
        this.brush.setIsSparkle(true);
        this.brush.setIsErase(false);
        this.activity.eraserButton.setImageResource(R.drawable.sha_thumb_eraser);
        this.activity.sparkleButton.setImageResource(R.drawable.thumb_sparkle_draw_hover);
        // The size bar toggles on each tap: a first tap shows it and a second tap on either mode
        // button hides it.
        if(this.activity.eraserSizeBar.getVisibility() == View.VISIBLE){
            this.activity.eraserSizeBar.setVisibility(View.INVISIBLE);
        }else{
            this.activity.eraserSizeBar.setVisibility(View.VISIBLE);
        }
    }
}

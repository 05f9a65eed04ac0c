/*
 * Click handler that puts the sparkle brush into erase mode and marks the eraser button as the
 * active tool.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.SparkleBrushView;
import com.sydetor.sparkle.photoeditor.R;

class EraseModeClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final SparkleBrushView brush;

    EraseModeClickListener(SydetorFeaturesActivity a, SparkleBrushView b){
        this.activity = a;
        this.brush = b;
    }

    @Override
    public void onClick(View v) {
        // Erase and sparkle are set as opposites so only one mode is active.
        this.brush.setIsErase(true);
        this.brush.setIsSparkle(false);
        this.activity.eraserButton.setImageResource(R.drawable.sha_thumb_eraser_hover);
        this.activity.sparkleButton.setImageResource(R.drawable.thumb_sparkle_draw);
        // The size bar toggles on each tap: a first tap shows it and a second tap on either mode
        // button hides it.
        if(this.activity.eraserSizeBar.getVisibility() == View.VISIBLE){
            this.activity.eraserSizeBar.setVisibility(View.INVISIBLE);
        }else{
            this.activity.eraserSizeBar.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a full-screen preview popup of whichever image is being edited, with an optional compare
 * icon whose touch swaps in the comparison image. The popup and its views are created once and
 * cached on the activity, and PreviewDismissClickListener clears them on dismissal.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sydetor.sparkle.photoeditor.R;

class PreviewClickListener implements View.OnClickListener {

    final SydetorFeaturesActivity activity;

    PreviewClickListener(SydetorFeaturesActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        // The popup is inflated only on the first click; later clicks reuse previewPopup and its
        // cached image views.
        if(this.activity.previewPopup == null){
            this.activity.previewView = this.activity.getLayoutInflater().inflate(R.layout.popup_preview, null);
            this.activity.previewPopup = new PopupWindow(this.activity.previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            this.activity.previewImage = (ImageView) this.activity.previewView.findViewById(R.id.img_preview);
            this.activity.previewCompareIcon = (ImageView) this.activity.previewView.findViewById(R.id.compare_iv_popup);
            this.activity.previewCompareImage = (ImageView) this.activity.previewView.findViewById(R.id.compare_preview_popup);
        }

        // The compare icon in the popup mirrors the main compareIcon, so comparison is offered
        // only once a filter has been applied.
        if(this.activity.compareIcon.getVisibility() == View.VISIBLE){
            this.activity.previewCompareIcon.setVisibility(View.VISIBLE);
        }else{
            this.activity.previewCompareIcon.setVisibility(View.GONE);
        }

        // PopupWindow needs a background drawable for outside touches to dismiss it; the empty
        // ColorDrawable supplies one.
        this.activity.previewPopup.setOutsideTouchable(true);
        this.activity.previewPopup.setBackgroundDrawable(new ColorDrawable());
        this.activity.previewPopup.showAtLocation(this.activity.previewView, Gravity.CENTER, 0, 0);
        // Quote mode takes priority over text editing, which takes priority over the main image.
        // Each source drawable must be a BitmapDrawable, or the cast throws.
        if (this.activity.quoteActive) {
            this.activity.previewImage.setImageBitmap(((BitmapDrawable) this.activity.quoteView.getDrawable()).getBitmap());
        } else if (this.activity.textEditing) {
            this.activity.previewImage.setImageBitmap(((BitmapDrawable) this.activity.addTextView.getDrawable()).getBitmap());
        } else {
            this.activity.previewImage.setImageBitmap(((BitmapDrawable) this.activity.imageView.getDrawable()).getBitmap());
        }

        // Listeners are set on every click, replacing the ones from the previous showing.
        this.activity.previewImage.setOnClickListener(new PreviewDismissClickListener(this));

        this.activity.previewCompareIcon.setOnTouchListener(new PreviewTouchListener(this));
    }
}

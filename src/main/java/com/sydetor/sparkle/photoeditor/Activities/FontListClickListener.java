/*
 * Handles a pick in the font list dialog: the dialog's index i is looked up in items, the selected
 * text's typeface name is set to it, and the entity and motionView are refreshed so the new font
 * is drawn.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.DialogInterface;

import com.sydetor.sparkle.photoeditor.JavaClass.entity.TextEntity;

import java.util.List;

/**
 * Applies the chosen list entry as the typeface name of the selected text.
 */
class FontListClickListener implements DialogInterface.OnClickListener {

    private final SydetorFeaturesActivity activity;
    /**
     * A raw List of names in dialog order; index i must line up with the dialog's rows.
     */
    private final List items;

    FontListClickListener(SydetorFeaturesActivity a, List i){
        this.activity = a;
        this.items = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TextEntity st = this.activity.getSelectedText();
        // With no text selected, the choice is ignored.
        if (st!=null) {
            // items must hold a String at the clicked index, or the cast throws.
            st.getTextStyle().getFont().setTypeface((String) this.items.get(i));
            st.updateEntity();
            this.activity.motionView.invalidate();
        }
    }
}

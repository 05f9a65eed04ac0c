/*
 * Links the text menu's list taps to its callback. onItemClick stores the position in
 * fragment.selectedItem and calls TextPanelClickListener, which calls
 * fragment.callback.handleClick. That callback is this same object, so handleClick reads back the
 * stored position. selectedItem must therefore be set before the click is forwarded.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

/**
 * Taps on the text menu: records the item, then runs it as the menu's callback.
 */
class TextMenuListener implements ItemClickListener, TextPanelFragment.Callback {

    final TextPanelFragment fragment;
    final TextPanelClickListener clickListener;

    TextMenuListener(TextPanelFragment fragment) {
        this.fragment = fragment;
        this.clickListener = new TextPanelClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stored first, because handleClick is given no position and reads it back from the
        // fragment.
        fragment.selectedItem = position;
        clickListener.onClick(view);
    }

    @Override
    public void handleClick() {
        // The back row goes through the activity's onBackPressed and leaves the ripples as they
        // are.
        if (fragment.selectedItem == 0) {
            fragment.activity.onBackPressed();
            return;
        }
        // As on a sticker tap, the text waits for Apply: apply shows, compare, reset and save hide.
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareIcon.setVisibility(View.INVISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        // Positions follow TextPanelFragment.ITEMS: 1 Add, 2 Edit, 3 Font, 4 Color, 5 Size +, 6
        // Size -. Any other value changes only the ripples above.
        switch (fragment.selectedItem) {
            case 1:
                fragment.activity.addTextSticker();
                break;
            case 2:
                fragment.activity.showTextEditDialog();
                break;
            case 3:
                fragment.activity.showFontDialog();
                break;
            case 4:
                fragment.activity.showColorPicker();
                break;
            case 5:
                fragment.activity.increaseTextSize();
                break;
            case 6:
                fragment.activity.decreaseTextSize();
                break;
        }
    }
}

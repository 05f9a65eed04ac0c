/*
 * Handles taps on the emoji sticker strip. Each tap resets the toolbar and hides the sticker tool.
 * Position 0 goes back by replacing the panel with the previous entry of the activity's
 * fragmentStack and popping this one. Other positions highlight the item and open the sticker tool
 * with the corresponding emoji sticker.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

class StickerEmojiClickListener implements ItemClickListener
{
    /**
     * Fragment whose activity, adapter and transaction come from its onCreateView, so that method
     * must have run before any tap.
     */
    final StickerEmojiFragment owner;
    StickerEmojiClickListener ( StickerEmojiFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final View view, final int position)
    {
        // These are the defaults for a sticker pick: apply is visible, and compare, reset and save
        // are hidden. The back branch adjusts them.
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareIcon.setVisibility(View.INVISIBLE);

        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);

        owner.activity.hideStickerTool();
        System.gc();
        switch (position)
        {
            case 0: // back arrow
                owner.activity.applyRipple.setVisibility(View.INVISIBLE);
                // Reset and save return only if the image view's tag reads "effect"; the tag must
                // be non-null, since toString() is called on it.
                if(owner.activity.imageView.getTag().toString().equals("effect")) {
                    owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                owner.activity.compareIcon.setVisibility(View.INVISIBLE);

                int stackCount = owner.activity.fragmentStack.size();
                // A second back tap, before the first one's replace has run, finds this panel
                // popped already: it is ignored, so nothing is committed or popped twice.
                if (owner.activity.fragmentStack.get(stackCount - 1) != owner) {
                    break;
                }
                // The previous panel sits second from the top: for [A, this], A is shown.
                Fragment showFragment = owner.activity.fragmentStack.get(stackCount - 2);

                owner.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                owner.transaction.replace(R.id.fragmentFeatureContainer, showFragment);
                owner.transaction.commit();

                owner.activity.fragmentStack.remove(stackCount - 1);
                break;
            default:

                // The back arrow takes position 0, so position 1 opens stickerIds[0], and position
                // 28, the last, opens stickerIds[27].
                owner.adapter.bindHover(position , view);
                owner.activity.showStickerTool(owner.stickerIds[position - 1]);
                break;
        }
        // Reached from both branches, so going back leaves position 0 selected.
        owner.adapter.setSelectedPosition(position);
    }



}

/*
 * Handles taps on StickerPartFragment's strip and drives SydetorFeaturesActivity's toolbar icons,
 * sticker tool and fragmentStack. Position 0, the back icon, swaps the previous panel in and pops
 * this one. Any other position opens the sticker tool with stickerIds[position-1].
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

class StickerPartListener implements ItemClickListener {

        final StickerPartFragment fragment;

        StickerPartListener(StickerPartFragment pFragment) {
            fragment = pFragment;
        }

        @Override
        public void onItemClick(View view, int position) {

            // Each tap first resets the toolbar to apply-only and closes any open sticker tool;
            // the cases below adjust from there.
            fragment.activity.applyRipple.setVisibility(View.VISIBLE);
            fragment.activity.compareIcon.setVisibility(View.INVISIBLE);
            fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
            fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
            fragment.activity.hideStickerTool();
            System.gc();

            switch (position) {

                case 0:
                    fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                    // The image view's tag must be non-null or toString throws; a tag of "effect"
                    // brings reset and save back when leaving this panel.
                    if (fragment.activity.imageView.getTag().toString().equals("effect")) {
                        fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                        fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                    }
                    fragment.activity.compareIcon.setVisibility(View.INVISIBLE);

                    int stackSize = fragment.activity.fragmentStack.size();
                    // A second back tap, before the first one's replace has run, finds this panel
                    // popped already: it is ignored, so nothing is committed or popped twice.
                    if (fragment.activity.fragmentStack.get(stackSize - 1) != fragment) {
                        break;
                    }
                    // Needs at least two stack entries, with the previous panel just below this
                    // one. With a stack [A, B, this] of size 3, index 1 gives B, which replaces
                    // this panel.
                    Fragment f = fragment.activity.fragmentStack.get(stackSize - 2);
                    fragment.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    fragment.transaction.replace(R.id.fragmentFeatureContainer, f);
                    fragment.transaction.commit();
                    // Removed right away, before the committed replace runs, so the stack top
                    // already reflects the pop.
                    fragment.activity.fragmentStack.remove(stackSize - 1);
                    break;


                default:

                    fragment.adapter.bindHover(position,view);
                    // Shifted by one for the back icon, so position 1 opens stickerIds[0].
                    fragment.activity.showStickerTool(fragment.stickerIds[position-1]);

                    break;
            }

            // Runs for every position, including the back icon and an ignored repeat back tap.
            fragment.adapter.setSelectedPosition(position);

        }
    }

/*
 * Handles taps on the dail sticker strip built by DailStickerFragment, working directly on that
 * fragment's activity, adapter and transaction. Tapping position 0 pops back to the previous panel
 * on the activity's fragment stack. Any other position opens the sticker tool with the matching
 * sticker.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

class DailStickerClickListener implements ItemClickListener {
   final DailStickerFragment stickerFragment;

   DailStickerClickListener(DailStickerFragment dailFragment) {
      this.stickerFragment = dailFragment;
   }

   @Override
   public void onItemClick(View view, int position) {
      // These button states are the defaults for a sticker tap; the back case below hides apply
      // and may restore reset and save.
      stickerFragment.activity.applyRipple.setVisibility(View.VISIBLE);
      stickerFragment.activity.compareIcon.setVisibility(View.INVISIBLE);
      stickerFragment.activity.resetRipple.setVisibility(View.INVISIBLE);
      stickerFragment.activity.saveRipple.setVisibility(View.INVISIBLE);
      stickerFragment.activity.hideStickerTool();
      Fragment currentFragment;
      int fragmentCount;
      System.gc();

      switch (position) {
         case 0:
            stickerFragment.activity.applyRipple.setVisibility(View.INVISIBLE);
            // Reset and save are shown again only when the image view's tag reads "effect".
            if (stickerFragment.activity.imageView.getTag().toString().equals("effect")) {
               stickerFragment.activity.resetRipple.setVisibility(View.VISIBLE);
               stickerFragment.activity.saveRipple.setVisibility(View.VISIBLE);
            }
            stickerFragment.activity.compareIcon.setVisibility(View.INVISIBLE);
            fragmentCount = stickerFragment.activity.fragmentStack.size();
            // A second back tap, before the first one's replace has run, finds this panel popped
            // already: it is ignored, so nothing is committed or popped twice.
            if (stickerFragment.activity.fragmentStack.get(fragmentCount - 1) != stickerFragment) {
               break;
            }
            // Example: with a stack [A, this] of size 2, the container is replaced with A and
            // index 1 is removed, leaving A on top.
            currentFragment = stickerFragment.activity.fragmentStack.get(fragmentCount-2);

            stickerFragment.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
               R.anim.enter_from_left, R.anim.exit_to_right);
            stickerFragment.transaction.replace(R.id.fragmentFeatureContainer, currentFragment);
            stickerFragment.transaction.commit();
            stickerFragment.activity.fragmentStack.remove(fragmentCount-1);
            break;
         default:
            stickerFragment.adapter.bindHover(position, view);
            // Index 0 of the thumbnails is the back icon, so tap position 14 maps to
            // stickerIds[13], the last dail sticker.
            stickerFragment.activity.showStickerTool(stickerFragment.stickerIds[position - 1]);
            break;
      }
      // This runs after either branch, so a back tap also becomes the selected position.
      stickerFragment.adapter.setSelectedPosition(position);
   }
}

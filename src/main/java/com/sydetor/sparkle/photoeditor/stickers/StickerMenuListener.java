/*
 * Acts on taps in StickerMenuFragment's list. It reads and changes state held by the fragment and
 * its SydetorFeaturesActivity: the shared fragmentStack, the toolbar ripples, the image views and
 * the quote overlay. Every branch that navigates builds on menu.transaction, the one transaction
 * the fragment began in onCreateView, commits it, and then keeps fragmentStack in step. The guard
 * at the top lets the menu act only while it is the top entry of fragmentStack.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

import java.io.IOException;

/**
 * Tap handler for the sticker menu. Position 0 steps back one level in fragmentStack. Positions 1
 * to 11 each open one panel and push it onto the stack, so a later back tap inside that panel can
 * return here.
 */
class StickerMenuListener implements ItemClickListener {
   /**
    * Owner of the transaction, activity and panel fields; the listener keeps no state of its own.
    */
   final StickerMenuFragment menu;

   StickerMenuListener(StickerMenuFragment stickerMenu) {
      this.menu = stickerMenu;
   }

   /**
    * fragmentStack must not be empty, since get(size - 1) on an empty list throws before any
    * branch runs.
    */
   @Override
   public void onItemClick(View view, int position) {
      // A second tap, before the first one's replace has run, finds this menu no longer on top
      // of fragmentStack: it is ignored, so nothing is committed, pushed or popped twice.
      if (menu.activity.fragmentStack.get(menu.activity.fragmentStack.size() - 1) != menu) {
         return;
      }
      // This only asks the VM to collect. It does not force a collection before the bitmap reload
      // below.
      System.gc();

      Fragment currentFragment;
      Bitmap tempBit;
      int fragmentCount;

      // Case 0 goes back. Cases 1 to 11 differ only in which panel class is created and which menu
      // field keeps it.
      switch (position) {
         case 0:
            // Going back leaves nothing to apply or compare, because the image is reloaded from
            // imageUri below.
            menu.activity.applyRipple.setVisibility(View.INVISIBLE);
            menu.activity.compareIcon.setVisibility(View.INVISIBLE);
            // Reset and save come back only when the image view is tagged "effect". The tag must
            // not be null, because toString is called on it.
            if (menu.activity.imageView.getTag().toString().equals("effect")) {
               menu.activity.resetRipple.setVisibility(View.VISIBLE);
               menu.activity.saveRipple.setVisibility(View.VISIBLE);
            }

            // The stack must hold at least two entries. With a size of 3, index 1 is shown again
            // and index 2 is dropped.
            fragmentCount = menu.activity.fragmentStack.size();
            currentFragment = menu.activity.fragmentStack.get(fragmentCount - 2);

            // These animations run opposite to the ones used when a panel is opened, so going back
            // slides the other way.
            menu.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
               R.anim.enter_from_left, R.anim.exit_to_right);
            // The fragment shown is the existing instance taken from the stack, not a new one, so
            // the same object shown before comes back.
            menu.transaction.replace(R.id.fragmentFeatureContainer, currentFragment);
            // commit only schedules the replace, while fragmentStack changes at once on the next
            // line. That is why the stack already shows the new top when the guard sees a quick
            // second tap.
            menu.transaction.commit();
            // This removes by index, so the top entry is popped even if the same fragment appears
            // twice in the stack.
            menu.activity.fragmentStack.remove(fragmentCount - 1);

            // Hidden on every return from this menu, whatever the previous level is.
            menu.activity.backButton.setVisibility(View.INVISIBLE);


            // The displayed image is reloaded from imageUri, which drops any unapplied preview.
            // On IOException the image view ends up with a null bitmap.
            try {
               // Decodes the full-size image again from the content resolver on every back tap.
               tempBit = MediaStore.Images.Media.getBitmap(menu.getActivity().getContentResolver(), menu.activity.imageUri);
            } catch (IOException e) {
               e.printStackTrace();
               tempBit = null;
            }
            menu.activity.imageView.setImageBitmap(tempBit);
            // The quote overlay is switched off and its bitmap released, so only the base image
            // shows.
            menu.activity.quoteActive = false;
            menu.activity.quoteView.setVisibility(View.INVISIBLE);
            menu.activity.imageView.setVisibility(View.VISIBLE);
            menu.activity.quoteView.setImageBitmap(null);
            break;
         case 1:
            // A new panel instance is created on every tap and replaces whatever the container
            // held.
            menu.stickerLoveFragment = new StickerLoveFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerLoveFragment);
            menu.transaction.commit();
            // Pushed right after commit. The panel's own back branch later removes this entry and
            // shows the one below it, as StickerTravelListener does.
            menu.activity.fragmentStack.add(menu.stickerLoveFragment);
            break;
         case 2:
            // The text panel opens the same way, but its back row goes through the activity's
            // onBackPressed instead of popping fragmentStack itself.
            menu.textPanelFragment = new TextPanelFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.textPanelFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.textPanelFragment);
            break;
         case 3:
            menu.stickerDecoFragment = new StickerDecoFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerDecoFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerDecoFragment);
            break;
         case 4:
            menu.comicStickerFragment = new ComicStickerFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.comicStickerFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.comicStickerFragment);
            break;
         case 5:
            menu.stickerPartFragment = new StickerPartFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerPartFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerPartFragment);
            break;
         case 6:
            menu.dailStickerFragment = new DailStickerFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.dailStickerFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.dailStickerFragment);
            break;
         case 7:
            menu.stickerSeasFragment = new StickerSeasFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerSeasFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerSeasFragment);
            break;
         case 8:
            menu.stickerFamilyFragment = new StickerFamilyFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerFamilyFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerFamilyFragment);
            break;
         case 9:
            // StickerTravelListener's position 0 removes this entry and shows index size - 2
            // again, which is this menu.
            menu.stickerTravelFragment = new StickerTravelFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerTravelFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerTravelFragment);
            break;
         case 10:
            menu.stickerSportFragment = new StickerSportFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerSportFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerSportFragment);
            break;
         case 11:
            menu.stickerEmojiFragment = new StickerEmojiFragment();
            menu.transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
               R.anim.enter_from_right, R.anim.exit_to_left);
            menu.transaction.replace(R.id.fragmentFeatureContainer, menu.stickerEmojiFragment);
            menu.transaction.commit();
            menu.activity.fragmentStack.add(menu.stickerEmojiFragment);
            break;
         // Positions outside 0 to 11 do nothing.
         default:
      }
   }
}

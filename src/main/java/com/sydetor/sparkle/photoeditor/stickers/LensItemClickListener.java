/*
 * Handles taps on the lens list built by LensListFragment, whose first item is a back button and
 * whose others pick a sticker. A sticker tap shows the activity's sticker tool with the matching
 * image; a back tap swaps the previous fragment from the activity's fragmentStack into the feature
 * container, using the transaction LensListFragment began at view creation, then reloads the photo
 * and hides the quote overlay.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

import java.io.IOException;

class LensItemClickListener implements ItemClickListener {
    final LensListFragment owner;

    LensItemClickListener(LensListFragment lensListFragment) {
        this.owner = lensListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Defaults for a sticker tap; the back case below overrides them.
        this.owner.activity.applyRipple.setVisibility(View.VISIBLE);
        this.owner.activity.compareIcon.setVisibility(View.INVISIBLE);
        this.owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        this.owner.activity.hideStickerTool();
        System.gc();
        switch (position) {
            case 0:
                this.owner.activity.applyRipple.setVisibility(View.INVISIBLE);
                // Reset and save return only when the image view's tag reads "effect".
                if (this.owner.activity.imageView.getTag().toString().equals("effect")) {
                    this.owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    this.owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                this.owner.activity.compareIcon.setVisibility(View.INVISIBLE);
                int index = this.owner.activity.fragmentStack.size();
                // A second back tap, before the first one's replace has run, finds this panel
                // popped already: it is ignored, so nothing is committed or popped twice.
                if (this.owner.activity.fragmentStack.get(index - 1) != this.owner) {
                    break;
                }
                // The stack's top entry is this panel at index-1, so the entry under it at index-2
                // comes back; with three entries, index is 3 and entry 1 returns.
                Fragment previousFragment = this.owner.activity.fragmentStack.get(index - 2);
                this.owner.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                this.owner.transaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                this.owner.transaction.commit();
                // commit only schedules the replace, so the stack entry is removed at once rather
                // than when the swap runs.
                this.owner.activity.fragmentStack.remove(index - 1);
                Bitmap btmapLens = null;
                try {
                    // Reloads the bitmap from imageUri at its source size, not the
                    // display-fitted copy shown in quoteView.
                    btmapLens = MediaStore.Images.Media.getBitmap(this.owner.getActivity().getContentResolver(), this.owner.activity.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If getBitmap threw, btmapLens stays null and the image view is cleared.
                this.owner.activity.imageView.setImageBitmap(btmapLens);
                this.owner.activity.quoteActive = false;
                this.owner.activity.quoteView.setVisibility(View.INVISIBLE);
                this.owner.activity.imageView.setVisibility(View.VISIBLE);
                this.owner.activity.quoteView.setImageBitmap(null);
                break;
            default:
                // Thumbnail position p maps to lensDrawables[p - 1] because position 0 is the back
                // icon: position 3 shows lens_3.
                this.owner.adapter.bindHover(position, view);
                this.owner.activity.showStickerTool(this.owner.lensDrawables[position - 1]);
                break;
        }
        this.owner.adapter.setSelectedPosition(position);
    }
}

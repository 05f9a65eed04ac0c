/*
 * Handles taps on the family sticker strip. Position 0 is the back item: it restores the toolbar
 * buttons and swaps the feature container back to the panel below this one on the activity's
 * fragment stack. Any other position highlights the tapped cell and opens the sticker tool with
 * the matching full-size sticker. It works only through the fragment's package-level fields, so it
 * relies on onCreateView having run.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

class FamilyItemClickListener implements ItemClickListener{
    final StickerFamilyFragment fragment;
    FamilyItemClickListener(StickerFamilyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View childView, int position) {
        // These defaults suit a sticker pick; the back branch overrides them below.
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareIcon.setVisibility(View.INVISIBLE);

        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);

        fragment.activity.hideStickerTool();
        System.gc();
        switch(position){
            case 0:
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                // The image view must carry a tag; reset and save reappear only when the tag reads
                // "effect".
                if(fragment.activity.imageView.getTag().toString().equals("effect")){
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                fragment.activity.compareIcon.setVisibility(View.INVISIBLE);
                int size = fragment.activity.fragmentStack.size();
                // A second back tap, before the first one's replace has run, finds this panel
                // popped already: it is ignored, so nothing is committed or popped twice.
                if (fragment.activity.fragmentStack.get(size - 1) != fragment) {
                    break;
                }
                // The stack needs at least two entries: the top is this panel, and the one below
                // it is shown again.
                Fragment toReplace = fragment.activity.fragmentStack.get(size-2);
                fragment.fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,  R.anim.enter_from_left, R.anim.exit_to_right);
                fragment.fragmentTransaction.replace(R.id.fragmentFeatureContainer, toReplace);
                fragment.fragmentTransaction.commit();
                // Popping only after the commit keeps the stack in step with what the container
                // shows.
                fragment.activity.fragmentStack.remove(size-1); //removes the popped fragment from the stack;
                break;

            default: //all other items
                fragment.stickerAdapter.bindHover(position, childView);
                // Slot 0 of the strip is the back icon, so tap position 3 opens stickerImages[2].
                fragment.activity.showStickerTool(fragment.stickerImages[position-1]);
                break;

        }
        // Runs after every branch, including back and an ignored second back tap.
        fragment.stickerAdapter.setSelectedPosition(position);
    }
}

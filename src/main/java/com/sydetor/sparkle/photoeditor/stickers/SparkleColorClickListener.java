/*
 * Handles taps on the sparkle color strip shown by SparkleFragment. Position 0 is the back icon.
 * It closes the panel by putting the fragment below it on the activity's fragmentStack into the
 * feature container, popping this panel and reloading the image from activity.imageUri. Any other
 * position highlights the item and opens the sparkle tool with the matching sparkle drawable. It
 * reads the owner's activity, adapter and transaction, which SparkleFragment sets in onCreateView,
 * so taps must only arrive after that.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

import java.io.IOException;

class SparkleColorClickListener implements ItemClickListener {
    final SparkleFragment owner;

    SparkleColorClickListener(SparkleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Every tap first puts the toolbar in its apply-only state and hides the sparkle tool;
        // case 0 and the default branch then change this.
        owner. activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareIcon.setVisibility(View.INVISIBLE);
        owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.  activity.hideSparkleTool();
        System.gc();

        switch (position) {

            case 0:
                owner.  activity.applyRipple.setVisibility(View.INVISIBLE);
                // imageView must carry a tag here, since toString is called on it; reset and save
                // come back only when the tag is "effect".
                if(owner.activity.imageView.getTag().toString().equals("effect")) {
                    owner.activity.resetRipple.setVisibility(View.VISIBLE);
                    owner.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                owner.activity.compareIcon.setVisibility(View.INVISIBLE);

                // The stack size is kept on the owner; this panel is expected at the top, with the
                // fragment to return to just below it.
                owner. stackSize = owner.activity.fragmentStack.size();
                // A second back tap, before the first one's replace has run, finds this panel
                // popped already: it is ignored, so nothing is committed or popped twice.
                if (owner.activity.fragmentStack.get(owner.stackSize - 1) != owner) {
                    break;
                }
                // Example: with fragmentStack [A, B, this] of size 3, B at index 1 replaces the
                // container and index 2 is popped. The transaction used is the one the owner began
                // in onCreateView.
                android.support.v4.app.Fragment oldFrag = owner.activity.fragmentStack.get(owner.stackSize - 2);
                owner.transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                owner.transaction.replace(R.id.fragmentFeatureContainer, oldFrag);
                owner.transaction.commit();
                owner.activity.fragmentStack.remove(owner.stackSize - 1);
                Bitmap currentBitmap = null;
                try {
                    // If reading fails, the exception is printed and currentBitmap stays null, so
                    // the image view is given no bitmap.
                    currentBitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                owner.activity.imageView.setImageBitmap(currentBitmap);
                owner.activity.patternActive = false;
                owner.activity.quoteView.setVisibility(View.INVISIBLE);
                owner.activity.imageView.setVisibility(View.VISIBLE);
                owner.activity.quoteView.setImageBitmap(null);
                break;
            default:
                owner.adapter.highlightItem(position, view);
                // The strip has the back icon at 0, so position p maps to sparkleIcons[p - 1];
                // position 1 gives sparkle_blue and position 12 gives sparkle_yellow.
                owner.  activity.showSparkleTool(owner.sparkleIcons[position - 1]);
                break;
        }
        // This runs for the back tap too, so position 0 becomes the adapter's selected position.
        owner. adapter.setSelectedPosition(position);
    }
}

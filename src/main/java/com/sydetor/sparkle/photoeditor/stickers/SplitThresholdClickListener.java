/*
 * Turns taps on the split-effect strip into calls on the host activity. Every tap first shows
 * apply, compare and the horizontal split icon and hides reset and save. Position 0 then reverses
 * that and leaves the panel, while positions 1 to 36 highlight the tapped item and call
 * applySplitEffect with an effect name, the value 2 and a last argument. The positions mirror
 * SplitFragment.thresholdIcons, so the two must change together. The owner's activity and adapter,
 * set in SplitFragment.onCreateView, are read on every tap.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Holds only its SplitFragment; all state it changes lives on that fragment and its activity.
 */
class SplitThresholdClickListener implements ItemClickListener {
    final SplitFragment owner;

    SplitThresholdClickListener(SplitFragment owner) {
        this.owner = owner;
    }

    /**
     * position is the adapter position of the tapped item, 0 to 36. Any other value gets only the
     * common toolbar changes and setSelectedPosition.
     */
    @Override
    public void onItemClick(View view, int position) {

        owner. activity. applyRipple.setVisibility(View.VISIBLE);
        owner. activity.resetRipple.setVisibility(View.INVISIBLE);
        owner. activity.saveRipple.setVisibility(View.INVISIBLE);
        owner. activity.compareIcon.setVisibility(View.VISIBLE);
        owner. activity.horizontalSplitIcon. setVisibility(View.VISIBLE);
        System.gc();

        // Each effect case calls highlightItem before applySplitEffect, so the tapped item is
        // highlighted before the effect call starts.
        switch(position){
            case 0:
                // An open seek popup is dismissed before the panel goes away; a null or hidden
                // popup is left alone.
                if (owner. activity.seekOnePopup != null) {
                    if (owner. activity.seekOnePopup.isShowing()) {
                        owner. activity.seekOnePopup.dismiss();
                    }
                }
                // A fresh transaction is begun from the owner's fragment manager on each back tap.
                FragmentTransaction frTransaction = owner.  getFragmentManager().beginTransaction();
                owner. activity. applyRipple.setVisibility(View.INVISIBLE);
                owner. activity.compareIcon.setVisibility(View.INVISIBLE);
                owner. activity.horizontalSplitIcon. setVisibility(View.INVISIBLE);
                // imageView must carry a tag here; reset and save reappear only when it is
                // "effect".
                if(owner. activity. imageView.getTag().toString().equals("effect")) {
                    owner. activity.resetRipple.setVisibility(View.VISIBLE);
                    owner. activity. saveRipple.setVisibility(View.VISIBLE);
                }
                int sSize = owner. activity. fragmentStack.size();
                // Needs at least two stack entries. With [A, B, this] of size 3, B at index 1
                // replaces the container and index 2 is popped.
                android.support.v4.app.Fragment oldFrag = owner.activity. fragmentStack.get(sSize - 2);
                frTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                frTransaction.replace(R.id.fragmentFeatureContainer, oldFrag);
                frTransaction.commit();
                owner. activity. fragmentStack.remove(sSize - 1);

                // The image is reloaded from activity.imageUri, replacing the split preview, and
                // the back button is hidden.
                owner.  activity. imageView.setImageURI(owner.  activity.imageUri);
                owner. activity.backButton. setVisibility(View.INVISIBLE);

                break;

            // Cases 1 to 8 pass a named effect with 0 as the last argument.
            case 1:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Threshold",2,0);

                break;
            case 2:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Block_print",2,0);
                break;
            case 3:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Invert",2,0);
                break;
            case 4:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Mosaic",2,0);
                break;
            case 5:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Wavy",2,0);
                break;
            case 6:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Emboss",2,0);
                break;
            case 7:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Histogram",2,0);
                break;
            case 8:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("Oil_paint",2,0);
                break;
            // Cases 9 to 33 all pass "LUT" and differ only in the drawable resource given as the
            // last argument. For example, position 10 passes R.drawable.ardour, matching
            // split_th_ardour at index 10 of thresholdIcons.
            case 9:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2, R.drawable.ancient);
                break;
            case 10:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.ardour);
                break;
            case 11:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.black_tea);
                break;
            case 12:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.candy);
                break;
            case 13:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.carlie);
                break;
            case 14:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.celia);
                break;
            case 15:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.cheerful);
                break;
            case 16:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.chic);
                break;
            case 17:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.dark_moon);
                break;
            case 18:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.dark_porsche);
                break;
            case 19:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.divine);
                break;
            case 20:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.drive);
                break;
            case 21:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.dusky);
                break;
            case 22:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.forest);
                break;
            case 23:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.hot);
                break;
            case 24:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.luana);
                break;
            case 25:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.maccie);
                break;
            case 26:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.sloe);
                break;
            case 27:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.starlit);
                break;
            case 28:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.sweet_cake);
                break;
            case 29:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.unversed);
                break;
            case 30:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.violue);
                break;
            case 31:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.yummy_blue);
                break;
            case 32:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.zane);
                break;
            case 33:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("LUT",2,R.drawable.zing);
                break;
            case 34:
                owner.adapter.highlightItem(position,view);
                // Cases 34 to 36 pass "GLOW" with the owner's glow blend codes 8, 3 and 4.
                owner. activity. applySplitEffect("GLOW",2,owner.darkenGlowBlend);
                break;
            case 35:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("GLOW",2,owner.multiplyGlowBlend);
                break;
            case 36:
                owner.adapter.highlightItem(position,view);
                owner. activity. applySplitEffect("GLOW",2,owner.overlayGlowBlend);
                break;




        }
        // Runs after every branch, back included, so position 0 becomes the selected position when
        // the panel is left.
        owner.adapter.setSelectedPosition(position);
    }
}

package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

/**
 *
 * Select Effect on Pixel Effect Fragment Listener
 */
class PixelEffectSelectListener implements ItemClickListener {

    final PixelEffectFragment fragment;

    PixelEffectSelectListener(PixelEffectFragment pixelEffectFragment) {
        this.fragment = pixelEffectFragment;
    }

    /**
     * Position 0 is the back arrow. Every other position p applies effectIds[p - 1], so p must be
     * between 1 and 9.
     */
    @Override
    public void onItemClick(View v, final int position) {

        //show effect option buttons and pixel picker
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareIcon.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.activity.pixelPickerView.setVisibility(View.VISIBLE);

        //dismiss adjustment popup
        if(fragment.activity.seekOnePopup!=null) {
            if(fragment.activity.seekOnePopup.isShowing()){
                fragment.activity.seekOnePopup.dismiss();
            }
        }

        System.gc();

        switch (position) {
            case 0: //back arrow

                //reset overlay hidden flag
                fragment.activity.overlayHidden = false;

                //start transaction to go back to previous fragment
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                //hide apply button
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                //hide compare button
                fragment.activity.compareIcon.setVisibility(View.INVISIBLE);
                //hide pixel picker view
                fragment.activity.pixelPickerView.setVisibility(View.INVISIBLE);

                //if an effect has been applied, show reset and save buttons
                if (fragment.activity.imageView.getTag().toString().equals("effect")) {
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                //show previous fragment and remove current entry from stack
                int stackSize = fragment.activity.fragmentStack.size();
                // The stack needs at least two entries: the one below the top is shown and the top
                // is removed. With size 2, index 0 is shown and index 1 is removed. getTag() above
                // must be non-null, or toString() throws.
                Fragment next = fragment.activity.fragmentStack.get(stackSize - 2);
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.fragmentFeatureContainer, next);
                // commit only schedules the replace, so this fragment's adapter is still set when
                // setSelectedPosition runs after the switch.
                transaction.commit();
                fragment.activity.fragmentStack.remove(stackSize - 1);

                //next set image resource to original image view
                fragment.activity.imageView.setImageURI(fragment.activity.imageUri);

                // Unlike the overlay back path, this path leaves the back button hidden.
                fragment.activity.backButton.setVisibility(View.INVISIBLE);


                break;
            default:

                fragment.adapter.selectItem(position, v); //set on view selected appearance

                //apply the selected pattern in white
                fragment.activity.applyOverlayPattern(fragment.effectIds[position - 1], Color.parseColor("#ffffff"));


                // The picker background is reset to white on every pattern change, the same colour
                // passed with the pattern.
                Drawable finalDrawable = fragment.activity.tintDrawable(fragment.getActivity(),
                        R.drawable.pixel_color_bg, Color.parseColor("#ffffff"));
                fragment.activity.pixelPickerView.setBackground(finalDrawable);

                break;
        }
        // Also reached for the back arrow, before the replaced fragment's view is destroyed.
        fragment.adapter.setSelectedPosition(position); //update view adapter with position

    }
}

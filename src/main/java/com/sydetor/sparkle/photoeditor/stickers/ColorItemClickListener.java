/*
 * Handles taps on the colour picker's horizontal list by updating the host activity's toolbar and
 * either leaving the picker or opening a tint popup. Every tap first puts the toolbar into one
 * default state and dismisses any open seek popup. Position 0 is the back item: it swaps the
 * feature container back to the previous fragment on the activity's fragmentStack and drops the
 * picker's own entry. Positions 1 to 26 mark the tapped item through the adapter and open the tint
 * popup with a fixed three-component Float3. Every tap, back included, ends by storing the
 * position as the adapter's selection.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v8.renderscript.Float3;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

class ColorItemClickListener implements ItemClickListener {
    /**
     * Owning fragment; its activity, adapter and count fields are read and written here, so the
     * listener must only receive taps after onCreateView has assigned them.
     */
    final ColorPickerFragment colorPicker;

    ColorItemClickListener(ColorPickerFragment colorPickerFragment) {
        this.colorPicker = colorPickerFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Default toolbar state for a colour tap: apply, compare and rotate shown, reset and save
        // hidden. Case 0 overrides parts of it.
        colorPicker.activity.applyRipple.setVisibility(RippleView.VISIBLE);
        colorPicker.activity.resetRipple.setVisibility(RippleView.INVISIBLE);
        colorPicker.activity.saveRipple.setVisibility(RippleView.INVISIBLE);
        colorPicker.activity.compareIcon.setVisibility(ImageView.VISIBLE);
        colorPicker.activity.rotateColorIcon.setVisibility(RelativeLayout.VISIBLE);
        // The popup may never have been created, so it is checked for null before dismissal. The
        // isShowing test limits the dismiss call to a popup that is actually on screen.
        if(colorPicker.activity.seekOnePopup != null && colorPicker.activity.seekOnePopup.isShowing() ){
            colorPicker.activity.seekOnePopup.dismiss();
        }
        System.gc();
        // Positions follow the order of colorThumbs in ColorPickerFragment: index 0 is the back
        // icon and 1 to 26 are the thumbnails. Any other position runs no case but still reaches
        // the selection update below.
        switch (position){
            case 0:
                android.support.v4.app.FragmentManager fragmentManager = colorPicker.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Leaving the picker hides the apply, compare and rotate controls that the default
                // state above turned on.
                colorPicker.activity.applyRipple.setVisibility(RippleView.INVISIBLE);
                colorPicker.activity.compareIcon.setVisibility(ImageView.INVISIBLE);
                colorPicker.activity.rotateColorIcon.setVisibility(RippleView.INVISIBLE);
                // The image view's tag must be set, since toString is called on it directly. Only
                // the tag "effect" brings back reset and save.
                if(colorPicker.activity.imageView.getTag().toString().equals("effect")) {
                    colorPicker.activity.resetRipple.setVisibility(RippleView.VISIBLE);
                    colorPicker.activity.saveRipple.setVisibility(RippleView.VISIBLE);
                }
                // count is taken before any change to the stack. For example, with a stack of
                // [previous, picker] the size is 2, so index 0 is shown again and index 1 is
                // removed. Fewer than two entries makes the get fail.
                colorPicker.count = colorPicker.activity.fragmentStack.size();
                Fragment fragment = colorPicker.activity.fragmentStack.get(colorPicker.count - 2);
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                // Replacing rather than popping the back stack shows the stored previous fragment
                // instance in the shared feature container.
                transaction.replace(R.id.fragmentFeatureContainer, fragment);
                transaction.commit();
                // Drops the top entry at index count-1, which is the entry for the picker being
                // left.
                colorPicker.activity.fragmentStack.remove(colorPicker.count-1);
                // Reloads the displayed image from imageUri after leaving the colour picker.
                colorPicker.activity.imageView.setImageURI(colorPicker.activity.imageUri);
                colorPicker.activity.backButton.setVisibility(ImageView.INVISIBLE);
                break;
            case 1:
                // Each colour case differs only in the Float3 it passes. The hover mark is bound
                // to the tapped view before the popup opens, and the second popup argument is 1 in
                // every case.
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3(0.97f, 0.58f, 0.52f));
                break;
            case 2:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.98f, 0.61f, 0.11f ));
                break;
            case 3:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.95f, 0.81f, 0.12f) );
                break;
            case 4:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.94f, 0.93f, 0.49f ));
                break;
            case 5:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.74f, 0.88f, 0.85f));
                break;
            case 6:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.09f, 0.67f, 0.61f));
                break;
            case 7:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.70f, 0.68f, 0.19f  ));
                break;
            case 8:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3(0.67f, 0.81f, 0.20f));
                break;
            case 9:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.58f, 0.84f, 0.92f));
                break;
            case 10:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.23f, 0.36f, 0.66f) );
                break;
            case 11:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3(0.66f, 0.16f,0.57f));
                break;
            case 12:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.65f, 0.12f, 0.13f));
                break;
            case 13:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.80f, 0.80f, 0.80f));
                break;
            case 14:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.97f, 0.84f, 0.88f));
                break;
            case 15:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3(0.96f, 0.71f, 0.71f));
                break;
            case 16:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.94f, 0.46f, 0.67f));
                break;
            case 17:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.78f, 0.74f, 0.89f));
                break;
            case 18:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.74f, 0.89f, 0.75f) );
                break;
            case 19:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.89f, 0.81f, 0.74f) );
                break;
            case 20:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.70f, 0.52f, 0.95f) );
                break;
            case 21:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.52f, 0.75f, 0.95f) );
                break;
            case 22:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.90f, 0.95f, 0.52f));
                break;
            case 23:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.43f, 0.09f, 0.61f));
                break;
            case 24:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.09f, 0.47f, 0.67f) );
                break;
            case 25:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.09f, 0.67f, 0.60f) );
                break;
            case 26:
                colorPicker.adapter.bindHover(position,view);
                colorPicker.activity.showTintPopup(view,1,new Float3( 0.09f, 0.67f, 0.13f) );
                break;
        }
        // Runs for every position, including 0 and positions with no case.
        colorPicker.adapter.setSelectedPosition(position);
    }
}

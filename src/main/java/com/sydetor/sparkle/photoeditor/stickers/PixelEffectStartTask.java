package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.sydetor.sparkle.photoeditor.R;

/**
 *
 * Start Pixel Effect Delayed once Fragment created
 */
class PixelEffectStartTask implements Runnable {

    final PixelEffectFragment fragment;

    PixelEffectStartTask(PixelEffectFragment pixelEffectFragment) {
        this.fragment = pixelEffectFragment;
    }


    @Override
    public void run() {

        // The child index follows layout order. It equals adapter position 1 only while the list
        // starts at position 0, as it does right after creation. At least two children must be
        // laid out, or v is null.
        View v = fragment.listView.getChildAt(1); //select first pattern, after the back arrow
        FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.view_frame_layout);
        // The tag, 1, matches the position selected below.
        frameLayout.setTag(1);
        fragment.adapter.selectItem(1, v);

        PixelEffectFragment.selectedPosition = 1; //select first position

        //apply the first pattern in white
        fragment.activity.applyOverlayPattern(fragment.effectIds[0], Color.parseColor("#ffffff"));


        Drawable finalDrawable = fragment.activity.tintDrawable(
                fragment.getActivity(), R.drawable.pixel_color_bg,
                Color.parseColor("#ffffff"));
        fragment.activity.pixelPickerView.setBackground(finalDrawable); //set tint drawable to Pixel Picker View

    }
}

/*
 * Routes taps on ToolsFragment's one list, which can hold any of three adapters: adapter,
 * rotateAdapter or maskAdapter. The adapter in place decides what a position means, so the
 * sub-list branch is tested first and returns. The tools switch runs only while fragment.adapter
 * is set. Navigation rows return early, and effect rows fall through to show the apply buttons,
 * mark the row and call the activity.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Taps on the Tools menu. On the tools list: 0 back, 1 crop ratios (CropOptionsFragment), 2 the
 * rotate list, 3 RGB, 4 ripple, 5 noise, 6 channel mix, 7 square with blurred background, 8 the
 * mask list, 9 the pixel effect. On the rotate list: 1 clockwise, 2 counter-clockwise; on the
 * mask list: row n keeps mask level n; row 0 of both returns to the tools.
 */
class ToolItemClickListener implements ItemClickListener {
    final ToolsFragment fragment;

    ToolItemClickListener(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        if (fragment.activity.seekOnePopup != null && fragment.activity.seekOnePopup.isShowing()) {
            fragment.activity.seekOnePopup.dismiss();
        }
        // Any adapter other than the tools one means a sub-list is showing. Row 0 swaps the tools
        // adapter back in and changes nothing else.
        if (fragment.listView.getAdapter() != fragment.adapter) {
            if (position == 0) {
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                FilterPageClickListener.showApplyButtons(fragment.activity);
                if (fragment.listView.getAdapter() == fragment.maskAdapter) {
                    // Mask rows pass their position through unchanged, so row 3 calls
                    // applyEffectByIndex(3).
                    fragment.activity.applyEffectByIndex(position);
                } else if (position == 1) {
                    fragment.activity.rotateClockwise();
                } else {
                    // Every rotate row other than 0 and 1 also lands here.
                    fragment.activity.rotateCounterClockwise();
                }
            }
            return;
        }
        switch (position) {
            case 0:
                fragment.activity.onBackPressed();
                return;
            case 1:
                fragment.cropOptionsFragment = new CropOptionsFragment();
                // Unlike the menus, this begins a fresh transaction on each tap.
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                transaction.replace(R.id.fragmentFeatureContainer, fragment.cropOptionsFragment);
                transaction.commit();
                // Pushed so fragmentStack keeps matching what the container shows.
                fragment.activity.fragmentStack.add(fragment.cropOptionsFragment);
                return;
            case 2:
                // showPreviewOnly runs before the list swaps to a sub-list, as in case 8.
                fragment.activity.showPreviewOnly();
                fragment.listView.setAdapter(fragment.rotateAdapter);
                return;
            case 8:
                fragment.activity.showPreviewOnly();
                fragment.listView.setAdapter(fragment.maskAdapter);
                return;
            case 9:
                startPixelEffect();
                return;
        }
        // Reached for positions 3 to 7 and for any position above 9. The second switch does
        // nothing for the latter, but the apply buttons and the selection still change.
        FilterPageClickListener.showApplyButtons(fragment.activity);
        fragment.adapter.bindHover(position, view);
        switch (position) {
            case 3:
                fragment.activity.rgb(view);
                break;
            case 4:
                fragment.activity.ripple(view);
                break;
            case 5:
                fragment.activity.noise(view);
                break;
            case 6:
                fragment.activity.channelMix(view);
                break;
            case 7:
                fragment.activity.applySquareThumbnail();
                break;
        }
        fragment.adapter.setSelectedPosition(position);
    }

    /**
     * The pixel effect starts from the main menu level with the menus hidden: a square crop of the
     * working image and its crop button (CropClickListener), as Reset returns to it in pixel
     * mode; Back there restores the menus.
     */
    private void startPixelEffect() {
        // The activity's mode fields are set before any fragment or view changes.
        fragment.activity.featureMode = 8;
        fragment.activity.pixelClicked = true;
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        // Shows the bottom entry of fragmentStack and then drops only the top one. With size 3,
        // index 0 is shown and the stack keeps indexes 0 and 1.
        transaction.replace(R.id.fragmentFeatureContainer, fragment.activity.fragmentStack.get(0));
        transaction.commit();
        fragment.activity.fragmentStack.remove(fragment.activity.fragmentStack.size() - 1);
        // All toolbar ripples and the back button are hidden while the square crop is on screen.
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
        fragment.activity.compareIcon.setVisibility(View.INVISIBLE);
        fragment.activity.backButton.setVisibility(View.INVISIBLE);
        // The crop view loads imageUri asynchronously, and the square ratio is set right after
        // without waiting for the load.
        fragment.activity.cropView.setImageUriAsync(fragment.activity.imageUri);
        fragment.activity.setCropRatioSquare();
        fragment.activity.cropView.setVisibility(View.VISIBLE);
        // The crop view takes the image view's place, and featureLayout with its menus is hidden.
        fragment.activity.imageView.setVisibility(View.INVISIBLE);
        fragment.activity.cropButton.setVisibility(View.VISIBLE);
        fragment.activity.featureLayout.setVisibility(View.INVISIBLE);
    }
}

/*
 * Drives the blend menu: each position either swaps the fragment in fragmentFeatureContainer or
 * hands off to the gallery activity. Going forward pushes onto the activity's fragmentStack after
 * each replace, and going back pops after restoring, so the stack always ends with the fragment on
 * screen. Lens mode reads the working photo from imageUri, fits it to the display, and shows it in
 * quoteView with stickerLayer sized over it; only after that does it open LensListFragment. The
 * state it changes lives on the activity (buttons, imageView, quoteActive) and in the static
 * categoryListVisible.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.CustomGallery.Custom_GalleryActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

import java.io.IOException;

/**
 * Handles taps on the blend menu: 0 goes back one fragment, 1 opens the gallery, 2 opens the
 * overlay list, 3 enters lens mode. Any other position does nothing.
 */
class BlendMenuListener implements ItemClickListener {
    final BlendFragment fragment;

    BlendMenuListener(BlendFragment blendFragment) {
        this.fragment = blendFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
                // Apply and compare belong to a pending preview, which going back abandons.
                this.fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
                this.fragment.activity.compareIcon.setVisibility(View.INVISIBLE);
                // imageView must carry a tag, because a null tag throws here. Reset and save show
                // only when the tag reads "effect".
                if (this.fragment.activity.imageView.getTag().toString().equals("effect")) {
                    this.fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    this.fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }
                // fragmentStack must hold at least two entries. The last one is the fragment on
                // screen and the one before it is restored.
                int index = this.fragment.activity.fragmentStack.size();
                Fragment previousFragment = this.fragment.activity.fragmentStack.get(index - 2);
                // These animations run in the reverse direction of the ones used in cases 2 and 3
                // when a fragment is pushed.
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                // replace acts on fragmentFeatureContainer alone, so the restored fragment takes
                // the blend menu's place.
                transaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                transaction.commit();
                // The top entry is removed by index after the commit, so the stack again ends with
                // the fragment now shown.
                this.fragment.activity.fragmentStack.remove(index - 1);
                // Reloading from imageUri shows the saved photo again and discards any blend
                // preview that was never applied.
                this.fragment.activity.imageView.setImageURI(this.fragment.activity.imageUri);
                this.fragment.activity.backButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Intent intent = new Intent(this.fragment.getActivity(), Custom_GalleryActivity.class);
                intent.putExtra("from_blend", true);
                intent.putExtra("custom_gallery_intent", 0);
                // Started from the fragment, so the result is delivered to the fragment's
                // onActivityResult with request code 2.
                this.fragment.startActivityForResult(intent, 2);
                break;
            case 2:
                FragmentTransaction transactionOverlay = this.fragment.getFragmentManager().beginTransaction();
                // A new OverlayFragment is created on every tap, and BlendFragment keeps the
                // reference.
                this.fragment.overlayFragment = new OverlayFragment();
                transactionOverlay.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                transactionOverlay.replace(R.id.fragmentFeatureContainer, this.fragment.overlayFragment);
                transactionOverlay.commit();
                // Pushed so the stack's last entry matches the fragment on screen; back handlers
                // pop at size - 1.
                this.fragment.activity.fragmentStack.add(this.fragment.overlayFragment);
                break;
            case 3:
                // Records whether the width pass or the height pass scaled the bitmap; once one of
                // them has, the later passes are skipped.
                boolean sizeChanged = false;
                // Raised before the photo is read and lowered again on the failure path below, so
                // it stays true only when the lens panel opens.
                this.fragment.activity.quoteActive = true;
                Bitmap btmapLens1 = null;
                try {
                    // A read failure is printed and leaves btmapLens1 null, which the check below
                    // turns into a message.
                    btmapLens1 = MediaStore.Images.Media.getBitmap(this.fragment.getActivity().getContentResolver(), this.fragment.activity.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The photo could not be read: the lens stops here with a message, and no panel
                // opens.
                if (btmapLens1 == null) {
                    this.fragment.activity.quoteActive = false;
                    Toast.makeText(this.fragment.getContext(), "The photo could not be read", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Records the source pixel size before any scaling below changes the bitmap.
                this.fragment.activity.imageHeight = btmapLens1.getHeight();
                this.fragment.activity.imageWidth = btmapLens1.getWidth();
                Display display = this.fragment.getActivity().getWindowManager().getDefaultDisplay();
                // The display's full width and height in pixels bound every fit below.
                int width = display.getWidth();
                int height = display.getHeight();
                // Fit the bitmap to the display while keeping its aspect ratio
                if (btmapLens1.getWidth() > width) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(btmapLens1, width, (int) (width / ((float) btmapLens1.getWidth() / btmapLens1.getHeight())), true);
                    btmapLens1.recycle();
                    sizeChanged = true;
                    if (scaledBitmap.getHeight() > height) {
                        btmapLens1 = Bitmap.createScaledBitmap(scaledBitmap, (int) ((float) scaledBitmap.getWidth() / scaledBitmap.getHeight() * height), height, true);
                        scaledBitmap.recycle();
                    } else {
                        btmapLens1 = scaledBitmap;
                    }
                }
                // sizeChanged keeps this block from running again after the width branch. Example:
                // a 1000x4000 bitmap becomes 480x1920.
                if (btmapLens1.getHeight() > height && !sizeChanged) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(btmapLens1, (int) ((float) btmapLens1.getWidth() / btmapLens1.getHeight() * height), height, true);
                    btmapLens1.recycle();
                    sizeChanged = true;
                    if (scaledBitmap.getWidth() > width) {
                        btmapLens1 = Bitmap.createScaledBitmap(scaledBitmap, width, (int) (width / ((float) scaledBitmap.getWidth() / scaledBitmap.getHeight())), true);
                        scaledBitmap.recycle();
                    } else {
                        btmapLens1 = scaledBitmap;
                    }
                }
                // A bitmap smaller than the display in both directions is scaled up. With
                // defaultScale 1, 400x800 fills the height as 960x1920, and 800x500 fills the
                // width as 1080x675.
                if (btmapLens1.getWidth() < width && !sizeChanged && btmapLens1.getHeight() < height) {
                    // The branch picks the display edge to fill: the height when the width is
                    // below height / defaultScale, otherwise the width. sizeChanged keeps a bitmap
                    // already reduced above from being enlarged again.
                    if (btmapLens1.getWidth() < btmapLens1.getHeight() / this.fragment.activity.defaultScale) {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(btmapLens1, (int) ((float) btmapLens1.getWidth() / btmapLens1.getHeight() * height), height, true);
                        btmapLens1.recycle();
                        btmapLens1 = scaledBitmap;
                    } else {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(btmapLens1, width, (int) (width / ((float) btmapLens1.getWidth() / btmapLens1.getHeight())), true);
                        btmapLens1.recycle();
                        btmapLens1 = scaledBitmap;
                    }
                }
                // The fitted copy is shown in quoteView in place of imageView; the photo behind
                // imageUri is not changed here.
                this.fragment.activity.quoteView.setImageBitmap(btmapLens1);
                this.fragment.activity.imageView.setVisibility(View.INVISIBLE);
                this.fragment.activity.stickerLayer.setVisibility(View.VISIBLE);
                this.fragment.activity.quoteView.setVisibility(View.VISIBLE);
                // stickerLayer is sized exactly to the scaled bitmap and centred, which keeps the
                // layer over the image shown in quoteView.
                FrameLayout.LayoutParams paramsframeSticker = new FrameLayout.LayoutParams(btmapLens1.getWidth(), btmapLens1.getHeight());
                paramsframeSticker.gravity = Gravity.CENTER;
                this.fragment.activity.stickerLayer.setLayoutParams(paramsframeSticker);
                FragmentTransaction transactionSticker = this.fragment.getFragmentManager().beginTransaction();
                // Static flag shared with the other feature fragments; entering lens mode clears
                // it.
                SydetorFeaturesActivity.categoryListVisible = false;
                // A new LensListFragment is created on every entry and kept on BlendFragment, just
                // as case 2 does with the overlay.
                this.fragment.lensFragment = new LensListFragment();
                transactionSticker.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                transactionSticker.replace(R.id.fragmentFeatureContainer, this.fragment.lensFragment);
                transactionSticker.commit();
                // Pushed after the commit, as in case 2, so the next back pops the lens page.
                this.fragment.activity.fragmentStack.add(this.fragment.lensFragment);
                break;
            default:
                break;
        }
    }
}

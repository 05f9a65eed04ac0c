/*
 * Handles taps on the feature menu owned by MainFeaturesFragment: each menu position opens one
 * editing panel in fragmentFeatureContainer, pushes it onto the activity's fragmentStack and sets
 * the activity's featureMode. The listener keeps no state of its own. It reads and writes the
 * owner fragment's fields (its activity, its fragmentTransaction and its panel and adapter
 * references), so the owner's onCreateView must have run before any tap arrives. Before switching,
 * it restores the shared header controls. The sparkle, sticker and text positions also decode the
 * photo at imageUri, fit it to the screen and show it in the overlay view that panel works on.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.adapters.HorizontalCategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.SubFeatureListAdapter;
import com.sydetor.sparkle.photoeditor.adapters.VerticalCategoryAdapter;

import java.io.IOException;

/**
 * Tap handler for the main feature row, built by MainFeaturesFragment.onCreateView with that
 * fragment as owner and wrapped in a RecyclerTapListener.
 */
class FeatureItemClickListener implements ItemClickListener {
    /**
     * The menu fragment whose fields every branch reads and fills; each tap replaces the matching
     * panel reference on it (filtersFragment, blendFragment and so on) with a new instance.
     */
    final MainFeaturesFragment owner;
    FeatureItemClickListener(MainFeaturesFragment fragment){
        this.owner = fragment;
    }
    /**
     * position is the adapter position in the menu row, in the same order as the owner's iconIds;
     * a position outside 0 to 7 matches no case, so only the shared control changes below take
     * effect.
     */
    @Override
    public void onItemClick(View view, int position) {
        // A second tap, before the first one's replace has run, finds this menu no longer on top
        // of fragmentStack: it is ignored, so nothing is committed or pushed twice.
        if (owner.activity.fragmentStack.get(owner.activity.fragmentStack.size() - 1) != owner) {
            return;
        }

        // Every accepted tap first hides the save control and shows the upper background, the back
        // button and the main imageView; the overlay branches later hide imageView again.
        owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        owner.activity.upperBackground.setVisibility(View.VISIBLE);
        owner.activity.backButton.setVisibility(View.VISIBLE);
        // When imageView is tagged "effect", reset and save are shown, undoing the hide above;
        // with any other tag save stays hidden. imageView must carry a tag by now, since its
        // toString is read.
        if(owner.activity.imageView.getTag().toString().equals("effect")){
            owner.activity.resetRipple.setVisibility(View.VISIBLE);
            owner.activity.saveRipple.setVisibility(View.VISIBLE);
        }
        owner.activity.imageView.setVisibility(View.VISIBLE);

        // Each case builds a fresh panel, sets the enter, exit, pop-enter and pop-exit animations,
        // replaces fragmentFeatureContainer, commits, then pushes the panel onto fragmentStack so
        // the top-of-stack guard rejects further taps on this menu. featureMode follows position
        // only up to 3: positions 4, 5, 6 and 7 set modes 7, 4, 5 and 6.
        switch (position){
            case 0:
                // Only the filter panel sets the static categoryListVisible to true; every other
                // case clears it.
                SydetorFeaturesActivity.categoryListVisible = true;
                owner.filterAdapter = new VerticalCategoryAdapter(owner.filterTitles, owner.getContext());
                // All three adapters are built from the same filter titles: filterAdapter lists
                // them on categoryList, blendAdapter on horizontalCategoryList (the turned device);
                // subFeatureAdapter is kept on the fragment.
                owner.blendAdapter = new HorizontalCategoryAdapter(owner.filterTitles,owner.getContext());
                owner.subFeatureAdapter = new SubFeatureListAdapter(owner.filterTitles,owner.getContext());
                // Both category lists get their adapters, but only the vertical categoryList is
                // made visible by this branch.
                owner.activity.categoryList.setAdapter(owner.filterAdapter);
                owner.activity.horizontalCategoryList.setAdapter(owner.blendAdapter);
                owner.activity.categoryList.setVisibility(View.VISIBLE);
                owner.filtersFragment = new ArtFilterFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.filtersFragment);
                owner.fragmentTransaction.commit();
                // commit only schedules the transaction, so the panel becomes the top of
                // fragmentStack before it is necessarily attached.
                owner.activity.fragmentStack.add(owner.filtersFragment);
                owner.activity.featureMode = 0;
                break;
            case 1:
                SydetorFeaturesActivity.categoryListVisible = false;
                owner.blendFragment = new BlendFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.blendFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.blendFragment);
                owner.activity.featureMode = 1;
                break;
            case 2:
                SydetorFeaturesActivity.categoryListVisible = false;
                owner.toolsFragment = new ToolsFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.toolsFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.toolsFragment);
                owner.activity.featureMode = 2;
                break;
            case 3:
                SydetorFeaturesActivity.categoryListVisible = false;
                owner.colorFogFragment = new ColorPickerFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.colorFogFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.colorFogFragment);
                owner.activity.featureMode = 3;
                break;
            case 4:
                // Same image setup as the first-launch branch of
                // MainFeaturesFragment.onCreateView, but pendingDraw is left untouched. The bitmap
                // is decoded again from imageUri rather than reusing what imageView shows.
                owner.activity.patternActive=true;
                Bitmap IMAGE1 = null;
                try {
                    // Decodes the full-size photo behind imageUri through the content resolver; an
                    // IOException is printed and leaves IMAGE1 null.
                    IMAGE1 = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The photo could not be read: the feature stops here with a message, and no panel
                // opens.
                if (IMAGE1 == null) {
                    // The flag set at the top of this case is cleared again, so a failed decode
                    // leaves no sparkle state behind.
                    owner.activity.patternActive = false;
                    Toast.makeText(owner.getContext(), "The photo could not be read", Toast.LENGTH_SHORT).show();
                    break;
                }
                // resizedBitmap1 starts as the decoded bitmap itself, so the first recycle below
                // frees the full-size decode once its scaled copy exists.
                Bitmap resizedBitmap1 = IMAGE1;
                // imageHeight and imageWidth record the decoded size before any scaling, not the
                // size shown on screen.
                owner.activity.imageHeight = resizedBitmap1.getHeight();
                owner.activity.imageWidth = resizedBitmap1.getWidth();
                Display display1 = owner.getActivity().getWindowManager().getDefaultDisplay();
                int screenWidth1 = display1.getWidth();
                int screenHeight1 = display1.getHeight();
                // strangeCase1 becomes true once either shrinking branch has run, so the third
                // branch, which enlarges small pictures, is skipped for them.
                boolean strangeCase1 = false;

                // Fit the image to the screen, keeping its aspect ratio
                if (IMAGE1.getWidth() > screenWidth1) {
                    Bitmap bitmap = resizedBitmap1;

                    // Wider than the screen: scale to the screen width with height = width /
                    // aspect. Example on a 1080x1920 screen: a 3240x2160 photo has aspect 1.5 and
                    // becomes 1080x720, which is not taller than 1920, so the nested height check
                    // does nothing.
                    resizedBitmap1 = Bitmap.createScaledBitmap(bitmap, screenWidth1, (int) (screenWidth1 / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                    bitmap.recycle();
                    // A very tall picture can still overflow after the width fit: 2000x8000 first
                    // becomes 1080x4320, and this step brings it to (int)(0.25 * 1920) = 480 wide,
                    // 480x1920.
                    if (resizedBitmap1.getHeight() > screenHeight1) {
                        bitmap = resizedBitmap1;
                        resizedBitmap1 = Bitmap.createScaledBitmap(resizedBitmap1, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight1), screenHeight1, true);
                        bitmap.recycle();
                    }
                    strangeCase1 = true;
                }
                // Only reached for pictures no wider than the screen, since the first branch sets
                // strangeCase1.
                if (resizedBitmap1.getHeight() > screenHeight1 && !strangeCase1) {
                    Bitmap bitmap1 = resizedBitmap1;

                    resizedBitmap1 = Bitmap.createScaledBitmap(resizedBitmap1, (int) ((float) bitmap1.getWidth() / bitmap1.getHeight() * screenHeight1), screenHeight1, true);
                    bitmap1.recycle();
                    if (resizedBitmap1.getWidth() > screenWidth1) {
                        bitmap1 = resizedBitmap1;
                        resizedBitmap1 = Bitmap.createScaledBitmap(resizedBitmap1, screenWidth1, (int) (screenWidth1 / ((float) bitmap1.getWidth() / bitmap1.getHeight())), true);
                        bitmap1.recycle();
                    }
                    strangeCase1 = true;
                }
                // Pictures smaller than the screen in both directions are enlarged; a picture
                // equal to the screen in either direction is left at its size.
                if (resizedBitmap1.getWidth() < screenWidth1 && !strangeCase1 && resizedBitmap1.getHeight() < screenHeight1) {
                    // A picture narrower than its height divided by defaultScale is enlarged to
                    // the screen height, otherwise to the screen width. Example: a 540x360 picture
                    // taking the width path on a 1080x1920 screen has aspect 1.5 and becomes
                    // 1080x720.
                    if (resizedBitmap1.getWidth() < resizedBitmap1.getHeight() / owner.activity.defaultScale) {
                        Bitmap bitmap = resizedBitmap1;

                        resizedBitmap1 = Bitmap.createScaledBitmap(resizedBitmap1, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight1), screenHeight1, true);
                        bitmap.recycle();
                    } else {
                        Bitmap bitmap = resizedBitmap1;

                        resizedBitmap1 = Bitmap.createScaledBitmap(resizedBitmap1, screenWidth1, (int) (screenWidth1 / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                        bitmap.recycle();
                    }
                }
                // The fitted bitmap goes to quoteView while imageView is hidden; stickerLayer is
                // then sized to exactly the bitmap's pixel size and centred, so it covers the
                // picture area and nothing more.
                owner.activity.quoteView.setImageBitmap(resizedBitmap1);
                owner.activity.imageView.setVisibility(View.INVISIBLE);
                owner.activity.stickerLayer.setVisibility(View.VISIBLE);
                owner.activity.quoteView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(resizedBitmap1.getWidth(), resizedBitmap1.getHeight());
                layoutParams1.gravity = Gravity.CENTER;
                owner.activity.stickerLayer.setLayoutParams(layoutParams1);

                SydetorFeaturesActivity.categoryListVisible = false;
                owner.sparkleFragment = new SparkleFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.sparkleFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.sparkleFragment);
                // Mode 7 marks the sparkle panel; MainFeaturesFragment sets the same value when it
                // opens this panel on first launch.
                owner.activity.featureMode = 7;
                break;
            case 5:
                // Repeats the sparkle case, including quoteView and stickerLayer. It differs only
                // in setting quoteActive and opening StickerMenuFragment with featureMode 4.
                owner.activity.quoteActive=true;
                Bitmap IMAGE2 = null;
                try {
                    IMAGE2 = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The photo could not be read: the feature stops here with a message, and no panel
                // opens.
                if (IMAGE2 == null) {
                    // quoteActive, set at the top of this case, is cleared again so a failed
                    // decode leaves no sticker state.
                    owner.activity.quoteActive = false;
                    Toast.makeText(owner.getContext(), "The photo could not be read", Toast.LENGTH_SHORT).show();
                    break;
                }
                Bitmap resizedBitmap2 = IMAGE2;
                owner.activity.imageHeight = resizedBitmap2.getHeight();
                owner.activity.imageWidth = resizedBitmap2.getWidth();
                Display display2 = owner.getActivity().getWindowManager().getDefaultDisplay();
                int screenWidth2 = display2.getWidth();
                int screenHeight2 = display2.getHeight();
                boolean strangeCase2 = false;

                if (IMAGE2.getWidth() > screenWidth2) {
                    Bitmap bitmap = resizedBitmap2;

                    resizedBitmap2 = Bitmap.createScaledBitmap(bitmap, screenWidth2, (int) (screenWidth2 / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                    bitmap.recycle();
                    if (resizedBitmap2.getHeight() > screenHeight2) {
                        bitmap = resizedBitmap2;
                        resizedBitmap2 = Bitmap.createScaledBitmap(resizedBitmap2, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight2), screenHeight2, true);
                        bitmap.recycle();
                    }
                    strangeCase2 = true;
                }
                if (resizedBitmap2.getHeight() > screenHeight2 && !strangeCase2) {
                    Bitmap bitmap1 = resizedBitmap2;

                    resizedBitmap2 = Bitmap.createScaledBitmap(resizedBitmap2, (int) ((float) bitmap1.getWidth() / bitmap1.getHeight() * screenHeight2), screenHeight2, true);
                    bitmap1.recycle();
                    if (resizedBitmap2.getWidth() > screenWidth2) {
                        bitmap1 = resizedBitmap2;
                        resizedBitmap2 = Bitmap.createScaledBitmap(resizedBitmap2, screenWidth2, (int) (screenWidth2 / ((float) bitmap1.getWidth() / bitmap1.getHeight())), true);
                        bitmap1.recycle();
                    }
                    strangeCase2 = true;
                }
                if (resizedBitmap2.getWidth() < screenWidth2 && !strangeCase2 && resizedBitmap2.getHeight() < screenHeight2) {
                    if (resizedBitmap2.getWidth() < resizedBitmap2.getHeight() / owner.activity.defaultScale) {
                        Bitmap bitmap = resizedBitmap2;

                        resizedBitmap2 = Bitmap.createScaledBitmap(resizedBitmap2, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight2), screenHeight2, true);
                        bitmap.recycle();
                    } else {
                        Bitmap bitmap = resizedBitmap2;

                        resizedBitmap2 = Bitmap.createScaledBitmap(resizedBitmap2, screenWidth2, (int) (screenWidth2 / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                        bitmap.recycle();
                    }
                }
                // Sticker mode shares quoteView and stickerLayer with sparkle mode, so opening
                // either one replaces the picture that view shows and resizes the same layer.
                owner.activity.quoteView.setImageBitmap(resizedBitmap2);
                owner.activity.imageView.setVisibility(View.INVISIBLE);
                owner.activity.stickerLayer.setVisibility(View.VISIBLE);
                owner.activity.quoteView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(resizedBitmap2.getWidth(), resizedBitmap2.getHeight());
                layoutParams2.gravity = Gravity.CENTER;
                owner.activity.stickerLayer.setLayoutParams(layoutParams2);

                SydetorFeaturesActivity.categoryListVisible = false;
                owner.stickersFragment = new StickerMenuFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.stickersFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.stickersFragment);
                // Mode 4 marks the sticker panel, although it sits at menu position 5.
                owner.activity.featureMode = 4;
                break;
            case 6:
                // Split needs no image setup here; it only swaps the panel.
                SydetorFeaturesActivity.categoryListVisible = false;
                owner.splitFragment = new SplitFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.splitFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.splitFragment);
                owner.activity.featureMode = 5;
                break;
            case 7:
                // The text case uses the same fitting steps as the sparkle case but shows the
                // result in addTextView and sizes motionView instead of stickerLayer; textEditing
                // is set before decoding and cleared again if the decode fails.
                owner.activity.textEditing = true;
                Bitmap IMAGE3 = null;
                try {
                    IMAGE3 = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The photo could not be read: the feature stops here with a message, and no panel
                // opens.
                if (IMAGE3 == null) {
                    owner.activity.textEditing = false;
                    Toast.makeText(owner.getContext(), "The photo could not be read", Toast.LENGTH_SHORT).show();
                    break;
                }
                Bitmap resizedBitmap3 = IMAGE3;
                owner.activity.imageHeight = resizedBitmap3.getHeight();
                owner.activity.imageWidth = resizedBitmap3.getWidth();
                Display display3 = owner.getActivity().getWindowManager().getDefaultDisplay();
                int screenWidth3 = display3.getWidth();
                int screenHeight3 = display3.getHeight();
                boolean strangeCase3 = false;

                if (IMAGE3.getWidth() > screenWidth3) {
                    Bitmap bitmap = resizedBitmap3;

                    resizedBitmap3 = Bitmap.createScaledBitmap(bitmap, screenWidth3, (int) (screenWidth3 / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                    bitmap.recycle();
                    if (resizedBitmap3.getHeight() > screenHeight3) {
                        bitmap = resizedBitmap3;
                        resizedBitmap3 = Bitmap.createScaledBitmap(resizedBitmap3, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight3), screenHeight3, true);
                        bitmap.recycle();
                    }
                    strangeCase3 = true;
                }
                if (resizedBitmap3.getHeight() > screenHeight3 && !strangeCase3) {
                    Bitmap bitmap1 = resizedBitmap3;

                    resizedBitmap3 = Bitmap.createScaledBitmap(resizedBitmap3, (int) ((float) bitmap1.getWidth() / bitmap1.getHeight() * screenHeight3), screenHeight3, true);
                    bitmap1.recycle();
                    if (resizedBitmap3.getWidth() > screenWidth3) {
                        bitmap1 = resizedBitmap3;
                        resizedBitmap3 = Bitmap.createScaledBitmap(resizedBitmap3, screenWidth3, (int) (screenWidth3 / ((float) bitmap1.getWidth() / bitmap1.getHeight())), true);
                        bitmap1.recycle();
                    }
                    strangeCase3 = true;
                }
                if (resizedBitmap3.getWidth() < screenWidth3 && !strangeCase3 && resizedBitmap3.getHeight() < screenHeight3) {
                    if (resizedBitmap3.getWidth() < resizedBitmap3.getHeight() / owner.activity.defaultScale) {
                        Bitmap bitmap = resizedBitmap3;

                        resizedBitmap3 = Bitmap.createScaledBitmap(resizedBitmap3, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight3), screenHeight3, true);
                        bitmap.recycle();
                    } else {
                        Bitmap bitmap = resizedBitmap3;

                        resizedBitmap3 = Bitmap.createScaledBitmap(resizedBitmap3, screenWidth3, (int) (screenWidth3 / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                        bitmap.recycle();
                    }
                }
                // addTextView holds the fitted picture, and motionView is sized to the same pixel
                // dimensions and centred, so it covers exactly the picture area.
                owner.activity.addTextView.setImageBitmap(resizedBitmap3);
                owner.activity.imageView.setVisibility(View.INVISIBLE);
                owner.activity.motionView.setVisibility(View.VISIBLE);
                owner.activity.addTextView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(resizedBitmap3.getWidth(), resizedBitmap3.getHeight());
                layoutParams3.gravity = Gravity.CENTER;
                owner.activity.motionView.setLayoutParams(layoutParams3);

                SydetorFeaturesActivity.categoryListVisible = false;
                owner.textFragment = new TextPanelFragment();
                owner.fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
                owner.fragmentTransaction.replace(R.id.fragmentFeatureContainer, owner.textFragment);
                owner.fragmentTransaction.commit();
                owner.activity.fragmentStack.add(owner.textFragment);
                // Mode 6 marks the text panel, menu position 7.
                owner.activity.featureMode = 6;
                break;
        }

        // Asks the VM for a collection after the decoded and intermediate bitmaps were recycled;
        // the VM may ignore the request.
        System.gc();
    }
}

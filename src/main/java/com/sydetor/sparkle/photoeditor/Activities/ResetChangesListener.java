/*
 * Undoes edits by returning the editor to the image at workingUri. One path runs, chosen by the
 * first of these mode flags that is set: quoteActive, textEditing, patternActive, overlayHidden,
 * or none. The quote, text and pattern paths reload the bitmap, fit it to the screen in up to
 * three steps, and size their overlay layer to the fitted bitmap. The overlayHidden path goes back
 * to cropping and pops fragmentStack instead. Each path that completes sets the image view's tag
 * to "original", points imageUri at workingUri and hides the reset and save buttons.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import static android.widget.Toast.LENGTH_SHORT;

import android.graphics.Bitmap;
import android.provider.MediaStore.Images.Media;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.andexert.library.RippleView;

import java.io.IOException;

/**
 * Deprecation warnings are silenced for Display.getWidth, Display.getHeight and Media.getBitmap
 * used below.
 */
@SuppressWarnings("deprecation")
class ResetChangesListener implements RippleView.OnRippleCompleteListener {
    final SydetorFeaturesActivity activity;

    ResetChangesListener(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // set once the bitmap has already been fitted to the screen
        boolean wMatch = false;
        int screenWidth;
        int screenHeight;
        Bitmap resizedBitmap;
        // The overlay is hidden first, whichever path runs below.
        if (this.activity.overlayView.getVisibility() == View.VISIBLE) {
            this.activity.overlayView.setVisibility(View.INVISIBLE);
        }
        // The flags are tested in this order and only the first true one runs, so quote mode wins
        // over text or pattern mode if both are set.
        if (this.activity.quoteActive) {
            // The sticker tool is hidden before the image is read, so it stays hidden even when
            // the read fails and the reset stops.
            this.activity.hideStickerTool();
            Bitmap b = null;
            try {
                // Media.getBitmap decodes the full-size image at workingUri, the image every reset
                // returns to.
                b = Media.getBitmap(this.activity.getContentResolver(), this.activity.workingUri);
            } catch (IOException e1) {
                e1.printStackTrace();
                // Nothing is reset when the image can't be read.
                Toast.makeText(this.activity, "The photo could not be read", LENGTH_SHORT).show();
                return;
            }
            // imageWidth and imageHeight keep the unscaled size, taken before any fitting.
            this.activity.imageHeight = b.getHeight();
            this.activity.imageWidth = b.getWidth();
            // The display's width and height are the bounds the bitmap is fitted into.
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // Step 1, too wide: scale to the screen width keeping the aspect ratio, with height =
            // screenWidth / (w / h). For example, 2160x1080 on a 1080x1920 screen gives 1080 / 2 =
            // 540, so 1080x540, and wMatch becomes true.
            if (b.getWidth() > screenWidth) {
                resizedBitmap = Bitmap.createScaledBitmap(b, screenWidth, (int) (((float) screenWidth) / (((float) b.getWidth()) / ((float) b.getHeight()))), true);
                // The source is recycled right after each scaled copy is made, so b is not read
                // again until it is reassigned.
                b.recycle();
                // If the width fit leaves the image too tall, it is scaled again to the screen
                // height with width = screenHeight * (w / h). For example, 2160x8640 first becomes
                // 1080x4320, then 1920 * 0.25 = 480, so 480x1920.
                if (resizedBitmap.getHeight() > screenHeight) {
                    b = Bitmap.createScaledBitmap(resizedBitmap, (int) (((float) screenHeight) * (((float) resizedBitmap.getWidth()) / ((float) resizedBitmap.getHeight()))), screenHeight, true);
                    resizedBitmap.recycle();
                    wMatch = true;
                } else {
                    wMatch = true;
                    b = resizedBitmap;
                }
            }
            // Step 2 runs only when step 1 did not (wMatch still false) and the height exceeds the
            // screen. It scales to the screen height, so 1000x4000 on 1080x1920 becomes 1920 *
            // 0.25 = 480 wide, giving 480x1920.
            if (!(b.getHeight() <= screenHeight || wMatch)) {
                resizedBitmap = Bitmap.createScaledBitmap(b, (int) (((float) screenHeight) * (((float) b.getWidth()) / ((float) b.getHeight()))), screenHeight, true);
                b.recycle();
                if (resizedBitmap.getWidth() > screenWidth) {
                    b = Bitmap.createScaledBitmap(resizedBitmap, screenWidth, (int) (((float) screenWidth) / (((float) resizedBitmap.getWidth()) / ((float) resizedBitmap.getHeight()))), true);
                    resizedBitmap.recycle();
                    wMatch = true;
                } else {
                    wMatch = true;
                    b = resizedBitmap;
                }
            }
            // Step 3 enlarges an image smaller than the screen in both directions that no earlier
            // step touched; an image exactly as wide or as tall as the screen is left as it is.
            if (b.getWidth() < screenWidth && !wMatch && b.getHeight() < screenHeight) {
                // Tall images (width below height / defaultScale) are scaled up to the screen
                // height, others to the screen width. For example, for 400x800 on 1080x1920 the
                // height branch gives 1920 * 0.5 = 960, so 960x1920, and the width branch gives
                // 1080 / 0.5 = 2160, so 1080x2160.
                if (b.getWidth() < b.getHeight() / this.activity.defaultScale) {
                    resizedBitmap = Bitmap.createScaledBitmap(b, (int) (((float) screenHeight) * (((float) b.getWidth()) / ((float) b.getHeight()))), screenHeight, true);
                    b.recycle();
                    b = resizedBitmap;
                } else {
                    resizedBitmap = Bitmap.createScaledBitmap(b, screenWidth, (int) (((float) screenWidth) / (((float) b.getWidth()) / ((float) b.getHeight()))), true);
                    b.recycle();
                    b = resizedBitmap;
                }
            }
            // The quote overlay view shows the fitted copy, while imageView below reloads the full
            // image from workingUri.
            this.activity.quoteView.setImageBitmap(b);
            // The layer gets exactly the fitted bitmap's size, centred, so overlays line up with the image.
            LayoutParams params = new LayoutParams(b.getWidth(), b.getHeight());
            params.gravity = Gravity.CENTER;
            this.activity.stickerLayer.setLayoutParams(params);
            this.activity.imageView.setImageURI(this.activity.workingUri);
            // The "original" tag replaces any "effect" tag, and imageUri points back at workingUri
            // so that it matches what is shown.
            this.activity.imageView.setTag("original");
            this.activity.imageUri = this.activity.workingUri;
            Toast.makeText(this.activity, "All changes are reset", LENGTH_SHORT).show();
            // With nothing left to undo or save, both buttons are hidden.
            this.activity.resetRipple.setVisibility(View.INVISIBLE);
            this.activity.saveRipple.setVisibility(View.INVISIBLE);
        } else if (this.activity.textEditing) {
            Bitmap b = null;
            try {
                b = Media.getBitmap(this.activity.getContentResolver(), this.activity.workingUri);
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing is reset when the image can't be read.
                Toast.makeText(this.activity, "The photo could not be read", LENGTH_SHORT).show();
                return;
            }
            this.activity.imageHeight = b.getHeight();
            this.activity.imageWidth = b.getWidth();
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // Same fitting as in quote mode; the 2160x1080 example again gives 1080x540 here.
            if (b.getWidth() > screenWidth) {
                resizedBitmap = Bitmap.createScaledBitmap(b, screenWidth, (int) (((float) screenWidth) / (((float) b.getWidth()) / ((float) b.getHeight()))), true);
                b.recycle();
                if (resizedBitmap.getHeight() > screenHeight) {
                    b = Bitmap.createScaledBitmap(resizedBitmap, (int) (((float) screenHeight) * (((float) resizedBitmap.getWidth()) / ((float) resizedBitmap.getHeight()))), screenHeight, true);
                    resizedBitmap.recycle();
                    wMatch = true;
                } else {
                    wMatch = true;
                    b = resizedBitmap;
                }
            }
            if (!(b.getHeight() <= screenHeight || wMatch)) {
                resizedBitmap = Bitmap.createScaledBitmap(b, (int) (((float) screenHeight) * (((float) b.getWidth()) / ((float) b.getHeight()))), screenHeight, true);
                b.recycle();
                if (resizedBitmap.getWidth() > screenWidth) {
                    b = Bitmap.createScaledBitmap(resizedBitmap, screenWidth, (int) (((float) screenWidth) / (((float) resizedBitmap.getWidth()) / ((float) resizedBitmap.getHeight()))), true);
                    resizedBitmap.recycle();
                    wMatch = true;
                } else {
                    wMatch = true;
                    b = resizedBitmap;
                }
            }
            if (b.getWidth() < screenWidth && !wMatch && b.getHeight() < screenHeight) {
                if (b.getWidth() < b.getHeight() / this.activity.defaultScale) {
                    resizedBitmap = Bitmap.createScaledBitmap(b, (int) (((float) screenHeight) * (((float) b.getWidth()) / ((float) b.getHeight()))), screenHeight, true);
                    b.recycle();
                    b = resizedBitmap;
                } else {
                    resizedBitmap = Bitmap.createScaledBitmap(b, screenWidth, (int) (((float) screenWidth) / (((float) b.getWidth()) / ((float) b.getHeight()))), true);
                    b.recycle();
                    b = resizedBitmap;
                }
            }
            // Placed text entities are removed and the view is refreshed, but only when any exist.
            if (this.activity.motionView.getEntityCount() > 0) {
                this.activity.motionView.removeAllEntities();
                this.activity.motionView.refreshEntities();
            }
            this.activity.addTextView.setImageBitmap(b);
            LayoutParams params = new LayoutParams(b.getWidth(), b.getHeight());
            params.gravity = Gravity.CENTER;
            // The motion layer is sized and centred like stickerLayer in quote mode, keeping the
            // text aligned with the fitted image.
            this.activity.motionView.setLayoutParams(params);
            this.activity.imageView.setImageURI(this.activity.workingUri);
            this.activity.imageView.setTag("original");
            this.activity.imageUri = this.activity.workingUri;
            Toast.makeText(this.activity, "All changes are reset", LENGTH_SHORT).show();
            this.activity.resetRipple.setVisibility(View.INVISIBLE);
            this.activity.saveRipple.setVisibility(View.INVISIBLE);
        } else if (this.activity.patternActive) {
            this.activity.showPreviewOnly();
            Bitmap b = null;
            try {
                // If this read fails, the preview-only switch above has already taken effect.
                b = Media.getBitmap(this.activity.getContentResolver(), this.activity.workingUri);
            } catch (IOException e1) {
                e1.printStackTrace();
                // Nothing is reset when the image can't be read.
                Toast.makeText(this.activity, "The photo could not be read", LENGTH_SHORT).show();
                return;
            }
            this.activity.imageHeight = b.getHeight();
            this.activity.imageWidth = b.getWidth();
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // Same three-step fit as the quote branch, with the same worked sizes.
            if (b.getWidth() > screenWidth) {
                resizedBitmap = Bitmap.createScaledBitmap(b, screenWidth, (int) (((float) screenWidth) / (((float) b.getWidth()) / ((float) b.getHeight()))), true);
                b.recycle();
                if (resizedBitmap.getHeight() > screenHeight) {
                    b = Bitmap.createScaledBitmap(resizedBitmap, (int) (((float) screenHeight) * (((float) resizedBitmap.getWidth()) / ((float) resizedBitmap.getHeight()))), screenHeight, true);
                    resizedBitmap.recycle();
                    wMatch = true;
                } else {
                    wMatch = true;
                    b = resizedBitmap;
                }
            }
            if (!(b.getHeight() <= screenHeight || wMatch)) {
                resizedBitmap = Bitmap.createScaledBitmap(b, (int) (((float) screenHeight) * (((float) b.getWidth()) / ((float) b.getHeight()))), screenHeight, true);
                b.recycle();
                if (resizedBitmap.getWidth() > screenWidth) {
                    b = Bitmap.createScaledBitmap(resizedBitmap, screenWidth, (int) (((float) screenWidth) / (((float) resizedBitmap.getWidth()) / ((float) resizedBitmap.getHeight()))), true);
                    resizedBitmap.recycle();
                    wMatch = true;
                } else {
                    wMatch = true;
                    b = resizedBitmap;
                }
            }
            if (b.getWidth() < screenWidth && !wMatch && b.getHeight() < screenHeight) {
                if (b.getWidth() < b.getHeight() / this.activity.defaultScale) {
                    resizedBitmap = Bitmap.createScaledBitmap(b, (int) (((float) screenHeight) * (((float) b.getWidth()) / ((float) b.getHeight()))), screenHeight, true);
                    b.recycle();
                    b = resizedBitmap;
                } else {
                    resizedBitmap = Bitmap.createScaledBitmap(b, screenWidth, (int) (((float) screenWidth) / (((float) b.getWidth()) / ((float) b.getHeight()))), true);
                    b.recycle();
                    b = resizedBitmap;
                }
            }
            this.activity.quoteView.setImageBitmap(b);
            LayoutParams params = new LayoutParams(b.getWidth(), b.getHeight());
            params.gravity = Gravity.CENTER;
            this.activity.stickerLayer.setLayoutParams(params);
            this.activity.imageView.setImageURI(this.activity.workingUri);
            this.activity.imageView.setTag("original");
            this.activity.imageUri = this.activity.workingUri;
            Toast.makeText(this.activity, "All changes are reset", LENGTH_SHORT).show();
            this.activity.resetRipple.setVisibility(View.INVISIBLE);
            this.activity.saveRipple.setVisibility(View.INVISIBLE);
        } else if (this.activity.overlayHidden) {
            this.activity.resetRipple.setVisibility(View.INVISIBLE);
            this.activity.saveRipple.setVisibility(View.INVISIBLE);
            this.activity.applyRipple.setVisibility(View.INVISIBLE);
            this.activity.nextRipple.setVisibility(View.INVISIBLE);
            this.activity.cropButton.setVisibility(View.VISIBLE);
            this.activity.pixelPickerView.setVisibility(View.INVISIBLE);
            this.activity.compareIcon.setVisibility(View.INVISIBLE);
            this.activity.cropView.setVisibility(View.VISIBLE);
            this.activity.imageView.setVisibility(View.INVISIBLE);
            // setImageUriAsync loads in the background, so the crop view can become visible before
            // its image arrives.
            this.activity.cropView.setImageUriAsync(this.activity.workingUri);
            this.activity.imageView.setTag("original");
            this.activity.imageUri = this.activity.workingUri;
            this.activity.setCropRatioSquare();
            this.activity.featureLayout.setVisibility(View.INVISIBLE);
            // The pop assumes fragmentStack has at least one entry, the one pushed when the crop
            // completed.
            this.activity.fragmentStack.remove(this.activity.fragmentStack.size() - 1);
        } else {
            // With no mode flag set, only the image view, its tag and imageUri are restored.
            this.activity.imageView.setImageURI(this.activity.workingUri);
            this.activity.imageView.setTag("original");
            this.activity.imageUri = this.activity.workingUri;
            Toast.makeText(this.activity, "All changes are reset", LENGTH_SHORT).show();
            this.activity.resetRipple.setVisibility(View.INVISIBLE);
            this.activity.saveRipple.setVisibility(View.INVISIBLE);
        }
    }
}

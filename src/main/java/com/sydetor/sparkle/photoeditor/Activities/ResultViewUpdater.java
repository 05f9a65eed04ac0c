/*
 * Commits the current edit once processing finishes. Exactly one branch runs, chosen in order by
 * cropping, quoteActive, textEditing, patternActive and overlayHidden, with a default for anything
 * else. Each branch gets resultBitmap from the crop view, from a layer snapshot or from the
 * existing result, and saves it through saveBitmapToFile under the same folder and name. It then
 * leaves the toolbar showing reset and save and hides the processing overlay. When more than one
 * flag is set, only the first true one is handled, and nothing here clears the flags.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 *
 * Set edited image as the new view for {@code ImageView}; should be executed on the UI thread.
 *
 */
class ResultViewUpdater implements Runnable {

    final SydetorFeaturesActivity activity;

    ResultViewUpdater(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Cropping is checked first, so it wins over every other mode.
        if(activity.cropping == true) {

            // The cropped image becomes the result and is shown at once, then saved below.
            activity.resultBitmap = activity.cropView.getCroppedImage();
            activity.imageView.setImageBitmap(activity.resultBitmap);

            activity.cropView.setVisibility(View.INVISIBLE);
            activity.imageView.setVisibility(View.VISIBLE);

            // The same folder, name and trailing 3 are passed in every branch, so each commit
            // writes to the same target.
            activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", activity.resultBitmap, 3);

            // Apply and compare are hidden while reset and save become available, the end state
            // that every branch reaches.
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);

            // setImageURI replaces the cropped bitmap set above, so the view ends up showing
            // whatever imageUri points to.
            activity.imageView.setImageURI(activity.imageUri);
            activity.processingText.setVisibility(View.INVISIBLE);
            // Only the loader background and the processing text are hidden; this class never
            // touches the loader itself.
            activity.loaderBackground.setVisibility(View.INVISIBLE);

        }else if(activity.quoteActive == true){

            // The sticker leaves edit mode and the surrounding controls are hidden before the
            // snapshot is drawn.
            activity.activeSticker.setInEdit(false);
            activity.saveRipple.setVisibility(View.INVISIBLE);
            activity.upperBackground.setVisibility(View.INVISIBLE);
            activity.backButton.setVisibility(View.INVISIBLE);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);

            // The snapshot takes stickerLayer's current on-screen size, which can differ from
            // imageWidth by imageHeight. ARGB_8888 keeps an alpha channel.
            activity.resultBitmap = Bitmap.createBitmap(activity.stickerLayer.getWidth(), activity.stickerLayer.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(activity.resultBitmap);
            // draw renders stickerLayer and its children into the bitmap instead of onto the
            // screen.
            activity.stickerLayer.draw(canvas);
            // quoteView shows the snapshot at its on-screen size; only the saved copy is rescaled.
            activity.quoteView.setImageBitmap(activity.resultBitmap);

            Bitmap bitmapNew;

            // Scaled when either side differs from the target. For example, a 1080x1440 snapshot
            // with a 1080x1920 target is saved at 1080x1920.
            if (activity.imageHeight != activity.resultBitmap.getHeight() || activity.imageWidth != activity.resultBitmap.getWidth()) {
                // createScaledBitmap stretches to the exact target size, so a snapshot with
                // another aspect ratio is distorted rather than cropped.
                bitmapNew = Bitmap.createScaledBitmap(activity.resultBitmap, activity.imageWidth, activity.imageHeight, true);

                activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", bitmapNew, 3);

            }else{

                activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", activity.resultBitmap, 3);

            }

            // The sticker is removed only after the save, so it is part of the saved image but no
            // longer on the layer.
            activity.stickerLayer.removeView(activity.activeSticker);
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);
            activity.upperBackground.setVisibility(View.VISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.loaderBackground.setVisibility(View.INVISIBLE);

            activity.hideStickerTool();

        } else if(activity.textEditing == true) {

            // Clearing the selection first keeps the selected entity's state from affecting the
            // snapshot.
            activity.motionView.clearSelection();
            activity.saveRipple.setVisibility(View.INVISIBLE);
            activity.upperBackground.setVisibility(View.INVISIBLE);
            activity.backButton.setVisibility(View.INVISIBLE);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);

            // The bitmap is sized from motionView but textLayer is drawn into it, so anything of
            // textLayer beyond that size is clipped.
            activity.resultBitmap = Bitmap.createBitmap(activity.motionView.getWidth(), activity.motionView.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(activity.resultBitmap);
            activity.textLayer.draw(canvas);
            // addTextView shows the unscaled snapshot, as quoteView does in the quote branch.
            activity.addTextView.setImageBitmap(activity.resultBitmap);

            Bitmap bitmapNew;

            if (activity.imageHeight != activity.resultBitmap.getHeight() || activity.imageWidth != activity.resultBitmap.getWidth()) {
                bitmapNew = Bitmap.createScaledBitmap(activity.resultBitmap, activity.imageWidth, activity.imageHeight, true);

                activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", bitmapNew, 3);

            }else{

                activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", activity.resultBitmap, 3);

            }

            // Once the text is captured in the saved image, the entities are dropped. This happens
            // only when there is at least one.
            if(activity.motionView.getEntityCount() > 0) {

                activity.motionView.clearSelection();
                activity.motionView.clearEntities();

            }

            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);
            activity.upperBackground.setVisibility(View.VISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.loaderBackground.setVisibility(View.INVISIBLE);

        } else if(activity.patternActive == true){

            // Unlike the quote branch, no sticker is taken out of edit mode or removed, so
            // everything on stickerLayer stays after saving.
            activity.saveRipple.setVisibility(View.INVISIBLE);
            activity.upperBackground.setVisibility(View.INVISIBLE);
            activity.backButton.setVisibility(View.INVISIBLE);
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);

            activity.resultBitmap = Bitmap.createBitmap(activity.stickerLayer.getWidth(), activity.stickerLayer.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(activity.resultBitmap);
            activity.stickerLayer.draw(canvas);
            // The pattern snapshot is shown in quoteView, the same view the quote branch uses.
            activity.quoteView.setImageBitmap(activity.resultBitmap);

            Bitmap bitmapNew;

            if (activity.imageHeight != activity.resultBitmap.getHeight() || activity.imageWidth != activity.resultBitmap.getWidth()) {
                bitmapNew = Bitmap.createScaledBitmap(activity.resultBitmap, activity.imageWidth, activity.imageHeight, true);

                activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", bitmapNew, 3);

            }else{

                activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", activity.resultBitmap, 3);

            }

            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);
            activity.upperBackground.setVisibility(View.VISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.loaderBackground.setVisibility(View.INVISIBLE);

            // This branch closes with hideSparkleTool, where the quote branch calls
            // hideStickerTool.
            activity.hideSparkleTool();

        } else if(activity.overlayHidden == true) {

            // resultBitmap must already hold the processed image. It is saved, then recycled and
            // set to null, which frees its pixel memory and leaves no reference to a recycled
            // bitmap.
            activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", activity.resultBitmap, 3);
            activity.resultBitmap.recycle();
            activity.resultBitmap = null;
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);
            // pixelPickerView is hidden only in this branch; otherwise it matches the default
            // branch.
            activity.pixelPickerView.setVisibility(View.INVISIBLE);
            // The display reloads from imageUri, since the bitmap it might otherwise show has
            // just been recycled.
            activity.imageView.setImageURI(activity.imageUri);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.loaderBackground.setVisibility(View.INVISIBLE);

        } else {

            // The default case has the same precondition as the overlayHidden branch: resultBitmap
            // must be non-null before it is saved and recycled.
            activity.saveBitmapToFile("Photo Sparkle Editor", "ok_temp", activity.resultBitmap, 3);
            activity.resultBitmap.recycle();
            activity.resultBitmap = null;
            activity.applyRipple.setVisibility(View.INVISIBLE);
            activity.compareIcon.setVisibility(View.INVISIBLE);
            activity.resetRipple.setVisibility(View.VISIBLE);
            activity.saveRipple.setVisibility(View.VISIBLE);
            // As in the overlayHidden branch, the view reloads from imageUri because the result
            // bitmap has just been recycled.
            activity.imageView.setImageURI(activity.imageUri);
            activity.processingText.setVisibility(View.INVISIBLE);
            activity.loaderBackground.setVisibility(View.INVISIBLE);

        }
    }
}

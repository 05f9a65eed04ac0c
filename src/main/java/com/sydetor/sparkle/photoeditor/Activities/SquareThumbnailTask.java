/*
 * Background task for the square fit. It blurs resultBitmap in place, reloads the full image, and
 * draws the full image scaled into a centred rectangle inside that same bitmap. The height, width
 * and mode given to the constructor describe the original image and decide which side fills the
 * square.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;

/**
 * Square fit: blurs the centre square (inputAllocation) by the radius given to execute into
 * resultBitmap, then draws the whole image, fitted into the square, centred on that blurred
 * background. Mode 1 is a portrait image (fitted by its height), mode 2 a landscape one (fitted by
 * its width).
 */
class SquareThumbnailTask extends EditorTask<Float> {

    final int height;
    final int width;
    final int mode;

    SquareThumbnailTask(SydetorFeaturesActivity activity, int height, int width, int mode) {
        super(activity);
        this.height = height;
        this.width = width;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Float... params) {
        // The blur writes into this bitmap and the image is drawn onto it afterwards, so the
        // blurred pixels stay visible only around the fitted image.
        Bitmap square = activity.resultBitmap;
        activity.applyBlur(activity.inputAllocation, activity.outputAllocation, square, params[0]);

        // The centre crop recycled the loaded image, so the whole image is read again.
        Bitmap image;
        try {
            image = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri);
        } catch (IOException e) {
            Log.e("_!square", " = " + e);
            return null;
        }
        int side = square.getWidth();
        // Example with side 600. Mode 1, height 1200, width 800: fitWidth = 600*800/1200 = 400,
        // left = 100, top = 0. Mode 2, width 1200, height 800: fitHeight = 400, left = 0, top =
        // 100. Any mode other than 1 is handled as landscape.
        int fitWidth = mode == 1 ? side * width / height : side;
        int fitHeight = mode == 1 ? side : side * height / width;
        int left = (side - fitWidth) / 2;
        int top = (side - fitHeight) / 2;
        // A null source rectangle draws the whole image, and FILTER_BITMAP_FLAG smooths the
        // downscaling into the destination rectangle.
        new Canvas(square).drawBitmap(image, null, new Rect(left, top, left + fitWidth, top + fitHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // Only the pixels drawn into the square are kept, so the reloaded image is released right
        // away.
        image.recycle();
        return null;
    }
}

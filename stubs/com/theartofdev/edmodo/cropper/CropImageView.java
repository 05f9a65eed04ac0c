/*
 * Stand-in for the image cropper view (the cropper library is not served): it shows the image
 * fitted in the view with a crop window over it, free or held to the aspect ratio set. Dragging
 * inside the window moves it, dragging a corner resizes it; getCroppedImage cuts the window's part
 * of the image. setImageUriAsync decodes the image off the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    /* The longest side an image is decoded to. */
    static final int MAX_SIDE = 2048;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    Bitmap bitmap;
    /* The crop window, in the image's pixels. */
    final RectF crop = new RectF();
    /* Where the image is drawn in the view. */
    final RectF imageRect = new RectF();
    boolean fixedAspectRatio;
    int aspectX = 1;
    int aspectY = 1;
    /* What a drag moves: -1 nothing, 0 the window, 1..4 a corner (left-top, right-top, right-bottom, left-bottom). */
    int dragTarget = -1;
    float lastX;
    float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
        invalidate();
    }

    /* Decodes the image on a worker thread, sampled down to at most MAX_SIDE, then shows it. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        // A load already running is not cancelled, so after two quick calls the image that
        // finishes decoding last is shown, while the cropper library cancels the earlier load.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decode(context, uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(decoded);
                    }
                });
            }
        }).start();
    }

    static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            // The EXIF orientation is not read, so a turned photo shows as stored, while the
            // cropper library turns it upright.
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            // A failure reaches only the log, and the view is left with no image, while the
            // cropper library hands the error to its OnSetImageUriCompleteListener.
            Log.e("CropImageView", "could not load " + uri, e);
            return null;
        }
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCropWindow();
        invalidate();
    }

    /* Sets the ratio and holds the window to it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    /* The part of the image inside the crop window, or null with no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(crop.left), top = Math.round(crop.top);
        int width = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /* The window starts at 80% of the image, centred; with a fixed ratio, the largest such box. */
    void resetCropWindow() {
        if (bitmap == null) {
            crop.setEmpty();
            return;
        }
        float w = bitmap.getWidth() * 0.8f, h = bitmap.getHeight() * 0.8f;
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (bitmap.getWidth() - w) / 2f, top = (bitmap.getHeight() - h) / 2f;
        crop.set(left, top, left + w, top + h);
    }

    float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * s, h = bitmap.getHeight() * s;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        RectF window = new RectF(imageRect.left + crop.left * s, imageRect.top + crop.top * s,
                imageRect.left + crop.right * s, imageRect.top + crop.bottom * s);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, paint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(window, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float s = scale();
        // Touch position in the image's pixels.
        float x = (event.getX() - imageRect.left) / s, y = (event.getY() - imageRect.top) / s;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners and the inside can be grabbed, while the cropper library's
                // window can also be resized by dragging an edge.
                dragTarget = hitTarget(x, y, 24f / s);
                lastX = x;
                lastY = y;
                return dragTarget >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragTarget == 0) {
                    moveWindow(x - lastX, y - lastY);
                } else if (dragTarget > 0) {
                    moveCorner(dragTarget, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragTarget = -1;
                return true;
        }
    }

    int hitTarget(float x, float y, float slop) {
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) {
                return i + 1;
            }
        }
        return crop.contains(x, y) ? 0 : -1;
    }

    void moveWindow(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
        crop.offset(dx, dy);
    }

    /* Moves one corner, the opposite one staying put; a fixed ratio sets the height from the width. */
    void moveCorner(int corner, float x, float y) {
        float minSide = 16f;
        float anchorX = (corner == 1 || corner == 4) ? crop.right : crop.left;
        float anchorY = (corner == 1 || corner == 2) ? crop.bottom : crop.top;
        x = Math.max(0, Math.min(x, bitmap.getWidth()));
        y = Math.max(0, Math.min(y, bitmap.getHeight()));
        float w = Math.max(minSide, Math.abs(x - anchorX)), h = Math.max(minSide, Math.abs(y - anchorY));
        if (fixedAspectRatio) {
            h = w * aspectY / aspectX;
            float roomY = (corner == 1 || corner == 2) ? anchorY : bitmap.getHeight() - anchorY;
            if (h > roomY) {
                h = roomY;
                w = h * aspectX / aspectY;
            }
        }
        float left = (corner == 1 || corner == 4) ? anchorX - w : anchorX;
        float top = (corner == 1 || corner == 2) ? anchorY - h : anchorY;
        crop.set(left, top, left + w, top + h);
    }
}

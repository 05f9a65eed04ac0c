/*
 * Keeps a private ARGB copy of a bitmap and draws it at the view's top-left without scaling, so
 * touch coordinates map one to one onto that copy. setBitmap must run before erasing works.
 * release frees the copy, after which the view draws nothing and ignores touches until setBitmap
 * is called again.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a snapshot of the sticker layer and, in erase mode, clears a circle of eraserSize around
 * each touch from it.
 */
public class EraserOverlay extends ImageView {

    public int eraserSize = 30;
    private boolean erasing = false;
    private Bitmap layerBitmap;
    private Canvas layerCanvas;
    private final Paint eraserPaint = new Paint();

    public EraserOverlay(Context context) {
        super(context);
        eraserPaint.setAntiAlias(true);
        // CLEAR turns covered pixels fully transparent, so the eraser cuts holes instead of
        // painting.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /* Keeps its own ARGB copy of the bitmap, drawn through the matrix. */
    public void setBitmap(Bitmap bitmap, Matrix matrix) {
        layerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layerBitmap);
        // The matrix places the source inside a bitmap of the source's own size, so parts it moves
        // outside those bounds are cut off.
        layerCanvas.drawBitmap(bitmap, matrix, null);
        invalidate();
    }

    public void setEraserSize(int size) {
        eraserSize = size;
    }

    public void setIsErase(boolean erase) {
        erasing = erase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layerBitmap != null) {
            canvas.drawBitmap(layerBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!erasing || layerCanvas == null) {
            // Returning false when not erasing lets the touch reach views below.
            return false;
        }
        // eraserSize is the circle's radius in bitmap pixels, and each event clears one circle,
        // the down event included.
        layerCanvas.drawCircle(event.getX(), event.getY(), eraserSize, eraserPaint);
        invalidate();
        return true;
    }

    public void release() {
        if (layerBitmap != null) {
            layerBitmap.recycle();
        }
        layerBitmap = null;
        layerCanvas = null;
    }
}

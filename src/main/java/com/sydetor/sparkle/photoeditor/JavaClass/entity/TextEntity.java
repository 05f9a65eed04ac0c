/*
 * Draws a TextStyle into a bitmap through a StaticLayout and places that bitmap on the view with
 * one shared Matrix. The constructor draws first and then centres the entity, because every
 * geometry method reads the bitmap's size. updateEntity draws again at a new size and restores the
 * old centre. getCenter, moveCenterTo and postScaleAndRotate all work about the mapped bitmap
 * centre. contains and corners map between bitmap and view coordinates.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.sydetor.sparkle.photoeditor.JavaClass.font.FontLoader;
import com.sydetor.sparkle.photoeditor.JavaClass.model.TextStyle;
import com.sydetor.sparkle.photoeditor.JavaClass.model.TextFont;

/**
 * One text entity of a MotionView: its style drawn into a bitmap, placed on the view by a matrix
 * that moves, scales and rotates it. A new entity stands at the centre of the view.
 */
public class TextEntity {

    private final TextStyle textStyle;
    private final int canvasWidth;
    private final int canvasHeight;
    private final FontLoader fontLoader;
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;

    public TextEntity(TextStyle textStyle, int canvasWidth, int canvasHeight, FontLoader fontLoader) {
        this.textStyle = textStyle;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.fontLoader = fontLoader;
        // This call must come before moveCenterTo, since getCenter reads the bitmap's width and
        // height and the bitmap is still null until this call.
        updateEntity();
        moveCenterTo(new PointF(canvasWidth / 2f, canvasHeight / 2f));
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    /* Draws the text again after its words or font changed, keeping the entity's centre. */
    public void updateEntity() {
        // The centre is read from the old bitmap before it is replaced. The new bitmap can differ
        // in size, and the matrix maps its top-left corner, so without this step the text would
        // shift.
        PointF center = bitmap == null ? null : getCenter();
        TextFont font = textStyle.getFont();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(font.getColor());
        // Size is a share of the canvas width: 0.1 on a 1080 px canvas gives 108 px. The floor of
        // 1 keeps the text size positive when the size is zero.
        paint.setTextSize(Math.max(1, font.getSize() * canvasWidth));
        paint.setTypeface(fontLoader.getTypeface(font.getTypeface()));
        String text = textStyle.getText() == null ? "" : textStyle.getText();
        // Width is the measured text rounded up plus one, capped at the canvas width and never
        // below 1. For example, 300.2 px becomes 302. Text measuring 1500 px on a 1080 px canvas
        // gets 1080, and StaticLayout wraps it into centred lines.
        int width = Math.max(1, Math.min(Math.max(canvasWidth, 1), (int) Math.ceil(paint.measureText(text)) + 1));
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        // Height is at least 1 because Bitmap.createBitmap rejects a zero dimension, as with empty
        // text.
        Bitmap drawn = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(drawn));
        // The old bitmap is recycled only after the new one is drawn and ready to take its place.
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = drawn;
        if (center != null) {
            moveCenterTo(center);
        }
    }

    public PointF getCenter() {
        float[] p = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    public void moveCenterTo(PointF point) {
        PointF center = getCenter();
        // postTranslate applies after any scale and rotation already in the matrix, so the shift
        // is in view pixels.
        matrix.postTranslate(point.x - center.x, point.y - center.y);
    }

    public void postScaleAndRotate(float scale, float degrees) {
        PointF center = getCenter();
        // Both steps pivot on the current centre, so the centre stays where it was. Scaling is
        // applied before rotating.
        matrix.postScale(scale, scale, center.x, center.y);
        matrix.postRotate(degrees, center.x, center.y);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale has no inverse; such an entity reports no hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The touch point is mapped back into the bitmap's own coordinates, so a rotated entity is
        // tested against its upright bounds.
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(p[0], p[1]);
    }

    /* The corners as drawn: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        // The coordinates come as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, all in bitmap space before mapping.
        float[] p = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    public void draw(Canvas canvas) {
        // The matrix carries position, scale and rotation. A null paint draws the bitmap with
        // default settings.
        canvas.drawBitmap(bitmap, matrix, null);
    }

    public void release() {
        bitmap.recycle();
    }
}

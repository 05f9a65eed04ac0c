/*
 * Paints a tiling glitter texture onto, or erases it from, an offscreen copy of an image, and
 * shows that copy with a circular brush outline. setMaskImage must run before the first draw,
 * since onDraw reads maskBitmap. Touches only record the point and the outline and then
 * invalidate; onDraw does the stamping, one circle per draw, with sparkling taking priority over
 * erasing.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * This class draws glitter
 */
public class SparkleBrushView extends ImageView {

  Path strokePath;
  Paint strokePaint;

  /**
   * Radius in view pixels, used both for the stamped circle and for the cursor outline.
   */
  public int brushSize = 30;
  public int shaderResId;
  public boolean erasing = false;
  public boolean sparkling = true;
  public boolean showCursor = true;

  private int touchX = 0;
  private int touchY = 0;
  private Paint layerPaint = new Paint();
  private Paint sparklePaint = new Paint();
  private Paint eraserPaint = new Paint();
  Canvas maskCanvas;
  Bitmap maskBitmap;
  public SparkleBrushView(Context context) {
    super(context);
    initPaints();
  }
  void initPaints() {
    setFocusable(true);
    setFocusableInTouchMode(true);

    strokePath = new Path();
    strokePaint = new Paint();

    strokePaint.setAntiAlias(true);
    strokePaint.setColor(getResources().getColor(R.color.grid_hover_color));
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeWidth(4f);

    sparklePaint.setStyle(Paint.Style.FILL);
    sparklePaint.setAlpha(40);
    sparklePaint.setStrokeJoin(Paint.Join.ROUND);
    sparklePaint.setStrokeCap(Paint.Cap.ROUND);
    sparklePaint.setAntiAlias(false);

    eraserPaint.setAlpha(0);
    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    eraserPaint.setAntiAlias(false);

  }

  /**
   * Replaces the mask with a bitmap-sized copy drawn through matrix, and loads the shaderId
   * drawable as a texture that repeats both ways for the sparkle paint.
   */
  public void setMaskImage(Bitmap bitmap, Matrix matrix,int shaderId) {
    maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    maskCanvas = new Canvas();
    maskCanvas.setBitmap(maskBitmap);
    maskCanvas.drawColor(Color.TRANSPARENT);

    // Copy background image
    maskCanvas.drawBitmap(bitmap, matrix, null);

    shaderResId = shaderId;

   Bitmap texture = BitmapFactory.decodeResource(getResources(), shaderResId);
    Shader shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    // The texture follows the image matrix as it is at this call; later matrix changes do not move
    // it until setMaskImage runs again.
    shader.setLocalMatrix(getImageMatrix());
    sparklePaint.setShader(shader);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if(sparkling){

      canvas.drawBitmap(maskBitmap, 0, 0, layerPaint);
      // Stamped after the mask is drawn, so a stamp shows only on the next draw; every redraw
      // stamps again at the last touch point.
      maskCanvas.drawCircle(touchX, touchY, brushSize, sparklePaint);
      canvas.drawPath(strokePath, strokePaint);

    }else if(erasing){

     // draw bg image and brush

      canvas.drawBitmap(maskBitmap, 0, 0, layerPaint);

      // CLEAR turns the mask pixels under the circle fully transparent.
      maskCanvas.drawCircle(touchX, touchY, brushSize, eraserPaint);
      canvas.drawPath(strokePath, strokePaint);
    }else{
      // With neither mode set, only the outline is drawn, centred on the mask's middle, to preview
      // brushSize; it is reset below so circles don't pile up across draws.
      strokePath.addCircle(maskBitmap.getWidth()/2, maskBitmap.getHeight()/2, brushSize, Path.Direction.CW);

      // draw bg image and brush
      canvas.drawBitmap(maskBitmap, 0, 0, layerPaint);
      canvas.drawPath(strokePath, strokePaint);
      strokePath.reset();
    }
  }
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    touchX = (int) event.getX();
    touchY = (int) event.getY();

    //set the path of the brush cursor
    strokePath.reset();
    strokePath.addCircle(touchX, touchY, brushSize, Path.Direction.CW);

    switch (event.getAction()) {
      // Clearing on lift hides the outline, but the redraw below still stamps once at the lift
      // point.
      case MotionEvent.ACTION_UP:
        strokePath.reset();
        break;
    }

    // request redraw
    invalidate();


    return true;
  }
  public void setShowCursor(boolean show) {
    showCursor = show;
  }
  /**
   * Leaves both paint modes off so that onDraw shows the size preview at the centre.
   */
  public void setEraserSize(int size) {
    brushSize = size;
    sparkling = false;
    erasing = false;
    invalidate();
  }
  public void setIsSparkle(boolean sparkling) {
    this.sparkling = sparkling;
  }
  public void refresh() {
    invalidate();
  }
  public void setIsErase(boolean erasing) {
    this.erasing = erasing;
  }
  public boolean getShowCursor() {
    return showCursor;
  }

  /**
   * Call only when the view will not draw again, since onDraw uses the fields nulled here; any
   * exception is printed and swallowed.
   */
  public void release(){
    try {

      maskBitmap.recycle();
      strokePath.close();
      maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      maskCanvas = null;
      maskBitmap = null;
      strokePaint = null;
      sparklePaint = null;
      layerPaint = null;
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}

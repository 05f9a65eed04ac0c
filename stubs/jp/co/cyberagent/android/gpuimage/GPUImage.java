/*
 * Stand-in for the GPUImage renderer (it needs OpenGL ES, which is not rebuilt here). It keeps the
 * image and the filter it is given; rendering hands back the image unchanged, as a copy. A
 * GLSurfaceView gets a renderer that only clears the frame, and the camera handed to setUpCamera
 * is only kept, so the camera preview shows nothing; with no surface (as under Robolectric) no GL
 * call is made. saveToPictures writes the image it hands back into the Pictures folder and
 * reports the file's Uri.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {

    final Context context;
    GPUImageFilter filter;
    Bitmap currentBitmap;
    GLSurfaceView glSurfaceView;
    Camera camera;
    int cameraRotation;
    boolean flipHorizontal;
    boolean flipVertical;

    public GPUImage(Context context) {
        // No check for OpenGL ES 2.0 support is made, whereas the library's constructor throws
        // IllegalStateException when it is missing.
        this.context = context;
        this.filter = new GPUImageFilter();
    }

    /* Gives the view a renderer that draws nothing but a cleared frame. */
    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        view.setRenderer(new ClearRenderer());
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /* Keeps the camera and how its frames would be turned; no frame of it is drawn. */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        this.camera = camera;
        this.cameraRotation = degrees;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        requestRender();
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /* Hands back a copy of the image: the filter is not run. */
    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /*
     * Writes the image as a JPEG to Pictures/folderName/fileName on a worker thread, then calls the
     * listener on the main thread with the file's Uri.
     */
    public void saveToPictures(final Bitmap bitmap, final String folderName, final String fileName,
            final OnPictureSavedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = getBitmapWithFilterApplied(bitmap);
                File folder = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), folderName);
                File file = new File(folder, fileName);
                Uri uri = null;
                try {
                    folder.mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        result.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } finally {
                        out.close();
                    }
                    // The listener gets a file Uri built from the path, with no media scan,
                    // whereas the library scans the file and reports the scanner's Uri.
                    uri = Uri.fromFile(file);
                } catch (IOException e) {
                    Log.e("GPUImage", "could not save " + file, e);
                }
                final Uri savedUri = uri;
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPictureSaved(savedUri);
                        }
                    });
                }
            }
        }).start();
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    /* A renderer that clears each frame to black. */
    static class ClearRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}

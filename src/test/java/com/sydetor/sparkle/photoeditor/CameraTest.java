/*
 * Drives the camera screen under Robolectric the way a user reaches it, from the dashboard's
 * camera button. The tests cover filters, focus, capture, the timer, flash, HDR, exposure, camera
 * switching and the filter strip. JpegCamera stands in for the device camera, so a shot yields
 * real JPEG bytes and an open can fail on demand. Time moves only through the paused main looper
 * via idle, except in awaitSaved, which also sleeps while the shot is saved off the main thread.
 */
package com.sydetor.sparkle.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.sydetor.sparkle.photoeditor.Activities.SydetorCameraActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.GridActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.CyanFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.IrvineFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.KerriaFilter;
import com.sydetor.sparkle.photoeditor.stickers.FilterListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

/**
 * Native graphics makes Bitmap, Canvas and JPEG encoding produce real pixels, which pixel and the
 * red check on the opened editor rely on; the Config line installs JpegCamera and
 * EditorEffectsTest.MediaBitmaps for every test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraTest.JpegCamera.class, EditorEffectsTest.MediaBitmaps.class})
public class CameraTest {

    /* The device's camera: a shot stops the preview and hands over a real 64x48 JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Counts takePicture calls; the timer test reads it to see exactly when a shot fires.
         */
        static int shots;
        static boolean busy;
        /**
         * The Camera this shadow stands behind, handed to the JPEG callback as the camera that
         * took the shot.
         */
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // Only the JPEG callback is called, and synchronously inside takePicture, so the
            // screen's save begins before capture returns; the shutter and raw callbacks never
            // run.
            shots++;
            stopPreview();
            // Solid red, so after the JPEG round trip the editor's centre pixel must still read
            // strongly red.
            Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }

        /* A camera in use by another app fails to open, as Camera.open does on a device. */
        @Implementation
        protected static Camera open(int cameraId) {
            if (busy) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            // Delegating keeps ShadowCamera's record of the opened id, which getLastOpenedCameraId
            // reports.
            return ShadowCamera.open(cameraId);
        }
    }

    @Before
    public void cameras() {
        // Static shadow state keeps its value between tests, so it is reset here; the camera infos
        // are registered again because the After method clears them.
        JpegCamera.shots = 0;
        JpegCamera.busy = false;
        // The strip's selection is static, so it outlives the activities of earlier tests.
        FilterListFragment.lastSelectedIndex = -999;
        // Id 0 is the back camera with orientation 90 and id 1 the front camera with 270; the
        // tests tell which camera the switch opened by these ids.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With both features on, the screen offers a camera and its switch; the switching test
        // turns the front feature off to make the switch hide.
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        // As on a device, Pictures lies in the storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void noCameras() {
        // Empties the camera list so that the next test's addCameraInfo calls start from nothing.
        ShadowCamera.clearCameraInfo();
    }

    /* From the start: the dashboard's camera button. */
    private SydetorCameraActivity openCamera() {
        // The camera activity is built with the intent the click recorded, so it gets exactly the
        // extras the dashboard sets; 100 ms of looper time then runs what the screen posts in its
        // first moments.
        SydetorDashboardActivity dashboard = Robolectric.buildActivity(SydetorDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.camera_iv).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        SydetorCameraActivity a = Robolectric.buildActivity(SydetorCameraActivity.class, intent).setup().get();
        idle(100);
        return a;
    }

    // Advances the paused main looper's clock by ms and runs every task due by then; idle(0) runs
    // only what is already due.
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static Camera camera(SydetorCameraActivity a) {
        // The screen's current camera, or null when opening failed, as the busy-camera test
        // expects.
        return a.cameraManager.camera;
    }

    /* Presses the capture button; the camera then finishes its autofocus. */
    private static void capture(SydetorCameraActivity a) {
        a.findViewById(R.id.capture_lay).performClick();
        // ShadowCamera holds the autofocus callback until it is invoked; reporting success lets
        // the screen go on to its timer or straight to the shot.
        shadowOf(camera(a)).invokeAutoFocusCallback(true, camera(a));
        idle(0);
    }

    /* Waits for GPUImage's worker to write the shot and for its listener to run. */
    private static File awaitSaved(String name) throws InterruptedException {
        // The tests pass SXSQ_1, then SXSQ_2 and SXSQ_3, in the order of their own shots. The loop
        // polls at most 250 times 20 ms, five seconds in all, because the file is written off the
        // main thread.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Sparkle Editor/" + name);
        for (int i = 0; i < 250 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        // The extra wait covers a file that exists before its write has ended, and the looper time
        // lets the listener posted back to the main thread do its work, such as starting the
        // editor.
        Thread.sleep(100);
        idle(500);
        assertTrue(file + " saved", file.exists());
        return file;
    }

    private static void touch(View v, float x0, float y0, float x1, float y1) {
        // Sends a down at (x0, y0) and an up at (x1, y1) 50 ms later; equal points make a tap,
        // while (300, 200) to (20, 210) is a 280 px leftward swipe.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static Object filter(SydetorCameraActivity a) {
        // Reads the private currentFilter field by reflection, to get the filter object now on the
        // preview.
        return ReflectionHelpers.getField(a, "currentFilter");
    }

    @Test
    public void swipesStepThroughTheFiltersAndTheStripAppliesItsThumbnails() {
        SydetorCameraActivity a = openCamera();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertFalse(shadowOf(camera(a)).isReleased());
        View preview = a.findViewById(R.id.cameraView);
        String[] names = {"Normal", "Kanika", "Indigo", "Som", "Violue", "Donne", "Findlay", "Aiden", "Golden Era",
                "Aurora", "Siena", "Alasken", "Azura", "Fion", "Garnet", "Sketch", "Orton", "Kerria", "Toon", "Emboss",
                "Gray Scale", "Sepia", "Smooth", "Monochrome", "Sobel Edge", "Dilation", "Cyan", "Normal", "Kanika"};
        for (int i = 1; i < names.length; i++) {
            touch(preview, 300, 200, 20, 210);
            assertEquals(View.VISIBLE, a.timerNumbers.getVisibility());
            assertEquals(names[i], a.timerNumbers.getText().toString());
            if (i == 15) {
                assertTrue(filter(a) instanceof GPUImageSketchFilter);
            }
        }
        idle(1500);
        assertEquals(View.GONE, a.timerNumbers.getVisibility());

        TestUi.tap(a, a.findViewById(R.id.live_effects_lay));
        RecyclerView strip = (RecyclerView) a.findViewById(R.id.horizontal_list_items);
        // Strip order differs from swipe order: strip position 15 gives IrvineFilter, while the
        // fifteenth swipe landed on the sketch filter, which the strip holds at 27.
        int[] positions = {15, 17, 26, 27};
        Class<?>[] filters = {IrvineFilter.class, KerriaFilter.class, CyanFilter.class, GPUImageSketchFilter.class};
        for (int i = 0; i < positions.length; i++) {
            // Scrolling and then drawing two frames lays the cell out;
            // findViewHolderForAdapterPosition returns null for a position that is not laid out.
            strip.scrollToPosition(positions[i]);
            TestUi.drawFrames(strip.getRootView(), 2);
            View cell = strip.findViewHolderForAdapterPosition(positions[i]).itemView;
            // The cell's edges are measured in the strip's coordinates, so its centre is the point
            // to touch on the strip.
            float x = (cell.getLeft() + cell.getRight()) / 2f, y = (cell.getTop() + cell.getBottom()) / 2f;
            touch(strip, x, y, x, y);
            assertEquals(filters[i], filter(a).getClass());
        }
    }

    @Test
    public void aTapShowsTheFocusBoxForASecond() {
        SydetorCameraActivity a = openCamera();
        View focusLayer = a.findViewById(R.id.drawingView1);
        touch(a.findViewById(R.id.cameraView), 150, 200, 150, 200);
        assertTrue(shadowOf(camera(a)).hasRequestedAutoFocus());
        // The box runs 100 px around the tap.
        assertEquals(Color.WHITE, pixel(focusLayer, 50, 200));
        // 1100 ms passes the one-second display, and the same pixel on the box's left edge, x 150
        // - 100 = 50, is then cleared.
        idle(1100);
        assertEquals(Color.TRANSPARENT, pixel(focusLayer, 50, 200));
    }

    private static int pixel(View v, int x, int y) {
        // Draws the view into a fresh bitmap of its own size and reads one pixel, so the check
        // sees what the view paints now.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    @Test
    public void aCaptureIsSavedAndOpensTheEditor() throws Exception {
        // With default settings, a capture saves SXSQ_1.jpg and starts the editor with that file's
        // Uri under the extra named picture saved loacation, spelled as the screen writes it.
        SydetorCameraActivity a = openCamera();
        capture(a);
        File saved = awaitSaved("SXSQ_1.jpg");
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(SydetorFeaturesActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved).toString(), editor.getStringExtra("picture saved loacation"));
        // AsyncTasks now run inline on the calling thread, so the editor has loaded its picture by
        // the end of setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SydetorFeaturesActivity opened = Robolectric.buildActivity(SydetorFeaturesActivity.class, editor).setup().get();
        idle(50);
        Bitmap shown = ((BitmapDrawable) opened.imageView.getDrawable()).getBitmap();
        // JPEG shifts solid red a little, hence the bounds of over 200 red and under 60 green
        // rather than exact values.
        assertTrue(Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200);
        assertTrue(Color.green(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) < 60);
    }

    @Test
    public void timerTouchAndContinuousCapture() throws Exception {
        SydetorCameraActivity a = openCamera();
        // Timer at 3 s: the shot comes after the count 1, 2, 3.
        TestUi.tap(a, a.findViewById(R.id.timer_lay));
        capture(a);
        // The count shows 1 right after capture and 3 at 2.5 s with no shot yet; the shot fires
        // between 2.5 s and 3.5 s.
        assertEquals("1", a.timerNumbers.getText().toString());
        idle(2500);
        assertEquals("3", a.timerNumbers.getText().toString());
        assertEquals(0, JpegCamera.shots);
        idle(1000);
        assertEquals(1, JpegCamera.shots);
        awaitSaved("SXSQ_1.jpg");
        // Consuming the editor intent here means the later assertNull concerns only new starts.
        shadowOf(a).getNextStartedActivity();

        // Capture on touch keeps the 3 s timer.
        TestUi.tap(a, a.findViewById(R.id.touch_capture_lay));
        touch(a.findViewById(R.id.cameraView), 150, 200, 150, 200);
        idle(2500);
        // Same timing as the plain timer: no second shot at 2.5 s, and one by 3.5 s.
        assertEquals(1, JpegCamera.shots);
        idle(1000);
        assertEquals(2, JpegCamera.shots);
        awaitSaved("SXSQ_2.jpg");
        shadowOf(a).getNextStartedActivity();

        // Continuous capture, timer off: the camera keeps previewing and the editor stays shut.
        TestUi.tap(a, a.findViewById(R.id.touch_capture_lay));
        // From the 3 s setting, three more taps bring the timer round to off.
        for (int i = 0; i < 3; i++) {
            TestUi.tap(a, a.findViewById(R.id.timer_lay));
        }
        TestUi.tap(a, a.findViewById(R.id.continous_shot_lay));
        capture(a);
        // With the timer off, the shot fires during capture itself.
        assertEquals(3, JpegCamera.shots);
        assertTrue(shadowOf(camera(a)).isPreviewing());
        awaitSaved("SXSQ_3.jpg");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void hdrFlashSwitchAndExposureSetTheCamera() throws Exception {
        SydetorCameraActivity a = openCamera();
        Camera.Parameters back = camera(a).getParameters();
        // scene-mode-values lists the modes the camera reports, so adding hdr is what lets the HDR
        // tap take effect. The first flash tap sets on and the second sets off, and each is
        // checked after the next capture.
        back.set("scene-mode-values", "auto,hdr");
        TestUi.tap(a, a.findViewById(R.id.hdr_lay));
        TestUi.tap(a, a.findViewById(R.id.flash_layout));
        capture(a);
        assertEquals("hdr", back.getSceneMode());
        assertEquals("on", back.getFlashMode());
        awaitSaved("SXSQ_1.jpg");
        TestUi.tap(a, a.findViewById(R.id.flash_layout));
        capture(a);
        assertEquals("off", back.getFlashMode());
        awaitSaved("SXSQ_2.jpg");

        ((SeekBar) a.findViewById(R.id.vertical_Seekbar)).setProgress(150);
        assertEquals(3, back.getExposureCompensation());

        // Switching opens camera 1, the front camera, and its flash icon is hidden.
        a.findViewById(R.id.rotate_lay).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(camera(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.flash_iv).getVisibility());
    }

    @Test
    public void thePanelOpensTheGalleryAndTheGrid() {
        SydetorCameraActivity a = openCamera();
        TestUi.tap(a, a.findViewById(R.id.gallery_lay));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), gallery.getComponent().getClassName());
        // getBooleanExtra falls back to true here, so the check passes only if the screen put
        // from_blend as false.
        assertFalse(gallery.getBooleanExtra("from_blend", true));
        TestUi.tap(a, a.findViewById(R.id.grid_lay));
        assertEquals(GridActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /* The switch releases each camera before the next opens; back on camera 0 the flash shows at auto. With no
     * front camera the switch hides. */
    @Test
    public void switchingBackRestoresTheFlashAndOneCameraHidesTheSwitch() {
        SydetorCameraActivity a = openCamera();
        Camera back = camera(a);
        a.findViewById(R.id.rotate_lay).performClick();
        Camera front = camera(a);
        assertTrue(shadowOf(back).isReleased());
        // flashMode is a private field read by reflection; it reads off while the front camera is
        // in use.
        assertEquals("off", ReflectionHelpers.getField(a, "flashMode"));
        a.findViewById(R.id.rotate_lay).performClick();
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.flash_iv).getVisibility());
        assertEquals("auto", ReflectionHelpers.getField(a, "flashMode"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rotate_iv).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false);
        // A new dashboard and camera screen are built, so the changed feature is seen when the
        // screen starts.
        assertEquals(View.GONE, openCamera().findViewById(R.id.rotate_iv).getVisibility());
    }

    /* The filter a swipe or the strip sets stays live on the preview: it is not released once set. */
    @Test
    public void theChosenFilterIsNotReleased() {
        SydetorCameraActivity a = openCamera();
        View preview = a.findViewById(R.id.cameraView);
        for (int i = 0; i < 3; i++) {
            touch(preview, 300, 200, 20, 210);
            // destroyed is the filter's own private flag, read by reflection after every swipe and
            // again after the strip tap.
            assertFalse((Boolean) ReflectionHelpers.getField(filter(a), "destroyed"));
        }
        TestUi.tap(a, a.findViewById(R.id.live_effects_lay));
        tapCell((RecyclerView) a.findViewById(R.id.horizontal_list_items), 2);
        assertFalse((Boolean) ReflectionHelpers.getField(filter(a), "destroyed"));
    }

    /* A tap focuses where it lands: the camera has the tapped area before it autofocuses. */
    @Test
    public void aTapFocusesOnTheTappedArea() {
        SydetorCameraActivity a = openCamera();
        // The screen writes its focus area to this same parameters object, so it is read back from
        // params after the tap; max-num-focus-areas 1 makes the camera report that it takes one
        // area.
        Camera.Parameters params = camera(a).getParameters();
        params.set("max-num-focus-areas", "1");
        View preview = a.findViewById(R.id.cameraView);
        touch(preview, 150, 200, 150, 200);
        assertTrue(shadowOf(camera(a)).hasRequestedAutoFocus());
        int w = preview.getWidth(), h = preview.getHeight();
        assertNotNull(params.getFocusAreas());
        // The box from (50, 100) to (250, 300) around the tap maps to the camera's range of -1000
        // to 1000 by p * 2000 / size - 1000, in integer steps; with a width of 400, x 50 gives
        // -750.
        assertEquals(new Rect(50 * 2000 / w - 1000, 100 * 2000 / h - 1000, 250 * 2000 / w - 1000, 300 * 2000 / h - 1000),
                params.getFocusAreas().get(0).rect);
    }

    /* A camera busy in another app: the screen stays open without it, capture and exposure do nothing, and it
     * takes the camera up once it is free. */
    @Test
    public void aBusyCameraLeavesTheScreenOpenUntilItIsFree() {
        // No dashboard here: the activity is built directly, and the camera refuses to open.
        JpegCamera.busy = true;
        ActivityController<SydetorCameraActivity> c = Robolectric.buildActivity(SydetorCameraActivity.class).setup();
        assertNull(camera(c.get()));
        c.get().findViewById(R.id.capture_lay).performClick();
        ((SeekBar) c.get().findViewById(R.id.vertical_Seekbar)).setProgress(150);
        // Pause and resume are what make the screen try the camera again.
        c.pause();
        JpegCamera.busy = false;
        c.resume();
        assertNotNull(camera(c.get()));
        assertFalse(c.get().isFinishing());
    }

    /* The strip highlights the chosen filter alone, also when the frame of the one chosen before has scrolled
     * out of sight and come back holding another filter. */
    @Test
    public void theStripHighlightsOnlyTheChosenFilter() {
        SydetorCameraActivity a = openCamera();
        TestUi.tap(a, a.findViewById(R.id.live_effects_lay));
        RecyclerView strip = (RecyclerView) a.findViewById(R.id.horizontal_list_items);
        tapCell(strip, 0);
        assertOnlyHighlighted(strip, 0);
        View firstFrame = strip.findViewHolderForAdapterPosition(0).itemView;
        View reused = null;
        // Scrolls one cell width at a time, at most 20 times, and checks the highlight on each
        // frame. It stops once the view first used for cell 0 is attached again, showing a later
        // position.
        for (int i = 0; i < 20 && reused == null; i++) {
            strip.scrollBy(firstFrame.getWidth(), 0);
            TestUi.drawFrames(strip.getRootView(), 2);
            assertOnlyHighlighted(strip, 0);
            if (strip.getChildAdapterPosition(firstFrame) > 0 && firstFrame.getParent() == strip) {
                reused = firstFrame;
            }
        }
        int position = strip.getChildAdapterPosition(reused);
        tapCell(strip, position);
        assertOnlyHighlighted(strip, position);
    }

    // Taps the centre of a laid-out cell, then draws two frames so the strip rebinds before the
    // caller checks it.
    private static void tapCell(RecyclerView strip, int position) {
        View cell = strip.findViewHolderForAdapterPosition(position).itemView;
        float x = (cell.getLeft() + cell.getRight()) / 2f, y = (cell.getTop() + cell.getBottom()) / 2f;
        touch(strip, x, y, x, y);
        TestUi.drawFrames(strip.getRootView(), 2);
    }

    private static void assertOnlyHighlighted(RecyclerView strip, int chosen) {
        // Drawables from the same resource share one constant state, so an identity comparison
        // tells whether a cell's hover_view background is the hover border; each attached cell
        // must have it exactly when it holds the chosen position.
        Object hover = strip.getResources().getDrawable(R.drawable.camera_hover_filter_border).getConstantState();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View shown = strip.getChildAt(i);
            Object border = shown.findViewById(R.id.hover_view).getBackground().getConstantState();
            assertEquals("cell " + strip.getChildAdapterPosition(shown),
                    strip.getChildAdapterPosition(shown) == chosen, border == hover);
        }
    }
}

/*
 * Opens a generated 120 x 80 photo in the features activity and runs the editor's effects on it.
 * Each result must be displayed at the right size, and pixel colours are checked where the
 * arithmetic is known. openPhoto writes the image, starts the activity with its path and makes
 * AsyncTasks run inline. shown() asserts that the image view displays resultBitmap itself, and
 * awaitResult polls for results produced on worker threads. assertColor allows four steps per
 * colour channel. The MediaBitmaps shadow makes the media store decode the file behind the URI.
 */
package com.sydetor.sparkle.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v8.renderscript.Float3;
import android.view.View;
import android.widget.SeekBar;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

/* The editor's effect engine, from a photo opened in the editor: the RenderScript tasks (kernels pass
 * the image through the stand-in, intrinsics compute), the Java pixel filters and the GPU sliders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorEffectsTest.MediaBitmaps.class)
public class EditorEffectsTest {

    /* The host's media store decodes the image at the URI; Robolectric's own hands back a blank
     * 100 x 100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        /**
         * The resolver opens the URI's stream, try-with-resources closes it, and decodeStream
         * gives null for data it cannot decode.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Size and colour given to TestUi.addImage. The colour checks sample points expected to keep
     * the photo's colour.
     */
    static final int W = 120, H = 80;
    static final int RED = 200, GREEN = 100, BLUE = 50;

    SydetorFeaturesActivity activity;
    /**
     * The view passed as the anchor argument to every popup and effect call.
     */
    View anchor;

    @Before
    public void openPhoto() {
        // The tasks run on the calling thread, so each result is there once the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File photo = TestUi.addImage(RuntimeEnvironment.getApplication(), "Camera", "photo.jpg", W, H,
                Color.rgb(RED, GREEN, BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SydetorFeaturesActivity.class)
                .putExtra("selected_image_location", photo.getAbsolutePath());
        activity = Robolectric.buildActivity(SydetorFeaturesActivity.class, intent).setup().get();
        idle();
        anchor = activity.imageView;
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of shadow time.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /* Waits for a worker thread's result to reach resultBitmap. */
    Bitmap awaitResult() throws InterruptedException {
        // Callers must clear resultBitmap first, or the old result returns at once; that is why
        // the tests reset it before each effect.
        for (int i = 0; i < 500 && activity.resultBitmap == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(activity.resultBitmap);
        return activity.resultBitmap;
    }

    Bitmap shown(String what, int width, int height) {
        idle();
        Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        // Same instance, not just equal pixels: the view must show the activity's result bitmap
        // itself.
        assertSame(what, activity.resultBitmap, shown);
        assertEquals(what, width, shown.getWidth());
        assertEquals(what, height, shown.getHeight());
        return shown;
    }

    static void assertColor(String what, int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is never compared. For example,
        // expected 0xc86432 and actual 0xc56435 differ by 3, 0 and 3 and pass.
        for (int shift = 0; shift <= 16; shift += 8) {
            int e = (expected >> shift) & 0xff, a = (actual >> shift) & 0xff;
            assertTrue(what + ": " + Integer.toHexString(actual) + " vs " + Integer.toHexString(expected),
                    Math.abs(e - a) <= 4);
        }
    }

    SeekBar bar(View popup, int id) {
        return (SeekBar) popup.findViewById(id);
    }

    /* Releases the thumb at progress, as a drag does. */
    static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // A drag ends with onStopTrackingTouch, which setProgress called from code does not fire.
        // The pixel sliders apply their filter on that release.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void namedEffectsAndSlidersShowAResultOfThePhotosSize() {
        for (String name : new String[]{"Histogram", "Illusion", "Mirror", "Reflection", "3d-gloss", "Wavy",
                "Ripple", "Mosaic", "Convole", "Block_print", "Glass", "Oil_paint", "Feather", "Color_fit"}) {
            activity.applyEffectByName(anchor, name);
            shown(name, W, H);
        }
        activity.applyEffectByName(anchor, "Darken");
        // Integer halves give 100, 50, 25, sampled at (100, 60).
        assertColor("Darken halves", Color.rgb(RED / 2, GREEN / 2, BLUE / 2), shown("Darken", W, H).getPixel(100, 60));
        for (String name : new String[]{"Auto_tune", "Exposure", "Invert", "Outline"}) {
            activity.applyTuneByName(anchor, name);
            shown(name, W, H);
        }
        for (String name : new String[]{"Brightness", "Contrast", "Hue", "Saturation"}) {
            activity.showAdjustPopup(anchor, name);
            shown(name, W, H);
            // The adjust and style sliders apply on the progress change itself, with no release
            // needed.
            bar(activity.seekOneView, R.id.seek_bar_name).setProgress(30);
            Bitmap adjusted = shown(name + " slider", W, H);
            if (name.equals("Hue")) {
                // Hue 30 turns the colours by -0.4 pi through the colour matrix.
                assertTrue(Math.abs(Color.red(adjusted.getPixel(100, 60)) - RED) > 20);
            }
        }
        for (String name : new String[]{"Threshold", "Emboss", "Blur", "Hsl", "Sepia"}) {
            activity.showStylePopup(anchor, name);
            shown(name, W, H);
            bar(activity.seekOneView, R.id.seek_bar_name).setProgress(40);
            shown(name + " slider", W, H);
        }
    }

    @Test
    public void pixelSlidersFilterAsTheirFiltersCompute() throws InterruptedException {
        // RGB starts at +6 %, +13 %, +51 %.
        activity.rgb(anchor);
        // Worked: 200 x 1.06 = 212, 100 x 1.13 = 113, 50 x 1.51 = 75.5, which falls within the
        // tolerance of 75.
        assertColor("rgb start", Color.rgb(212, 113, 75), awaitResult().getPixel(100, 60));
        activity.resultBitmap = null;
        // Progress 80 on the red bar gives 200 x 0.8 = 160, while green and blue keep their start
        // values.
        drag(bar(activity.seekThreeMidView, R.id.seek_bar_name1), 80);
        assertColor("red -20 %, the others kept", Color.rgb(160, 113, 75), awaitResult().getPixel(100, 60));

        // The ripple moves the white corner's edge; far from the centre the photo stays.
        activity.resultBitmap = null;
        activity.ripple(anchor);
        Bitmap rippled = awaitResult();
        int moved = 0;
        // Counts the rows in the top half of column 30 whose colour, with alpha masked off,
        // differs from the working bitmap.
        for (int y = 0; y < 40; y++) {
            moved += (rippled.getPixel(30, y) & 0xffffff) != (activity.workingBitmap.getPixel(30, y) & 0xffffff) ? 1 : 0;
        }
        assertTrue("ripple moved pixels", moved > 0);

        activity.resultBitmap = null;
        activity.noise(anchor);
        Bitmap noisy = awaitResult();
        int changed = 0;
        // Row 50 from x = 40 on must have some red values, but not all 80, more than 6 away from
        // 200.
        for (int x = 40; x < W; x++) {
            changed += Math.abs(Color.red(noisy.getPixel(x, 50)) - RED) > 6 ? 1 : 0;
        }
        assertTrue("some noise: " + changed, changed > 0 && changed < W - 40);

        // Channel mix 5/106/142 mixes each channel with the mean of the other two.
        activity.resultBitmap = null;
        activity.channelMix(anchor);
        assertColor("mix start", Color.rgb(197, 110, 105), awaitResult().getPixel(100, 60));
        activity.resultBitmap = null;
        // The third bar at 0 returns blue to the photo's 50, while red and green keep their mixed
        // values.
        drag(bar(activity.seekThreeView, R.id.seek_bar_name3), 0);
        assertColor("blue kept", Color.rgb(197, 110, 50), awaitResult().getPixel(100, 60));

        // The view is reset to the photo before the mask, so index 1 works on the unedited image
        // and keeps red only.
        activity.imageView.setImageURI(activity.imageUri);
        activity.applyEffectByIndex(1);
        assertColor("red only", Color.rgb(RED, 0, 0), shown("mask", W, H).getPixel(100, 60));
    }

    @Test
    public void textureFogSquareGlowAndSplitProduceTheirResults() {
        activity.showOpacityPopup(R.drawable.ancient, anchor);
        shown("opacity", W, H);
        bar(activity.seekOneView, R.id.seek_bar_name).setProgress(60);
        shown("opacity slider", W, H);

        activity.showTintPopup(anchor, 1, new Float3(0.9f, 0.5f, 0.5f));
        shown("fog", W, H);

        // Landscape: the whole photo, 80 x 53, is centred on the blurred centre square.
        activity.applySquareThumbnail();
        Bitmap square = shown("square", H, H);
        assertColor("fitted white corner", Color.WHITE, square.getPixel(17, 20));
        assertTrue("blurred band", Color.blue(square.getPixel(17, 4)) < 240);

        activity.showGlowPopup(anchor, 3);
        shown("glow", W, H);
        SeekBar glow = bar(activity.seekOneView, R.id.seek_bar_name);
        drag(glow, 60);
        shown("glow slider", W, H);

        for (String name : new String[]{"Threshold", "Block_print", "Invert", "Mosaic", "Wavy", "Emboss",
                "Histogram", "Oil_paint"}) {
            // x = 40 lies in the left half of the 120 columns, which the split leaves as the
            // photo.
            activity.applySplitEffect(name, 2, 0);
            assertColor(name + " keeps the left half", Color.rgb(RED, GREEN, BLUE),
                    shown(name, W, H).getPixel(40, 60));
        }
        activity.applySplitEffect("GLOW", 2, 3);
        shown("split glow", W, H);

        // The strip's red rises from 41 to 212 over a tile's columns, its green from 76 to 246
        // over its rows and its blue from 15 to 186 over its tiles.
        activity.applySplitEffect("LUT", 2, R.drawable.ancient);
        Bitmap lut = shown("lut", W, H);
        assertColor("left half", Color.rgb(RED, GREEN, BLUE), lut.getPixel(40, 60));
        // x = 100 lies in the right half, which the strip maps away from the photo's colour.
        assertColor("through the strip", Color.rgb(175, 143, 48), lut.getPixel(100, 60));
    }

    /* A parameter as the GPU filter keeps it. */
    static Object value(Object filter, String name) throws ReflectiveOperationException {
        // Only the filter's own class is searched, so the name must be a field declared on that
        // class.
        Field field = filter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(filter);
    }

    @Test
    public void gpuSlidersSetTheWrappedFiltersParameters() throws ReflectiveOperationException {
        GPUImageSwirlFilter swirl = new GPUImageSwirlFilter();
        activity.showGpuFilterFourSliders(anchor, swirl);
        assertEquals(2f, (float) value(swirl, "angle"), 1e-3);
        assertEquals(0.5f, (float) value(swirl, "radius"), 1e-3);
        // Worked: progress 25 on the fourth bar gives angle 0.5, and 20 on the first gives a
        // centre x of 0.2, while the radius stays 0.5.
        bar(activity.seekFourView, R.id.seek_bar_name4).setProgress(25);
        bar(activity.seekFourView, R.id.seek_bar_name1).setProgress(20);
        assertEquals(0.5f, (float) value(swirl, "angle"), 1e-3);
        assertEquals(0.5f, (float) value(swirl, "radius"), 1e-3);
        assertEquals(0.2f, ((PointF) value(swirl, "center")).x, 1e-3);

        GPUImageBulgeDistortionFilter fisheye = new GPUImageBulgeDistortionFilter();
        activity.showGpuFilterThreeSliders(anchor, fisheye);
        assertEquals(0.7f, (float) value(fisheye, "scale"), 1e-3);
        // Progress 40 on the third bar gives a scale of 0.4, down from the starting 0.7.
        bar(activity.seekThreeView, R.id.seek_bar_name3).setProgress(40);
        assertEquals(0.4f, (float) value(fisheye, "scale"), 1e-3);

        GPUImagePixelationFilter pixels = new GPUImagePixelationFilter();
        activity.showGpuFilterOneSlider(anchor, pixels, "Pixelate", 30);
        bar(activity.seekOneView, R.id.seek_bar_name).setProgress(50);
        // Progress 50 gives a pixel size of 50.5.
        assertEquals(50.5f, (float) value(pixels, "pixel"), 1e-3);
    }
}

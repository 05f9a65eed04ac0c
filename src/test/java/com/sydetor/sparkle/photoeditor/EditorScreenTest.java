/*
 * Robolectric tests that drive the editor activity end to end on a photo of a single colour.
 * Before each test, AsyncTask work is made to run inline and a W by H photo is written to external
 * storage. Each test opens SydetorFeaturesActivity with an intent through open, then steps through
 * it by tapping rows of the horizontal menu list, clicking the apply, reset and save ripples or
 * back, and idling the paused main looper so that posted work runs. Results are read from the file
 * at imageUri, the image view's bitmap, fragmentStack, popups and toasts. The helpers are static
 * so that EditorStickersTest can reuse them.
 */
package com.sydetor.sparkle.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorShareActivity;
import com.sydetor.sparkle.photoeditor.fragments.DistortFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.BlendFragment;
import com.sydetor.sparkle.photoeditor.stickers.ColorPickerFragment;
import com.sydetor.sparkle.photoeditor.stickers.ToolsFragment;
import com.sydetor.sparkle.photoeditor.stickers.ArtFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TuneFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.AdjustFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.StyleFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TextureFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.LutFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.GpuFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.GlowListFragment;
import com.sydetor.sparkle.photoeditor.stickers.LensListFragment;
import com.sydetor.sparkle.photoeditor.stickers.MainFeaturesFragment;
import com.sydetor.sparkle.photoeditor.stickers.PixelEffectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/* The editor screen, from a photo opened as the app opens one: its sources, preview and compare; apply,
 * reset, back, the exit dialog and save; the filters pages, the tools and crop; blend, colour fog,
 * split and the pixel patterns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorEffectsTest.MediaBitmaps.class)
public class EditorScreenTest {

    /**
     * W and H differ so that a quarter turn shows as the width changing from 120 to 80; PHOTO is
     * the colour the photo is made with, which the colour checks compare against.
     */
    static final int W = 120, H = 80, PHOTO = Color.rgb(200, 100, 50);
    File photo;

    @Before
    public void addPhoto() {
        // Runs AsyncTask work on the calling thread, so a background load has finished by the time
        // the call that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One external storage, as on a device: Pictures lies under the storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Called with W, H and PHOTO; the size and colour checks in the tests rest on those
        // values.
        photo = TestUi.addImage(RuntimeEnvironment.getApplication(), "Camera", "photo.jpg", W, H, PHOTO);
    }

    /**
     * setClass replaces any component the caller gave but keeps its action, data and extras. setup
     * takes the activity through create, start, resume and visible, and the 50 ms idle lets posted
     * startup work such as the first panel run before the caller looks.
     */
    static SydetorFeaturesActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), SydetorFeaturesActivity.class);
        SydetorFeaturesActivity a = Robolectric.buildActivity(SydetorFeaturesActivity.class, intent).setup().get();
        idle(50);
        return a;
    }

    /**
     * spinCount is static and other tests set it to 1 or 2, so it is put back to 0 before the
     * photo's absolute path goes in the selected_image_location extra.
     */
    SydetorFeaturesActivity openFromGallery() {
        SydetorDashboardActivity.spinCount = 0;
        return open(new Intent().putExtra("selected_image_location", photo.getAbsolutePath()));
    }

    /**
     * Moves the paused main looper's clock forward by ms, running every message that falls due in
     * that time, including delayed ones.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the Uri's path straight from disk, so this works only for file: Uris such as imageUri.
     */
    static Bitmap file(Uri uri) {
        return BitmapFactory.decodeFile(uri.getPath());
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable fails the test with a
     * ClassCastException.
     */
    static Bitmap shown(SydetorFeaturesActivity a) {
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    /**
     * A freshly opened photo keeps its full W by H size in the file at imageUri, the view is
     * tagged "original" because no effect has been applied yet, and the shown bitmap is W wide.
     */
    static void assertPhoto(SydetorFeaturesActivity a) {
        Bitmap b = file(a.imageUri);
        assertEquals(W, b.getWidth());
        assertEquals(H, b.getHeight());
        assertEquals("original", a.imageView.getTag());
        assertEquals(W, shown(a).getWidth());
    }

    /* The same colour, give or take what JPEG does to it. */
    static void assertNear(int expected, int actual) {
        // The delta of 12 per channel absorbs JPEG rounding; an expected red of 200 passes for any
        // value from 188 to 212.
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    /* Whether the lower right quarter, where the logo goes, holds anything but the photo's colour. */
    static boolean watermarked(File jpeg) {
        Bitmap b = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(W, b.getWidth());
        // With W 120 and H 80 this scans x from 60 to 119 and y from 40 to 79, and stops at the
        // first pixel that counts as marked.
        for (int x = W / 2; x < W; x++) {
            for (int y = H / 2; y < H; y++) {
                int c = b.getPixel(x, y);
                // A pixel counts as marked when its channel differences add up to more than 60.
                // For example (230, 120, 60) against (200, 100, 50) adds up to exactly 60 and does
                // not count, while white adds up to 55 + 155 + 205 = 415.
                if (Math.abs(Color.red(c) - Color.red(PHOTO)) + Math.abs(Color.green(c) - Color.green(PHOTO))
                        + Math.abs(Color.blue(c) - Color.blue(PHOTO)) > 60) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last entry of fragmentStack is the panel currently on screen; an empty stack would throw
     * IndexOutOfBoundsException.
     */
    static Fragment top(SydetorFeaturesActivity a) {
        return a.fragmentStack.get(a.fragmentStack.size() - 1);
    }

    /* Taps row position of the list now in the menu container, past the double-tap time. */
    static void tapRow(SydetorFeaturesActivity a, int position) {
        tapRow(a, position, 1);
    }

    /* Taps row position the given number of times, each tap before the previous one's change of
     * panel has run. */
    static void tapRow(SydetorFeaturesActivity a, int position, int taps) {
        // Waiting 350 ms first lets the previous call's double-tap window pass, so every call
        // starts a fresh tap; the two frames lay out the list that the last panel change put in
        // featureLayout.
        idle(350);
        TestUi.drawFrames(a.getWindow().getDecorView(), 2);
        RecyclerView list = (RecyclerView) a.featureLayout.findViewById(R.id.horizontal_list_items);
        // Scrolling and drawing again give the row a view holder. Without them,
        // findViewHolderForAdapterPosition returns null for a row off screen and the next line
        // throws NullPointerException.
        list.scrollToPosition(position);
        TestUi.drawFrames(a.getWindow().getDecorView(), 2);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Every event goes to the list itself at the row's centre in list coordinates. No idle
        // runs between repeated taps, so with taps set to 2 the second tap lands before the first
        // tap's posted panel change has run.
        for (int tap = 0; tap < taps; tap++) {
            touch(list, (row.getLeft() + row.getRight()) / 2f, (row.getTop() + row.getBottom()) / 2f, MotionEvent.ACTION_DOWN);
            touch(list, (row.getLeft() + row.getRight()) / 2f, (row.getTop() + row.getBottom()) / 2f, MotionEvent.ACTION_UP);
        }
        // Runs the panel change that the tap posted.
        idle(50);
    }

    static void touch(View v, float x, float y, int action) {
        long t = SystemClock.uptimeMillis();
        // Down and up events get separate timestamps, one per call, with metaState 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /* Waits for the crop view's photo, which it loads on a thread. */
    static void awaitCrop(SydetorFeaturesActivity a) throws InterruptedException {
        // Polls up to 200 times, about 2 s in all. Each round sleeps 10 ms of real time for the
        // loader thread, then idles 10 ms for its callback on the main looper. When time runs out
        // it returns quietly and leaves the caller's next assertion to fail.
        for (int i = 0; i < 200 && a.cropView.getCroppedImage() == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    /**
     * Callers set resultBitmap to null first, so a non-null value means the new result has
     * arrived. The loop waits up to 300 rounds, about 3 s, before assertNotNull fails.
     */
    static Bitmap awaitResult(SydetorFeaturesActivity a) throws InterruptedException {
        for (int i = 0; i < 300 && a.resultBitmap == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertNotNull(a.resultBitmap);
        return a.resultBitmap;
    }

    /**
     * Each way in gives the same full-size photo: the gallery path, a saved-picture Uri, a grid
     * Uri, a share stream, an edit Uri and the shortcut's picker result.
     */
    @Test
    public void opensThePhotoFromEverySourceShowsThePreviewAndComparesWithTheOriginal() {
        assertPhoto(openFromGallery());
        SydetorDashboardActivity.spinCount = 1;
        assertPhoto(open(new Intent().putExtra("picture saved loacation", Uri.fromFile(photo).toString())));
        // Opening from the saved-picture extra sets spinCount back from 1 to 0.
        assertEquals(0, SydetorDashboardActivity.spinCount);
        SydetorDashboardActivity.spinCount = 2;
        assertPhoto(open(new Intent().putExtra("picture", Uri.fromFile(photo).toString())));
        assertPhoto(open(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))));
        assertPhoto(open(new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(photo), "image/jpeg")));

        // The home-screen shortcut asks for the photo first.
        SydetorFeaturesActivity a = open(new Intent(Intent.ACTION_MAIN).putExtra("GoTo", "Gallery"));
        // The shortcut starts a picker for a result with request code 1; receiveResult hands the
        // photo's Uri back to it as data.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(50);
        assertPhoto(a);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragmentFeatureContainer) != null);

        // A tap shows the preview.
        a.imageView.performClick();
        // previewPopup is private and is read by reflection. assertSame shows the preview holds
        // the very bitmap instance the image view shows.
        PopupWindow preview = ReflectionHelpers.getField(a, "previewPopup");
        assertTrue(preview.isShowing());
        ImageView previewImage = (ImageView) preview.getContentView().findViewById(R.id.img_preview);
        assertSame(shown(a), ((BitmapDrawable) previewImage.getDrawable()).getBitmap());
        preview.dismiss();

        // Holding compare shows the image before the pending effect over the preview.
        a.backButton.performClick();
        idle(50);
        // Tools (row 2), rotate (row 2) and clockwise (row 1), the same steps the next test
        // applies, so the pending result is H wide.
        tapRow(a, 2);
        tapRow(a, 2);
        tapRow(a, 1);
        assertEquals(H, shown(a).getWidth());
        // While compare is held, compareView shows the unturned W-wide image; releasing it makes
        // the view INVISIBLE rather than GONE.
        touch(a.compareIcon, 5, 5, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, a.compareView.getVisibility());
        assertEquals(W, ((BitmapDrawable) a.compareView.getDrawable()).getBitmap().getWidth());
        touch(a.compareIcon, 5, 5, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, a.compareView.getVisibility());
    }

    /**
     * Walks the editor through apply, reset, back and every choice in the exit dialog, then saves
     * from a grid cell.
     */
    @Test
    public void applyKeepsTheResultResetReturnsBackClimbsAndTheExitDialogCancelsSavesAndDiscards() throws Exception {
        SydetorFeaturesActivity a = openFromGallery();
        // The editor opens on the sparkle colours; back climbs to the main menu.
        a.backButton.performClick();
        idle(50);
        // The editor opens on a panel stacked above the main menu, so the first back leaves one
        // entry.
        assertEquals(1, a.fragmentStack.size());
        assertTrue(top(a) instanceof MainFeaturesFragment);

        // Tools, rotate, clockwise; Apply keeps it and the next turn starts from it.
        tapRow(a, 2);
        assertTrue(top(a) instanceof ToolsFragment);
        tapRow(a, 2);
        tapRow(a, 1);
        // Apply writes the turned result to imageUri: the file is now H wide and the view is
        // tagged "effect".
        TestUi.tap(a, a.applyRipple);
        assertEquals(H, file(a.imageUri).getWidth());
        assertEquals("effect", a.imageView.getTag());
        // Row 1 is still the clockwise turn, and it starts from the applied file, so 80 wide
        // becomes 120 wide again and the photo is upside down.
        tapRow(a, 1);
        TestUi.tap(a, a.applyRipple);
        Bitmap twice = file(a.imageUri);
        assertEquals(W, twice.getWidth());
        // The top-left pixel reads white in the opened copy, as the check after reset shows; after
        // a half turn that white lies near the lower right and the top left is no longer white.
        assertNear(Color.WHITE, twice.getPixel(W - 3, H - 3));
        assertNotEquals(Color.WHITE, twice.getPixel(2, 2));

        // Reset returns to the opened photo.
        TestUi.tap(a, a.resetRipple);
        // Reset points imageUri back at workingUri, the copy made on open, and the half turn is
        // gone.
        assertEquals(a.workingUri, a.imageUri);
        assertNear(Color.WHITE, file(a.imageUri).getPixel(2, 2));

        // Back leaves the tools, then opens the exit dialog.
        a.backButton.performClick();
        idle(50);
        assertEquals(1, a.fragmentStack.size());
        // At the main menu, back opens the exit dialog instead of leaving.
        a.onBackPressed();
        assertTrue(a.discardPopup.isShowing());
        a.discardPopupView.findViewById(R.id.cancel_layout).performClick();
        assertFalse(a.discardPopup.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        // Save writes the next numbered file under Pictures, SXSQ_1 for the first, and starts the
        // share screen with that file's Uri as a string extra. With default preferences the saved
        // photo has a mark in its lower right quarter.
        a.discardPopupView.findViewById(R.id.save_layout).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Sparkle Editor/SXSQ_1.jpg");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SydetorShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved).toString(), share.getStringExtra("picture saved loacation"));
        assertTrue(watermarked(saved));
        // With the watermark turned off, the next save is the photo as it is.
        a.getSharedPreferences("preferences_insta", 0).edit().putBoolean("pref_watermark", false).commit();
        a.onBackPressed();
        a.discardPopupView.findViewById(R.id.save_layout).performClick();
        // The second save in this test is numbered 2.
        assertFalse(watermarked(new File(saved.getParentFile(), "SXSQ_2.jpg")));

        a.onBackPressed();
        a.discardPopupView.findViewById(R.id.discard_layout).performClick();
        assertTrue(a.isFinishing());

        // From a grid cell, save hands the edit back to the grid.
        SydetorDashboardActivity.spinCount = 2;
        SydetorFeaturesActivity cell = open(new Intent().putExtra("picture", Uri.fromFile(photo).toString())
                .putExtra("selected_img_id", 7));
        cell.backButton.performClick();
        idle(50);
        tapRow(cell, 2);
        tapRow(cell, 2);
        tapRow(cell, 1);
        TestUi.tap(cell, cell.applyRipple);
        TestUi.tap(cell, cell.saveRipple);
        assertTrue(cell.isFinishing());
        assertEquals(0, shadowOf(cell).getResultCode());
        assertEquals(cell.imageUri.toString(), shadowOf(cell).getResultIntent().getStringExtra("picture_edit"));
        assertEquals(7, shadowOf(cell).getResultIntent().getIntExtra("selected_img_id", 0));
    }

    /**
     * Runs the first row of every filters page and the tools on the photo, then crops with each
     * ratio.
     */
    @Test
    public void everyFiltersPageAndToolRunsOnThePhotoAndCropCutsEachRatio() throws Exception {
        SydetorFeaturesActivity a = openFromGallery();
        a.backButton.performClick();
        idle(50);
        // Row 0 of the main menu opens the filters: the category list appears and the Art page is
        // on top.
        tapRow(a, 0);
        assertEquals(View.VISIBLE, a.categoryList.getVisibility());
        assertTrue(top(a) instanceof ArtFilterFragment);
        Class<?>[] pages = {ArtFilterFragment.class, TuneFilterFragment.class, AdjustFilterFragment.class,
                StyleFilterFragment.class, TextureFilterFragment.class, LutFilterFragment.class, DistortFilterFragment.class,
                GpuFilterFragment.class, GlowListFragment.class};
        // Category position n selects pages[n]. The stack stays at two entries, the main menu and
        // the page, and each page's first row produces a W-wide result and shows Apply.
        for (int page = 0; page < pages.length; page++) {
            a.categoryList.performItemClick(null, page, page);
            idle(50);
            assertEquals(2, a.fragmentStack.size());
            assertSame(pages[page], top(a).getClass());
            // Cleared so that awaitResult waits for this page's result and not the previous one's.
            a.resultBitmap = null;
            tapRow(a, 0);
            Bitmap result = awaitResult(a);
            assertEquals(pages[page].getSimpleName(), W, result.getWidth());
            assertEquals(View.VISIBLE, a.applyRipple.getVisibility());
        }
        a.backButton.performClick();
        idle(50);
        assertEquals(View.GONE, a.categoryList.getVisibility());

        // Tools: RGB, ripple, noise, mix, the square on its blurred background, and the red mask.
        tapRow(a, 2);
        // Tools rows 3 to 7 each produce a result; only row 7 gives one H wide. A tool that opened
        // the one-slider popup has it dismissed so that the popup does not cover the next tap.
        for (int tool = 3; tool <= 7; tool++) {
            a.resultBitmap = null;
            tapRow(a, tool);
            assertEquals(tool == 7 ? H : W, awaitResult(a).getWidth());
            if (a.seekOnePopup != null) {
                a.seekOnePopup.dismiss();
            }
        }
        // Row 8 opens the mask and its row 1 applies red: the lower right pixel has green and blue
        // of 0. Row 0 then goes back to the tools.
        tapRow(a, 8);
        tapRow(a, 1);
        int masked = a.resultBitmap.getPixel(W - 2, H - 2);
        assertEquals(0, Color.green(masked));
        assertEquals(0, Color.blue(masked));
        tapRow(a, 0);

        // Crop with each ratio (free, 1:1, 4:3, 9:16, 16:9) cuts the photo to it.
        tapRow(a, 1);
        float[] ratios = {W / (float) H, 1f, 4 / 3f, 9 / 16f, 16 / 9f};
        for (int r = 1; r <= 5; r++) {
            tapRow(a, r);
            awaitCrop(a);
            TestUi.tap(a, a.applyRipple);
            Bitmap cut = file(a.imageUri);
            assertEquals("ratio " + r, ratios[r - 1], cut.getWidth() / (float) cut.getHeight(), 0.05f);
            TestUi.tap(a, a.resetRipple);
        }
    }

    /**
     * Runs blend, the lens, a second photo over the first, colour fog, split and the pixel
     * patterns, and checks each result and its controls.
     */
    @Test
    public void blendColourFogSplitAndPixelPatterns() throws Exception {
        SydetorFeaturesActivity a = openFromGallery();
        a.backButton.performClick();
        idle(50);

        // Blend: an overlay and its alpha slider.
        tapRow(a, 1);
        // Row 2, then row 1, of blend applies an overlay whose result keeps width W.
        assertTrue(top(a) instanceof BlendFragment);
        tapRow(a, 2);
        a.resultBitmap = null;
        tapRow(a, 1);
        assertEquals(W, awaitResult(a).getWidth());
        SeekBar alpha = (SeekBar) a.seekOneView.findViewById(R.id.seek_bar_name);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // directly to make the overlay run again at alpha 100.
        alpha.setProgress(100);
        a.resultBitmap = null;
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        idle(100);
        assertEquals(W, awaitResult(a).getWidth());
        a.seekOnePopup.dismiss();
        tapRow(a, 0);
        // A lens.
        tapRow(a, 3);
        assertTrue(top(a) instanceof LensListFragment);
        assertTrue(a.quoteActive);
        a.backButton.performClick();
        idle(50);
        assertFalse(a.quoteActive);
        // A second photo from the gallery, blended over with its slider.
        tapRow(a, 1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        a.resultBitmap = null;
        // Row 1 of blend now starts a gallery pick; result code 2 with the path in SELECTED_URI
        // blends that photo and shows the slider.
        shadowOf(a).receiveResult(pick.intent, 2, new Intent().putExtra("SELECTED_URI", photo.getAbsolutePath()));
        idle(50);
        assertEquals(W, awaitResult(a).getWidth());
        assertTrue(a.seekOnePopup.isShowing());
        a.seekOnePopup.dismiss();
        a.backButton.performClick();
        idle(50);

        // Colour fog, its slider and the rotate-colour button.
        tapRow(a, 3);
        a.resultBitmap = null;
        tapRow(a, 1);
        assertEquals(W, awaitResult(a).getWidth());
        int tint = a.tintMode;
        a.rotateColorIcon.performClick();
        idle(50);
        assertNotEquals(tint, a.tintMode);
        a.seekOnePopup.dismiss();
        a.backButton.performClick();
        idle(50);

        // Split: a LUT on one half of the photo, the other half kept; the switch swaps the halves.
        tapRow(a, 6);
        tapRow(a, 9);
        Bitmap half = awaitResult(a);
        assertEquals(W, half.getWidth());
        assertNear(PHOTO, half.getPixel(W / 4, H - 5));
        int mode = a.splitMode;
        a.resultBitmap = null;
        a.horizontalSplitIcon.performClick();
        half = awaitResult(a);
        assertNotEquals(mode, a.splitMode);
        assertNear(PHOTO, half.getPixel(3 * W / 4, H - 5));
        a.backButton.performClick();
        idle(50);

        // Pixel patterns: the square crop, its button, a pattern and its colour.
        tapRow(a, 2);
        tapRow(a, 9);
        assertEquals(View.INVISIBLE, a.featureLayout.getVisibility());
        awaitCrop(a);
        a.cropButton.performClick();
        idle(400);
        assertTrue(top(a) instanceof PixelEffectFragment);
        assertTrue(a.overlayHidden);
        Bitmap pattern = shown(a);
        assertEquals(pattern.getWidth(), pattern.getHeight());
        a.pixelPickerView.performClick();
        idle(50);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour dialog's picker is found by a walk of its view tree, then tapped a quarter
        // across at mid height before the positive button is clicked.
        ColorPickerView picker = find(dialog.getWindow().getDecorView());
        touch(picker, picker.getWidth() / 4f, picker.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        touch(picker, picker.getWidth() / 4f, picker.getHeight() / 2f, MotionEvent.ACTION_UP);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        // sameAs compares pixels, so the pattern bitmap kept from before the colour change must
        // differ in content from the one shown now.
        assertFalse(pattern.sameAs(shown(a)));
    }

    /* A save whose file can't be written says so and stays in the editor. */
    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndStays() throws Exception {
        SydetorFeaturesActivity a = openFromGallery();
        // With the watermark off, the save goes straight to writing the file.
        a.getSharedPreferences("preferences_insta", 0).edit().putBoolean("pref_watermark", false).commit();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Sparkle Editor");
        // The loop relies on the folder already being a directory; listFiles returns null for a
        // path that does not exist.
        for (File f : folder.listFiles()) {
            assertTrue(f.delete());
        }
        // A plain file now stands where the folder was, so the save cannot create its file inside
        // it.
        assertTrue(folder.delete() && folder.createNewFile());
        a.backButton.performClick();
        idle(50);
        a.onBackPressed();
        a.discardPopupView.findViewById(R.id.save_layout).performClick();
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /* Reset with a lens on, once the opened photo can no longer be read, says so and keeps the screen. */
    @Test
    public void resetWithTheOpenedPhotoGoneKeepsTheScreen() {
        SydetorFeaturesActivity a = openFromGallery();
        a.backButton.performClick();
        idle(50);
        // Blend row 1, then row 3, puts the lens on; quoteActive confirms it.
        tapRow(a, 1);
        tapRow(a, 3);
        assertTrue(a.quoteActive);
        Uri before = a.imageUri;
        // Deleting the working copy means reset has nothing to read.
        assertTrue(new File(a.workingUri.getPath()).delete());
        // Made visible first so that TestUi.tap reaches the ripple.
        a.resetRipple.setVisibility(View.VISIBLE);
        TestUi.tap(a, a.resetRipple);
        assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
        // assertSame shows imageUri is still the very same Uri object after the failed reset.
        assertSame(before, a.imageUri);
    }

    /* The label of row position in the menu list now shown. */
    static TextView label(SydetorFeaturesActivity a, int position, int id) {
        // Only rows laid out on screen have a holder; any other position throws
        // NullPointerException.
        RecyclerView list = (RecyclerView) a.featureLayout.findViewById(R.id.horizontal_list_items);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /* A fresh list whose remembered selection lies off screen: a tap marks the tapped row and becomes
     * the selection, on the filter pages, the texture page, the tools, colour fog and the lenses. */
    @Test
    public void aTapWhileTheOldSelectionIsOffScreenMarksTheTappedRow() {
        SydetorFeaturesActivity a = openFromGallery();
        // Read once, then compared with the tapped row's label colour.
        int hover = a.getResources().getColor(R.color.grid_hover_color);
        a.backButton.performClick();
        idle(50);
        tapRow(a, 0);
        // Pages 0 and 5 share SydetorFeaturesActivity.pendingIndex; 40 stands for a remembered row
        // far off screen, and the tap must replace it with 1 and give row 1's label the hover
        // colour.
        for (int page : new int[]{0, 5}) {
            a.categoryList.performItemClick(null, page, page);
            idle(50);
            SydetorFeaturesActivity.pendingIndex = 40;
            tapRow(a, 1);
            assertEquals(1, SydetorFeaturesActivity.pendingIndex);
            assertEquals(hover, label(a, 1, R.id.filter_subcategory_name).getCurrentTextColor());
        }
        a.categoryList.performItemClick(null, 4, 4);
        idle(50);
        // The texture page keeps its own static selectedIndex, checked the same way.
        TextureFilterFragment.selectedIndex = 40;
        tapRow(a, 1);
        assertEquals(1, TextureFilterFragment.selectedIndex);
        a.backButton.performClick();
        idle(50);

        tapRow(a, 2);
        // The tools keep theirs in ToolsFragment.selectedIndex. Row 3 also opens
        // seekThreeMidPopup, which is dismissed before back.
        ToolsFragment.selectedIndex = 40;
        tapRow(a, 3);
        assertEquals(3, ToolsFragment.selectedIndex);
        assertEquals(hover, label(a, 3, R.id.tools_name).getCurrentTextColor());
        a.seekThreeMidPopup.dismiss();
        a.backButton.performClick();
        idle(50);

        tapRow(a, 3);
        // Colour fog keeps its selection in ColorPickerFragment.selectedPosition.
        ColorPickerFragment.selectedPosition = 40;
        tapRow(a, 1);
        assertEquals(1, ColorPickerFragment.selectedPosition);
        a.seekOnePopup.dismiss();
        a.backButton.performClick();
        idle(50);

        tapRow(a, 1);
        tapRow(a, 3);
        // The lens list under blend uses SydetorFeaturesActivity.pendingSelection.
        SydetorFeaturesActivity.pendingSelection = 40;
        tapRow(a, 1);
        assertEquals(1, SydetorFeaturesActivity.pendingSelection);
    }

    /**
     * Depth-first search that returns the first ColorPickerView in child order, or null when there
     * is none.
     */
    static ColorPickerView find(View v) {
        if (v instanceof ColorPickerView) {
            return (ColorPickerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /* Back at the top: a second back closes the exit dialog. Back closes the preview first; once it has shown, a
     * photo from a grid cell leaves at the top at once, handing nothing back. */
    @Test
    public void backAtTheTopClosesTheExitDialogAndLeavesACellEditAtOnce() {
        SydetorFeaturesActivity a = openFromGallery();
        a.backButton.performClick();
        idle(50);
        a.onBackPressed();
        assertTrue(a.discardPopup.isShowing());
        a.onBackPressed();
        assertFalse(a.discardPopup.isShowing());
        assertFalse(a.isFinishing());

        SydetorDashboardActivity.spinCount = 2;
        SydetorFeaturesActivity cell = open(new Intent().putExtra("picture", Uri.fromFile(photo).toString())
                .putExtra("selected_img_id", 7));
        cell.imageView.performClick();
        PopupWindow preview = ReflectionHelpers.getField(cell, "previewPopup");
        // With the preview showing, back only closes it and the activity stays.
        cell.onBackPressed();
        assertFalse(preview.isShowing());
        assertFalse(cell.isFinishing());
        cell.backButton.performClick();
        idle(50);
        cell.onBackPressed();
        assertFalse(cell.discardPopup.isShowing());
        assertTrue(cell.isFinishing());
        assertNull(shadowOf(cell).getResultIntent());

        // It leaves the same way when the preview was never opened.
        SydetorDashboardActivity.spinCount = 2;
        // Without selected_img_id, the grid path also finishes on back at the top.
        SydetorFeaturesActivity untouched = open(new Intent().putExtra("picture", Uri.fromFile(photo).toString()));
        untouched.backButton.performClick();
        idle(50);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());
    }
}

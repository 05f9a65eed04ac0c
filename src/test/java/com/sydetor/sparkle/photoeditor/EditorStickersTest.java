/*
 * Robolectric tests for stickers, lenses, the sparkle brush and text on a 300 by 200 photo of the
 * colour PHOTO. Before each test the photo is opened through EditorScreenTest.open and back is
 * pressed once, so every test starts at the main menu rows. Helpers find the placed sticker in
 * stickerLayer, map its image corners through the image matrix, and drive drags and brush strokes
 * as raw touch events. After Apply, results are checked by decoding imageUri and scaling layer
 * coordinates to the saved size, with near() telling drawn pixels from the photo's colour.
 */
package com.sydetor.sparkle.photoeditor;

import static com.sydetor.sparkle.photoeditor.EditorScreenTest.idle;
import static com.sydetor.sparkle.photoeditor.EditorScreenTest.tapRow;
import static com.sydetor.sparkle.photoeditor.EditorScreenTest.top;
import static com.sydetor.sparkle.photoeditor.EditorScreenTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerContainer;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerControl;
import com.sydetor.sparkle.photoeditor.JavaClass.SparkleBrushView;
import com.sydetor.sparkle.photoeditor.JavaClass.entity.TextEntity;
import com.sydetor.sparkle.photoeditor.stickers.BlendFragment;
import com.sydetor.sparkle.photoeditor.stickers.StickerMenuFragment;
import com.sydetor.sparkle.photoeditor.stickers.MainFeaturesFragment;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/* Stickers, lenses, the sparkle brush and text, from a photo opened in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorEffectsTest.MediaBitmaps.class)
public class EditorStickersTest {

    /**
     * The photo's only colour; near() against it decides whether a pixel was drawn on.
     */
    static final int PHOTO = Color.rgb(40, 160, 90);
    SydetorFeaturesActivity a;
    File photo;

    @Before
    public void openPhoto() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo = TestUi.addImage(RuntimeEnvironment.getApplication(), "Camera", "photo.jpg", 300, 200, PHOTO);
        SydetorDashboardActivity.spinCount = 0;
        a = EditorScreenTest.open(new Intent().putExtra("selected_image_location", photo.getAbsolutePath()));
        a.backButton.performClick();
        idle(50);
    }

    /**
     * Returns the first child of the first StickerContainer that has children, or null when no
     * sticker is placed; the tests rely on that null to show a deletion.
     */
    static StickerControl sticker(SydetorFeaturesActivity a) {
        for (int i = 0; i < a.stickerLayer.getChildCount(); i++) {
            View child = a.stickerLayer.getChildAt(i);
            if (child instanceof StickerContainer && ((StickerContainer) child).getChildCount() > 0) {
                return (StickerControl) ((StickerContainer) child).getChildAt(0);
            }
        }
        return null;
    }

    /* Where the sticker's image corner (0 or its size) stands in the layer. */
    static float[] corner(StickerControl s, boolean far) {
        // far gives the image's intrinsic width and height, its bottom-right corner; otherwise (0,
        // 0), its top-left. mapPoints rewrites p in place from image to view coordinates.
        float[] p = far ? new float[]{s.getDrawable().getIntrinsicWidth(), s.getDrawable().getIntrinsicHeight()} : new float[2];
        s.getImageMatrix().mapPoints(p);
        return p;
    }

    /**
     * A single move jumps straight to the end point, with no points in between.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, x0, y0, MotionEvent.ACTION_DOWN);
        touch(v, x1, y1, MotionEvent.ACTION_MOVE);
        touch(v, x1, y1, MotionEvent.ACTION_UP);
    }

    @Test
    public void aStickerIsPlacedMovedTurnedErasedDeletedAndBurntIn() {
        // Main row 5 opens stickers and sets quoteActive; two taps on row 1 place a sticker. A
        // drag moves its centre by exactly (10, 5).
        tapRow(a, 5);
        assertTrue(a.quoteActive);
        tapRow(a, 1);
        tapRow(a, 1);
        StickerControl s = sticker(a);
        int[] c = s.getCenter();
        drag(s, c[0], c[1], c[0] + 10, c[1] + 5);
        assertEquals(c[0] + 10, s.getCenter()[0]);
        assertEquals(c[1] + 5, s.getCenter()[1]);

        // The far handle scales and turns it about its centre.
        float[] far = corner(s, true);
        c = s.getCenter();
        // (dx, dy) runs from the centre to the far corner. The target centre + (-2dy, 2dx) is that
        // vector turned a quarter and doubled; for example (30, 20) becomes (-40, 60). The new
        // corner lands there within 2 px.
        float dx = far[0] - c[0], dy = far[1] - c[1];
        drag(s, far[0], far[1], c[0] - 2 * dy, c[1] + 2 * dx);
        far = corner(s, true);
        assertEquals(-2 * dy, far[0] - c[0], 2);
        assertEquals(2 * dx, far[1] - c[1], 2);

        // The near handle deletes it; the next tap places a new one.
        float[] near = corner(s, false);
        // A touch down on the near corner removes the sticker, so sticker() returns null; the next
        // tap on row 1 places a new one.
        touch(s, near[0], near[1], MotionEvent.ACTION_DOWN);
        assertNull(sticker(a));
        tapRow(a, 1);
        s = sticker(a);
        c = s.getCenter();

        // The eraser takes a picture of the layer and erases a spot of it, so the photo shows there.
        ((View) ReflectionHelpers.getField(a, "eraserButton")).performClick();
        // eraserButton and eraserSizeBar are private and read by reflection. Calling
        // onStopTrackingTouch applies the bar's size, and the eraser view is then the layer's last
        // child.
        SeekBar size = (SeekBar) ((View) ReflectionHelpers.getField(a, "eraserSizeBar")).findViewById(R.id.seek_bar_name);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        View eraser = a.stickerLayer.getChildAt(a.stickerLayer.getChildCount() - 1);
        touch(eraser, c[0], c[1], MotionEvent.ACTION_DOWN);

        // Apply burns the sticker, less the erased spot, into the photo.
        TestUi.tap(a, a.applyRipple);
        Bitmap saved = BitmapFactory.decodeFile(a.imageUri.getPath());
        // sx and sy turn layer coordinates into file pixels; for example a 300-wide file under a
        // 600-wide layer gives 0.5.
        float sx = saved.getWidth() / (float) a.stickerLayer.getWidth();
        float sy = saved.getHeight() / (float) a.stickerLayer.getHeight();
        // At the erased centre the photo shows, 40 px to the right the sticker remains, and the
        // far corner of the photo is untouched.
        assertTrue(near(PHOTO, saved.getPixel((int) (c[0] * sx), (int) (c[1] * sy))));
        assertFalse(near(PHOTO, saved.getPixel((int) ((c[0] + 40) * sx), (int) (c[1] * sy))));
        assertTrue(near(PHOTO, saved.getPixel(saved.getWidth() - 3, saved.getHeight() - 3)));
    }

    @Test
    public void aLensIsPlacedAndBackDropsItUnapplied() {
        // Blend row 1, then row 3, opens the lenses and row 1 places one. Back removes it without
        // applying, clears quoteActive and returns to BlendFragment.
        tapRow(a, 1);
        tapRow(a, 3);
        assertTrue(a.quoteActive);
        tapRow(a, 1);
        assertNotNull(sticker(a));
        a.onBackPressed();
        idle(50);
        assertNull(sticker(a));
        assertFalse(a.quoteActive);
        assertTrue(EditorScreenTest.top(a) instanceof BlendFragment);
    }

    @Test
    public void sparkleStrokesDrawTheTextureTheEraserRemovesThemAndApplyKeepsThem() {
        // Main row 4, then row 1, adds the brush as the layer's last child. Strokes go at a
        // quarter and at three quarters of the width, at mid height, and the eraser then goes over
        // the second.
        tapRow(a, 4);
        tapRow(a, 1);
        SparkleBrushView brush = (SparkleBrushView) a.stickerLayer.getChildAt(a.stickerLayer.getChildCount() - 1);
        int w = a.stickerLayer.getWidth(), h = a.stickerLayer.getHeight();
        stroke(a, brush, w / 4f, h / 2f);
        stroke(a, brush, w * 3 / 4f, h / 2f);
        // The eraser mode takes the second stroke away again.
        ((View) ReflectionHelpers.getField(a, "eraserButton")).performClick();
        stroke(a, brush, w * 3 / 4f, h / 2f);
        TestUi.tap(a, a.applyRipple);
        Bitmap saved = BitmapFactory.decodeFile(a.imageUri.getPath());
        float sx = saved.getWidth() / (float) w, sy = saved.getHeight() / (float) h;
        // The first spot is drawn in the saved photo, while the erased second spot shows PHOTO
        // again.
        assertFalse(near(PHOTO, saved.getPixel((int) (w / 4f * sx), (int) (h / 2f * sy))));
        assertTrue(near(PHOTO, saved.getPixel((int) (w * 3 / 4f * sx), (int) (h / 2f * sy))));
    }

    /* Holds the brush on one point while frames are drawn: each frame dabs there again. */
    static void stroke(SydetorFeaturesActivity a, View brush, float x, float y) {
        // Thirty frames drawn while the pointer is held give repeated dabs on one point; one more
        // frame after the up draws the final state.
        touch(brush, x, y, MotionEvent.ACTION_DOWN);
        TestUi.drawFrames(a.getWindow().getDecorView(), 30);
        touch(brush, x, y, MotionEvent.ACTION_UP);
        TestUi.drawFrames(a.getWindow().getDecorView(), 1);
    }

    @Test
    public void textIsAddedEditedRestyledAndBurntIn() {
        // Main row 7, then row 1, adds text and opens the words dialog at once.
        tapRow(a, 7);
        tapRow(a, 1);
        // Add opens the words dialog at once.
        AlertDialog words = (AlertDialog) ShadowDialog.getLatestDialog();
        find(words.getWindow().getDecorView(), EditText.class).setText("Hello");
        words.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        // The entered words become the selected entity's text.
        TextEntity text = a.getSelectedText();
        assertEquals("Hello", text.getTextStyle().getText());

        tapRow(a, 3);
        // This dialog and the colour one are support AlertDialogs, unlike the platform words
        // dialog, so each is cast to its own class.
        android.support.v7.app.AlertDialog fonts = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        fonts.getListView().performItemClick(null, 1, 1);
        assertEquals("oswald_medium.ttf", text.getTextStyle().getFont().getTypeface());

        tapRow(a, 4);
        android.support.v7.app.AlertDialog colours = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(colours.getWindow().getDecorView(), ColorPickerView.class);
        // A tap near the wheel's right edge, at mid height, picks a colour other than white.
        touch(wheel, wheel.getWidth() - 2, wheel.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        touch(wheel, wheel.getWidth() - 2, wheel.getHeight() / 2f, MotionEvent.ACTION_UP);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        int colour = text.getTextStyle().getFont().getColor();
        assertNotEquals(Color.WHITE, colour);

        float size = text.getTextStyle().getFont().getSize();
        // Row 5 makes the font larger than the size read just before.
        tapRow(a, 5);
        assertTrue(text.getTextStyle().getFont().getSize() > size);

        TestUi.tap(a, a.applyRipple);
        Bitmap saved = BitmapFactory.decodeFile(a.imageUri.getPath());
        // After Apply, pixels near the chosen colour are counted across the right three quarters;
        // more than 20 means the text was burnt in.
        int coloured = 0;
        for (int x = saved.getWidth() / 4; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                if (near(colour, saved.getPixel(x, y))) {
                    coloured++;
                }
            }
        }
        assertTrue(coloured > 20);
    }

    /**
     * The fragment actually in the container, which can differ from the top of fragmentStack if a
     * panel change ran twice.
     */
    static Fragment shownPanel(SydetorFeaturesActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentFeatureContainer);
    }

    @Test
    public void aQuickSecondTapChangesThePanelOnlyOnce() {
        // Stickers, from the main menu: the sticker menu opens once.
        tapRow(a, 5, 2);
        assertEquals(2, a.fragmentStack.size());
        Fragment menu = top(a);
        assertTrue(menu instanceof StickerMenuFragment);
        assertSame(menu, shownPanel(a));
        // Deco, dail, seasons and emoji: the panel opens once, and its back item goes back once.
        for (int panel : new int[]{3, 6, 7, 11}) {
            tapRow(a, panel, 2);
            assertEquals(3, a.fragmentStack.size());
            assertSame(top(a), shownPanel(a));
            tapRow(a, 0, 2);
            assertEquals(2, a.fragmentStack.size());
            assertSame(menu, top(a));
            assertSame(menu, shownPanel(a));
        }
    }

    @Test
    public void aPhotoThatCannotBeReadStopsTheFeatureWithAMessage() {
        // With the working photo deleted, rows 4, 5 and 7 each show the read toast, leave the main
        // menu in place and set none of the three flags.
        assertTrue(new File(a.imageUri.getPath()).delete());
        // Sparkle, stickers and text each read the photo first.
        for (int feature : new int[]{4, 5, 7}) {
            ShadowToast.reset();
            tapRow(a, feature);
            assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
            assertEquals(1, a.fragmentStack.size());
            assertTrue(shownPanel(a) instanceof MainFeaturesFragment);
        }
        assertFalse(a.patternActive || a.quoteActive || a.textEditing);
        // The lens, under blend.
        tapRow(a, 1);
        ShadowToast.reset();
        // The lens under blend fails the same way and stays on blend, with the container matching
        // the stack top.
        tapRow(a, 3);
        assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
        assertTrue(top(a) instanceof BlendFragment);
        assertSame(top(a), shownPanel(a));
        assertFalse(a.quoteActive);
    }

    @Test
    public void aWorkingCopyThatCannotBeWrittenOpensTheMenuWithAMessage() throws Exception {
        // A file where the working folder goes: the working copy is not written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Sparkle Editor");
        // As in the save test, the loop relies on the folder already existing; a plain file takes
        // its place before the new editor opens.
        for (File f : folder.listFiles()) {
            assertTrue(f.delete());
        }
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());
        ShadowToast.reset();
        SydetorFeaturesActivity b = EditorScreenTest.open(new Intent().putExtra("selected_image_location", photo.getAbsolutePath()));
        // Opening then shows the read toast, stays at the main menu and leaves patternActive
        // false.
        assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
        assertEquals(1, b.fragmentStack.size());
        assertTrue(shownPanel(b) instanceof MainFeaturesFragment);
        assertFalse(b.patternActive);
    }

    /* Whether two colours differ by less than 24 in each channel. */
    static boolean near(int expected, int actual) {
        // Strictly less than 24 in every channel, so a difference of exactly 24 does not count as
        // near.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }

    /**
     * Depth-first search that returns the first view that is an instance of type, subclasses
     * included, or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests that walk the collage flow from the dashboard through the grid screen, a tab
 * of layouts and the photo picker to the chosen family's collage activity, then check cells, the
 * cell panel, drag swap, compare, borders, colour, saving, recreation and the picker's limits.
 * openController does the whole walk: it first writes n coloured 64 by 48 photos into a Collage
 * folder, and returns the controller after idling long enough for the cells to load; openCollage
 * keeps only its activity. Each step clicks a view, takes the intent the shadow recorded and
 * builds the next activity from it, so the clicks must come in this order. Small helpers fetch a
 * cell by index or its bitmap, run the looper, send touches and search a view tree for a type.
 */
package com.sydetor.sparkle.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorShareActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.FbActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.GridActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.LandscapeActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.PotraitActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.SquareActivity;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerActivity;
import com.sydetor.sparkle.photoeditor.tedpicker.ImageSelectedPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {

    /**
     * Photo i gets COLORS[i], so openController takes at most 8 photos.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.BLACK};
    /**
     * Cell ids by index; cell(a, i) needs i below 8.
     */
    static final int[] CELLS = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8};

    /* Job 1: each tab lists its layouts; a layout, the picker and N photos open its family's screen, every cell filled. */
    @Test
    public void layoutPickerFillsEveryCell() {
        // Each row is tab id, layout list id, expected layout count, clicked position and photo
        // count, in openCollage's argument order; the photo count is also how many cells are
        // checked.
        int[][] families = {
                {R.id.square_layout, R.id.gridView_square, 28, 13, 4},
                {R.id.lanscape_layout, R.id.gridView_fb, 15, 6, 5},
                {R.id.potrait_layout, R.id.gridView_square, 15, 14, 8},
                {R.id.fb_layout, R.id.gridView_fb, 12, 1, 3}};
        Class<?>[] screens = {SquareActivity.class, LandscapeActivity.class, PotraitActivity.class, FbActivity.class};
        for (int f = 0; f < 4; f++) {
            Activity a = openCollage(families[f][0], families[f][1], families[f][2], families[f][3], families[f][4], screens[f]);
            for (int i = 0; i < families[f][4]; i++) {
                assertNotNull(screens[f].getSimpleName() + " cell " + i, cell(a, i).getDrawable());
            }
        }
    }

    /* Job 2: a cell tap opens its panel; flip, rotate, delete with re-pick, edit with its answer, back. */
    @Test
    public void cellPanel() {
        Activity a = openCollage(R.id.lanscape_layout, R.id.gridView_fb, 15, 0, 2, LandscapeActivity.class);
        ImageView cell = cell(a, 0);
        TestUi.tap(a, cell);
        // Kept from before editing: a horizontal flip moves pixel (0, 0) to (width - 1, 0), and a
        // quarter turn makes the new width the old height.
        Bitmap before = bitmap(cell);
        a.findViewById(R.id.flip).performClick();
        assertEquals(before.getPixel(0, 0), bitmap(cell).getPixel(before.getWidth() - 1, 0));
        a.findViewById(R.id.rotate).performClick();
        assertEquals(before.getHeight(), bitmap(cell).getWidth());

        a.findViewById(R.id.delete).performClick();
        // Delete empties the cell; the parent's last child is then clicked to pick again, which
        // starts a picker for a result.
        assertNull(cell.getDrawable());
        RelativeLayout parent = (RelativeLayout) cell.getParent();
        parent.getChildAt(parent.getChildCount() - 1).performClick(); //the add-image placeholder
        Intent repick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The first photo is picked and Done pressed; the result is passed back by hand with
        // receiveResult, since the picker only records it.
        ImageSelectedPickerActivity picker = Robolectric.buildActivity(ImageSelectedPickerActivity.class, repick).setup().get();
        ((GridView) picker.findViewById(R.id.picker_grid)).performItemClick(null, 0, 0);
        picker.findViewById(R.id.picker_done).performClick();
        shadowOf(a).receiveResult(repick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The cell now holds a fresh 64-wide photo, not the rotated one, which was 48 wide.
        assertEquals(64, bitmap(cell).getWidth());

        TestUi.tap(a, a.findViewById(R.id.edit));
        // The answer is built by hand with picture_edit, delete_tag and the selected_img_id from
        // the request, so it lands in the same cell.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SydetorFeaturesActivity.class.getName(), edit.getComponent().getClassName());
        File edited = TestUi.addImage(a, "Edited", "edited.jpg", 30, 20, Color.BLUE);
        Intent answer = new Intent().putExtra("picture_edit", edited.getPath()).putExtra("delete_tag", false)
                .putExtra("selected_img_id", edit.getIntExtra("selected_img_id", 0));
        // Even with RESULT_CANCELED the cell takes the 30-wide edited picture, so the screen acts
        // on the extras rather than on the result code.
        shadowOf(a).receiveResult(edit, Activity.RESULT_CANCELED, answer);
        assertEquals(30, bitmap(cell).getWidth());

        // Back closes the panel: save is present again and the cell parent's highlight background
        // is cleared, and a new tap sets it again.
        TestUi.tap(a, a.findViewById(R.id.back));
        assertNotNull(a.findViewById(R.id.save));
        assertNull(parent.getBackground());
        TestUi.tap(a, cell);
        assertNotNull(parent.getBackground()); //the same cell highlights again
    }

    /* Job 3: a cell dropped on another swaps their pictures; holding compare hides the overlays. */
    @Test
    public void dragSwapsAndCompareHides() {
        Activity a = openCollage(R.id.square_layout, R.id.gridView_square, 28, 9, 4, SquareActivity.class);
        Drawable first = cell(a, 0).getDrawable(), second = cell(a, 1).getDrawable();
        // The long click starts the drag from cell 0.
        cell(a, 0).performLongClick();
        View target = a.findViewById(R.id.linear_2);
        // Robolectric delivers no system drag, so started and drop events are dispatched straight
        // to linear_2, the second cell's container.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(-1).setY(-1).build());
        // assertSame shows that the very Drawable objects trade places instead of being copied.
        assertSame(first, cell(a, 1).getDrawable());
        assertSame(second, cell(a, 0).getDrawable());

        View compare = a.findViewById(R.id.compare_grid);
        // The overlay is child 1 of the third cell's parent.
        View overlay = ((ViewGroup) cell(a, 2).getParent()).getChildAt(1);
        // Down and then move holds compare, and the overlay hides while it is held; up shows it
        // again.
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        touch(compare, MotionEvent.ACTION_MOVE, 2, 2);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 2, 2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    /* Job 4: borders off and on again; a colour from the picker paints the dividers and the frame. */
    @Test
    public void bordersAndColour() {
        Activity a = openCollage(R.id.potrait_layout, R.id.gridView_square, 15, 2, 3, PotraitActivity.class);
        View cell = a.findViewById(R.id.linear_1), divider = a.findViewById(R.id.view_1);
        // Read after layout, so both are nonzero; the first borders click zeroes them and the
        // second must restore exactly these values.
        int padding = cell.getPaddingTop(), height = divider.getHeight();
        assertTrue(padding > 0 && height > 0);
        a.findViewById(R.id.borders).performClick();
        assertEquals(0, cell.getPaddingTop());
        assertEquals(0, divider.getLayoutParams().height);
        a.findViewById(R.id.borders).performClick();
        assertEquals(padding, cell.getPaddingTop());
        assertEquals(height, divider.getLayoutParams().height);

        a.findViewById(R.id.color_picker).performClick();
        // The dialog appears only after the looper runs; the wheel is then found by walking its
        // decor view.
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // Down and up at the same point select the colour under it, at 90% of the width and
        // halfway down.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.9f, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() * 0.9f, wheel.getHeight() / 2f);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        int picked = wheel.getSelectedColor();
        assertTrue(picked != Color.WHITE && picked != Color.BLACK);
        assertEquals(picked, ((ColorDrawable) divider.getBackground()).getColor());
        // The frame is drawn to a bitmap; the pixel two in from the left edge at mid-height lies
        // in the frame's border, so it must equal the picked colour.
        View frame = a.findViewById(R.id.main_layout);
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        assertEquals(picked, drawn.getPixel(2, frame.getHeight() / 2));
    }

    /* Job 5: save writes the collage into the app's folder, with the logo unless it is turned off, and opens the share screen. */
    @Test
    public void saveWritesAndShares() {
        Activity a = openCollage(R.id.square_layout, R.id.gridView_square, 28, 0, 2, SquareActivity.class);
        SharedPreferences prefs = a.getSharedPreferences("preferences_insta", 0);
        // commit writes at once, so each save sees the flag just set.
        prefs.edit().putBoolean("pref_watermark", false).commit();
        Bitmap plain = save(a);
        prefs.edit().putBoolean("pref_watermark", true).commit();
        Bitmap marked = save(a);
        assertEquals(plain.getWidth(), marked.getWidth());
        int w = plain.getWidth(), h = plain.getHeight(), differing = 0;
        // Samples the lower right quarter every 4 pixels; a pixel counts as different when its
        // summed channel gap exceeds 60, and at least one such pixel means the logo was drawn
        // there.
        for (int y = h * 3 / 4; y < h; y += 4) {
            for (int x = w * 3 / 4; x < w; x += 4) {
                int p = plain.getPixel(x, y), m = marked.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(m)) + Math.abs(Color.green(p) - Color.green(m)) + Math.abs(Color.blue(p) - Color.blue(m)) > 60) {
                    differing++;
                }
            }
        }
        assertTrue(differing > 0);
    }

    /* Taps save; checks the share screen's extra names a new JPEG in Pictures/Photo Sparkle Editor and returns it. */
    static Bitmap save(Activity a) {
        TestUi.tap(a, a.findViewById(R.id.save));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SydetorShareActivity.class.getName(), share.getComponent().getClassName());
        // The extra is a URI string, and its path part gives the file.
        File saved = new File(Uri.parse(share.getStringExtra("picture saved loacation")).getPath());
        assertEquals("Photo Sparkle Editor", saved.getParentFile().getName());
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        // The longer side must be 2048 whatever the layout's shape.
        assertEquals(2048, Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return bitmap;
    }

    /* Dashboard, grid, tab, the layout at position, the picker with n photos, then the family's screen once loaded. */
    static Activity openCollage(int tab, int list, int layouts, int position, int n, Class<?> screen) {
        return openController(tab, list, layouts, position, n, screen).get();
    }

    static ActivityController<Activity> openController(int tab, int list, int layouts, int position, int n, Class<?> screen) {
        // Photos are written before the dashboard starts, so the picker lists them.
        for (int i = 0; i < n; i++) {
            TestUi.addImage(RuntimeEnvironment.getApplication(), "Collage", "photo" + i + ".jpg", 64, 48, COLORS[i]);
        }
        SydetorDashboardActivity dashboard = Robolectric.buildActivity(SydetorDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.grid_iv).performClick();
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        grid.findViewById(tab).performClick();
        idle(10);
        GridView layoutList = (GridView) grid.findViewById(list);
        // Also checks that the tab lists the expected number of layouts before one is chosen.
        assertEquals(layouts, layoutList.getAdapter().getCount());
        layoutList.performItemClick(null, position, position);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        GridView photos = (GridView) picker.findViewById(R.id.picker_grid);
        for (int i = 0; i < n; i++) {
            // Items 0 to n - 1 are picked in order, newest first, one per cell.
            photos.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.picker_done).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // Unchecked cast: screen must be an Activity subclass.
        ActivityController<Activity> a = Robolectric.buildActivity((Class<Activity>) screen, open).setup();
        // 1100 ms of fake time lets delayed work that fills the cells run before callers look at
        // them.
        idle(1100);
        return a;
    }

    static ImageView cell(Activity a, int i) {
        return (ImageView) a.findViewById(CELLS[i]);
    }

    static Bitmap bitmap(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time share t, and metaState is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Depth first, returning the first match in child order, or null when no view in the tree has
     * the type.
     */
    static <T> T find(View v, Class<T> type) {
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

    /* The picker: Done waits for one photo per cell, a pick past that number is refused, a second tap unpicks. */
    @Test
    public void pickerWantsOnePhotoPerCell() {
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {
            photos[i] = TestUi.addImage(RuntimeEnvironment.getApplication(), "Collage", "p" + i + ".jpg", 64, 48, COLORS[i]);
        }
        SydetorDashboardActivity dashboard = Robolectric.buildActivity(SydetorDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.grid_iv).performClick();
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        grid.findViewById(R.id.lanscape_layout).performClick();
        idle(10);
        ((GridView) grid.findViewById(R.id.gridView_fb)).performItemClick(null, 0, 0); //two cells
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        // Three photos, newest first, so index 0 is p2 and index 2 is p0.
        GridView list = (GridView) picker.findViewById(R.id.picker_grid); //newest first
        list.performItemClick(null, 0, 0);
        // With one photo for two cells, Done starts nothing and the picker stays open.
        picker.findViewById(R.id.picker_done).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
        list.performItemClick(null, 1, 1);
        // After 0 and 1 the two cells are filled, so this third pick is refused and the count
        // stays at "2 / 2".
        list.performItemClick(null, 2, 2);
        assertEquals("2 / 2", ((TextView) picker.findViewById(R.id.picker_count)).getText().toString());
        list.performItemClick(null, 1, 1);
        // Unpicking 1 frees a place, so 2 is accepted; the result lists picks in order, p2 then
        // p0.
        list.performItemClick(null, 2, 2);
        picker.findViewById(R.id.picker_done).performClick();
        ArrayList<Uri> picked = shadowOf(picker).getNextStartedActivity().getParcelableArrayListExtra("image_uris");
        assertEquals(2, picked.size());
        assertEquals(photos[2].getPath(), picked.get(0).getPath());
        assertEquals(photos[0].getPath(), picked.get(1).getPath());
    }

    /* A screen turned after a cell was deleted (the grid flag is then off) inflates its grid again, and closes */
    @Test
    public void turnedAfterDeleteKeepsGrid() {
        int[][] families = {{R.id.square_layout, R.id.gridView_square, 28, 9, 4},
                {R.id.potrait_layout, R.id.gridView_square, 15, 2, 3}, {R.id.fb_layout, R.id.gridView_fb, 12, 1, 3}};
        Class<?>[] screens = {SquareActivity.class, PotraitActivity.class, FbActivity.class};
        for (int f = 0; f < 3; f++) {
            ActivityController<Activity> c = openController(families[f][0], families[f][1], families[f][2], families[f][3], families[f][4], screens[f]);
            // The click opens cell 0's panel and delete empties it; recreate then runs the screen
            // through a new instance.
            cell(c.get(), 0).performClick();
            idle(10);
            c.get().findViewById(R.id.delete).performClick();
            c.recreate();
            idle(1100);
            // After loading, the last cell, index n - 1, must still be found.
            assertNotNull(screens[f].getSimpleName(), cell(c.get(), families[f][4] - 1));
            // Each controller is destroyed before the next family opens.
            c.pause().stop().destroy();
        }
    }

    /* After a save, a second one whose file can't be written (a file took the folder's name) says so and shares nothing */
    @Test
    public void failedSaveSharesNothing() throws Exception {
        int[][] families = {{R.id.square_layout, R.id.gridView_square, 28, 0, 2},
                {R.id.potrait_layout, R.id.gridView_square, 15, 0, 2}, {R.id.fb_layout, R.id.gridView_fb, 12, 0, 2}};
        Class<?>[] screens = {SquareActivity.class, PotraitActivity.class, FbActivity.class};
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Sparkle Editor");
        for (int f = 0; f < 3; f++) {
            Activity a = openCollage(families[f][0], families[f][1], families[f][2], families[f][3], families[f][4], screens[f]);
            save(a);
            // After one good save the folder is emptied and removed, and a plain file is created
            // under its name, so the second save cannot write there.
            for (File saved : folder.listFiles()) {
                saved.delete();
            }
            folder.delete();
            assertTrue(folder.createNewFile());
            TestUi.tap(a, a.findViewById(R.id.save));
            assertNull(screens[f].getSimpleName(), shadowOf(a).getNextStartedActivity());
            assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
            // The blocking file is removed so that the next family's first save can succeed.
            folder.delete();
        }
    }

    /* The square layouts at 13, 18 and 23 ask the picker for the square screen, as the others do */
    @Test
    public void squarePickerNamesItsScreen() {
        SydetorDashboardActivity dashboard = Robolectric.buildActivity(SydetorDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.grid_iv).performClick();
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The square tab is shown without a tab click, so its list is used directly after idling.
        idle(10);
        for (int position : new int[]{13, 18, 23}) {
            ((GridView) grid.findViewById(R.id.gridView_square)).performItemClick(null, position, position);
            // Each of these positions must send grid_class 1000; the default 0 fails when the
            // extra is missing.
            assertEquals(1000, shadowOf(grid).getNextStartedActivityForResult().intent.getIntExtra("grid_class", 0));
        }
    }
}

/*
 * Drives the dashboard screen and the More apps screen under Robolectric and checks what each
 * control shows, starts or writes. Most tests begin with start(), which builds a dashboard through
 * its lifecycle and waits for its background blur task to finish. The get and set helpers reach
 * the activities' private fields by reflection, so the name strings must match the fields declared
 * in those classes. Work that finishes later is driven by idling the main looper, advancing the
 * shadow clock, or polling with 10 ms sleeps for up to about five seconds. Two tests use local
 * port 8765: one through MoreAppsServer, one through a raw socket.
 */
package com.sydetor.sparkle.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sydetor.sparkle.photoeditor.Activities.SydetorCameraActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorMoreAppsActivity;
import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.GridActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.AutoScroller;
import com.sydetor.sparkle.photoeditor.JavaClass.ScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Random;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    /* Job 1: the background shows blurred, so it differs from its source where the source has an edge. */
    @Test
    public void showsBlurredBackground() throws Exception {
        SydetorDashboardActivity a = start();
        ImageView blur = (ImageView) a.findViewById(R.id.blur_image_iv);
        assertEquals(View.VISIBLE, blur.getVisibility());
        // The blurred copy takes the original view's place, and that view stays laid out but
        // hidden.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.original_image_iv).getVisibility());
        Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        // The source is decoded again from the same drawable array and index the activity picked,
        // so the comparison uses the very picture that was blurred.
        int[] icons = (int[]) get(a, "dashIcons");
        Bitmap source = BitmapFactory.decodeResource(a.getResources(), icons[(Integer) get(a, "randomIndex")]);
        boolean differs = false;
        // Only edge pixels, those unlike their left neighbour, are compared, and the scan stops at
        // the first one the blur changed. A source with no edge, or a blur that changed none,
        // leaves differs false. getPixel on the blurred bitmap at source coordinates throws if
        // that bitmap is smaller.
        for (int y = 0; y < source.getHeight() && !differs; y++) {
            for (int x = 1; x < source.getWidth() && !differs; x++) {
                if (source.getPixel(x, y) != source.getPixel(x - 1, y)) {
                    differs = blurred.getPixel(x, y) != source.getPixel(x, y);
                }
            }
        }
        assertTrue(differs);
    }

    /* Job 2: a long press shows the unblurred preview; back closes it and blurs a new background. */
    @Test
    public void longPressPreview() throws Exception {
        SydetorDashboardActivity a = start();
        View layout = a.findViewById(R.id.longpress_layout);
        layout.performLongClick();
        assertTrue(((PopupWindow) get(a, "longPressWindow")).isShowing());
        assertNotNull(((ImageView) get(a, "previewImage")).getDrawable());
        assertEquals(View.INVISIBLE, layout.getVisibility());
        // Only the reference is kept, so the last assertion checks for a new bitmap object, not
        // for different pixels.
        Object oldBackground = get(a, "blurredBitmap");
        a.onBackPressed();
        // waitForBlur reads blurTask again, so it waits on whatever task that field holds after
        // back.
        waitForBlur(a);
        assertFalse(((PopupWindow) get(a, "longPressWindow")).isShowing());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertNotSame(oldBackground, get(a, "blurredBitmap"));
    }

    /* Job 3: three apples win with the apple text; apple, cherry, grapes read "try again". */
    @Test
    public void spinShowsResult() throws Exception {
        SydetorDashboardActivity a = start();
        // The same text view is read after both spins, so the second spin must overwrite the first
        // result.
        TextView result = (TextView) get(a, "rouletteResultText");
        // Stops 0, 0, 0 put all three wheels on the same index, which the expected text names as
        // the apple.
        spin(a, 0, 0, 0);
        assertEquals(a.getString(R.string.result_text, a.getString(R.string.fruit_apple)), result.getText().toString());
        // Back must close the roulette popup here, because spin() asserts that it is showing again
        // afterwards.
        a.onBackPressed();
        assertFalse(((PopupWindow) get(a, "rouletteWindow")).isShowing());
        spin(a, 0, 1, 2);
        assertEquals(a.getString(R.string.try_again_text), result.getText().toString());
    }

    /* Job 4: the settings menu's tiles open More apps, send the shortcut and switch the watermark off. */
    @Test
    public void settingsMenuTiles() throws Exception {
        SydetorDashboardActivity a = start();
        a.findViewById(R.id.setting_iv).performClick();
        assertTrue(((PopupWindow) get(a, "menuWindow")).isShowing());
        View menu = (View) get(a, "menuView");
        menu.findViewById(R.id.tile_layout1).performClick();
        // getNextStartedActivity removes the intent from the queue, so each check sees only the
        // intent from the click just before it.
        assertEquals(SydetorMoreAppsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.tile_layout2).performClick();
        // Index 0 holds only if the shortcut tile sends this test's first broadcast.
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SydetorFeaturesActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("Gallery", target.getStringExtra("GoTo"));
        menu.findViewById(R.id.tile_layout3).performClick();
        // The default passed is true, so false shows the tile wrote false; a missing key would not
        // pass.
        assertFalse(a.getSharedPreferences("preferences_insta", Context.MODE_PRIVATE).getBoolean("pref_watermark", true));
        a.onBackPressed();
        assertFalse(((PopupWindow) get(a, "menuWindow")).isShowing());
    }

    /* Job 5: the gallery, grid and camera buttons open their screens. */
    @Test
    public void buttonsOpenScreens() throws Exception {
        // One back-facing camera is registered before anything starts, so the camera screen built
        // later finds a camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        SydetorDashboardActivity a = start();
        a.findViewById(R.id.gallery_iv).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // The default is true, so this passes only if the intent carries an explicit false.
        assertFalse(gallery.getBooleanExtra("from_blend", true));
        // Each captured intent is handed to a fresh build of its target screen. isFinishing false
        // means the screen accepted the intent and did not close itself during setup.
        assertFalse(Robolectric.buildActivity(FolderActivity.class, gallery).setup().get().isFinishing());
        a.findViewById(R.id.grid_iv).performClick();
        Intent grid = shadowOf(a).getNextStartedActivity();
        assertFalse(Robolectric.buildActivity(GridActivity.class, grid).setup().get().isFinishing());
        a.findViewById(R.id.camera_iv).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertFalse(Robolectric.buildActivity(SydetorCameraActivity.class, camera).setup().get().isFinishing());
    }

    /* Job 6: back shows the exit popup, cancel closes it, exit finishes; the third launch asks for a rating. */
    @Test
    public void exitPopupAndRating() throws Exception {
        SydetorDashboardActivity a = start();
        PopupWindow exit = (PopupWindow) get(a, "exitWindow");
        View exitView = (View) get(a, "exitPopupView");
        // The first back opens the exit popup instead of finishing the activity.
        a.onBackPressed();
        assertTrue(exit.isShowing());
        exitView.findViewById(R.id.cancel_layout).performClick();
        assertFalse(exit.isShowing());
        a.onBackPressed();
        exitView.findViewById(R.id.exit_layout).performClick();
        assertTrue(a.isFinishing());
        // Each start() builds one more dashboard. No rating dialog appears after the first launch
        // or the second, and it shows on the third.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /* Job 7: More apps lists the server's apps but this one; a row opens its link; close finishes. */
    @Test
    public void moreAppsList() throws Exception {
        MoreAppsServer.start(8765);
        Activity a = Robolectric.buildActivity(SydetorMoreAppsActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        // Volley delivers its response on the main looper. Idling it in 10 ms steps, at most 500
        // times, gives the adapter about five seconds to appear.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(list.getAdapter());
        // stubs/moreapps/apps.json lists this app and three others.
        assertEquals(3, list.getAdapter().getCount());
        // Builds the first row directly from the adapter, with no view to recycle, so the row's
        // click handler can be fired without layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Collage Maker", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.collage", open.getDataString());
        a.findViewById(R.id.moreapps_close).performClick();
        assertTrue(a.isFinishing());
        MoreAppsServer.stop();
    }

    /* The rating prompt: a rating at the threshold of three stars opens the store page, one below it an e-mail. */
    @Test
    public void ratingThresholdChoosesStoreOrMail() throws Exception {
        start();
        start();
        // The third launch in this test is the one that shows the rating dialog.
        SydetorDashboardActivity a = start();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's content view is the rating bar itself, so setting a rating fires the
        // dialog's own listener.
        RatingBar stars = (RatingBar) shadowOf(dialog).getView();
        // Two stars is below the three-star threshold, so the dialog is dismissed and a mail to
        // the configured address is started.
        stars.setRating(2f);
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + a.getString(R.string.rating_email_id), mail.getDataString());
        // The same bar's listener, rated again at the threshold.
        stars.setRating(3f);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
    }

    /* More apps with its server failing: the error leaves the screen open with no list, close and leaving still work. */
    @Test
    public void moreAppsCopesWithTheServerFailing() throws Exception {
        // Frees port 8765 in case the stub server from another test still holds it.
        MoreAppsServer.stop();
        // A server that takes the request and drops it unanswered.
        ServerSocket server = new ServerSocket(8765, 1, InetAddress.getByName("127.0.0.1"));
        // accept gives up after ten seconds with a SocketTimeoutException, so a request that never
        // arrives fails the test instead of hanging it.
        server.setSoTimeout(10000);
        ActivityController<SydetorMoreAppsActivity> controller = Robolectric.buildActivity(SydetorMoreAppsActivity.class).setup();
        SydetorMoreAppsActivity a = controller.get();
        // Blocks until the activity's request connects, so the request is already in flight when
        // the listener below is added.
        Socket request = server.accept();
        final boolean[] finished = {false};
        ((RequestQueue) get(a, "requestQueue")).addRequestFinishedListener(r -> finished[0] = true);
        // Both sockets close without a byte written back, so the request ends with a network
        // error.
        server.close();
        request.close();
        // Waits, as the other polls do, for the queue to report the request finished; the error is
        // delivered through the main looper.
        for (int i = 0; i < 500 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(finished[0]);
        // The progress dialog has to be dismissed on the error path as well as on success.
        assertFalse(((ProgressDialog) get(a, "progressDialog")).isShowing());
        assertNull(((ListView) a.findViewById(R.id.listview)).getAdapter());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.moreapps_close).performClick();
        assertTrue(a.isFinishing());
        // Takes the activity through pause, stop and destroy, so its teardown runs against a
        // request that already failed.
        controller.pause().stop().destroy();
    }

    /* The wheels' scroller: each scroll reports its own distance and ends once, after another that ran out or
     * that it cut short. */
    @Test
    public void aScrollReportsItsOwnDistanceAfterAnother() {
        // Single-element arrays let the anonymous listener change counts that the test then reads.
        final int[] moved = {0}, ends = {0};
        AutoScroller scroller = new AutoScroller(RuntimeEnvironment.getApplication(), new ScrollListener() {
            @Override
            public void onScrollDelta(int dy) {
                moved[0] += dy;
            }

            @Override
            public void onScrollEnd() {
                ends[0]++;
            }
        });
        // With the clock a second ahead, idling runs every pending frame. The deltas must sum to
        // exactly 300, with one end reported.
        scroller.start(300, 200);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, moved[0]);
        assertEquals(1, ends[0]);

        moved[0] = 0;
        ends[0] = 0;
        // After 100 ms, one task runs one frame, which moves part of the 90 but not all of it.
        scroller.start(90, 200);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(moved[0] > 0 && moved[0] < 90);
        moved[0] = 0;
        // Starting 60 cuts the unfinished 90 short. From here only the new scroll's deltas are
        // counted, summing to 60. ends reaching just 1 shows the cut scroll reports no end of its
        // own.
        scroller.start(60, 200);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, moved[0]);
        assertEquals(1, ends[0]);
    }

    private static SydetorDashboardActivity start() throws Exception {
        SydetorDashboardActivity a = Robolectric.buildActivity(SydetorDashboardActivity.class).setup().get();
        waitForBlur(a);
        return a;
    }

    /* The blur runs on an AsyncTask: waits until it has shown its result. */
    private static void waitForBlur(SydetorDashboardActivity a) throws Exception {
        // The task is read from the field once. The loop idles and sleeps 10 ms up to 500 times,
        // about five seconds, before the final assertion fails.
        android.os.AsyncTask<?, ?, ?> task = (android.os.AsyncTask<?, ?, ?>) get(a, "blurTask");
        for (int i = 0; i < 500 && task.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(android.os.AsyncTask.Status.FINISHED, task.getStatus());
    }

    /* Taps spin with the wheels' random stops given, and lets the wheels run to their end. */
    private static void spin(SydetorDashboardActivity a, final int... stops) throws Exception {
        set(a, "slotRandom", new Random() {
            // Each nextInt call returns the next given stop in order and ignores bound. A spin
            // that asks for more numbers than were given throws ArrayIndexOutOfBoundsException.
            int next;

            @Override
            public int nextInt(int bound) {
                return stops[next++];
            }
        });
        View spin = a.findViewById(R.id.dash_spin);
        spin.performClick();
        // The spin button stays disabled while the wheels run, which blocks a second spin.
        assertFalse(spin.isEnabled());
        // Three seconds on the shadow clock, then idling, let every wheel reach its stop. The
        // button comes back and the result popup shows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(spin.isEnabled());
        assertTrue(((PopupWindow) get(a, "rouletteWindow")).isShowing());
    }

    private static Object get(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}

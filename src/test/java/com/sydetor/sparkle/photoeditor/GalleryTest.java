/*
 * Robolectric tests that seed storage with small single-colour pictures, start the gallery and
 * share activities with the intents the app sends, and check what they show: grid counts, drawn
 * colours, started intents, dialogs, toasts and files on disk. Small helpers write images, run the
 * main looper briefly, sample a pixel from a drawn view or from the pager's current page, and
 * compare colours within a tolerance. Each flow goes step by step: a click only records the next
 * intent in the activity's shadow, and the test starts that intent itself as the next activity.
 * Each start idles the looper so that posted work has run before any assertion.
 */
package com.sydetor.sparkle.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorShareActivity;
import com.sydetor.sparkle.photoeditor.CustomGallery.Custom_GalleryActivity;
import com.sydetor.sparkle.photoeditor.CustomGallery.FolderActivity;
import com.sydetor.sparkle.photoeditor.CustomGallery.Gallery_preview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/* The gallery screens (folders, grid, preview) and the share screen, driven through their views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * Every image goes through TestUi.addImage at 40 by 30 in the given folder, so the pixel (35,
     * 25) that pageColor reads always lies inside it.
     */
    private static File add(String folder, String name, int color) {
        return TestUi.addImage(RuntimeEnvironment.getApplication(), folder, name, 40, 30, color);
    }

    /**
     * Runs main-looper tasks due within the next 50 ms of fake time, so posted layout and adapter
     * work is done before assertions; it does not wait on background threads, which is why the
     * thumbnail loop also sleeps.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /* The colour of the view's lower right area, away from the white corner of the test images. */
    private static int colorOf(View view) {
        // The view must already be laid out, because a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Three quarters of each side: on a 40 by 30 view this samples (30, 22).
        return bitmap.getPixel(view.getWidth() * 3 / 4, view.getHeight() * 3 / 4);
    }

    /**
     * Each of red, green and blue must be within 39 of the expected value, which absorbs small
     * shifts from encoding and scaling; alpha is not compared.
     */
    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40
                && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    /* The page the pager shows now. */
    private static View shownPage(ViewPager pager) {
        // A ViewPager lays its pages side by side and scrolls to the current one, so the shown
        // page is the child whose left edge equals the scroll offset; child order need not follow
        // page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Null when no child lines up with the scroll offset, and pageColor would then throw.
        return null;
    }

    /* The colour of the lower right area of the picture on the page shown now. */
    private static int pageColor(ViewPager pager) {
        ImageView page = shownPage(pager).findViewById(R.id.imgview_viewpager);
        // Reads the bitmap itself rather than the drawn view, so the ImageView's scaling does not
        // affect the sampled pixel.
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(35, 25);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the idle.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void foldersShowTheirNewestImageAndOpenTheirImagesInThePreview() throws Exception {
        // Alpha gets red and then green, and Beta gets blue last; folders are listed newest first,
        // so Beta is at 0 and Alpha's thumbnail shows its newest picture, green.
        File red = add("Alpha", "a1.jpg", Color.RED);
        add("Alpha", "a2.jpg", Color.GREEN);
        add("Beta", "b1.jpg", Color.BLUE);
        FolderActivity folders = start(FolderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FolderActivity.class).putExtra("from_blend", false));
        GridView folderGrid = folders.findViewById(R.id.folder_grid);
        assertEquals(2, folderGrid.getAdapter().getCount());
        View alpha = folderGrid.getChildAt(1);
        assertEquals("Beta", ((TextView) folderGrid.getChildAt(0).findViewById(R.id.folder_name)).getText().toString());
        assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.folder_name)).getText().toString());
        // The thumbnails load on Glide's threads.
        for (int i = 0; i < 100 && !near(colorOf(alpha.findViewById(R.id.folder_thumbnail_view)), Color.GREEN); i++) {
            // The sleep gives the background load time to finish, and the idle then delivers its
            // result on the main thread; after 100 rounds, about two seconds, the assert below
            // fails if green never showed.
            Thread.sleep(20);
            idle();
        }
        assertTrue(near(colorOf(alpha.findViewById(R.id.folder_thumbnail_view)), Color.GREEN));

        // Clicking Alpha at position 1 only records the grid intent, which is then started by
        // hand.
        folderGrid.performItemClick(alpha, 1, 0);
        Intent gridIntent = shadowOf(folders).getNextStartedActivity();
        assertEquals(Custom_GalleryActivity.class.getName(), gridIntent.getComponent().getClassName());
        Custom_GalleryActivity gallery = start(Custom_GalleryActivity.class, gridIntent);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Inside Alpha, newest first: green a2 is at 0 and red a1 is at 1.
        assertEquals(red.getPath(), grid.getAdapter().getItem(1).toString());

        // The preview opens at the clicked position, 1, so its current page shows red.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent previewIntent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery_preview.class.getName(), previewIntent.getComponent().getClassName());
        Gallery_preview preview = start(Gallery_preview.class, previewIntent);
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(near(pageColor(pager), Color.RED));
        // Passing false jumps without a scroll animation, so one idle is enough before page 0 is
        // read.
        pager.setCurrentItem(0, false);
        idle();
        assertTrue(near(pageColor(pager), Color.GREEN));
    }

    @Test
    public void previewSharesEditsAndDeletesAfterAsking() {
        // Opened straight from an intent at position 0 of folder Del; newest first, page 0 is blue
        // d2, so share, edit and delete all act on the second file.
        File first = add("Del", "d1.jpg", Color.RED);
        File second = add("Del", "d2.jpg", Color.BLUE);
        Gallery_preview preview = start(Gallery_preview.class,
                new Intent(RuntimeEnvironment.getApplication(), Gallery_preview.class)
                        .putExtra("position", 0).putExtra("custom_gallery", 1).putExtra("folder_name", "Del"));
        ViewPager pager = preview.findViewById(R.id.preview_pager);

        TestUi.tap(preview, preview.findViewById(R.id.preview_share));
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // Share goes through a chooser that wraps an ACTION_SEND whose stream is the file URI of
        // the current picture.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(second), share.getParcelableExtra(Intent.EXTRA_STREAM));

        TestUi.tap(preview, preview.findViewById(R.id.preview_edit));
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(SydetorFeaturesActivity.class.getName(), edit.getComponent().getClassName());
        // Edit sends the current picture's path, not a URI, under selected_image_location.
        assertEquals(second.getPath(), edit.getStringExtra("selected_image_location"));

        // Delete asks first: while the dialog shows, the file still exists.
        TestUi.tap(preview, preview.findViewById(R.id.preview_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(second.exists());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button only d2 is gone, the adapter drops to one page, and that page
        // shows red d1.
        idle();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(near(pageColor(pager), Color.RED));
    }

    @Test
    public void blendGalleryReturnsThePickedPathWithResultTwo() {
        // The two images are in different folders yet both are listed, so the blend gallery shows
        // all pictures, newest first: blue p2 at 0 and red p1 at 1.
        File picked = add("Blend", "p1.jpg", Color.RED);
        add("Other", "p2.jpg", Color.BLUE);
        // The intent the editor's blend menu sends.
        Custom_GalleryActivity gallery = start(Custom_GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Custom_GalleryActivity.class)
                        .putExtra("from_blend", true).putExtra("custom_gallery_intent", 0));
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // In blend mode a pick starts no preview; the gallery finishes with result code 2 and the
        // picked path under SELECTED_URI.
        assertTrue(gallery.isFinishing());
        assertEquals(2, shadowOf(gallery).getResultCode());
        assertEquals(picked.getPath(), shadowOf(gallery).getResultIntent().getStringExtra("SELECTED_URI"));
    }

    /* The host's wallpaper service: Robolectric's own shadow of it needs a class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so that the test can read the last bitmap passed in without holding the manager.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void shareScreenSendsToInstalledAppsSetsWallpaperAndOffersAWayOut() throws Exception {
        // The saved picture reaches the share screen as a URI string under the key "picture saved
        // loacation", spelled exactly as written.
        File saved = add("Photo Sparkle Editor", "SXSQ_1.jpg", Color.RED);
        Uri savedUri = Uri.fromFile(saved);
        SydetorShareActivity share = start(SydetorShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SydetorShareActivity.class)
                        .putExtra("picture saved loacation", savedUri.toString()));

        // Parallel arrays: index i pairs a button with the package it targets and with the toast
        // shown while that package is absent.
        int[] buttons = {R.id.share_facebook, R.id.share_instagram, R.id.share_messenger, R.id.share_whatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.facebook.orca", "com.whatsapp"};
        String[] toasts = {"Facebook is not Installed !", "Instagram is not Installed !",
                "Messenger is not Installed !", "Whatsapp is not Installed !"};
        // For each target, a click with the app missing only shows a toast and starts nothing;
        // once a bare PackageInfo with that name is installed, the same click sends ACTION_SEND to
        // that package with the saved URI.
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            PackageInfo app = new PackageInfo();
            app.packageName = packages[i];
            shadowOf(share.getPackageManager()).installPackage(app);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(savedUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        share.findViewById(R.id.share_wallpaper).performClick();
        // Robolectric's media store hands back a blank bitmap for the picture, so only its arrival is checked.
        assertNotNull(WallpaperShadow.wallpaper);

        // The gallery button opens the preview directly, not the folder list.
        share.findViewById(R.id.share_gallery).performClick();
        Intent gallery = shadowOf(share).getNextStartedActivity();
        assertEquals(Gallery_preview.class.getName(), gallery.getComponent().getClassName());
        // The saved picture is the newest, so the preview opens on it.
        ViewPager pager = start(Gallery_preview.class, gallery).findViewById(R.id.preview_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(near(pageColor(pager), Color.RED));

        // Back opens the popup: cancel closes it, home goes to the dashboard, gallery to the folders.
        share.findViewById(R.id.share_back).performClick();
        // The same popup object serves both the back button and onBackPressed, so each reopening
        // is checked on this one reference.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_popup_cancel).performClick();
        assertFalse(popup.isShowing());
        share.onBackPressed();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_popup_home).performClick();
        assertFalse(popup.isShowing());
        assertEquals(SydetorDashboardActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // Reopened before the gallery choice, since home has closed it.
        share.onBackPressed();
        popup.getContentView().findViewById(R.id.share_popup_gallery).performClick();
        Intent folders = shadowOf(share).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), folders.getComponent().getClassName());
        // The default passed here is true, so a missing from_blend extra also fails the check.
        assertFalse(folders.getBooleanExtra("from_blend", true));
    }

    /* Cancel in the delete dialog keeps the file and its page. */
    @Test
    public void deleteCancelledKeepsTheImage() {
        File kept = add("Keep", "k1.jpg", Color.RED);
        Gallery_preview preview = start(Gallery_preview.class,
                new Intent(RuntimeEnvironment.getApplication(), Gallery_preview.class)
                        .putExtra("position", 0).putExtra("custom_gallery", 1).putExtra("folder_name", "Keep"));
        TestUi.tap(preview, preview.findViewById(R.id.preview_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog, and the idle lets the dismissal run before the
        // checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(kept.exists());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.preview_pager)).getAdapter().getCount());
    }
}

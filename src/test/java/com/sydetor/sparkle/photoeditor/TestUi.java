/*
 * Drives Robolectric screen tests from the host side. tap sends a down and an up at a view's
 * centre, then drawFrames renders the whole window again and again while moving the main looper's
 * clock on, so work started by draw() or by posted messages gets to run. addImage writes a real
 * JPEG under the public Pictures folder and inserts a row for it through the content resolver. Its
 * first call for each Application registers MediaProvider, an in-memory SQLite table, under the
 * media store authority. Both static fields outlive a single test.
 */
package com.sydetor.sparkle.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/* What the host does for the screen tests: touches that reach RippleView's listener, and photos in a
 * small media store, which Robolectric leaves to the test. */
public final class TestUi {

    /**
     * Compared by identity with the current Application, so the provider is registered again
     * whenever Robolectric hands out a new Application, which it does for each test.
     */
    private static Application providerOwner;
    /**
     * Never reset, so every row gets dates later than the one before, across all tests of a run;
     * the third call of a run stores date_added 1_700_000_003.
     */
    private static int added;

    private TestUi() {
    }

    /* Presses and releases the view, then draws its window frame by frame, idling the main looper
     * between frames: RippleView calls its listener from draw() when its ripple ends. */
    public static void tap(Activity a, View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // The up keeps the down's time as its downTime, so the pair reads as one gesture 30 ms
        // long.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // Both events go back to the pool here and must not be touched afterwards.
        down.recycle();
        up.recycle();
        // The root view is drawn, not v, so the whole window advances; 60 frames of 20 ms give 1.2
        // s of looper time for the ripple to end.
        drawFrames(v.getRootView(), 60);
    }

    /* Draws the view tree of root the given number of times, 20 ms apart. */
    public static void drawFrames(View root, int frames) {
        // createBitmap refuses a side of 0, which a view not yet laid out has, hence the floor of
        // 1.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < frames; i++) {
            root.draw(canvas);
            // Moving the clock between draws lets animations see time pass and runs what the last
            // draw posted.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        frame.recycle();
    }

    /* Writes a w x h JPEG of the colour, with a white square in one corner so that it has edges, into
     * Pictures/folder, and adds its row to the media store. The newest file is the last one added. */
    public static File addImage(Context c, String folder, String name, int w, int h, int color) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Fills the top-left w/4 by h/4 block: a 400 x 300 image gets a 100 x 75 white square, and
        // with a side below 4 pixels there is none.
        for (int i = 0; i < w / 4; i++) {
            for (int j = 0; j < h / 4; j++) {
                bitmap.setPixel(i, j, Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so the pixels read back come close to the colour but need not equal
            // it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // A failed write is rethrown unchecked, so callers need not declare IOException.
            throw new IllegalStateException(e);
        }
        bitmap.recycle();
        Application app = RuntimeEnvironment.getApplication();
        if (providerOwner != app) {
            Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
            providerOwner = app;
        }
        added++;
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        // Images in the same folder share this id; different folders differ unless their
        // lower-cased paths collide in hashCode.
        row.put(MediaStore.Images.Media.BUCKET_ID, dir.getAbsolutePath().toLowerCase().hashCode());
        // DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN in milliseconds: with added
        // at 2 they are 1_700_000_002 and 1_700_000_002_000.
        row.put(MediaStore.Images.Media.DATE_ADDED, 1_700_000_000L + added);
        row.put(MediaStore.Images.Media.DATE_MODIFIED, 1_700_000_000L + added);
        row.put(MediaStore.Images.Media.DATE_TAKEN, (1_700_000_000L + added) * 1000);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Drops only the last extension: a.b.jpg gives a.b, and a name with no dot stays whole.
        row.put(MediaStore.Images.Media.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        row.put(MediaStore.Images.Media.ORIENTATION, 0);
        row.put(MediaStore.Images.Media.WIDTH, w);
        row.put(MediaStore.Images.Media.HEIGHT, h);
        // Reaches MediaProvider.insert; the returned uri is dropped.
        c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /* The media store of the host, over one SQLite table of images: selections, arguments and sort
     * orders run as SQL. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each new provider starts with an empty
            // table.
            db = SQLiteDatabase.create(null);
            // The column names are the strings behind the MediaStore constants that addImage uses,
            // so its ContentValues keys map straight onto them; _size is never filled, and a
            // projection naming any other column makes SQLite throw.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                    + " bucket_display_name TEXT, bucket_id INTEGER, date_added INTEGER, date_modified INTEGER,"
                    + " datetaken INTEGER, mime_type TEXT, _display_name TEXT, title TEXT, orientation INTEGER,"
                    + " width INTEGER, height INTEGER, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri matters only through a trailing id, so every uri under the authority reads
            // the same table.
            return db.query("images", projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // One type for every uri, single rows included.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert gives -1 when the row fails, so the uri then ends in -1 rather than in an
            // id.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, where(uri, selection), args);
        }

        /* The selection in brackets, as the system's provider puts it; a uri that ends in a row's id
         * names that row alone. */
        private static String where(Uri uri, String selection) {
            // The brackets keep an OR in the selection under the id test: uri .../media/5 with a=1
            // OR b=2 gives _id = 5 AND (a=1 OR b=2).
            String where = selection == null ? null : "(" + selection + ")";
            String last = uri.getLastPathSegment();
            // A last segment such as media, or none at all, leaves the selection as it is.
            if (last == null || !last.matches("\\d+")) {
                return where;
            }
            return "_id = " + last + (where == null ? "" : " AND " + where);
        }
    }
}

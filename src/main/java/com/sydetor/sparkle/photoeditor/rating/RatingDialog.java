/*
 * Keeps the settings passed through chained setters. showAfter then counts launches in private
 * preferences and builds the AlertDialog with a RatingBar only on the matching launch.
 * RatingChangeListener reads these fields when the user rates.
 */
package com.sydetor.sparkle.photoeditor.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RatingBar;

/**
 * Asks for a star rating once the app has been launched a given number of times. A rating at or
 * above the threshold opens the app's store page, one below it an e-mail to the given address.
 * It builds an AlertDialog rather than being one, so its setters can return it for chaining.
 */
public class RatingDialog {
    final Context context;
    final String email;
    String title, message;
    boolean cancelable = true;
    /**
     * Left at 0 unless it is set, so every rating is at or above it and opens the store page.
     */
    int starThreshold;
    AlertDialog dialog;

    public RatingDialog(Context context, String email) {
        this.context = context;
        this.email = email;
    }

    public RatingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RatingDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RatingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RatingDialog setStarThreshold(int starThreshold) {
        this.starThreshold = starThreshold;
        return this;
    }

    /**
     * Counts this launch in the preferences and shows the dialog on the launch that brings the
     * count to launches.
     */
    public void showAfter(int launches) {
        SharedPreferences preferences = context.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        // The count grows on every call and nothing here resets it, so the dialog shows at most
        // once. showAfter(3) shows it on the third call and never on the fourth or later, and a
        // launches value of 0 or less never shows it.
        int count = preferences.getInt("launch_count", 0) + 1;
        // commit writes synchronously, so the new count is stored before the dialog can appear.
        preferences.edit().putInt("launch_count", count).commit();
        if (count == launches) {
            RatingBar ratingBar = new RatingBar(context);
            ratingBar.setNumStars(5);
            // A step of 1 keeps ratings to whole stars.
            ratingBar.setStepSize(1f);
            dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(ratingBar)
                    .setCancelable(cancelable).setNegativeButton("Later", null).show();
            // Attached after show, when dialog has already been assigned, because the listener
            // dismisses through that field.
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        }
    }
}

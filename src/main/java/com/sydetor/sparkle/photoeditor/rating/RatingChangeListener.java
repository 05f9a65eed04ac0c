/*
 * Reacts to a rating by reading the owning RatingDialog's dialog, threshold, context and address,
 * which is why those fields are package-private.
 */
package com.sydetor.sparkle.photoeditor.rating;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

/**
 * Closes the rating dialog on the user's rating and opens the store page for a good one, or an
 * e-mail to the given address for a poor one.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RatingDialog ratingDialog;

    RatingChangeListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratingDialog.dialog.dismiss();
        Intent intent;
        // The float rating is compared with the int threshold. With starThreshold 4, ratings of 4
        // and 5 open the store page, and ratings of 1 to 3 open the e-mail.
        if (rating >= ratingDialog.starThreshold) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ratingDialog.context.getPackageName()));
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ratingDialog.email));
        }
        ratingDialog.context.startActivity(intent);
    }
}

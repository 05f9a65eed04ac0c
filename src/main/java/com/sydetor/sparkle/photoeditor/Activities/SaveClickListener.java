/*
 * Finishes editing when the save ripple completes. When the editor was opened from the library, it
 * hands the edited image URI back to its caller and closes. Otherwise it writes the image to the
 * gallery, opens the share screen, shows interstitial ads and requests the next one.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import static android.widget.Toast.LENGTH_SHORT;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

@SuppressWarnings("deprecation")
class SaveClickListener implements RippleView.OnRippleCompleteListener {
    final SydetorFeaturesActivity activity;

    SaveClickListener(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Uri picturePath;
        Intent intent;
        // Only the first slider popup is closed before leaving.
        if (this.activity.seekOnePopup != null && this.activity.seekOnePopup.isShowing()) {
            this.activity.seekOnePopup.dismiss();
        }
        if (this.activity.fromLibrary) {
            this.activity.sensorManager.unregisterListener(this.activity.sensorListener);
            picturePath = this.activity.imageUri;
            Intent sydetorLibraryIntent = new Intent();
            sydetorLibraryIntent.putExtra("picture_edit", picturePath.toString());
            sydetorLibraryIntent.putExtra("selected_img_id", this.activity.selectedImageId);
            sydetorLibraryIntent.putExtra("delete_tag", this.activity.deleteOnSave);
            // Result code 0 is the value of Activity.RESULT_CANCELED; the edit travels in the
            // extras as the URI string, the selected image id and the delete flag.
            this.activity.setResult(0, sydetorLibraryIntent);
            this.activity.finish();
        } else {
            // saveToGallery returns null when the file could not be written: the editor says so
            // and stays open.
            picturePath = this.activity.saveToGallery();
            if (picturePath == null) {
                Toast.makeText(this.activity, "Could not save the picture", LENGTH_SHORT).show();
                return;
            }
            // The sensor listener stays registered when saving fails, because the early return
            // comes first.
            this.activity.sensorManager.unregisterListener(this.activity.sensorListener);
            intent = new Intent(this.activity, SydetorShareActivity.class);
            // CLEAR_TOP closes any activities that sit above an existing share screen in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra key is used exactly as spelled, so whatever reads it must use the same
            // string.
            intent.putExtra("picture saved loacation", picturePath.toString());
            this.activity.startActivity(intent);
            // The Heyzap interstitial is displayed, then the AdMob one if it has loaded; a new
            // request is loaded straight after, so another ad may be ready later.
            InterstitialAd.display(this.activity);
            if (this.activity.interstitialAd.isLoaded()) {
                this.activity.interstitialAd.show();
            }
            this.activity.adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            this.activity.interstitialAd.loadAd(this.activity.adRequest);
            Toast.makeText(this.activity, "Saved to gallery", LENGTH_SHORT).show();
        }
    }
}

/*
 * Host activity for the image grid. It sets the layout and adds a GalleryGridFragment to the
 * container only on first creation. The fragment then reads its options from this activity's
 * intent extras.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Hosts the image grid. The fragment reads this activity's extras: from_blend,
 * custom_gallery_intent (0 all images, 1 one folder) and folder_name.
 */
public class Custom_GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // commit() schedules the transaction, so the fragment is attached once the transaction
            // runs, not when this call returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_fragment_container, new GalleryGridFragment())
                    .commit();
        }
    }
}

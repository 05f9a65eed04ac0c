/*
 * Reuses the whole picker and changes only its ending: the picked URIs and the two echoed extras
 * go back to the caller as a result, where the parent would start a grid screen.
 */
package com.sydetor.sparkle.photoeditor.tedpicker;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Picks the photo for one emptied grid cell and hands it back to the grid screen, which accepts
 * only result code 0, with selected_img_id and delete_tag echoed.
 */
public class ImageSelectedPickerActivity extends ImagePickerActivity {

    @Override
    void onImagesPicked(ArrayList<Uri> uris) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("image_uris", uris);
        result.putExtra("selected_img_id", getIntent().getIntExtra("selected_img_id", 0));
        result.putExtra("delete_tag", getIntent().getBooleanExtra("delete_tag", true));
        // RESULT_CANCELED has the value 0 in Android; delete_tag falls back to true when the
        // caller did not send it.
        setResult(RESULT_CANCELED, result);
        finish();
    }
}

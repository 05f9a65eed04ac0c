/*
 * Fills the LUT filter page. It inflates the shared horizontal list from HorizontalListFragment
 * and decodes the working image once into a small thumbnail. The adapter gets the thumbnail plus
 * two parallel arrays of LUT drawables and display names. Taps reach LutClickListener, which is
 * handed this fragment. onDestroyView resets the static pendingIndex on SydetorFeaturesActivity,
 * then detaches and clears the adapter, so the adapter field is null until onCreateView runs
 * again.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.FilterLutAdapter;

import java.io.IOException;

/**
 * Filters page: colour lookup tables. Each row shows a small copy of the working image through
 * its LUT strip (FilterLutAdapter); LutClickListener maps the whole image through the tapped one.
 */
public class LutFilterFragment extends HorizontalListFragment {
    /**
     * Parallel to names: entry i of luts and entry i of names describe the same row, so both
     * arrays must keep the same length (25 each) and order.
     */
    int[] luts = {R.drawable.ancient, R.drawable.ardour, R.drawable.black_tea, R.drawable.candy,
            R.drawable.carlie, R.drawable.celia, R.drawable.cheerful, R.drawable.chic, R.drawable.dark_moon,
            R.drawable.dark_porsche, R.drawable.divine, R.drawable.drive, R.drawable.dusky, R.drawable.forest,
            R.drawable.hot, R.drawable.luana, R.drawable.maccie, R.drawable.sloe, R.drawable.starlit,
            R.drawable.sweet_cake, R.drawable.unversed, R.drawable.violue, R.drawable.yummy_blue,
            R.drawable.zane, R.drawable.zing};
    String[] names = {"Ancient", "Ardour", "Black tea", "Candy", "Carlie", "Celia", "Cheerful", "Chic",
            "Dark moon", "Dark porsche", "Divine", "Drive", "Dusky", "Forest", "Hot", "Luana", "Maccie",
            "Sloe", "Starlit", "Sweet cake", "Unversed", "Violue", "Yummy blue", "Zane", "Zing"};
    FilterLutAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflateList(inflater, parent);
        // The thumbnails are worked out on every bind, so they come from a copy 96 px wide.
        Bitmap thumbnail = null;
        try {
            Bitmap image = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri);
            // The height keeps the aspect ratio using integer division. A 4000x3000 image gives 96
            // * 3000 / 4000 = 72 px. Math.max keeps a very wide image from giving 0, which
            // createScaledBitmap rejects.
            thumbnail = Bitmap.createScaledBitmap(image, 96, Math.max(1, 96 * image.getHeight() / image.getWidth()), true);
        } catch (IOException e) {
            // Only IOException is caught, and thumbnail then stays null and is passed to the
            // adapter as is.
            e.printStackTrace();
        }
        adapter = new FilterLutAdapter(luts, names, getContext(), thumbnail);
        listView.setAdapter(adapter);
        // RecyclerTapListener delivers the tapped position to LutClickListener, which holds this
        // fragment.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new LutClickListener(this)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is static, so it would outlive this view; it is put back to -999 so a new view
        // of the page starts from that value.
        SydetorFeaturesActivity.pendingIndex = -999;
        // The adapter is detached from the list before clearContext, so no row is bound through it
        // afterwards.
        listView.setAdapter(null);
        container.removeAllViews();
        adapter.clearContext();
        // From here on, adapter must not be used until onCreateView builds a new one.
        adapter = null;
    }
}

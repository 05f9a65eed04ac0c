/*
 * Turns a tap on a category row into a fragment swap in the editor. The listener only forwards the
 * position to openCategory, which is static and takes the activity, so it needs no listener
 * instance. openCategory builds a fresh fragment on every call, stores most of them in the
 * activity's matching field, replaces the page in fragmentFeatureContainer and overwrites the top
 * of fragmentStack.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.fragments.DistortFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.ArtFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TuneFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.AdjustFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.StyleFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TextureFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.LutFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.GpuFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.GlowListFragment;

/**
 * Taps on the horizontal filter category list (shown while the device is turned 90 or 270
 * degrees): opens the tapped category's page.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SydetorFeaturesActivity activity;

    CategoryItemClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openCategory(activity, position);
    }

    /**
     * Puts the page of category position (the order of R.array.Filters) in place of the filters
     * page on screen, so Back still returns to the main menu. An unapplied preview is dropped.
     */
    static void openCategory(SydetorFeaturesActivity activity, int position) {
        // Each case stores the new fragment in the activity's field for that category, so that
        // field always holds the page opened most recently; the glow page (8) is kept in no field,
        // only in the transaction and in fragmentStack.
        Fragment page;
        switch (position) {
            case 0:
                page = activity.artFilterFragment = new ArtFilterFragment();
                break;
            case 1:
                page = activity.tuneFilterFragment = new TuneFilterFragment();
                break;
            case 2:
                page = activity.adjustFilterFragment = new AdjustFilterFragment();
                break;
            case 3:
                page = activity.styleFilterFragment = new StyleFilterFragment();
                break;
            case 4:
                page = activity.textureFilterFragment = new TextureFilterFragment();
                break;
            case 5:
                page = activity.lutFilterFragment = new LutFilterFragment();
                break;
            case 6:
                page = activity.distortFilterFragment = new DistortFilterFragment();
                break;
            case 7:
                page = activity.gpuFilterFragment = new GpuFilterFragment();
                break;
            case 8:
                page = new GlowListFragment();
                break;
            // A position past 8 changes nothing: no popup is closed and no transaction runs.
            default:
                return;
        }
        // An open one-slider popup is closed before the swap, so it doesn't stay over the new
        // page.
        if (activity.seekOnePopup != null && activity.seekOnePopup.isShowing()) {
            activity.seekOnePopup.dismiss();
        }
        activity.showPreviewOnly();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The four ids are the enter and exit animations followed by the pop-enter and pop-exit
        // ones, in FragmentTransaction's order.
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.fragmentFeatureContainer, page);
        transaction.commit();
        // The top entry is replaced rather than a new one pushed, so the stack depth stays the
        // same; set on size() - 1 needs at least one entry and throws on an empty fragmentStack.
        activity.fragmentStack.set(activity.fragmentStack.size() - 1, page);
    }
}

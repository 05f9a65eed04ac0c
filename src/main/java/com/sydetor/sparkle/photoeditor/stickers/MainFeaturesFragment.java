/*
 * Shows the main feature menu as a horizontal TwoWayView list of titles and icons and hands each
 * tap to FeatureItemClickListener. The first time it is created for an activity whose pendingDraw
 * flag is false, it also decodes the photo at imageUri, fits it to the screen in quoteView and
 * stickerLayer, and opens the sparkle panel before the menu is built. It holds the fragment
 * transaction and the panel and adapter references the listener reads and replaces. On destroy it
 * detaches the adapter and strips bitmaps, callbacks and children from its view tree.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.HorizontalCategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.MainListAdapter;
import com.sydetor.sparkle.photoeditor.adapters.MainListViewHolder;
import com.sydetor.sparkle.photoeditor.adapters.SubFeatureListAdapter;
import com.sydetor.sparkle.photoeditor.adapters.VerticalCategoryAdapter;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;

import java.io.IOException;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class MainFeaturesFragment extends Fragment {
    MainListAdapter adapter;
    TwoWayView listView;
    RecyclerView.LayoutManager layoutManager;
    SydetorFeaturesActivity activity;
    private String[] mainTitles;
    String[] filterTitles;
    /**
     * Icon order must match the listener's switch: position 0 opens ArtFilterFragment, then
     * BlendFragment, ToolsFragment, ColorPickerFragment, SparkleFragment, StickerMenuFragment,
     * SplitFragment and TextPanelFragment.
     */
    Integer[] iconIds = {R.drawable.filter_svg,R.drawable.blend_svg,R.drawable.tools_svg,R.drawable.color_fog_svg,R.drawable.sparkle_svg,R.drawable.sticker_main_svg,R.drawable.split_svg,R.drawable.text_main_svg};
    FragmentManager fragmentManager;
    /**
     * One transaction, begun in onCreateView and read by FeatureItemClickListener for each panel
     * it opens.
     */
    FragmentTransaction fragmentTransaction;
    RelativeLayout container;
    /**
     * Panel and adapter references filled by FeatureItemClickListener, or by onCreateView for
     * sparkleFragment on first launch; each tap overwrites the matching field.
     */
    public ArtFilterFragment filtersFragment;
    public HorizontalCategoryAdapter blendAdapter;
    public ToolsFragment toolsFragment;
    public BlendFragment blendFragment;
    public ColorPickerFragment colorFogFragment;
    public StickerMenuFragment stickersFragment;
    public SplitFragment splitFragment;
    public TextPanelFragment textFragment;
    public SubFeatureListAdapter subFeatureAdapter;
    public SparkleFragment sparkleFragment;
    public VerticalCategoryAdapter filterAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        // The cast ties this fragment to SydetorFeaturesActivity; hosted by any other activity it
        // throws ClassCastException.
        activity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);


        layoutManager = new ListLayoutManager(getContext(),TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        // The transaction is begun once here and kept in the field; the first-launch block below
        // commits it.
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        mainTitles = getResources().getStringArray(R.array.Main_list);
        filterTitles = getResources().getStringArray(R.array.Filters);
        // The label lets a failed decode leave this block with break firstShow and still build the
        // menu below.
        firstShow:
        if(!activity.pendingDraw) {
            // pendingDraw is set before decoding, so even a failed decode marks the first launch
            // as done and later calls skip this block.
            activity.pendingDraw = true;
            activity.patternActive = true;
            activity.upperBackground.setVisibility(View.VISIBLE);
            Bitmap IMAGE = null;
            try {
                IMAGE = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The photo could not be read: the menu shows without the sparkle panel, with a
            // message.
            if (IMAGE == null) {
                activity.patternActive = false;
                Toast.makeText(getContext(), "The photo could not be read", Toast.LENGTH_SHORT).show();
                break firstShow;
            }
            Bitmap resizedBitmap = IMAGE;
            activity.imageHeight = resizedBitmap.getHeight();
            activity.imageWidth = resizedBitmap.getWidth();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            boolean strangeCase = false;

            // Fit the image to the screen, keeping its aspect ratio
            if (IMAGE.getWidth() > screenWidth) {
                Bitmap bitmap = resizedBitmap;

                resizedBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (screenWidth / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                bitmap.recycle();
                if (resizedBitmap.getHeight() > screenHeight) {
                    bitmap = resizedBitmap;
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight), screenHeight, true);
                    bitmap.recycle();
                }
                strangeCase = true;
            }
            // For a 1000x4000 photo on a 1080x1920 screen only this branch runs: width (int)(0.25
            // * 1920) = 480, giving 480x1920.
            if (resizedBitmap.getHeight() > screenHeight && !strangeCase) {
                Bitmap bitmap1 = resizedBitmap;

                resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) ((float) bitmap1.getWidth() / bitmap1.getHeight() * screenHeight), screenHeight, true);
                bitmap1.recycle();
                if (resizedBitmap.getWidth() > screenWidth) {
                    bitmap1 = resizedBitmap;
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, screenWidth, (int) (screenWidth / ((float) bitmap1.getWidth() / bitmap1.getHeight())), true);
                    bitmap1.recycle();
                }
                strangeCase = true;
            }
            if (resizedBitmap.getWidth() < screenWidth && !strangeCase && resizedBitmap.getHeight() < screenHeight) {
                if (resizedBitmap.getWidth() < resizedBitmap.getHeight() / activity.defaultScale) {
                    Bitmap bitmap = resizedBitmap;

                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) ((float) bitmap.getWidth() / bitmap.getHeight() * screenHeight), screenHeight, true);
                    bitmap.recycle();
                } else {
                    Bitmap bitmap = resizedBitmap;

                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, screenWidth, (int) (screenWidth / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                    bitmap.recycle();
                }
            }
            activity.quoteView.setImageBitmap(resizedBitmap);
            activity.imageView.setVisibility(View.INVISIBLE);
            activity.stickerLayer.setVisibility(View.VISIBLE);
            activity.quoteView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(resizedBitmap.getWidth(), resizedBitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            activity.stickerLayer.setLayoutParams(layoutParams);

            SydetorFeaturesActivity.categoryListVisible = false;
            sparkleFragment = new SparkleFragment();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right,R.anim.enter_from_right,R.anim.exit_to_left);
            fragmentTransaction.replace(R.id.fragmentFeatureContainer,sparkleFragment);
            fragmentTransaction.commit();
            // Pushed onto fragmentStack, so FeatureItemClickListener ignores menu taps while this
            // panel is on top.
            activity.fragmentStack.add(sparkleFragment);
            activity.featureMode = 7;
        }
        // Built after the first-launch block, so the menu appears whether or not the decode
        // succeeded.
        adapter = new MainListAdapter(mainTitles, iconIds,getContext());

        //for setting adapter to the listview
        listView.setAdapter(adapter);
        // Taps are detected by RecyclerTapListener and passed to FeatureItemClickListener with
        // this fragment as owner.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FeatureItemClickListener(this)));
        return rootView;
    }

    /**
     * Redraws the icon of each position the layout manager reports as visible, first to last
     * inclusive; layoutManager must be the TwoWayLayoutManager set in onCreateView.
     */
    public void refreshVisibleItems(){
        try{
            int first = ((TwoWayLayoutManager)layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();
            int i;
            for(i=first;i<=last;i++){
                MainListViewHolder mainListViewHolder = (MainListViewHolder) listView.findViewHolderForAdapterPosition(i);
                mainListViewHolder.iconView.invalidate();
            }
        }catch (Exception e){
            //No viewHolder inflated
        }
    }

    /**
     * Walks the view tree depth first, removing background drawable callbacks and ImageView
     * bitmaps so those drawables no longer reference their views.
     */
    private void recycleViews(View view){
        if(view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView){
            ((ImageView) view).setImageBitmap(null);
        }
        else if(view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) view;
            int i;
            for(i=0;i< viewGroup.getChildCount();i++){
                recycleViews(viewGroup.getChildAt(i));
            }
            // AdapterView is skipped because its removeAllViews throws
            // UnsupportedOperationException; its children were still cleared by the loop above.
            if(!(view instanceof AdapterView)){
                viewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.releaseContext();
        listView.setAdapter(null);
        recycleViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
    }
}

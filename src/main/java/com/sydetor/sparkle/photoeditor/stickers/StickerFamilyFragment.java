/*
 * Shows the family sticker thumbnails in a horizontal list and tears that list down again.
 * onCreateView inflates the layout, begins a fragment transaction and builds a
 * StickerSubcategoryAdapter over thumbnailImages. It routes taps through a RecyclerTapListener to
 * FamilyItemClickListener, which reads this fragment's package-level fields.
 * invalidateVisibleItems redraws the on-screen cells without rebinding them. onDestroy detaches
 * the adapter, strips drawables from the view tree and releases the adapter's context, leaving
 * stickerAdapter null.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryViewHolder;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class StickerFamilyFragment extends Fragment{

    TwoWayView stickerList;
    StickerSubcategoryAdapter stickerAdapter;
    SydetorFeaturesActivity activity;
    /**
     * Begun in onCreateView and committed by the click listener's back item.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout stickerContainer;


    /**
     * Redraws both images of each holder from the first to the last visible position. Any
     * exception, such as a visible position with no bound holder, is printed and ends the loop, so
     * later cells in that range are not redrawn.
     */
    public void invalidateVisibleItems(){
        try{
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last =  ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            for(int i = first; i<=last; i++){
                StickerSubcategoryViewHolder holder = (StickerSubcategoryViewHolder) stickerList.findViewHolderForAdapterPosition(i);

                holder.firstImage.invalidate();
                holder.secondImage.invalidate();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Full-size stickers, indexed by tap position minus one; 17 entries, one fewer than
     * thumbnailImages.
     */
    Integer[] stickerImages = {
            R.drawable.sticker_fmly_1, R.drawable.sticker_fmly_2, R.drawable.sticker_fmly_3, R.drawable.sticker_fmly_4, R.drawable.sticker_fmly_5,
            R.drawable.sticker_fmly_6, R.drawable.sticker_fmly_7, R.drawable.sticker_fmly_8, R.drawable.sticker_fmly_9, R.drawable.sticker_fmly_10,
            R.drawable.sticker_fmly_11, R.drawable.sticker_fmly_12,  R.drawable.sticker_fmly_13, R.drawable.sticker_fmly_14, R.drawable.sticker_fmly_15,
            R.drawable.sticker_fmly_16, R.drawable.sticker_fmly_17
    };

    /**
     * Entry 0 is the back icon, so entry n (n ≥ 1) is the thumbnail of stickerImages[n-1]; 18
     * entries in all.
     */
    Integer[] thumbnailImages = {
            R.drawable.back_icn, R.drawable.sticker_fmly_th_1, R.drawable.sticker_fmly_th_2, R.drawable.sticker_fmly_th_3, R.drawable.sticker_fmly_th_4, R.drawable.sticker_fmly_th_5, R.drawable.sticker_fmly_th_6, R.drawable.sticker_fmly_th_7,
            R.drawable.sticker_fmly_th_8, R.drawable.sticker_fmly_th_9, R.drawable.sticker_fmly_th_10, R.drawable.sticker_fmly_th_11, R.drawable.sticker_fmly_th_12, R.drawable.sticker_fmly_th_13, R.drawable.sticker_fmly_th_14, R.drawable.sticker_fmly_th_15,
            R.drawable.sticker_fmly_th_16, R.drawable.sticker_fmly_th_17
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);

        stickerContainer = rootView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // Kept in a field so FamilyItemClickListener's back item can set animations on it and
        // commit it.
        fragmentTransaction = fragmentManager.beginTransaction();

        // The host must be SydetorFeaturesActivity, or this cast throws.
        activity = (SydetorFeaturesActivity)getActivity();

        stickerList = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        stickerList.setHasFixedSize(true);

        // invalidateVisibleItems casts this manager to TwoWayLayoutManager to read the visible
        // range.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        stickerList.setLayoutManager(layoutManager);

        stickerAdapter = new StickerSubcategoryAdapter(thumbnailImages, getActivity());
        stickerList.setAdapter(stickerAdapter);

        // RecyclerTapListener detects taps and passes the child view and adapter position to the
        // click listener.
        stickerList.addOnItemTouchListener(
                new RecyclerTapListener(getContext(), new FamilyItemClickListener(this)));


        return rootView;
    }

    /**
     * Walks a view tree depth-first, detaching each background's callback and clearing ImageView
     * bitmaps. Children are visited before their parent's removeAllViews; removing them first
     * would drop getChildCount to zero and skip them. AdapterView subclasses keep their children,
     * since AdapterView does not support removeAllViews.
     */
    private void recycleViews(View view){
        // Unbind the drawables
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView){
            ((ImageView)view).setImageBitmap(null);

        }
        else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i=0; i<viewGroup.getChildCount(); i++) {
                recycleViews(viewGroup.getChildAt(i));
            }
            if(!(view instanceof AdapterView<?>)){
                ((ViewGroup) view).removeAllViews();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pendingSelection is static on the activity, so this write is seen by any later reader,
        // not only this fragment.
        SydetorFeaturesActivity.pendingSelection = -999;

        stickerList.setAdapter(null); //will clear the children in recyclerView's

        // The container holds the list, so the walk also reaches the list's remaining child views.
        recycleViews(stickerContainer);
        stickerContainer.removeAllViews();



        Runtime.getRuntime().gc();
        // The adapter is reachable only through this field, so its context is released before the
        // field is nulled.
        stickerAdapter.releaseContext();
        stickerAdapter = null;
    }
}

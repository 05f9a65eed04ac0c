/*
 * Shows the crop choices as a horizontal TwoWayView backed by CropAdapter, with taps routed
 * through RecyclerTapListener to CropItemClickListener. That listener reads this fragment's
 * activity and keeps the last tapped item in selectedView. onDestroyView detaches the adapter,
 * clears view bitmaps and children, and lets the adapter drop its context.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.adapters.CropAdapter;
import com.sydetor.sparkle.photoeditor.adapters.CropViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class CropOptionsFragment extends Fragment {
    TwoWayView list;
    CropAdapter adapter;
    SydetorFeaturesActivity activity;
    RelativeLayout container;
    /**
     * Kept as a field so invalidateVisibleItems can cast it to TwoWayLayoutManager for the visible
     * range.
     */
    RecyclerView.LayoutManager layoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        // The cast requires the host to be SydetorFeaturesActivity.
        activity = (SydetorFeaturesActivity) getActivity();
        list = (TwoWayView)view.findViewById(R.id.horizontal_list_items);
        list.setHasFixedSize(true);
        layoutManager =  new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        adapter = new CropAdapter(cropThumbs,getContext());
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new RecyclerTapListener(getContext(), new CropItemClickListener(CropOptionsFragment.this)));
        return view;
    }

     /**
      * Order must match the cases in CropItemClickListener, with the back icon at index 0. Set at
      * construction, before onCreateView passes it to the adapter.
      */
     Integer[] cropThumbs = new Integer[]{R.drawable.back_icn,R.drawable.tools_crop_free_selector,R.drawable.tools_crop_1_1_selector,R.drawable.tools_crop_4_3_selector,
    R.drawable.tools_crop_9_16_selector,R.drawable.tools_crop_16_9_selector};
    /**
     * Last tapped item view, written and read only by CropItemClickListener. It stays null until
     * the first tap.
     */
    View selectedView;

    /**
     * Same depth-first teardown as in the colour picker: it detaches background callbacks, clears
     * ImageView bitmaps and empties groups other than AdapterViews, whose removeAllViews throws.
     */
    private void recycleViews (View view){

        if(view.getBackground() != null){
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView ){
            ((ImageView) view).setImageBitmap(null);
        }else if(view instanceof ViewGroup){
            ViewGroup group = (ViewGroup) view;
            for(int n = 0;n<group.getChildCount();n++){
                recycleViews(group.getChildAt(n));
            }
            if(!(view instanceof AdapterView)){
                ((ViewGroup) view).removeAllViews();
            }
        }
    }
    /**
     * Redraws the image of each visible holder. A null holder or any other exception ends the loop
     * and is swallowed.
     */
    public void invalidateVisibleItems(){
        try {
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                CropViewHolder holder = (CropViewHolder) list.findViewHolderForAdapterPosition(i);
                holder.image.invalidate();
            }
        }catch (Exception e){
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached first so it stops binding views that recycleViews is about to
        // clear.
        list.setAdapter(null);
        recycleViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        // The adapter drops its context after the views are gone, and the field is then nulled.
        adapter.clearContext();
        adapter = null;
    }
}

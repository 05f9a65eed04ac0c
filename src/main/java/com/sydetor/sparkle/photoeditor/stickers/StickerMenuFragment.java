/*
 * Shows the sticker menu as a horizontal TwoWayView labelled from the quotes_name array and sends
 * taps to StickerMenuListener. The listener works through this fragment's fields: activity, the
 * stored transaction and the public panel fields. invalidateVisibleItems lets other code redraw
 * the visible rows in place. onDestroyView detaches the adapter, walks the container's view tree
 * to drop drawable callbacks and image bitmaps, then releases the adapter and asks for a
 * collection.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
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
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.QuotesViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Quote panel whose list items come from the quotes_name string array. Taps go to
 * StickerMenuListener.
 */
public class StickerMenuFragment extends Fragment {

    TwoWayView featureList;
    SydetorFeaturesActivity activity;
    FragmentManager fragmentManager;
    /**
     * Shared with StickerMenuListener, which calls setCustomAnimations, replace and commit on this
     * same object instead of beginning its own.
     */
    FragmentTransaction transaction;
    private String[] quoteNames;

    /**
     * Public panel fields that are not assigned in this class.
     */
    public StickerLoveFragment stickerLoveFragment;
    /**
     * StickerMenuListener overwrites the field for a row with a new instance on every tap of that
     * row, so each field holds only the latest one.
     */
    public TextPanelFragment textPanelFragment;
    public StickerDoodFragment stickerDoodFragment;
    public StickerDecoFragment stickerDecoFragment;
    public ComicStickerFragment comicStickerFragment;

    public StickerPartFragment stickerPartFragment;

    public DailStickerFragment dailStickerFragment;
    public StickerSeasFragment stickerSeasFragment;
    public StickerFoodFragment stickerFoodFragment;

    public StickerFamilyFragment stickerFamilyFragment;
    public StickerTravelFragment stickerTravelFragment;
    public StickerSportFragment stickerSportFragment;
    public StickerEmojiFragment stickerEmojiFragment;
    /**
     * The list's root layout, kept so onDestroyView can recycle and empty it.
     */
    RelativeLayout container ;

    com.sydetor.sparkle.photoeditor.adapters.QuotesAdapter adapter;

    RecyclerView.LayoutManager layoutManager;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parameter named container shadows the field, which is why the field is set through
        // this.container. The parent is used only for layout params, since attachToRoot is false.
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);
        // Inflate the layout for this fragment
        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // Begun when the view is created; a transaction can be committed only once.
        transaction = fragmentManager.beginTransaction();
        activity = (SydetorFeaturesActivity) getActivity();
        featureList = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        // Tells the RecyclerView its own size does not depend on the adapter's contents, so item
        // changes do not force a full relayout.
        featureList.setHasFixedSize(true);
        // Must stay a TwoWayLayoutManager, because invalidateVisibleItems casts to it.
        layoutManager = new ListLayoutManager(getContext(),TwoWayLayoutManager.Orientation.HORIZONTAL);
        featureList.setLayoutManager(layoutManager);
        // One list item per string in quotes_name, so an empty array gives an empty list.
        quoteNames = getResources().getStringArray(R.array.quotes_name);
        adapter = new com.sydetor.sparkle.photoeditor.adapters.QuotesAdapter(quoteNames,getContext());
        featureList.setAdapter(adapter);
        // StickerMenuListener gets this fragment and reads its transaction, activity and panel
        // fields on each tap.
        featureList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new StickerMenuListener(this)));


        return view;


    }
    /**
     * Redraws the content views of visible rows without rebinding. Any exception, such as a
     * missing holder, ends the loop and is ignored.
     */
    public void invalidateVisibleItems(){
        try {
            int firstVisibleIndex = ((TwoWayLayoutManager)layoutManager).getFirstVisiblePosition();
            int lastVisibleIndex = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();

            // Both ends are inclusive: with first 2 and last 5, rows 2, 3, 4 and 5 are visited.
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                // The cast needs the adapter to create QuotesViewHolder rows; a ClassCastException
                // is swallowed like any other exception.
                QuotesViewHolder holder = (QuotesViewHolder) featureList.findViewHolderForAdapterPosition(i);
                holder.contentView.invalidate();
            }
        }
        catch (Exception e){}

    }

    // Releases drawable callbacks and bitmaps of the whole view tree
    private void recycleViews(View v){
        // Works depth first. It drops the background's callback, then clears an ImageView's
        // bitmap, or else recurses into a group's children before emptying the group.
        if(v.getBackground()!=null){
            // Removes this view as the drawable's callback, so the drawable no longer calls back
            // into it.
            v.getBackground().setCallback(null);
        }
        if(v instanceof ImageView){
            ((ImageView) v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup){
            // Children are visited before removeAllViews; after it, getChildCount would be 0 and
            // they would never be reached.
            for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++){
                recycleViews(((ViewGroup) v).getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException on removeAllViews, so it keeps its
            // children.
            if(!(v instanceof AdapterView))
                ((ViewGroup)v).removeAllViews();

        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detach the adapter from the list before release() runs on it.
        featureList.setAdapter(null);
        recycleViews(container);
        container.removeAllViews();
        // The adapter field still holds its reference after release().
        adapter.release();
        // Runtime.gc is only a request; the VM decides whether to collect.
        Runtime.getRuntime().gc();

    }

}

/*
 * Shows the comic sticker thumbnails as a horizontal list and passes taps to
 * ComicStickerClickListener, which reads this fragment's activity, adapter, transaction and
 * stickerIds fields directly. onCreateView fills those fields, so it must run before any tap
 * arrives. onDestroy detaches the adapter, strips the view tree through recycleViews and releases
 * the adapter's context. invalidateVisibleItems redraws the thumbnails currently on screen.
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
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ComicStickerFragment extends Fragment {
   SydetorFeaturesActivity activity;
   RelativeLayout container;
   FragmentManager fragmentManager;
   /**
    * This transaction is begun once in onCreateView and is used by the click listener for the back
    * replace.
    */
   FragmentTransaction transaction;
   TwoWayView stickerList;
   RecyclerView.LayoutManager layoutManager;
   StickerSubcategoryAdapter adapter;

   /**
    * These are the full stickers, one for each non-back thumbnail: entry i belongs to thumbnail i
    * + 1.
    */
   Integer[] stickerIds = {
      R.drawable.sticker_comic_1,
      R.drawable.sticker_comic_2,
      R.drawable.sticker_comic_3,
      R.drawable.sticker_comic_4,
      R.drawable.sticker_comic_5,
      R.drawable.sticker_comic_6,
      R.drawable.sticker_comic_7,
      R.drawable.sticker_comic_8,
      R.drawable.sticker_comic_9,
      R.drawable.sticker_comic_10,
      R.drawable.sticker_comic_11,
      R.drawable.sticker_comic_12,
      R.drawable.sticker_comic_13,
      R.drawable.sticker_comic_14,
      R.drawable.sticker_comic_15,
      R.drawable.sticker_comic_16,
      R.drawable.sticker_comic_17,
      R.drawable.sticker_comic_18,
      R.drawable.sticker_comic_19,
      R.drawable.sticker_comic_20,
      R.drawable.sticker_comic_21,
   };


   /**
    * Entry 0 is the back icon, so this list is one longer than stickerIds: 22 thumbnails for 21
    * stickers.
    */
   Integer[] thumbIds = {
      R.drawable.back_icn,
      R.drawable.sticker_comic_th_1,
      R.drawable.sticker_comic_th_2,
      R.drawable.sticker_comic_th_3,
      R.drawable.sticker_comic_th_4,
      R.drawable.sticker_comic_th_5,
      R.drawable.sticker_comic_th_6,
      R.drawable.sticker_comic_th_7,
      R.drawable.sticker_comic_th_8,
      R.drawable.sticker_comic_th_9,
      R.drawable.sticker_comic_th_10,
      R.drawable.sticker_comic_th_11,
      R.drawable.sticker_comic_th_12,
      R.drawable.sticker_comic_th_13,
      R.drawable.sticker_comic_th_14,
      R.drawable.sticker_comic_th_15,
      R.drawable.sticker_comic_th_16,
      R.drawable.sticker_comic_th_17,
      R.drawable.sticker_comic_th_18,
      R.drawable.sticker_comic_th_19,
      R.drawable.sticker_comic_th_20,
      R.drawable.sticker_comic_th_21
   };

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
      this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
      fragmentManager = getFragmentManager();
      // The transaction is opened here, before any tap, so the listener's back case has one ready
      // to commit.
      transaction = fragmentManager.beginTransaction();
      // The cast requires the host to be a SydetorFeaturesActivity; any other host throws
      // ClassCastException.
      activity = (SydetorFeaturesActivity) getActivity();
      stickerList = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
      stickerList.setHasFixedSize(true);
      layoutManager = new ListLayoutManager(this.getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
      stickerList.setLayoutManager(layoutManager);
      adapter = new StickerSubcategoryAdapter(thumbIds, getActivity());
      stickerList.setAdapter(adapter);
      // RecyclerTapListener turns touches into item taps for the listener, which is given this
      // fragment so it can reach the fields above.
      stickerList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new ComicStickerClickListener(this)));
      return view;
   }

   // Recursively detaches background callbacks, clears image bitmaps and removes child views to free memory.
   private void recycleViews(View v) {
      if (v.getBackground() != null) {
         v.getBackground().setCallback(null);
      }
      if (v instanceof ImageView) {
         ((ImageView) v).setImageBitmap(null);
      } else if (v instanceof ViewGroup) {
         ViewGroup vg = ((ViewGroup) v);
         for(int i = 0; i < vg.getChildCount(); i++) {
            recycleViews(vg.getChildAt(i));
         }
         // AdapterView does not support removeAllViews, so its children are recycled but left
         // attached.
         if(!(v instanceof  AdapterView)) {
            vg.removeAllViews();
         }
      }
   }

   /**
    * Redraws both images of each visible holder, from the first to the last visible position
    * inclusive; visible positions 2 to 5 mean four holders.
    */
   public void invalidateVisibleItems() {
      try {
         int startPosition = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
         int endPosition = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
         for (int i = startPosition; i <= endPosition; i++) {
            StickerSubcategoryViewHolder holder = ((StickerSubcategoryViewHolder) stickerList.findViewHolderForAdapterPosition(i));
            holder.firstImage.invalidate();
            holder.secondImage.invalidate();
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Resets the activity's shared static pendingSelection to -999 when this panel is destroyed.
      SydetorFeaturesActivity.pendingSelection = -999;
      // Detaching the adapter first stops the list from binding thumbnails while the tree is being
      // stripped.
      stickerList.setAdapter(null);
      recycleViews(container);
      container.removeAllViews();
      Runtime.getRuntime().gc();
      // The adapter's context is released and the reference dropped last, after the list has
      // stopped using the adapter.
      adapter.releaseContext();
      adapter = null;
   }
}

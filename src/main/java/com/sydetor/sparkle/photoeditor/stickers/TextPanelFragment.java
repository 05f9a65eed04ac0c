/*
 * Builds the text panel as a horizontal TwoWayView labelled from ITEMS through QuotesAdapter. A
 * single TextMenuListener is wired in both as the touch target and as callback. Tap state is
 * shared through the package-visible selectedItem field, which the listener writes and then reads.
 * onDestroyView detaches the adapter and releases it.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.QuotesAdapter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * The text menu: back, then the editor's text actions. A tap records the item and goes through
 * TextPanelClickListener to the callback, which runs it.
 */
public class TextPanelFragment extends Fragment {

    /* What a tap on the menu runs. */
    public interface Callback {
        void handleClick();
    }

    /**
     * The index of each label is the position TextMenuListener switches on, so reordering this
     * array changes which action a row runs.
     */
    static final String[] ITEMS = {"Back", "Add", "Edit", "Font", "Color", "Size +", "Size -"};

    /**
     * Set in onCreateView to the same listener that receives taps; TextPanelClickListener calls
     * it.
     */
    public Callback callback;
    SydetorFeaturesActivity activity;
    TwoWayView featureList;
    QuotesAdapter adapter;
    /**
     * The last tapped row; 0 until the first tap.
     */
    int selectedItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        activity = (SydetorFeaturesActivity) getActivity();
        featureList = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        featureList.setLayoutManager(new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL));
        adapter = new QuotesAdapter(ITEMS, getContext());
        featureList.setAdapter(adapter);
        TextMenuListener listener = new TextMenuListener(this);
        callback = listener;
        featureList.addOnItemTouchListener(new RecyclerTapListener(getContext(), listener));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached before release, so the list no longer binds rows through the adapter.
        featureList.setAdapter(null);
        adapter.release();
    }
}

/*
 * Builds the options panel for the PotraitActivity editor. onCreateView inflates
 * outside_touch_panel and caches its labels, ripple buttons, icons and colour frame in
 * package-private fields. It then styles them, attaches a ripple-complete listener to save and
 * plain click listeners to borders and colour picker. Each listener reads these fields and the
 * activity back through this fragment. onDestroyView clears bitmaps, backgrounds and the view tree
 * and nulls the activity and container, so the listeners depend on firing between those two calls.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

public class PotraitOptionsFragment extends Fragment {
    LinearLayout container;
    TextView bordersText, colorPickerText, saveText;
    RippleView bordersButton, colorPickerButton, saveButton;
    ImageView bordersView, colorPickerView, saveView;
    Typeface typeface;
    PotraitActivity activity;

    FrameLayout colorVisibilityFrame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.outside_touch_panel, container, false);
        this.container = (LinearLayout) view.findViewById(R.id.outside_touch_panel_container);

        // The cast throws ClassCastException unless the fragment is hosted by PotraitActivity.
        activity = (PotraitActivity)getActivity();
        // The font is loaded from assets each time the view is created and is applied to all three
        // labels below.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/oswald_light.ttf");

        saveText = (TextView) view.findViewById(R.id.save_txt);
        bordersText = (TextView) view.findViewById(R.id.borders_txt);
        colorPickerText = (TextView) view.findViewById(R.id.color_picker_txt);

        saveText.setTypeface(typeface);
        bordersText.setTypeface(typeface);
        colorPickerText.setTypeface(typeface);

        bordersButton = (RippleView) view.findViewById(R.id.borders);
        colorPickerButton = (RippleView) view.findViewById(R.id.color_picker);

        bordersView = (ImageView) view.findViewById(R.id.borders_view);
        colorPickerView = (ImageView) view.findViewById(R.id.color_picker_view);
        saveView = (ImageView) view.findViewById(R.id.save_view);

        saveButton = (RippleView) view.findViewById(R.id.save);

        colorVisibilityFrame = (FrameLayout)view.findViewById(R.id.frame_color_visibility);

        // The borders control starts highlighted with border_h and the hover colour, the same look
        // the borders listener applies when it finds the flag false. The colour picker label
        // starts in the normal colour.
        bordersView.setImageResource(R.drawable.border_h_svg);
        colorPickerView.setImageResource(R.drawable.color_picker_svg);
        bordersText.setTextColor(getResources().getColor(R.color.grid_hover_color));
        colorPickerText.setTextColor(getResources().getColor(R.color.grid_normal_color));

        saveButton.setOnRippleCompleteListener(new PotraitSaveListener(this));
        // Unlike save, these two buttons use a standard OnClickListener instead of the
        // ripple-complete callback.
        bordersButton.setOnClickListener(new PotraitBordersClickListener(this));
        colorPickerButton.setOnClickListener(new PotraitColorPickerClickListener(this));

        return view;
    }

    // Recursively detaches backgrounds, bitmaps and children so the view tree can be collected.
    private void releaseViews(View viewGroup) {
        if (viewGroup.getBackground() != null) {
            viewGroup.getBackground().setCallback(null);
        }

        if (viewGroup instanceof ImageView) {
            ((ImageView) viewGroup).setImageBitmap(null);
        }else if (viewGroup instanceof ViewGroup){
            ViewGroup viewGroupTemp = (ViewGroup)viewGroup;
            for (int i = 0; i < viewGroupTemp.getChildCount(); i++) {
                releaseViews(viewGroupTemp.getChildAt(i));
            }

            // AdapterView throws UnsupportedOperationException from removeAllViews, so
            // adapter-backed children are only released, never detached.
            if (!(viewGroupTemp instanceof  AdapterView)){
                viewGroupTemp.removeAllViews();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onDestroyView() {
        super.onDestroyView();

        bordersView.setImageBitmap(null);
        colorPickerView.setImageBitmap(null);
        saveView.setImageBitmap(null);

        saveButton.setBackground(null);
        bordersButton.setBackground(null);
        colorPickerButton.setBackground(null);

        // Children are removed after the recursive pass, so releaseViews reaches them too.
        releaseViews(container);
        container.removeAllViews();

        activity = null;
        this.container = null;
        colorVisibilityFrame = null;

        Runtime.getRuntime().gc();

    }
}

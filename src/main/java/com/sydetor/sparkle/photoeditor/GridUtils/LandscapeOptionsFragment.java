/*
 * Builds the save, borders and color-picker button panel for LandscapeActivity and tears it down
 * again. onCreateView inflates the panel and looks up each ripple button, icon and label. It
 * applies the asset font and the starting colors, then wires three listeners that each receive
 * this fragment and reach the activity and views through its fields. onDestroyView clears images
 * and backgrounds, walks and empties the container tree, then nulls activity, container and
 * colorVisibilityFrame, so the panel's state lasts only as long as its view.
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

/**
 * Button panel for the landscape grid screen. Each press is forwarded to the hosting
 * LandscapeActivity, and the panel keeps no editing state of its own.
 */
public class LandscapeOptionsFragment extends Fragment {
    /**
     * These fields are package-private, so other classes in this package that hold the fragment
     * can reach these views directly.
     */
    RippleView saveButton, bordersButton, colorPickerButton;
    ImageView saveView, bordersView, colorPickerView;
    TextView saveText, bordersText, colorPickerText;
    Typeface font;
    /**
     * Assigned in onCreateView and set to null in onDestroyView, so it is valid only while the
     * view exists.
     */
    LandscapeActivity activity;
    LinearLayout container;
    /**
     * This class only looks it up and later nulls it. Any other use goes through the fragment
     * reference.
     */
    FrameLayout colorVisibilityFrame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the panel is returned unattached and the framework adds it to
        // the parent.
        View view = inflater.inflate(R.layout.outside_touch_panel, container, false);
        this.container = (LinearLayout) view.findViewById(R.id.outside_touch_panel_container);
        // The cast ties this fragment to LandscapeActivity. Attaching it to any other activity
        // throws ClassCastException here.
        activity = (LandscapeActivity) getActivity();

        // The font file must exist under assets/fonts, or createFromAsset throws. It is loaded
        // again each time the view is created.
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/oswald_light.ttf");

        saveText = (TextView) view.findViewById(R.id.save_txt);
        bordersText = (TextView) view.findViewById(R.id.borders_txt);
        colorPickerText = (TextView) view.findViewById(R.id.color_picker_txt);
        saveText.setTypeface(font);
        bordersText.setTypeface(font);
        colorPickerText.setTypeface(font);

        bordersButton = (RippleView) view.findViewById(R.id.borders);
        colorPickerButton = (RippleView) view.findViewById(R.id.color_picker);

        saveView = (ImageView) view.findViewById(R.id.save_view);
        bordersView = (ImageView) view.findViewById(R.id.borders_view);
        colorPickerView = (ImageView) view.findViewById(R.id.color_picker_view);
        saveButton = (RippleView) view.findViewById(R.id.save);
        colorVisibilityFrame = (FrameLayout) view.findViewById(R.id.frame_color_visibility);

        // The panel starts with borders shown as on (hover icon and color). BordersClickListener
        // later switches the icon according to activity.borderVisible.
        bordersView.setImageResource(R.drawable.border_h_svg);
        colorPickerView.setImageResource(R.drawable.color_picker_svg);
        // The borders label takes the hover color and the color-picker label the normal color,
        // matching the icons set just above.
        bordersText.setTextColor(getResources().getColor(R.color.grid_hover_color));
        colorPickerText.setTextColor(getResources().getColor(R.color.grid_normal_color));

        // Save runs only once the ripple animation completes. The other two buttons react on a
        // plain click.
        saveButton.setOnRippleCompleteListener(new SaveRippleListener(this));
        bordersButton.setOnClickListener(new BordersClickListener(this));
        colorPickerButton.setOnClickListener(new ColorPickerOpenListener(this));

        return view;
    }

    // Recursively drops drawable callbacks and bitmaps so the views can be collected.
    private void releaseViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }

        // ImageViews are leaves here: their bitmap is cleared and the walk does not go deeper.
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(null);

        else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                releaseViews(vg.getChildAt(i));
            }
            // AdapterView children are released but not detached, because
            // AdapterView.removeAllViews throws UnsupportedOperationException.
            if (!(v instanceof AdapterView))
                vg.removeAllViews();

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onDestroyView() {
        // The named child views are released one by one here. The container is emptied after
        // releaseViews runs, so the recursive pass reaches the whole tree.
        super.onDestroyView();
        bordersView.setImageBitmap(null);
        colorPickerView.setImageBitmap(null);
        saveView.setImageBitmap(null);
        // The ripple buttons lose their backgrounds here, so the later tree pass finds no
        // background on them to detach.
        saveButton.setBackground(null);
        bordersButton.setBackground(null);
        colorPickerButton.setBackground(null);
        // container is set to null below, so calling this a second time without a new onCreateView
        // would throw NullPointerException here.
        releaseViews(container);
        container.removeAllViews();
        // The listeners dereference fragment.activity and colorVisibilityFrame, so no click may be
        // handled after this point.
        activity = null;
        container = null;
        colorVisibilityFrame = null;
        // This only requests a collection, and the runtime is free to ignore it.
        Runtime.getRuntime().gc();
    }
}

/*
 * A GridFragment set up for the landscape screen in its constructor, so the settings hold for
 * every instance, including ones Android re-creates.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.sydetor.sparkle.photoeditor.R;

/**
 * The landscape screen's cells: a GridFragment whose cell taps open the panel with host code 2000
 * in the landscape panel container.
 */
public class LandscapeGridFragment extends GridFragment
{
    public LandscapeGridFragment()
    {
        hostCode = 2000;
        panelContainerId = R.id.selected_image_fuction_panel_landscape;
    }

    @Override
    public LandscapeGridFragment newInstance(int layoutId, int imageCount)
    {
        LandscapeGridFragment fragment = new LandscapeGridFragment();
        // The result is of this class, with hostCode 2000 and GridFragment's argument keys.
        fragment.setArguments(super.newInstance(layoutId, imageCount).getArguments()); //the keys GridFragment reads
        return fragment;
    }
}

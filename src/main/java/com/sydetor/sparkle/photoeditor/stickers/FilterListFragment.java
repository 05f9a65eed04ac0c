/*
 * Shows the camera filters as a horizontal strip of thumbnails and hands taps to
 * FilterSelectListener. That listener builds the chosen GPUImage filter, gives it to the host
 * activity and updates the adapter's selection. The thumbnail array and the camera_filter_name
 * strings go together to CameraFilterAdapter. FilterSelectListener reads this fragment's adapter,
 * cameraActivity and filter fields directly. onDestroyView resets the static selection, detaches
 * and releases the adapter, and empties the layout.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorCameraActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;

import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class FilterListFragment extends Fragment {

    TwoWayView listView;
    com.sydetor.sparkle.photoeditor.adapters.CameraFilterAdapter adapter;
    /**
     * One field per filter choice. FilterSelectListener overwrites the matching field with a new
     * instance on each tap, so each field holds only the latest one.
     */
    GPUImageFilter originalFilter, kanikaFilter, indigoFilter, somFilter, violetFilter, donneFilter, findlayFilter, aidenFilter, goldenEraFilter, auroraFilter, sienaFilter, alaskenFilter, cyanFilter, azuraFilter, fionFilter, garnetFilter, irvineFilter, kerriaFilter;
    GPUImageLookupFilter lookupFilter;
    GPUImageToonFilter toonFilter;
    GPUImageEmbossFilter embossFilter;
    GPUImageGrayscaleFilter grayscaleFilter;
    GPUImageSepiaFilter sepiaFilter;
    GPUImageSmoothToonFilter smoothToonFilter;
    GPUImageMonochromeFilter monochromeFilter;
    GPUImageSobelEdgeDetection sobelEdgeFilter;
    GPUImageDilationFilter dilationFilter;
    GPUImageSketchFilter sketchFilter;
    RelativeLayout container;
    SydetorCameraActivity cameraActivity;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    /**
     * Static, so the value is shared by every instance and outlives this fragment; onDestroyView
     * puts it back to -999.
     */
    public static int lastSelectedIndex = -999;

    /**
     * Twenty-eight thumbnails, whose index is the list position that FilterSelectListener's switch
     * turns into a filter. For example, index 16 (th_filter_orton) gives the lookup filter and
     * index 27 (th_filter_sketch) gives GPUImageSketchFilter.
     */
    Integer[] thumbnailIds = {
            R.drawable.th_filter_orignal,
            R.drawable.th_filter_kanika,
            R.drawable.th_filter_indigo,
            R.drawable.th_filter_som,
            R.drawable.th_filter_violue,
            R.drawable.th_filter_donne,
            R.drawable.th_filter_findlay,
            R.drawable.th_filter_aiden,
            R.drawable.th_filter_goldenera,
            R.drawable.th_filter_aurora,
            R.drawable.th_filter_siena,
            R.drawable.th_filter_alasken,
            R.drawable.th_filter_azura,
            R.drawable.th_filter_fion,
            R.drawable.th_filter_garnet,
            R.drawable.th_filter_irvine,
            R.drawable.th_filter_orton,
            R.drawable.th_filter_kerria,
            R.drawable.th_filter_toon,
            R.drawable.th_filter_emboss,
            R.drawable.th_filter_greyscla,
            R.drawable.th_filter_sepia,
            R.drawable.th_filter_smooth,
            R.drawable.th_filter_monotone,
            R.drawable.th_filter_sobleedge,
            R.drawable.th_filter_dilation,
            R.drawable.th_filter_cyan,
            R.drawable.th_filter_sketch


    };
    private String[] filterNames;
    int textViewBackgrounds[];


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Throws ClassCastException unless the host is SydetorCameraActivity. The tap listener uses
        // its timer views and setFilter.
        cameraActivity = ((SydetorCameraActivity) getActivity());
        listView = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        // Tells the list that changes to its items do not change its own size, so it can skip
        // relaying itself out.
        listView.setHasFixedSize(true);
        // Horizontal orientation makes the thumbnails scroll sideways in one row.
        final ListLayoutManager lm = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(lm);
        // Names come from the camera_filter_name resource array and are handed to the adapter
        // together with thumbnailIds.
        filterNames = getResources().getStringArray(R.array.camera_filter_name);
        textViewBackgrounds = getResources().getIntArray(R.array.textView_Bg);
        adapter = new com.sydetor.sparkle.photoeditor.adapters.CameraFilterAdapter(thumbnailIds, filterNames, getContext());
        listView.setAdapter(adapter);
        // Taps reach FilterSelectListener with the adapter position, which alone decides the
        // filter.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FilterSelectListener(FilterListFragment.this)));
        return rootView;

    }


    /**
     * Same recursive release as in CameraDownPanelFragment: drawable callbacks are detached,
     * ImageView bitmaps are cleared, and ViewGroups are emptied except AdapterViews.
     */
    private void releaseViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);

        }
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            imageView.setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                releaseViews(vg.getChildAt(i));
            }
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first, so the next FilterListFragment starts with no remembered selection.
        lastSelectedIndex = -999;
        // The list lets go of the adapter before releaseContext is called on it.
        listView.setAdapter(null);
        adapter.releaseContext();
        // Walked while the children are still attached; the walk empties the container itself.
        releaseViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        adapter = null;
    }


}

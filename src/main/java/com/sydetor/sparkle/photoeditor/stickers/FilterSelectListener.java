/*
 * Turns a tap on the filter strip into a live camera filter. Each handled position (0 to 27) first
 * highlights the tapped item through bindHover. It then builds a new filter into the matching
 * FilterListFragment field and passes it to the activity's setFilter. If the activity did not take
 * that filter as currentFilter, the new instance is destroyed. The tapped position is then
 * recorded in the adapter. Custom filters from the filters package take a Context; the stock
 * GPUImage ones need none, and the lookup filter also needs a bitmap.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.BitmapFactory;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AidenFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AlaskenFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AuroraFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AzuraFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.CyanFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.DonneFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.FindlayFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.FionFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.GarnetFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.GoldenEraFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.IndigoFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.IrvineFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.KanikaFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.KerriaFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.OriginalFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.SienaFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.SomFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.VioletFilter;
import com.sydetor.sparkle.photoeditor.R;

import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

class FilterSelectListener implements ItemClickListener {
    /**
     * The fragment whose adapter, cameraActivity and filter fields every case reads and writes.
     */
    final FilterListFragment filterFragment;
    FilterSelectListener(FilterListFragment filterFragment) {
        super();
        this.filterFragment = filterFragment;
    }

    /**
     * Called with the tapped item's view and its adapter position. The position alone picks the
     * filter (for example, 21 builds GPUImageSepiaFilter), and the view is only passed on to
     * bindHover.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Asks the runtime to collect before another filter, and for position 16 a decoded bitmap,
        // is allocated. A collection is not guaranteed.
        System.gc();
        // Countdown digits on screen are hidden whenever a filter item is tapped, whether or not
        // the position has a case.
        filterFragment.cameraActivity.timerNumbers.setVisibility(View.GONE);
        filterFragment.cameraActivity.timerBackground.setVisibility(View.GONE);
        // Positions with no case, such as a negative value, change no filter and call no
        // bindHover. They still reach setSelectedPosition below.
        switch (position) {
            // Position 0, thumbnail th_filter_orignal. OriginalFilter is the only custom filter
            // here built without a Context.
            case 0:
                // In every case the highlight is applied before the filter is built.
                filterFragment.adapter.bindHover(position, view);
                filterFragment.originalFilter = new OriginalFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.originalFilter);
                // destroy() runs right after the filter is handed to setFilter, unless setFilter
                // installed it. Anything it throws is swallowed so the tap still reaches
                // setSelectedPosition. Every case follows this same order.
                try {
                    // An identity check, not equals: destroy() is skipped only when the activity
                    // holds this exact object as currentFilter.
                    if (filterFragment.originalFilter != null && filterFragment.originalFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.originalFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 1, th_filter_kanika. From here on, the custom filters get the fragment's
            // Context, which getContext() returns only while the fragment is attached to its
            // activity.
            case 1:
                filterFragment.adapter.bindHover(position, view);
                // Replaces the previous kanikaFilter reference. Tapping the same item twice builds
                // a second instance rather than reusing the first.
                filterFragment.kanikaFilter = new KanikaFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.kanikaFilter);
                try {
                    if (filterFragment.kanikaFilter != null && filterFragment.kanikaFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.kanikaFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 2, th_filter_indigo, builds IndigoFilter.
            case 2:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.indigoFilter = new IndigoFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.indigoFilter);
                try {
                    if (filterFragment.indigoFilter != null && filterFragment.indigoFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.indigoFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 3, th_filter_som, builds SomFilter.
            case 3:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.somFilter = new SomFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.somFilter);
                try {
                    if (filterFragment.somFilter != null && filterFragment.somFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.somFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 4 shows th_filter_violue and builds VioletFilter.
            case 4:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.violetFilter = new VioletFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.violetFilter);
                try {
                    if (filterFragment.violetFilter != null && filterFragment.violetFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.violetFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 5, th_filter_donne, builds DonneFilter.
            case 5:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.donneFilter = new DonneFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.donneFilter);
                try {
                    if (filterFragment.donneFilter != null && filterFragment.donneFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.donneFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 6, th_filter_findlay, builds FindlayFilter.
            case 6:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.findlayFilter = new FindlayFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.findlayFilter);
                try {
                    if (filterFragment.findlayFilter != null && filterFragment.findlayFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.findlayFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 7, th_filter_aiden. If the fragment has been detached, getContext() returns
            // null and that null goes straight into the AidenFilter constructor.
            case 7:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.aidenFilter = new AidenFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.aidenFilter);
                try {
                    if (filterFragment.aidenFilter != null && filterFragment.aidenFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.aidenFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 8, th_filter_goldenera, builds GoldenEraFilter.
            case 8:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.goldenEraFilter = new GoldenEraFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.goldenEraFilter);
                try {
                    if (filterFragment.goldenEraFilter != null && filterFragment.goldenEraFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.goldenEraFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 9, th_filter_aurora, builds AuroraFilter.
            case 9:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.auroraFilter = new AuroraFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.auroraFilter);
                try {
                    if (filterFragment.auroraFilter != null && filterFragment.auroraFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.auroraFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 10, th_filter_siena, builds SienaFilter.
            case 10:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.sienaFilter = new SienaFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.sienaFilter);
                try {
                    if (filterFragment.sienaFilter != null && filterFragment.sienaFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.sienaFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 11, th_filter_alasken, builds AlaskenFilter.
            case 11:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.alaskenFilter = new AlaskenFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.alaskenFilter);
                try {
                    if (filterFragment.alaskenFilter != null && filterFragment.alaskenFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.alaskenFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 12 is azura. Cyan, declared beside azura among the fields, is at position
            // 26 in the thumbnail order instead.
            case 12:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.azuraFilter = new AzuraFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.azuraFilter);
                try {
                    if (filterFragment.azuraFilter != null && filterFragment.azuraFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.azuraFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 13, th_filter_fion, builds FionFilter.
            case 13:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.fionFilter = new FionFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.fionFilter);
                try {
                    if (filterFragment.fionFilter != null && filterFragment.fionFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.fionFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 14, th_filter_garnet. Cases 15 to 17 are written further down in a
            // different order, which does not change how the switch dispatches.
            case 14:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.garnetFilter = new GarnetFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.garnetFilter);
                try {
                    if (filterFragment.garnetFilter != null && filterFragment.garnetFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.garnetFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;

            // Sketch, the last thumbnail, and cases 16 and 18 to 25 use stock GPUImage filters
            // that need no Context.
            case 27:
                filterFragment.adapter.bindHover(position, view);
                // No constructor arguments, so the sketch filter runs with the library's default
                // settings.
                filterFragment.sketchFilter = new GPUImageSketchFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.sketchFilter);
                try {
                    if (filterFragment.sketchFilter != null && filterFragment.sketchFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.sketchFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 16 applies the Orton lookup filter.
            case 16:
                filterFragment.adapter.bindHover(position, view);
                // The filter is built empty and given its table by setBitmap before setFilter, so
                // the activity receives it with the table already set.
                filterFragment.lookupFilter = new GPUImageLookupFilter();
                // The table is decoded from the orton_amatorka drawable on every tap, so each
                // selection of this item allocates a new Bitmap.
                filterFragment.lookupFilter.setBitmap(BitmapFactory.decodeResource(filterFragment.getResources(), R.drawable.orton_amatorka));
                filterFragment.cameraActivity.setFilter(filterFragment.lookupFilter);
                try {
                    if (filterFragment.lookupFilter != null && filterFragment.lookupFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.lookupFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 17, th_filter_kerria, is the last custom filter before the stock GPUImage
            // run from 18 to 25.
            case 17:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.kerriaFilter = new KerriaFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.kerriaFilter);
                try {
                    if (filterFragment.kerriaFilter != null && filterFragment.kerriaFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.kerriaFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 15, th_filter_irvine, is dispatched here even though it is written after 16
            // and 17.
            case 15:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.irvineFilter = new IrvineFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.irvineFilter);
                try {
                    if (filterFragment.irvineFilter != null && filterFragment.irvineFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.irvineFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 18, th_filter_toon, uses GPUImageToonFilter with its default settings.
            case 18:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.toonFilter = new GPUImageToonFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.toonFilter);
                try {
                    if (filterFragment.toonFilter != null && filterFragment.toonFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.toonFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 19, th_filter_emboss, builds GPUImageEmbossFilter.
            case 19:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.embossFilter = new GPUImageEmbossFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.embossFilter);
                try {
                    if (filterFragment.embossFilter != null && filterFragment.embossFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.embossFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 20, th_filter_greyscla, builds GPUImageGrayscaleFilter.
            case 20:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.grayscaleFilter = new GPUImageGrayscaleFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.grayscaleFilter);
                try {
                    if (filterFragment.grayscaleFilter != null && filterFragment.grayscaleFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.grayscaleFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 21, th_filter_sepia, builds GPUImageSepiaFilter.
            case 21:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.sepiaFilter = new GPUImageSepiaFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.sepiaFilter);
                try {
                    if (filterFragment.sepiaFilter != null && filterFragment.sepiaFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.sepiaFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
            // Position 22, th_filter_smooth, builds GPUImageSmoothToonFilter.
            case 22:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.smoothToonFilter = new GPUImageSmoothToonFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.smoothToonFilter);
                try {
                    if (filterFragment.smoothToonFilter != null && filterFragment.smoothToonFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.smoothToonFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;

            // Position 23, th_filter_monotone.
            case 23:
                filterFragment.adapter.bindHover(position, view);
                // Intensity 1.0 and a four-part RGBA colour of 0.6, 0.45, 0.3 and 1.0. A new array
                // is created on each tap, so changing this item's look means editing these
                // literals.
                filterFragment.monochromeFilter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                filterFragment.cameraActivity.setFilter(filterFragment.monochromeFilter);
                try {
                    if (filterFragment.monochromeFilter != null && filterFragment.monochromeFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.monochromeFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;

            // Position 24, th_filter_sobleedge, builds GPUImageSobelEdgeDetection.
            case 24:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.sobelEdgeFilter = new GPUImageSobelEdgeDetection();
                filterFragment.cameraActivity.setFilter(filterFragment.sobelEdgeFilter);
                try {
                    if (filterFragment.sobelEdgeFilter != null && filterFragment.sobelEdgeFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.sobelEdgeFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;

            // Position 25, th_filter_dilation, builds GPUImageDilationFilter with its default
            // constructor.
            case 25:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.dilationFilter = new GPUImageDilationFilter();
                filterFragment.cameraActivity.setFilter(filterFragment.dilationFilter);
                try {
                    if (filterFragment.dilationFilter != null && filterFragment.dilationFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.dilationFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;

            // Position 26, th_filter_cyan, is the last filter that takes a Context.
            case 26:
                filterFragment.adapter.bindHover(position, view);
                filterFragment.cyanFilter = new CyanFilter(filterFragment.getContext());
                filterFragment.cameraActivity.setFilter(filterFragment.cyanFilter);
                try {
                    if (filterFragment.cyanFilter != null && filterFragment.cyanFilter != filterFragment.cameraActivity.currentFilter) {
                        filterFragment.cyanFilter.destroy();
                    }
                } catch (Exception e) {
                }
                break;
        }

        // Recorded after the filter swap, so the adapter's stored position follows the tap even
        // when setFilter did not keep the new filter and it was destroyed.
        filterFragment.adapter.setSelectedPosition(position);
    }
}

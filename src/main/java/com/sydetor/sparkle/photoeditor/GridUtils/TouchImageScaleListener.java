/*
 * Zooms a TouchImageView during a pinch, keeping currentZoom between minScale and maxScale and
 * applying the same clamped factor to the view's matrix. It sets the shared touchMode to 2 so the
 * pan listener stops dragging.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.ScaleGestureDetector;

class TouchImageScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
    final TouchImageView view;

    TouchImageScaleListener(TouchImageView touchedImage)
    {view = touchedImage;
    }



    @Override
                public boolean onScaleBegin(ScaleGestureDetector detector)
                {
                    // Mode 2 stays until the pan listener sees DOWN, UP or a pointer lift.
                    view.touchMode = 2; // zoom
                    return true;
                }


                @Override
                public boolean onScale(ScaleGestureDetector detector)
                {
                    float scaleFactor = detector.getScaleFactor();
                    float origScale = view.currentZoom;
                    // When clamped, the factor is recomputed so the matrix and currentZoom agree:
                    // at 2.8 with max 3 and factor 1.2, zoom becomes 3 and the factor 3/2.8, about
                    // 1.07.
                    view.currentZoom *= scaleFactor;
                    if (view.currentZoom > view.maxScale)
                    {
                        view.currentZoom = view.maxScale;
                        scaleFactor = view.maxScale / origScale;
                    }
                    else
                    if (view.currentZoom < view.minScale)
                    {
                        view.currentZoom = view.minScale;
                        scaleFactor = view.minScale / origScale;
                    }

                    // While the zoomed image fits the view in either dimension, it scales about
                    // the view center; once it is larger in both, it scales about the pinch focus.
                    if (view.scaledWidth * view.currentZoom <=
                            view.viewWidth || view.scaledHeight *
                                view.currentZoom <= view.viewHeight)
                        view.imageMatrix.postScale(scaleFactor, scaleFactor,
                                view.viewWidth / 2, view
                                        .viewHeight / 2);
                    else
                        view.imageMatrix.postScale(scaleFactor, scaleFactor,
                                detector.getFocusX(), detector.getFocusY());

                    // Runs after every scale step, as after every drag step in the pan listener.
                    view.fixTrans();
                    return true;
                }
            }

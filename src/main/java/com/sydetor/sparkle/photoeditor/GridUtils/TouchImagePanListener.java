/*
 * Pans a TouchImageView's matrix with one finger and detects taps, working with
 * TouchImageScaleListener through the view's shared touchMode, where 0 is none, 1 is drag and 2 is
 * zoom. Each event goes to the scale detector first. DOWN then starts a drag, MOVE translates the
 * matrix by the finger's step, and UP ends the drag and may click.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImagePanListener implements View.OnTouchListener {

    final TouchImageView view;

    TouchImagePanListener(TouchImageView touchedImage)
    {
        view = touchedImage;
    }


    @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Feeding the scale detector first lets a pinch set touchMode to 2, which stops
                // MOVE from panning during the pinch.
                view.scaleDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        view.lastPoint.set(curr);
                        // The down point is kept apart from lastPoint so that UP can measure the
                        // whole gesture's travel.
                        view.startPoint.set(view.lastPoint);
                        view.touchMode = 1; // drag
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (view.touchMode == 1)
                        {
                            // The delta is taken from the previous event, not the start, so each
                            // MOVE adds only its own step.
                            float deltaX = curr.x - view.lastPoint.x;
                            float deltaY = curr.y - view.lastPoint.y;
                            // The content extent passed is the base scaled size times currentZoom,
                            // so the allowed drag follows the current zoom.
                            float fixTransX = view.getFixDragTrans(deltaX, view.viewWidth,
                                    view.scaledWidth * view.currentZoom);
                            float fixTransY = view.getFixDragTrans(deltaY, view.viewHeight,
                                    view.scaledHeight * view.currentZoom);
                            view.imageMatrix.postTranslate(fixTransX, fixTransY);
                            view.fixTrans();
                            view.lastPoint.set(curr.x, curr.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        view.touchMode = 0; // none
                        // A lift within 3 pixels of the down point on both axes counts as a tap: a
                        // 2,2 drift clicks, a 3,0 one does not.
                        int xDiff = (int) Math.abs(curr.x - view.startPoint.x);
                        int yDiff = (int) Math.abs(curr.y - view.startPoint.y);
                        if (xDiff < 3 && yDiff < 3)
                            view.performClick();
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting a second finger ends any mode, so panning resumes only after a
                        // new DOWN.
                        view.touchMode = 0; // none
                        break;
                }

                // The matrix is applied and the view redrawn after every event, whatever the
                // action.
                view.setImageMatrix(view.imageMatrix);
                view.invalidate();
                return false; // indicate event was not handled
            }
        }

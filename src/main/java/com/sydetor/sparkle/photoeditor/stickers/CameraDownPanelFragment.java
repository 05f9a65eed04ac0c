/*
 * Runs the bottom camera control bar. It inflates the panel, restores the self-timer icon and
 * length from timerMode, and attaches the timer, grid, capture, live-effects and gallery controls
 * to listener classes. Each listener holds this fragment and reads or writes its package-private
 * fields. TimerClickListener changes timerMode and timerSeconds. The capture path reads them,
 * resets elapsedSeconds and posts countdownTask on the activity's countdownHandler. onDestroyView
 * cancels that pending task, hides the activity's guide image and clears bitmaps and backgrounds
 * before emptying the layout.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.Activities.SydetorCameraActivity;
import com.sydetor.sparkle.photoeditor.R;

public class CameraDownPanelFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView. The listeners and CountdownRunnable reach its camera,
     * timer views and countdownHandler through this field.
     */
    SydetorCameraActivity cameraActivity;
    LinearLayout container, captureLayout;
    FilterListFragment filterFragment;

    /**
     * Countdown length in seconds: 0, 3, 5 or 10 as set here or by TimerClickListener. 0 means the
     * picture is taken at once.
     */
    int timerSeconds;
    Runnable countdownTask;
    /**
     * Timer setting: 0 off, 1 three seconds, 2 five, 3 ten. It starts at 0 and, as a field, keeps
     * its value when only the view is recreated.
     */
    int timerMode;


    RippleView timerButton, gridButton, liveEffectsButton, galleryButton;
    ImageView timerIcon, gridIcon, captureIcon, liveEffectsIcon, galleryIcon;

    /**
     * Seconds counted so far by CountdownRunnable. The capture path sets it back to 0 before each
     * countdown.
     */
    long elapsedSeconds = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_downpanel_fragment, container, false);
        this.container = (LinearLayout) view.findViewById(R.id.camera_downpanel_container);
        cameraActivity = (SydetorCameraActivity) getActivity();
        //icon for each tab
        timerIcon = (ImageView) view.findViewById(R.id.timer);
        gridIcon = (ImageView) view.findViewById(R.id.grid);
        captureIcon = (ImageView) view.findViewById(R.id.capture);
        liveEffectsIcon = (ImageView) view.findViewById(R.id.live_effects);
        galleryIcon = (ImageView) view.findViewById(R.id.gallery);
        //buttons for each tab
        timerButton = (RippleView) view.findViewById(R.id.timer_lay);
        gridButton = (RippleView) view.findViewById(R.id.grid_lay);

        captureLayout = (LinearLayout) view.findViewById(R.id.capture_lay);

        liveEffectsButton = (RippleView) view.findViewById(R.id.live_effects_lay);
        galleryButton = (RippleView) view.findViewById(R.id.gallery_lay);

        // One runnable per view, so onDestroyView cancels the same instance that may still be
        // posted.
        countdownTask = new CountdownRunnable(this);

        // Re-applies the saved timerMode to the icon and the activity; for example, mode 2 shows
        // five_sec_timer and passes 5. A mode outside 0 to 3 matches no branch and leaves
        // timerSeconds as it was.
        if (timerMode == 0) {
            timerIcon.setImageResource(R.drawable.timer_off);
            timerSeconds = 0;
            cameraActivity.setTimerSeconds(timerSeconds);
        } else if (timerMode == 1) {
            timerIcon.setImageResource(R.drawable.three_sec_timer);
            timerSeconds = 3;
            cameraActivity.setTimerSeconds(timerSeconds);
        } else if (timerMode == 2) {
            timerIcon.setImageResource(R.drawable.five_sec_timer);
            timerSeconds = 5;
            cameraActivity.setTimerSeconds(timerSeconds);
        } else if (timerMode == 3) {
            timerIcon.setImageResource(R.drawable.ten_sec_timer);
            timerSeconds = 10;
            cameraActivity.setTimerSeconds(timerSeconds);
        }
        timerButton.setOnRippleCompleteListener(new TimerClickListener(CameraDownPanelFragment.this));
        gridButton.setOnRippleCompleteListener(new GridClickListener(CameraDownPanelFragment.this));
        captureLayout.setOnClickListener(new CaptureClickListener(CameraDownPanelFragment.this));
        liveEffectsButton.setOnRippleCompleteListener(new OpenCameraFilterListener(CameraDownPanelFragment.this));
        galleryButton.setOnRippleCompleteListener(new OpenGalleryListener(CameraDownPanelFragment.this));

        return view;
    }


    /**
     * Recursively detaches background drawable callbacks and clears ImageView bitmaps, then
     * empties each ViewGroup on the way back up. AdapterViews are not emptied because Android's
     * AdapterView throws UnsupportedOperationException from removeAllViews.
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
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a countdown tick that is still queued, so no later tick calls takePicture after
        // this view is gone. The handler stays null until the first timed capture.
        if (cameraActivity.countdownHandler != null) {
            cameraActivity.countdownHandler.removeCallbacks(countdownTask);
        }
        if (filterFragment != null)
            getActivity().getSupportFragmentManager().beginTransaction().remove(filterFragment);
        if (cameraActivity.guideFilter != null) {
            cameraActivity.guideFilter.setVisibility(View.INVISIBLE);
            cameraActivity.guideFilter.setImageBitmap(null);
        }
        timerIcon.setImageBitmap(null);
        gridIcon.setImageBitmap(null);
        captureIcon.setImageBitmap(null);
        liveEffectsIcon.setImageBitmap(null);
        galleryIcon.setImageBitmap(null);

        // View.setBackground needs API 16, which the JELLY_BEAN target annotation on this method
        // covers.
        timerButton.setBackground(null);

        galleryButton.setBackground(null);

        gridButton.setBackground(null);

        liveEffectsButton.setBackground(null);
        // The children are released while still attached; the walk then empties the container.
        releaseViews(container);
        container.removeAllViews();
        // Only a request to the runtime; a collection is not guaranteed to run.
        Runtime.getRuntime().gc();

    }

}

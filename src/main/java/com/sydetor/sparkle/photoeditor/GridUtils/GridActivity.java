/*
 * Shows the grid-type picker: four tabs (square, landscape, portrait, fb) over a camera preview,
 * with the square layouts fragment loaded and its tab highlighted at start. Each tab's click
 * listener is given this activity, so it can reach the activity's views and fragment fields. The
 * static active flag is set true on create and on every resume, and FbActivity reads it to decide
 * whether to post its delayed image loader. The camera view follows this activity's resume and
 * pause, and gets its host through getCameraHost.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonsware.cwac.camera.CameraHost;
import com.commonsware.cwac.camera.CameraHostProvider;
import com.commonsware.cwac.camera.CameraView;
import com.sydetor.sparkle.photoeditor.R;

public class GridActivity extends AppCompatActivity implements CameraHostProvider
{
    ImageView squareImage,landscapeImage,portraitImage,fbImage;
    LinearLayout squareLayout,landscapeLayout,portraitLayout,fbLayout;
    public static boolean active = false;
    TextView squareText,landscapeText,portraitText,fbText;
    Typeface typeface;
    SquareLayoutsFragment squareFragment;
    LandscapeLayoutsFragment landscapeFragment;
    PortraitLayoutsFragment portraitFragment;
    FbLayoutsFragment fbFragment;
    CameraView cameraView;
    public GridCameraHost cameraHost;
    RelativeLayout mainContainer;

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // The camera view resumes each time the activity does; it is found in onCreate, which runs
        // before the first onResume.
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with cameraView.onResume above, so the camera view pauses whenever the activity
        // leaves the foreground.
        cameraView.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before setContentView, so the host already exists when the layout's CameraView
        // is inflated and asks this provider for one.
        cameraHost = new GridCameraHost(this,this);
        setContentView(R.layout.activity_grid);
        mainContainer = (RelativeLayout)findViewById(R.id.grid_main_container);

        // Set here as well as in onResume, so the flag is already true while the activity is being
        // created.
        active = true;

        typeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_medium.ttf"); //create font typeface
        cameraView = (CameraView)findViewById(R.id.cameraView_grid); //initialize camera view class

        /*initialize layouts*/
        squareLayout = (LinearLayout)findViewById(R.id.square_layout);
        landscapeLayout = (LinearLayout)findViewById(R.id.lanscape_layout);
        portraitLayout = (LinearLayout)findViewById(R.id.potrait_layout);
        fbLayout = (LinearLayout)findViewById(R.id.fb_layout);
        /*initialize image views*/
        squareImage = (ImageView)findViewById(R.id.square_imgView);
        landscapeImage = (ImageView)findViewById(R.id.landscape_imgView);
        portraitImage = (ImageView)findViewById(R.id.potrait_imgView);
        fbImage = (ImageView)findViewById(R.id.fb_imgView);
        /*initialize text views*/
        squareText = (TextView)findViewById(R.id.square_txtView);
        landscapeText = (TextView)findViewById(R.id.landscape_txtView);
        portraitText = (TextView)findViewById(R.id.potrait_txtView);
        fbText = (TextView)findViewById(R.id.fb_txtView);
        /*set typefaces for different textviews*/
        squareText.setTypeface(typeface);
        landscapeText.setTypeface(typeface);
        portraitText.setTypeface(typeface);
        fbText.setTypeface(typeface);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); //start default square grid fragmnet
        squareFragment = new SquareLayoutsFragment();
        transaction.replace(R.id.gridLayoutFragmentContainer, squareFragment);
        transaction.commit();

        // The square tab starts highlighted to match the square fragment committed above, and the
        // other three tabs start with their normal icons and text colour.
        squareImage.setImageResource(R.drawable.square_hover_svg); //initial hover color of the layouts
        squareText.setTextColor(getResources().getColor(R.color.grid_hover_color));
        landscapeImage.setImageResource(R.drawable.landscape_normal_svg);
        landscapeText.setTextColor(getResources().getColor(R.color.grid_normal_color));
        portraitImage.setImageResource(R.drawable.potrait_normal_svg);
        portraitText.setTextColor(getResources().getColor(R.color.grid_normal_color));
        fbImage.setImageResource(R.drawable.facebook_normal_svg);
        fbText.setTextColor(getResources().getColor(R.color.grid_normal_color));

        // Each listener holds this activity, so a tab click can change these icons, colours and
        // fragments.
        squareLayout.setOnClickListener(new GridSquareTabClickListener(this)); //set onclick listeners for different layouts
        landscapeLayout.setOnClickListener(new GridLandscapeTabClickListener(this));
        portraitLayout.setOnClickListener(new GridPortraitTabClickListener(this));
        fbLayout.setOnClickListener(new GridFacebookTabClickListener(this));
    }

    /**
     * Walks the tree depth first: it drops every background's callback, clears each ImageView's
     * bitmap, and empties each container only after recursing into its children.
     */
    private void recycleViewTree(View v)//this method is required to clean whole view tree inside activity
    {
        if(v.getBackground() != null)
        {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView)
        {
            ((ImageView) v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) v;
            // The child count is read on each pass, and it stays fixed because children are
            // removed only after this loop ends.
            for (int i = 0; i < group.getChildCount(); i++)//for loop to start recursive call
            {
                recycleViewTree(group.getChildAt(i));
            }
            //clean all children
            if(((v instanceof AdapterView))== false)
            {
                group.removeAllViews();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The tab icons are cleared before the tree walk, which clears them again as ImageViews.
        squareImage.setImageBitmap(null);
        landscapeImage.setImageBitmap(null);
        fbImage.setImageBitmap(null);
        portraitImage.setImageBitmap(null);

        if(squareFragment != null){squareFragment = null;}
        if(landscapeFragment != null){landscapeFragment = null;}
        if(fbFragment != null){fbFragment = null;}
        if(portraitFragment != null){portraitFragment = null;}

        // mainContainer is a RelativeLayout, so recycleViewTree has already removed its children,
        // and the removeAllViews call that follows finds none.
        recycleViewTree(mainContainer);
        mainContainer.removeAllViews();
        Runtime.getRuntime().gc();
    }

    /**
     * Returns the host made in onCreate, which is null if asked before onCreate runs.
     */
    @Override
    public CameraHost getCameraHost() { return(cameraHost); }
}

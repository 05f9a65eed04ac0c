package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.WheelItem;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Builds one slot item view from the activity's image and tag arrays, chosen by wheel and index.
 */
class SlotViewFactory implements WheelItem {
    final SydetorDashboardActivity activity;
    int index;
    int wheel;

    public SlotViewFactory(SydetorDashboardActivity sydetorDashboardActivity, int wheel, int index) {
        this.activity = sydetorDashboardActivity;
        this.wheel = wheel;
        this.index = index;
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the caller that attaches the view sets its layout params.
        View itemView = this.activity.getLayoutInflater().inflate(R.layout.slot_item_layout, null, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.itemImage);
        TextView textView = (TextView) itemView.findViewById(R.id.itemTxt);
        Resources resources = this.activity.getResources();
        // wheel picks array set 1, 2 or 3. Any other wheel returns the layout with no image or text.
        // index must be in range for the chosen arrays.
        if (this.wheel == 1) {
            imageView.setImageResource(this.activity.fruitImages1[this.index]);
            textView.setText(resources.getString(this.activity.fruitTags1[this.index]));
        } else if (this.wheel == 2) {
            imageView.setImageResource(this.activity.fruitImages2[this.index]);
            textView.setText(resources.getString(this.activity.fruitTags2[this.index]));
        } else if (this.wheel == 3) {
            imageView.setImageResource(this.activity.fruitImages3[this.index]);
            textView.setText(resources.getString(this.activity.fruitTags3[this.index]));
        }
        return itemView;
    }
}

package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter that builds one row per app entry, each a map of string fields. A row shows the
 * name and subtitle in two fonts, downloads its icon in the background and opens the entry's link
 * on tap. The row views and currentItem sit in fields that every getView call overwrites, and the
 * click listener writes currentItem too.
 */
public class MoreAppsAdapter
extends BaseAdapter {
	


	HashMap<String, String> currentItem = new HashMap<String, String>();
	Context context;

	ArrayList<HashMap<String, String>> items;

	ImageView iconView;

	LayoutInflater inflater;

	TextView nameView;

	TextView subtitleView;

	Typeface lightFont;

	Typeface mediumFont;

	public MoreAppsAdapter(Context context, ArrayList<HashMap<String, String>> items)
	{
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return this.items.size();
	}

	/**
	 * Rows read entries straight from items, so getItem and getItemId carry no data.
	 */
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Fonts and the inflater are fetched on every call, and convertView is not reused, so each
		// call inflates a new row and starts a new icon download.
		lightFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/oswald_light.ttf");
		mediumFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/oswald_medium.ttf");
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.moreapps_list_item, parent, false);
		this.currentItem = this.items.get(position);
		nameView = (TextView) itemView.findViewById(R.id.name);
		subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
		iconView = (ImageView) itemView.findViewById(R.id.icon);
		nameView.setText(this.currentItem.get(SydetorMoreAppsActivity.keyName));
		nameView.setTypeface(mediumFont);
		subtitleView.setText(this.currentItem.get(SydetorMoreAppsActivity.keySubtitle));
		subtitleView.setTypeface(lightFont);
		new ImageDownloadTask(this,
				this.iconView).execute(new String[] { this.currentItem.get(SydetorMoreAppsActivity.keyIcon) });
		itemView.setOnClickListener(new MoreAppsItemClickListener(this,position));
		return itemView;
	}


	/**
	 * Clears the context reference, which getView and the click listener both read, so call it
	 * only once rows are no longer built or tapped.
	 */
	public void releaseContext()
	{
		this.context = null;
	}
}

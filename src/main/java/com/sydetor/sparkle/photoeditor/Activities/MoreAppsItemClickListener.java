/*
 * Click handler for one app row: it looks up the entry at its fixed position, stores it as the
 * adapter's currentItem, and opens the entry's link with an ACTION_VIEW intent through the
 * adapter's context.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsItemClickListener
implements View.OnClickListener
{


    final int position;
	final MoreAppsAdapter adapter;

	MoreAppsItemClickListener(MoreAppsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		this.adapter.currentItem = this.adapter.items.get(this.position);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adapter.currentItem.get(SydetorMoreAppsActivity.keyLink)));
		this.adapter.context.startActivity(intent);
	}
}

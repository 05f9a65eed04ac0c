/*
 * Turns the JSON reply into row maps. Each entry of the array under Application becomes a map of
 * name, link, icon and subtitle added to the activity's appList, except the entry whose package
 * matches this app's. The list view then gets a new adapter over that list.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.sydetor.sparkle.photoeditor.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoreAppsResponseListener
implements Response.Listener<JSONObject>
{


    final MoreAppsLoadTask loadTask;
	
	MoreAppsResponseListener(MoreAppsLoadTask loadTask)
	{
		this.loadTask = loadTask;
	}

	@Override
	public void onResponse(JSONObject response) {
		try
		{
			// A missing key anywhere throws JSONException. That skips the rest of the array and
			// the adapter setup, and entries already added stay in appList; the user is told.
			JSONArray jsonArray = response.getJSONArray("Application");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HashMap<String, String> hashMap;

				// A new map per entry keeps rows independent; the skipped entry also gets one,
				// which is simply dropped.
				hashMap = new HashMap<String, String>();
				// Skip the entry for this app itself
				if (!this.loadTask.activity.packageName.equalsIgnoreCase(jsonObject.getString("package")))
				{
					hashMap.put("name", jsonObject.getString("name"));
					hashMap.put("link", jsonObject.getString("link"));
					hashMap.put("icon", jsonObject.getString("icon"));
					hashMap.put("subtitle", jsonObject.getString("subtitle"));
                    // appList is only appended to here, so a second reply would add its entries
                    // after those already present.
                    this.loadTask.activity.appList.add(hashMap);
				}
			}
			this.loadTask.activity.listView = (ListView) this.loadTask.activity.findViewById(R.id.listview);
			this.loadTask.activity.appsAdapter = new MoreAppsAdapter(this.loadTask.activity,this.loadTask.activity.appList);
			this.loadTask.activity.listView.setAdapter(this.loadTask.activity.appsAdapter);
			Log.d("_IMIN", "" + this.loadTask.activity.appList);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			Toast.makeText(this.loadTask.activity, "Could not load the app list", Toast.LENGTH_SHORT).show();
		}
	}

}

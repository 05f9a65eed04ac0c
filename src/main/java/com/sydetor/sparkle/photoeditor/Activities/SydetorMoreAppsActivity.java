/*
 * Screen that lists the maker's other apps. onCreate reads the list URL and this app's package
 * name, wires the close control, and starts a load task that gets this activity and works through
 * its fields. That task fills appList with one map per app, keyed by the constants below.
 * onDestroy calls the adapter's releaseContext, but only if an adapter was created.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The maker's other apps, fetched as a JSON list from appListUrl without this app's own entry.
 * A row opens the app's link; the close control finishes.
 */
public class SydetorMoreAppsActivity extends AppCompatActivity {

    /* Keys of one app's row in appList. */
    static final String keyName = "name";
    /**
     * Map keys for each row, shared by the loader that fills appList and the adapter that shows
     * it.
     */
    static final String keySubtitle = "subtitle";
    static final String keyIcon = "icon";
    static final String keyLink = "link";

    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * Read from a string resource in onCreate, before the load task starts.
     */
    String appListUrl;
    /**
     * The load task compares entries against this value when it drops this app's own entry.
     */
    String packageName;
    /**
     * Created together with the activity, so appList is an empty list rather than null before the
     * load fills it.
     */
    ArrayList<HashMap<String, String>> appList = new ArrayList<HashMap<String, String>>();
    ListView listView;
    MoreAppsAdapter appsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        appListUrl = getString(R.string.app_list_url);
        packageName = getPackageName();
        findViewById(R.id.moreapps_close).setOnClickListener(new MoreAppsCloseListener(this));
        // Started last, after every field the task reads has been set.
        new MoreAppsLoadTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only once the list has arrived.
        if (appsAdapter != null) {
            appsAdapter.releaseContext();
        }
    }
}

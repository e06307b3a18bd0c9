/*
 * Shows the sorted launcher apps in a list and launches the one tapped. The adapter wraps the list
 * from a single loadApps call in onCreate, so apps installed afterwards appear only when the
 * activity is created again.
 */
package com.zalmetix.library.common.launch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.res.Layout;
import app.res.ViewIds;

public class LauncherActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_launcher);
        
        ListView list = findViewById(ViewIds.activityList);
        AppLauncher launcher = new AppLauncher(this);
        AppListAdapter adapter = new AppListAdapter(launcher.loadApps());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes the same list the adapter shows, so the cast to AppInfo holds.
				launcher.launchApp((AppLauncher.AppInfo)adapter.getItem(position));
			}
        });
    }
}

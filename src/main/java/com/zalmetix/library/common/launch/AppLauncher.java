/*
 * Lists every activity the package manager resolves for a main launcher intent, sorted by label,
 * and starts one of them on request. loadApps turns each match into an AppInfo that holds the
 * label, icon and component names. launchApp later builds an explicit intent from those names, so
 * its AppInfo must come from loadApps or be filled the same way.
 */
package com.zalmetix.library.common.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppLauncher
{
	private Context context;
	
	/**
	 * Plain holder whose fields are filled only by loadApps and are read by launchApp and by the
	 * list adapter in the same package.
	 */
	public static class AppInfo
	{
		String label;
		Drawable icon;
		String packageName;
		String className;
	}

	public AppLauncher(Context context)
	{
		this.context = context;
	}

	public List<AppInfo> loadApps()
	{
		Intent mainIntent = new Intent();
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		final PackageManager packageManager = context.getPackageManager();
		// MATCH_ALL asks for every matching activity, not only those marked as default.
		List<ResolveInfo> resultsList = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
		
		// The ResolveInfo list is sorted before conversion, comparing labels without regard to
		// case, so "camera" sorts before "Clock"; each comparison loads both labels again.
		Collections.sort(resultsList, new Comparator<ResolveInfo>()
		{
            @Override
            public int compare(ResolveInfo i1, ResolveInfo i2)
			{
            	return String.CASE_INSENSITIVE_ORDER.compare(i1.loadLabel(packageManager).toString(), i2.loadLabel(packageManager).toString());
			}
        });
		
		List<AppInfo> apps = new ArrayList<AppInfo>();
		
		for(ResolveInfo resultInfo : resultsList)
		{
			AppInfo appInfo = new AppInfo();
			appInfo.label = resultInfo.loadLabel(packageManager).toString();
			appInfo.icon = resultInfo.loadIcon(packageManager);
			ActivityInfo activityInfo = resultInfo.activityInfo;
			appInfo.packageName = activityInfo.packageName;
			appInfo.className = activityInfo.name;
			apps.add(appInfo);
		}
		
		return apps;
	}
	
	public void launchApp(AppInfo appInfo)
	{
		Intent mainIntent = new Intent();
		mainIntent.setAction(Intent.ACTION_MAIN);
		// The component is set explicitly from the stored package and class names, so only that
		// one activity is targeted.
		mainIntent.setClassName(appInfo.packageName, appInfo.className);
		// NEW_TASK is needed because the Context may not be an activity, and starting an activity
		// from such a context requires a new task.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainIntent);
	}
}

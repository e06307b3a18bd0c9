/*
 * Provides an app widget that keeps the framework's default handling for six lifecycle callbacks.
 * Each one only adds a debug log line, written when logging is enabled, after the superclass call
 * returns.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalmetix.decatur.log.Log;

public class BaseWidgetProvider extends AppWidgetProvider
{
	@Override
	public void onAppWidgetOptionsChanged (Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions)
	{
		super.onAppWidgetOptionsChanged (context, appWidgetManager, appWidgetId, newOptions);
		if (Log.isLoggingEnabled())
			Log.d ("WidgetProvider", "onAppWidgetOptionsChanged()");
	}

	@Override
	public void onDeleted (Context context, int [] appWidgetIds)
	{
		super.onDeleted (context, appWidgetIds);
		if (Log.isLoggingEnabled())
			Log.d ("WidgetProvider", "onDeleted()");
	}

	@Override
	public void onDisabled (Context context)
	{
		super.onDisabled (context);
		if (Log.isLoggingEnabled())
			Log.d ("WidgetProvider", "onDisabled()");
	}

	@Override
	public void onEnabled (Context context)
	{
		super.onEnabled (context);
		if (Log.isLoggingEnabled())
			Log.d ("WidgetProvider", "onEnabled()");
	}

	@Override
	public void onReceive (Context context, Intent intent)
	{
		// AppWidgetProvider.onReceive sends each widget broadcast on to callbacks such as onUpdate
		// or onDeleted. Those callbacks log first, so their line appears before "onReceive()".
		super.onReceive (context, intent);
		if (Log.isLoggingEnabled())
			Log.d ("WidgetProvider", "onReceive()");
	}

	@Override
	public void onUpdate (Context context, AppWidgetManager appWidgetManager, int [] appWidgetIds)
	{
		super.onUpdate (context, appWidgetManager, appWidgetIds);
		if (Log.isLoggingEnabled())
			Log.d ("WidgetProvider", "onUpdate()");
	}
}

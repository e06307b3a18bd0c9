package com.zalmetix.manager.client.app;

import android.content.Context;

import java.lang.reflect.Method;

import app.application.AppConfig;

/**
 * Application class; isEnabled always returns true, so onCreate in ConnectionListeningActivity
 * always launches when not embedded.
 */
public class ClientApp extends AppConfig
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		// Initialise the clipboard UI manager with this context where the class exists
		try
		{
			// Looked up by name because the class exists only on some devices; any failure is
			// ignored.
			Class<?> clazz = Class.forName("android.sec.clipboard.ClipboardUIManager");
			Method method = clazz.getDeclaredMethod("getInstance", Context.class);
			// Static method, hence the null receiver; the application context is passed.
			method.invoke(null, this);
		}
		catch (Exception e)
		{
			// Not available on this device
		}
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}
}

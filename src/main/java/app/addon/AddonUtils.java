/*
 * Finds a companion add-on app and asks a web service which add-on package this device should use.
 * requestAppId first loads the last cached package id. It then posts a JSON description of the
 * device through WebService.post. In the callback it stores the returned package id and app-store
 * flag in static fields, saves the id, passes any rotation adjustment to the rotation listeners
 * and then notifies every registered response callback. resolveAddonComponent and getVersionInfo
 * read this state through resolveAppId: a non-empty id targets that package, while a null or empty
 * id falls back to scanning installed apps for the add-on prefix.
 */
package app.addon;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.res.ids.StringResourceIds;

import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddonUtils
{
	/**
	 * Null until the first response arrives. After that it holds the server's id, or an empty
	 * string when the request or parsing fails, and resolveAppId prefers it over appId.
	 */
	private static String addonPackageId;
	/**
	 * Starts as true before any response. After a parsed response it is true only when "appstore"
	 * equals 1, and needsAddonInstall requires it.
	 */
	private static boolean appStore = true;
	/**
	 * Holds the cached id loaded at the start of requestAppId and later the server's id.
	 * resolveAppId reads it only while addonPackageId is still null.
	 */
	private static String appId;

	/**
	 * Synchronized so callbacks can be added or removed from other threads. Notification iterates
	 * over a copy, so a callback can remove itself during onResponse without a
	 * ConcurrentModificationException.
	 */
	private static final List<WebService.ResponseCallback> callbacks = Collections.synchronizedList(new ArrayList<WebService.ResponseCallback>());

	/**
	 * Returns a component for the first installed app that passes isAddonPackage, in the order the
	 * package manager lists apps, and always targets the same fixed receiver service class.
	 * Returns null when nothing matches or the context is null.
	 */
	public static ComponentName findInstalledAddon(Context context)
	{
		ComponentName addon = null;

		if (context == null)
			return null;

		PackageManager packageManager = context.getPackageManager();

		List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : packages)
		{
			if (isAddonPackage(packageInfo))
			{
				addon = new ComponentName(packageInfo.packageName, "com.zalmetix.utils.URIReceiverService");
				break;
			}
		}
		return addon;
	}

	public interface RotationListener
	{
		void onRotationAdjusted(int adjustment);
	}

	/**
	 * Guarded and copied before iteration in the same way as callbacks, so listeners can
	 * unregister while the rotation adjustment is being delivered.
	 */
	private static final List<RotationListener> rotationListeners = Collections.synchronizedList(new ArrayList<RotationListener>());

	public static void addRotationListener(RotationListener listener)
	{
		rotationListeners.add(listener);
	}

	public static void addCallback(WebService.ResponseCallback callback)
	{
		callbacks.add(callback);
	}

	/**
	 * Accepts names with the add-on prefix but rejects any that end in ".test", so a test build
	 * installed next to the real add-on is never picked by the scans.
	 */
	private static boolean isAddonPackage(ApplicationInfo packageInfo)
	{
		return packageInfo.packageName != null &&
				packageInfo.packageName.startsWith("com.zalmetix.utils") &&
				!packageInfo.packageName.endsWith(".test");
	}

	/**
	 * Checks only that the named package is installed and does not apply the prefix rule. A
	 * missing package gives null, which needsAddonInstall treats as "not installed".
	 */
	public static ComponentName componentForPackage(Context context, String packageName)
	{
		ComponentName addon = null;

		if (context == null)
			return null;

		PackageManager packageManager = context.getPackageManager();

		try
		{
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

			if (packageInfo != null)
			{
				addon = new ComponentName(packageName, "com.zalmetix.utils.URIReceiverService");
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.w("SignedAppUtils", "app with package " + packageName + " is not installed");
		}
		return addon;
	}

	/**
	 * Returns an empty string when nothing has been saved yet, so resolveAppId then falls back to
	 * scanning installed apps.
	 */
	private static String loadCachedAppId(Context context)
	{
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("cachedAppId", Context.MODE_PRIVATE);
		return prefs.getString("cachedAppId", "");
	}

	public static void removeRotationListener(RotationListener listener)
	{
		rotationListeners.remove(listener);
	}

	public static void removeCallback(WebService.ResponseCallback callback)
	{
		callbacks.remove(callback);
	}

	/**
	 * Collects platform build fields, the SDK level, this app's package, version and internal
	 * name, the root check result, the ISO 639-2 language code and the add-on's version info. A
	 * JSONException stops the puts early, and whatever was added up to that point is still
	 * returned.
	 */
	public static String buildDeviceInfoJson(Context context)
	{
		JSONObject json = new JSONObject();

		try
		{
			String utilsInfo[] = getVersionInfo(context);

			json.put("BOARD", Build.BOARD);
			json.put("BOOTLOADER", Build.BOOTLOADER);
			json.put("BRAND", Build.BRAND);
			json.put("CPU_ABI", Build.CPU_ABI);
			json.put("CPU_ABI2", Build.CPU_ABI2);
			json.put("DEVICE", Build.DEVICE);
			json.put("DISPLAY", Build.DISPLAY);
			json.put("FINGERPRINT", Build.FINGERPRINT);
			json.put("HARDWARE", Build.HARDWARE);
			json.put("HOST", Build.HOST);
			json.put("ID", Build.ID);
			json.put("MANUFACTURER", Build.MANUFACTURER);
			json.put("MODEL", Build.MODEL);
			json.put("PRODUCT", Build.PRODUCT);
			json.put("RADIO", Build.RADIO);
			json.put("SERIAL", Build.SERIAL);
			json.put("TAGS", Build.TAGS);
			json.put("TIME", Build.TIME);
			json.put("TYPE", Build.TYPE);
			json.put("UNKNOWN", Build.UNKNOWN);
			json.put("USER", Build.USER);

			json.put("OS", Build.VERSION.SDK_INT);
			json.put("PACKAGE", context.getApplicationContext().getPackageName());
			json.put("VERSION", context.getApplicationContext().getString(StringResourceIds.productVersion));
			json.put("INTNAME", context.getApplicationContext().getString(StringResourceIds.internalName));
			json.put("ROOTED", RootChecker.isRooted(context));
			json.put("LANGUAGE", Locale.getDefault().getISO3Language());
			// The indexes follow the arrays built by packageVersionInfo: 0 is the version code, 1
			// the version name and 2 the package name. With no add-on found, this field is "0" and
			// the next two are empty strings.
			json.put("UTILSVER", (utilsInfo == null) ? "0" : utilsInfo[0]);
			json.put("UTILSNAME", (utilsInfo == null) ? "" : utilsInfo[1]);
			json.put("UTILSPACKAGE", (utilsInfo == null) ? "" : utilsInfo[2]);
		}
		catch (JSONException e)
		{
			Log.e(e);
		}

		return json.toString();
	}

	/**
	 * Returns the version code as a string, the version name and the package name for an installed
	 * package, or null when the package manager does not know the name.
	 */
	private static String[] packageVersionInfo(Context context, String packageName)
	{
		PackageManager packageManager = context.getPackageManager();

		try
		{
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

			if (packageInfo != null)
			{
				return new String[]
						{
								Integer.toString(packageInfo.versionCode),
								packageInfo.versionName,
								packageInfo.packageName
						};
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.w("SignedAppUtils", "app with package " + packageName + " is not installed");
		}
		return null;
	}

	// Returns version code, version name and package name of the utils app, or null
	public static String[] getVersionInfo(Context context)
	{
		String packageName = resolveAppId();

		if (packageName == null || packageName.equals(""))
		{
			return installedAddonVersionInfo(context);
		}
		else
		{
			return packageVersionInfo(context, packageName);
		}
	}

	/**
	 * False before any response, because addonPackageId is still null. Otherwise it is true only
	 * when the server named a package, that package is missing and the app-store flag is set.
	 */
	public static boolean needsAddonInstall(Context context)
	{
		return addonPackageId != null && !addonPackageId.isEmpty()
				&& componentForPackage(context, addonPackageId) == null && isAppStore();
	}

	/**
	 * Uses the same preferences file and key as loadCachedAppId. apply() writes in the background,
	 * so the new value is visible in memory at once.
	 */
	private static void saveCachedAppId(Context context, String appId)
	{
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("cachedAppId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("cachedAppId", appId).apply();
	}

	/**
	 * Makes the same choice as getVersionInfo: an empty or null id scans installed apps, and any
	 * other id looks up that exact package.
	 */
	public static ComponentName resolveAddonComponent(Context context)
	{
		String packageName = resolveAppId();

		if (packageName == null || packageName.equals(""))
		{
			return findInstalledAddon(context);
		}
		else
		{
			return componentForPackage(context, packageName);
		}
	}

	/**
	 * While addonPackageId is null (no response yet), the cached appId is used. After a failed
	 * request addonPackageId is an empty string, which still takes precedence, so the cached id is
	 * ignored and callers scan instead.
	 */
	private static String resolveAppId()
	{
		String app = addonPackageId;

		if (app == null)
		{
			app = appId;
		}
		return app;
    }

	public static String getAddonPackageId()
	{
		return addonPackageId;
	}

	/**
	 * Scans installed apps in the same way as findInstalledAddon. A NameNotFoundException for one
	 * match moves on to the next matching package instead of ending the search.
	 */
	private static String[] installedAddonVersionInfo(Context context)
	{
		PackageManager packageManager = context.getPackageManager();

		List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : packages)
		{
			if (isAddonPackage(packageInfo))
			{
				try
				{
					PackageInfo utilsInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_ACTIVITIES);
					if(utilsInfo != null)
					{

						return new String[]
								{
										Integer.toString(utilsInfo.versionCode),
										utilsInfo.versionName,
										utilsInfo.packageName
								};
					}
				}
				catch (PackageManager.NameNotFoundException e)
				{
					Log.w("SignedAppUtils", "app with package " + packageInfo.packageName + " is not installed");
				}
			}
		}
		return null;
	}

	public static boolean isAppStore()
	{
		return appStore;
	}

	/**
	 * Returns -1 when no add-on version info is found or its code fails to parse. Otherwise it
	 * returns the parsed version code, for example "42" becomes 42.
	 */
	public static int getVersionCode(Context context)
	{
		String[] versionInfo = getVersionInfo(context);
		if (versionInfo != null)
		{
			try
			{
				return Integer.valueOf(versionInfo[0]);
			}
			catch (NumberFormatException e)
			{
				Log.e(e);
			}
		}
		return -1;
	}

	/**
	 * WebService.post runs synchronously, so the network call and the whole callback, including
	 * listener and callback notification, finish on this thread before requestAppId returns.
	 */
	public static void requestAppId(final Context context)
	{
		appId = loadCachedAppId(context);	// Use cached app id until this is updated with web request

		String deviceInfoJson = buildDeviceInfoJson(context);
		// The endpoint can be overridden through the "url" key in the "addonCheck" preferences.
		// Otherwise the built-in default is used.
		String url = context.getApplicationContext().getSharedPreferences("addonCheck", Context.MODE_PRIVATE).getString("url", "https://addons.vendor.example/check.aspx");
		WebService.post(url, deviceInfoJson, new WebService.ResponseCallback()
		{
			@Override
			public void onResponse(String response)
			{
				// A null response means a non-200 status or an I/O failure. Setting an empty
				// string lets callbacks run and makes later lookups scan installed apps.
				if (response == null)
				{
					addonPackageId = "";
				}
				else
				{
					try
					{
						JSONObject json = new JSONObject(response);

						addonPackageId = json.getString("addonpackageid");
						// If "addonpackageid" is present but "appstore" is missing, getInt throws.
						// The outer catch then resets addonPackageId to an empty string, and
						// appStore keeps its previous value.
						appStore = json.getInt("appstore") == 1;

						try
						{
							// The rotation adjustment is optional. Its absence, or an exception
							// from a listener, is caught here so it does not discard the package
							// id. A throwing listener does skip the listeners after it.
							int adjustment = json.getInt("rotationadjustment");

							for (RotationListener listener : new ArrayList<RotationListener>(rotationListeners))
							{
								listener.onRotationAdjusted(adjustment);
							}
						}
						catch (Exception e)
						{
							Log.e(e);
						}

						if (addonPackageId == null)
						{
							addonPackageId = "";
						}

						// Mirrors the server id into appId and the cache, so the next requestAppId
						// starts from the latest known package.
						appId = addonPackageId;

						try
						{
							saveCachedAppId(context, appId);
						}
						catch (NullPointerException e)
						{
							Log.e(e);
						}
					}
					catch (JSONException e)
					{
						addonPackageId = "";
						Log.e(e);
					}
				}

				// Callbacks receive addonPackageId, which is an empty string on any failure and
				// never null at this point.
				for (WebService.ResponseCallback callback : new ArrayList<WebService.ResponseCallback>(callbacks))
				{
					callback.onResponse(addonPackageId);
				}
			}
		});
	}
}

/*
 * Wraps Android runtime-permission checks and requests, with shortcuts for fine location. Below
 * API 23 (M), requests are skipped and permissions count as granted. Whether a permission was ever
 * asked for is stored as a boolean in the default shared preferences, keyed by the permission
 * string. Callers set that flag with markPermissionRequested, and shouldRequestPermission reads it
 * together with the rationale flag.
 */
package app.ui.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.zalmetix.decatur.log.Log;

public class PermissionHelper
{
	public static void requestLocationPermission(Activity ctx, int requestID)
	{
		requestPermissionsIfNeeded (ctx, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, requestID);
	}

	public static void requestPermissionsIfNeeded(Activity ctx, String[] permissions, int requestID)
	{
		if (isRuntimePermissionSupported())
			ctx.requestPermissions(permissions, requestID);
	}

	public static boolean isRuntimePermissionSupported()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean shouldRequestLocationPermission(Activity ctx)
	{
		return shouldRequestPermission (ctx, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean shouldRequestPermission(Activity ctx, String permission)
	{
		// True only on M or later when the permission is not granted and either it was never
		// marked as requested or the system asks for a rationale. For example, once marked, denied
		// and with rationale false, it returns false.
		return isRuntimePermissionSupported() && !hasPermission(ctx, permission) &&
				(!isPermissionRequested(ctx, permission) || shouldShowRequestRationale(ctx, permission));

	}

	public static boolean hasLocationPermission(Context ctx)
	{
		return hasPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	// Whether the permission was already asked for once, as stored in the default preferences
	public static boolean isPermissionRequested(Context ctx, String permission)
	{
		return PreferenceManager.getDefaultSharedPreferences (ctx).getBoolean (permission, false);
	}

	public static void markLocationPermissionRequested(Context ctx)
	{
		markPermissionRequested (ctx, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean shouldShowRequestRationale(Activity ctx, String permission)
	{
		if (isRuntimePermissionSupported())
			return ctx.shouldShowRequestPermissionRationale (permission);
		else
			return false;
	}

	public static boolean hasPermission(Context ctx, String permission)
	{
		if (isRuntimePermissionSupported())
			try
			{
				// For apps targeting below M, checkSelfPermission reports install-time grants, so
				// PermissionChecker is used, which also checks app-op state.
				if (ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M)
					return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
				else
					return android.support.v4.content.PermissionChecker.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
			}
			catch (PackageManager.NameNotFoundException exc)
			{
				// If the app's own package info cannot be found, the result is false, which counts
				// as not granted.
				Log.e(exc);
				return false;
			}
		else
			return true;
	}

	public static void markPermissionRequested(Context ctx, String permission)
	{
		// apply writes to disk in the background, but isPermissionRequested sees the new value at
		// once.
		PreferenceManager.getDefaultSharedPreferences (ctx).edit().putBoolean(permission, true).apply();
	}
}

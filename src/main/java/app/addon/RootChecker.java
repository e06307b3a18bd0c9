package app.addon;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted, from the device itself: a build signed with test keys or
 * an su binary on one of the usual paths.
 */
public class RootChecker
{
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
			"/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su" };

	static boolean isRooted(Context context)
	{
		if (Build.TAGS != null && Build.TAGS.contains("test-keys"))
		{
			return true;
		}
		for (String path : SU_PATHS)
		{
			if (new File(path).exists())
			{
				return true;
			}
		}
		return false;
	}
}

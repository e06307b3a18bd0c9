/*
 * Abstract base for single-fix location sources that forward coordinates to DeviceStatus. create
 * returns the fused implementation when Play services report SUCCESS, and the
 * LocationManager-based one otherwise. Subclasses set status and handler and call handleLocation
 * with each fix.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.DeviceStatus;

public abstract class LocationProvider
{
	protected DeviceStatus status;
	protected Handler      handler;
	
	public static LocationProvider create(Context context, Handler handler, DeviceStatus status)
	{
		// Use the fused provider when Google Play services are available
		if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
		{
			return new FusedLocationProvider(status, handler, context);
		}
		else
		{
			return new LegacyLocationProvider(status, handler, context);
		}
 	}
	
	public abstract void start();
	public abstract void stop();
	
	/**
	 * Ignores a null location or a missing status. Coordinates are narrowed from double to float,
	 * which keeps about seven significant digits, so 51.123456789 becomes roughly 51.12346. A
	 * CoreMissingException is logged and not rethrown.
	 */
	protected void handleLocation(Location location)
	{
		if(location != null && status != null)
		{
			try
			{
				status.adviseGeoLocation((float)location.getLatitude(), (float)location.getLongitude());
			}
			catch(CoreMissingException e)
			{
				Log.e(e);
			}
		}
	}
}

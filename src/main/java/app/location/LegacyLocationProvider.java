/*
 * Gives the same single-fix behaviour through the platform LocationManager. start picks a provider
 * and reports its last known location at once, or posts an update request to the handler. The
 * first update calls stop and then hands the fix to handleLocation. With a null context there is
 * no manager, and start and stop do nothing.
 */
package app.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.zalmetix.decatur.object.DeviceStatus;

public class LegacyLocationProvider extends LocationProvider implements LocationListener
{
	private LocationManager	locationManager;
	/**
	 * Volatile because stop sets it on one thread and the posted runnable reads it on the
	 * handler's thread. This keeps a delayed request from registering after stop.
	 */
	private volatile boolean stopped;
	
	public LegacyLocationProvider(DeviceStatus status, Handler handler, Context context)
	{
		this.status = status;
		this.handler = handler;

		if(context != null)
		{
			locationManager = (LocationManager)context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		}
	}
	
	@Override
	public void start()
	{	
		if(locationManager != null)
		{
			stopped = false;
			final Criteria criteria = new Criteria();
			// An enabled provider is preferred; only when none is enabled is a disabled one chosen,
			// which reports once the user enables it.
			String enabledProvider = locationManager.getBestProvider(criteria, true);
			final String provider = enabledProvider != null ? enabledProvider : locationManager.getBestProvider(criteria, false);

			// When a last known location exists, it is reported synchronously on the thread that
			// called start, and no updates are requested.
			Location lastLocation = locationManager.getLastKnownLocation(provider);
				
			if(lastLocation != null)
			{
				handleLocation(lastLocation);
			}
			else
			{
				if(handler != null)
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							// Asks for updates at most every 1000 ms and after at least 1000 m of
							// movement, unless stop came first.
							if(!stopped)
							{
								locationManager.requestLocationUpdates(provider, 1000, 1000, LegacyLocationProvider.this);
							}
						}
					});
				}
			}
		}
	}

	@Override
	public void stop()
	{
		if(locationManager != null)
		{
			stopped = true;
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// Stopping first removes the update request, so no further fixes arrive and the posted
		// runnable will not register again.
		stop();
		
		handleLocation(location);
	}

	/**
	 * Provider state changes are ignored, and only onLocationChanged acts.
	 */
	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}
}

package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.f;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.d;
import com.google.android.gms.location.e;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.DeviceStatus;

/**
 * Works through a client built in the constructor. The first fix that arrives removes the update
 * request, so each start reports at most one position.
 */
public class FusedLocationProvider extends LocationProvider implements f.b_2, f.c, d
{
	private f client;
	
	public FusedLocationProvider(DeviceStatus status, Handler handler, Context context)
	{
		this.status = status;
		this.handler = handler;

		// With a null context no client is built, so start and stop do nothing.
		if(context != null)
		{
			Context appContext = context.getApplicationContext();
			f.a_2 builder = new f.a_2(appContext);
			builder.a((f.b_2)this);	// Overload disambiguation
			builder.a((f.c)this);
			builder.a(e.c);
			client = builder.a();
		}
	}
	
	@Override
	public void start()
	{
		if(client != null)
		{
			// When the client is not yet connected, connecting leads to the connected callback
			// below, which requests the location at that point.
			if(client.d())
			{
				requestLocation();
			}
			else
			{
				client.a();
			}
		}
	}
	
	@Override
	public void stop()
	{
		if(client != null)
		{
			client.b();
		}
	}
	
	private void requestLocation()
	{
		// See if we already have a location we can work with
		Location location = e.d.a(client);
		
		if(location != null)
		{
			handleLocation(location);
		}
		else
		{
			if(handler != null)
			{
				// Updates are requested on the handler's thread, not the caller's. Without a
				// handler and without a last known location, nothing is reported.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// No last known location, so request updates through the handler
						LocationRequest request = LocationRequest.c();
						request.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
						// Both interval values are in milliseconds.
						request.b(10000L);
						request.a(1000L);

						e.d.a(client, request, FusedLocationProvider.this);
					}
				});
			}
		}
	}
	
	@Override
	public void a(int i)
	{
		Log.i("FusedLocationProvider", "Location services suspended.");
	}
	
	@Override
	public void a(Bundle bundle)
	{
		requestLocation();
	}
	
	@Override
	public void a(b.b.a.a.b.a_2 connectionResult)
	{
		Log.e("FusedLocationProvider", "Location services failed with code " + connectionResult.b());
	}
	
	@Override
	public void onLocationChanged(Location location)
	{
		// Updates are removed before the fix is handled, so later callbacks do not report again.
		e.d.a(client, this);
		handleLocation(location);
	}
}

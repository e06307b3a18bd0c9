/*
 * Gets one location fix through the Google Play services fused location API and reports it through
 * handleLocation. start connects the client when needed; onConnected, or start on an already
 * connected client, calls requestLocation. That method uses the last known location if there is
 * one, and otherwise posts a high-accuracy update request to the handler. The first update removes
 * the request, so at most one fix is delivered per start. With a null context no client is built,
 * and start and stop do nothing.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.DeviceStatus;

public class FusedLocationProvider extends LocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener
{
	private GoogleApiClient client;
	
	/**
	 * The client is built from the application context, so it does not keep a reference to the
	 * caller's shorter-lived context.
	 */
	public FusedLocationProvider(DeviceStatus status, Handler handler, Context context)
	{
		this.status = status;
		this.handler = handler;

		if(context != null)
		{
			Context appContext = context.getApplicationContext();
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(appContext);
			builder.addConnectionCallbacks(this);
			builder.addOnConnectionFailedListener(this);
			builder.addApi(LocationServices.API);
			client = builder.build();
		}
	}
	
	@Override
	public void start()
	{
		if(client != null)
		{
			if(client.isConnected())
			{
				requestLocation();
			}
			else
			{
				client.connect();
			}
		}
	}
	
	@Override
	public void stop()
	{
		if(client != null)
		{
			client.disconnect();
		}
	}
	
	/**
	 * Needs a connected client. When there is no last location and the handler is null, nothing is
	 * requested and no fix is reported.
	 */
	private void requestLocation()
	{
		// See if we already have a location we can work with
		Location location = LocationServices.FusedLocationApi.getLastLocation(client);
		
		if(location != null)
		{
			handleLocation(location);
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
						// No last known location, so request updates through the handler
						LocationRequest request = LocationRequest.create();
						request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
						// Intervals are in milliseconds: updates are wanted every 10 s, but one
						// can be accepted as often as every 1 s.
						request.setInterval(10000L);
						request.setFastestInterval(1000L);

						LocationServices.FusedLocationApi.requestLocationUpdates(client, request, FusedLocationProvider.this);
					}
				});
			}
		}
	}
	
	@Override
	public void onConnectionSuspended(int i)
	{
		Log.i("FusedLocationProvider", "Location services suspended.");
	}
	
	@Override
	public void onConnected(Bundle bundle)
	{
		requestLocation();
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		Log.e("FusedLocationProvider", "Location services failed with code " + connectionResult.getErrorCode());
	}
	
	@Override
	public void onLocationChanged(Location location)
	{
		// Removing updates before handling the fix makes the request one-shot. Later fixes are not
		// delivered until start is called again.
		LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
		handleLocation(location);
	}
}

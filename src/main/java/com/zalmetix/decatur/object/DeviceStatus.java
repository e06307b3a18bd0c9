/*
 * Registers this device with the core under the "Device" binding and then reports device facts to
 * it. The constructor binds with a notifiable that ignores every notification. It then stores
 * manufacturer, model, serial number, Android ID and an enclosure type as tagged values on the
 * returned token. The advise methods later send battery, location, network and Wi-Fi state as JSON
 * text, labelled with a kind constant. Every call uses the token, so all of them belong before
 * destroy.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.res.ids.BoolResourceIds;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatus extends CoreInterfaceObject
{
	public DeviceStatus(CoreInterfaceable interfaceable, Context context)
			throws CoreMissingException
	{
		super(interfaceable);
		mToken = getCoreMod().bind("Device", new Notifiable()
		{
			@Override
			public void onNotification(int notification, int data, int context, int extra)
			{

			}
		});
		String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// True from the isTablet boolean resource gives kEnclosureTablet; false gives
		// kEnclosureMobile.
		int enclosureType = context.getResources().getBoolean(BoolResourceIds.isTablet) ? kEnclosureTablet : kEnclosureMobile;
		this.getCoreMod().setTaggedString(mToken, tagManufacturer, Build.MANUFACTURER);
		this.getCoreMod().setTaggedString(mToken, tagModel, Build.MODEL);
		this.getCoreMod().setTaggedString(mToken, tagSerialNumber, Build.SERIAL);
		this.getCoreMod().setTaggedString(mToken, tagUniqueID, androidId);
		getCoreMod().setTaggedInt(mToken, tagEnclosureType, enclosureType);
		// Any exception while filling this JSON object is logged, and construction still
		// completes.
		try
		{
			JSONObject json = new JSONObject();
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
			json.put("UNKNOWN", "unknown");
			json.put("USER", Build.USER);
		}
		catch (Exception e)
		{
			Log.e(e);
		}
	}
	
	public void adviseBattery(int level, boolean hasAcPower)
			throws CoreMissingException
	{
		// A failed put is printed and the advise still goes ahead with whatever JSON was built,
		// which can be "{}".
		JSONObject json = new JSONObject();
		try {
			json.put("BatteryLevel", level);
			json.put("HasACPower", hasAcPower);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getCoreMod().adviseDevice(this.mToken, kBatteryStatus, json.toString());
	}
	
	public void adviseGeoLocation(float latitude, float longitude)
			throws CoreMissingException
	{
		JSONObject json = new JSONObject();
		try {
			// Both coordinates travel as one string joined by a comma, each in Float.toString
			// form, for example "47.5,-122.25".
			json.put("LatLong", latitude + "," + longitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getCoreMod().adviseDevice(this.mToken, kGeoLocation, json.toString());
	}
	
	public void adviseNetworkConnected()
			throws CoreMissingException
	{
		// Connect and disconnect carry an empty payload; only the kind constant tells them apart.
		getCoreMod().adviseDevice(this.mToken, kNetworkConnected, "");
	}
	
	public void adviseNetworkDisconnected()
			throws CoreMissingException
	{
		getCoreMod().adviseDevice(this.mToken, kNetworkDisconnected, "");
	}
	
	public void adviseWlan(int wifiLevel, String wifiSSID)
			throws CoreMissingException
	{
		JSONObject json = new JSONObject();
		try {
			json.put("WlanLevel", wifiLevel);
			json.put("WlanName", wifiSSID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getCoreMod().adviseDevice(this.mToken, kWlanStatus, json.toString());
	}
	
	/**
	 * Unbinds only while a token is held, then forgets it, so a second call does nothing.
	 */
	@Override
	public void destroy()
	{
		try
		{
			if (this.mToken != -1) {
				unbind();
				this.mToken = -1;
			}
		}
		catch (CoreMissingException e)
		{
			Log.e(e);
		}
	}
	
	public void setRotationAdjustment(int rotation)
			throws CoreMissingException
	{
		// Stored as a tagged int on the device binding rather than sent as an advise message.
		getCoreMod().setTaggedInt(this.mToken, tagRotation, rotation);
	}
	
	/**
	 * Leaves mToken unchanged; destroy is the path that also clears it.
	 */
	public void unbind()
			throws CoreMissingException
	{
		getCoreMod().unbind(this.mToken);
	}
}

/*
 * Holds the device name and the connectivity settings as an editable in-memory copy of the core's
 * configuration store. The constructor reads each value once from the core, the setters change
 * only the fields, and save writes them all back and makes this object the shared instance.
 * getInstance keeps one lazily created instance, and resetInstance drops it so the next
 * getInstance reads the store again. equals compares every persisted field, so two instances built
 * from the same store values compare equal.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

public class Configuration extends CoreInterfaceObject { 
	
	/**
	 * Each string field may stay null if reading the store throws before its assignment, because
	 * the constructor stops at the first failure.
	 */
	private String 	mDeviceName, mSecurityKey, mMulticastAddress, mGatewayAddress,
						mSecondaryGatewayAddress, mGatewayKey, mPinServer;
	private int mDefaultPort;
	private boolean mUseGateway;
	
	/**
	 * The cached instance returned by getInstance; save replaces it and resetInstance clears it.
	 */
	private static Configuration mInstance;
	
	public Configuration(CoreInterfaceable coreInterface){
		
		super(coreInterface);
		
		// Values are read in this order and any exception is only logged. Fields assigned before
		// the failure keep their read values, and later ones keep the Java defaults of null, 0 or
		// false.
		try {
			
            mDeviceName 	= getCoreMod().name(kDeviceName);
            mSecurityKey 	= getCoreMod().getConfigString("Connectivity", "SecurityKey", "");
            mDefaultPort 	= getCoreMod().getConfigInt("Connectivity", "DefaultPort", 5405);
            mMulticastAddress = getCoreMod().getConfigString("Connectivity", "MulticastAddress", "225.16.8.68");
            // Only a stored 1 enables the gateway; a stored 0, 2 or -1 all read as false, and save
            // writes the flag back as 1 or 0.
            mUseGateway 	= getCoreMod().getConfigInt("Connectivity", "UseGateway", 0) == 1;
            mGatewayAddress = getCoreMod().getConfigString("Connectivity", "PrimaryGateway", "");
            mSecondaryGatewayAddress = getCoreMod().getConfigString("Connectivity", "SecondaryGateway", "");
            mGatewayKey		= getCoreMod().getConfigString("Connectivity", "GatewayKey", "");
            mPinServer  	= getCoreMod().getConfigString("Connectivity", "PINServer", "");
            
        } catch (Exception e) {
            Log.e("Configuration", "Exception occurred while creating Configuration: " + Log.getStackTrace(e));
        }
		
	}

	/**
	 * The argument is used only when no instance exists yet; later calls return the cached object
	 * even when passed a different core interface.
	 */
	public static Configuration getInstance(CoreInterfaceable coreInterface) {
	    
		if(mInstance == null) {
			mInstance = new Configuration(coreInterface);
		}
		
		return mInstance;
	}
	
	public static void resetInstance(){
		mInstance = null;
	}
	
	@Override
	public void destroy() {
		
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test also returns false for null, before any field is read.
		if (!(o instanceof Configuration)) {
			return false;
		} 
		
		if(o == this){
			return true;
		}
		
		Configuration c = (Configuration) o;
		
		if(!c.getSecurityKey().equals(this.getSecurityKey())){
			return false;
		}
		
		if(c.getDefaultPort() != this.getDefaultPort()){
			return false;
		}
		
		if(!c.getMulticastAddress().equals(this.getMulticastAddress())){
			return false;
		}
		
		if(c.usesGateway() != this.usesGateway()){
			return false;
		}
		
		if(!c.getGatewayAddress().equals(this.getGatewayAddress())){
			return false;
		}
		
		if(!c.getSecondaryGatewayAddress().equals(this.getSecondaryGatewayAddress())){
			return false;
		}
		
		if(!c.getGatewayKey().equals(this.getGatewayKey())){
			return false;
		}
		
		if(!c.getPinServer().equals(this.getPinServer())){
			return false;
		}
		
		if(!c.getDeviceName().equals(this.getDeviceName())){
			return false;
		}
		
		return true;
	}
	
	public int getDefaultPort() {
		return mDefaultPort;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public String getGatewayAddress() {
		return mGatewayAddress;
	}
	
	public String getGatewayKey(){
		return mGatewayKey;
	}

	public String getMulticastAddress() {
		return mMulticastAddress;
	}

	public String getPinServer() {
		return mPinServer;
	}

	public String getSecondaryGatewayAddress() {
		return mSecondaryGatewayAddress;
	}

	public String getSecurityKey() {
		return mSecurityKey;
	}

	public void save() throws CoreMissingException {
		// The negative port is clamped in the field itself before writing, so setDefaultPort(-5)
		// followed by save leaves getDefaultPort() returning 0.
		if(mDefaultPort < 0){
			mDefaultPort = 0;
		}
		
		// A write that throws CoreMissingException stops the save partway: earlier keys stay
		// written, and the cached instance is not replaced because that happens only after the
		// last write.
		getCoreMod().setConfigString("Connectivity", "SecurityKey", mSecurityKey);
		getCoreMod().setConfigInt("Connectivity", "DefaultPort", mDefaultPort);
		getCoreMod().setConfigString("Connectivity", "MulticastAddress", mMulticastAddress);
		getCoreMod().setConfigInt("Connectivity", "UseGateway", (mUseGateway) ? 1 : 0);
		getCoreMod().setConfigString("Connectivity", "PrimaryGateway", mGatewayAddress);
		getCoreMod().setConfigString("Connectivity", "SecondaryGateway", mSecondaryGatewayAddress);
		getCoreMod().setConfigString("Connectivity", "GatewayKey", mGatewayKey);
		getCoreMod().setConfigString("Connectivity", "PINServer", mPinServer);
		// The device name goes to the General section, while every other value goes to
		// Connectivity.
		getCoreMod().setConfigString("General", "DeviceName", mDeviceName);
		
		
		/* For singleton pattern */
		mInstance = this;
	}

	public void setDefaultPort(int mDefaultPort) {
		this.mDefaultPort = mDefaultPort;
	}

	public void setDeviceName(String mDeviceName) {
		this.mDeviceName = mDeviceName;
	}

	public void setGatewayAddress(String mGatewayAddress) {
		this.mGatewayAddress = mGatewayAddress;
	}
	
	public void setGatewayKey(String gatewayKey){
		mGatewayKey = gatewayKey;
	}

	public void setMulticastAddress(String mMulticastAddress) {
		this.mMulticastAddress = mMulticastAddress;
	}

	public void setPinServer(String mPinServer) {
		this.mPinServer = mPinServer;
	}

	public void setSecondaryGatewayAddress(String mSecondaryGatewayAddress) {
		this.mSecondaryGatewayAddress = mSecondaryGatewayAddress;
	}

	public void setSecurityKey(String mSecurityKey) {
		this.mSecurityKey = mSecurityKey;
	}
	
	public void useGateway(boolean useGateway){
		mUseGateway = useGateway;
	}
	
	public boolean usesGateway(){
		return mUseGateway;
	}
}

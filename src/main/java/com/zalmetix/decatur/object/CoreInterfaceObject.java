/*
 * Base for objects that talk to the core: it holds a core interface and a token, and forwards
 * getCoreMod and getUserId to the interface. Both throw CoreMissingException when no interface was
 * given, and mToken stays -1 until a subclass sets it.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.CoreMod;
import com.zalmetix.decatur.exceptions.CoreMissingException;

public abstract class CoreInterfaceObject implements CoreInterfaceable {
	
	private CoreInterfaceable mCoreInterface;
	protected int mToken;
		
	
	protected CoreInterfaceObject(CoreInterfaceable coreInterface){
		mToken = -1;
		mCoreInterface = coreInterface;
	}
	
	/**
	 * Shares the other object's core interface but not its token, which starts again at -1.
	 */
	protected CoreInterfaceObject(CoreInterfaceObject object) {
		mToken = -1;
		mCoreInterface = object.mCoreInterface;
	}

	public abstract void destroy();

	@Override
	public CoreMod getCoreMod() throws CoreMissingException {
		
		if (mCoreInterface == null) {
			throw new CoreMissingException();
		}
		
		return mCoreInterface.getCoreMod();	
		
	}
	
	public int getToken(){
		return mToken;
	}
	
	@Override
	public int getUserId() throws CoreMissingException {
		
		if (mCoreInterface == null) {
			throw new CoreMissingException();
		}
		
		return mCoreInterface.getUserId();	
		
	}
}

/*
 * Wraps one core node, identified by the token given at construction, and exposes its name and a
 * way to reject a session for it.
 */
package com.zalmetix.decatur.object;

import static com.zalmetix.decatur.DecaturConstants.*;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Control extends CoreInterfaceObject {

	public Control(CoreInterfaceable coreInterface, int ssToken) {
		super(coreInterface);
		
		mToken = ssToken;
	}
	
	/**
	 * Reads a string tag of this node from the core and turns a null result or any exception into
	 * "", so getName never returns null.
	 */
	private String getTaggedString(int nTag){
		
		try {

			String s = getCoreMod().getTaggedString(mToken, nTag, "");
			
			return (s == null) ? "" : s;

		} catch (Exception e) {
			Log.e("Control", "Exception when getting String: " + nTag + ", " + Log.getStackTrace(e));
		}
		
		return "";
	}

	@Override
	public void destroy() {

	}

	public String getName() {
		return getTaggedString(tagName);
	}

	@Override
	public int getToken() {
		return mToken;
	}
	
	/**
	 * Sends the node token as the JSON object {"Node": token} together with the user id. A JSON
	 * failure is only logged, while a missing core propagates as CoreMissingException.
	 */
	public void rejectSession() throws CoreMissingException{
		
		JSONObject json = new JSONObject();
		
		try {
			json.put("Node", mToken);
			
			getCoreMod().rejectSession(getUserId(), 1, json.toString());
		} catch (JSONException e) {

			Log.e("Control", "Exception rejecting");
		}
	}

}

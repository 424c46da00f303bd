/*
 * Holds a handle type, a bundle ID and a message parsed from JSON, with fixed defaults that remain
 * when parsing fails.
 */
package com.veltera.data.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class PlugIn {	
	
	protected int mHandleType=0;
	protected String mBundleID="test123456";
	protected String mMsg="test";
	
	public int getHandleType(){
		return mHandleType;
	}
	
	public String getBundleID(){
		return mBundleID;
	}
	
	public String getMsg(){
		return mMsg;
	}
	
	public PlugIn(String BundleID,int HandleType,String Msg){
		mBundleID=BundleID;
		mHandleType=HandleType;
		mMsg=Msg;
	}
	
	/**
	 * Keys are read in the order BundleID, HandleType, Msg. A missing HandleType keeps the new
	 * BundleID but leaves HandleType at 0 and Msg at its default.
	 */
	public PlugIn(String plugin){
		try {
			JSONObject jsonObject = new JSONObject(plugin);
			this.mBundleID = jsonObject.getString("BundleID");
			this.mHandleType = jsonObject.getInt("HandleType");
			this.mMsg = jsonObject.getString("Msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

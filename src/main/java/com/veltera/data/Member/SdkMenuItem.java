/*
 * Holds one menu entry of ID, name, display value and URL, set either directly from arguments or
 * from a JSON object string read key by key in that order.
 */
package com.veltera.data.Member;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkMenuItem {
	/**
	 * When the JSON constructor fails, the remaining fields stay at 0 or the empty string, never
	 * null.
	 */
	protected int mMenuID = 0;
	protected String mMenuName = "";
	protected String mDisplay = "";
	protected String mURL = "";
	
	public SdkMenuItem(int MenuID, String MenuName, String Display, String URL){
		this.mMenuID = MenuID;
		this.mMenuName = MenuName;
		this.mDisplay = Display;
		this.mURL = URL;
	}
	
	/**
	 * If MenuID is present but URL is missing, the ID, name and display are set and the URL stays
	 * empty. The JSONException is only printed.
	 */
	public SdkMenuItem(String sdkmenuitem){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(sdkmenuitem);
			this.mMenuID = jsonObject.getInt("MenuID");
			this.mMenuName = jsonObject.getString("MenuName");
			this.mDisplay = jsonObject.getString("Display");
			this.mURL = jsonObject.getString("URL");			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getMenuID() {
		return mMenuID;
	}
	
	public String getMenuName() {
		return mMenuName;
	}
	
	public String getDisplay() {
		return mDisplay;
	}
	
	public String getURL() {
		return mURL;
	}
}

/*
 * Pairs an integer type ID with its name, either set directly or read from JSON object text.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMissionItem {
	
	protected int mTypeID=0;
	protected String mTypeName="";
	
	public int getTypeID(){
		return mTypeID;
	}
	
	public String getTypeName(){
		return mTypeName;
	}
	
	public GetMissionItem(int TypeID, String TypeName) {
		mTypeID = TypeID;
		mTypeName = TypeName;
	}
	
	/**
	 * If TypeID parses but TypeName is missing, the name stays the empty string; parse errors are
	 * printed, not thrown.
	 */
	public GetMissionItem(String getmissionitem) {
		try {
			JSONObject jsonObject = new JSONObject(getmissionitem);
			this.mTypeID = jsonObject.getInt("TypeID");
			this.mTypeName = jsonObject.getString("TypeName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

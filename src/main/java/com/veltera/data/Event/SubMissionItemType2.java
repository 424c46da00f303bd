/*
 * Extends the base mission item with a single URL string, mGooglePlayUrl; the redeclared base
 * getters return the inherited fields unchanged.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMissionItemType2 extends BaseItemType {

	protected String mGooglePlayUrl = "";

	public int getMissionType() {
		return mMissionType;
	}

	public int getMissionID() {
		return mMissionID;
	}

	public int getMissionOpenFor() {
		return mMissionOpenFor;
	}

	public String getGooglePlayUrl() {
		return mGooglePlayUrl;
	}

	public SubMissionItemType2(int MissionType, int MissionID,
			int MissionOpenFor, String GooglePlayUrl) {
		super(MissionType, MissionID, MissionOpenFor);
		this.mMissionType = MissionType;
		this.mMissionID = MissionID;
		this.mMissionOpenFor = MissionOpenFor;
		this.mGooglePlayUrl = GooglePlayUrl;
	}

	public SubMissionItemType2(String submissionitemtype2) {
		// super parses the text once for the base fields, and this constructor parses it again.
		// Because MissionOpenFor is read before GooglePlayUrl, a missing URL leaves mGooglePlayUrl
		// empty and the base fields as super set them.
		super(submissionitemtype2);
		try {
			JSONObject jsonObject = new JSONObject(submissionitemtype2);
			this.mMissionOpenFor = jsonObject.getInt("MissionOpenFor");
			this.mGooglePlayUrl = jsonObject.getString("GooglePlayUrl");
			this.mMissionID = jsonObject.getInt("MissionID");
			this.mMissionType = jsonObject.getInt("MissionType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

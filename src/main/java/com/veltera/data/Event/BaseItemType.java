/*
 * Holds the three integers that the four SubMissionItemType classes share, either set directly or
 * parsed from JSON object text with org.json.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseItemType {

	protected int mMissionType = 0;
	protected int mMissionID = 0;
	protected int mMissionOpenFor = 0;

	public int getMissionType() {
		return mMissionType;
	}

	public int getMissionID() {
		return mMissionID;
	}

	public int getMissionOpenFor() {
		return mMissionOpenFor;
	}

	public BaseItemType(int MissionType, int MissionID, int MissionOpenFor) {
		this.mMissionType = MissionType;
		this.mMissionID = MissionID;
		this.mMissionOpenFor = MissionOpenFor;
	}

	/**
	 * Keys are read in order. A missing or non-integer key throws a JSONException, which is
	 * printed and not rethrown, so fields read before it keep their parsed values and later ones
	 * stay 0.
	 */
	public BaseItemType(String baseitemtype) {
		try {
			JSONObject jsonObject = new JSONObject(baseitemtype);
			this.mMissionType = jsonObject.getInt("MissionType");
			this.mMissionID = jsonObject.getInt("MissionID");
			this.mMissionOpenFor = jsonObject.getInt("MissionOpenFor");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

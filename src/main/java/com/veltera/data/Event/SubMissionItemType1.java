/*
 * Extends the base mission item with a fans-group name, a fans-group URL and a reward message, all
 * kept as strings. Its redeclared getters for the three base fields return the same inherited
 * values.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMissionItemType1 extends BaseItemType {

	protected String mFansGroupName = "";
	protected String mFansGroupUrl = "";
	protected String mRewardMsg = "";

	public int getMissionType() {
		return mMissionType;
	}

	public int getMissionID() {
		return mMissionID;
	}

	public int getMissionOpenFor() {
		return mMissionOpenFor;
	}

	public String getFansGroupName() {
		return mFansGroupName;
	}

	public String getFansGroupUrl() {
		return mFansGroupUrl;
	}

	public String getRewardMsg() {
		return mRewardMsg;
	}
	
	public SubMissionItemType1(int MissionType, int MissionID,
			int MissionOpenFor, String FansGroupName, String FansGroupUrl,
			String RewardMsg) {
		// super already stores the three base values, so the assignments below set them again to
		// the same numbers.
		super(MissionType, MissionID, MissionOpenFor);
		this.mMissionType = MissionType;
		this.mMissionID = MissionID;
		this.mMissionOpenFor = MissionOpenFor;
		this.mFansGroupName = FansGroupName;
		this.mFansGroupUrl = FansGroupUrl;
		this.mRewardMsg = RewardMsg;
	}

	public SubMissionItemType1(String submissionitemtype) {
		// super parses the same text first and fills the base fields. The subclass strings are
		// read before the base keys, so if one of them is missing, the base fields keep what super
		// set.
		super(submissionitemtype);
		try {
			JSONObject jsonObject = new JSONObject(submissionitemtype);
			this.mFansGroupName = jsonObject.getString("FansGroupName");
			this.mFansGroupUrl = jsonObject.getString("FansGroupUrl");
			this.mRewardMsg = jsonObject.getString("RewardMsg");
			this.mMissionType = jsonObject.getInt("MissionType");
			this.mMissionID = jsonObject.getInt("MissionID");
			this.mMissionOpenFor = jsonObject.getInt("MissionOpenFor");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

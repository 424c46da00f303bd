/*
 * Carries one prize record of a mission: identifiers, reward text, progress and amount counters, a
 * platform code and an end time kept as raw text. It is built either from twelve explicit values
 * or by reading twelve same-named keys from JSON object text, and it exposes only getters
 * afterwards.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class MissionPrizeItem {

	protected int mPrizeID = 0;
	protected int mMissionID = 0;
	protected int mTypeID = 0;
	protected String mRewardProgressPlace = "";
	protected String mRewardDesc = "";
	/**
	 * This is a Boolean wrapper rather than a boolean, so the explicit constructor can store null,
	 * and a caller unboxing getReachEvent() would then get a NullPointerException.
	 */
	protected Boolean mReachEvent = false;
	protected int mInviteAmount = 0;
	protected int mProgress = 0;
	protected int mRewardCount = 0;
	protected int mRewardAmount = 0;
	protected int mPlatform = 0;
	protected String mEndTime = "";

	public MissionPrizeItem(int PrizeID, int MissionID, int TypeID,
			String RewardProgressPlace, String RewardDesc, Boolean ReachEvent,
			int InviteAmount, int Progress, int RewardCount, int RewardAmount,
			int Platform, String EndTime) {
		mPrizeID = PrizeID;
		mMissionID = MissionID;
		mTypeID = TypeID;
		mRewardProgressPlace = RewardProgressPlace;
		mRewardDesc = RewardDesc;
		mReachEvent = ReachEvent;
		mInviteAmount = InviteAmount;
		mProgress = Progress;
		mRewardCount = RewardCount;
		mRewardAmount = RewardAmount;
		mPlatform = Platform;
		mEndTime = EndTime;
	}
	
	/**
	 * Keys are read top to bottom, and the first missing or mistyped one ends parsing. For
	 * example, without RewardDesc the first four fields are set, while ReachEvent through EndTime
	 * keep false, 0 and the empty string. The JSONException is printed, not rethrown.
	 */
	public MissionPrizeItem(String missionprizeitem){
		try {
			JSONObject jsonObject = new JSONObject(missionprizeitem);	
			this.mPrizeID = jsonObject.getInt("PrizeID");
			this.mMissionID = jsonObject.getInt("MissionID");
			this.mTypeID = jsonObject.getInt("TypeID");
			this.mRewardProgressPlace = jsonObject.getString("RewardProgressPlace");
			this.mRewardDesc = jsonObject.getString("RewardDesc");
			this.mReachEvent = jsonObject.getBoolean("ReachEvent");
			this.mInviteAmount = jsonObject.getInt("InviteAmount");
			this.mProgress = jsonObject.getInt("Progress");
			this.mRewardCount = jsonObject.getInt("RewardCount");
			this.mRewardAmount = jsonObject.getInt("RewardAmount");
			this.mPlatform = jsonObject.getInt("Platform");
			this.mEndTime = jsonObject.getString("EndTime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getPrizeID() {
		return mPrizeID;
	}

	public int getMissionID() {
		return mMissionID;
	}

	public int getTypeID() {
		return mTypeID;
	}

	public String getRewardProgressPlace() {
		return mRewardProgressPlace;
	}

	public String getRewardDesc() {
		return mRewardDesc;
	}

	public Boolean getReachEvent() {
		return mReachEvent;
	}

	public int getInviteAmount() {
		return mInviteAmount;
	}

	public int getProgress() {
		return mProgress;
	}

	public int getRewardCount() {
		return mRewardCount;
	}

	public int getRewardAmount() {
		return mRewardAmount;
	}

	public int getPlatform() {
		return mPlatform;
	}

	public String getEndTime() {
		return mEndTime;
	}

}

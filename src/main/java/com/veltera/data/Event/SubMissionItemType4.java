/*
 * Extends the base mission item with invitation data: a platform string, an invite amount held as
 * a string, an integer progress counter, a message string and a reward description. Both
 * constructors set the base fields twice, once through super and once directly, with the same
 * values.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMissionItemType4 extends BaseItemType {

	protected String mInvitePlatform = "";
	/**
	 * This is stored as a String and read with getString, unlike the int InviteAmount in
	 * MissionPrizeItem, so callers must convert it themselves before doing any arithmetic.
	 */
	protected String mInviteAmount = "";
	protected int mProgress = 0;
	protected String mInviteMsg_Line = "";
	protected String mRewardDesc = "";

	public int getMissionType() {
		return mMissionType;
	}

	public int getMissionID() {
		return mMissionID;
	}

	public int getMissionOpenFor() {
		return mMissionOpenFor;
	}

	public String getInvitePlatform() {
		return mInvitePlatform;
	}

	public String getInviteAmount() {
		return mInviteAmount;
	}

	public int getProgress() {
		return mProgress;
	}

	public String getInviteMsg_Line() {
		return mInviteMsg_Line;
	}

	public String getRewardDesc() {
		return mRewardDesc;
	}

	public SubMissionItemType4(int MissionType, int MissionID,
			int MissionOpenFor, String InvitePlatform, String InviteAmount,
			int Progress, String InviteMsg_Line, String RewardDesc) {
		super(MissionType, MissionID, MissionOpenFor);
		this.mMissionType = MissionType;
		this.mMissionID = MissionID;
		this.mMissionOpenFor = MissionOpenFor;
		this.mInvitePlatform = InvitePlatform;
		this.mInviteAmount = InviteAmount;
		this.mProgress = Progress;
		this.mInviteMsg_Line = InviteMsg_Line;
		this.mRewardDesc = RewardDesc;
	}

	public SubMissionItemType4(String submissionitemtype4) {
		// Here the base keys are read before the subclass ones, so they match super's values. A
		// missing InvitePlatform stops parsing and leaves all five added fields at their defaults.
		super(submissionitemtype4);
		try {
			JSONObject jsonObject = new JSONObject(submissionitemtype4);
			this.mMissionID = jsonObject.getInt("MissionID");
			this.mMissionOpenFor = jsonObject.getInt("MissionOpenFor");
			this.mMissionType = jsonObject.getInt("MissionType");
			this.mInvitePlatform = jsonObject.getString("InvitePlatform");
			this.mInviteAmount = jsonObject.getString("InviteAmount");
			this.mProgress = jsonObject.getInt("Progress");
			this.mInviteMsg_Line = jsonObject.getString("InviteMsg_Line");
			this.mRewardDesc = jsonObject.getString("RewardDesc");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

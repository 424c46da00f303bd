/*
 * Extends the base mission item with a share message and a share URL, both strings; the redeclared
 * base getters return the inherited fields unchanged.
 */
package com.veltera.data.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMissionItemType3 extends BaseItemType {

	protected String mShareMsg = "";
	protected String mShareUrl = "";

	public int getMissionType() {
		return mMissionType;
	}

	public int getMissionID() {
		return mMissionID;
	}

	public int getMissionOpenFor() {
		return mMissionOpenFor;
	}

	public String getShareMsg() {
		return mShareMsg;
	}

	public String getShareUrl() {
		return mShareUrl;
	}

	public SubMissionItemType3(int MissionType, int MissionID,
			int MissionOpenFor, String ShareMsg, String ShareUrl) {
		// The base fields are assigned by super and then again here with the same arguments.
		super(MissionType, MissionID, MissionOpenFor);
		this.mMissionType = MissionType;
		this.mMissionID = MissionID;
		this.mMissionOpenFor = MissionOpenFor;
		this.mShareMsg = ShareMsg;
		this.mShareUrl = ShareUrl;
	}

	public SubMissionItemType3(String submissionitemtype3) {
		// After super has filled the base fields, the text is parsed a second time. A missing
		// ShareUrl stops parsing there, leaving it empty while keeping ShareMsg and the base
		// values from super.
		super(submissionitemtype3);
		try {
			JSONObject jsonObject = new JSONObject(submissionitemtype3);
			this.mMissionOpenFor = jsonObject.getInt("MissionOpenFor");
			this.mShareMsg = jsonObject.getString("ShareMsg");
			this.mShareUrl = jsonObject.getString("ShareUrl");
			this.mMissionID = jsonObject.getInt("MissionID");
			this.mMissionType = jsonObject.getInt("MissionType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

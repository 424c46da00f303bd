/*
 * Models one binding option as a partner type paired with a display name. The values come either
 * straight from the two-argument constructor or from a JSON object string, which is read for
 * PartnerTypeID and then SDKDisplayName.
 */
package com.veltera.data.Member;

import com.veltera.data.Login.PartnerTypeID;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingItem{
	protected PartnerTypeID mPartnerTypeID;
	protected String mSDKDisplayName = "信箱帳號";
	
	public BindingItem(PartnerTypeID partnerTypeID, String sDKDisplayName) {
		this.mPartnerTypeID = partnerTypeID;
		this.mSDKDisplayName = sDKDisplayName;
	}
	
	public BindingItem(String loginInfo) {
		
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(loginInfo);
				// If this key fails, mPartnerTypeID stays null because the field has no initial
				// value, and the name keeps its initial label.
				this.mPartnerTypeID = PartnerTypeID.fromInteger(jsonObject.getInt("PartnerTypeID"));
				this.mSDKDisplayName = jsonObject.getString("SDKDisplayName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
	}
	
	public PartnerTypeID getPartnerTypeID() {
		return mPartnerTypeID;
	}
	
	public String getSDKDisplayName() {
		return mSDKDisplayName;
	}
}

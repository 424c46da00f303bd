/*
 * Holds the account identity built from a login reply: three integer IDs, an account string, a
 * partner type with its display name, and an auth token. Fields start with fixed defaults, and the
 * shorter constructors overwrite only part of them, so the fields they leave unset keep those
 * defaults.
 */
package com.veltera.data.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
	
	protected int mMID=30020505;
	protected int mXID=700010410;
	protected int mGID=1;
	public int getGID() {
		return mGID;
	}

	protected String mAccount="0900000000";
	protected PartnerTypeID mPartnerTypeID= PartnerTypeID.TYPE_EMAIL;
	protected String mPartnerTypeName="信箱帳號";
	public String getPartnerTypeName() {
		return mPartnerTypeName;
	}

	protected String mAuthToken="";
	
	public int getMID(){
		return mMID;
	}
	
	public int getXID(){
		return mXID;
	}
	
	public PartnerTypeID getPartnerTypeID(){
		return mPartnerTypeID;
	}
	
	public String getAccount(){
		return mAccount;		
	}
	
	public String getAuthToken(){
		return mAuthToken;
	}
	
	public LoginInfo(int MID,int XID,int GID,String Account,PartnerTypeID partnerTypeID,String PartnerTypeName,String AuthToken){
		mMID=MID;
		mXID=XID;
		mGID=GID;
		mAccount=Account;
		mPartnerTypeID=partnerTypeID;
		mPartnerTypeName=PartnerTypeName;
		mAuthToken=AuthToken;		
	}
	
	/**
	 * Leaves every field at its declared default.
	 */
	public LoginInfo(){
		
	}
	
	/**
	 * Sets only the partner type and the account; MID, XID, GID, PartnerTypeName and AuthToken
	 * keep their defaults.
	 */
	public LoginInfo(PartnerTypeID partnerTypeID,String account){
		mPartnerTypeID=partnerTypeID;
		mAccount=account;
	}
	
	public LoginInfo(String loginInfo){
		try {
			JSONObject jsonObject = new JSONObject(loginInfo);
			this.mMID = jsonObject.getInt("MID");
			this.mXID = jsonObject.getInt("XID");
			this.mGID = jsonObject.getInt("GID");
			this.mAccount = jsonObject.getString("Account");
			// fromInteger returns null for an unknown code such as 1008, and that null is stored
			// as the partner type.
			this.mPartnerTypeID=PartnerTypeID.fromInteger(jsonObject.getInt("PartnerTypeID"));
			this.mPartnerTypeName = jsonObject.getString("PartnerTypeName");
			this.mAuthToken = jsonObject.getString("AuthToken");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

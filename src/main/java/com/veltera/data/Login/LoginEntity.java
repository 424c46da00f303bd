/*
 * Wraps a login reply: a message plus nested PlugIn and LoginInfo objects.
 */
package com.veltera.data.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEntity {
	
	protected String mMsg;
	protected PlugIn mPlugIn;
	protected LoginInfo mLoginInfo;
	
	public LoginEntity(String loginEntuty){
		try {
			JSONObject jsonObject = new JSONObject(loginEntuty);
			// Msg is read first with getString. If it is missing, the exception skips both nested
			// constructors, leaving getPlugIn() and getLoginInfo() null. Otherwise both objects
			// exist, because optString below does not throw on a missing key.
			this.mMsg = jsonObject.getString("Msg");	
			this.mPlugIn = new PlugIn(jsonObject.optString("PlugIn"));
			this.mLoginInfo = new LoginInfo(jsonObject.optString("LoginInfo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public String getMsg(){
		return mMsg;
	}

	public PlugIn getPlugIn(){
		return mPlugIn;
	}
	
	public LoginInfo getLoginInfo(){
		return mLoginInfo;
	}
}

/*
 * Holds an integer code plus msg and x2gamesdk strings, built from three arguments or from a JSON
 * object string with keys code, msg and x2gamesdk.
 */
package com.veltera.data.Pay;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayment {
	protected int mcode = 0;
	protected String mmsg = "";
	protected String mx2gamesdk = "";
	
	public GooglePayment(int code, String msg, String x2gamesdk){
		this.mcode = code;
		this.mmsg = msg;
		this.mx2gamesdk = x2gamesdk;
	}
	
	/**
	 * Reads code as an integer first. If it is missing or not numeric, all three fields keep 0 and
	 * empty strings, and the error is only printed.
	 */
	public GooglePayment(String GooglePayment1){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(GooglePayment1);
			this.mcode = jsonObject.getInt("code");
			this.mmsg = jsonObject.getString("msg");
			this.mx2gamesdk = jsonObject.getString("x2gamesdk");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getCode() {
		return mcode;
	}
	
	public String getMsg() {
		return mmsg;
	}
	
	public String getX2gamesdk() {
		return mx2gamesdk;
	}
}

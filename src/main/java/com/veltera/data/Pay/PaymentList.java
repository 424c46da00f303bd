/*
 * Holds one payment entry as PublicSubName, OrderNo and Url strings, filled from three arguments
 * or from a JSON object string.
 */
package com.veltera.data.Pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentList {

	protected String mPublicSubName = "";
	protected String mOrderNo = "";
	protected String mUrl = "";
	
	/**
	 * Keys are read in field order, and a JSONException is printed, not rethrown. If Url is
	 * absent, mUrl stays empty while the other two are set.
	 */
	public PaymentList(String paymentlist){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(paymentlist);
			this.mPublicSubName = jsonObject.getString("PublicSubName");
			this.mOrderNo = jsonObject.getString("OrderNo");
			this.mUrl = jsonObject.getString("Url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public PaymentList(String PublicSubName, String OrderNo, String Url){
		this.mPublicSubName = PublicSubName;
		this.mOrderNo = OrderNo;
		this.mUrl = Url;
	}
	
	public String getPublicSubName() {
		return mPublicSubName;
	}
	
	public String getOrderNo() {
		return mOrderNo;
	}
	public String getUrl() {
		return mUrl;
	}
}

/*
 * Holds Price, GamebarID, ProductSKU, Payload and PubicKey strings, taken from five arguments or
 * from a JSON object string. The JSON constructor reads the keys in declaration order and stops at
 * the first one that fails.
 */
package com.veltera.data.Pay;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePaymentHashData {
	
	/**
	 * Every field starts as the empty string, which is what it keeps when the JSON constructor
	 * stops before reaching it.
	 */
	protected String mPrice = "";	
	protected String mGamebarID = "";
	protected String mProductSKU = "";
	protected String mPayload = "";
	protected String mPubicKey = "";
	
	/**
	 * The exception is printed, not rethrown, so a caller can't tell a failed parse from JSON that
	 * really holds empty strings.
	 */
	public GooglePaymentHashData(String googlepaymenthashdata){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(googlepaymenthashdata);
			this.mPrice = jsonObject.getString("Price");
			this.mGamebarID = jsonObject.getString("GamebarID");
			this.mProductSKU = jsonObject.getString("ProductSKU");
			this.mPayload = jsonObject.getString("Payload");
			this.mPubicKey = jsonObject.getString("PubicKey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the arguments as given, with no check for null.
	 */
	public GooglePaymentHashData(String Price, String GamebarID, String ProductSKU, String Payload, String PubicKey){
		this.mPrice = Price;
		this.mGamebarID = GamebarID;
		this.mProductSKU = ProductSKU;
		this.mPayload = Payload;
		this.mPubicKey = PubicKey;
	}

	
	public String getPrice() {
		return mPrice;
	}
	
	public String getGamebarID() {
		return mGamebarID;
	}
	
	public String getProductSKU() {
		return mProductSKU;
	}
	
	public String getPayload() {
		return mPayload;
	}
	
	public String getPubicKey() {
		return mPubicKey;
	}
}

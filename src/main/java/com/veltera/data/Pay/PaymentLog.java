/*
 * Holds one payment record: item name, payment type name, payment date, amount paid and purchase
 * ID, each kept as a string. It is filled from five arguments or from a JSON object string. The
 * JSON constructor reads the keys in field order and leaves the initial values for every field
 * after the first key that fails.
 */
package com.veltera.data.Pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentLog {
	
	protected String mItemName = "string";
	protected String mPaymentTypeName = "string";
	protected String mPaymentDate = "2016-11-25T13:52:45.28";
	/**
	 * PayCash is held as a string, so any arithmetic on it needs parsing by the caller.
	 */
	protected String mPayCash = "string";
	protected String mPurchaseID = "string";
	
	/**
	 * Worked case: JSON missing PaymentDate sets the item and type names, then stops, leaving the
	 * date, PayCash and PurchaseID at their initial values.
	 */
	public PaymentLog(String paymentLog){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(paymentLog);
			this.mItemName = jsonObject.getString("ItemName");
			this.mPaymentTypeName = jsonObject.getString("PaymentTypeName");
			this.mPaymentDate = jsonObject.getString("PaymentDate");
			this.mPayCash = jsonObject.getString("PayCash");
			this.mPurchaseID = jsonObject.getString("PurchaseID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stores the five arguments as given, replacing every initial value, null included.
	 */
	public PaymentLog(String ItemName, String PaymentTypeName, String PaymentDate, String PayCash, String PurchaseID){
		this.mItemName = ItemName;
		this.mPaymentTypeName = PaymentTypeName;
		this.mPaymentDate = PaymentDate;
		this.mPayCash = PayCash;
		this.mPurchaseID = PurchaseID;
	}
	
	public String getItemName() {
		return mItemName;
	}
	
	public String getPaymentTypeName() {
		return mPaymentTypeName;
	}
	public String getPaymentDate() {
		return mPaymentDate;
	}
	
	public String getPayCash() {
		return mPayCash;
	}
	
	public String getPurchaseID() {
		return mPurchaseID;
	}
}

/*
 * Holds a billing result: gamebar ID, result code and message, trade numbers, item ID, name and
 * price, pay cash type, trade description and a bonus flag. It is built either from eleven
 * arguments or from a JSON object string whose keys are read one by one. A JSONException there is
 * printed, and fields after the failing key keep their initial values.
 */
package com.veltera.data.Pay;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleRtnBillingResult {
	protected String mgamebarid = "";
	protected int mcode = 0;
	protected String mmsg = "";
	protected String mtradeno = "";
	protected String mstoretradeno = "";
	protected String mitemid = "";
	protected String mitemname = "";
	/**
	 * This is a boxed Byte array that starts empty rather than null. The eleven-argument
	 * constructor stores the caller's array reference, not a copy.
	 */
	protected Byte[] mitemprice = new Byte[0];
	protected String mpaycashtype = "";
	protected String mtradedesc = "";
	/**
	 * A boxed Boolean, so the eleven-argument constructor can store null and getMisbonus then
	 * returns null. A caller unboxing it would then throw.
	 */
	protected Boolean misbonus = false;

	
	public GoogleRtnBillingResult(String googlertnbillingresult){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(googlertnbillingresult);
			this.mgamebarid = jsonObject.getString("gamebarid");
			this.mcode = jsonObject.getInt("code");
			this.mmsg = jsonObject.getString("msg");
			this.mtradeno = jsonObject.getString("tradeno");
			this.mstoretradeno = jsonObject.getString("storetradeno");
			this.mitemid = jsonObject.getString("itemid");
			this.mitemname = jsonObject.getString("itemname");
			this.mpaycashtype = jsonObject.getString("paycashtype");
			this.mtradedesc = jsonObject.getString("tradedesc");
			// getBoolean accepts a JSON boolean or the strings true and false. This key is read
			// last, so it is set only when every earlier key parsed.
			this.misbonus = jsonObject.getBoolean("isbonus");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public GoogleRtnBillingResult(String gamebarid, int code, String msg, String tradeno, String storetradeno, String itemid, String itemname, Byte[] itemprice, String paycashtype, String tradedesc, Boolean isbonus){
		this.mgamebarid = gamebarid;
		this.mcode = code;
		this.mmsg = msg;
		this.mtradeno = tradeno;
		this.mstoretradeno = storetradeno;
		this.mitemid = itemid;
		this.mitemname = itemname;
		this.mitemprice = itemprice;
		this.mpaycashtype = paycashtype;
		this.mtradedesc = tradedesc;
		this.misbonus = isbonus;
	}
	
	public String getGamebarid() {
		return mgamebarid;
	}
	
	public int getCode() {
		return mcode;
	}
	
	public String getMsg() {
		return mmsg;
	}
	
	public String getTradeno() {
		return mtradeno;
	}
	
	public String getStoretradeno() {
		return mstoretradeno;
	}
	
	public String getItemid() {
		return mitemid;
	}
	
	public String getItemname() {
		return mitemname;
	}
	
	public String getPaycashtype() {
		return mpaycashtype;
	}
	
	public String getTradedesc() {
		return mtradedesc;
	}
	
	public Boolean getMisbonus() {
		return misbonus;
	}
}

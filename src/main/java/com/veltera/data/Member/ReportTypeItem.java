/*
 * Holds one report type as an ID and a name, made either from the JSON keys ReportTypeID and
 * ReportTypeName or as a placeholder entry by the empty constructor.
 */
package com.veltera.data.Member;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTypeItem {
	protected int mReportTypeID = 6;
	protected String mReportTypeName = "手機回報問題類型二";
	
	/**
	 * Replaces the field initializers with ID 0 and a fixed prompt label. A placeholder therefore
	 * differs from an entry whose JSON failed at the first key, which keeps ID 6.
	 */
	public ReportTypeItem() {
		this.mReportTypeID = 0;
		this.mReportTypeName = "請選擇問題";
	}
	
	public ReportTypeItem(String loginInfo) {
		
		JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(loginInfo);
				this.mReportTypeID = jsonObject.getInt("ReportTypeID");
				this.mReportTypeName = jsonObject.getString("ReportTypeName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
	}
	
	public int getReportTypeID() {
		return mReportTypeID;
	}
	
	public String getReportTypeName() {
		return mReportTypeName;
	}
}

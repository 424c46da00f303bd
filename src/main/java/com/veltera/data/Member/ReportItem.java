/*
 * Holds one row of a report list: row number, report ID, XID, title, status, read status, creation
 * time, status name, game name and reply time. The JSON string constructor is the only way to fill
 * it, and it reads those ten keys in that order.
 */
package com.veltera.data.Member;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportItem {
	/**
	 * Initial values remain in every field after the first key that fails to parse.
	 */
	protected int mRowNo = 1;
	protected int mReportID = 10127;
	protected int mXID = 700010460;
	protected String mTitle = "手機回報問題類型一";
	protected int mStatus = 0;
	protected int mReadStatus = 0;
	protected String mCreateTime = "2016-10-14T15:45:14.477";
	protected String mStatusName = "未回覆";
	protected String mGameName = "SDK測試";
	protected String mReplyTime = "0001-01-01T00:00:00";
	
	/**
	 * A JSONException from a missing or mistyped key is printed and not rethrown. If only
	 * ReplyTime is missing, the nine earlier fields are parsed and mReplyTime keeps its initial
	 * value.
	 */
	public ReportItem(String newsList) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(newsList);
			this.mRowNo = jsonObject.getInt("RowNo");
			this.mReportID = jsonObject.getInt("ReportID");
			this.mXID = jsonObject.getInt("XID");
			this.mTitle = jsonObject.getString("Title");
			this.mStatus = jsonObject.getInt("Status");
			this.mReadStatus = jsonObject.getInt("ReadStatus");
			this.mCreateTime = jsonObject.getString("CreateTime");
			this.mStatusName = jsonObject.getString("StatusName");
			this.mGameName = jsonObject.getString("GameName");
			this.mReplyTime = jsonObject.getString("ReplyTime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getRowNo() {
		return mRowNo;
	}
	
	public int getReportID(){
		return mReportID;
	}
	
	public int getXID(){
		return mXID;
	}
	
	public String getTitle(){
		return mTitle;
	}
	
	public int getStatus(){
		return mStatus;
	}
	
	public int getReadStatus(){
		return mReadStatus;
	}
	
	public String getCreateTime(){
		return mCreateTime;
	}
	
	public String getStatusName(){
		return mStatusName;
	}
	
	public String getGameName(){
		return mGameName;
	}
	
	public String getReplyTime(){
		return mReplyTime;
	}
}

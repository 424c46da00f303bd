/*
 * Holds the detail of one submitted report: IDs, title, contents, up to three attachment names
 * with their folder, status fields, and the reply's content, files, folder and time. It can only
 * be built through the JSON string constructor, which copies each key into its field. The getters
 * return those fields unchanged.
 */
package com.veltera.data.Member;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailItem {
	/**
	 * These initial values survive only in fields the constructor never reaches, because no other
	 * constructor exists.
	 */
	protected int mReportID = 10129;
	protected int mXID = 700010410;
	protected String mTitle = "手機回報問題類型二";
	protected String mContents = "0911222333";
	/**
	 * Each file field starts null and stays null whenever its key is absent.
	 */
	protected String mFile1 = null;
	protected String mFile2 = null;
	protected String mFile3 = null;
	protected String mFolder = "201610";
	protected int mStatus = 0;
	protected int mReadStatus = 0;
	protected String mCreateTime = "2016-10-14T19:49:05.61";
	protected String mStatusName = "未回覆";
	protected String mGameName = "SDK測試";
	/**
	 * The reply fields start out null, except the reply time. ReplyContent and ReplyFolder are
	 * still read with getString, so both keys must be present for parsing to go on to
	 * ReplyDatetime. The three reply files may be absent.
	 */
	protected String mReplyContent = null;
	protected String mReplyFile1 = null;
	protected String mReplyFile2 = null;
	protected String mReplyFile3 = null;
	protected String mReplyFolder = null;
	protected String mReplyDatetime = "0001-01-01T00:00:00";
	
	/**
	 * Reads keys in declaration order. The first missing or mistyped key, the optional files aside,
	 * aborts the rest and the exception is only printed, so the object is still built, with
	 * defaults for the later fields.
	 */
	public ReportDetailItem(String jsonString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			this.mReportID = jsonObject.getInt("ReportID");
			this.mXID = jsonObject.getInt("XID");
			this.mTitle = jsonObject.getString("Title");
			this.mContents = jsonObject.getString("Contents");
			// The files are optional: an absent one stays null and parsing goes on.
			this.mFile1 = jsonObject.optString("File1", null);
			this.mFile2 = jsonObject.optString("File2", null);
			this.mFile3 = jsonObject.optString("File3", null);
			// Worked case: JSON with ReportID, XID, Title and Contents but no Folder sets those
			// four and the files, then stops here. mFolder, mStatus 0, mReadStatus 0 and every
			// later field keep their initial values.
			this.mFolder = jsonObject.getString("Folder");
			this.mStatus = jsonObject.getInt("Status");
			this.mReadStatus = jsonObject.getInt("ReadStatus");
			this.mCreateTime = jsonObject.getString("CreateTime");
			this.mStatusName = jsonObject.getString("StatusName");
			this.mGameName = jsonObject.getString("GameName");
			this.mReplyContent = jsonObject.getString("ReplyContent");
			this.mReplyFile1 = jsonObject.optString("ReplyFile1", null);
			this.mReplyFile2 = jsonObject.optString("ReplyFile2", null);
			this.mReplyFile3 = jsonObject.optString("ReplyFile3", null);
			this.mReplyFolder = jsonObject.getString("ReplyFolder");
			this.mReplyDatetime = jsonObject.getString("ReplyDatetime");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
	
	public String getContents(){
		return mContents;
	}
	
	/**
	 * Returns null when File1 was absent from the JSON, so callers check for null before using it.
	 */
	public String getFile1(){
		return mFile1;
	}
	
	public String getFile2(){
		return mFile2;
	}
	
	public String getFile3(){
		return mFile3;
	}
	
	public String getFolder(){
		return mFolder;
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
	
	public String getReplyContent(){
		return mReplyContent;
	}
	
	/**
	 * Returns null when ReplyFile1 was absent from the JSON.
	 */
	public String getReplyFile1(){
		return mReplyFile1;
	}
	
	public String getReplyFile2(){
		return mReplyFile2;
	}
	
	public String getReplyFile3(){
		return mReplyFile3;
	}
	
	public String getReplyFolder(){
		return mReplyFolder;
	}
	
	public String getReplyDatetime(){
		return mReplyDatetime;
	}
	
}

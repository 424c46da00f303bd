/*
 * Holds one notice entry: IDs, game, dates, subject, content, image names and folder. It can be
 * filled from twelve arguments, from a JSON object string, or left at the declared initial values
 * by the empty constructor. The JSON constructor reads the keys in field order, and getTitleType
 * turns the category ID into a display label.
 */
package com.veltera.data.Member;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem {
	/**
	 * These initial values are what the empty constructor leaves, and what the JSON constructor
	 * leaves for every key after the first one that fails.
	 */
	protected int mNoticeID = 0;
	protected int mNoticeCategoryID = 0;
	protected String mGameName = "string";
	protected int mGamePlatFormID = 0;
	protected String mNoticeDate = "2016-10-12T13:15:53.245Z";
	protected String mIssueDate = "2016-10-12T13:15:53.245Z";
	protected String mSubject = "string";
	protected String mContent = "string";
	protected String mSecondarySubject = "string";
	protected String mSubjectBigImg = "string";
	protected String mSubjectSmallImg = "string";
	protected String mFolder = "string";
	
	public NewsItem(){
		
	}
	
	public NewsItem(int NoticeID, int NoticeCategoryID, String GameName, int GamePlatFormID, String NoticeDate, String IssueDate, String Subject, String Content, String SecondarySubject, String SubjectBigImg, String SubjectSmallImg, String Folder){
		this.mNoticeID = NoticeID;
		this.mNoticeCategoryID = NoticeCategoryID;
		this.mGameName = GameName;
		this.mGamePlatFormID = GamePlatFormID;
		this.mNoticeDate = NoticeDate;
		this.mIssueDate = IssueDate;
		this.mSubject = Subject;
		this.mContent = Content;
		this.mSecondarySubject = SecondarySubject;
		this.mSubjectBigImg = SubjectBigImg;
		this.mSubjectSmallImg = SubjectSmallImg;
		this.mFolder = Folder;
	}
	
	/**
	 * Keys are read one at a time, and a missing or mistyped key throws a JSONException that is
	 * only printed. Fields before that key hold parsed values and the rest keep their initial
	 * values. For example, JSON lacking GameName still sets mNoticeID and mNoticeCategoryID, but
	 * mGamePlatFormID stays 0.
	 */
	public NewsItem(String newsList) {
		JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(newsList);
				this.mNoticeID = jsonObject.getInt("NoticeID");
				this.mNoticeCategoryID = jsonObject.getInt("NoticeCategoryID");
				this.mGameName = jsonObject.getString("GameName");
				this.mGamePlatFormID = jsonObject.getInt("GamePlatFormID");
				this.mNoticeDate = jsonObject.getString("NoticeDate");
				this.mIssueDate = jsonObject.getString("IssueDate");
				this.mSubject = jsonObject.getString("Subject");
				this.mContent = jsonObject.getString("Content");
				this.mSecondarySubject = jsonObject.getString("SecondarySubject");
				this.mSubjectBigImg = jsonObject.getString("SubjectBigImg");
				this.mSubjectSmallImg = jsonObject.getString("SubjectSmallImg");
				this.mFolder = jsonObject.getString("Folder");
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * The switch maps category 1001 and category 1002 to fixed labels. Every other ID, including
	 * the initial 0, falls through and returns null, so callers must handle a null label.
	 */
	public String getTitleType(){
		String TitleType = null;
		switch(this.mNoticeCategoryID){				
			case 1001:
				TitleType = "系統";
				break;
			case 1002:
				TitleType  = "活動";
				break;
		}
		return TitleType;
	}
	
	public int getGamePlatFormID() {
		return mGamePlatFormID;
	}
	
	public int getNoticeCategoryID() {
		return mNoticeCategoryID;
	}
	
	public int getNoticeID() {
		return mNoticeID;
	}

	public String getGameName() {
		return mGameName;
	}

	public String getNoticeDate() {
		return mNoticeDate;
	}

	public String getIssueDate() {
		return mIssueDate;
	}

	public String getSubject() {
		return mSubject;
	}
	
	public String getContent() {
		return mContent;
	}

	public String getSecondarySubject() {
		return mSecondarySubject;
	}

	public String getSubjectBigImg() {
		return mSubjectBigImg;
	}

	public String getSubjectSmallImg() {
		return mSubjectSmallImg;
	}

	public String getFolder() {
		return mFolder;
	}

}

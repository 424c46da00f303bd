/*
 * Holds the numeric result codes as named constants and turns a code into its display text through
 * getErrorMsg. Both success outcomes, 1 and 1305, and failure outcomes share the same table.
 */
package com.veltera.tools.webAPI;

public class ERRORCODE {

	/**
	 * These are compile-time constants, which lets getErrorMsg use them as switch labels. The
	 * codes are not contiguous.
	 */
	public static final int ERRORCODE1 = 1; //成功
	
	public static final int ERRORCODE999 = 999; //驗證碼錯誤
	
	public static final int ERRORCODE1001 = 1001; //參數不可為空值
	
	public static final int ERRORCODE1002 = 1002; //格式錯誤
	
	public static final int ERRORCODE1101 = 1101; //無驗證碼 
	
	public static final int ERRORCODE1102 = 1102; //無此裝置資訊
	
	public static final int ERRORCODE1201 = 1201; //遊戲維修中
	
	public static final int ERRORCODE1202 = 1202; //無此遊戲
	
	public static final int ERRORCODE1303 = 1303; //登入失敗
	
	public static final int ERRORCODE1304 = 1304; //未同意服務條款
	
	public static final int ERRORCODE1305 = 1305; //註冊成功
	
	public static final int ERRORCODE1306 = 1306; //註冊失敗
	
	public static final int ERRORCODE1307 = 1307; //註冊驗證中
	
	public static final int ERRORCODE1308 = 1308; //帳號已存在
	
	public static final int ERRORCODE1401 = 1401; //無此帳號
	
	public static final int ERRORCODE1403 = 1403; //綁定失敗相關訊息
	
	public static final int ERRORCODE1404 = 1404; //查無綁定驗證碼
		
	
	//******************ERROR MSG*****************************************
	
	public static String getErrorMsg( int errorCode ){
		// Starts as null and stays null for any code without a case, such as 1402 or 0, so callers
		// get null rather than a default text.
		String ret = null;
		
		// A new code needs both a constant above and a case here, or it maps to null.
		switch(errorCode){
			case ERRORCODE1:  ret = "成功"; break;
			case ERRORCODE999:  ret = "驗證碼錯誤"; break;
			case ERRORCODE1001:  ret = "參數不可為空值"; break;
			case ERRORCODE1002:  ret = "格式錯誤"; break;
			case ERRORCODE1101:  ret = "無驗證碼"; break;
			case ERRORCODE1102:  ret = "無此裝置資訊"; break;
			case ERRORCODE1201:  ret = "遊戲維修中"; break;
			case ERRORCODE1202:  ret = "無此遊戲"; break;
			case ERRORCODE1303:  ret = "登入失敗"; break;
			case ERRORCODE1304:  ret = "未同意服務條款"; break;
			case ERRORCODE1305:  ret = "註冊成功"; break;
			case ERRORCODE1306:  ret = "註冊失敗"; break;
			case ERRORCODE1307:  ret = "註冊驗證中"; break;
			case ERRORCODE1308:  ret = "帳號已存在"; break;
			case ERRORCODE1401:  ret = "無此帳號"; break;
			case ERRORCODE1403:  ret = "綁定失敗相關訊息"; break;
			case ERRORCODE1404:  ret = "查無綁定驗證碼"; break;
		}
		
		return ret;
	}
	
	
	
}

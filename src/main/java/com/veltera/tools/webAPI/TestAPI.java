/*
 * Calls the /api/TestApi endpoints. Seven are parameterless GETs that read account, login-link,
 * game ID, language and token data. Two are POSTs, GetPaymentList2 and GetPaymentList3, which each
 * send one fixed string under the name hash. Only GetPaymentList2 writes a Glog line before its
 * request. None of the methods returns anything.
 */
package com.veltera.tools.webAPI;

import com.veltera.tools.ActivityGViewBar;
import com.veltera.tools.Glog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TestAPI {

	//使用者帳號資訊
	public static void AccountInfo(ActivityGViewBar mAct){
		// Each of the GETs here uses the two-argument GETAPI form, so no parameters are sent.
		WebAPI.GETAPI(mAct, "/api/TestApi/AccountInfo");
	}
	
	//登入連結
	public static void LoginUrl(ActivityGViewBar mAct){
		WebAPI.GETAPI(mAct, "/api/TestApi/LoginUrl");
	}	
	
	//取得 GameID
	public static void GameID(ActivityGViewBar mAct){
		WebAPI.GETAPI(mAct, "/api/TestApi/GameID");
	}
	
	//取得 Device Lang
	public static void Language(ActivityGViewBar mAct){
		WebAPI.GETAPI(mAct, "/api/TestApi/Language");
	}
	
	// 最後一次Token資料
	public static void LastToken(ActivityGViewBar mAct){
		WebAPI.GETAPI(mAct, "/api/TestApi/LastToken");
	}
	
	//取得 Token 資料
	public static void TokenInfo(ActivityGViewBar mAct){
		WebAPI.GETAPI(mAct, "/api/TestApi/TokenInfo");
	}	
	
	//確認 Token 資訊是否有效
	public static void ChkToken(ActivityGViewBar mAct){
		WebAPI.GETAPI(mAct, "/api/TestApi/ChkToken");
	}	
	
	public static void GetPaymentList2(ActivityGViewBar  mAct ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// This is the same fixed string that LoginAPI sends for its third-party logins.
		data.add(new BasicNameValuePair("hash", "52A0E924E1FF300FC063430E24B43466847087A6A72F65D9266D879CCD82FE06EE686295A2319D39896726030F24438BA006326DE4A23DFCF33D80FCF903AD591F137CC5A37DFC1B6F1CAAAE3A2941A4B199C35428E00FFD92C9069CDD3E795C2D8DCB83124D82B2F3D313AEEFFAE806DE6614D4548315A71C82CEF6C9CC6FB8B05EECAC6B435E360A0ABC904ACEEAEE95FAFECED3ED5F08DAC38C220036FFEB02C4CD70E1B434219BF6064414FFBDC930EFA11BA1FFE9EF4456CF3CB5062564"));

		// Logs the call name through Glog.D before posting; GetPaymentList3 skips this step.
		Glog.D("Unity - AMBootloaderUpdateThread", "GetPaymentList2");
		WebAPI.POSTAPI(mAct, "/api/TestApi/GetPaymentList2", null, data );
	}	
	
	public static void GetPaymentList3(ActivityGViewBar  mAct ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("hash", "52A0E924E1FF300FC063430E24B43466847087A6A72F65D9266D879CCD82FE06EE686295A2319D39896726030F24438BA006326DE4A23DFCF33D80FCF903AD591F137CC5A37DFC1B6F1CAAAE3A2941A4B199C35428E00FFD92C9069CDD3E795C2D8DCB83124D82B2F3D313AEEFFAE806DE6614D4548315A71C82CEF6C9CC6FB8B05EECAC6B435E360A0ABC904ACEEAEE95FAFECED3ED5F08DAC38C220036FFEB02C4CD70E1B434219BF6064414FFBDC930EFA11BA1FFE9EF4456CF3CB5062564"));

		// Differs from GetPaymentList2 only in its path and in having no log line.
		WebAPI.POSTAPI(mAct, "/api/TestApi/GetPaymentList3", null, data );
	}		
	
}

/*
 * Sends the login-related requests: guest, account, token and third-party logins, logout, a
 * login-state check and a game-package log entry. Each method builds optional name-value pairs and
 * passes them with a path to WebAPI.GETAPI or WebAPI.POSTAPI, returning nothing. The guest login
 * path sits under /api/Login, while the others sit under /api/LoginApi.
 */
package com.veltera.tools.webAPI;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LoginAPI {

	//遊客登入
	public static void Login( Activity  mAct ){
		// The overload that takes only the activity is the guest login, a GET with no parameters;
		// the account overload below is a POST.
		WebAPI.GETAPI(mAct, "/api/Login/GuestLogin" );
	}
	
	//帳號登入
	public static void Login( Activity mAct,String Account, String Password, boolean ChkAgree, String BindingToken  ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("Account", Account));
		data.add(new BasicNameValuePair("Password", Password));
		// The boolean is sent as the text "true" or "false".
		data.add(new BasicNameValuePair("ChkAgree", String.valueOf(ChkAgree) ));
		// BindingToken is forwarded as given; null yields a pair with a null value.
		data.add(new BasicNameValuePair("BindingToken", BindingToken));

		WebAPI.POSTAPI(mAct, "/api/LoginApi/Login", null, data );
	}	
	
	//Token再次登入
	public static void ReLogin( Activity mAct, String Token ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("Token", Token));
		
		// The token travels through GETAPI's parameter-list form rather than a POST.
		WebAPI.GETAPI(mAct, "/api/LoginApi/ReLogin" , null, data );
	}	
	
	//FB登入
	public static void FBLogin( Activity mAct  ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// FBLogin, GoogleLogin and AllPayLogin each send this same fixed string under the name
		// hash; only their paths differ.
		data.add(new BasicNameValuePair("hash", "52A0E924E1FF300FC063430E24B43466847087A6A72F65D9266D879CCD82FE06EE686295A2319D39896726030F24438BA006326DE4A23DFCF33D80FCF903AD591F137CC5A37DFC1B6F1CAAAE3A2941A4B199C35428E00FFD92C9069CDD3E795C2D8DCB83124D82B2F3D313AEEFFAE806DE6614D4548315A71C82CEF6C9CC6FB8B05EECAC6B435E360A0ABC904ACEEAEE95FAFECED3ED5F08DAC38C220036FFEB02C4CD70E1B434219BF6064414FFBDC930EFA11BA1FFE9EF4456CF3CB5062564"));

		WebAPI.POSTAPI(mAct, "/api/LoginApi/FBLogin", null, data );
	}	
	
	//Google登入
	public static void GoogleLogin( Activity mAct  ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("hash", "52A0E924E1FF300FC063430E24B43466847087A6A72F65D9266D879CCD82FE06EE686295A2319D39896726030F24438BA006326DE4A23DFCF33D80FCF903AD591F137CC5A37DFC1B6F1CAAAE3A2941A4B199C35428E00FFD92C9069CDD3E795C2D8DCB83124D82B2F3D313AEEFFAE806DE6614D4548315A71C82CEF6C9CC6FB8B05EECAC6B435E360A0ABC904ACEEAEE95FAFECED3ED5F08DAC38C220036FFEB02C4CD70E1B434219BF6064414FFBDC930EFA11BA1FFE9EF4456CF3CB5062564"));
		
		WebAPI.POSTAPI(mAct, "/api/LoginApi/GoogleLogin", null, data );
	}	
	
	//allpay登入
	public static void AllPayLogin( Activity  mAct ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("hash", "52A0E924E1FF300FC063430E24B43466847087A6A72F65D9266D879CCD82FE06EE686295A2319D39896726030F24438BA006326DE4A23DFCF33D80FCF903AD591F137CC5A37DFC1B6F1CAAAE3A2941A4B199C35428E00FFD92C9069CDD3E795C2D8DCB83124D82B2F3D313AEEFFAE806DE6614D4548315A71C82CEF6C9CC6FB8B05EECAC6B435E360A0ABC904ACEEAEE95FAFECED3ED5F08DAC38C220036FFEB02C4CD70E1B434219BF6064414FFBDC930EFA11BA1FFE9EF4456CF3CB5062564"));
		WebAPI.POSTAPI(mAct, "/api/LoginApi/AllPayLogin", null, data );
	}		
	
	//登出
	public static void Logout( Activity  mAct ){
		// Logout and IsLogin are both parameterless GETs using the two-argument form.
		WebAPI.GETAPI(mAct, "/api/LoginApi/Logout" );
	}	
	
	//確認登入狀態
	public static void IsLogin( Activity  mAct ){
		WebAPI.GETAPI(mAct, "/api/LoginApi/IsLogin" );
	}	
	
	//紀錄遊戲包ID
	public static void InsertGamePlugInLog( Activity  mAct,String DBID,String BundleID ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// DBID and BundleID are sent as the strings passed in, with no checks.
		data.add(new BasicNameValuePair("DBID", DBID));
		data.add(new BasicNameValuePair("BundleID", BundleID));

		WebAPI.POSTAPI(mAct, "/api/LoginApi/InsertGamePlugInLog", null, data );
	}		
}

/*
 * Sends member-service requests: the binding list, news list and detail, password recovery and
 * reset, report list, detail, creation and types, email and SMS verification, and the SDK menu.
 * Each method builds its parameters as name-value pairs, converting integers with String.valueOf,
 * and passes the path and list to WebAPI; nothing is returned. News reads use GET, while report
 * reads use POST.
 */
package com.veltera.tools.webAPI;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MemberAPI {

	//讀取綁定清單
	public static void GetBindingList( Activity  mAct ){
		WebAPI.GETAPI(mAct, "/api/MemberApi/GetBindingList" );
	}
	
	//讀取公告
	public static void GetNewsList( Activity mAct , int NoticeCategory,int PageNo, int PageSize){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// Paging values are passed through unchecked, so PageNo 2 and PageSize 10 are sent as "2"
		// and "10". This code does not decide whether pages start at 0 or 1.
		data.add(new BasicNameValuePair("NoticeCategory", String.valueOf(NoticeCategory)));
		data.add(new BasicNameValuePair("PageNo", String.valueOf(PageNo)));
		data.add(new BasicNameValuePair("PageSize", String.valueOf(PageSize)));
		
		WebAPI.GETAPI(mAct, "/api/MemberApi/GetNewsList" , null , data );
	}	
	
	//公告詳細
	public static void GetNewsDetail( Activity mAct , int  NoticeID){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("NoticeID", String.valueOf(NoticeID) ));
		WebAPI.GETAPI(mAct, "/api/MemberApi/GetNewsDetail" , null, data );
	}		
	
	//忘記密碼
	public static void ForgetPassword( Activity mAct , String emailOrNum ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// The single input, either an email or a phone number, is sent under the name Account.
		data.add(new BasicNameValuePair("Account", emailOrNum ));
		WebAPI.POSTAPI(mAct, "/api/MemberApi/ForgetPassword", null, data );
	}
	
	//重設密碼
	public static void ResetPassword( Activity mAct , String TempPassword , String NewPassword  , String NewPasswordCheck  ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// The new password and its confirmation are not compared here; both go out as given.
		data.add(new BasicNameValuePair("TempPassword", TempPassword ));
		data.add(new BasicNameValuePair("NewPassword", NewPassword ));
		data.add(new BasicNameValuePair("NewPasswordCheck", NewPasswordCheck ));
		WebAPI.POSTAPI(mAct, "/api/MemberApi/ResetPassword", null, data );
	}
	
	//查詢填寫單清單
	public static void GetReportList( Activity mAct , int PageNo , int PageSize){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// Unlike GetNewsList, the report queries are POSTs even though they only read.
		data.add(new BasicNameValuePair("PageNo", String.valueOf(PageNo) ));
		data.add(new BasicNameValuePair("PageSize", String.valueOf(PageSize) ));
		
		WebAPI.POSTAPI(mAct, "/api/MemberApi/GetReportList", null, data );
	}
	
	//取得填寫單詳細
	public static void GetReportDetail( Activity mAct , int ReportID){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("ReportID", String.valueOf(ReportID) ));
		
		WebAPI.POSTAPI(mAct, "/api/MemberApi/GetReportDetail", null, data );
	}	
	
	//申請故障回報
	public static void InsertReport( Activity mAct , int ReportTypeID , String Phone, String Email, String Contents){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		// ReportTypeID is converted to text, while Phone, Email and Contents are sent as given
		// with no format checks.
		data.add(new BasicNameValuePair("ReportTypeID", String.valueOf(ReportTypeID)));
		data.add(new BasicNameValuePair("Phone", Phone));
		data.add(new BasicNameValuePair("Email", Email));
		data.add(new BasicNameValuePair("Contents", Contents));

		WebAPI.POSTAPI(mAct, "/api/MemberApi/InsertReport", null, data );
	}	
	
	//查詢可申請類型
	public static void GetReportTypeList( Activity mAct){
		// Passes null as the parameter list, whereas PayAPI.GetPaymentLog passes an empty list.
		WebAPI.POSTAPI(mAct, "/api/MemberApi/GetReportTypeList", null , null );
	}
	
	//Email認證
	public static void EmailAuth( Activity mAct , String Email){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("Email", Email));
		WebAPI.POSTAPI(mAct, "/api/MemberApi/EmailAuth", null, data );
	}	
	
	//手機認證
	public static void SMSAuth( Activity mAct , String Phone , String AuthCode){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("Phone", Phone));
		// Phone and AuthCode are sent together; no method in this class requests the code
		// separately.
		data.add(new BasicNameValuePair("AuthCode", AuthCode));
		
		WebAPI.POSTAPI(mAct, "/api/MemberApi/SMSAuth", null, data );
	}	
	
	//讀取SDK選單
	public static void SDKMenu( Activity mAct ){
		// A parameterless GET using the two-argument form.
		WebAPI.GETAPI(mAct, "/api/MemberApi/SDKMenu" );
	}	
	
}

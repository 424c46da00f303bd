/*
 * Sends payment requests: payment-list lookups with a caller-supplied hash, a GET to a URL the
 * caller gives, a billing-result POST and a payment-log query. Every method except GetPaymentLog
 * writes a debug line under the tag Intermodal before calling WebAPI.
 */
package com.veltera.tools.webAPI;

import android.util.Log;

import com.veltera.tools.ActivityGViewBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PayAPI {
	
	public static void GetPaymentList_old(ActivityGViewBar  mAct,String hashjson ){
		// This method and GetPaymentList send the same single pair and differ only in path,
		// /api/PayApi versus /api/SDK.
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("hash", hashjson));
		
		Log.d("Intermodal", "Intermodal_GetPaymentList_API = " + data.toString() );
		
		WebAPI.POSTAPI(mAct, "/api/PayApi/GetPaymentList", null, data );
	}
	
	public static void GetPaymentList(ActivityGViewBar  mAct,String hashjson ){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("hash", hashjson));
		
		Log.d("Intermodal", "Intermodal_GetPaymentList_API = " + data.toString() );
		
		WebAPI.POSTAPI(mAct, "/api/SDK/GetPaymentList", null, data );
	}	
	
	public static void GooglePlayStart(ActivityGViewBar  mAct,String url){
		Log.d("Intermodal", "Intermodal_GooglePlayStart = "+url);
		
		// The url argument is used as the request path itself, with null for both optional
		// arguments.
		WebAPI.GETAPI(mAct, url ,null, null );
	}
	
	public static void GooglePayment( ActivityGViewBar  mAct,String urlencHash){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		
		data.add(new BasicNameValuePair("hash", urlencHash));
		
		Log.d("Intermodal", "Intermodal_GooglePayment_API = " + data.toString() );
		
		// Posts to an .ashx handler path that sits outside /api.
		WebAPI.POSTAPI(mAct, "/SDK/purchase/GooglePlay/RtnBillingResult.ashx", null, data );
	}
	
	public static void GetPaymentLog( ActivityGViewBar  mAct ){
		// Sends an empty, non-null parameter list.
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		
		WebAPI.POSTAPI(mAct, "/api/PayApi/GetPaymentLog", null, data );
	}

}

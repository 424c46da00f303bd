/*
 * Wraps the event and mission endpoints. Each method packs its arguments as string name-value
 * pairs and hands a path and the list to WebAPI.GETAPI or WebAPI.POSTAPI. None of them returns
 * anything; the activity is passed along with each request.
 */
package com.veltera.tools.webAPI;

import android.app.Activity;

import com.veltera.tools.ActivityGViewBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class EventAPI {

	//取得任務辦法
	public static void GetSubMissionList(Activity mAct , int TypeID){
		// Integers go through String.valueOf, so TypeID 3 is sent as "3". In these calls the third
		// argument is always null and the fourth carries the pairs.
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("TypeID", String.valueOf(TypeID) ));
		WebAPI.GETAPI(mAct, "/api/EventApi/GetSubMissionList", null, data );
	}

	//完成任務辦法
	public static void MissionComplete(ActivityGViewBar mAct , int MissionID , int Progress){
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("MissionID", String.valueOf(MissionID) ));
		data.add(new BasicNameValuePair("Progress", String.valueOf(Progress) ));
		WebAPI.POSTAPI(mAct, "/api/EventApi/MissionComplete", null, data );
	}
	
	//任務內容
	public static void GetMissionList(Activity mAct){
		// Uses the two-argument GETAPI form, which sends no parameters.
		WebAPI.GETAPI(mAct, "/api/EventApi/GetMissionList");
	}
	
	//查詢可領取之獎品
	public static void MissionPrizeList(Activity mAct){
		WebAPI.GETAPI(mAct, "/api/EventApi/MissionPrizeList");
	}
	
	//領取獎品
	public static void MissiongGetPrize(ActivityGViewBar mAct , int PrizeID, int MissionID){
		// PrizeID is added before MissionID. MissionComplete sends MissionID and Progress in the
		// same way.
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("PrizeID", String.valueOf(PrizeID) ));
		data.add(new BasicNameValuePair("MissionID", String.valueOf(MissionID) ));
		WebAPI.POSTAPI(mAct, "/api/EventApi/MissiongGetPrize", null, data );
	}

	//查詢小紅點數
	public static void GetBadgeNumber(ActivityGViewBar mAct , String events, String news, String service, String purchase, String accountbind){
		// The five strings are sent unchanged. A null argument is still added as a pair, with a
		// null value, rather than skipped.
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("events", events ));
		data.add(new BasicNameValuePair("news", news ));
		data.add(new BasicNameValuePair("service", service ));
		data.add(new BasicNameValuePair("purchase", purchase ));
		data.add(new BasicNameValuePair("accountbind", accountbind ));

		WebAPI.POSTAPI(mAct, "/api/EventApi/GetBadgeNumber", null, data );
	}	
	
	
}

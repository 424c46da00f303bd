/*
 * Sends the app's HTTP requests on background threads and turns the JSON replies into callbacks on
 * statically registered listeners. GETAPI and POSTAPI show a shared progress dialog and pick the
 * pay or API base address from the request path. They hand a 200 reply to parseJSONString or to
 * parseJSONStringPay. Those read the reply envelope, reduce the request path to its last segment
 * with parseURLAPIMethod, and switch on that key in parseJSONResult or parseJSONResultPay, which
 * build item objects and call the listener. Listeners and the DatabaseManager are shared static
 * state, so setListener (or the single setters) and setDatabaseManager must run before a reply
 * arrives. Callbacks run on the request thread, not on the UI thread.
 */
package com.veltera.tools.webAPI;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.veltera.AMUtil;
import com.veltera.data.DatabaseManager;
import com.veltera.data.Event.BaseItemType;
import com.veltera.data.Event.GetMissionItem;
import com.veltera.data.Event.MissionPrizeItem;
import com.veltera.data.Event.SubMissionItemType1;
import com.veltera.data.Event.SubMissionItemType2;
import com.veltera.data.Event.SubMissionItemType3;
import com.veltera.data.Event.SubMissionItemType4;
import com.veltera.data.Login.LoginInfo;
import com.veltera.data.Member.BindingItem;
import com.veltera.data.Member.NewsItem;
import com.veltera.data.Member.ReportDetailItem;
import com.veltera.data.Member.ReportItem;
import com.veltera.data.Member.ReportTypeItem;
import com.veltera.data.Member.SdkMenuItem;
import com.veltera.data.Pay.GoogleRtnBillingResult;
import com.veltera.data.Pay.PaymentList;
import com.veltera.data.Pay.PaymentLog;
import com.veltera.listener.webAPI.EventListener;
import com.veltera.listener.webAPI.InitListener;
import com.veltera.listener.webAPI.LoginListener;
import com.veltera.listener.webAPI.MemberListener;
import com.veltera.listener.webAPI.PayListener;
import com.veltera.tools.AES;
import com.veltera.tools.ActivityGViewBar;
import com.veltera.tools.Glog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so one set of listeners, one progress dialog and one DatabaseManager
 * serve every request in the process. A reply goes to whichever listener is registered when it
 * arrives, not to the one registered when the request was sent.
 */
public class WebAPI {

    /**
     * These are dispatch keys. Each one equals the last path segment of its endpoint, which
     * parseURLAPIMethod extracts so that parseJSONResult can switch on it:
     * /api/MemberApi/GetNewsList yields GetNewsList. A new endpoint needs a key here whose text
     * matches that segment exactly, or its reply falls to the default branch and no listener is
     * called.
     */
    public static final String Init = "Init";
    public static final String Logout = "Logout";
    public static final String Login = "Login";
    public static final String ReLogin = "ReLogin";
    public static final String LoginGet = "LoginGet";
    public static final String LoginPost = "LoginPost";
    public static final String IsLogin = "IsLogin";
    public static final String GetNewsList = "GetNewsList";
    public static final String GetNewsDetail = "GetNewsDetail";
    public static final String GoogleLogin = "GoogleLogin";
    public static final String FBLogin = "FBLogin";
    public static final String GetPaymentList = "GetPaymentList";
    public static final String GetPaymentLog = "GetPaymentLog";
    public static final String GetBindingList = "GetBindingList";
    public static final String AllPayLogin = "AllPayLogin";
    public static final String InsertGamePlugInLog = "InsertGamePlugInLog";
    public static final String ForgetPassword = "ForgetPassword";
    public static final String ResetPassword = "ResetPassword";
    public static final String GetReportList = "GetReportList";
    public static final String GetReportDetail = "GetReportDetail";
    public static final String InsertReport = "InsertReport";
    public static final String GetReportTypeList = "GetReportTypeList";
    public static final String EmailAuth = "EmailAuth";
    public static final String SMSAuth = "SMSAuth";
    public static final String GetSubMissionList = "GetSubMissionList";
    public static final String MissionPrizeList = "MissionPrizeList";
    public static final String MissiongGetPrize = "MissiongGetPrize";
    public static final String MissionComplete = "MissionComplete";
    public static final String SDKMenu = "SDKMenu";
    public static final String GetMissionList = "GetMissionList";
    public static final String GetToken = "GetToken";
    public static final String GetBadgeNumber = "GetBadgeNumber";

    /**
     * Endpoint paths that GETAPI or POSTAPI append to a base address; they contain no host.
     */
    public static final String InitApi_Init = "/api/InitApi/Init";
    public static final String LoginApi_Login = "/api/LoginApi/Login";
    public static final String LoginApi_Logout = "/api/LoginApi/Logout";
    public static final String LoginApi_ReLogin = "/api/LoginApi/ReLogin";
    public static final String LoginApi_IsLogin = "/api/LoginApi/IsLogin";
    public static final String MemberApi_GetNewsList = "/api/MemberApi/GetNewsList";
    public static final String MemberApi_GetNewsDetail = "/api/MemberApi/GetNewsDetail";
    public static final String LoginApi_GoogleLogin = "/api/LoginApi/GoogleLogin";
    public static final String LoginApi_FBLogin = "/api/LoginApi/FBLogin";
    public static final String PayApi_GetPaymentList = "/api/PayApi/GetPaymentList";
    public static final String PayApi_GetPaymentLog = "/api/PayApi/GetPaymentLog";
    public static final String MemberApi_GetBindingList = "/api/MemberApi/GetBindingList";
    public static final String LoginApi_AllPayLogin = "/api/LoginApi/AllPayLogin";
    public static final String LoginApi_InsertGamePlugInLog = "/api/LoginApi/InsertGamePlugInLog";
    public static final String MemberApi_ForgetPassword = "/api/MemberApi/ForgetPassword";
    public static final String MemberApi_ResetPassword = "/api/MemberApi/ResetPassword";
    public static final String MemberApi_GetReportList = "/api/MemberApi/GetReportList";
    public static final String MemberApi_GetReportDetail = "/api/MemberApi/GetReportDetail";
    public static final String MemberApi_InsertReport = "/api/MemberApi/InsertReport";
    public static final String MemberApi_GetReportTypeList = "/api/MemberApi/GetReportTypeList";
    public static final String MemberApi_EmailAuth = "/api/MemberApi/EmailAuth";
    public static final String MemberApi_SMSAuth = "/api/MemberApi/SMSAuth";
    public static final String MemberApi_SDKMenu = "/api/MemberApi/SDKMenu";
    public static final String EventApi_GetSubMissionList = "/api/EventApi/GetSubMissionList";
    public static final String EventApi_MissionPrizeList = "/api/EventApi/MissionPrizeList";
    public static final String EventApi_MissiongGetPrize = "/api/EventApi/MissiongGetPrize";
    public static final String EventApi_MissionComplete = "/api/EventApi/MissionComplete";
    public static final String EventApi_GetMissionList = "/api/EventApi/GetMissionList";

    /**
     * Keys for the TestApi paths below, formed by the same last-segment rule. parseJSONResult has
     * no case for them, so a reply to one of these paths goes to its default branch.
     */
    public static final String TokenInfo = "TokenInfo";
    public static final String AccountInfo = "AccountInfo";
    public static final String LastToken = "LastToken";
    public static final String GameID = "GameID";
    public static final String Language = "Language";
    public static final String LoginUrl = "LoginUrl";
    public static final String GetPaymentList2 = "GetPaymentList2";
    public static final String GetPaymentList3 = "GetPaymentList3";
    public static final String ChkToken = "ChkToken";

    /**
     * Paths for the token and badge-count endpoints. Their keys, GetToken and GetBadgeNumber, are
     * declared above.
     */
    public static final String TokenApi_GetToken = "/api/TokenApi/GetToken";
    public static final String EventApi_GetBadgeNumber = "/api/EventApi/GetBadgeNumber";

    public static final String TestAPI_TokenInfo = "/api/TestApi/TokenInfo";
    public static final String TestAPI_AccountInfo = "/api/TestApi/AccountInfo";
    public static final String TestAPI_LastToken = "/api/TestApi/LastToken";
    public static final String TestAPI_GameID = "/api/TestApi/GameID";
    public static final String TestAPI_Language = "/api/TestApi/Language";
    public static final String TestAPI_LoginUrl = "/api/TestApi/LoginUrl";
    public static final String TestAPI_GetPaymentList2 = "/api/TestApi/GetPaymentList2";
    public static final String TestAPI_GetPaymentList3 = "/api/TestApi/GetPaymentList3";
    public static final String TestAPI_ChkToken = "/api/TestApi/ChkToken";

    /**
     * Path prefix for each API group. Each ends in a slash so that a method name can be appended
     * directly.
     */
    public static final String InitApi = "/api/InitApi/";
    public static final String LoginApi = "/api/LoginApi/";
    public static final String MemberApi = "/api/MemberApi/";
    public static final String PayApi = "/api/PayApi/";
    public static final String EventApi = "/api/EventApi/";
    public static final String TestAPI = "/api/TestApi/";
    public static final String TokenApi = "/api/TokenApi/";

    /**
     * Prefixes used with the base address read from a system property. The init group and the
     * login group share the same prefix.
     */
    public static final String InitApi_1010 = "/api/Login/";
    public static final String LoginApi_1010 = "/api/Login/";
    public static final String PayApi_1010 = "/api/SDK/";

    /**
     * Full paths built on those prefixes. GETAPI compares a URL with LoginApi_Login_1010 to route
     * the guest-login reply.
     */
    public static final String InitApi_Init_1010 = "/api/Login/Init";
    public static final String LoginApi_Login_1010 = "/api/Login/GuestLogin";
    public static final String PayApi_GetPaymentList_1010 = "/api/SDK/GetPaymentList";


    /**
     * Dispatch keys for those paths. GuestLogin has its own case in parseJSONResult.
     * GetPaymentList_1010 has the same text as GetPaymentList, so both replies share one case.
     */
    public static final String LoginGet_1010 = "GuestLogin";
    public static final String GetPaymentList_1010 = "GetPaymentList";

    /**
     * Fixed purchase-start paths that carry a prebuilt query value. GETAPI sends any URL
     * containing GooglePlayStart to the pay base address, and parseJSONResultPay recognises the
     * reply by the same prefix.
     */
    public static final String google_tno = "GooglePlayStart.ashx?tno=23920DE319E89FBC0CFB5D19E026A977BEE37BE02E9B041DC73BD18A5689025A6A503D7B61A4B107315F02D97458D8FBBDA4E28B8AC6722E9763901AB54CDB9D0A802876BDC46B2B6AA56329B0A16A64665B6D603B98434F9C60A8B367CCD2CA43F872F2ADEA1A12E84A84C40362172D63D839D34DADF38D12EE2EEF8A8C537E2223799E80E4F7AF6E4DE6AA4AC616E06666C9428717118D0A8A42E8B8E1C53019BBC0E301E6DF5933275EAA0C4BD14F7FEEC3C46A8500C6A84B731C87FFD39AA7EA9ED518DB5EA929A0EF40A59397B12004C796FD9D307328915034C2E2DAB8A1367F6BB4CBF75E3025914E23F3888D5BC6363B71FDE2C1E0D306CB84327C8A78705ED57771BC0CD0B083E8A69380B549EC0A0AC676502BF2FE688743EB2917694785335EA7BA7A91918340ACB4DB03539801E4BF3C7736D88FAF0B8941E5B2E9B413BCDF0C2733657B6A9EE7CDB428342B8D81A43772E97E85ABAE9F3F1BFCD19E6B06A46E38BC011AA7E4E86DB9BBB32F8D802D3E926C97D6FC18C6BAD99E99EEDA813A6A4B11E54FEE2840C89E2B6770C25ED64C9C9989AD0EDE24F0354D600BE50AB5DAC7096CEE8351428BC98C095D77CE4750636969E0F5E9167AE997475F2313F2414296011F5AC04BB43974001DD2FF00768A0E3EC3AD658B24BEE9";
    public static final String google_starturl_tno = "/SDK/purchase/GooglePlay/GooglePlayStart.ashx?tno=23920DE319E89FBC0CFB5D19E026A977BEE37BE02E9B041DC73BD18A5689025A6A503D7B61A4B107315F02D97458D8FBBDA4E28B8AC6722E9763901AB54CDB9D0A802876BDC46B2B6AA56329B0A16A64665B6D603B98434F9C60A8B367CCD2CA43F872F2ADEA1A12E84A84C40362172D63D839D34DADF38D12EE2EEF8A8C537E2223799E80E4F7AF6E4DE6AA4AC616E06666C9428717118D0A8A42E8B8E1C53019BBC0E301E6DF5933275EAA0C4BD14F7FEEC3C46A8500C6A84B731C87FFD39AA7EA9ED518DB5EA929A0EF40A59397B12004C796FD9D307328915034C2E2DAB8A1367F6BB4CBF75E3025914E23F3888D5BC6363B71FDE2C1E0D306CB84327C8A78705ED57771BC0CD0B083E8A69380B549EC0A0AC676502BF2FE688743EB2917694785335EA7BA7A91918340ACB4DB03539801E4BF3C7736D88FAF0B8941E5B2E9B413BCDF0C2733657B6A9EE7CDB428342B8D81A43772E97E85ABAE9F3F1BFCD19E6B06A46E38BC011AA7E4E86DB9BBB32F8D802D3E926C97D6FC18C6BAD99E99EEDA813A6A4B11E54FEE2840C89E2B6770C25ED64C9C9989AD0EDE24F0354D600BE50AB5DAC7096CEE8351428BC98C095D77CE4750636969E0F5E9167AE997475F2313F2414296011F5AC04BB43974001DD2FF00768A0E3EC3AD658B24BEE9";
    /**
     * The same start path without a query, for callers that supply their own parameters.
     */
    public static final String google_starturl_tno_hava = "/SDK/purchase/GooglePlay/GooglePlayStart.ashx";
    public static final String google_starturl_default = "https://pay.vendor-one.example";
    /**
     * Base address for purchase-start and billing-result requests. It is read once at class load
     * from a JVM system property, with the literal as fallback, so setting the property later has
     * no effect.
     */
    public static final String google_starturl_default_1010 = System.getProperty("veltera.pay.url", "https://pay.vendor-two.example");

    /**
     * Path prefix shared by the purchase endpoints.
     */
    public static final String google_purchase_api = "/SDK/purchase/GooglePlay/";

    /**
     * Mutable fields. The two constants below are computed from them during class initialization,
     * so later writes to these fields do not change those constants.
     */
    public static String google_tno_have_has_that = "";
    public static String google_stfu = "";
    public static final String google_tno_have = "GooglePlayStart.ashx";

    public static final String google_tno_have_has_that_two = (google_stfu);
    public static final String google_apple = (google_tno_have_has_that + google_tno_have_has_that_two);

    /**
     * Last path segment of the billing-result URL. parseURLAPIMethod returns it and the switch in
     * parseJSONResultPay matches it. POSTAPI routes any URL containing RtnBillingResult to the pay
     * base address.
     */
    public static final String google_result_server = "RtnBillingResult.ashx";
    public static final String google_billingresult_server = "/SDK/purchase/GooglePlay/RtnBillingResult.ashx";

    /**
     * Must be set through setDatabaseManager before a login reply arrives. The login cases write
     * through it without a null check; a null here throws inside parseJSONString, which only logs
     * the error, so the listener is never called.
     */
    public static DatabaseManager databaseManager;
    /**
     * One listener slot per callback interface. A null slot makes parseJSONResult skip every reply
     * of that group without parsing it.
     */
    protected static LoginListener loginListener = null;
    protected static InitListener initListener=null;
    protected static MemberListener memberListener=null;
    protected static PayListener payListener=null;
    protected static EventListener eventListener=null;

    private static String default_fqdn = "https://api.vendor-one.example";
    /**
     * Base address for every non-payment request. It is read once at class load from a JVM system
     * property, with the literal as fallback.
     */
    private static String default_fqdn_1010 = System.getProperty("veltera.api.url", "https://api.vendor-two.example");

    /**
     * A single dialog shared by all requests. It keeps the Activity it was first built with until
     * cleanProgressDialog clears the field.
     */
    private static ProgressDialog progressDialog;
    /**
     * Handler that holds the pending 30-second auto-dismiss. initProgressDialog replaces it on
     * every call.
     */
    private static Handler progressTimer;

    /**
     * Shows the shared spinner and rearms its timeout. The dialog is created only when the field
     * is null, so a later call with another Activity reuses the first Activity's dialog. The show
     * call is posted to a Handler of the calling thread, which therefore needs a Looper; it is
     * skipped if the Activity is finishing by then, and any exception it throws is only printed.
     */
    public static void initProgressDialog(Activity activity) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        // These settings are reapplied on every call, new dialog or not. setCancelable(false)
        // keeps the back key from closing the spinner while a request runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        // Skipping show when the dialog is already visible lets overlapping requests share one
        // spinner. The first request to finish dismisses it for all of them.
        if(!progressDialog.isShowing()){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()){
                        try{
                            progressDialog.show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        };
        // Clearing the old handler's queue keeps an earlier timeout from closing a dialog opened
        // by a later call. The dialog therefore closes 30 s after the latest call: calls at 0 s
        // and 10 s with no reply give a dismissal at 40 s.
        if (progressTimer != null) {
            progressTimer.removeCallbacksAndMessages(null);
        }
        progressTimer = new Handler();
        progressTimer.postDelayed(progressRunnable, 30000);
    }

    /**
     * Dismisses the dialog and drops it, so the next initProgressDialog builds a new dialog on the
     * Activity passed then. A pending timeout that fires afterwards finds a null field and does
     * nothing.
     */
    public static void cleanProgressDialog(){
        if(progressDialog != null)
        {
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
            progressDialog=null;
        }
    }

    /**
     * Hides the dialog but keeps the instance for reuse. It runs at the end of every request
     * thread and from the timeout, and does nothing when no dialog exists.
     */
    public static void dismissProgressDialog() {
        if(progressDialog != null) {
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
        }
    }

    /**
     * Registers the Activity as every listener before sending, so the reply callbacks reach this
     * screen. The nested call resolves to the four-argument GETAPI, with the ActivityGViewBar
     * passed as an Activity.
     */
    public static void GETAPI(final ActivityGViewBar mAct, final String url) {
        setListener(mAct);
        GETAPI(mAct, url, null, null);
    }

    /**
     * Sends without touching the registered listeners, so the reply goes to whatever listeners are
     * set at that moment.
     */
    public static void GETAPI(final Activity mAct, final String url) {
        GETAPI(mAct, url, null, null);
    }

    /**
     * Sends a GET on a new thread and returns at once. A null header list becomes a single Accept:
     * application/json header, and url_params is passed on as given. A URL containing
     * GooglePlayStart goes to the pay base address and its reply to parseJSONStringPay; every
     * other URL goes to the API base address and its reply to parseJSONString.
     */
    public static void GETAPI(final Activity mAct, final String url, List<BasicNameValuePair> header_data, List<BasicNameValuePair> url_params) {
        initProgressDialog(mAct);
        if (header_data == null) {
            List<BasicNameValuePair> head = new ArrayList<>();
            head.add(new BasicNameValuePair("Accept", "application/json"));
            header_data = head;
        }

        // Copied into a final local so that the anonymous Runnable can capture it after the
        // reassignment above.
        final List<BasicNameValuePair> finalHeader_data = header_data;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Response res;

                if (url.contains("GooglePlayStart")) {
                    res = AMUtil.doHttpGet(mAct, google_starturl_default_1010 + url, finalHeader_data, url_params);
                }else{
                    res = AMUtil.doHttpGet(mAct, default_fqdn_1010 + url, finalHeader_data, url_params);
                }

                // A null response, a non-200 status or an exception ends the request with no
                // listener call at all. Each of these paths still reaches the dismissal at the
                // end.
                if (res != null) {
                    try {
                        if (res.code() == 200) {
                            // OkHttp's string() reads the whole body and closes it, so this branch
                            // needs no separate close.
                            String retData = res.body().string();
                            Glog.D("WebAPI", "GET " + url + " retData =" + retData);
                            if (url.contains("GooglePlayStart")) {
                                parseJSONStringPay(url,retData);
                                Log.d("Intermodal","Intermodal_GET_url = " + url);
                            } else if (url.equals(LoginApi_Login_1010)) {
                                parseJSONString(LoginGet_1010,retData);
                            } else {
                                parseJSONString(url, retData);
                            }
                        } else {
                            // On a non-200 status the body is never read, so the response is
                            // closed here; no listener is told of the failure.
                            Glog.D("WebAPI", "GET Failed to " + url + " (statusCode ==" + res.code() + ")...");
                            res.close();
                        }
                    } catch (Exception e) {
                        Glog.D("WebAPI", "GET " + url + " err 838 -" + e);
                        e.printStackTrace();
                    }
                }
                // Runs after success, failure or exception alike, so every finished request closes
                // the spinner, even one that failed.
                dismissProgressDialog();
            }
        }).start();

    }

    /**
     * POST counterpart of GETAPI, with the same header default, threading and dismissal. A URL
     * containing RtnBillingResult goes to the pay base address and its reply to
     * parseJSONStringPay. /api/LoginApi/Login is dispatched under the LoginPost key instead of its
     * last segment Login, so parseJSONResult handles it in the LoginPost case with its extra
     * accepted status codes.
     */
    public static void POSTAPI(final Activity mAct, final String url, List<BasicNameValuePair> header_data, final List<BasicNameValuePair> data) {


        initProgressDialog(mAct);
        if (header_data == null) {
            List<BasicNameValuePair> head = new ArrayList<>();
            head.add(new BasicNameValuePair("Accept", "application/json"));
            header_data = head;
        }
        final List<BasicNameValuePair> finalHeader_data = header_data;

        new Thread(new Runnable() {
            @Override
            public void run() {

                Response res;
                if (url.contains("RtnBillingResult")) {
                    res = AMUtil.doHttpPost(mAct, google_starturl_default_1010 + url, finalHeader_data, data);
                } else {
                    res = AMUtil.doHttpPost(mAct, default_fqdn_1010 + url, finalHeader_data, data);
                }

                if (res != null) {
                    try {
                        if (res.code() == 200) {
                            String retData = res.body().string();
                            Glog.D("WebAPI", "POST " + url + " retData =" + retData);

                            if (url.contains("RtnBillingResult")) {
                                WebAPI.parseJSONStringPay(url, retData);
                                Log.d("Intermodal", "Intermodal_POST_url = " + url);
                            } else if (url.equals(LoginApi_Login)) {
                                parseJSONString(LoginPost, retData);
                            } else {
                                parseJSONString(url, retData);
                            }
                        } else {
                            Glog.D("WebAPI", "POST Failed to  " + url + "  (statusCode ==" + res.code() + ")...");
                            res.close();
                        }
                    } catch (Exception e) {
                        Glog.D("WebAPI", "POST " + url + " err 838 -" + e);
                        e.printStackTrace();
                    }
                }
                dismissProgressDialog();
            }
        }).start();
    }

    /**
     * Joins the pairs as name=value with & between them and no URL encoding. [a=1, b=2] gives
     * a=1&b=2, and a null or empty list gives an empty string. The counter i adds & after every
     * pair but the last.
     */
    private static String toUrlParam(List <? extends	NameValuePair> paramlist){
        String	result = "";
        if (paramlist != null)	{
            int i=0;
            for	(NameValuePair param :	paramlist)	{
                result += param.getName() +	"=" + param.getValue();
                i++;
                if (i<paramlist.size()) {
                    result += "&";
                }
            }
        }
        return result;
    }

    /**
     * Reads the pay-reply envelope: the integer code and the sdk1010 field, which is an empty
     * string when absent. It then dispatches on the URL's last segment, which for a purchase-start
     * URL still includes the query (GooglePlayStart.ashx?tno=...); that is why parseJSONResultPay
     * tests it with startsWith. A missing code, malformed JSON or any exception thrown further on
     * is logged here, and no callback is made.
     */
    public static void parseJSONStringPay(String url, String strJSONString){
        String api = parseURLAPIMethod(url);
        try	{
            JSONObject object = new	JSONObject(strJSONString);
            int	code =object.getInt("code");
            String	jsonResult = object.optString("sdk1010");

            Log.d("Intermodal","Intermodal_parseJSONStringPay_code = "+code+"\n"+jsonResult);
            parseJSONResultPay(api, code, jsonResult);

        }catch (Exception ex){
            Glog.E("WebAPI", "parseJSONString Exception -"+ex);
        }
    }

    /**
     * Handles pay replies. The purchase-start branch decrypts the data carried in the result and
     * hands it to the pay listener, and the switch below handles the billing-result reply. A
     * purchase-start key also passes through the switch but matches no case in it.
     */
    public static void parseJSONResultPay(String PayUrl,final int code, final String jsonResult){

        if (PayUrl.startsWith("GooglePlayStart") ){
            if (payListener != null) {
                Map<String,String> valuemap = new HashMap<>();
                // Only code 1 fills the map. For any other code, didGetPayGooglePlayStart is still
                // called with true and an empty map, so an empty map is the only sign of failure
                // the listener receives.
                if (code == 1) {

                    // the query value after "tno=" holds the encrypted purchase data
                    String[] hashvalue = jsonResult.split("\\?");
                    // Splitting on ? and taking substring(4) selects the text after the first ?
                    // and skips the four characters of tno=. A result with no ? throws
                    // ArrayIndexOutOfBoundsException; it is not caught here and ends in
                    // parseJSONStringPay's log, with no callback.
                    Log.d("Intermodal","Intermodal_hashvalue = " + hashvalue[1].substring(4));

                    byte[] TextByteDecrypt;
                    try {

                        // AES.toByte turns the token text into bytes, which are decrypted with the
                        // key and IV literals given here, both taken as UTF-8 bytes. The plaintext
                        // must be a JSON object.
                        TextByteDecrypt = AES.DecryptAES("YOUR_AES_KEY_16B".getBytes("UTF-8"),"YOUR_AES_IV_16BY".getBytes("UTF-8"),AES.toByte(hashvalue[1].substring(4)));
                        String decryptvalue = new String(TextByteDecrypt,"UTF-8");
                        Log.d("Intermodal","Intermodal_decryptvalue = " + decryptvalue);

                        JSONObject jsonObjectRes = new JSONObject(decryptvalue);
                        // getString throws on any missing field, and the puts run only after all
                        // five reads succeed. The map therefore ends up with all five entries or
                        // with none.
                        String price = jsonObjectRes.getString("Price");
                        String gamebarID = jsonObjectRes.getString("GamebarID");
                        String productSKU = jsonObjectRes.getString("ProductSKU");
                        String payload = jsonObjectRes.getString("Payload");
                        String pubicKey = jsonObjectRes.getString("PubicKey");
                        Log.d("Intermodal","Intermodal_productSKU = " + productSKU);
                        valuemap.put("price",price);
                        valuemap.put("gamebarID",gamebarID);
                        valuemap.put("productSKU",productSKU);
                        valuemap.put("payload",payload);
                        valuemap.put("pubicKey",pubicKey);
                        Log.d("Intermodal","Intermodal_ss.put = " + valuemap.get("price"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d("Intermodal","Intermodal_decryptvalue_valuemap = "+valuemap.get("price")+"\n"+ valuemap.get("gamebarID")+"\n"
                                +valuemap.get("productSKU")+"\n"+valuemap.get("payload")+"\n"+valuemap.get("pubicKey"));
                }
                // Called whenever a pay listener exists, always with true, whatever the code was.
                payListener.didGetPayGooglePlayStart(true,valuemap);
            }else{
                Log.d("Intermodal","Intermodal_payListener else ");
            }
        }

        switch (PayUrl) {
            // For the billing result, the x2gamesdk field of the result object (an empty string
            // when absent) is wrapped in a GoogleRtnBillingResult.
            case google_result_server: {
                if (payListener != null) {
                    List<GoogleRtnBillingResult> list = new ArrayList<GoogleRtnBillingResult>();

                    try {
                        JSONObject jsonObjectRes = new JSONObject(jsonResult);
                        String s = jsonObjectRes.optString("x2gamesdk");
                        list.add(new GoogleRtnBillingResult(s));
                        Log.d("Intermodal","Intermodal_parsejson = "+list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Routes a parsed reply to its listener by dispatch key. Each group's case skips everything
     * when its listener is null, treats status code 1 as success, and passes that flag along with
     * any parsed items. When the status is 1 but jsonResult does not parse, the JSONException is
     * only printed: list and detail cases then report true with null, while the login cases make
     * no callback.
     */
    public static void parseJSONResult(String api, final int statusCode, final String jsonResult){
        switch (api){
            case LoginGet_1010:
                if(loginListener!=null){
                    if(statusCode == 1){
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            // Msg is required. If it is missing, an exception is thrown before
                            // anything is stored or reported.
                            String msg = jsonObject.getString("Msg");
                            String logininfo = jsonObject.optString("LoginInfo");
                            // The same LoginInfo text is passed to both databaseManager writers as
                            // two separate objects. Both writes need databaseManager set
                            // beforehand.
                            databaseManager.setSPLoginInfo(new LoginInfo(logininfo));
                            databaseManager.addDBLoginInfo(new LoginInfo(logininfo));
                            loginListener.didLoginGet(true, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else{
                        loginListener.didLoginGet(false, jsonResult);
                    }
                }
                break;
            case LoginPost:
                if(loginListener!=null){
                    // Codes 1, 1311 and ERRORCODE1305 all count as a completed login and store
                    // LoginInfo. Only 1305 also reads PartnerType; otherwise partnerType stays -1,
                    // so status 1311 stores the login and calls didLoginPost(1311, msg, -1). Any
                    // other code passes the raw jsonResult as the message and
                    // DatabaseManager.NULLNUMBER as the partner type.
                    if(statusCode == 1 || statusCode == 1311 || statusCode == ERRORCODE.ERRORCODE1305){
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            String msg = jsonObject.getString("Msg");
                            String logininfo = jsonObject.optString("LoginInfo");
                            databaseManager.setSPLoginInfo(new LoginInfo(logininfo));
                            databaseManager.addDBLoginInfo(new LoginInfo(logininfo));
                            int partnerType = -1;
                            if(statusCode==ERRORCODE.ERRORCODE1305){
                                partnerType = jsonObject.getInt("PartnerType");
                            }
                            loginListener.didLoginPost(statusCode, msg, partnerType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else{
                        loginListener.didLoginPost(statusCode, jsonResult,DatabaseManager.NULLNUMBER);
                    }
                }
                break;
            case Init:
                if(initListener!=null){
                    // Init reports the raw code together with the message that ERRORCODE maps it
                    // to, and leaves the success decision to the listener. Replies to both
                    // /api/InitApi/Init and /api/Login/Init arrive here, since both paths end in
                    // Init.
                    initListener.didInit(statusCode, ERRORCODE.getErrorMsg(statusCode));
                }
                break;
            case Logout:
                if(loginListener!=null){
                    loginListener.didLogout(statusCode == 1, ERRORCODE.getErrorMsg(statusCode));
                }
                break;
            case IsLogin:
                if(loginListener!=null){
                    // IsLogin passes jsonResult on unparsed, with code 1 as the success flag.
                    loginListener.didIsLogin(statusCode == 1, jsonResult);
                }
                break;
            case ReLogin:
                if(loginListener!=null){
                    // ReLogin follows the guest-login handling: on code 1 it stores LoginInfo and
                    // reports Msg; otherwise it reports the raw jsonResult.
                    if(statusCode == 1){
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResult);
                            String msg = jsonObject.getString("Msg");
                            String logininfo = jsonObject.optString("LoginInfo");
                            databaseManager.setSPLoginInfo(new LoginInfo(logininfo));
                            databaseManager.addDBLoginInfo(new LoginInfo(logininfo));
                            loginListener.didReLogin(true, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else{
                        loginListener.didReLogin(false, jsonResult);
                    }
                }
                break;
            case GetBindingList:
                if(memberListener!=null){
                    List<BindingItem> list = null;
                    if (statusCode == 1) {
                        try {
                            // The binding list is a bare JSON array in jsonResult. Each element is
                            // passed to the item constructor as its JSON text, and the list stays
                            // null if the array fails to parse.
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            list = new ArrayList<BindingItem>();
                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new BindingItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didGetBindingList(statusCode == 1, list);
                }
                break;
            case GetNewsList:
                if(memberListener!=null){

                    List<NewsItem> list = null;
                    if (statusCode == 1) {
                        try {
                            // News arrives wrapped in an object under NewsList, unlike the bare
                            // arrays used by most other list cases.
                            JSONObject jsonObjectRes = new JSONObject(jsonResult);
                            JSONArray jsonArray = jsonObjectRes.getJSONArray("NewsList");
                            list = new ArrayList<NewsItem>();

                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new NewsItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didGetNewsList(statusCode == 1, list);
                }
                break;
            case GetNewsDetail:
                if(memberListener!=null){
                    NewsItem newsItem = null;
                    if (statusCode == 1) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            // Only the first element of the array is used. An empty array throws
                            // here, leaving newsItem null while the flag is still true.
                            newsItem = new NewsItem(jsonArray.get(0).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didGetNewsDetail(statusCode == 1, newsItem);
                }
                break;
            case GetPaymentLog:
                if(payListener!=null){
                    List<PaymentLog> list = null;
                    if (statusCode == 1) {
                        try {
                            // Payment log entries arrive as a bare array, one PaymentLog per
                            // element.
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            list = new ArrayList<PaymentLog>();
                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new PaymentLog(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    payListener.didGetPaymentLog(statusCode == 1, list);
                }
                break;
            // The password, report-insert and email or SMS auth cases pass jsonResult unparsed,
            // with code 1 as the success flag.
            case ForgetPassword:
                if(memberListener!=null){
                    memberListener.didForgetPassword(statusCode == 1, jsonResult);
                }
                break;
            case ResetPassword:
                if(memberListener!=null){
                    memberListener.didResetPassword(statusCode == 1, jsonResult);
                }
                break;
            case GetReportList:
                if(memberListener!=null){
                    List<ReportItem> list = null;
                    if (statusCode == 1) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            list = new ArrayList<ReportItem>();
                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new ReportItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didGetReportList(statusCode == 1, list);
                }
                break;
            case GetReportDetail:
                if(memberListener!=null){
                    ReportDetailItem reportDetailItem = null;
                    if (statusCode == 1) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            // As with news detail, only element 0 is read, and an empty array
                            // leaves the item null with a true flag.
                            reportDetailItem = new ReportDetailItem(jsonArray.get(0).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didGetReportDetail(statusCode == 1, reportDetailItem);
                }
                break;
            case InsertReport:
                if(memberListener!=null){
                    memberListener.didInsertReport(statusCode == 1, jsonResult);
                }
                break;
            case GetReportTypeList: {
                if (memberListener != null) {
                    List<ReportTypeItem> list = null;
                    if (statusCode == 1) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            list = new ArrayList<ReportTypeItem>();
                            // A default-constructed ReportTypeItem is placed first, so the list is
                            // one entry longer than the server's array. Three server types give
                            // four entries, with the default at index 0.
                            list.add(new ReportTypeItem());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new ReportTypeItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didGetReportTypeList(statusCode == 1, list);
                }
            }
            break;
            case EmailAuth:
                if(memberListener!=null){
                    memberListener.didEmailAuth(statusCode == 1, jsonResult);
                }
                break;
            case SMSAuth:
                if(memberListener!=null){
                    memberListener.didSMSAuth(statusCode == 1, jsonResult);
                }
                break;
            case SDKMenu:
                if(memberListener!=null){
                    List<SdkMenuItem> list = null;
                    if (statusCode == 1) {
                        try {
                            // SDK menu entries and, further down, mission prizes arrive as bare
                            // arrays, one item per element.
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            list = new ArrayList<SdkMenuItem>();
                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new SdkMenuItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    memberListener.didSdkMenu(statusCode == 1, list);
                }
                break;
            case GetSubMissionList:
                if(eventListener!=null){
                    // This list starts empty rather than null, so a failed status yields an empty
                    // list, not null.
                    List<BaseItemType> mSubMissionList = new ArrayList<BaseItemType>();

                    if (statusCode == 1) {
                        JSONArray jsonArray = null;
                        int type = -1;

                        try {
                            jsonArray = new JSONArray(jsonResult);
                            // The MissionType of the first element decides the item class for
                            // every element. An empty array throws here, leaving type -1 and an
                            // empty list with a true flag. A jsonResult that is not an array
                            // leaves jsonArray null; length() then throws out to parseJSONString's
                            // catch, so no callback is made.
                            type = jsonArray.getJSONObject(0).getInt("MissionType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Glog.D("", "1_Alex test SubMission jsonArray jsonArray.length() " + jsonArray.length() + " ,type = " + type);

                        for(int i = 0; i < jsonArray.length(); i++){
                            // Types 1 to 4 map to SubMissionItemType1 to SubMissionItemType4. Any
                            // other type adds nothing, which gives an empty list.
                            switch(type){
                                case 1:
                                    mSubMissionList.add(new SubMissionItemType1(jsonArray.opt(i).toString()));
                                    break;
                                case 2:
                                    mSubMissionList.add(new SubMissionItemType2(jsonArray.opt(i).toString()));
                                    break;
                                case 3:
                                    mSubMissionList.add(new SubMissionItemType3(jsonArray.opt(i).toString()));
                                    break;
                                case 4:
                                    mSubMissionList.add(new SubMissionItemType4(jsonArray.opt(i).toString()));
                                    break;
                                default:
                                    break;
                            }
                        }
                        Glog.D("", "2_Alex test didGetSubMissionList");
                    }
                    eventListener.didGetSubMissionList(statusCode == 1, mSubMissionList);
                }
                break;
            case MissionPrizeList:
                if(eventListener!=null){
                    List<MissionPrizeItem> list = null;
                    if (statusCode == 1) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonResult);
                            list = new ArrayList<MissionPrizeItem>();
                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new MissionPrizeItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    eventListener.didMissionPrizeList(statusCode == 1, list);
                }
                break;
            case GetMissionList:
                if(eventListener!=null){
                    List<GetMissionItem> list = null;
                    if (statusCode == 1) {
                        try {
                            JSONObject jsonObjectRes = new JSONObject(jsonResult);
                            // The mission array is read from the MissionType key of the result
                            // object.
                            JSONArray jsonArray = jsonObjectRes.getJSONArray("MissionType");
                            list = new ArrayList<GetMissionItem>();

                            for(int i = 0; i < jsonArray.length(); i++){
                                list.add(new GetMissionItem(jsonArray.opt(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    eventListener.didGetMissionList(statusCode == 1, list);
                }
                break;
            case GetPaymentList: {

                if (payListener != null) {
                    List<PaymentList> list = null;
                    if (statusCode == 1) {
                        try {
                            Log.d("Intermodal", "statusCode == 1");
                            JSONObject jsonObjectRes = new JSONObject(jsonResult);
                            // Payment entries are read from the paymentdata key of the result
                            // object.
                            JSONArray jsonArray = jsonObjectRes.getJSONArray("paymentdata");
                            list = new ArrayList<PaymentList>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(new PaymentList(jsonArray.opt(i).toString()));

                                // The log reads element 0's URL on every pass; element 0 is
                                // present because the first add has already run.
                                Log.d("Intermodal", "jsonArray_goolge_name = " + list.get(i).getPublicSubName()
                                        + "\njsonArray_google_url = " + list.get(0).getUrl());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Log.d("Intermodal", "statusCode != 1");
                    }

                    // Receives null when the status is not 1, or when parsing failed before the
                    // list was created.
                    payListener.didGetPaymentList(statusCode == 1, list);
                }else{
                    Log.d("Intermodal", "payListener null = ");
                }
                break;
            }

            default:

                break;
        }
    }

    /**
     * Reads the general envelope: StatusCode as a required integer, and JsonResult through
     * optString, which gives an empty string when the field is absent and the JSON text when it is
     * an object or array. Each case parses that text again. Any exception from parsing or from a
     * listener callback is logged here and goes no further, so a failing reply produces no
     * callback.
     */
    public static void parseJSONString(String url, String strJSONString){
        String api = parseURLAPIMethod(url);
        try	{
            JSONObject object = new	JSONObject(strJSONString);
            int	statusCode =object.getInt("StatusCode");
            String	jsonResult = object.optString("JsonResult");
            parseJSONResult(api, statusCode, jsonResult);
        }catch (Exception ex){
            Glog.E("WebAPI", "parseJSONString Exception -"+ex);
        }
    }

    /**
     * Returns the text after the last slash. /api/MemberApi/GetNewsList gives GetNewsList, and a
     * purchase URL gives GooglePlayStart.ashx?tno=..., query included. String.split drops trailing
     * empty pieces, so /api/LoginApi/ gives LoginApi, and a string without slashes is returned
     * whole. Each piece is also logged.
     */
    public static String parseURLAPIMethod(String url){
        String[] buf = url.split("/");
        for(int i = 0; i < buf.length; i++){
            Glog.D("WebAPI", "parseURLMethod, buf["+i+"] = "+buf[i]);
        }
        return buf[buf.length-1];
    }

    /**
     * Registers one object as all five listeners, replacing whatever was registered before.
     * ActivityGViewBar implements every listener interface, as these calls require.
     */
    public static void setListener(ActivityGViewBar activity){
        setInitListener(activity);
        setLoginListener(activity);
        setMemberListener(activity);
        setPayListener(activity);
        setEventListener(activity);
    }

    /**
     * The net effect is to store the given listener whenever it differs from the current one, and
     * that includes storing null. An equal listener leaves the current reference in place.
     */
    public static void setInitListener(InitListener listener){
        if (initListener == null) {
            initListener = listener;
        }else{
            if (!initListener.equals(listener)) {
                initListener = listener;
            }
        }
    }
    /**
     * Same replacement rule as setInitListener, applied to the login slot.
     */
    public static void setLoginListener(LoginListener listener){
        if (loginListener == null) {
            loginListener = listener;
        }else{
            if (!loginListener.equals(listener)) {
                loginListener = listener;
            }
        }
    }
    /**
     * Same replacement rule, applied to the member slot.
     */
    public static void setMemberListener(MemberListener listener){
        if (memberListener == null) {
            memberListener = listener;
        }else{
            if (!memberListener.equals(listener)) {
                memberListener = listener;
            }
        }
    }
    /**
     * Same replacement rule, applied to the pay slot, which both parseJSONResult and
     * parseJSONResultPay read.
     */
    public static void setPayListener(PayListener listener){
        if (payListener == null) {
            payListener = listener;
        }else{
            if (!payListener.equals(listener)) {
                payListener = listener;
            }
        }
    }
    /**
     * Same replacement rule, applied to the event slot.
     */
    public static void setEventListener(EventListener listener){
        if (eventListener == null) {
            eventListener = listener;
        }else{
            if (!eventListener.equals(listener)) {
                eventListener = listener;
            }
        }
    }
    /**
     * Builds a new DatabaseManager on every call, replaces the previous one and returns it. It
     * must run before any login reply is parsed.
     */
    public static DatabaseManager setDatabaseManager(Context context) {
        databaseManager = new DatabaseManager(context);
        return databaseManager;
    }

}

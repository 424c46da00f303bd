/*
 * Hosts every SDK screen in one container and serves as the WebAPI listener. onCreate registers
 * the activity and starts init. Each did* callback gets its answer off the UI thread and moves to
 * the UI thread through ui. It stores any data in a static field before opening the screen that
 * reads it, or else shows a message. Login, registration and auth answers all go through
 * MemberAPI.SDKMenu, whose answer opens the main menu. Sub-mission answers only refill shared
 * lists, and logout clears the saved login and back stack before returning to the login screen.
 */
package com.veltera;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;

import com.veltera.data.Event.BaseItemType;
import com.veltera.data.Event.GetMissionItem;
import com.veltera.data.Event.MissionPrizeItem;
import com.veltera.data.Event.SubMissionItemType1;
import com.veltera.data.Event.SubMissionItemType2;
import com.veltera.data.Event.SubMissionItemType3;
import com.veltera.data.Event.SubMissionItemType4;
import com.veltera.data.FragmentNo;
import com.veltera.data.Login.LoginInfo;
import com.veltera.data.Login.PartnerTypeID;
import com.veltera.data.Member.BindingItem;
import com.veltera.data.Member.NewsItem;
import com.veltera.data.Member.ReportDetailItem;
import com.veltera.data.Member.ReportItem;
import com.veltera.data.Member.ReportTypeItem;
import com.veltera.data.Member.SdkMenuItem;
import com.veltera.data.Pay.PaymentList;
import com.veltera.data.Pay.PaymentLog;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.stub.PlayBilling;
import com.veltera.tools.ActivityGViewBar;
import com.veltera.tools.FragmentFactory;
import com.veltera.tools.Glog;
import com.veltera.tools.webAPI.ERRORCODE;
import com.veltera.tools.webAPI.InitAPI;
import com.veltera.tools.webAPI.LoginAPI;
import com.veltera.tools.webAPI.MemberAPI;
import com.veltera.tools.webAPI.PayAPI;
import com.veltera.tools.webAPI.WebAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The start activity. It hosts every screen, takes every WebAPI answer, keeps the answer's data
 * for the screens below and opens the screen that shows it.
 */
public class Activity01Login extends ActivityGViewBar implements OnFragmentInteractionListener,
        Fragment07PhoneBind.phonebindListener {

    /**
     * Bundle key for the one string a screen receives: the bind mode from passphone, or the
     * account from didLoginPost.
     */
    static final String DATA_RECEIVE = "data_receive";

    /**
     * Each of these fields is overwritten by its callback before the matching screen opens. A
     * failed answer still overwrites the field with whatever list came with it, possibly null, but
     * its screen does not open.
     */
    public static List<SdkMenuItem> sdkMenuItemList;
    public static List<BindingItem> bindingItemList;
    public static List<NewsItem> newsItemList;
    public static NewsItem newsItem;
    public static List<PaymentLog> paymentLogList;
    public static List<ReportTypeItem> reportTypeItemList;
    public static List<ReportItem> reportItemList;
    public static ReportDetailItem reportdetailItem;
    public static List<GetMissionItem> getMissionItemList;
    public static List<MissionPrizeItem> missionPrizeItemList;
    /**
     * The sub missions are filled in place as their answers arrive, so a screen that already holds
     * a list sees the later answers too.
     */
    public static final List<BaseItemType> baseItemTypeList = Collections.synchronizedList(new ArrayList<BaseItemType>());
    /**
     * These lists are final and refilled in place, so references to them stay valid. By position
     * they hold MissionType 1 to 4, and baseItemTypeList holds the contents of all four together.
     */
    public static final List<SubMissionItemType1> subMissionItemType1 = Collections.synchronizedList(new ArrayList<SubMissionItemType1>());
    public static final List<SubMissionItemType2> subMissionItemType2 = Collections.synchronizedList(new ArrayList<SubMissionItemType2>());
    public static final List<SubMissionItemType3> subMissionItemType3 = Collections.synchronizedList(new ArrayList<SubMissionItemType3>());
    public static final List<SubMissionItemType4> subMissionItemType4 = Collections.synchronizedList(new ArrayList<SubMissionItemType4>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener and database manager are set before Init, because the init answer arrives
        // in didInit, which reads WebAPI.databaseManager.
        WebAPI.setListener(this);
        WebAPI.setDatabaseManager(this);
        InitAPI.Init(this);
    }

    //******************畫面切換*****************************************

    /**
     * The news detail opens only once a detail has arrived; didGetNewsDetail opens it then.
     */
    @Override
    public void onChangeFragment(FragmentNo fragNo) {
        // newsItem is never cleared, so after one detail has arrived this check passes for every
        // later request.
        if (fragNo == FragmentNo.fragNo10NewsDetall && newsItem == null) {
            return;
        }
        showFragment(fragNo, null);
    }

    /**
     * Puts the screen into the container under its tag, on the back stack. The screen already
     * shown builds its view anew instead, so an answer that arrives after it was opened shows too.
     */
    void showFragment(FragmentNo fragNo, Bundle args) {
        String tag = FragmentFactory.getFragTag(fragNo);
        FragmentManager fm = getFragmentManager();
        // The screen now in the container, or null before the first screen has been shown.
        Fragment current = fm.findFragmentById(CONTAINERID);
        FragmentTransaction ft = fm.beginTransaction();
        // The redraw path is taken only without args. A call that carries args always gets a new
        // fragment, so its arguments take effect even when the same screen is showing.
        if (args == null && current != null && tag.equals(current.getTag())) {
            // Detached and attached in one pass of the fragment manager, the screen keeps its old
            // view, so the detach runs on its own first.
            fm.beginTransaction().detach(current).commitNowAllowingStateLoss();
            ft.attach(current);
        } else {
            // Without args, any instance already registered under the tag is passed on to the
            // factory. With args, none is passed, so setArguments is never called on a fragment
            // that is already added.
            Fragment fragment = FragmentFactory.getFragment(fragNo, args == null ? fm.findFragmentByTag(tag) : null);
            if (args != null) {
                fragment.setArguments(args);
            }
            ft.replace(CONTAINERID, fragment, tag);
            // The first screen is not put on the back stack, so Back from it leaves the activity
            // instead of emptying the container.
            if (current != null) {
                ft.addToBackStack(tag);
            }
        }
        // Callbacks can arrive after the activity has saved its state. Committing with state loss
        // drops the change in that case instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onChangeBarView(FragmentNo fragNo) {
        int title;
        // Every FragmentNo not listed here, including any added later, gets the invite_friends
        // title.
        switch (fragNo) {
            case fragNo01Login: title = R.string.login_and_register; break;
            case fragNo02Register: title = R.string.login_register; break;
            case fragNo04ForgetPassword: title = R.string.forget_password; break;
            case fragNo05ReLogin: title = R.string.other_account_login; break;
            case fragNo06AccountBind: title = R.string.account_binding; break;
            case fragNo07PhoneNBBind: title = R.string.binding; break;
            case fragNo08MainMenu: title = R.string.com_veltera_menu_; break;
            case fragNo09NewsList: title = R.string.bulletin_message; break;
            case fragNo9_1NewsActivities: title = R.string.activity; break;
            case fragNo10NewsDetall: title = R.string.bulletin_message; break;
            case fragNo11PurchaseHistory: title = R.string.purchase_history; break;
            case fragNo12Report: title = R.string.bug_report; break;
            case fragNo13ReportHistory: title = R.string.return_record; break;
            case fragNo14ContactCusService: title = R.string.contact_customer_service; break;
            case fragNo15ChangePWD: title = R.string.change_password; break;
            case fragNo16Tasks: title = R.string.active_task; break;
            case fragNo17MissionPrizeList: title = R.string.center_award; break;
            case fragNo19FansClub: title = R.string.fans_press_like; break;
            case fragNo20SMSAuth: title = R.string.sms_authentication; break;
            case fragNo21EmailAuth: title = R.string.email_authentication; break;
            case fragNo22PaymentList: title = R.string.payment_method; break;
            default: title = R.string.invite_friends; break;
        }
        setBarTitle(getString(title));
    }

    /**
     * Fragment07 in the mode given: "1000" binds a mobile number, "1001" an email.
     */
    @Override
    public void passphone(String phone_bind) {
        // Because args is non-null, showFragment always builds a new Fragment07, even when
        // Fragment07 is already shown.
        Bundle args = new Bundle();
        args.putString(DATA_RECEIVE, phone_bind);
        showFragment(FragmentNo.fragNo07PhoneNBBind, args);
    }

    @Override
    protected void onBarMenuClicked() {
        // The order here must match the which indexes in onClick: 0 activities, 1 purchase
        // history, 2 report record, 3 payment method, 4 sign out.
        String[] items = {getString(R.string.activity), getString(R.string.purchase_history),
                getString(R.string.return_record), getString(R.string.payment_method),
                getString(R.string.sign_out)};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cases 0 to 2 and 4 only send a request, and their screen change happens in the
                // matching did* callback. Case 3 opens its screen directly.
                switch (which) {
                    case 0:
                        // Category 1002 is the value didGetNewsList checks to pick the activities
                        // screen over the general news list.
                        MemberAPI.GetNewsList(Activity01Login.this, 1002, 1, 100);
                        break;
                    case 1:
                        PayAPI.GetPaymentLog(Activity01Login.this);
                        break;
                    case 2:
                        MemberAPI.GetReportList(Activity01Login.this, 1, 100);
                        break;
                    case 3:
                        onChangeFragment(FragmentNo.fragNo22PaymentList);
                        break;
                    case 4:
                        LoginAPI.Logout(Activity01Login.this);
                        break;
                }
            }
        }).show();
    }

    //購買
    public void onBuyGasButtonClicked() {
        // The answer, with the product to buy, arrives in didGetPayGooglePlayStart.
        PayAPI.GooglePlayStart(this, WebAPI.google_starturl_tno);
    }

    /**
     * WebAPI answers on its worker thread; views change on the UI thread.
     */
    private void ui(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Builds a dialog, so this must run on the UI thread. Callbacks reach it through ui.
     */
    void showMessage(String msg) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.prompt)).setMessage(msg)
                .setPositiveButton(getString(R.string.confirm), null).show();
    }

    private void showFailure(int statusCode, String msg) {
        // ERRORCODE text is preferred. When it has none for the code (null), the server's msg is
        // shown instead.
        String errorMsg = ERRORCODE.getErrorMsg(statusCode);
        showMessage(errorMsg != null ? errorMsg : msg);
    }

    /**
     * Success goes through onChangeFragment, not showFragment, so the news-detail guard still
     * applies.
     */
    private void showListOrMessage(boolean isSuccess, FragmentNo fragNo, String msg) {
        if (isSuccess) {
            onChangeFragment(fragNo);
        } else {
            showMessage(msg);
        }
    }

    //******************WebAPI*****************************************

    @Override
    public void didInit(final int statusCode, final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                // After a successful init, a saved login on the device leads to the re-login
                // screen, and no saved login leads to the full login screen.
                if (statusCode == ERRORCODE.ERRORCODE1) {
                    onChangeFragment(WebAPI.databaseManager.haveAnyLoginInfo()
                            ? FragmentNo.fragNo05ReLogin : FragmentNo.fragNo01Login);
                } else {
                    // A null msg shows the status code as a number.
                    showMessage(msg != null ? msg : String.valueOf(statusCode));
                }
            }
        });
    }

    @Override
    public void didLoginGet(final boolean isSuccess, final String msg) {
        // Both login answers share didLogin, so the two login paths behave the same.
        didLogin(isSuccess, msg);
    }

    @Override
    public void didReLogin(boolean isSuccess, String msg) {
        didLogin(isSuccess, msg);
    }

    private void didLogin(final boolean isSuccess, final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    // Success opens no screen here. The main menu opens later, when the SDKMenu
                    // answer reaches didSdkMenu.
                    MemberAPI.SDKMenu(Activity01Login.this);
                } else {
                    showMessage(msg);
                }
            }
        });
    }

    /**
     * 1305 is a registration (or binding) waiting for its SMS or email auth, with the account
     * passed on to that screen.
     */
    @Override
    public void didLoginPost(final int statusCode, final String msg, final int partnerType) {
        ui(new Runnable() {
            @Override
            public void run() {
                if (statusCode == ERRORCODE.ERRORCODE1305) {
                    Bundle args = new Bundle();
                    args.putString(DATA_RECEIVE, WebAPI.databaseManager.getSPLoginInfoAccount());
                    // PartnerType mobile leads to SMS auth, and every other type leads to email
                    // auth. Example: an account registered as an email address opens
                    // fragNo21EmailAuth with that account in the bundle.
                    showFragment(partnerType == PartnerTypeID.TYPE_MOBILE.getValue() ? FragmentNo.fragNo20SMSAuth
                            : FragmentNo.fragNo21EmailAuth, args);
                } else if (statusCode == ERRORCODE.ERRORCODE1 || statusCode == 1311) {
                    MemberAPI.SDKMenu(Activity01Login.this);
                } else {
                    showFailure(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void didLogout(final boolean isSuccess, final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    // The account is read from the shared preferences before deleteSPLoginInfo
                    // removes it. Swapping these steps would lose the key needed to delete the
                    // database row.
                    LoginInfo loginInfo = WebAPI.databaseManager.getSPLoginInfo();
                    WebAPI.databaseManager.deleteDBLoginInfoByAccount(loginInfo.getAccount());
                    WebAPI.databaseManager.deleteSPLoginInfo();
                    WebAPI.databaseManager.Logout();
                    // Empties the whole back stack, so Back cannot return to screens of the
                    // logged-out account.
                    getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    onChangeFragment(FragmentNo.fragNo01Login);
                } else {
                    showMessage(msg);
                }
            }
        });
    }

    @Override
    public void didIsLogin(boolean isSuccess, String msg) {
        // The answer is only logged; no screen or message follows.
        Glog.D("Activity01Login", "didIsLogin " + isSuccess + " " + msg);
    }

    @Override
    public void didSdkMenu(final boolean isSuccess, final List<SdkMenuItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                sdkMenuItemList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo08MainMenu, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    @Override
    public void didGetBindingList(final boolean isSuccess, final List<BindingItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                bindingItemList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo06AccountBind, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    /**
     * Activities news (category 1002) has its own screen.
     */
    @Override
    public void didGetNewsList(final boolean isSuccess, final List<NewsItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                newsItemList = list;
                // Only the first item's category is checked. An empty or null list goes to the
                // general news list.
                boolean activities = list != null && !list.isEmpty() && list.get(0).getNoticeCategoryID() == 1002;
                showListOrMessage(isSuccess, activities ? FragmentNo.fragNo9_1NewsActivities
                        : FragmentNo.fragNo09NewsList, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    @Override
    public void didGetNewsDetail(final boolean isSuccess, final NewsItem item) {
        ui(new Runnable() {
            @Override
            public void run() {
                newsItem = item;
                // A failed detail shows the ERRORCODE1002 text instead of the list-style message.
                showListOrMessage(isSuccess, FragmentNo.fragNo10NewsDetall, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1002));
            }
        });
    }

    @Override
    public void didForgetPassword(final boolean isSuccess, final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The message appears in both cases. Only success then moves on to the
                // change-password screen.
                showMessage(msg);
                if (isSuccess) {
                    onChangeFragment(FragmentNo.fragNo15ChangePWD);
                }
            }
        });
    }

    @Override
    public void didResetPassword(final boolean isSuccess, final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    onChangeFragment(FragmentNo.fragNo01Login);
                }
                showMessage(msg);
            }
        });
    }

    @Override
    public void didGetReportList(final boolean isSuccess, final List<ReportItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                reportItemList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo13ReportHistory, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    @Override
    public void didGetReportDetail(final boolean isSuccess, final ReportDetailItem item) {
        ui(new Runnable() {
            @Override
            public void run() {
                reportdetailItem = item;
                showListOrMessage(isSuccess, FragmentNo.fragNo14ContactCusService, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1002));
            }
        });
    }

    @Override
    public void didInsertReport(boolean isSuccess, final String msg) {
        // The outcome is shown only as a message, whatever isSuccess is, and the screen stays
        // where it was.
        didShowMessage(msg);
    }

    @Override
    public void didGetReportTypeList(final boolean isSuccess, final List<ReportTypeItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                reportTypeItemList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo12Report, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    @Override
    public void didEmailAuth(boolean isSuccess, String msg) {
        didAuth(isSuccess, msg);
    }

    @Override
    public void didSMSAuth(boolean isSuccess, String msg) {
        didAuth(isSuccess, msg);
    }

    /**
     * An authenticated account goes on to the main menu.
     */
    private void didAuth(final boolean isSuccess, final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The message is shown first, and success then requests the menu, whose answer
                // opens the main menu.
                showMessage(msg);
                if (isSuccess) {
                    MemberAPI.SDKMenu(Activity01Login.this);
                }
            }
        });
    }

    private void didShowMessage(final String msg) {
        ui(new Runnable() {
            @Override
            public void run() {
                showMessage(msg);
            }
        });
    }

    @Override
    public void didGetPaymentLog(final boolean isSuccess, final List<PaymentLog> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                paymentLogList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo11PurchaseHistory, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    @Override
    public void didGetPaymentList(final boolean isSuccess, List<PaymentList> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The list itself is not stored here; only the result decides between the screen
                // and the message.
                showListOrMessage(isSuccess, FragmentNo.fragNo22PaymentList, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1001));
            }
        });
    }

    /**
     * The decrypted product goes to Google Play billing; a paid purchase is reported to the pay
     * host.
     */
    @Override
    public void didGetPayGooglePlayStart(boolean isSuccess, final Map<String, String> values) {
        ui(new Runnable() {
            @Override
            public void run() {
                // Reads three keys from values: productSKU, payload and price. A missing SKU stops
                // the flow with an error message.
                String productSKU = values.get("productSKU");
                if (productSKU == null) {
                    showMessage(ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1002));
                    return;
                }
                // A null result means nothing was paid. In that case the unpaid message with the
                // price is shown and nothing is reported.
                String purchaseData = PlayBilling.purchase(getPackageName(), productSKU, values.get("payload"));
                if (purchaseData == null) {
                    showMessage(getString(R.string.buy) + " " + productSKU + " (NT$" + values.get("price") + ")：未付款");
                    return;
                }
                try {
                    // The purchase data is URL-encoded before going to PayAPI. Every JVM must
                    // support UTF-8, so the catch below does not run in practice.
                    PayAPI.GooglePayment(Activity01Login.this, URLEncoder.encode(purchaseData, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void didGetMissionList(final boolean isSuccess, final List<GetMissionItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                getMissionItemList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo16Tasks, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }

    /**
     * Each answer holds the sub missions of one MissionType, which replace that type's list.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void didGetSubMissionList(boolean isSuccess, List<BaseItemType> list) {
        // An empty answer carries no MissionType, so nothing changes. This callback does not go
        // through ui and opens no screen; it runs on the caller's thread and relies on the
        // synchronized lists.
        if (list.isEmpty()) {
            return;
        }
        List[] lists = {subMissionItemType1, subMissionItemType2, subMissionItemType3, subMissionItemType4};
        // MissionType 1 to 4 maps to index 0 to 3. Example: type 3 picks subMissionItemType3. Any
        // other type throws ArrayIndexOutOfBoundsException.
        List typeList = lists[list.get(0).getMissionType() - 1];
        // removeAll must run before clear, because it uses the type list's old contents to take
        // that type's items out of the combined list. Clearing first would leave the old items in
        // baseItemTypeList beside the new ones.
        baseItemTypeList.removeAll(typeList);
        typeList.clear();
        typeList.addAll(list);
        baseItemTypeList.addAll(list);
    }

    @Override
    public void didMissionPrizeList(final boolean isSuccess, final List<MissionPrizeItem> list) {
        ui(new Runnable() {
            @Override
            public void run() {
                // Like the other list callbacks, the list is stored before the prize screen opens
                // so the screen can read it.
                missionPrizeItemList = list;
                showListOrMessage(isSuccess, FragmentNo.fragNo17MissionPrizeList, ERRORCODE.getErrorMsg(ERRORCODE.ERRORCODE1303));
            }
        });
    }
}

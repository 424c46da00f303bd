/*
 * Each test logs in, as a guest or with an account, and opens main-menu grid tiles by position.
 * The tile order is therefore part of what is checked: 0 binding, 1 missions, 2 fans page, 3 news,
 * 4 buy, 5 report. The helpers find views by type in the shown fragment, tap list rows once they
 * are laid out, and read dialogs and started intents through Robolectric shadows. Some tests set
 * static state directly, such as Activity01Login's items or PlayBilling's paid flag, to reach
 * cases the screens alone can't. The paid flag is put back in a finally block.
 */
package com.veltera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltera.data.FragmentNo;
import com.veltera.data.Member.NewsItem;
import com.veltera.data.Member.ReportDetailItem;
import com.veltera.data.Member.ReportTypeItem;
import com.veltera.stub.PlayBilling;
import com.veltera.tools.webAPI.EventAPI;
import com.veltera.tools.webAPI.WebAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The member-menu jobs: each starts at the login screen and works through the main-menu grid. */
public class MenuJobsTest extends AppTestBase {

    // ---- helpers ---------------------------------------------------------------------------

    /** The views of the type under v, in layout order. */
    private static <T extends View> List<T> views(View v, Class<T> type) {
        // Depth first, with each view before its children, so the first match is the earliest in
        // layout order. isInstance also counts subclasses: asking for TextView returns Buttons and
        // EditTexts too.
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    private <T extends View> T first(Class<T> type) {
        // Fails, naming the type and the screen, when the shown screen has none.
        List<T> found = views(shown().getView(), type);
        assertTrue("no " + type.getSimpleName() + " in " + shown(), !found.isEmpty());
        return found.get(0);
    }

    /** Taps item i of the screen's grid or list once its rows are laid out. */
    private void tapItem(Class<? extends AbsListView> type, int i) {
        // A one-element array, because the lambda can only capture effectively final locals; await
        // refills it each round, and the list is looked up again each time in case the screen was
        // replaced.
        AbsListView[] list = new AbsListView[1];
        await(() -> {
            List<? extends AbsListView> found = views(shown().getView(), type);
            list[0] = found.isEmpty() ? null : found.get(0);
            // Waits for more than i children because performItemClick is handed the child view at
            // i, which exists only after the adapter's rows are laid out; position and id are both
            // i.
            return list[0] != null && list[0].getChildCount() > i;
        });
        list[0].performItemClick(list[0].getChildAt(i), i, i);
        idle();
    }

    private void tile(int i) {
        tapItem(GridView.class, i);
    }

    private void row(int i) {
        tapItem(ListView.class, i);
    }

    private void awaitText(String... parts) {
        // Every part must be present at once somewhere in allText, in any order; allText joins
        // texts with "|", so a part containing "|" can match across two views.
        await(() -> {
            String all = allText();
            for (String p : parts) {
                if (!all.contains(p)) {
                    return false;
                }
            }
            return true;
        });
    }

    private void awaitSubMissions() {
        // The missions screen loads its four sub-mission lists with separate requests, so tests
        // that tap the tiles using them wait until all four are non-empty.
        await(() -> !Activity01Login.subMissionItemType1.isEmpty() && !Activity01Login.subMissionItemType2.isEmpty()
                && !Activity01Login.subMissionItemType3.isEmpty() && !Activity01Login.subMissionItemType4.isEmpty());
    }

    private Intent nextStarted() {
        // Each call takes the next intent Robolectric recorded, so two taps that should each start
        // an activity need two calls.
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static void setPaid(boolean paid) throws Exception {
        // paid is a private static field, so it is set by reflection with a null target.
        Field f = PlayBilling.class.getDeclaredField("paid");
        f.setAccessible(true);
        f.setBoolean(null, paid);
    }

    /** Fills the binding form and confirms it in the confirm dialog. */
    private void bind(String number, String password) {
        // A null number leaves the phone field untouched, for the screen opened without one.
        if (number != null) {
            type(str(R.string.please_enter_your_mobile_number), number);
        }
        type(str(R.string.please_enter_a_password), password);
        click(str(R.string.binding));
        Button confirm = null;
        // The confirm dialog's buttons are not in the fragment's view, so they are searched in the
        // latest dialog's window; if several read "confirm", the last one in layout order is
        // tapped.
        for (Button b : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class)) {
            if (str(R.string.confirm).equals(b.getText().toString())) {
                confirm = b;
            }
        }
        assertNotNull("no confirm button", confirm);
        confirm.performClick();
        idle();
    }

    /**
     * Opens the screen on text whose image loads only after the screen is left, then lets the
     * load fail; the text must still be finished with nothing thrown on the loading thread.
     */
    private void leaveWhileImagesLoad(FragmentNo screen, Consumer<String> setText) throws Exception {
        // Failures on other threads are caught by swapping the default uncaught handler, which is
        // restored in finally. The loopback ServerSocket never accepts, so an image request to its
        // port gets no answer and the load stays pending while the screen is shown.
        List<Throwable> thrown = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try (ServerSocket held = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            setText.accept("<img src='http://127.0.0.1:" + held.getLocalPort() + "/a.png'>");
            act.onChangeFragment(screen);
            await(() -> allText().contains("<img"));
            // Keeps the TextViews that still show the raw img tag, so the wait below can watch
            // those views after the screen is gone.
            List<TextView> loading = new ArrayList<>();
            for (TextView v : views(shown().getView(), TextView.class)) {
                if (v.getText().toString().contains("<img")) {
                    loading.add(v);
                }
            }
            // Leaves the screen first and only then closes the socket, so the image load fails
            // after its screen is gone.
            act.onBackPressed();
            idle();
            held.close();
            // Ends once something was thrown, or once every kept view no longer shows the raw tag;
            // the assert after the finally then reports whatever was thrown.
            await(() -> !thrown.isEmpty() || loading.stream().noneMatch(v -> v.getText().toString().contains("<img")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    // ---- jobs ------------------------------------------------------------------------------

    @Test
    public void accountBindingBindsAMobileNumberToTheGuest() {
        guestLogin();
        // The guest's token is read before binding, so the later Login request can be checked to
        // carry it as BindingToken.
        String guestToken = WebAPI.databaseManager.getSPLoginInfo().getAuthToken();
        tile(0);
        awaitScreen(Fragment06AccountBind.class);
        assertTrue(serverGot("GET /api/MemberApi/GetBindingList"));
        assertTrue(allText(), texts().contains("遊客體驗"));

        click(str(R.string.mobile_binding));
        Fragment07PhoneBind bindScreen = awaitScreen(Fragment07PhoneBind.class);
        assertEquals("1000", bindScreen.phone_bind);

        // An empty password gets the empty-parameter message; a real one opens SMS auth showing
        // the number, and the newest Login request is checked.
        bind("0912345678", "");
        awaitMessage("參數不可為空值");

        bind("0912345678", "abc123");
        awaitScreen(Fragment20SMSAuth.class);
        awaitText("0912345678");
        List<String> logins = requests("POST /api/LoginApi/Login ");
        String last = logins.get(logins.size() - 1);
        assertTrue(last, !guestToken.isEmpty() && last.contains("BindingToken=" + guestToken));

        // Opened with no mode, the screen has no account field; binding sends an empty account.
        for (int i = 0; i < 3; i++) {
            // Three backs step from SMS auth through phone bind and the binding list to the main
            // menu.
            act.onBackPressed();
            idle();
        }
        awaitScreen(Fragment08MainMenu.class);
        act.onChangeFragment(FragmentNo.fragNo07PhoneNBBind);
        awaitScreen(Fragment07PhoneBind.class);
        bind(null, "abc123");
        awaitRequest("POST /api/LoginApi/Login Account=&Password=abc123&ChkAgree=true");
    }

    @Test
    public void missionsListPrizesAndFansClub() {
        guestLogin();
        // The completion is awaited on the server before the missions screen is opened, so it is
        // logged before that screen's loads start.
        EventAPI.MissionComplete(act, 101, 1);
        awaitRequest("POST /api/EventApi/MissionComplete MissionID=101&Progress=1");
        tile(1);
        awaitScreen(Fragment16Tasks.class);
        // The screen must show the award entry and the four mission texts, with each sub-mission
        // list requested by TypeID 1 to 4.
        awaitText(str(R.string.center_award), "粉絲團按讚", "五星評價", "分享遊戲", "邀請好友");
        assertTrue(serverGot("GET /api/EventApi/GetMissionList"));
        for (int t = 1; t <= 4; t++) {
            assertTrue(serverGot("GET /api/EventApi/GetSubMissionList TypeID=" + t));
        }
        awaitSubMissions();

        // On the missions grid, tile 0 opens the prize list and tile 1 opens the fans club.
        tile(0);
        awaitScreen(Fragment17MissionPrizeList.class);
        awaitText("粉絲團按讚送 100 金幣", "1/1");
        assertTrue(serverGot("GET /api/EventApi/MissionPrizeList"));

        act.onBackPressed();
        idle();
        awaitScreen(Fragment16Tasks.class);
        tile(1);
        awaitScreen(Fragment19FansClub.class);
        awaitText("Veltera 官方粉絲團");
    }

    @Test
    public void missionsGooglePlayShareAndInvite() {
        guestLogin();
        // A game opens the missions with no sub mission yet: the link and share tiles do nothing.
        EventAPI.GetMissionList(act);
        awaitScreen(Fragment16Tasks.class);
        // With nothing loaded, tapping both tiles must start no activity, so
        // getNextStartedActivity gives null.
        tile(2);
        tile(3);
        assertNull(shadowOf(act).getNextStartedActivity());
        act.onBackPressed();
        awaitScreen(Fragment08MainMenu.class);

        tile(1);
        awaitScreen(Fragment16Tasks.class);
        awaitSubMissions();

        // After the sub missions load, tile 2 starts an ACTION_VIEW for the store page, and tile 3
        // wraps an ACTION_SEND text in a chooser, whose inner intent is read from EXTRA_INTENT.
        tile(2);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.veltera", view.getDataString());

        tile(3);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("一起來玩 Veltera！\nhttps://play.google.com/store/apps/details?id=com.veltera",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Tile 4 opens the invite screen, listing the share channel and the reward text.
        tile(4);
        awaitScreen(Fragment23InviteFriend.class);
        awaitText("LINE", "邀請 3 位好友送 300 金幣");
    }

    @Test
    public void fansPageOpensFacebook() {
        guestLogin();
        // On the main menu, tile 2 starts a view intent for the fans page instead of opening a
        // screen.
        tile(2);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/veltera.fans", intent.getDataString());
    }

    @Test
    public void newsAndActivitiesNews() throws Exception {
        guestLogin();
        // Runs first, from the main menu: news detail is opened on a NewsItem whose body is an img
        // tag pointing at the silent port, then the test leaves.
        leaveWhileImagesLoad(FragmentNo.fragNo10NewsDetall, img -> Activity01Login.newsItem = new NewsItem(
                1, 1001, "g", 0, "2026-12-17T00:00:00", "2026-12-17T00:00:00", "s", img, "", "", "", ""));
        // Tile 3 lists category 1001, and row 0 opens notice 5003. The bar menu's activity item
        // then lists category 1002, where row 1 opens notice 5004.
        tile(3);
        awaitScreen(Fragment09NewsList.class);
        awaitText("新版本更新說明", "帳號安全提醒", "系統維護公告");
        assertTrue(serverGot("GET /api/MemberApi/GetNewsList NoticeCategory=1001"));
        row(0);
        awaitScreen(Fragment10NewsDetail.class);
        awaitText("新版本更新說明", "版本 1.2.0 已上線");
        assertTrue(serverGot("GET /api/MemberApi/GetNewsDetail NoticeID=5003"));

        barMenu(str(R.string.activity));
        awaitScreen(Fragment09_1NewsActivities.class);
        awaitText("聖誕儲值回饋", "冬季登入送好禮");
        assertTrue(serverGot("GET /api/MemberApi/GetNewsList NoticeCategory=1002"));
        row(1);
        awaitRequest("GET /api/MemberApi/GetNewsDetail NoticeID=5004");
        awaitScreen(Fragment10NewsDetail.class);
        awaitText("冬季登入送好禮", "活動期間每日登入即可領取金幣");
    }

    @Test
    public void buyUnpaidThenPaidShowsInPurchaseHistory() throws Exception {
        guestLogin();
        // The first buy runs unpaid. The start request goes out and the message names the product,
        // but no billing result is posted.
        tile(4);
        awaitMessage("未付款");
        assertTrue(lastMessage(), lastMessage().contains("com.veltera.gas30"));
        assertTrue(serverGot("GET /SDK/purchase/GooglePlay/GooglePlayStart.ashx"));
        assertTrue(requests("POST /SDK/purchase/GooglePlay/RtnBillingResult.ashx").isEmpty());

        // With paid set, the second buy posts the billing result; paid is reset in finally so a
        // failure cannot leave it set for later tests.
        setPaid(true);
        try {
            tile(4);
            awaitRequest("POST /SDK/purchase/GooglePlay/RtnBillingResult.ashx hash=");
        } finally {
            setPaid(false);
        }
        // Both buys sent a start request, and the posted result carries the product, which
        // purchase history then lists.
        assertEquals(2, requests("GET /SDK/purchase/GooglePlay/GooglePlayStart.ashx tno=").size());
        assertTrue(requests("POST /SDK/purchase/GooglePlay/RtnBillingResult.ashx").get(0).contains("com.veltera.gas30"));

        barMenu(str(R.string.purchase_history));
        awaitScreen(Fragment11PurchaseHistory.class);
        awaitText("com.veltera.gas30", "Google Play", "GPA.");
        assertTrue(serverGot("POST /api/PayApi/GetPaymentLog"));
    }

    @Test
    public void reportSendsWithATypeAndRefusesThePrompt() {
        guestLogin();
        tile(5);
        awaitScreen(Fragment12Report.class);
        assertTrue(serverGot("POST /api/MemberApi/GetReportTypeList"));
        // The spinner holds four types, with ID 0 first. Sending with that one selected still
        // posts ReportTypeID=0 and gets refused, while type 1 is accepted.
        Spinner spinner = first(Spinner.class);
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals(0, ((ReportTypeItem) spinner.getAdapter().getItem(0)).getReportTypeID());
        assertEquals("帳號問題", ((ReportTypeItem) spinner.getAdapter().getItem(1)).getReportTypeName());

        type(str(R.string.f12report_editText_information_question), "登入後畫面全黑");
        click(str(R.string.send_confirmation));
        awaitMessage("參數不可為空值");
        assertTrue(serverGot("POST /api/MemberApi/InsertReport ReportTypeID=0&"));

        spinner.setSelection(1);
        idle();
        click(str(R.string.send_confirmation));
        awaitMessage("回報已送出");
        assertTrue(serverGot("POST /api/MemberApi/InsertReport ReportTypeID=1&"));

        // With no report types loaded, the report still goes out, with type 0.
        act.onBackPressed();
        awaitScreen(Fragment08MainMenu.class);
        // With the loaded types cleared, the screen reopens without spinner entries, and the
        // report is still posted with an empty phone and email.
        Activity01Login.reportTypeItemList = null;
        act.onChangeFragment(FragmentNo.fragNo12Report);
        awaitScreen(Fragment12Report.class);
        type(str(R.string.f12report_editText_information_question), "無法登入");
        click(str(R.string.send_confirmation));
        awaitMessage("參數不可為空值");
        assertTrue(serverGot("POST /api/MemberApi/InsertReport ReportTypeID=0&Phone=&Email=&Contents=無法登入"));
    }

    @Test
    public void reportHistoryShowsTheReportAndItsDetail() throws Exception {
        guestLogin();
        tile(5);
        awaitScreen(Fragment12Report.class);
        // Type 2 is selected; the history then shows that type's name and status, and row 0 opens
        // report 10001 showing the sent text.
        first(Spinner.class).setSelection(2);
        idle();
        type(str(R.string.f12report_editText_information_question), "儲值未到帳");
        click(str(R.string.send_confirmation));
        awaitMessage("回報已送出");

        barMenu(str(R.string.return_record));
        awaitScreen(Fragment13ReportHistory.class);
        awaitText("儲值問題", "處理中");
        assertTrue(serverGot("POST /api/MemberApi/GetReportList"));
        row(0);
        awaitScreen(Fragment14CCSDetail.class);
        awaitText("儲值未到帳");
        assertTrue(serverGot("POST /api/MemberApi/GetReportDetail ReportID=10001"));

        // The contact detail screen gets the same check as news detail, with both the contents and
        // the reply holding the img tag, built from JSON that ReportDetailItem reads.
        leaveWhileImagesLoad(FragmentNo.fragNo14ContactCusService, img -> Activity01Login.reportdetailItem = new ReportDetailItem(
                "{\"ReportID\":1,\"XID\":2,\"Title\":\"t\",\"Contents\":\"" + img + "\",\"Folder\":\"\",\"Status\":1,"
                        + "\"ReadStatus\":1,\"CreateTime\":\"2026-12-17T10:00:00\",\"StatusName\":\"s\",\"GameName\":\"g\","
                        + "\"ReplyContent\":\"" + img + "\"}"));
    }

    @Test
    public void purchaseHistoryForAnAccount() {
        // An account login, not a guest one, must also reach purchase history, which shows its
        // info text and title and requests GetPaymentLog.
        launch();
        awaitScreen(Fragment01Login.class);
        login("tester@veltera.test", "test1234");
        awaitScreen(Fragment08MainMenu.class);

        barMenu(str(R.string.purchase_history));
        awaitScreen(Fragment11PurchaseHistory.class);
        awaitText(str(R.string.f11purchasehistory_textview_information), str(R.string.purchase_history));
        assertTrue(serverGot("POST /api/PayApi/GetPaymentLog"));
    }
}

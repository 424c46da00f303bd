/*
 * Each test launches Activity01Login and drives its login-side screens through AppTestBase's
 * helpers. It then checks both the screen reached and the requests the GameServer logged. Requests
 * are matched by prefix in the form "METHOD path params", so the checks also fix parameter names
 * and their order. Some tests read values the server keeps, such as smsCodes and tempPasswords, to
 * type the codes it issued. Messages are matched against the text the server sends back.
 */
package com.veltera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.veltera.data.DatabaseManager;
import com.veltera.stub.GameServer;
import com.veltera.tools.ActivityGViewBar;
import com.veltera.tools.webAPI.EventAPI;
import com.veltera.tools.webAPI.InitAPI;
import com.veltera.tools.webAPI.LoginAPI;
import com.veltera.tools.webAPI.PayAPI;
import com.veltera.tools.webAPI.TestAPI;
import com.veltera.tools.webAPI.WebAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The login-side jobs, the bar, and the calls a game makes with no screen, each from the launched
 * Activity01Login against the game-server stand-in.
 */
public class JobsTest extends AppTestBase {

    private String title() {
        // Read from the activity's window, not from the shown fragment, since the bar sits outside
        // the container.
        return ((TextView) act.findViewById(ActivityGViewBar.TITLETEXTVIEWID)).getText().toString();
    }

    private void register(String account) {
        // Ticks the agree box before sending. The caller then awaits the auth screen the account
        // leads to: SMS auth for a phone number, email auth for an address, as smsAuth and
        // emailAuth show.
        launch();
        awaitScreen(Fragment01Login.class);
        click(str(R.string.login_register));
        awaitScreen(Fragment02Register.class);
        type(str(R.string.enter_email_or_mobile_phone_number), account);
        type(str(R.string.f02register_edittext_information), "secret12");
        ((CheckBox) find(str(R.string.f02register_checkbox_information))).setChecked(true);
        click(str(R.string.send_confirmation));
    }

    @Test
    public void startShowsLoginAfterInitAndAFailingCodeItsText() {
        launch();
        awaitScreen(Fragment01Login.class);
        // Init goes out during launch, so it is already logged once the login screen shows; only
        // the prefix up to IMEI= is checked.
        assertTrue(serverGot("POST /api/Login/Init IMEI="));
        assertEquals(str(R.string.login_and_register), title());

        // A second Init, called as a game would with different arguments including "othergame",
        // must bring up the server's refusal text in a message dialog.
        InitAPI.Init(act, "", "", "0", "D", "I", "zh-tw", "android", "15", "othergame", "1", "c", "1x1", "");
        awaitMessage("無此遊戲");
    }

    @Test
    public void guestLoginStoresTheLoginAndOpensTheMainMenu() {
        guestLogin();
        // After a guest login, the stored account starts with "guest" and the main menu shows it
        // joined to the guest label.
        String account = WebAPI.databaseManager.getSPLoginInfoAccount();
        assertTrue(account.startsWith("guest"));
        assertTrue(allText(), allText().contains(account + "@遊客體驗"));
        assertTrue(serverGot("GET /api/MemberApi/SDKMenu"));
    }

    @Test
    public void accountLogin() {
        launch();
        awaitScreen(Fragment01Login.class);
        // The three logins run in order on the same screen. An empty password gets the
        // empty-parameter message and a wrong one the failure message. Only the right password
        // opens the main menu, which then shows the account.
        login("tester@veltera.test", "");
        awaitMessage("參數不可為空值");
        login("tester@veltera.test", "wrong99");
        awaitMessage("登入失敗");
        login("tester@veltera.test", "test1234");
        awaitScreen(Fragment08MainMenu.class);
        assertTrue(allText().contains("tester@veltera.test"));
    }

    @Test
    public void registerNeedsTheAgreeBoxThenOpensSmsAuth() {
        launch();
        awaitScreen(Fragment01Login.class);
        click(str(R.string.login_register));
        awaitScreen(Fragment02Register.class);
        type(str(R.string.enter_email_or_mobile_phone_number), "0912345678");
        type(str(R.string.f02register_edittext_information), "secret12");
        // Sending with the box unticked still reaches the server with ChkAgree=false, and the
        // refusal comes from its answer; the request log dump serves as the assertion's message.
        click(str(R.string.send_confirmation));
        awaitMessage("未同意服務條款");
        assertTrue(GameServer.requests.toString(), serverGot("POST /api/LoginApi/Login Account=0912345678&Password=secret12&ChkAgree=false"));

        ((CheckBox) find(str(R.string.f02register_checkbox_information))).setChecked(true);
        // Once the box is ticked, the same phone-number account opens SMS auth, and that screen
        // shows the number.
        click(str(R.string.send_confirmation));
        awaitScreen(Fragment20SMSAuth.class);
        assertTrue(texts().contains("0912345678"));
    }

    @Test
    public void smsAuth() {
        register("0922333444");
        awaitScreen(Fragment20SMSAuth.class);
        // Types a code sure to differ from the one the server issued for this number: "000000", or
        // "111111" if "000000" is the issued one. The real code is typed after the refusal.
        type(str(R.string.f20smsauth_edittext_information), "000000".equals(GameServer.smsCodes.get("0922333444")) ? "111111" : "000000");
        click(str(R.string.confirm));
        awaitMessage("驗證碼錯誤");
        type(str(R.string.f20smsauth_edittext_information), GameServer.smsCodes.get("0922333444"));
        click(str(R.string.confirm));
        awaitScreen(Fragment08MainMenu.class);
        assertTrue(serverGot("POST /api/MemberApi/SMSAuth Phone=0922333444&AuthCode="));
    }

    @Test
    public void emailAuth() {
        register("new@veltera.test");
        awaitScreen(Fragment21EmailAuth.class);
        assertTrue(texts().contains("new@veltera.test"));
        // The email screen's confirm sends EmailAuth with the address and opens the main menu
        // without any code being typed.
        click(str(R.string.confirm));
        awaitScreen(Fragment08MainMenu.class);
        assertTrue(serverGot("POST /api/MemberApi/EmailAuth Email=new@veltera.test"));
    }

    @Test
    public void forgotThenChangePassword() {
        launch();
        awaitScreen(Fragment01Login.class);
        click(str(R.string.forget_password));
        awaitScreen(Fragment04ForgetPassword.class);
        // The first send with the field empty must fail before the account is typed; a valid
        // account then opens the change-password screen.
        click(str(R.string.send_confirmation));
        awaitMessage("參數不可為空值");
        type(str(R.string.enter_email_or_mobile_phone_number), "tester@veltera.test");
        click(str(R.string.send_confirmation));
        awaitScreen(Fragment15ChangePWD.class);

        // The first field gets a wrong value, so the server refuses. Then the temporary password
        // the server issued for the account replaces it, while the two new-password fields stay
        // filled. The flow returns to login, where only the new password is used.
        type(str(R.string.f15changepwd_edittext_information), "notmine1");
        type(str(R.string.f15changepwd_edittext_information_sixtotwentyword), "newpass1");
        type(str(R.string.f15changepwd_edittext_information_newpassword), "newpass1");
        click(str(R.string.send_confirmation));
        awaitMessage("驗證碼錯誤");
        type(str(R.string.f15changepwd_edittext_information), GameServer.tempPasswords.get("tester@veltera.test"));
        click(str(R.string.send_confirmation));
        awaitScreen(Fragment01Login.class);
        login("tester@veltera.test", "newpass1");
        awaitScreen(Fragment08MainMenu.class);
    }

    @Test
    public void reLoginWithAStoredAccount() {
        guestLogin();
        String account = WebAPI.databaseManager.getSPLoginInfoAccount();
        // A second launch after the guest login opens re-login, since a login is stored; back from
        // the plain login screen returns there.
        launch();
        awaitScreen(Fragment05ReLogin.class);
        click(str(R.string.other_account_login));
        awaitScreen(Fragment01Login.class);
        act.onBackPressed();
        awaitScreen(Fragment05ReLogin.class);
        // The stored account's row is found by its text, the account followed by the guest label,
        // and ReLogin must carry the stored token.
        click(account + " (遊客體驗)");
        awaitScreen(Fragment08MainMenu.class);
        assertTrue(serverGot("GET /api/LoginApi/ReLogin Token=" + WebAPI.databaseManager.getSPLoginInfoAuthToken()));
    }

    @Test
    public void paymentMethodsFromTheMenuAndFromGetPaymentList() {
        guestLogin();
        // The payment list is reached twice: once from the bar menu, and once by
        // PayAPI.GetPaymentList called as a game would, whose hash must reach the server.
        barMenu(str(R.string.payment_method));
        awaitScreen(Fragment22PaymentList.class);
        assertTrue(texts().contains(str(R.string.credit_card_payment)));
        assertTrue(texts().contains(str(R.string.mycard_mobile_game_card)));

        act.onBackPressed();
        awaitScreen(Fragment08MainMenu.class);
        PayAPI.GetPaymentList(act, "orderhash");
        awaitScreen(Fragment22PaymentList.class);
        assertTrue(serverGot("POST /api/SDK/GetPaymentList hash=orderhash"));
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        guestLogin();
        // Signing out calls Logout and clears the stored login, leaving an empty account string
        // and no login info.
        barMenu(str(R.string.sign_out));
        awaitScreen(Fragment01Login.class);
        assertTrue(serverGot("GET /api/LoginApi/Logout"));
        DatabaseManager db = WebAPI.databaseManager;
        assertEquals("", db.getSPLoginInfoAccount());
        assertFalse(db.haveAnyLoginInfo());
    }

    @Test
    public void barTitleBackAndClose() {
        launch();
        awaitScreen(Fragment01Login.class);
        click(str(R.string.login_register));
        awaitScreen(Fragment02Register.class);
        // The register screen sets the bar title to the login_register string. Back (index 0)
        // restores the login title, and close (index 3) finishes the activity.
        assertEquals(str(R.string.login_register), title());
        barButton(0);
        awaitScreen(Fragment01Login.class);
        assertEquals(str(R.string.login_and_register), title());
        barButton(3);
        assertTrue(act.isFinishing());
    }

    @Test
    public void callsWithNoScreenReachTheServer() {
        guestLogin();
        // The calls are fired back to back without waiting, so their arrival order is not checked.
        // The test awaits the old payment-list request, its screen and GameID, then checks the
        // other requests by prefix.
        LoginAPI.IsLogin(act);
        LoginAPI.FBLogin(act);
        LoginAPI.InsertGamePlugInLog(act, "77", "com.game.one");
        EventAPI.MissionComplete(act, 101, 1);
        EventAPI.MissiongGetPrize(act, 1101, 101);
        EventAPI.GetBadgeNumber(act, "0", "0", "0", "0", "0");
        TestAPI.GameID(act);
        PayAPI.GetPaymentList_old(act, "oldhash");
        awaitRequest("POST /api/PayApi/GetPaymentList hash=oldhash");
        awaitScreen(Fragment22PaymentList.class);
        awaitRequest("GET /api/TestApi/GameID");
        assertTrue(serverGot("POST /api/LoginApi/FBLogin hash=52A0E924"));
        assertTrue(serverGot("POST /api/LoginApi/InsertGamePlugInLog DBID=77&BundleID=com.game.one"));
        assertTrue(serverGot("POST /api/EventApi/MissionComplete MissionID=101&Progress=1"));
        assertTrue(serverGot("POST /api/EventApi/MissiongGetPrize PrizeID=1101&MissionID=101"));
        assertTrue(serverGot("POST /api/EventApi/GetBadgeNumber events=0"));
        // IsLogin's answer is observed through the log line written under the Activity01Login tag,
        // which must name the stored account.
        await(() -> ShadowLog.getLogsForTag("Activity01Login").stream()
                .anyMatch(l -> l.msg.equals("didIsLogin true " + WebAPI.databaseManager.getSPLoginInfoAccount())));
    }
}

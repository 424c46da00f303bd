/*
 * Unit tests, run under Robolectric, that pin the rules of the SDK's data layer and helpers: login
 * storage and its account cap, WebAPI result parsing per status code and method, error-code and
 * partner-type lookups, font sizing, the fragment factory and JSON item defaults. A dynamic-proxy
 * recorder serves as all four WebAPI listeners and logs each callback as an array. The parse tests
 * can therefore check both what WebAPI hands to listeners and what it writes through the
 * DatabaseManager that setDatabaseManager returns.
 */
package com.veltera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Context;

import com.veltera.data.DatabaseManager;
import com.veltera.data.Event.*;
import com.veltera.data.FragmentNo;
import com.veltera.data.Login.LoginInfo;
import com.veltera.data.Login.PartnerTypeID;
import com.veltera.data.Member.*;
import com.veltera.listener.webAPI.*;
import com.veltera.stub.GameServer;
import com.veltera.tools.FragmentFactory;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.webAPI.ERRORCODE;
import com.veltera.tools.webAPI.WebAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test method.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /** One listener for every WebAPI interface; each call is kept as {method name, args...}. */
    private Object recorder() {
        return Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginListener.class, MemberListener.class, EventListener.class, PayListener.class},
                (proxy, m, args) -> {
                    // Calls to equals, hashCode and toString are answered here by identity rather
                    // than recorded, so WebAPI can hold and compare the proxy without adding
                    // entries; toString gives "recorder".
                    if (m.getDeclaringClass() == Object.class) {
                        return m.getName().equals("equals") ? proxy == args[0]
                                : m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "recorder";
                    }
                    // The entry is the method name followed by the arguments, so Arrays.toString
                    // renders a callback as, for example, "[didLoginPost, 1303, bad password,
                    // 5566]".
                    Object[] call = new Object[args.length + 1];
                    call[0] = m.getName();
                    System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    // Every recorded call answers null.
                    return null;
                });
    }

    /**
     * This throws IndexOutOfBoundsException when nothing has been recorded yet, so call it only
     * after a parse that reaches a listener.
     */
    private Object[] last() {
        return calls.get(calls.size() - 1);
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The other fields derive from mid: loginJson(21, "p1") gives MID 21, XID 22, GID 23 and
     * AuthToken tok21. The PartnerTypeID is always 1000, named phone.
     */
    private static String loginJson(int mid, String account) {
        return "{\"MID\":" + mid + ",\"XID\":" + (mid + 1) + ",\"GID\":" + (mid + 2) + ",\"Account\":\"" + account
                + "\",\"PartnerTypeID\":1000,\"PartnerTypeName\":\"phone\",\"AuthToken\":\"tok" + mid + "\"}";
    }

    @Test
    public void databaseManagerKeepsPreferencesAndCapsTheAccountList() {
        // Robolectric gives each test a fresh application, so this store starts with no logins,
        // and the later haveAnyLoginInfo check relies on that.
        DatabaseManager db = new DatabaseManager(ctx());

        // Round-trips every field of one LoginInfo through the SP copy and back.
        db.setSPLoginInfo(new LoginInfo(11, 12, 13, "acc@x", PartnerTypeID.TYPE_GOOGLE, "Google", "t1"));
        LoginInfo sp = db.getSPLoginInfo();
        assertEquals(11, sp.getMID());
        assertEquals(12, sp.getXID());
        assertEquals(13, sp.getGID());
        assertEquals("acc@x", sp.getAccount());
        assertEquals(PartnerTypeID.TYPE_GOOGLE, sp.getPartnerTypeID());
        assertEquals("Google", sp.getPartnerTypeName());
        assertEquals("t1", sp.getAuthToken());
        // After deleteSPLoginInfo the getter still returns an object, filled with defaults: an
        // empty account, -1 for each id and a null partner type.
        db.deleteSPLoginInfo();
        sp = db.getSPLoginInfo();
        assertEquals("", sp.getAccount());
        assertEquals(-1, sp.getMID());
        assertEquals(-1, sp.getXID());
        assertEquals(-1, sp.getGID());
        assertNull(sp.getPartnerTypeID());

        assertFalse(db.haveAnyLoginInfo());
        // Adds six logins, one more than the lists show. Both getDBLoginInfoList and
        // getAccountList stop at LOGININFO_MAX_LIMITS entries, five here, in insertion order from
        // a1.
        for (int i = 1; i <= 6; i++) {
            db.addDBLoginInfo(new LoginInfo(loginJson(i, "a" + i)));
        }
        assertTrue(db.haveAnyLoginInfo());
        assertTrue("the logins stay in the app's own storage", ctx().getDatabasePath("Robin.db").exists());
        List<LoginInfo> list = db.getDBLoginInfoList();
        assertEquals(DatabaseManager.LOGININFO_MAX_LIMITS, list.size());
        assertEquals("a1", list.get(0).getAccount());
        // PartnerTypeID 1000 in the JSON comes back as TYPE_MOBILE, and the token comes back as
        // stored.
        assertEquals(PartnerTypeID.TYPE_MOBILE, list.get(0).getPartnerTypeID());
        assertEquals("tok1", list.get(0).getAuthToken());
        assertEquals(5, db.getAccountList().size());
        assertEquals("a5", db.getAccountList().get(4));

        // The lookup returns the stored PartnerTypeName, and null for an account that was never
        // added.
        assertEquals("phone", db.getPartnerTypeNameByAccount("a2"));
        assertNull(db.getPartnerTypeNameByAccount("nobody"));
        // Only the named account's token changes; a3 keeps tok3.
        db.updateAuthTokenByAccount("a2", "fresh");
        assertEquals("fresh", db.getDBLoginInfoByAccount("a2").getAuthToken());
        assertEquals("tok3", db.getDBLoginInfoByAccount("a3").getAuthToken());

        // Deleting returns the number of removed rows. With a2 gone, the sixth login a6 moves into
        // the fifth place, which shows it was stored even though the cap hid it.
        assertEquals(1, db.deleteDBLoginInfoByAccount("a2"));
        assertFalse(db.haveLoginInfoByAccount("a2"));
        assertTrue(db.haveLoginInfoByAccount("a3"));
        assertEquals("a6", db.getAccountList().get(4));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void webApiParseBranches() throws Exception {
        // One proxy is installed as all four listeners, so every callback lands in calls in
        // arrival order.
        Object rec = recorder();
        WebAPI.setLoginListener((LoginListener) rec);
        WebAPI.setMemberListener((MemberListener) rec);
        WebAPI.setEventListener((EventListener) rec);
        WebAPI.setPayListener((PayListener) rec);
        // setDatabaseManager returns the store that WebAPI writes logins into, which lets the test
        // inspect those writes.
        DatabaseManager db = WebAPI.setDatabaseManager(ctx());

        // A failed login hands the listener the code, the raw result text as its message and 5566.
        // It stores nothing, either in SP or in the list.
        WebAPI.parseJSONResult(WebAPI.LoginPost, 1303, "bad password");
        assertEquals("[didLoginPost, 1303, bad password, 5566]", Arrays.toString(last()));
        assertFalse(db.haveAnyLoginInfo());
        assertEquals("", db.getSPLoginInfo().getAccount());

        // the outer answer's JsonResult string is what parseJSONResult gets
        WebAPI.parseJSONString("/api/LoginApi/LoginPost", "{\"StatusCode\":1,\"JsonResult\":"
                + org.json.JSONObject.quote("{\"Msg\":\"ok\",\"LoginInfo\":" + loginJson(21, "p1") + "}") + "}");
        // parseJSONString unwraps StatusCode and the quoted JsonResult. With no PartnerType key
        // the fourth argument is -1, and the login is stored both in SP and in the list.
        assertEquals("[didLoginPost, 1, ok, -1]", Arrays.toString(last()));
        assertEquals("p1", db.getSPLoginInfo().getAccount());
        assertEquals(21, db.getSPLoginInfo().getMID());
        assertTrue(db.haveLoginInfoByAccount("p1"));

        // Status 1305 passes the PartnerType value through as the fourth argument and also stores
        // the login.
        WebAPI.parseJSONResult(WebAPI.LoginPost, 1305,
                "{\"Msg\":\"reg\",\"PartnerType\":1001,\"LoginInfo\":" + loginJson(31, "p2") + "}");
        assertEquals("[didLoginPost, 1305, reg, 1001]", Arrays.toString(last()));
        assertTrue(db.haveLoginInfoByAccount("p2"));

        // Status 1311 stores the login as well: SP now holds p3, and the list holds p1, p2 and p3.
        WebAPI.parseJSONResult(WebAPI.LoginPost, 1311, "{\"Msg\":\"m\",\"LoginInfo\":" + loginJson(41, "p3") + "}");
        assertEquals("[didLoginPost, 1311, m, -1]", Arrays.toString(last()));
        assertEquals("p3", db.getSPLoginInfo().getAccount());
        assertEquals(3, db.getAccountList().size());

        // parseURLAPIMethod keeps whatever follows the last slash, query string included.
        assertEquals("LoginPost", WebAPI.parseURLAPIMethod("/api/LoginApi/LoginPost"));
        assertEquals("GooglePlayStart.ashx?tno=x", WebAPI.parseURLAPIMethod("/SDK/purchase/GooglePlay/GooglePlayStart.ashx?tno=x"));

        // the report types start with a prompt entry
        WebAPI.parseJSONResult(WebAPI.GetReportTypeList, 1,
                "[{\"ReportTypeID\":3,\"ReportTypeName\":\"pay\"},{\"ReportTypeID\":4,\"ReportTypeName\":\"bug\"}]");
        // Report-type results arrive as {name, success flag, list}, and status 1 gives true.
        List<ReportTypeItem> types = (List<ReportTypeItem>) last()[2];
        assertEquals(true, last()[1]);
        // The two server entries plus the prompt make three. The prompt carries ID 0, and the
        // server order is kept behind it.
        assertEquals(3, types.size());
        assertEquals(0, types.get(0).getReportTypeID());
        assertEquals("請選擇問題", types.get(0).getReportTypeName());
        assertEquals(3, types.get(1).getReportTypeID());
        assertEquals("bug", types.get(2).getReportTypeName());

        // classes[type - 1] is the item class expected for MissionType type.
        Class<?>[] classes = {SubMissionItemType1.class, SubMissionItemType2.class, SubMissionItemType3.class, SubMissionItemType4.class};
        for (int type = 1; type <= 4; type++) {
            // Each loop sends two missions of one type, with IDs 10 * type and 10 * type + 1; type
            // 3, for example, sends 30 and 31.
            String item = "{\"MissionType\":" + type + ",\"MissionID\":%d,\"MissionOpenFor\":1}";
            WebAPI.parseJSONResult(WebAPI.GetSubMissionList, 1,
                    "[" + String.format(item, 10 * type) + "," + String.format(item, 10 * type + 1) + "]");
            List<BaseItemType> missions = (List<BaseItemType>) last()[2];
            assertEquals(2, missions.size());
            for (BaseItemType m : missions) {
                assertSame(classes[type - 1], m.getClass());
                assertEquals(type, m.getMissionType());
            }
            // The second mission's ID checks that list order is kept.
            assertEquals(10 * type + 1, missions.get(1).getMissionID());
        }

        // the pay answer's tno hex must be read whole after "tno="
        String plain = "{\"Price\":\"30\",\"GamebarID\":\"g7\",\"ProductSKU\":\"sku.gem\",\"Payload\":\"pl9\",\"PubicKey\":\"KEY\"}";
        // aesHex encrypts with AES/CBC/PKCS5Padding under GameServer's fixed key and IV and
        // returns uppercase hex. The test passes only if WebAPI decrypts with that same key and
        // IV.
        String hex = GameServer.aesHex(plain);
        // The first argument selects the GooglePlayStart handling, and the URL inside sdk1010
        // carries the encrypted fields.
        WebAPI.parseJSONStringPay("/SDK/purchase/GooglePlay/GooglePlayStart.ashx?tno=x",
                "{\"code\":1,\"sdk1010\":\"http://h/SDK/purchase/GooglePlay/GooglePlayStart.ashx?tno=" + hex + "\"}");
        assertEquals("didGetPayGooglePlayStart", last()[0]);
        assertEquals(true, last()[1]);
        // Each JSON key appears in the map with a lowercase first letter, so PubicKey becomes
        // pubicKey, spelled as it stands.
        Map<String, String> v = (Map<String, String>) last()[2];
        assertEquals("30", v.get("price"));
        assertEquals("g7", v.get("gamebarID"));
        assertEquals("sku.gem", v.get("productSKU"));
        assertEquals("pl9", v.get("payload"));
        assertEquals("KEY", v.get("pubicKey"));
    }

    @Test
    public void errorCodeMessages() {
        assertEquals("登入失敗", ERRORCODE.getErrorMsg(1303));
        assertEquals("註冊成功", ERRORCODE.getErrorMsg(1305));
        // A code with no message gives null.
        assertNull(ERRORCODE.getErrorMsg(4242));
    }

    @Test
    public void partnerTypeCodes() {
        assertEquals(PartnerTypeID.TYPE_MOBILE, PartnerTypeID.fromInteger(1000));
        assertEquals(PartnerTypeID.TYPE_WASABII, PartnerTypeID.fromInteger(1009));
        // 1008 has no constant, so fromInteger gives null.
        assertNull(PartnerTypeID.fromInteger(1008));
        assertEquals("icon_3", PartnerTypeID.TYPE_MOBILE.getImgName());
    }

    @Test
    public void fontSizeStaysWithinBoundsOnTheLongerSide() {
        // The test expects 15 for an 800 by 480 screen and 20 for long sides of both 1280 and
        // 1920. The last case, 1024 by 1280, shows that the longer side counts whichever argument
        // holds it.
        assertEquals(15, GFont.adjustFontSize(800, 480));
        assertEquals(20, GFont.adjustFontSize(1280, 720));
        assertEquals(20, GFont.adjustFontSize(1920, 1080));
        assertEquals(20, GFont.adjustFontSize(1024, 1280));
    }

    @Test
    public void fragmentFactoryCoversEveryScreen() {
        Set<String> tags = new HashSet<>();
        // When a fragment is passed as the second argument, that same instance comes back for
        // every number.
        Fragment held = FragmentFactory.getFragment(FragmentNo.fragNo01Login, null);
        for (FragmentNo no : FragmentNo.values()) {
            String tag = FragmentFactory.getFragTag(no);
            // Tags must be non-empty and must differ across all FragmentNo values.
            assertFalse(no.name(), tag.isEmpty());
            assertTrue(no + " repeats " + tag, tags.add(tag));

            Fragment f = FragmentFactory.getFragment(no, null);
            // The class name must be Fragment, then the two-digit number, then a capital letter:
            // value 1 gives Fragment01 plus a capital, and value 91 uses 09_1.
            String num = no.getValue() == 91 ? "09_1" : String.format("%02d", no.getValue());
            assertTrue(no + " gave " + f, f.getClass().getSimpleName().matches("Fragment" + num + "[A-Z].*"));
            // The new fragment records the number it was made for.
            assertSame(no, ((FragmentGView) f).currentfragNo);
            assertSame(held, FragmentFactory.getFragment(no, held));
        }
        assertEquals("f9_1", FragmentFactory.getFragTag(FragmentNo.fragNo9_1NewsActivities));
    }

    @Test
    public void jsonItemsKeepDefaultsFromTheFirstMissingKey() {
        // Parsing stops at the first key the JSON lacks. GameName is missing here, so NoticeID and
        // NoticeCategoryID are read, while GamePlatFormID and even the Subject that is present
        // keep their defaults.
        NewsItem news = new NewsItem("{\"NoticeID\":7,\"NoticeCategoryID\":1002,\"Subject\":\"late\"}");
        assertEquals(7, news.getNoticeID());
        // Category 1002 gives one title type, 1001 gives another, and 1003 gives null.
        assertEquals("活動", news.getTitleType());
        assertEquals("string", news.getGameName());
        assertEquals(0, news.getGamePlatFormID());
        assertEquals("string", news.getSubject());
        assertEquals("string", news.getFolder());
        assertEquals("系統", new NewsItem("{\"NoticeID\":1,\"NoticeCategoryID\":1001}").getTitleType());
        assertNull(new NewsItem("{\"NoticeID\":1,\"NoticeCategoryID\":1003}").getTitleType());

        // Here the absent File1 stops nothing: Status, ReplyContent and ReplyDatetime after it are
        // still read, and File1 stays null.
        ReportDetailItem noFiles = new ReportDetailItem("{\"ReportID\":3,\"XID\":4,\"Title\":\"t\",\"Contents\":\"c\","
                + "\"Folder\":\"202612\",\"Status\":1,\"ReadStatus\":1,\"CreateTime\":\"2026-12-17T10:00:00\","
                + "\"StatusName\":\"已回覆\",\"GameName\":\"g\",\"ReplyContent\":\"已補發\",\"ReplyFolder\":\"\","
                + "\"ReplyDatetime\":\"2026-12-17T11:00:00\"}");
        assertEquals(1, noFiles.getStatus());
        assertEquals("已補發", noFiles.getReplyContent());
        assertEquals("2026-12-17T11:00:00", noFiles.getReplyDatetime());
        assertNull(noFiles.getFile1());

        // Account is missing after the ids, so the later PartnerTypeID 1000 and AuthToken t are
        // not read. The defaults remain: 0900000000, TYPE_EMAIL, its name and an empty token.
        LoginInfo info = new LoginInfo("{\"MID\":5,\"XID\":6,\"GID\":7,\"PartnerTypeID\":1000,\"AuthToken\":\"t\"}");
        assertEquals(5, info.getMID());
        assertEquals(6, info.getXID());
        assertEquals(7, info.getGID());
        assertEquals("0900000000", info.getAccount());
        assertEquals(PartnerTypeID.TYPE_EMAIL, info.getPartnerTypeID());
        assertEquals("信箱帳號", info.getPartnerTypeName());
        assertEquals("", info.getAuthToken());
    }
}

/*
 * GameServer - a plain stand-in for the game's web API and pay host, for running and testing the
 * SDK here. JDK only, state in memory, every answer computed from the request and that state.
 *
 *   java stubs/server/com/veltera/stub/GameServer.java 18080
 *
 * Web API answers {"StatusCode":n,"JsonResult":X}; pay host answers {"code":n,"sdk1010":X}.
 * Sessions ride on the cookie VSESSION set by every login. Tests may call start(port), reset()
 * and aesHex(plain), and read requests, smsCodes and tempPasswords.
 */
package com.veltera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class GameServer {

    // ---- public API for tests -------------------------------------------------------------
    /** Every request as "METHOD /path k=v&k=v" (decoded), in arrival order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Phone number -> current SMS code (set on mobile registration, removed by SMSAuth). */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Account -> temp password (set by ForgetPassword, removed by ResetPassword). */
    public static final Map<String, String> tempPasswords = new ConcurrentHashMap<>();
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("[GameServer] listening on http://127.0.0.1:" + port);
    }
    /** Binds 127.0.0.1:port (0 = any free port), starts and returns the server. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        return server;
    }
    /** Puts all state back to the seeds. */
    public static void reset() {
        synchronized (LOCK) {
            requests.clear(); smsCodes.clear(); tempPasswords.clear();
            accounts.clear(); socials.clear(); sessions.clear(); orders.clear(); plugInLogs.clear();
            lastInit.clear();
            nextMid = 30020001; nextXid = 700010001; guestSeq = 0; reportSeq = 10000; tradeSeq = 0;
            Member tester = newMember("tester@veltera.test", "test1234", 1001);
            tester.verified = true;
        }
    }

    // ---- constants and seeds ----------------------------------------------------------------
    static final Object LOCK = new Object();
    static final String GAME_ID = "10001s3sdktestid";
    static final String GAME_NAME = "Veltera 測試遊戲";
    static final String AES_KEY = "YOUR_AES_KEY_16B", AES_IV = "YOUR_AES_IV_16BY";
    static final String SKU = "com.veltera.gas30", PRICE = "30", PUBKEY = "MIIBIjANBgkq-standin";
    static final String START_PATH = "/SDK/purchase/GooglePlay/GooglePlayStart.ashx";
    static final String NO_TIME = "0001-01-01T00:00:00";
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final SecureRandom RND = new SecureRandom();
    static final Map<Integer, String> MSG = Map.ofEntries(
            Map.entry(1, "成功"), Map.entry(999, "驗證碼錯誤"), Map.entry(1001, "參數不可為空值"),
            Map.entry(1002, "格式錯誤"), Map.entry(1101, "無驗證碼"), Map.entry(1102, "無此裝置資訊"),
            Map.entry(1201, "遊戲維修中"), Map.entry(1202, "無此遊戲"), Map.entry(1303, "登入失敗"),
            Map.entry(1304, "未同意服務條款"), Map.entry(1305, "註冊成功"), Map.entry(1306, "註冊失敗"),
            Map.entry(1307, "註冊驗證中"), Map.entry(1308, "帳號已存在"), Map.entry(1401, "無此帳號"),
            Map.entry(1403, "綁定失敗相關訊息"), Map.entry(1404, "查無綁定驗證碼"));
    static final Map<Integer, String> TYPE_NAMES = Map.of(1000, "手機號碼", 1001, "電子郵件",
            1003, "Facebook", 1004, "Google", 1005, "遊客體驗", 1006, "歐付寶");
    record News(int id, int cat, String date, String subject, String content, String secondary) {}
    static final List<News> NEWS = List.of(
            new News(5003, 1001, "2026-12-10T12:00:00", "新版本更新說明", "<p>版本 1.2.0 已上線，新增好友系統。</p>", "版本 1.2.0"),
            new News(5002, 1001, "2026-12-05T09:30:00", "帳號安全提醒", "<p>請勿將密碼告知他人。</p>", "保護您的帳號"),
            new News(5001, 1001, "2026-12-01T10:00:00", "系統維護公告", "<p>12 月 3 日 02:00 至 06:00 進行伺服器維護。</p>", "維護期間暫停登入"),
            new News(5005, 1002, "2026-12-20T20:00:00", "聖誕儲值回饋", "<p>單筆儲值滿 300 元加贈 10%。</p>", "儲值加贈 10%"),
            new News(5004, 1002, "2026-12-08T18:00:00", "冬季登入送好禮", "<p>活動期間每日登入即可領取金幣。</p>", "每日登入領金幣"));
    static final Map<Integer, String> REPORT_TYPES = new LinkedHashMap<>(Map.of(1, "帳號問題"));
    static { REPORT_TYPES.put(2, "儲值問題"); REPORT_TYPES.put(3, "遊戲問題"); }
    static final String[] MISSION_TYPES = {"", "粉絲團按讚", "五星評價", "分享遊戲", "邀請好友"};
    static final String PLAY_URL = "https://play.google.com/store/apps/details?id=com.veltera";
    /** A sub mission; extra holds its type's keys in the order the client reads them. */
    record Mission(int id, int type, int need, int reward, String desc, Object... extra) {
        int prizeId() { return id + 1000; }
    }
    static final List<Mission> MISSIONS = List.of(
            new Mission(101, 1, 1, 100, "粉絲團按讚送 100 金幣", "FansGroupName", "Veltera 官方粉絲團",
                    "FansGroupUrl", "https://www.facebook.com/veltera.fans", "RewardMsg", "按讚即送 100 金幣"),
            new Mission(201, 2, 1, 100, "五星評價送 100 金幣", "GooglePlayUrl", PLAY_URL),
            new Mission(301, 3, 1, 100, "分享遊戲送 100 金幣", "ShareMsg", "一起來玩 Veltera！", "ShareUrl", PLAY_URL),
            new Mission(401, 4, 3, 300, "邀請 3 位好友送 300 金幣", "InvitePlatform", "LINE", "InviteAmount", "3",
                    "Progress", null, "InviteMsg_Line", "快來和我一起玩 Veltera！", "RewardDesc", "邀請 3 位好友送 300 金幣"),
            new Mission(402, 4, 5, 500, "邀請 5 位好友送 500 金幣", "InvitePlatform", "LINE", "InviteAmount", "5",
                    "Progress", null, "InviteMsg_Line", "邀你一起加入 Veltera！", "RewardDesc", "邀請 5 位好友送 500 金幣"));
    static final String[][] MENU = {{"帳號綁定", ""}, {"任務活動", ""}, {"粉絲團", "veltera.fans"},
            {"最新消息", ""}, {"購買", ""}, {"客服回報", ""}};

    // ---- state --------------------------------------------------------------------------------
    static final class Member {
        int mid, xid, type; String account, password, token; boolean verified; Member boundTo;
        final List<Integer> bound = new ArrayList<>();
        final List<Report> reports = new ArrayList<>();
        final List<Purchase> purchases = new ArrayList<>();
        final Map<Integer, Integer> progress = new LinkedHashMap<>(), claimed = new LinkedHashMap<>();
    }
    static final class Report {
        int id, typeId; String title, phone, email, contents, created, folder; int status, read;
        String reply = "";
    }
    record Purchase(String item, String type, String date, String cash, String purchaseId) {}
    static final class Order { String payload, tno, tradeNo, price, sku; boolean open = true; }
    static final Map<String, Member> accounts = new LinkedHashMap<>(); // account -> member
    static final Map<String, Member> socials = new LinkedHashMap<>();  // "type:hash" -> member
    static final Map<String, Member> sessions = new LinkedHashMap<>(); // VSESSION -> member
    static final Map<String, Order> orders = new LinkedHashMap<>();    // payload -> order
    static final List<String> plugInLogs = new ArrayList<>();
    static final Map<String, String> lastInit = new LinkedHashMap<>();
    static int nextMid, nextXid, guestSeq, reportSeq, tradeSeq;
    static { reset(); }
    static Member newMember(String account, String password, int type) {
        Member m = new Member();
        m.mid = nextMid++; m.xid = nextXid++; m.account = account; m.password = password; m.type = type;
        m.token = hex(16);
        accounts.put(account, m);
        return m;
    }
    static Member byToken(String token) {
        for (Member m : accounts.values()) if (m.token.equals(token)) return m;
        return null;
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------
    record Reply(int http, String body) {}
    static final class Ctx {
        final HttpExchange ex; final Map<String, String> params; String setCookie;
        Ctx(HttpExchange ex, Map<String, String> params) { this.ex = ex; this.params = params; }
        String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        String host() {
            String h = ex.getRequestHeaders().getFirst("Host");
            return h != null && !h.isEmpty() ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        String sid() {
            List<String> hs = ex.getRequestHeaders().get("Cookie");
            if (hs != null) for (String h : hs) for (String part : h.split(";")) {
                String c = part.trim();
                if (c.startsWith("VSESSION=")) return c.substring(9);
            }
            return null;
        }
        Member member() { String s = sid(); return s == null ? null : sessions.get(s); }
    }
    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String method = ex.getRequestMethod().toUpperCase(), path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (method.equals("POST"))
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            StringBuilder amp = new StringBuilder(), sp = new StringBuilder();
            params.forEach((k, v) -> {
                amp.append(amp.length() > 0 ? "&" : "").append(k).append('=').append(v);
                sp.append(' ').append(k).append('=').append(v);
            });
            requests.add(method + " " + path + (amp.length() > 0 ? " " + amp : ""));
            System.out.println("[GameServer] " + method + " " + path + sp);
            Ctx c = new Ctx(ex, params);
            synchronized (LOCK) { r = route(method + " " + path, c); }
            if (c.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", c.setCookie);
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "Internal Server Error");
        }
        byte[] out = r.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                r.http() == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(r.http(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }
    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }
    static Reply route(String key, Ctx c) throws Exception {
        switch (key) {
            case "POST /api/Login/Init": return init(c);
            case "GET /api/Login/GuestLogin": return guestLogin(c);
            case "POST /api/LoginApi/Login": return accountLogin(c);
            case "GET /api/LoginApi/ReLogin": return reLogin(c);
            case "GET /api/LoginApi/Logout": return logout(c);
            case "GET /api/LoginApi/IsLogin": { Member m = c.member(); return m == null ? err(1303) : ok(m.account); }
            case "POST /api/LoginApi/FBLogin": return socialLogin(c, 1003, "fb_");
            case "POST /api/LoginApi/GoogleLogin": return socialLogin(c, 1004, "google_");
            case "POST /api/LoginApi/AllPayLogin": return socialLogin(c, 1006, "allpay_");
            case "POST /api/LoginApi/InsertGamePlugInLog": return plugInLog(c);
            case "GET /api/MemberApi/GetBindingList": return bindingList(c);
            case "GET /api/MemberApi/GetNewsList": return newsList(c);
            case "GET /api/MemberApi/GetNewsDetail": return newsDetail(c);
            case "POST /api/MemberApi/ForgetPassword": return forgetPassword(c);
            case "POST /api/MemberApi/ResetPassword": return resetPassword(c);
            case "POST /api/MemberApi/GetReportList": return reportList(c);
            case "POST /api/MemberApi/GetReportDetail": return reportDetail(c);
            case "POST /api/MemberApi/InsertReport": return insertReport(c);
            case "POST /api/MemberApi/GetReportTypeList": return reportTypes();
            case "POST /api/MemberApi/EmailAuth": return emailAuth(c);
            case "POST /api/MemberApi/SMSAuth": return smsAuth(c);
            case "GET /api/MemberApi/SDKMenu": return sdkMenu();
            case "GET /api/EventApi/GetMissionList": return missionList();
            case "GET /api/EventApi/GetSubMissionList": return subMissionList(c);
            case "GET /api/EventApi/MissionPrizeList": return prizeList(c);
            case "POST /api/EventApi/MissionComplete": return missionComplete(c);
            case "POST /api/EventApi/MissiongGetPrize": return getPrize(c);
            case "POST /api/EventApi/GetBadgeNumber": return badgeNumber(c);
            case "POST /api/SDK/GetPaymentList", "POST /api/PayApi/GetPaymentList",
                 "POST /api/TestApi/GetPaymentList2", "POST /api/TestApi/GetPaymentList3": return paymentList(c);
            case "POST /api/PayApi/GetPaymentLog": return paymentLog(c);
            case "GET /api/TestApi/AccountInfo", "GET /api/TestApi/LoginUrl", "GET /api/TestApi/GameID",
                 "GET /api/TestApi/Language", "GET /api/TestApi/LastToken", "GET /api/TestApi/TokenInfo",
                 "GET /api/TestApi/ChkToken": return testApi(key.substring(key.lastIndexOf('/') + 1), c);
            case "GET " + START_PATH: return googlePlayStart(c);
            case "POST /SDK/purchase/GooglePlay/RtnBillingResult.ashx": return billingResult(c);
            default: return new Reply(404, "Not Found");
        }
    }

    // ---- JSON writing -------------------------------------------------------------------------
    /** Raw JSON text, written as is. */
    record J(String s) { public String toString() { return s; } }
    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray())
            b.append(ch == '"' ? "\\\"" : ch == '\\' ? "\\\\" : ch == '\n' ? "\\n" : ch == '\r' ? "\\r"
                    : ch == '\t' ? "\\t" : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        return b.append('"').toString();
    }
    static String val(Object v) {
        if (v == null) return "\"\"";
        if (v instanceof J || v instanceof Number || v instanceof Boolean) return v.toString();
        return q(v.toString());
    }
    static J obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2)
            b.append(i > 0 ? "," : "").append(q((String) kv[i])).append(':').append(val(kv[i + 1]));
        return new J(b.append('}').toString());
    }
    static J arr(Collection<?> items) {
        StringBuilder b = new StringBuilder("[");
        for (Object o : items) b.append(b.length() > 1 ? "," : "").append(val(o));
        return new J(b.append(']').toString());
    }
    static Reply api(int code, Object result) {
        return new Reply(200, "{\"StatusCode\":" + code + ",\"JsonResult\":" + val(result) + "}");
    }
    static Reply ok(Object result) { return api(1, result); }
    static Reply err(int code) { return api(code, MSG.get(code)); }
    static Reply pay(int code, Object result) {
        return new Reply(200, "{\"code\":" + code + ",\"sdk1010\":" + val(result) + "}");
    }

    // ---- small helpers -------------------------------------------------------------------------
    static String hex(int bytes) {
        byte[] b = new byte[bytes]; RND.nextBytes(b);
        return hex(b).toLowerCase();
    }
    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }
    static String tradeNo() { return "VT" + now().replaceAll("\\D", "") + String.format("%04d", ++tradeSeq); }
    static Integer num(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return null; } }
    static int numOr(String s, int dflt) { Integer n = num(s); return n == null ? dflt : n; }
    static String now() { return LocalDateTime.now().format(TS); }
    static String typeName(int t) { return TYPE_NAMES.getOrDefault(t, String.valueOf(t)); }
    static boolean isMobile(String a) { return a.matches("\\d{8,15}"); }
    static boolean isEmail(String a) { return a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int no = Math.max(pageNo, 1), size = pageSize < 1 ? 10 : pageSize;
        long from = (long) (no - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }
    static J loginInfo(Member m) {
        return obj("MID", m.mid, "XID", m.xid, "GID", 1, "Account", m.account, "PartnerTypeID", m.type,
                "PartnerTypeName", typeName(m.type), "AuthToken", m.token);
    }
    /** Opens a session for m (Set-Cookie) and answers {Msg[,PartnerType],LoginInfo}. */
    static Reply loggedIn(Ctx c, Member m, int code, String msg, Integer partnerType) {
        String sid = hex(16);
        sessions.put(sid, m);
        c.setCookie = "VSESSION=" + sid + "; Path=/";
        return api(code, partnerType == null ? obj("Msg", msg, "LoginInfo", loginInfo(m))
                : obj("Msg", msg, "PartnerType", partnerType, "LoginInfo", loginInfo(m)));
    }

    // ---- login --------------------------------------------------------------------------------
    static Reply init(Ctx c) {
        String game = c.p("GameBarID");
        if (game.isEmpty()) return err(1001);
        if (!game.equals(GAME_ID)) return err(1202);
        lastInit.clear();
        lastInit.putAll(c.params);
        return ok("");
    }
    static Reply guestLogin(Ctx c) {
        String account;
        do { account = "guest" + (++guestSeq); } while (accounts.containsKey(account));
        return loggedIn(c, newMember(account, null, 1005), 1, "登入成功", null);
    }
    static Reply accountLogin(Ctx c) {
        String acc = c.p("Account"), pw = c.p("Password"), bindToken = c.p("BindingToken");
        if (acc.isEmpty() || pw.isEmpty()) return err(1001);
        Member target = null;
        if (!bindToken.isEmpty() && (target = byToken(bindToken)) == null) return err(1404);
        Member m = accounts.get(acc);
        if (m != null) {
            if (m.password == null || !m.password.equals(pw)) return err(1303);
            if (target == null) return loggedIn(c, m, 1, "登入成功", null);
            if (m.boundTo != target && (m == target || m.boundTo != null || !canBind(m.type, target))) return err(1403);
            bind(m, target);
            return loggedIn(c, m, 1305, "綁定成功", m.type);
        }
        if (!"true".equals(c.p("ChkAgree"))) return err(1304);
        int type = isMobile(acc) ? 1000 : isEmail(acc) ? 1001 : 0;
        if (type == 0 || pw.length() < 6 || pw.length() > 20) return err(1002);
        if (target != null && !canBind(type, target)) return err(1403);
        m = newMember(acc, pw, type);
        if (type == 1000) {
            String code = String.format("%06d", RND.nextInt(1_000_000));
            smsCodes.put(acc, code);
            System.out.println("[GameServer] SMS code for " + acc + ": " + code);
        }
        if (target != null) { bind(m, target); return loggedIn(c, m, 1305, "綁定成功", type); }
        return loggedIn(c, m, 1305, "註冊成功", type);
    }
    /** A member takes at most one account of each type and never one of its own type. */
    static boolean canBind(int type, Member target) {
        return target.type != type && !target.bound.contains(type);
    }
    static void bind(Member account, Member target) {
        account.boundTo = target;
        if (!target.bound.contains(account.type)) target.bound.add(account.type);
        if (account.type != target.type && !account.bound.contains(target.type)) account.bound.add(target.type);
    }
    static Reply reLogin(Ctx c) {
        String token = c.p("Token");
        Member m = token.isEmpty() ? null : byToken(token);
        return m == null ? err(1303) : loggedIn(c, m, 1, "登入成功", null);
    }
    static Reply logout(Ctx c) {
        String sid = c.sid();
        if (sid == null || sessions.remove(sid) == null) return err(1303);
        c.setCookie = "VSESSION=; Path=/; Max-Age=0";
        return ok("");
    }
    static Reply socialLogin(Ctx c, int type, String prefix) {
        String hash = c.p("hash");
        if (hash.isEmpty()) return err(1001);
        Member m = socials.get(type + ":" + hash);
        if (m == null) {
            m = newMember(prefix + nextMid, null, type);
            socials.put(type + ":" + hash, m);
        }
        return loggedIn(c, m, 1, "登入成功", null);
    }
    static Reply plugInLog(Ctx c) {
        String db = c.p("DBID"), bundle = c.p("BundleID");
        if (db.isEmpty() || bundle.isEmpty()) return err(1001);
        plugInLogs.add(db + "/" + bundle);
        return ok("已記錄 " + bundle + "（第 " + plugInLogs.size() + " 筆）");
    }

    // ---- member -------------------------------------------------------------------------------
    static Reply bindingList(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        List<J> items = new ArrayList<>();
        items.add(obj("PartnerTypeID", m.type, "SDKDisplayName", typeName(m.type)));
        for (int t : m.bound) items.add(obj("PartnerTypeID", t, "SDKDisplayName", typeName(t)));
        return ok(arr(items));
    }
    static J newsItem(News n) {
        return obj("NoticeID", n.id(), "NoticeCategoryID", n.cat(), "GameName", GAME_NAME, "GamePlatFormID", 1,
                "NoticeDate", n.date(), "IssueDate", n.date(), "Subject", n.subject(), "Content", n.content(),
                "SecondarySubject", n.secondary(), "SubjectBigImg", "news_" + n.id() + "_big.jpg",
                "SubjectSmallImg", "news_" + n.id() + "_small.jpg", "Folder", n.date().substring(0, 7).replace("-", ""));
    }
    static Reply newsList(Ctx c) {
        Integer cat = num(c.p("NoticeCategory"));
        if (cat == null) return err(1002);
        List<J> all = new ArrayList<>();
        for (News n : NEWS) if (n.cat() == cat) all.add(newsItem(n));
        return ok(obj("NewsList", arr(page(all, numOr(c.p("PageNo"), 1), numOr(c.p("PageSize"), 10)))));
    }
    static Reply newsDetail(Ctx c) {
        Integer id = num(c.p("NoticeID"));
        for (News n : NEWS) if (id != null && n.id() == id) return ok(arr(List.of(newsItem(n))));
        return err(1002);
    }
    static Reply forgetPassword(Ctx c) {
        String acc = c.p("Account");
        if (acc.isEmpty()) return err(1001);
        Member m = accounts.get(acc);
        if (m == null || m.password == null) return err(1401);
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 8; i++) t.append(abc.charAt(RND.nextInt(abc.length())));
        tempPasswords.put(acc, t.toString());
        System.out.println("[GameServer] temp password for " + acc + ": " + t);
        return ok("臨時密碼已寄送至 " + acc);
    }
    static Reply resetPassword(Ctx c) {
        String temp = c.p("TempPassword"), pw = c.p("NewPassword"), check = c.p("NewPasswordCheck");
        if (temp.isEmpty() || pw.isEmpty() || check.isEmpty()) return err(1001);
        String acc = null;
        for (Map.Entry<String, String> e : tempPasswords.entrySet()) if (e.getValue().equals(temp)) acc = e.getKey();
        Member m = acc == null ? null : accounts.get(acc);
        if (m == null) return err(999);
        if (!pw.equals(check) || pw.length() < 6 || pw.length() > 20) return err(1002);
        m.password = pw;
        tempPasswords.remove(acc);
        return ok("帳號 " + acc + " 的密碼已重設");
    }
    static Reply reportList(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        List<J> all = new ArrayList<>();
        for (int i = m.reports.size() - 1; i >= 0; i--) {
            Report r = m.reports.get(i);
            all.add(obj("RowNo", all.size() + 1, "ReportID", r.id, "XID", m.xid, "Title", r.title, "Status", r.status,
                    "ReadStatus", r.read, "CreateTime", r.created, "StatusName", statusName(r), "GameName", GAME_NAME,
                    "ReplyTime", NO_TIME));
        }
        return ok(arr(page(all, numOr(c.p("PageNo"), 1), numOr(c.p("PageSize"), 10))));
    }
    static String statusName(Report r) { return r.status == 0 ? "處理中" : "已回覆"; }
    static Reply reportDetail(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        Integer id = num(c.p("ReportID"));
        for (Report r : m.reports) {
            if (id == null || r.id != id) continue;
            return ok(arr(List.of(obj("ReportID", r.id, "XID", m.xid, "Title", r.title, "Contents", r.contents,
                    "File1", "", "File2", "", "File3", "", "Folder", r.folder, "Status", r.status, "ReadStatus", r.read,
                    "CreateTime", r.created, "StatusName", statusName(r), "GameName", GAME_NAME,
                    "ReplyContent", r.reply, "ReplyFile1", "", "ReplyFile2", "", "ReplyFile3", "", "ReplyFolder", "",
                    "ReplyDatetime", NO_TIME))));
        }
        return err(1002);
    }
    static Reply insertReport(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        Integer type = num(c.p("ReportTypeID"));
        if (type == null || !REPORT_TYPES.containsKey(type) || c.p("Contents").isEmpty()) return err(1001);
        Report r = new Report();
        r.id = ++reportSeq; r.typeId = type; r.title = REPORT_TYPES.get(type);
        r.phone = c.p("Phone"); r.email = c.p("Email"); r.contents = c.p("Contents");
        r.created = now(); r.folder = r.created.substring(0, 7).replace("-", "");
        m.reports.add(r);
        return ok("回報已送出，編號 " + r.id);
    }
    static Reply reportTypes() {
        List<J> items = new ArrayList<>();
        REPORT_TYPES.forEach((id, name) -> items.add(obj("ReportTypeID", id, "ReportTypeName", name)));
        return ok(arr(items));
    }
    static Reply emailAuth(Ctx c) {
        String email = c.p("Email");
        if (email.isEmpty()) return err(1001);
        Member m = accounts.get(email);
        if (m == null) return err(1401);
        m.verified = true;
        return ok("電子郵件 " + email + " 已驗證");
    }
    static Reply smsAuth(Ctx c) {
        String phone = c.p("Phone"), code = c.p("AuthCode");
        if (phone.isEmpty() || code.isEmpty()) return err(1001);
        if (!code.equals(smsCodes.get(phone))) return err(999);
        smsCodes.remove(phone);
        Member m = accounts.get(phone);
        if (m != null) m.verified = true;
        return ok("手機號碼 " + phone + " 已驗證");
    }
    static Reply sdkMenu() {
        List<J> items = new ArrayList<>();
        for (int i = 0; i < MENU.length; i++)
            items.add(obj("MenuID", i + 1, "MenuName", MENU[i][0], "Display", "Y", "URL", MENU[i][1]));
        return ok(arr(items));
    }

    // ---- events -------------------------------------------------------------------------------
    static Reply missionList() {
        List<J> items = new ArrayList<>();
        for (int t = 1; t < MISSION_TYPES.length; t++) items.add(obj("TypeID", t, "TypeName", MISSION_TYPES[t]));
        return ok(obj("MissionType", arr(items)));
    }
    static Mission mission(String id) {
        Integer n = num(id);
        for (Mission ms : MISSIONS) if (n != null && ms.id() == n) return ms;
        return null;
    }
    static Reply subMissionList(Ctx c) {
        Integer type = num(c.p("TypeID"));
        Member m = c.member();
        List<J> items = new ArrayList<>();
        for (Mission ms : MISSIONS) {
            if (type == null || ms.type() != type) continue;
            List<Object> kv = new ArrayList<>(List.of("MissionType", ms.type(), "MissionID", ms.id(), "MissionOpenFor", 1));
            for (int i = 0; i < ms.extra().length; i += 2) {
                kv.add(ms.extra()[i]);
                kv.add("Progress".equals(ms.extra()[i]) ? (m == null ? 0 : m.progress.getOrDefault(ms.id(), 0)) : ms.extra()[i + 1]);
            }
            items.add(obj(kv.toArray()));
        }
        return items.isEmpty() ? err(1002) : ok(arr(items));
    }
    static Reply prizeList(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        List<J> items = new ArrayList<>();
        for (Mission ms : MISSIONS) {
            Integer prog = m.progress.get(ms.id());
            if (prog == null) continue;
            items.add(obj("PrizeID", ms.prizeId(), "MissionID", ms.id(), "TypeID", ms.type(),
                    "RewardProgressPlace", String.valueOf(ms.need()), "RewardDesc", ms.desc(),
                    "ReachEvent", prog >= ms.need(), "InviteAmount", ms.need(), "Progress", prog,
                    "RewardCount", m.claimed.getOrDefault(ms.id(), 0), "RewardAmount", ms.reward(),
                    "Platform", 1, "EndTime", "2026-12-31T23:59:59"));
        }
        return ok(arr(items));
    }
    static Reply missionComplete(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        Mission ms = mission(c.p("MissionID"));
        Integer prog = c.p("Progress").isEmpty() ? Integer.valueOf(1) : num(c.p("Progress"));
        if (ms == null || prog == null || prog < 0) return err(1002);
        int now = Math.max(prog, m.progress.getOrDefault(ms.id(), 0));
        m.progress.put(ms.id(), now);
        return ok("任務 " + ms.id() + " 進度 " + now + "/" + ms.need());
    }
    static Reply getPrize(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        Mission ms = mission(c.p("MissionID"));
        Integer prize = num(c.p("PrizeID"));
        if (ms == null || prize == null || ms.prizeId() != prize) return err(1002);
        m.claimed.merge(ms.id(), 1, Integer::sum);
        return ok("已領取：" + ms.desc());
    }
    /** Each parameter is the count the game already showed; the badge is what is new beyond it. */
    static Reply badgeNumber(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        int events = 0;
        for (Mission ms : MISSIONS)
            if (m.progress.getOrDefault(ms.id(), 0) >= ms.need() && !m.claimed.containsKey(ms.id())) events++;
        int unbound = 0;
        for (int t : new int[]{1000, 1001, 1003, 1004}) if (t != m.type && !m.bound.contains(t)) unbound++;
        return ok(obj("events", badge(events, c.p("events")), "news", badge(NEWS.size(), c.p("news")),
                "service", badge(m.reports.size(), c.p("service")), "purchase", badge(m.purchases.size(), c.p("purchase")),
                "accountbind", badge(unbound, c.p("accountbind"))));
    }
    static int badge(int total, String seen) { return Math.max(0, total - numOr(seen, 0)); }

    // ---- payment ------------------------------------------------------------------------------
    static Reply paymentList(Ctx c) {
        if (c.p("hash").isEmpty()) return err(1001);
        String orderNo = tradeNo(), tno = hex(orderNo.getBytes(StandardCharsets.UTF_8));
        return ok(obj("paymentdata", arr(List.of(
                obj("PublicSubName", "Google Play", "OrderNo", orderNo, "Url", START_PATH + "?tno=" + tno),
                obj("PublicSubName", "Veltera 點數卡", "OrderNo", orderNo, "Url", "/SDK/purchase/Card/CardStart.ashx?tno=" + tno)))));
    }
    static Reply paymentLog(Ctx c) {
        Member m = c.member(); if (m == null) return err(1303);
        List<J> items = new ArrayList<>();
        for (int i = m.purchases.size() - 1; i >= 0; i--) {
            Purchase p = m.purchases.get(i);
            items.add(obj("ItemName", p.item(), "PaymentTypeName", p.type(), "PaymentDate", p.date(),
                    "PayCash", p.cash(), "PurchaseID", p.purchaseId()));
        }
        return ok(arr(items));
    }
    static Reply testApi(String name, Ctx c) {
        Member m = c.member();
        switch (name) {
            case "LoginUrl":
                return ok(obj("LoginUrl", "http://" + c.host() + "/api/LoginApi/Login",
                        "GuestLoginUrl", "http://" + c.host() + "/api/Login/GuestLogin"));
            case "GameID": return ok(obj("GameID", lastInit.getOrDefault("GameBarID", GAME_ID)));
            case "Language": return ok(obj("Lang", lastInit.getOrDefault("Lang", "zh-tw")));
            case "ChkToken":
                if (!c.p("Token").isEmpty()) return ok(obj("AuthToken", c.p("Token"), "Valid", byToken(c.p("Token")) != null));
                break;
            default: break;
        }
        if (m == null) return err(1303);
        switch (name) {
            case "AccountInfo":
                return ok(obj("Account", m.account, "MID", m.mid, "XID", m.xid, "GID", 1, "PartnerTypeID", m.type,
                        "PartnerTypeName", typeName(m.type), "Verified", m.verified));
            case "LastToken": return ok(obj("Account", m.account, "AuthToken", m.token));
            case "TokenInfo": return ok(obj("AuthToken", m.token, "MID", m.mid, "Account", m.account, "PartnerTypeID", m.type));
            default: return ok(obj("AuthToken", m.token, "Valid", true));
        }
    }
    static Reply googlePlayStart(Ctx c) throws Exception {
        String tno = c.p("tno");
        if (tno.isEmpty()) return pay(1001, MSG.get(1001));
        Order o = new Order();
        o.payload = hex(16); o.tno = tno; o.price = PRICE; o.sku = SKU;
        o.tradeNo = tradeNo();
        orders.put(o.payload, o);
        String plain = obj("Price", o.price, "GamebarID", GAME_ID, "ProductSKU", o.sku, "Payload", o.payload,
                "PubicKey", PUBKEY).s();
        return pay(1, "http://" + c.host() + START_PATH + "?tno=" + aesHex(plain));
    }
    public static String aesHex(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return hex(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
    static String field(String json, String key) {
        Matcher mt = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return mt.find() ? mt.group(1) : null;
    }
    static Reply billingResult(Ctx c) {
        String hash = c.p("hash");
        if (hash.isEmpty()) return pay(1001, MSG.get(1001));
        Member m = c.member();
        if (m == null) return pay(1303, MSG.get(1303));
        String data = decode(hash);
        String productId = field(data, "productId"), payload = field(data, "developerPayload");
        String orderId = field(data, "orderId");
        Order o = payload == null ? null : orders.get(payload);
        if (productId == null || o == null || !o.open) return pay(1002, MSG.get(1002));
        o.open = false;
        String storeNo = orderId == null || orderId.isEmpty() ? "GPA." + o.tradeNo : orderId;
        m.purchases.add(new Purchase(o.sku, "Google Play", now(), o.price, storeNo));
        return pay(1, obj("x2gamesdk", obj("gamebarid", GAME_ID, "code", 1, "msg", "成功", "tradeno", o.tradeNo,
                "storetradeno", storeNo, "itemid", productId, "itemname", o.sku, "itemprice", o.price,
                "paycashtype", "Google Play", "tradedesc", "Google Play 購買 " + o.sku + "（" + o.price + " 元）",
                "isbonus", false)));
    }
}

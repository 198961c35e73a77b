// A stand-in for the app's backend and its object storage, which can't be had here: a small in-memory server (JDK HttpServer on 127.0.0.1) that serves every ApiConstant path, the five pages and the OSS object upload.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The app's backend and object storage, in memory.
 *
 * <p>Every API answer is HTTP 200 with {"code":int,"msg":"...","data":...}. Public: /api/sms/send,
 * /api/login/sms, /api/login/oneKey, /api/product/list, /api/advert/list, /pages/*, object storage.
 * Everything else needs a token from a login in the "Authorization" request header (code 401
 * otherwise) and acts for that token's user. Special codes: 499 no call time, 600 no SMS left.
 * Calls and messages store a record for the sender and, when the other number belongs to a user,
 * for that user too; a user who shielded a number refuses its calls and messages. Times are
 * System.currentTimeMillis(), the wall clock the app's own code sees too.
 *
 * <p>Test-facing API:
 * <ul>
 * <li>{@link #shared()} starts the server once (port from "woyo.backend.port", else a free one) and
 * sets "woyo.api.base", "woyo.oss.endpoint" (both the base URL), "woyo.oss.bucket" ("voice") and
 * "woyo.voice.base" (where that bucket's objects are served).
 * Call it before ApiConstant is loaded. {@link #baseUrl()}, {@link #reset()}
 * (clears everything, reseeds products and the advert).</li>
 * <li>SMS gateway: {@link #lastSmsCode(String, int)} (type 1 login, 2 cancellation), {@link #outbox()}.</li>
 * <li>Carrier look-up: {@link #registerCarrierToken(String, String)} (token handed to the one-key
 * sign-in stand-in, resolved to the phone by /api/login/oneKey).</li>
 * <li>Plans: {@link #grantCallTime(String, long)}, {@link #grantSms(String, int, long)}.</li>
 * <li>{@link #signIn(String)}: what a successful SMS login does (creates the user if new), returns a
 * fresh token.</li>
 * <li>Snapshots for assertions (fastjson objects with the fields the app reads): {@link #user(String)},
 * {@link #records(String)}, {@link #friends(String)}, {@link #orders()}, {@link #shields()},
 * {@link #objects()} (stored objects by key, without the bucket).</li>
 * <li>Advert: {@link #setAdvert(String, String, boolean)}.</li>
 * </ul>
 * {@link #main(String[])} starts it and blocks.
 */
public class Backend {
    private static Backend shared;

    /** One text message sent by the SMS gateway stand-in. */
    public static class Sms {
        public final String phone;
        public final int type;
        public final String code;

        Sms(String phone, int type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }

        @Override
        public String toString() {
            return phone + " type " + type + ": " + code;
        }
    }

    private final HttpServer server;
    private final Random random = new Random();

    private long seq;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final List<JSONObject> records = new ArrayList<>();
    private final List<JSONObject> friends = new ArrayList<>();
    private final List<JSONObject> shields = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> products = new ArrayList<>();
    private final List<JSONObject> adverts = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    dispatch(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "application/json;charset=utf-8", answer(500, "服务器错误", null));
                } finally {
                    ex.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        reset();
        server.start();
    }

    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = new Backend(Integer.getInteger("woyo.backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("backend could not start", e);
            }
            // Each Robolectric sandbox loads its own copy of the app and of this class: the
            // settings point at the server of the sandbox that starts last.
            System.setProperty("woyo.api.base", shared.baseUrl());
            System.setProperty("woyo.oss.endpoint", shared.baseUrl());
            System.setProperty("woyo.oss.bucket", "voice");
            System.setProperty("woyo.voice.base", shared.baseUrl() + "/voice/");
        }
        return shared;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = shared();
        System.out.println("backend listening on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- test-facing API

    public synchronized void reset() {
        seq = 1000;
        users.clear();
        tokens.clear();
        carrierTokens.clear();
        codes.clear();
        outbox.clear();
        records.clear();
        friends.clear();
        shields.clear();
        orders.clear();
        objects.clear();
        products.clear();
        products.add(product(1001, "通话周卡", "6.00", "7天无限次云通话", 1, "0", 2, null));
        products.add(product(1002, "通话月卡", "18.00", "30天无限次云通话", 1, "1", 3, null));
        products.add(product(1003, "通话年卡", "168.00", "365天无限次云通话", 1, "0", 4, null));
        products.add(product(2001, "语音短信月包", "10.00", "30天内可发50条", 2, "0", 3, "50条语音/文字短信"));
        products.add(product(2002, "语音短信年包", "98.00", "365天内可发600条", 3, "0", 4, "600条语音/文字短信"));
        adverts.clear();
        setAdvert("开通会员，畅享云通话", baseUrl() + "/pages/membershipPayment.html", true);
    }

    public synchronized String lastSmsCode(String phone, int type) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sms sms = outbox.get(i);
            if (sms.phone.equals(phone) && sms.type == type) {
                return sms.code;
            }
        }
        return null;
    }

    public synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized void registerCarrierToken(String token, String phone) {
        carrierTokens.put(token, phone);
    }

    public synchronized void grantCallTime(String phone, long untilMillis) {
        existing(phone).put("timesAcctTime", String.valueOf(untilMillis));
    }

    /** Adds count SMS to the plan (useful and total) and sets its expiry. */
    public synchronized void grantSms(String phone, int count, long untilMillis) {
        JSONObject u = existing(phone);
        u.put("smsUsefulNum", u.getIntValue("smsUsefulNum") + count);
        u.put("smsTotal", u.getIntValue("smsTotal") + count);
        u.put("smsAcctTime", String.valueOf(untilMillis));
    }

    public synchronized String signIn(String phone) {
        JSONObject u = users.get(phone);
        if (u == null) {
            u = createUser(phone);
        }
        return newToken(u);
    }

    public synchronized JSONObject user(String phone) {
        JSONObject u = users.get(phone);
        return u == null ? null : userJson(u, 0);
    }

    /** The user's records, newest first, with friendNick joined. */
    public synchronized JSONArray records(String phone) {
        JSONArray out = new JSONArray();
        JSONObject u = users.get(phone);
        if (u != null) {
            for (JSONObject r : sortedRecords(u, null)) {
                out.add(recordJson(u, r));
            }
        }
        return out;
    }

    public synchronized JSONArray friends(String phone) {
        JSONArray out = new JSONArray();
        JSONObject u = users.get(phone);
        if (u != null) {
            for (JSONObject f : friends) {
                if (f.getLongValue("userId") == u.getLongValue("userId")) {
                    out.add(f.clone());
                }
            }
        }
        return out;
    }

    public synchronized JSONArray orders() {
        return copy(orders);
    }

    public synchronized JSONArray shields() {
        return copy(shields);
    }

    public synchronized Map<String, byte[]> objects() {
        return new LinkedHashMap<>(objects);
    }

    /** Replaces the advert slot list with one slot; valid false makes the app hide the banner. */
    public synchronized void setAdvert(String copywriter, String advertUrl, boolean valid) {
        JSONObject a = new JSONObject(true);
        a.put("advertId", 1);
        a.put("advertPalce", 1);
        a.put("advertTitle", "首页横幅");
        a.put("advertUrl", advertUrl);
        a.put("advertiser", "admin");
        a.put("alterTime", String.valueOf(System.currentTimeMillis()));
        a.put("copywriter", copywriter);
        a.put("createTime", String.valueOf(System.currentTimeMillis()));
        a.put("displaySort", 1);
        a.put("isValid", valid ? "1" : "0");
        a.put("linkWay", 1);
        a.put("opMan", "admin");
        a.put("platformCode", "android");
        adverts.clear();
        adverts.add(a);
    }

    // ---------------------------------------------------------------- HTTP

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/")) {
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject p = new JSONObject();
            form(ex.getRequestURI().getRawQuery(), p);
            Object json = null;
            String trimmed = text.trim();
            if ((contentType != null && contentType.contains("json")) || trimmed.startsWith("{") || trimmed.startsWith("[")) {
                if (!trimmed.isEmpty()) {
                    json = JSON.parse(trimmed);
                    if (json instanceof JSONObject) {
                        p.putAll((JSONObject) json);
                    }
                }
            } else {
                form(text, p);
            }
            String result;
            synchronized (this) {
                result = api(ex, path, p, json);
            }
            send(ex, 200, "application/json;charset=utf-8", result);
        } else if (path.startsWith("/pages/")) {
            String title = pageTitle(path);
            if (title == null) {
                send(ex, 404, "text/html;charset=utf-8", "<html><body>404</body></html>");
            } else {
                send(ex, 200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>");
            }
        } else {
            oss(ex, path);
        }
    }

    private static String pageTitle(String path) {
        switch (path) {
            case "/pages/userAgreement.html": return "用户协议";
            case "/pages/privacyPolicy.html": return "隐私政策";
            case "/pages/membershipPayment.html": return "会员付费协议";
            case "/pages/help.html": return "帮助反馈";
            case "/pages/logOff.html": return "注销账号";
            default: return null;
        }
    }

    private String api(HttpExchange ex, String path, JSONObject p, Object json) {
        switch (path) {
            case "/api/sms/send": return sendSms(p);
            case "/api/login/sms": return loginSms(ex, p);
            case "/api/login/oneKey": return loginOneKey(ex, p);
            case "/api/product/list": return ok("成功", copy(products));
            case "/api/advert/list": return ok("成功", copy(adverts));
            default: break;
        }
        JSONObject u = tokenUser(ex.getRequestHeaders().getFirst("Authorization"));
        if (u == null) {
            return answer(401, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "/api/user/info": return ok("成功", userJson(u, 0));
            case "/api/user/updateNick": return updateNick(u, p);
            case "/api/user/updateFree": u.put("isFree", 0); return ok("修改成功", null);
            case "/api/user/real": return real(u, p);
            case "/api/user/destroy": return destroy(u, p);
            case "/api/call/start": return call(u, p);
            case "/api/message/send": return message(u, p);
            case "/api/record/latest": return latest(u, p);
            case "/api/record/list": return recordList(u, p);
            case "/api/record/delete": return deleteRecords(u, json);
            case "/api/friend/list": return ok("成功", friends(u.getString("userPhone")));
            case "/api/friend/search": return search(p);
            case "/api/friend/saveUpdate": return saveFriend(u, p);
            case "/api/friend/delete": return deleteFriend(u, p);
            case "/api/friend/shield": return shield(u, p);
            case "/api/pay/way": return ok("成功", JSON.parseArray("[{\"payWay\":\"2\"},{\"payWay\":\"3\"}]"));
            case "/api/pay/order": return order(u, p);
            default: return answer(404, "接口不存在", null);
        }
    }

    // ---------------------------------------------------------------- sign-in and profile

    private String sendSms(JSONObject p) {
        String mobile = p.getString("mobile");
        String type = p.getString("type");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return answer(400, "手机号码格式不正确", null);
        }
        if ("2".equals(type)) {
            if (!users.containsKey(mobile)) {
                return answer(400, "该手机号未注册", null);
            }
        } else if (!"1".equals(type)) {
            return answer(400, "短信类型错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        Sms sms = new Sms(mobile, Integer.parseInt(type), code);
        outbox.add(sms);
        System.out.println("[backend SMS] to " + sms);
        return ok("发送成功", null);
    }

    private String loginSms(HttpExchange ex, JSONObject p) {
        String phone = p.getString("phone");
        String smsCode = p.getString("smsCode");
        String key = phone + "#1";
        if (phone == null || smsCode == null || !smsCode.equals(codes.get(key))) {
            return answer(400, "验证码错误", null);
        }
        codes.remove(key);
        return login(ex, phone);
    }

    private String loginOneKey(HttpExchange ex, JSONObject p) {
        String ext = p.getString("ext");
        String phone = ext == null ? null : carrierTokens.get(ext);
        if (phone == null) {
            return answer(400, "一键登录失败，请使用手机号登录", null);
        }
        return login(ex, phone);
    }

    private String login(HttpExchange ex, String phone) {
        JSONObject u = users.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = createUser(phone);
        }
        ex.getResponseHeaders().set("Authorization", newToken(u));
        return ok("登录成功", userJson(u, isNew ? 1 : 0));
    }

    private JSONObject createUser(String phone) {
        Set<Integer> shown = new HashSet<>();
        for (JSONObject other : users.values()) {
            shown.add(other.getIntValue("userIdShow"));
        }
        int idShow;
        do {
            idShow = 1000000 + random.nextInt(9000000);
        } while (shown.contains(idShow));
        JSONObject u = new JSONObject(true);
        u.put("userId", (int) ++seq);
        u.put("userHead", "");
        u.put("userIdShow", idShow);
        u.put("userNick", "用户" + phone.substring(phone.length() - 4));
        u.put("userPhone", phone);
        u.put("timesAcctTime", "0");
        u.put("smsUsefulNum", 0);
        u.put("smsTotal", 0);
        u.put("smsAcctTime", "0");
        // "1": the real-name check is still open to the user; a passed check sets "0".
        u.put("isRealName", "1");
        u.put("createTime", String.valueOf(System.currentTimeMillis()));
        u.put("isFree", 1);
        // "1": the user shows nick and phone to people who search for them.
        u.put("userStatus", "1");
        users.put(phone, u);
        return u;
    }

    private String newToken(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getLong("userId"));
        return token;
    }

    private JSONObject tokenUser(String header) {
        if (header == null) {
            return null;
        }
        String token = header.startsWith("Bearer ") ? header.substring(7) : header;
        Long id = tokens.get(token.trim());
        return id == null ? null : userById(id);
    }

    private JSONObject userById(long id) {
        for (JSONObject u : users.values()) {
            if (u.getLongValue("userId") == id) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userJson(JSONObject u, int isNew) {
        JSONObject out = (JSONObject) u.clone();
        long now = System.currentTimeMillis();
        out.put("availVoice", Long.parseLong(u.getString("timesAcctTime")) > now ? 1 : 0);
        out.put("availSMS", Long.parseLong(u.getString("smsAcctTime")) > now ? u.getIntValue("smsUsefulNum") : 0);
        out.put("is_new", isNew);
        return out;
    }

    private JSONObject existing(String phone) {
        JSONObject u = users.get(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return u;
    }

    private String updateNick(JSONObject u, JSONObject p) {
        String nick = p.getString("nick");
        if (nick == null || nick.trim().isEmpty()) {
            return answer(400, "昵称不能为空", null);
        }
        u.put("userNick", nick);
        return ok("修改成功", null);
    }

    private String real(JSONObject u, JSONObject p) {
        String name = p.getString("name");
        String idCard = p.getString("idCard");
        if (name == null || name.trim().isEmpty()) {
            return answer(400, "姓名不能为空", null);
        }
        if (!validIdCard(idCard)) {
            return answer(400, "身份证号码校验失败，请核对后重新填写", null);
        }
        u.put("isRealName", "0");
        return ok("实名认证成功", null);
    }

    /** GB 11643: 17 digits and a check character from the weighted sum mod 11. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private String destroy(JSONObject u, JSONObject p) {
        String phone = u.getString("userPhone");
        String key = phone + "#2";
        String smsCode = p.getString("smsCode");
        if (smsCode == null || !smsCode.equals(codes.get(key))) {
            return answer(400, "验证码错误", null);
        }
        codes.remove(key);
        long id = u.getLongValue("userId");
        users.remove(phone);
        tokens.values().removeIf(v -> v == id);
        records.removeIf(r -> r.getLongValue("userId") == id);
        friends.removeIf(f -> f.getLongValue("userId") == id);
        shields.removeIf(s -> s.getLongValue("userId") == id);
        return ok("注销成功", null);
    }

    // ---------------------------------------------------------------- calls, messages, records

    private boolean shielded(JSONObject target, String phone) {
        if (target == null) {
            return false;
        }
        for (JSONObject s : shields) {
            if (s.getLongValue("userId") == target.getLongValue("userId") && phone.equals(s.getString("shieldingPhone"))) {
                return true;
            }
        }
        return false;
    }

    private void addRecord(long userId, String targetPhone, String contactType, String contactInfo, long objId, int objType, long time) {
        JSONObject r = new JSONObject(true);
        r.put("id", ++seq);
        r.put("objId", objId);
        r.put("objType", objType);
        r.put("targetPhone", targetPhone);
        r.put("userId", userId);
        r.put("contactType", contactType);
        r.put("contactInfo", contactInfo);
        r.put("createTime", String.valueOf(time));
        records.add(r);
    }

    private String call(JSONObject u, JSONObject p) {
        String called = p.getString("called");
        if (called == null || called.isEmpty()) {
            return answer(400, "请输入被叫号码", null);
        }
        long now = System.currentTimeMillis();
        if (Long.parseLong(u.getString("timesAcctTime")) <= now) {
            return answer(499, "通话时长不足，请先订阅", null);
        }
        String caller = u.getString("userPhone");
        JSONObject other = users.get(called);
        if (shielded(other, caller)) {
            return answer(403, "对方已将您屏蔽，无法呼叫", null);
        }
        String info = "{\"mins\":0,\"secs\":0}";
        long objId = ++seq;
        addRecord(u.getLongValue("userId"), called, "0", info, objId, 1, now);
        if (other != null) {
            addRecord(other.getLongValue("userId"), caller, "0", info, objId, 1, now);
        }
        return ok("呼叫成功", null);
    }

    private String message(JSONObject u, JSONObject p) {
        String receivePhone = p.getString("receivePhone");
        String msgType = p.getString("msgType");
        String content = p.getString("msgContent");
        String voiceInfo = p.getString("voiceInfo");
        if (receivePhone == null || receivePhone.isEmpty()) {
            return answer(400, "请输入接收号码", null);
        }
        if (content == null || content.isEmpty()) {
            return answer(400, "请输入留言内容", null);
        }
        if ("3".equals(msgType)) {
            if (voiceInfo == null || voiceInfo.isEmpty()) {
                return answer(400, "语音信息不能为空", null);
            }
        } else if (!"1".equals(msgType)) {
            return answer(400, "消息类型错误", null);
        }
        long now = System.currentTimeMillis();
        if (u.getIntValue("smsUsefulNum") <= 0 || Long.parseLong(u.getString("smsAcctTime")) <= now) {
            return answer(600, "短信条数不足，请先订阅", null);
        }
        String sender = u.getString("userPhone");
        JSONObject other = users.get(receivePhone);
        if (shielded(other, sender)) {
            return answer(403, "对方已将您屏蔽，无法发送", null);
        }
        JSONObject msgContent = new JSONObject();
        msgContent.put("content", content);
        JSONObject info = new JSONObject(true);
        info.put("msgContent", msgContent.toJSONString());
        if ("3".equals(msgType)) {
            info.put("voiceInfo", voiceInfo);
        }
        long objId = ++seq;
        addRecord(u.getLongValue("userId"), receivePhone, msgType, info.toJSONString(), objId, 2, now);
        if (other != null) {
            addRecord(other.getLongValue("userId"), sender, msgType, info.toJSONString(), objId, 2, now);
        }
        u.put("smsUsefulNum", u.getIntValue("smsUsefulNum") - 1);
        return ok("发送成功", null);
    }

    /** The user's records (only with targetPhone when it is given), newest first. */
    private List<JSONObject> sortedRecords(JSONObject u, String targetPhone) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.getLongValue("userId") == u.getLongValue("userId")
                    && (targetPhone == null || targetPhone.equals(r.getString("targetPhone")))) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(Long.parseLong(b.getString("createTime")), Long.parseLong(a.getString("createTime")));
                return c != 0 ? c : Long.compare(b.getLongValue("id"), a.getLongValue("id"));
            }
        });
        return list;
    }

    private JSONObject recordJson(JSONObject u, JSONObject r) {
        JSONObject out = (JSONObject) r.clone();
        JSONObject f = friendOf(u.getLongValue("userId"), r.getString("targetPhone"));
        out.put("friendNick", f == null ? "" : f.getString("friendNick"));
        return out;
    }

    private JSONArray page(JSONObject u, List<JSONObject> list, JSONObject p) {
        int index = Math.max(1, p.getIntValue("pageIndex"));
        int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 20;
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < list.size() && i < index * size; i++) {
            out.add(recordJson(u, list.get(i)));
        }
        return out;
    }

    private String latest(JSONObject u, JSONObject p) {
        Set<String> seen = new HashSet<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : sortedRecords(u, null)) {
            if (seen.add(r.getString("targetPhone"))) {
                list.add(r);
            }
        }
        return ok("成功", page(u, list, p));
    }

    private String recordList(JSONObject u, JSONObject p) {
        String targetPhone = p.getString("targetPhone");
        if (targetPhone == null || targetPhone.isEmpty()) {
            return answer(400, "号码不能为空", null);
        }
        return ok("成功", page(u, sortedRecords(u, targetPhone), p));
    }

    private String deleteRecords(JSONObject u, Object json) {
        if (!(json instanceof JSONArray)) {
            return answer(400, "参数错误", null);
        }
        Set<Long> ids = new HashSet<>();
        for (Object o : (JSONArray) json) {
            if (o instanceof JSONObject && ((JSONObject) o).get("id") != null) {
                ids.add(((JSONObject) o).getLong("id"));
            }
        }
        Iterator<JSONObject> it = records.iterator();
        while (it.hasNext()) {
            JSONObject r = it.next();
            if (r.getLongValue("userId") == u.getLongValue("userId") && ids.contains(r.getLong("id"))) {
                it.remove();
            }
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- friends

    private JSONObject friendOf(long userId, String phone) {
        for (JSONObject f : friends) {
            if (f.getLongValue("userId") == userId && f.getString("friendPhone").equals(phone)) {
                return f;
            }
        }
        return null;
    }

    private String search(JSONObject p) {
        String key = p.getString("key");
        if (key != null) {
            for (JSONObject u : users.values()) {
                if (key.equals(u.getString("userPhone")) || key.equals(u.getString("userIdShow"))) {
                    return ok("成功", userJson(u, 0));
                }
            }
        }
        return ok("没有该用户", null);
    }

    private String saveFriend(JSONObject u, JSONObject p) {
        String phone = p.getString("friendPhone");
        if (phone == null || phone.isEmpty()) {
            return answer(400, "好友号码不能为空", null);
        }
        JSONObject f = friendOf(u.getLongValue("userId"), phone);
        if (f != null) {
            if (!p.containsKey("friendNick")) {
                return answer(400, "已经是好友了", null);
            }
            String nick = p.getString("friendNick");
            if (nick == null || nick.trim().isEmpty()) {
                return answer(400, "备注不能为空", null);
            }
            f.put("friendNick", nick);
            return ok("修改成功", null);
        }
        if (phone.equals(u.getString("userPhone"))) {
            return answer(400, "不能添加自己为好友", null);
        }
        JSONObject friendUser = users.get(phone);
        f = new JSONObject(true);
        f.put("friendId", ++seq);
        f.put("userId", u.getLongValue("userId"));
        f.put("friendPhone", phone);
        String nick = p.getString("friendNick");
        f.put("friendNick", nick != null ? nick : friendUser != null ? friendUser.getString("userNick") : "");
        f.put("friendUser", friendUser != null ? friendUser.getIntValue("userIdShow") : p.getIntValue("friendUser"));
        f.put("userStatus", friendUser != null ? friendUser.getString("userStatus") : p.getString("userStatus"));
        f.put("createTime", String.valueOf(System.currentTimeMillis()));
        friends.add(f);
        return ok("添加成功", null);
    }

    private String deleteFriend(JSONObject u, JSONObject p) {
        long friendId = p.getLongValue("friendId");
        for (JSONObject f : friends) {
            if (f.getLongValue("friendId") == friendId && f.getLongValue("userId") == u.getLongValue("userId")) {
                friends.remove(f);
                return ok("删除成功", null);
            }
        }
        return answer(404, "好友不存在", null);
    }

    private String shield(JSONObject u, JSONObject p) {
        String phone = p.getString("shieldingPhone");
        if (phone == null || phone.isEmpty()) {
            return answer(400, "屏蔽号码不能为空", null);
        }
        if (!shielded(u, phone)) {
            JSONObject s = new JSONObject(true);
            s.put("shieldingId", ++seq);
            s.put("userId", u.getLongValue("userId"));
            s.put("userPhone", u.getString("userPhone"));
            s.put("shieldingPhone", phone);
            s.put("shieldingUser", p.getIntValue("shieldingUser"));
            s.put("userStatus", 1);
            s.put("createTime", String.valueOf(System.currentTimeMillis()));
            shields.add(s);
        }
        return ok("屏蔽成功", null);
    }

    // ---------------------------------------------------------------- shop

    private static JSONObject product(int code, String name, String price, String desc, int type, String isDefault, int indateUnit, String extDesc) {
        JSONObject p = new JSONObject(true);
        p.put("productCode", code);
        p.put("productName", name);
        p.put("productPrice", price);
        p.put("productDesc", desc);
        p.put("productType", type);
        p.put("isDefault", isDefault);
        p.put("indateUnit", indateUnit);
        JSONObject extend = new JSONObject();
        if (extDesc != null) {
            extend.put("ext_desc_6", extDesc);
        }
        p.put("productExtend", extend.toJSONString());
        return p;
    }

    private String order(JSONObject u, JSONObject p) {
        String payWay = p.getString("payWay");
        String productCode = p.getString("productCode");
        JSONObject product = null;
        for (JSONObject candidate : products) {
            if (candidate.getString("productCode").equals(productCode)) {
                product = candidate;
            }
        }
        if (product == null) {
            return answer(400, "商品不存在", null);
        }
        if (!"2".equals(payWay) && !"3".equals(payWay)) {
            return answer(400, "不支持的支付方式", null);
        }
        long now = System.currentTimeMillis();
        String orderNo = "WY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (++seq);
        JSONObject o = new JSONObject(true);
        o.put("orderNo", orderNo);
        o.put("productCode", productCode);
        o.put("productName", product.getString("productName"));
        o.put("amount", product.getString("productPrice"));
        o.put("payWay", payWay);
        o.put("userId", u.getLongValue("userId"));
        o.put("status", "0");
        o.put("createTime", String.valueOf(now));
        orders.add(o);
        if ("3".equals(payWay)) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", orderNo);
            biz.put("total_amount", product.getString("productPrice"));
            biz.put("subject", product.getString("productName"));
            Map<String, String> pairs = new LinkedHashMap<>();
            pairs.put("app_id", "2021000000000000");
            pairs.put("biz_content", biz.toJSONString());
            return ok("成功", join(pairs));
        }
        JSONObject wx = new JSONObject(true);
        wx.put("appID", "wx0000000000000000");
        wx.put("prepayid", "wx" + orderNo);
        wx.put("mchId", "1000000000");
        wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        wx.put("timeStamp", String.valueOf(now / 1000));
        wx.put("paySign", hex(digest("SHA-256", (orderNo + wx.getString("nonceStr")).getBytes(StandardCharsets.UTF_8))));
        wx.put("orderNo", orderNo);
        return ok("成功", wx);
    }

    private static String join(Map<String, String> pairs) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
                throw new IllegalStateException(ignored);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- object storage

    /** PUT stores an object (what OSSManager uploads), GET serves it (what voice playback fetches). */
    private void oss(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        // Path style: /<bucket>/<key>; objects are kept by key.
        int slash = path.indexOf('/', 1);
        // Everything after the first path segment is the key, and the bucket name is dropped. The
        // same key under two buckets is therefore one object here, unlike OSS, where each bucket
        // holds its own keys.
        String key = slash < 0 ? "" : path.substring(slash + 1);
        byte[] body = readAll(ex.getRequestBody());
        byte[] data;
        synchronized (this) {
            // Only PUT writes. Any other method, DELETE included, falls through to the read below
            // and returns the object, unlike OSS, where DELETE removes the object and answers 204.
            if ("PUT".equals(method) && !key.isEmpty()) {
                objects.put(key, body);
            }
            data = objects.get(key);
        }
        if (data == null) {
            send(ex, 404, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>");
            return;
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        ex.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", data)).toUpperCase() + "\"");
        if ("PUT".equals(method)) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    // ---------------------------------------------------------------- helpers

    private static String ok(String msg, Object data) {
        return answer(200, msg, data);
    }

    private static String answer(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    private static JSONArray copy(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list) {
            out.add(o.clone());
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static void form(String text, JSONObject into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

/*
 * Stand-in for the project's servers: the account part's endpoints (user API of apiHost, the news
 * service calls of the account screens, the pay host and the WeChat API host).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Keeps users, sessions, verify codes, sign-in days, system messages, comment replies, likes,
 * activities, jokes and pay records in memory, seeded from data/account.json on first use, so what
 * one call changes the next one shows. Replies are {code, message, data...}; most go in the
 * encrypted envelope, the few the app reads as plain JSON (email, mobile bind/verify, siid, token)
 * go plain. No SMS is sent: a verify code is printed to the log and kept for {@link #lastCode}.
 * {@link #clockOffsetMillis} moves the server's clock (code expiry, sign-in days).
 */
public class AccountHandler {

    public static final int ERR_LOGIN = 100001;
    public static final int ERR_SESSION = 100002;
    public static final int ERR_OLD_PASSWORD = 100003;
    public static final int ERR_CODE_WRONG = 100004;
    public static final int ERR_CODE_EXPIRED = 100005;
    public static final int ERR_INPUT = 100006;
    public static final int ERR_NO_ACCOUNT = 100007;
    public static final int ERR_CLAIMED = 100008;
    public static final int ERR_UNPAID = 100009;
    /** The code MobileBindRequest.ERROR_MOBILE_TAKEN names: the number is bound to another account. */
    public static final int ERR_MOBILE_TAKEN = 100701;

    /** A verify code is good for this long after it is sent. */
    public static final long CODE_LIFETIME_MS = 3 * 60 * 1000L;
    /** Points for the first sign-in of a day (reward type 2). */
    public static final int SIGN_POINTS = 5;

    /** Added to the real clock; tests move it to let codes expire or days pass. */
    public static volatile long clockOffsetMillis;

    private static final Random RANDOM = new Random();
    private static State state;

    /** Adds this part's routes: d.route(host, path, action, handler). */
    public static void register(Dispatcher d) {
        String user = "/wifi/user.ashx";
        enc(d, "act", user, "login", (c, b) -> login(c, b));
        enc(d, "act", user, "changepassword", (c, b) -> changePassword(b));
        enc(d, "act", user, "bindaccount", (c, b) -> bindAccount(b));
        enc(d, "act", user, "modifynick", (c, b) -> modifyNick(b));
        enc(d, "act", user, "setsex", (c, b) -> setSex(b));
        enc(d, "act", user, "avatarupload", (c, b) -> avatar(c, b));
        enc(d, "act", user, "reward", (c, b) -> reward(b));
        enc(d, "act", user, "sign", (c, b) -> sign(b));
        enc(d, "act", user, "monthdata", (c, b) -> monthData(b));
        enc(d, "act", user, "daydata", (c, b) -> dayData(b));
        enc(d, "act", user, "dailylist", (c, b) -> dayData(b));
        enc(d, "act", user, "invitation", (c, b) -> session(b) == null ? fail(ERR_SESSION) : ok());
        enc(d, "act", user, "citycounty", (c, b) -> cityCounty(c, b));
        plain(d, "act", user, "email", (c, b) -> email(b));
        plain(d, "act", user, "mobilebind", (c, b) -> mobileBind(b));
        plain(d, "act", user, "mobileverify", (c, b) -> mobileVerify(b));
        plain(d, "act", user, "ad", (c, b) -> popupAd(c));
        plain(d, "act", user, "token", (c, b) -> PushHandler.keep(b));
        final Op actions = (c, b) -> actions(c, b);
        d.route("feed", "/service", "callback", call -> {
            // CallbackRequestor (MyJokesActivity's list) posts the same fields to this URL, but
            // never "count", which CallbackRequest (my activities) always sends.
            return call.jsonBody().containsKey("count")
                    ? Reply.ok(Wire.envelope(10000, "", invoke(actions, call))) : DetailHandler.myJokes(call);
        });
        enc(d, "feed", "/service", "redcomment", (c, b) -> comments(c, b, "replies", "redcomment"));
        enc(d, "feed", "/service", "rewardcallback", (c, b) -> comments(c, b, "likes", "reddigg"));
        enc(d, "feed", "/service", "systemmessage", (c, b) -> systemMessages(b));
        plain(d, "feed", "/service", "siid", (c, b) -> deleteMessages(b));
        enc(d, "feed", "/service", "activity", (c, b) -> claimActivity(c, b));
        enc(d, "feed", "/service", "articleupload", (c, b) -> uploadJoke(b));
        enc(d, "feedapi", "/service", "7009", (c, b) -> qrCode(c, b));
        enc(d, "feedapi", "/service", "7010", (c, b) -> wxNickname(b));
        enc(d, "pay", "/pay.ashx", "bookpage", (c, b) -> payRecords(b));
        enc(d, "pay", "/pay.ashx", "paychapter", (c, b) -> session(b) == null ? fail(ERR_SESSION) : fail(ERR_UNPAID, "订单未支付"));
        enc(d, "pay", "/pay.ashx", "bookdetail", (c, b) -> ok());
        b64(d, "feed", "/service", "9901", (c, b) -> videoMenus(c));
        b64(d, "feed", "/service", "9902", (c, b) -> earningMenus(b));
        weixin(d);
    }

    /** The verify code last sent to a phone number or email address, or null. */
    public static synchronized String lastCode(String target) {
        String[] code = state == null ? null : state.codes.get(target);
        return code == null ? null : code[0];
    }

    /** Forgets every change: the next call seeds again from data/account.json. */
    public static synchronized void reset() {
        state = null;
        clockOffsetMillis = 0;
    }

    // ---- plumbing

    interface Op {
        JSONObject run(Call call, JSONObject body) throws Exception;
    }

    private static void enc(Dispatcher d, String host, String path, String act, final Op op) {
        d.route(host, path, act, call -> Reply.ok(Wire.envelope(10000, "", invoke(op, call))));
    }

    private static void plain(Dispatcher d, String host, String path, String act, final Op op) {
        d.route(host, path, act, call -> Reply.ok(invoke(op, call).toJSONString()));
    }

    /** Replies read as Base64 text of the encrypted JSON (VideoMenuRequest, EarningCatUrlRequest). */
    private static void b64(Dispatcher d, String host, String path, String act, final Op op) {
        d.route(host, path, act, call -> Reply.ok(Wire.encrypted(invoke(op, call))));
    }

    private static JSONObject invoke(Op op, Call call) throws Exception {
        synchronized (AccountHandler.class) {
            if (state == null) {
                state = new State(call.data.read("account"));
            }
            return op.run(call, call.jsonBody());
        }
    }

    private static State state() {
        if (state == null) {
            throw new IllegalStateException("no account call yet");
        }
        return state;
    }

    static long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    static JSONObject ok() {
        return Wire.answer(0, "", null);
    }

    static JSONObject fail(int code) {
        return fail(code, state.messages.getString(String.valueOf(code)));
    }

    static JSONObject fail(int code, String message) {
        return Wire.answer(code, message, null);
    }

    /** The user of the body's account when its st is that user's session token. */
    private static JSONObject session(JSONObject body) {
        JSONObject user = state.user(body.getString("account"));
        if (user == null || body.getString("st") == null || !body.getString("st").equals(state.sessions.get(user.getString("account")))) {
            return null;
        }
        return user;
    }

    /** The user of the body's account (calls that carry no session token). */
    private static JSONObject account(JSONObject body) {
        return state.user(body.getString("account"));
    }

    private static JSONObject userData(Call call, JSONObject user) {
        JSONObject data = new JSONObject(true);
        String account = user.getString("account");
        data.put("st", state.sessions.get(account));
        data.put("account", account);
        data.put("accountid", user.getIntValue("accountid"));
        data.put("name", user.getString("name"));
        data.put("nick", user.getString("nick"));
        data.put("sex", user.getIntValue("sex"));
        data.put("headurl", user.getString("headurl"));
        data.put("mobile", user.getString("mobile"));
        data.put("email", user.getString("email"));
        data.put("wx", user.getString("wx"));
        data.put("boundmobile", isEmpty(user.getString("mobile")) ? 0 : 1);
        data.put("boundwx", isEmpty(user.getString("wx")) ? 0 : 1);
        data.put("boundmail", isEmpty(user.getString("email")) ? 0 : 1);
        data.put("haspws", isEmpty(user.getString("pws")) ? 0 : 1);
        data.put("lv", String.valueOf(user.getIntValue("lv")));
        JSONArray levelIcons = new JSONArray();
        levelIcons.add(call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/level/lv" + user.getIntValue("lv") + ".png");
        data.put("lvImg", levelIcons);
        data.put("score", user.getIntValue("score"));
        data.put("scoreUnit", state.seed.getIntValue("scoreUnit"));
        data.put("signinScore", SIGN_POINTS);
        data.put("signinDays", state.signDays(account).size());
        return data;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean validPassword(String pws) {
        return pws != null && pws.matches("[A-Za-z0-9_]{6,12}");
    }

    // ---- login and password

    /**
     * Password (si 1 with pws), token (st) and device (devid only) login; each but the token login
     * opens a new session. A device login gets the account last logged in on that device.
     */
    static JSONObject login(Call call, JSONObject b) {
        JSONObject user;
        if (b.containsKey("pws")) {
            user = state.findByLogin(b.getString("account"));
            if (user == null || isEmpty(user.getString("pws")) || !user.getString("pws").equals(b.getString("pws"))) {
                return fail(ERR_LOGIN);
            }
            if (!isEmpty(b.getString("devid"))) {
                state.deviceAccounts.put(b.getString("devid"), user.getString("account"));
            }
        } else if (b.containsKey("st")) {
            user = session(b);
            if (user == null) {
                return fail(ERR_SESSION);
            }
        } else {
            String devid = b.getString("devid");
            if (isEmpty(devid)) {
                return fail(ERR_INPUT);
            }
            user = state.deviceUser(devid);
        }
        String account = user.getString("account");
        if (!b.containsKey("st")) {
            state.sessions.put(account, "st" + (++state.serial) + "_" + account);
        }
        JSONObject out = ok();
        out.put("data", userData(call, user));
        return out;
    }

    static JSONObject changePassword(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        if (!isEmpty(user.getString("pws")) && !user.getString("pws").equals(b.getString("pws_old"))) {
            return fail(ERR_OLD_PASSWORD);
        }
        if (!validPassword(b.getString("pws"))) {
            return fail(ERR_INPUT);
        }
        user.put("pws", b.getString("pws"));
        return ok();
    }

    /**
     * Find password: without a verifycode a code is sent to bindaccount (a phone number or email
     * of some user); type 1 checks the code, type 2 checks it and sets pws as that user's password.
     */
    static JSONObject bindAccount(JSONObject b) {
        if (session(b) == null) {
            return fail(ERR_SESSION);
        }
        String target = b.getString("bindaccount");
        JSONObject owner = state.findByLogin(target);
        if (owner == null) {
            return fail(ERR_NO_ACCOUNT);
        }
        if (!b.containsKey("verifycode")) {
            return sendCode(target);
        }
        JSONObject check = checkCode(target, b.getString("verifycode"));
        if (check != null) {
            return check;
        }
        if (b.getIntValue("type") == 2) {
            if (!validPassword(b.getString("pws"))) {
                return fail(ERR_INPUT);
            }
            owner.put("pws", b.getString("pws"));
            state.codes.remove(target);
        }
        return ok();
    }

    private static JSONObject sendCode(String target) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        state.codes.put(target, new String[]{code, String.valueOf(now() + CODE_LIFETIME_MS)});
        System.out.println("[stub server] verify code for " + target + ": " + code);
        return ok();
    }

    /** null when the code is the one last sent to target and still fresh, else the failure. */
    private static JSONObject checkCode(String target, String code) {
        String[] sent = state.codes.get(target);
        if (sent == null || !sent[0].equals(code)) {
            return fail(ERR_CODE_WRONG);
        }
        if (now() > Long.parseLong(sent[1])) {
            return fail(ERR_CODE_EXPIRED);
        }
        return null;
    }

    // ---- profile

    static JSONObject modifyNick(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        String nick = b.getString("nick");
        if (isEmpty(nick) || nick.length() > 8) {
            return fail(ERR_INPUT);
        }
        user.put("nick", nick);
        return ok();
    }

    static JSONObject setSex(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        int sex = b.getIntValue("sex");
        if (sex != 1 && sex != 2) {
            return fail(ERR_INPUT);
        }
        user.put("sex", sex);
        return ok();
    }

    /** Keeps the image and answers its URL on the www host. */
    static JSONObject avatar(Call call, JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        if (isEmpty(b.getString("img"))) {
            return fail(ERR_INPUT);
        }
        String url = call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/avatar/" + user.getString("account") + "_" + (++state.serial) + ".png";
        user.put("headurl", url);
        JSONObject out = ok();
        out.put("data", url);
        return out;
    }

    static JSONObject email(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        String email = b.getString("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(ERR_INPUT);
        }
        user.put("email", email);
        return ok();
    }

    static JSONObject mobileBind(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        String mobile = b.getString("mobilenumber");
        JSONObject owner = state.findByLogin(mobile);
        if (owner != null && owner != user) {
            return fail(ERR_MOBILE_TAKEN);
        }
        return sendCode(mobile);
    }

    static JSONObject mobileVerify(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        String mobile = b.getString("mobilenumber");
        JSONObject check = checkCode(mobile, b.getString("verifycode"));
        if (check != null) {
            return check;
        }
        user.put("mobile", mobile);
        state.codes.remove(mobile);
        return ok();
    }

    /** CityCountyRequest: the city (its name in data/cities.json) and county of the location sent. */
    static JSONObject cityCounty(Call call, JSONObject b) throws Exception {
        if (account(b) == null) {
            return fail(ERR_SESSION);
        }
        String city = b.getString("city");
        if (isEmpty(city) || isEmpty(b.getString("county"))) {
            return fail(ERR_INPUT);
        }
        for (Object o : call.data.read("cities").getJSONArray("cities")) {
            if (((JSONObject) o).getString("Name").startsWith(city)) {
                city = ((JSONObject) o).getString("Name");
                break;
            }
        }
        JSONObject out = ok();
        out.put("city", city);
        out.put("county", b.getString("county"));
        return out;
    }

    // ---- sign-in

    /** Type 2 signs today in: points the first time a day, 0 after. Other types give nothing. */
    static JSONObject reward(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        int points = 0;
        if (b.getIntValue("type") == 2 && state.signDays(user.getString("account")).add(day(now()))) {
            points = SIGN_POINTS;
            user.put("score", user.getIntValue("score") + points);
        }
        JSONObject out = ok();
        out.put("data", points);
        return out;
    }

    /** Bit d-1 of the result is set when day d of month (yyyyMM) was signed. */
    private static int signedMask(String account, int month) {
        int mask = 0;
        for (String d : state.signDays(account)) {
            if (Integer.parseInt(d.substring(0, 6)) == month) {
                mask |= 1 << (Integer.parseInt(d.substring(6)) - 1);
            }
        }
        return mask;
    }

    static JSONObject sign(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        int month = b.getIntValue("month");
        JSONObject data = new JSONObject(true);
        data.put("month", month);
        data.put("today", Integer.parseInt(day(now()).substring(6)));
        data.put("days", signedMask(user.getString("account"), month));
        JSONObject out = ok();
        out.put("data", data);
        return out;
    }

    /** The month's signed days, today's points and the gifts (activities) set on days of it. */
    static JSONObject monthData(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        String account = user.getString("account");
        int month = b.getIntValue("month");
        JSONArray gifts = new JSONArray();
        int open = 0;
        for (Object o : state.seed.getJSONArray("signGifts")) {
            JSONObject g = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("day", g.getIntValue("day"));
            item.put("activityid", g.getIntValue("activityid"));
            boolean claimed = state.claimed(account).contains(g.getIntValue("activityid"));
            item.put("isclose", claimed ? 1 : 0);
            open += claimed ? 0 : 1;
            gifts.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("days", signedMask(account, month));
        data.put("giftinday", state.signDays(account).contains(day(now())) ? SIGN_POINTS : 0);
        data.put("giftinmonth", open);
        data.put("activities", gifts);
        JSONObject out = ok();
        out.put("data", data);
        return out;
    }

    /** The day's open tasks: the daily sign-in while today is not signed. */
    static JSONObject dayData(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        JSONArray tasks = new JSONArray();
        if (!state.signDays(user.getString("account")).contains(day(now()))) {
            JSONObject task = new JSONObject(true);
            task.put("title", state.seed.getString("signTaskTitle"));
            tasks.add(task);
        }
        JSONObject out = ok();
        out.put("data", tasks);
        return out;
    }

    /** Claims the gift of an activity once per account; the reply carries the activity. */
    static JSONObject claimActivity(Call call, JSONObject b) {
        JSONObject user = account(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        JSONObject activity = state.activity(b.getIntValue("activityid"));
        if (activity == null) {
            return fail(ERR_INPUT);
        }
        if (!state.claimed(user.getString("account")).add(activity.getIntValue("id"))) {
            return fail(ERR_CLAIMED);
        }
        JSONObject out = ok();
        out.put("data", activityItem(call, activity));
        return out;
    }

    /** An activity, its page and image (paths in the data) files of the www host. */
    private static JSONObject activityItem(Call call, JSONObject a) {
        String www = call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/";
        JSONObject item = new JSONObject(true);
        long nowSec = now() / 1000;
        item.put("id", a.getIntValue("id"));
        item.put("title", a.getString("title"));
        item.put("summary", a.getString("summary"));
        item.put("detailUrl", www + a.getString("detailUrl"));
        item.put("linkdetailUrl", www + a.getString("detailUrl"));
        item.put("starttime", (nowSec + a.getLongValue("startsInSeconds")) * 1000);
        item.put("endtime", (nowSec + a.getLongValue("startsInSeconds") + a.getLongValue("lastsSeconds")) * 1000);
        item.put("participatenumber", a.getIntValue("participants"));
        item.put("placeid", a.getIntValue("placeid"));
        item.put("PopimgUrl", www + a.getString("image"));
        item.put("ExciteImgUrl", www + a.getString("image"));
        return item;
    }

    // ---- lists (activities, replies, likes, system messages)

    /**
     * One page from offset "callback" ("" or "0" = first); the reply's callback is the next
     * offset or "0" at the end.
     */
    private static JSONObject page(List<JSONObject> all, JSONObject b, String listKey) {
        int from = 0;
        String cursor = b.getString("callback");
        if (!isEmpty(cursor) && !"0".equals(cursor)) {
            from = Integer.parseInt(cursor);
        }
        int size = b.getIntValue("count") > 0 ? b.getIntValue("count") : 10;
        int to = Math.min(all.size(), from + size);
        JSONArray items = new JSONArray();
        for (int i = from; i < to; i++) {
            items.add(all.get(i));
        }
        JSONObject out = ok();
        out.put("callback", to < all.size() ? String.valueOf(to) : "0");
        out.put(listKey, items);
        return out;
    }

    /** The number of items (newest first) above the one whose id is the client's last key. */
    private static int newCount(List<JSONObject> all, String idKey, String lastKey) {
        int n = 0;
        for (JSONObject o : all) {
            if (String.valueOf(o.get(idKey)).equals(lastKey)) {
                break;
            }
            n++;
        }
        return n;
    }

    static JSONObject actions(Call call, JSONObject b) {
        if (account(b) == null) {
            return fail(ERR_SESSION);
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : state.seed.getJSONArray("activities")) {
            all.add(activityItem(call, (JSONObject) o));
        }
        JSONObject out = page(all, b, "data");
        out.put("reddigg", all.isEmpty() ? "" : String.valueOf(all.get(0).get("id")));
        out.put("count", newCount(all, "id", b.getString("reddigg")));
        out.put("actnum", all.size());
        return out;
    }

    /**
     * The user's comments (the seed rows with a reply to them), or the likes they got, newest
     * first: those made through the app (DetailHandler.ofAccount), then the user's seed rows; each
     * item keyed by commentid. The article URLs are paths of this server in the data.
     */
    static JSONObject comments(Call call, JSONObject b, String kind, String lastKeyName) throws Exception {
        JSONObject user = account(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        List<JSONObject> all = DetailHandler.ofAccount(call, user, "likes".equals(kind));
        for (Object o : state.seed.getJSONArray(kind)) {
            if (String.valueOf(user.getIntValue("accountid")).equals(((JSONObject) o).getString("userid"))) {
                all.add((JSONObject) o);
            }
        }
        JSONObject out = page(all, b, "comments");
        out.put(lastKeyName, all.isEmpty() ? "" : all.get(0).getString("commentid"));
        out.put("count", newCount(all, "commentid", b.getString(lastKeyName)));
        out.put("detailurl", call.baseUrl + state.seed.getString("articleUrl"));
        out.put("recommendurl", call.baseUrl + state.seed.getString("recommendUrl"));
        return out;
    }

    /** The nick of an account (a liker or commenter); one without an account is a guest. */
    static synchronized String nick(String account) {
        JSONObject user = state == null ? null : state.user(account);
        return user == null ? "游客" : user.getString("nick");
    }

    static JSONObject systemMessages(JSONObject b) {
        JSONObject user = account(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        Set<Integer> deleted = state.deleted(user.getString("account"));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : state.seed.getJSONArray("systemMessages")) {
            JSONObject m = (JSONObject) o;
            if (!deleted.contains(m.getIntValue("SIId"))) {
                all.add(m);
            }
        }
        JSONObject out = page(all, b, "comments");
        out.put("reddigg", all.isEmpty() ? "" : String.valueOf(all.get(0).get("SIId")));
        out.put("count", newCount(all, "SIId", b.getString("reddigg")));
        out.put("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())));
        return out;
    }

    /** Deletes the messages of the comma-separated siids for this account. */
    static JSONObject deleteMessages(JSONObject b) {
        JSONObject user = account(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        String siids = b.getString("siids");
        if (isEmpty(siids)) {
            return fail(ERR_INPUT);
        }
        for (String id : siids.split(",")) {
            if (!id.trim().isEmpty()) {
                state.deleted(user.getString("account")).add(Integer.parseInt(id.trim()));
            }
        }
        return ok();
    }

    static JSONObject uploadJoke(JSONObject b) {
        JSONObject user = state.user(b.getString("Account"));
        if (user == null) {
            return fail(ERR_SESSION);
        }
        if (isEmpty(b.getString("Content"))) {
            return fail(ERR_INPUT);
        }
        JSONObject joke = new JSONObject(true);
        joke.put("id", 3100 + state.jokes.size());
        joke.put("account", user.getString("account"));
        joke.put("content", b.getString("Content"));
        joke.put("hasImage", !isEmpty(b.getString("Img")));
        joke.put("flag", 2);
        joke.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now())));
        state.jokes.add(joke);
        return ok();
    }

    /** The jokes sent so far (for tests). */
    public static synchronized List<JSONObject> jokes() {
        return state().jokes;
    }

    /** The jokes the account sent, newest first (under review: flag 2). */
    static synchronized List<JSONObject> jokesOf(String account) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = state == null ? -1 : state.jokes.size() - 1; i >= 0; i--) {
            if (state.jokes.get(i).getString("account").equals(account)) {
                out.add(state.jokes.get(i));
            }
        }
        return out;
    }

    // ---- WeChat binding

    static JSONObject qrCode(Call call, JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        user.put("wx", b.getString("wxusername"));
        JSONObject out = ok();
        out.put("qrcode", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/qrcode/" + user.getString("account") + ".png");
        return out;
    }

    static JSONObject wxNickname(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        JSONObject out = ok();
        out.put("wxnickname", user.getString("wx"));
        return out;
    }

    /** The WeChat API host: a code from the SDK stand-in becomes a token, the token a user. */
    private static void weixin(Dispatcher d) {
        d.route("weixin", "/sns/oauth2/access_token", "", call -> {
            String code = call.params.get("code");
            if (isEmpty(code)) {
                return Reply.ok("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            }
            return Reply.ok(token("at_" + code, "rt_" + code, "openid_" + code).toJSONString());
        });
        d.route("weixin", "/sns/oauth2/refresh_token", "", call -> {
            String rt = call.params.get("refresh_token");
            if (rt == null || !rt.startsWith("rt_")) {
                return Reply.ok("{\"errcode\":40030,\"errmsg\":\"invalid refresh_token\"}");
            }
            String code = rt.substring(3);
            return Reply.ok(token("at_" + code, rt, "openid_" + code).toJSONString());
        });
        d.route("weixin", "/sns/auth", "", call -> {
            boolean good = validToken(call);
            return Reply.ok(good ? "{\"errcode\":0,\"errmsg\":\"ok\"}" : "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}");
        });
        d.route("weixin", "/sns/userinfo", "", call -> {
            if (!validToken(call)) {
                return Reply.ok("{\"errcode\":40001,\"errmsg\":\"invalid credential\"}");
            }
            JSONObject info = new JSONObject(true);
            String openId = call.params.get("openid");
            info.put("openid", openId);
            info.put("nickname", "微信用户" + openId.substring(openId.length() - Math.min(4, openId.length())));
            info.put("sex", 1);
            info.put("headimgurl", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/wx/" + openId + ".png");
            info.put("unionid", "union_" + openId);
            return Reply.ok(info.toJSONString());
        });
    }

    private static JSONObject token(String access, String refresh, String openId) {
        JSONObject t = new JSONObject(true);
        t.put("access_token", access);
        t.put("expires_in", 7200);
        t.put("refresh_token", refresh);
        t.put("openid", openId);
        t.put("scope", "snsapi_userinfo");
        return t;
    }

    private static boolean validToken(Call call) {
        String at = call.params.get("access_token");
        String openId = call.params.get("openid");
        return at != null && openId != null && at.startsWith("at_") && openId.equals("openid_" + at.substring(3));
    }

    /** The activity popup (AdManager) of a known account, its image a file of the www host. */
    static JSONObject popupAd(Call call) {
        if (state.user(call.params.get("account")) == null) {
            return fail(ERR_SESSION);
        }
        JSONObject ad = (JSONObject) state.seed.getJSONObject("popupAd").clone();
        ad.put("imgUrl", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + ad.getString("image"));
        ad.remove("image");
        JSONObject out = ok();
        out.put("data", ad);
        return out;
    }

    // ---- menus of the video/Pandora tabs and the earning pages

    /**
     * The tab menus of data/account.json "videoMenus"; its Ver tells the client's copy is old.
     * Each menu's MenuPath on this server becomes its MenuUrl.
     */
    static JSONObject videoMenus(Call c) {
        JSONObject menus = (JSONObject) state.seed.getJSONObject("videoMenus").clone();
        for (String list : new String[] {"DiscoverList", "VideoList"}) {
            JSONArray items = new JSONArray();
            for (Object o : menus.getJSONArray(list)) {
                JSONObject item = (JSONObject) ((JSONObject) o).clone();
                item.put("MenuUrl", c.baseUrl + item.remove("MenuPath"));
                items.add(item);
            }
            menus.put(list, items);
        }
        JSONObject out = ok();
        out.put("data", menus);
        return out;
    }

    /** The three earning page URLs (MenuType 1 lock, 2 hot sale, 3 all) for a known account. */
    static JSONObject earningMenus(JSONObject b) {
        if (account(b) == null) {
            return fail(ERR_SESSION);
        }
        JSONObject data = new JSONObject(true);
        data.put("Timestamp", now());
        data.put("MenuConfigs", state.seed.getJSONArray("earningMenus"));
        JSONObject out = ok();
        out.put("data", data);
        return out;
    }

    // ---- money

    /** Balance, voucher, year-VIP state and one page of pay records (page from 1). */
    static JSONObject payRecords(JSONObject b) {
        JSONObject user = session(b);
        if (user == null) {
            return fail(ERR_SESSION);
        }
        List<JSONObject> records = new ArrayList<JSONObject>();
        for (Object o : state.seed.getJSONArray("payRecords")) {
            JSONObject r = (JSONObject) o;
            if (user.getString("account").equals(r.getString("account"))) {
                records.add(r);
            }
        }
        int size = b.getIntValue("pagesize") > 0 ? b.getIntValue("pagesize") : 10;
        int page = Math.max(1, b.getIntValue("page"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            items.add(records.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("money", user.getIntValue("money"));
        data.put("giftmoney", user.getIntValue("giftmoney"));
        data.put("totalCount", records.size());
        data.put("pageCount", (records.size() + size - 1) / size);
        data.put("ispackyear", isEmpty(user.getString("packyearexdate")) ? 0 : 1);
        data.put("packyearex", user.getString("packyearexdate"));
        data.put("packyearexdate", user.getString("packyearexdate"));
        data.put("payRecords", items);
        JSONObject out = ok();
        out.put("data", data);
        return out;
    }

    // ---- the data

    private static class State {
        final JSONObject seed;
        final JSONObject messages;
        final List<JSONObject> users = new ArrayList<JSONObject>();
        final Map<String, String> sessions = new HashMap<String, String>();
        /** devid -> the account last logged in with a password on that device */
        final Map<String, String> deviceAccounts = new HashMap<String, String>();
        /** target -> {code, expiry millis} */
        final Map<String, String[]> codes = new HashMap<String, String[]>();
        final Map<String, Set<String>> signIns = new HashMap<String, Set<String>>();
        final Map<String, Set<Integer>> claims = new HashMap<String, Set<Integer>>();
        final Map<String, Set<Integer>> deletions = new HashMap<String, Set<Integer>>();
        final List<JSONObject> jokes = new ArrayList<JSONObject>();
        int serial;

        State(JSONObject seed) {
            this.seed = seed;
            this.messages = seed.getJSONObject("errors");
            for (Object o : seed.getJSONArray("users")) {
                JSONObject u = (JSONObject) ((JSONObject) o).clone();
                users.add(u);
                Set<String> days = signDays(u.getString("account"));
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(now());
                for (Object ago : u.getJSONArray("signedDaysAgo")) {
                    Calendar d = (Calendar) c.clone();
                    d.add(Calendar.DAY_OF_MONTH, -((Number) ago).intValue());
                    days.add(day(d.getTimeInMillis()));
                }
            }
        }

        JSONObject user(String account) {
            for (JSONObject u : users) {
                if (u.getString("account").equals(account)) {
                    return u;
                }
            }
            return null;
        }

        /** The user whose account name, mobile or email this is. */
        JSONObject findByLogin(String login) {
            if (isEmpty(login)) {
                return null;
            }
            for (JSONObject u : users) {
                if (login.equals(u.getString("account")) || login.equals(u.getString("mobile")) || login.equals(u.getString("email"))) {
                    return u;
                }
            }
            return null;
        }

        /** The account last logged in on the device, else its own account, made on its first login. */
        JSONObject deviceUser(String devid) {
            if (deviceAccounts.containsKey(devid)) {
                return user(deviceAccounts.get(devid));
            }
            for (JSONObject u : users) {
                if (devid.equals(u.getString("devid"))) {
                    return u;
                }
            }
            JSONObject u = new JSONObject(true);
            int id = 20000 + users.size();
            u.put("account", "dev" + id);
            u.put("accountid", id);
            u.put("devid", devid);
            u.put("nick", "用户" + id);
            u.put("lv", 1);
            users.add(u);
            return u;
        }

        JSONObject activity(int id) {
            for (Object o : seed.getJSONArray("activities")) {
                if (((JSONObject) o).getIntValue("id") == id) {
                    return (JSONObject) o;
                }
            }
            return null;
        }

        Set<String> signDays(String account) {
            return setOf(signIns, account);
        }

        Set<Integer> claimed(String account) {
            return setOf(claims, account);
        }

        Set<Integer> deleted(String account) {
            return setOf(deletions, account);
        }

        private static <T> Set<T> setOf(Map<String, Set<T>> map, String key) {
            Set<T> set = map.get(key);
            if (set == null) {
                set = new HashSet<T>();
                map.put(key, set);
            }
            return set;
        }
    }
}

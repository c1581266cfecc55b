/*
 * Stand-in for the project's servers: the discover part's endpoints: the tab menu, the channel
 * card lists with paging and banners, the stock indices, the subscription
 * (WeChat) calls and the wallpaper pages. Answers are computed from data/discover.json and the
 * request; follows, push switches and uploaded tab menus are kept in memory for later calls.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubs.server.Wire.answer;

public class DiscoverHandler {

    /** Followed account ids per account and per device, in memory. */
    static final Set<String> FOLLOWED = new HashSet<String>();
    /** "who/account" pairs whose push is switched on. */
    static final Set<String> REMIND = new HashSet<String>();
    /** The tab id lists ("menus", "recomments") each account (or device) sent last. */
    static final Map<String, JSONObject> MENUS = new HashMap<String, JSONObject>();

    /** Adds this part's routes: d.route(host, path, action, handler). */
    public static void register(Dispatcher d) {
        d.route("feed", "/*", "*", call -> {
            if (call.path.startsWith("/getmenu")) {
                return tabs(call);
            }
            if (call.path.matches("/topicdetail/[^/]+/share")) {
                return DetailHandler.topicShare(call);
            }
            return Dispatcher.error(404, "no handler for feed" + call.path);
        });
        d.route("feed", "/menu/setmenus", "", DiscoverHandler::setMenus);
        d.route("act", "/wifi/soft.ashx", "2102", DiscoverHandler::cards);
        d.route("feed", "/service", "2251", call -> Reply.ok(Wire.encrypted(answer(0, "", call.data.read("discover").getJSONObject("stock")))));
        d.route("feed", "/WeChat", "2236", DiscoverHandler::subscriptionList);
        d.route("feed", "/WeChat", "2234", DiscoverHandler::recommendedAccounts);
        d.route("feed", "/WeChat", "2232", DiscoverHandler::follow);
        d.route("feed", "/WeChat", "2231", DiscoverHandler::accountHome);
        d.route("feed", "/WeChat", "2241", DiscoverHandler::pushSwitch);
        d.route("feed", "/wallpaper", "", DiscoverHandler::wallpapers);
    }

    /**
     * DeviceInfoRequest (POST newsHost/getmenu/..?account=..): plain JSON with the tab version, the
     * shown tabs ("menus"), the recommended tabs and the pay config: the tabs the account (or
     * device) last sent to setmenus, in its order, else the data file's; both empty when the path
     * names the version the app already has, so it keeps its stored tabs. Tab paths become URLs of
     * this server.
     */
    static Reply tabs(Call call) throws Exception {
        JSONObject data = call.data.read("discover");
        JSONObject body = call.jsonBody();
        body.put("account", call.params.get("account"));
        JSONObject sent;
        synchronized (MENUS) {
            sent = MENUS.get(who(body));
        }
        boolean known = call.path.equals("/getmenu/" + data.getString("ver"));
        JSONObject out = answer(0, "", null);
        out.put("ver", data.getString("ver"));
        out.put("menus", known ? new JSONArray() : tabList(call, sent == null ? data.getJSONArray("tabs") : pick(data, sent.getJSONArray("menus"))));
        out.put("recomments", known ? new JSONArray() : tabList(call, sent == null ? data.getJSONArray("recommended") : pick(data, sent.getJSONArray("recomments"))));
        out.put("payconfig", data.getJSONObject("payconfig"));
        return Reply.ok(out.toJSONString());
    }

    /** The data file's tabs (shown or recommended) with the given ids, in the order of the ids. */
    private static JSONArray pick(JSONObject data, JSONArray ids) {
        JSONArray out = new JSONArray();
        for (Object id : ids == null ? new JSONArray() : ids) {
            for (String list : new String[] {"tabs", "recommended"}) {
                for (Object o : data.getJSONArray(list)) {
                    if (String.valueOf(id).equals(((JSONObject) o).getString("id"))) {
                        out.add(o);
                    }
                }
            }
        }
        return out;
    }

    private static JSONArray tabList(Call call, JSONArray tabs) {
        JSONArray out = new JSONArray();
        for (Object o : tabs) {
            JSONObject t = (JSONObject) ((JSONObject) o).clone();
            t.put("url", call.baseUrl + t.remove("path"));
            out.add(t);
        }
        return out;
    }

    /**
     * VideoTabSubmitRequest (POST newsHost/menu/setmenus, plain JSON): keeps the tab id lists of
     * the account (or device) that sent them.
     */
    static Reply setMenus(Call call) {
        JSONObject body = call.jsonBody();
        JSONObject lists = new JSONObject(true);
        lists.put("menus", body.getJSONArray("menus"));
        lists.put("recomments", body.getJSONArray("recomments"));
        synchronized (MENUS) {
            MENUS.put(who(body), lists);
        }
        return Reply.ok(answer(0, "", null).toJSONString());
    }

    /**
     * CardListRequest: a page of the place's cards from the offset in "callback" (gettype 1, a
     * refresh, starts again at 0); the next offset comes back in "callback", "" after the last
     * page. The first page carries the place's banner. Relative image and video paths become URLs
     * of this server; a card gets the article detail and recommendation URLs, and a banner the
     * detail URL, unless the data gives its own path (detailurl, relateurl) on this server.
     */
    static Reply cards(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String placeId = call.params.containsKey("placeid") ? call.params.get("placeid") : body.getString("placeid");
        JSONObject data = call.data.read("discover");
        JSONObject place = placeId == null ? null : data.getJSONObject("places").getJSONObject(placeId);
        if (place == null) {
            return Reply.ok(Wire.encrypted(answer(1, "频道不存在", null)));
        }
        String cursor = body.getString("callback");
        int from = cursor == null || cursor.isEmpty() || body.getIntValue("gettype") == 1 ? 0 : Integer.parseInt(cursor);
        int size = data.getIntValue("pageSize");
        JSONArray all = place.getJSONArray("cards");
        JSONArray list = new JSONArray();
        String feed = call.baseUrl + StubServer.HOSTS.get("newsHost") + "/service";
        String detail = feed + "?act=2211";
        for (int i = from; i < all.size() && i < from + size; i++) {
            JSONObject c = (JSONObject) all.getJSONObject(i).clone();
            c.put("placeid", Integer.parseInt(placeId));
            c.put("index", i);
            c.put("detailurl", c.containsKey("detailurl") ? call.baseUrl + c.getString("detailurl") : detail);
            c.put("recommendurl", feed + "?act=2212&articleid=" + c.getIntValue("id"));
            if (!c.containsKey("detailurlType")) {
                c.put("detailurlType", 2);
            }
            for (String key : new String[] {"imgs", "hdimgs"}) {
                JSONArray paths = c.getJSONArray(key);
                if (paths != null) {
                    JSONArray urls = new JSONArray();
                    for (Object p : paths) {
                        urls.add(call.baseUrl + p);
                    }
                    c.put(key, urls);
                }
            }
            if (c.containsKey("videourl")) {
                c.put("videourl", call.baseUrl + c.getString("videourl"));
            }
            list.add(c);
        }
        JSONObject result = new JSONObject(true);
        result.put("placeid", Integer.parseInt(placeId));
        result.put("name", place.getString("name"));
        result.put("callback", from + size < all.size() ? String.valueOf(from + size) : "");
        result.put("list", list);
        JSONArray banners = data.getJSONObject("banners").getJSONArray(placeId);
        if (from == 0 && banners != null) {
            JSONObject banner = new JSONObject(true);
            banner.put("bannerid", Integer.parseInt(placeId));
            banner.put("istop", 1);
            JSONArray items = new JSONArray();
            for (Object o : banners) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                b.put("image", call.baseUrl + b.getString("image"));
                b.put("relateurl", b.containsKey("relateurl") ? call.baseUrl + b.getString("relateurl") : detail);
                items.add(b);
            }
            banner.put("bannerdataillist", items);
            result.put("banner", banner);
        }
        return Reply.ok(Wire.encrypted(answer(0, "", result)));
    }

    private static String who(JSONObject body) {
        String account = body.getString("account");
        return account == null || account.isEmpty() ? "dev:" + body.getString("devid") : account;
    }

    private static JSONObject account(Call call, JSONObject a, String who) {
        JSONObject out = (JSONObject) a.clone();
        out.remove("featured");
        String id = a.getString("id");
        out.put("isfollow", FOLLOWED.contains(who + "/" + id) ? 1 : 0);
        out.put("isremind", REMIND.contains(who + "/" + id) ? 1 : 0);
        out.put("iconurl", call.baseUrl + "/www/img/account" + id + ".png");
        return out;
    }

    /**
     * ChannelRequest (act 2236): with "category" in the URL the accounts of the category list
     * (category 0: all), each with its follow state; without it the subscription feed: one channel
     * per followed account with its latest article. One page holds everything ("callback" "").
     */
    static Reply subscriptionList(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String who = who(body);
        JSONObject data = call.data.read("discover");
        JSONArray list = new JSONArray();
        String category = call.params.get("category");
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            String id = a.getString("id");
            if (category != null) {
                if ("0".equals(category) || category.equals(a.getString("articleType"))) {
                    list.add(account(call, a, who));
                }
            } else if (FOLLOWED.contains(who + "/" + id)) {
                JSONObject channel = account(call, a, who);
                JSONArray articles = data.getJSONObject("accountArticles").getJSONArray(id);
                if (articles != null && !articles.isEmpty()) {
                    JSONObject first = articles.getJSONObject(0);
                    channel.put("articleId", first.getIntValue("id"));
                    channel.put("articlename", first.getString("title"));
                    channel.put("viewnum", first.getIntValue("viewnum"));
                    channel.put("detailurl", call.baseUrl + StubServer.HOSTS.get("newsHost") + "/service?act=2211");
                }
                list.add(channel);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("placeid", body.getIntValue("placeid"));
        result.put("callback", "");
        result.put("list", list);
        return Reply.ok(Wire.encrypted(answer(0, "", result)));
    }

    /** AccountDeviceRequest (act 2234): the featured accounts not yet followed (first-run prompt). */
    static Reply recommendedAccounts(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String who = who(body);
        JSONArray list = new JSONArray();
        for (Object o : call.data.read("discover").getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getBooleanValue("featured") && !FOLLOWED.contains(who + "/" + a.getString("id"))) {
                list.add(account(call, a, who));
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("placeid", 0);
        result.put("list", list);
        return Reply.ok(Wire.encrypted(answer(0, "", result)));
    }

    /**
     * WeChatBindRequest (act 2232): type 1 follows every id of "weChatid" (comma list), else
     * unfollows, for the account and for the device it was sent from (the feed asks by device).
     */
    static Reply follow(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String ids = body.getString("weChatid");
        if (ids == null || ids.isEmpty()) {
            return Reply.ok(Wire.encrypted(answer(1, "缺少订阅号", null)));
        }
        boolean on = body.getIntValue("type") == 1;
        for (String id : ids.split(",")) {
            for (String who : new String[] {who(body), "dev:" + body.getString("devid")}) {
                if (on) {
                    FOLLOWED.add(who + "/" + id.trim());
                } else {
                    FOLLOWED.remove(who + "/" + id.trim());
                }
            }
        }
        return Reply.ok(Wire.encrypted(answer(0, on ? "订阅成功" : "已取消订阅", null)));
    }

    /** WechatRequest (act 2231): one account (body "wechatid") with its article list. */
    static Reply accountHome(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String id = body.getString("wechatid");
        JSONObject data = call.data.read("discover");
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("id").equals(id)) {
                JSONObject out = account(call, a, who(body));
                out.put("callback", "");
                JSONArray articles = data.getJSONObject("accountArticles").getJSONArray(id);
                out.put("articlelist", articles == null ? new JSONArray() : articles);
                return Reply.ok(Wire.encrypted(answer(0, "", out)));
            }
        }
        return Reply.ok(Wire.encrypted(answer(1, "没有这个订阅号", null)));
    }

    /** WeChatLoginRequest (act 2241): type 1 switches the account's push on, 0 off; needs a push token. */
    static Reply pushSwitch(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String token = body.getString("umtoken");
        if (token == null || token.isEmpty()) {
            return Reply.ok(Wire.encrypted(answer(1, "推送未开启", null)));
        }
        String key = who(body) + "/" + body.getString("weChatid");
        if (body.getIntValue("type") == 1) {
            REMIND.add(key);
        } else {
            REMIND.remove(key);
        }
        return Reply.ok(Wire.encrypted(answer(0, "", null)));
    }

    /**
     * WallpaperListRequestor (GET): page "pi" (from 1) of the wallpapers, plain JSON with
     * "items" and "atLastPage".
     */
    static Reply wallpapers(Call call) throws Exception {
        JSONObject data = call.data.read("discover");
        int size = data.getIntValue("wallpaperPageSize");
        String pi = call.params.get("pi");
        int page = pi == null || pi.isEmpty() ? 1 : Integer.parseInt(pi);
        JSONArray all = data.getJSONArray("wallpapers");
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JSONObject w = (JSONObject) all.getJSONObject(i).clone();
            String file = "/www/img/wallpaper" + w.getIntValue("order");
            w.put("thumburl", call.baseUrl + file + "_s.png");
            w.put("downloadurl", call.baseUrl + file + ".png");
            items.add(w);
        }
        JSONObject out = answer(0, "", null);
        out.put("items", items);
        out.put("atLastPage", page * size >= all.size());
        return Reply.ok(out.toJSONString());
    }
}

/*
 * Stand-in for the project's servers: search, city list and weather, the weather notification's
 * headline, emoticon plugin and the floating active card.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import static stubs.server.Wire.answer;

public class SearchCityHandler {

    static final int SEARCH_PAGE = 6;

    public static void register(Dispatcher d) {
        d.route("feed", "/service", "2103", SearchCityHandler::headline);
        d.route("feed", "/service", "2238", SearchCityHandler::search);
        d.route("feedapi", "/", "2240", SearchCityHandler::cityListOrCardTap);
        d.route("weather", "/api/", "", SearchCityHandler::weather);
        d.route("feedapi", "/", "2245", SearchCityHandler::plugin);
        d.route("feed", "/service", "2250", SearchCityHandler::activeCard);
        // The files the answers point at: data/www/<path> under the www host; any other gets 404.
        d.route("www", "/*", "*", call -> {
            File file = new File(call.data.dir(), "www" + call.path);
            return file.isFile() ? file(file) : Dispatcher.error(404, "no file www" + call.path);
        });
    }

    /** Routes host + prefix + name to each file of data/www/<folder>, answered as it is. */
    static void serveFiles(Dispatcher d, String host, String prefix, String folder) {
        File[] files = new File(DataStore.locate().dir(), "www/" + folder).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            final File file = files[i];
            d.route(host, prefix + file.getName(), "", call -> file(file));
        }
    }

    /** A file as it is. */
    static Reply file(File file) throws Exception {
        return new Reply(200, Files.readAllBytes(file.toPath()));
    }

    /**
     * SearchWordRequest: the news of data/search.json whose title or summary holds "word", a page
     * of SEARCH_PAGE from the offset in "callback" (the next offset comes back in "callback", "0"
     * after the last page), and the public accounts whose name holds the word.
     */
    static Reply search(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String word = body.getString("word") == null ? "" : body.getString("word").trim();
        String cursor = body.getString("callback");
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        JSONObject data = call.data.read("search");
        JSONArray hits = new JSONArray();
        for (Object o : data.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (!word.isEmpty() && (n.getString("title").contains(word) || n.getString("summary").contains(word))) {
                hits.add(n);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = from; i < hits.size() && i < from + SEARCH_PAGE; i++) {
            page.add(hits.get(i));
        }
        JSONArray accounts = new JSONArray();
        for (Object o : data.getJSONArray("wechat")) {
            JSONObject a = (JSONObject) o;
            if (!word.isEmpty() && a.getString("name").contains(word)) {
                accounts.add(a);
            }
        }
        int next = from + SEARCH_PAGE;
        JSONObject result = new JSONObject(true);
        result.put("callback", next < hits.size() ? String.valueOf(next) : "0");
        result.put("newslist", page);
        result.put("wechatlist", from == 0 ? accounts : new JSONArray());
        return Reply.ok(Wire.encrypted(answer(0, "", result)));
    }

    /**
     * PlaceRequest (WeatherNotifier's headline): the first "count" cards of the place "placeid" in
     * data/headline.json; code 1 for a place it does not hold.
     */
    static Reply headline(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        JSONObject place = call.data.read("headline").getJSONObject(String.valueOf(body.getIntValue("placeid")));
        if (place == null) {
            return Reply.ok(Wire.encrypted(answer(1, "频道不存在", null)));
        }
        JSONArray cards = place.getJSONArray("list");
        int count = Math.max(1, body.getIntValue("count"));
        JSONObject detail = new JSONObject(true);
        detail.put("name", place.getString("name"));
        detail.put("placeid", body.getIntValue("placeid"));
        detail.put("list", new JSONArray(cards.subList(0, Math.min(count, cards.size()))));
        return Reply.ok(Wire.encrypted(answer(0, "", detail)));
    }

    /**
     * Two requests share actionid 2240: DeviceRequest (body: devid and maybe account) gets the city
     * list of data/cities.json in the envelope; BannerRequest, the card-tap report (body with
     * "statinfo"), gets a plain acknowledgement.
     */
    static Reply cityListOrCardTap(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        if (body.containsKey("statinfo")) {
            return Reply.ok(answer(0, "", null).toJSONString());
        }
        JSONArray list = new JSONArray();
        for (Object o : call.data.read("cities").getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("Id", c.getIntValue("Id"));
            item.put("Name", c.getString("Name"));
            item.put("BaiduCityCode", c.getString("BaiduCityCode"));
            item.put("PinYin", c.getString("PinYin"));
            list.add(item);
        }
        return Reply.ok(Wire.envelope(10000, "", answer(0, "", list)));
    }

    /**
     * CityWeatherApi: the city with BaiduCityCode "cityid" (when not 0), else the one whose name
     * starts with "city"; code 1 when there is none. The icon lies under the www host.
     */
    static Reply weather(Call call) throws Exception {
        String id = call.params.get("cityid");
        String name = call.params.get("city");
        boolean byId = id != null && !id.isEmpty() && !"0".equals(id);
        JSONObject found = null;
        for (Object o : call.data.read("cities").getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            if (byId ? id.equals(c.getString("BaiduCityCode"))
                    : name != null && !name.isEmpty() && c.getString("Name").startsWith(name)) {
                found = c;
                break;
            }
        }
        JSONObject out = new JSONObject(true);
        if (found == null) {
            out.put("code", 1);
            out.put("message", "unknown city");
            return Reply.ok(out.toJSONString());
        }
        JSONObject w = found.getJSONObject("weather");
        JSONObject city = new JSONObject(true);
        city.put("id", Long.parseLong(found.getString("BaiduCityCode")));
        city.put("name", found.getString("Name"));
        city.put("from", byId ? "select" : "locate");
        JSONObject weather = new JSONObject(true);
        weather.put("climate", w.getString("climate"));
        weather.put("icon", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + w.getString("icon"));
        weather.put("highTemp", w.getIntValue("highTemp"));
        weather.put("lowTemp", w.getIntValue("lowTemp"));
        weather.put("nowTemp", w.getIntValue("nowTemp"));
        JSONObject content = new JSONObject(true);
        content.put("cityName", found.getString("Name"));
        content.put("pudDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        content.put("humidity", w.getIntValue("humidity"));
        content.put("pm", w.getString("pm"));
        content.put("warning", w.getString("warning"));
        content.put("weather", weather);
        out.put("code", 0);
        out.put("message", "");
        out.put("city", city);
        out.put("content", content);
        return Reply.ok(out.toJSONString());
    }

    /**
     * PluginRequest: the emoticon plugin of data/plugin.json when its "ver" is above the one sent
     * (for the type sent), with the MD5 of its zip file under data/www; else an empty "emoticon".
     */
    static Reply plugin(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        JSONObject src = call.data.read("plugin").getJSONObject("emoticon");
        JSONObject emoticon = new JSONObject(true);
        if (src.getIntValue("type") == body.getIntValue("type") && src.getIntValue("ver") > body.getIntValue("ver")) {
            File zip = new File(call.data.dir(), "www/" + src.getString("file"));
            emoticon.put("zipname", src.getString("zipname"));
            emoticon.put("type", src.getIntValue("type"));
            emoticon.put("ver", src.getIntValue("ver"));
            emoticon.put("md5", md5(zip));
            emoticon.put("downloadurl", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + src.getString("file"));
            emoticon.put("emojijson", src.getJSONArray("emojijson").toJSONString());
        }
        JSONObject data = new JSONObject(true);
        data.put("emoticon", emoticon);
        return Reply.ok(Wire.envelope(10000, "", answer(0, "", data)));
    }

    /**
     * ActiveWindowRequest: for a signed-in account, the first card of data/active_card.json, its
     * expiretime (ms) counted from now and a relative relateurl under the www host; code 1 without
     * an account.
     */
    static Reply activeCard(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String account = body.getString("account");
        JSONArray cards = call.data.read("active_card").getJSONArray("cards");
        if (account == null || account.isEmpty() || cards.isEmpty()) {
            return Reply.ok(Wire.encrypted(answer(1, "暂无活动", null)));
        }
        JSONObject src = cards.getJSONObject(0);
        JSONObject card = new JSONObject(true);
        card.put("name", src.getString("name"));
        card.put("imageurl", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + src.getString("image"));
        String target = src.getString("relateurl");
        card.put("relateurl", target.startsWith("http") ? target : call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + target);
        card.put("relateid", src.getIntValue("relateid"));
        card.put("relatetype", src.getIntValue("relatetype"));
        card.put("expiretime", System.currentTimeMillis() + src.getLongValue("lastsSeconds") * 1000);
        return Reply.ok(Wire.encrypted(answer(0, "", card)));
    }

    private static String md5(File file) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(Files.readAllBytes(file.toPath()));
        return String.format("%032x", new BigInteger(1, md.digest()));
    }
}

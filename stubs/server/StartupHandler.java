/*
 * Stand-in for the project's servers: the endpoints of the app's start (domain names, splash list,
 * the SDK's config).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class StartupHandler {

    public static void register(Dispatcher d) {
        d.route("feedapi", "/service", "9905", StartupHandler::domainNames);
        d.route("feed", "/service", "", StartupHandler::splashList);
        d.route("act", "/config", "", StartupHandler::sdkConfig);
    }

    /** The SDK's config at start (mobo.sdk.config.CacheCleaner): the values of data/config.json by id. */
    static Reply sdkConfig(Call call) throws Exception {
        JSONObject out = new JSONObject(true);
        out.put("Code", 0);
        out.put("configs", call.data.read("config").getJSONObject("configs"));
        return Reply.ok(out.toJSONString());
    }

    /**
     * VersionRequest (ServerUrlConfig.fetchDomainNames): answers the config version of
     * data/domains.json and, for each UrlCode there, the URL of the app host it names on this
     * server, with the path that follows the host's name ("shareHost/info?id={id}"); the pay host
     * by its own origin (StubServer.payUrl). The app applies it only when that version is above
     * the one it sent.
     */
    static Reply domainNames(Call call) throws Exception {
        JSONObject data = call.data.read("domains");
        JSONArray urls = new JSONArray();
        for (Map.Entry<String, Object> e : data.getJSONObject("servers").entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("UrlCode", e.getKey());
            String host = String.valueOf(e.getValue());
            int path = host.indexOf('/');
            item.put("MenuUrl", "payHost".equals(host) ? StubServer.payUrl() : call.baseUrl + (path < 0 ? StubServer.HOSTS.get(host)
                    : StubServer.HOSTS.get(host.substring(0, path)) + host.substring(path)));
            urls.add(item);
        }
        JSONObject inner = new JSONObject(true);
        inner.put("Code", 0);
        inner.put("Ver", data.getIntValue("ver"));
        inner.put("UrlConfig", urls);
        return Reply.ok(Wire.envelope(10000, "", inner));
    }

    /**
     * SplashRequest: the splash items of data/splash.json, with their image under the www host
     * and their window (begintime/endtime, in seconds) counted from now.
     */
    static Reply splashList(Call call) throws Exception {
        JSONObject data = call.data.read("splash");
        long now = System.currentTimeMillis() / 1000;
        JSONArray items = new JSONArray();
        for (Object o : data.getJSONArray("items")) {
            JSONObject src = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", src.getIntValue("id"));
            item.put("name", src.getString("name"));
            item.put("imgUrl", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + src.getString("image"));
            item.put("detailUrl", src.getString("detailUrl"));
            long begin = now + src.getLongValue("startsInSeconds");
            item.put("begintime", begin);
            item.put("endtime", begin + src.getLongValue("lastsSeconds"));
            item.put("duration", src.getIntValue("duration"));
            item.put("summary", src.getString("summary"));
            item.put("placeid", src.getIntValue("placeid"));
            items.add(item);
        }
        JSONObject out = new JSONObject(true);
        out.put("Code", 0);
        out.put("message", "");
        out.put("items", items);
        return Reply.ok(out.toJSONString());
    }
}

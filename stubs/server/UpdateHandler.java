/*
 * Stand-in for the project's servers: the self-update server (ApiUrls.updateHost).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class UpdateHandler {

    public static void register(Dispatcher d) {
        d.route("update", "/", "*", UpdateHandler::check);
        d.route("update", "/predownload", "", UpdateHandler::preDownloads);
        // The packages these answers point at: data/www/update/<name> under the update host (any
        // other name gets 404).
        SearchCityHandler.serveFiles(d, "update", "/", "update");
    }

    /**
     * PreDownloadManager.fetchPreDownloads (GET updateHost/predownload): Code 0 and the "items" of
     * data/update.json "predownload", less the asking app itself ("identifier"), each with the
     * downloadUrl of its package.
     */
    static Reply preDownloads(Call call) throws Exception {
        JSONArray list = call.data.read("update").getJSONArray("predownload");
        String self = call.params.get("identifier");
        JSONArray items = new JSONArray();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject item = (JSONObject) list.getJSONObject(i).clone();
            if (item.getString("identifier").equals(self)) {
                continue;
            }
            item.put("downloadUrl", call.baseUrl + StubServer.HOSTS.get("updateHost") + "/" + item.remove("file"));
            items.add(item);
        }
        JSONObject out = new JSONObject(true);
        out.put("Code", 0);
        out.put("items", items);
        return Reply.ok(out.toJSONString());
    }

    /**
     * The update check (UpdateChecker / UpdateInfo.parseJson): Code 0 with "Result" (and
     * "IncrementResult" when data has one) only when data/update.json holds a versionCode above
     * the app's ("versionCode" in the query, form or encrypted body); otherwise Code 1, no update.
     */
    static Reply check(Call call) throws Exception {
        JSONObject data = call.data.read("update");
        JSONObject latest = data.getJSONObject("latest");
        String sent = call.params.get("versionCode");
        if (sent == null) {
            sent = call.jsonBody().getString("versionCode");
        }
        int current = sent == null ? Integer.MAX_VALUE : Integer.parseInt(sent.trim());
        JSONObject out = new JSONObject(true);
        if (latest == null || latest.getIntValue("versionCode") <= current) {
            out.put("Code", 1);
            out.put("message", "no newer version");
            return Reply.ok(out.toJSONString());
        }
        JSONObject result = new JSONObject(true);
        result.putAll(latest);
        result.put("versionCode", String.valueOf(latest.getIntValue("versionCode")));
        result.put("fileUrl", call.baseUrl + StubServer.HOSTS.get("updateHost") + "/" + latest.getString("file"));
        out.put("Code", 0);
        out.put("Result", result);
        JSONObject inc = data.getJSONObject("increment");
        if (inc != null) {
            JSONObject incr = new JSONObject(true);
            incr.put("incrSize", inc.getLongValue("incrSize"));
            incr.put("incrFileUrl", call.baseUrl + StubServer.HOSTS.get("updateHost") + "/" + inc.getString("file"));
            out.put("IncrementResult", incr);
        }
        return Reply.ok(out.toJSONString());
    }
}

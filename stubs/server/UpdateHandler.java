/*
 * Stand-in for the project's servers: the self-update server (ApiUrls.updateHost).
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

public class UpdateHandler {

    public static void register(Dispatcher d) {
        d.route("update", "/*", "*", new Handler() {
            @Override
            public Reply handle(Call call) throws Exception {
                return check(call);
            }
        });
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

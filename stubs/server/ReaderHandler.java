/*
 * Stand-in for the project's servers: the reader's servers; the pay host (ApiUrls.payHost).
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

public class ReaderHandler {

    public static void register(Dispatcher d) {
        // Every pay endpoint refuses: nothing is ever paid here.
        d.route("pay", "/*", "*", new Handler() {
            @Override
            public Reply handle(Call call) {
                JSONObject out = new JSONObject(true);
                out.put("code", 1);
                out.put("message", "unpaid");
                return Reply.ok(out.toJSONString());
            }
        });
    }
}

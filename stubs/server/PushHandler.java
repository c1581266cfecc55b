/*
 * Stand-in for the project's servers: the push part's endpoints.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The push token upload (TokenRequest, apiHost/wifi/user.ashx?act=token) is routed by
 * AccountHandler; its answer hands the body to {@link #keep}, which keeps the uploaded tokens.
 */
public class PushHandler {

    private static final List<JSONObject> TOKENS = new ArrayList<JSONObject>();

    /** Keeps one upload ({devid, token, sdkchannel}) and answers it. */
    public static synchronized JSONObject keep(JSONObject body) {
        TOKENS.add(body);
        return Wire.answer(0, "", null);
    }

    /** The uploads so far, oldest first. */
    public static synchronized List<JSONObject> tokens() {
        return new ArrayList<JSONObject>(TOKENS);
    }
}

/*
 * Stand-in for the project's servers: the toolbox part's endpoints.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ToolboxHandler {

    /** Adds this part's routes: d.route(host, path, action, handler). */
    public static void register(Dispatcher d) {
        d.route("act", "/wifi/soft.ashx", "2100", new Handler() {
            @Override
            public Reply handle(Call call) throws Exception {
                return placeCards(call);
            }
        });
    }

    /**
     * The card groups of one place (PlaceCardRequest through CardUrls.orDetailUrl: act 2100 with
     * the encrypted body {"placeid":N}; 6020 after a clean, 5010 after a speed-up): the groups that
     * data/place_cards.json lists under that id, each stamped with the place and its index, as the
     * Base64 text of the encrypted {"code":0,"data":[...]} that PlaceCardRequest.parseResponse
     * reads. A place with no groups, or a body with no place, gets code 1.
     */
    static Reply placeCards(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String place = body.containsKey("placeid") ? body.getString("placeid") : call.params.get("placeid");
        JSONArray groups = place == null ? null : call.data.read("place_cards").getJSONArray(place);
        JSONObject out = new JSONObject(true);
        if (groups == null || groups.isEmpty()) {
            out.put("code", 1);
            out.put("message", "no cards for place " + place);
            return Reply.ok(Wire.encrypted(out));
        }
        JSONArray data = new JSONArray();
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = new JSONObject(true);
            group.putAll(groups.getJSONObject(i));
            group.put("placeid", Integer.parseInt(place));
            group.put("index", i);
            data.add(group);
        }
        out.put("code", 0);
        out.put("message", "");
        out.put("data", data);
        return Reply.ok(Wire.encrypted(out));
    }
}

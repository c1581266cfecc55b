/*
 * Stand-in for the project's servers: the app-recommendation cards of the cards module.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class CardsHandler {

    public static void register(Dispatcher d) {
        d.route("act", "/wifi/soft.ashx", "2101", new Handler() {
            @Override
            public Reply handle(Call call) throws Exception {
                return appCards(call);
            }
        });
    }

    /**
     * PlaceCardRequest2 (CardUrls.orFeedUrl: act 2101, encrypted body {"placeid":4000} from the
     * app-recommendation tab): the groups data/place_cards.json lists under the place, each stamped
     * with the place and its index, each app with the downloadurl of its package ("file", served
     * under the update host); as the Base64 text of the encrypted {"code":0,"data":[...]}. A place
     * with no groups gets code 1.
     */
    static Reply appCards(Call call) throws Exception {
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
            JSONObject group = (JSONObject) groups.getJSONObject(i).clone();
            group.put("placeid", Integer.parseInt(place));
            group.put("index", i);
            JSONArray apps = new JSONArray();
            for (Object o : group.getJSONArray("applist")) {
                JSONObject app = (JSONObject) ((JSONObject) o).clone();
                String file = (String) app.remove("file");
                if (file != null) {
                    app.put("downloadurl", call.baseUrl + StubServer.HOSTS.get("updateHost") + "/" + file);
                }
                apps.add(app);
            }
            group.put("applist", apps);
            data.add(group);
        }
        out.put("code", 0);
        out.put("message", "");
        out.put("data", data);
        return Reply.ok(Wire.encrypted(out));
    }
}

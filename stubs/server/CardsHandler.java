/*
 * Stand-in for the project's servers: the card groups of the cards module (toolbox and
 * app-recommendation places).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class CardsHandler {

    public static void register(Dispatcher d) {
        d.route("act", "/wifi/soft.ashx", "2100", CardsHandler::placeCards);
        d.route("act", "/wifi/soft.ashx", "2101", CardsHandler::placeCards);
    }

    /**
     * The card groups of one place, from the encrypted body {"placeid":N}: act 2100
     * (PlaceCardRequest through CardUrls.orDetailUrl; 6020 after a clean, 5010 after a speed-up)
     * and act 2101 (PlaceCardRequest2 through CardUrls.orFeedUrl; 4000 from the
     * app-recommendation tab). The groups data/place_cards.json lists under the place, each
     * stamped with the place and its index; each app gets the downloadurl of its package ("file",
     * served under the update host). As the Base64 text of the encrypted
     * {"code":0,"data":[...]}. A place with no groups, or a body with no place, gets code 1.
     */
    static Reply placeCards(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String place = body.containsKey("placeid") ? body.getString("placeid") : call.params.get("placeid");
        JSONArray groups = place == null ? null : call.data.read("place_cards").getJSONArray(place);
        if (groups == null || groups.isEmpty()) {
            return Reply.ok(Wire.encrypted(Wire.answer(1, "该频道暂无内容", null)));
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
        return Reply.ok(Wire.encrypted(Wire.answer(0, "", data)));
    }
}

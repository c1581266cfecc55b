/*
 * One game or news item read from a nested "data" object. The game fields come from its "gamedata"
 * object and the ad fields from the first entry of its "adList".
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameBean implements Serializable {
    public static final int TYPE_GAME = 1;
    public static final int TYPE_NEWS = 2;

    public int type;

    /**游戏id*/
    public int relateId;
    public String relateUrl;
    public int relateType;
    public String imageUrl;
    public String gameTitle;
    public String adId;
    public int adSource;
    public int adShowPlace;
    public int adType;
    public int index;
    public String adAccount;

    /**
     * Nothing is read when the object or its "data" is null. Only adList index 0 is used, and the
     * ad fields keep their earlier values when the list is absent or empty.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                type = data.optInt("type");

                JSONObject gameData = data.optJSONObject("gamedata");
                relateId = gameData.optInt("relateid");
                relateUrl = gameData.optString("relateurl");
                relateType = gameData.optInt("relatetype");
                imageUrl = gameData.optString("imageurl");
                gameTitle = gameData.optString("gametitle");

                JSONArray adArray = data.optJSONArray("adList");
                if (adArray != null && adArray.length() > 0) {
                    JSONObject ad = adArray.optJSONObject(0);
                    adId = ad.optString("adid");
                    adSource = ad.optInt("adsource");
                    adType = ad.optInt("adtype");
                    index = ad.optInt("index");
                    adAccount = ad.optString("adaccount");
                    adShowPlace = ad.optInt("adshowplace");
                }
            }
        }
    }
}

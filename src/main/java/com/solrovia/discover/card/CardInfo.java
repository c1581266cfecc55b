package com.solrovia.discover.card;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo implements Serializable {

    public String name;
    public String imageUrl;
    public int relateId;
    public String relateUrl;
    public int relateType;
    public long expireTime;

    /**
     * Missing keys fall back to the org.json defaults: empty strings, zero id and type, and
     * expireTime 0, which refresh treats as already expired.
     */
    public void parse(JSONObject json) throws JSONException {
        name = json.optString("name");
        imageUrl = json.optString("imageurl");
        relateUrl = json.optString("relateurl");
        relateId = json.optInt("relateid");
        relateType = json.optInt("relatetype");
        expireTime = json.optLong("expiretime");
    }
}

/* Stand-in for the outside pay SDK (com.ralmetix), written from its callers: init succeeds, every payment answers unpaid/refused. */
package com.ralmetix.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The pay configuration from the init answer: charge items and the charge mode.
 */
public final class PayConfig {
    private static final PayConfig instance = new PayConfig();
    public final ArrayList<ChargeItem> items = new ArrayList<ChargeItem>();
    public int chargeMode;
    boolean parsed;

    public static PayConfig getInstance() {
        return instance;
    }

    /** False for an answer that is not a JSON object. */
    public synchronized boolean parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            items.clear();
            JSONArray array = object.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ChargeItem item = new ChargeItem();
                item.name = o.optString("name");
                item.amount = o.optInt("amount");
                item.itemId = o.optString("itemId");
                items.add(item);
            }
            chargeMode = object.optInt("chargeMode");
            parsed = true;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static class ChargeItem {
        public String name;
        public int amount;
        public String itemId;
    }
}

/*
 * Holds a topic page, with header fields read from the topic-prefixed keys and a list of
 * TopicModule sections built from "modulebaselist".
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Topic implements Serializable {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public int topicId;
    public String title;
    public String summary;
    public String image;
    public int imageType;

    public List<TopicModule> modules = new ArrayList<TopicModule>();

    public void fromJson(JSONObject object) throws JSONException {
        if (null != object) {
            topicId = object.optInt("topicid");
            title = object.optString("topictitle");
            summary = object.optString("topicsummary");
            image = object.optString("topicimage");
            imageType = object.optInt("imagetype");

            // Modules are appended and never cleared, so parsing twice into one Topic lists each
            // module twice.
            JSONArray array = object.optJSONArray("modulebaselist");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    TopicModule module = new TopicModule();
                    // optJSONObject returns null for an entry that is not an object, and
                    // TopicModule.fromJson ignores null, so such an entry still adds an empty
                    // module with moduleId 0 and no items. A module without "newslist" throws,
                    // which ends the loop but keeps the modules added before it.
                    module.fromJson(array.optJSONObject(i));
                    modules.add(module);
                }
            }
        }
    }
}

/*
 * Parses a rich content block of text strings, image strings, icon entries and link entries; each
 * of the four keys is read only when it is present.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichContentBean implements Serializable {
    public boolean empty = false;

    public String[] texts;

    public String[] images;

    public List<NameColor> icons;

    public List<NameUrl> links;

    /**
     * A null object sets empty, and nothing here sets it back to false.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // txt and img are read with getJSONArray, which throws when the value is not an array.
            // Each read makes a new array, so {"txt":["a","b"]} gives texts of length 2 while
            // images keeps its earlier value.
            if (jsonObject.has("txt")) {
                JSONArray jsonArray = jsonObject.getJSONArray("txt");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    texts = new String[len];
                    for (int i = 0; i < len; i++) {
                        String text = jsonArray.getString(i);
                        texts[i] = text;
                    }
                }
            }
            if (jsonObject.has("img")) {
                JSONArray jsonArray = jsonObject.getJSONArray("img");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    images = new String[len];
                    for (int i = 0; i < len; i++) {
                        String text = jsonArray.getString(i);
                        images[i] = text;
                    }
                }
            }
            // icon and link use optJSONArray, so a non-array value is skipped. Their lists are
            // created once and cleared on each read, so a second read replaces the entries.
            if (jsonObject.has("icon")) {
                JSONArray jsonArray = jsonObject.optJSONArray("icon");
                if (jsonArray != null) {
                    if (icons == null) {
                        icons = new ArrayList<>();

                    }
                    icons.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        NameColor nameColor = new NameColor();
                        nameColor.fromJson(jsonArray.getJSONObject(i));
                        icons.add(nameColor);
                    }
                }
            }
            if (jsonObject.has("link")) {
                JSONArray jsonArray = jsonObject.optJSONArray("link");
                if (jsonArray != null) {
                    if (links == null) {
                        links = new ArrayList<>();

                    }
                    links.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        NameUrl nameUrl = new NameUrl();
                        nameUrl.fromJson(jsonArray.getJSONObject(i));
                        links.add(nameUrl);
                    }
                }
            }
        } else {
            empty = true;
        }
    }
}

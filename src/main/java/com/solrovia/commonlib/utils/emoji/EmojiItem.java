package com.solrovia.commonlib.utils.emoji;

import org.json.JSONObject;

/**
 * One emoticon of the emoticon plugin: the text code written into comments, e.g. "[微笑]",
 * and its image file in the unzipped plugin folder.
 */
public class EmojiItem {

    public String name;
    public String file;

    public void parseJson(JSONObject json) {
        name = json.optString("name");
        file = json.optString("file");
    }
}

/*
 * A single points rule, made of a summary text and a score, with "" and 0 for absent keys.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreRule implements Serializable {

    public String summary;
    public int score;

    public void parse(JSONObject jsonObj) throws JSONException {
        summary = jsonObj.optString("summary");
        score = jsonObj.optInt("score");
    }
}

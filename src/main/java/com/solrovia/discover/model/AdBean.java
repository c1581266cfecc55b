/*
 * Holds one ad's id, type, source, flag and index. fromJson reads nothing, so these fields keep
 * whatever callers assign, and toString prints them with the inherited itemIndex under the label
 * adShowType.
 */
package com.solrovia.discover.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBean extends BaseModel {
    public String adId;//广告id
    public int adType;
    public int adSource;
    public int adFlag;
    public int index;

    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
    }

    @Override
    public String toString() {
        return "AdBean{" +
                "adtype=" + adType +
                ", index=" + index +
                ", adsource=" + adSource +
                ", adid='" + adId + '\'' +
                ", adShowType='" + itemIndex + '\'' +
                '}';
    }
}

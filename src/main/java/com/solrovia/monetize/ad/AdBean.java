/*
 * Holds one ad slot's configuration parsed from JSON. parseAd fills the scalar fields from a
 * single ad object. parseAdList fills up to three id arrays from a list of entries that are keyed
 * by source and show type. Missing keys become default values through the opt getters, so a
 * partial object still parses. The fields are public and mutable, and a later parseAdList call
 * overwrites the arrays in place.
 */
package com.solrovia.monetize.ad;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告赞助的对象
 */
public class AdBean implements Serializable {
    public String adId;    //广告id
    public int adSource;   //广告来源（1=讯飞，2=google，3=inmobi，4=广点通）
    public int adType;    //广告的类型
    public int index;//广告位
    public String adAccount;    //广告账户
    /**
     * Neither parse method assigns showType, so it keeps whatever a caller stores; only toString
     * reads it.
     */
    public int showType;
    /**
     * parseAdList fills this from entries with adsource 2 and showtype 5. It stays null until such
     * an entry has a non-empty adlist.
     */
    public String[] adIdsShowType5 = null;
    public String[] adIdsShowType3 = null;
    /**
     * parseAdList fills this from entries with adsource 4, whatever their showtype.
     */
    public String[] adIdsSource4 = null;
    public int adShowPlace;//展示位置

    @Override
    public String toString() {
        return "AdBean{" +
                "adtype=" + adType +
                ", index=" + index +
                ", adsource=" + adSource +
                ", adid='" + adId + '\'' +
                ", adShowType='" + showType + '\'' +
                '}';
    }

    /**
     * Reads only these six keys, and optString and optInt return defaults for absent keys instead
     * of throwing.
     */
    public void parseAd(JSONObject ad) throws JSONException {
        adId = ad.optString("adid");
        adSource = ad.optInt("adsource");
        adType = ad.optInt("adtype");
        index = ad.optInt("index");
        adAccount = ad.optString("adaccount");
        adShowPlace = ad.optInt("adshowplace");

    }

    /**
     * 按广告来源和展示类型解析各自的广告id列表
     *
     */
    public void parseAdList(JSONArray adListArray) {
        // One try wraps the whole loop. The first exception, for example a null entry or an entry
        // without adlist, stops parsing of the remaining entries and is only printed. Arrays
        // filled before it keep their values.
        try {
            for (int i = 0; i < adListArray.length(); i++) {
                JSONObject adEntry = adListArray.optJSONObject(i);
                int adsource = adEntry.optInt("adsource");
                // showtype matters only for source 2, and sources other than 2 and 4 are skipped.
                // Example: {adsource:2, showtype:3, adlist:[{adid:"a"},{adid:"b"}]} gives
                // adIdsShowType3 = ["a","b"].
                int showType = adEntry.optInt("showtype");
                if (adsource == 4) {
                    JSONArray jsonArray = adEntry.optJSONArray("adlist");
                    // An empty adlist leaves the previous array as it was rather than clearing it.
                    if (jsonArray.length() > 0) {
                        // The array is sized to each list seen and reused while the length stays
                        // the same; ids are always written from index 0.
                        if (adIdsSource4 == null || adIdsSource4.length != jsonArray.length()) {
                            adIdsSource4 = new String[jsonArray.length()];
                        }
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = jsonArray.optJSONObject(j);
                            String adId = obj.optString("adid");
                            adIdsSource4[j] = adId;
                        }
                    }
                } else if (adsource == 2 && showType == 5) {
                    JSONArray jsonArray = adEntry.optJSONArray("adlist");
                    if (jsonArray.length() > 0) {
                        if (adIdsShowType5 == null || adIdsShowType5.length != jsonArray.length()) {
                            adIdsShowType5 = new String[jsonArray.length()];
                        }
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = jsonArray.optJSONObject(j);
                            String adId = obj.optString("adid");
                            adIdsShowType5[j] = adId;
                        }
                    }
                } else if (adsource == 2 && showType == 3) {
                    JSONArray jsonArray = adEntry.optJSONArray("adlist");
                    if (jsonArray.length() > 0) {
                        if (adIdsShowType3 == null || adIdsShowType3.length != jsonArray.length()) {
                            adIdsShowType3 = new String[jsonArray.length()];
                        }
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = jsonArray.optJSONObject(j);
                            String adId = obj.optString("adid");
                            adIdsShowType3[j] = adId;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

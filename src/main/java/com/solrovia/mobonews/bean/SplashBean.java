/*
 * Serializable splash item filled from one object of the splash list JSON; missing keys fall back
 * to the optX defaults, 0 for numbers and "" for strings.
 */
package com.solrovia.mobonews.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashBean implements Serializable {
    public int itemId;// 闪屏id
    public String name;// 闪屏名字
    public String imgUrl;// 闪屏的大图图片地址
    public String detailUrl;// 闪屏的详情页地址
    public Long beginTime;// 闪屏广告开始时间
    public Long endTime;// 闪屏广告结束时间
    public int duration;// 闪屏的大图停留时间
    public String summary;// 闪屏的文字编辑
    public int placeId;

    public void parseFromJson(JSONObject jo) throws JSONException {
        itemId = jo.optInt("id");
        name = jo.optString("name");
        imgUrl = jo.optString("imgUrl");
        detailUrl = jo.optString("detailUrl");
        // These hold seconds, since callers multiply them by 1000. When both are absent they are
        // 0, which gives a window that never opens.
        beginTime = jo.optLong("begintime");
        endTime = jo.optLong("endtime");
        duration = jo.optInt("duration");
        summary = jo.optString("summary");
        placeId = jo.optInt("placeid");
    }
}

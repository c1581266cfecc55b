/*
 * Serializable record of one app's download details. It is filled either from a JSON object by
 * parseJson or from cached URL parameters by parseFromCache, which the UrlHelper constructor
 * calls. Both read most of the same fields and fall back to the key "identifer" when "identifier"
 * is empty. downloadUrl and updateTime come only from JSON, while action and categoryName come
 * only from the cache. Fields that are not parsed keep their defaults, such as notifyNum 7 and
 * priority -1.
 */
package com.solrovia.mobo.sdk.bean;

import com.solrovia.commonlib.utils.UrlHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息的bean
 */
public class AppInfo implements Serializable {

    private static final long serialVersionUID = -4452378966378102363L;

    /**
     * Default number of reminders, used when no notifyNum value is parsed.
     */
    public static final int DEFAULT_NOTIFY_NUM = 7;

    public static final int ACTION_DOWNLOAD = 2;

    public static final int ACTION_INSTALL = 3;

    public int status;

    // 标识符
    public String identifier;

    // 应用名称
    public String appName;

    // 应用图标url
    public String iconUrl;

    // 包的下载地址
    public String downloadUrl;

    // 包大小
    public long size;

    // 版本号
    public int versionCode;

    // 版本名
    public String versionName;

    // 包更新时间
    public String updateTime;

    public int resId;

    // 应用分类
    public String categoryName;

    // 动作
    public int action;

    // 类型
    public int actType;

    // row id in pre_download_table, also the notification id
    public int type;

    // 提示次数，默认7次
    public int notifyNum = DEFAULT_NOTIFY_NUM;

    // 下载进度
    public long progress;

    // 优先级
    public int priority = -1;

    public int flags = 0;

    // 备注
    public String memo;

    public AppInfo() {
    }

    public AppInfo(UrlHelper pi) {
        parseFromCache(pi);
    }

    /**
     * Reports every instance as available; no field is checked.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Every read uses opt*, so a missing key never throws: missing strings become empty strings,
     * missing ints become 0, size becomes 0 and notifyNum becomes 7.
     */
    public void parseJson(JSONObject jsonObj) throws JSONException {
        this.resId = jsonObj.optInt("resId");
        this.appName = jsonObj.optString("name");
        // 包大小
        this.size = jsonObj.optLong("size", 0);
        this.identifier = jsonObj.optString("identifier");
        // An empty identifier, which is what optString returns for a missing key, triggers the
        // second read.
        if (this.identifier == null || this.identifier.length() == 0) {
            // 兼容拼写为identifer的字段
            this.identifier = jsonObj.optString("identifer");
        }
        this.downloadUrl = jsonObj.optString("downloadUrl");
        // 版本号
        this.versionCode = jsonObj.optInt("versionCode");
        // 版本名
        this.versionName = jsonObj.optString("versionName");
        // 包更新时间
        this.updateTime = jsonObj.optString("updateTime");

        // 应用图标
        this.iconUrl = jsonObj.optString("icon");

        // 类型
        this.actType = jsonObj.optInt("actType");
        // 提醒次数
        this.notifyNum = jsonObj.optInt("notifyNum", DEFAULT_NOTIFY_NUM);
        // 备注
        this.memo = jsonObj.optString("memo");
    }

    /**
     * resName and cateName are read with getDecodedString, while the other strings use
     * getParameter. The second argument of getInt is the default: 0 for resId, versionCode and
     * actType, and 7 for notifyNum.
     */
    public void parseFromCache(UrlHelper ps) {
        this.resId = ps.getInt("resId", 0);
        this.appName = ps.getDecodedString("resName");

        // A missing or non-numeric size makes parseLong throw. The exception is dropped, so size
        // keeps its earlier value, which is 0 on a new object.
        try {
            this.size = Long.parseLong(ps.getParameter("size"));
        } catch (Exception e) {
        }

        this.identifier = ps.getParameter("identifier");
        if (this.identifier == null || this.identifier.length() == 0) {
            // 兼容拼写为identifer的字段
            this.identifier = ps.getParameter("identifer");
        }

        // The same guard applies to act: a bad value leaves action unchanged, but the stack trace
        // is printed.
        try {
            this.action = Integer.parseInt(ps.getParameter("act"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.categoryName = ps.getDecodedString("cateName");

        // 版本号
        this.versionCode = ps.getInt("versionCode", 0);
        // 版本名
        this.versionName = ps.getParameter("versionName");

        // 应用图标
        this.iconUrl = ps.getParameter("icon");

        this.actType = ps.getInt("actType", 0); // 类型
        this.notifyNum = ps.getInt("notifyNum", DEFAULT_NOTIFY_NUM); // 提醒次数
        this.memo = ps.getParameter("memo"); // 备注
    }

}

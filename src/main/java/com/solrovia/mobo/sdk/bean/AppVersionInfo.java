/*
 * Serializable description of an available app version, filled from a JSON object by parseJson.
 * The required keys (name, versionName, versionCode, size, icon, downloadUrl, identifier) are read
 * with get* and throw JSONException when missing; the others use opt* or a has check. The
 * PackageInfo and signatures are transient, so they are not kept when an instance is serialized.
 */
package com.solrovia.mobo.sdk.bean;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.UrlHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionInfo implements Serializable {

    private static final long serialVersionUID = 4141267630815731823L;

    public final static int TYPE_NONE = 0;
    public final static int TYPE_UPDATE = 1;
    public final static int TYPE_PATCH = 2;

    public final static int STATE_UNKNOWN = -1;
    public final static int STATE_NO = 0;
    public final static int STATE_YES = 1;

    // 显示名称
    public String name;

    // 版本号
    public String versionName;

    // code
    public int versionCode;

    //更新内容
    public String updateInfo;

    // 大小
    public String size;

    // 图标
    public String icon;

    // 下载地址
    public String downloadUrl;

    // 标志符
    public String identifier;

    // 升级的大小
    public String incSize;

    // 应用的id
    public int resId;

    // 常用标记
    public int commonUse = -1;

    // 是否大版本
    public int isBigVersion;

    // 更新时间
    public String updateTime;

    public boolean verified = false;
    public boolean selected = false;

    public String price;

    /**
     * app信息
     *
     */
    public transient PackageInfo packageInfo;

    /**
     * app签名
     *
     */
    public transient Signature[] signatures;

    /**
     * 安装的版本状态
     */
    public int state;

    public Integer extra;

    public void parseJson(JSONObject jsonObj) throws JSONException {
        this.name = jsonObj.getString("name");
        this.versionName = jsonObj.getString("versionName");
        this.versionCode = jsonObj.getInt("versionCode");
        this.size = jsonObj.getString("size");
        this.icon = jsonObj.getString("icon");
        this.downloadUrl = jsonObj.getString("downloadUrl");
        this.identifier = jsonObj.getString("identifier");
        this.updateInfo = jsonObj.optString("updateInfo");
        this.updateTime = jsonObj.optString("updateTime");
        // optInt gives 0 when commonuse is absent, replacing the initial -1.
        this.commonUse = jsonObj.optInt("commonuse");
        this.isBigVersion = jsonObj.optInt("isbigver");
        // incSize stays null when the key is absent, and hasIncSize treats null as no incremental
        // size.
        if (jsonObj.has("incSize")) {
            this.incSize = jsonObj.getString("incSize");
        }
        // resId comes from the JSON when present; otherwise it comes from the resId parameter of
        // downloadUrl, defaulting to 0.
        if (jsonObj.has("resId")) {
            this.resId = jsonObj.getInt("resId");
        } else {
            // 无resId需要从downloadUrl取：
            UrlHelper ps = new UrlHelper(this.downloadUrl);
            this.resId = ps.getInt("resId", 0);
        }
        this.price = jsonObj.optString("price");
    }

    public boolean hasIncSize() {
        // True only for a non-empty incSize other than the string "0": null, "" and "0" give
        // false, and "1.2M" gives true.
        return !TextUtils.isEmpty(this.incSize) && !"0".equals(this.incSize);
    }
}

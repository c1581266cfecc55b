/*
 * Holds one discover tab parsed from a server JSON object, with its flags stored as 0 or 1 so they
 * map onto the integer columns DiscoverTabDb writes. Two shared static lists hold the selected and
 * the available tabs, and DiscoverTabDb.saveTabs replaces both.
 */
package com.solrovia.account.discover;

import android.text.TextUtils;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.account.session.CurrentAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiscoverTab implements Serializable {
    public static final int TYPE_WEB = 1;
    public static final int TYPE_APP = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    /**
     * Values stored into offline; editable, isNew and isWechat use the same 1 and 0 as literals.
     */
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Name of the tab whose alias parseJson sets to the configured city and whose label
     * DisconnectCache localizes.
     */
    public static final String NATIVE_TAB_NAME = "native";

    private static final long serialVersionUID = 6178011941380658498L;
    public String iconUrl;

    /**
     * ID
     */
    public int tabId;

    /**
     * TAB名
     */
    public String tabName;

    /**
     * TAB类型
     */
    public int tabType;

    /**
     * TAB Url
     */
    public String url;

    /**
     * TAB Alias
     */
    public String alias;

    /**
     * 分组标记
     */
    public String flag;

    /**
     * 已选 0否1是
     */
    public int selected;

    /**
     * 是否允许编辑
     */
    public int editable;

    /**
     * url中的placeid
     */
    public int placeId;

    /**
     * 是否新推出的tab
     */
    public int isNew;

    /**
     * 是否微信
     */
    public int isWechat;

    /**
     * 是否离线
     */
    public int offline;

    /**
     * 选中的标签
     */
    public static List<DiscoverTab> tabs = new ArrayList<DiscoverTab>();

    /**
     * 可选的标签
     */
    public static List<DiscoverTab> customTabs = new ArrayList<DiscoverTab>();

    /**
     * Fills fields from the JSON keys icon, id, name, type, url, offline, edit, isnew and
     * iswechat. The org.json opt methods yield "", 0 or false for a missing key, so tabName is
     * never null afterwards. A null json leaves every field unchanged. alias is set only for the
     * native tab and otherwise keeps its previous value.
     */
    public void parseJson(JSONObject json, String flag) {
        if (json != null) {
            iconUrl = json.optString("icon");
            tabId = json.optInt("id");
            tabName = json.optString("name");
            tabType = json.optInt("type");
            url = json.optString("url");
            boolean isOffline = json.optBoolean("offline");
            if (isOffline) {
                offline = FLAG_ON;
            } else {
                offline = FLAG_OFF;
            }
            UrlHelper urlHelper = new UrlHelper(url);
            // A placeid query parameter must be numeric, since Integer.valueOf throws on other
            // text; without the parameter, placeId keeps its prior value.
            if (urlHelper != null && !TextUtils.isEmpty(urlHelper.getParameter("placeid"))) {
                placeId = Integer.valueOf(urlHelper.getParameter("placeid"));
            }
            boolean edit = json.optBoolean("edit");
            if (edit) {
                editable = 1;
            } else {
                editable = 0;
            }
            boolean isnew = json.optBoolean("isnew");
            if (isnew) {
                isNew = 1;
                // Marking a tab new resets a per-account preference keyed by account name, tab id
                // and a suffix. For example, account acct and tab 12 give
                // "acct12RECOMMEND_NEW_OPENED"; the "no_account" prefix is used when nobody is
                // signed in.
                String mAccountName = "no_account";
                if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
                    mAccountName = CurrentAccount.getAccount().account;
                }
                PreferenceUtils.putBoolean(AppContext.context, mAccountName + tabId + "RECOMMEND_NEW_OPENED", false);
            } else {
                isNew = 0;
            }
            boolean iswechat = json.optBoolean("iswechat");
            if (iswechat) {
                isWechat = 1;
            } else {
                isWechat = 0;
            }
            this.flag = flag;
            if (tabName.equals(DiscoverTab.NATIVE_TAB_NAME)) {
                this.alias = AppConfig.cityName;
            }
        }
    }
}

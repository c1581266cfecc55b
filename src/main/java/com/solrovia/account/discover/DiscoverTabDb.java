/*
 * Stores discover tabs in a SQLite table through DiscoverDatabaseHelper, maps rows back to
 * DiscoverTab objects, and exchanges tab lists with the server through request classes. Tabs are
 * grouped by the flag column. saveTabs rewrites the rows flagged "0" and "1" from its two lists,
 * updates the static lists in DiscoverTab, fires an event, and then calls syncCustomTabs.
 * syncCustomTabs uploads only when the CUSTOM_TAB_REVISE preference is set and the network is up.
 * A tab's selected state is kept in the history column, and static fields hold the current tab, a
 * selected index and one index-change listener shared across callers.
 */
package com.solrovia.account.discover;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.videotab.net.DeviceInfoRequest;
import com.solrovia.account.videotab.net.DiscoverDatabaseHelper;
import com.solrovia.account.videotab.net.VideoTabSubmitRequest;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.NetworkUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTabDb {
    public static final String TABLE_NAME = "discover_tab_table";
    public static final int CATEGORY_0 = 0;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    /**
     * Set here only by saveTabs; indexOfCurrentTab looks it up by name in another list.
     */
    public static DiscoverTab currentTab;
    public interface IndexChangeListener {
        void onIndexChanged(int selectedIndex);
    }
    /**
     * Holds a single listener: setting a new one replaces the old, and resetSelection clears it.
     */
    private static IndexChangeListener indexChangeListener;
    private static int selectedIndex = 0;
    public static String COLUMN_FLAG = "flag";
    public static String COLUMN_ALIAS = "alias";
    public static String COLUMN_EDIT = "edit";
    public static String COLUMN_IS_NEW = "isnew";
    public static String COLUMN_IS_WECHAT = "iswechat";
    public static String COLUMN_HISTORY = "history";
    public static String COLUMN_PLACE_ID = "placeId";
    public static String COLUMN_OFFLINE = "offline";

    /**
     * 标签版本的存储键
     */
    public static final String VERSION_KEY = "KEY_DISCOVER_TAB_VER";

    public static final String EDIT_MESSAGE_KEY = "EDIT_JOKE_MESSAGE";

    public static void setIndexChangeListener(IndexChangeListener listener) {
        indexChangeListener = listener;
    }

    /**
     * Restores index 0 and drops the listener together.
     */
    public static void resetSelection() {
        selectedIndex = 0;
        clearIndexChangeListener();
    }

    public static void clearIndexChangeListener() {
        indexChangeListener = null;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the value without calling the listener.
     */
    public static void setSelectedIndex(int selectedIndex) {
        DiscoverTabDb.selectedIndex = selectedIndex;
    }

    /**
     * 自定义菜单有修改且网络可用时同步到服务器
     */

    public static void syncCustomTabs(final Context context) {
        // Rows whose flag is not "1" are sent as the menu list and rows flagged "1" as the
        // recommended list; nothing is sent when the menu list is empty. Only a successful
        // response clears CUSTOM_TAB_REVISE. After a failure, or when uploadTabs skips the request
        // because no account is signed in, the flag stays set and a later call tries again.
        if (PreferenceUtils.getBoolean(context, "CUSTOM_TAB_REVISE", false) && NetworkUtils.isNetworkAvailable(context)) {
            List<DiscoverTab> menuTabs = DiscoverTabDb.loadTabsByFlag(context, "1", false);
            List<DiscoverTab> recommendTabs = DiscoverTabDb.loadTabsByFlag(context, "1", true);
            if (menuTabs != null && menuTabs.size() > 0) {
                DiscoverTabDb.uploadTabs(context, menuTabs, recommendTabs, new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor requestor, String response) {
                        PreferenceUtils.putBoolean(context, "CUSTOM_TAB_REVISE", false);

                    }

                    @Override
                    public void onFailure(Requestor requestor, int errno, String message) {

                    }
                });
            }
        }

    }

    /**
     * Adds a row without checking for an existing one. A null alias is stored as an empty string,
     * and history is always written as 0, so the tab's selected value is not kept. Exceptions are
     * printed and swallowed.
     */
    public static synchronized void insertTab(Context context, DiscoverTab tab) {
        try {
            SQLiteDatabase db = DiscoverDatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", tab.tabId);
            values.put("icon", tab.iconUrl);
            values.put("name", tab.tabName);
            values.put("type", tab.tabType);
            values.put("url", tab.url);
            values.put(COLUMN_PLACE_ID, tab.placeId);
            if (tab.alias == null) {
                values.put("alias", "");
            } else {
                values.put("alias", tab.alias);
            }
            values.put(COLUMN_FLAG, tab.flag);
            values.put(COLUMN_EDIT, tab.editable);
            values.put(COLUMN_IS_NEW, tab.isNew);
            values.put(COLUMN_IS_WECHAT, tab.isWechat);
            values.put(COLUMN_HISTORY, 0);//插入值的时候默认0
            values.put(COLUMN_OFFLINE, tab.offline);
            db.insert(TABLE_NAME, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按名称更新标签，不存在则插入
     */
    public synchronized static int updateOrInsertTab(Context context, DiscoverTab tab) {
        // When at least one row has this name, every such row is overwritten and the count of
        // updated rows is returned. Otherwise it returns the insert's row id cast to int;
        // SQLiteDatabase.insert gives -1 on failure, and an exception before the update also
        // leaves -1. Unlike insertTab, alias is stored as given, null included, and selected goes
        // into history.
        int result = -1;
        SQLiteDatabase db = null;
        try {
            db = DiscoverDatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", tab.tabId);
            values.put("icon", tab.iconUrl);
            values.put("name", tab.tabName);
            values.put("type", tab.tabType);
            values.put("url", tab.url);
            values.put(COLUMN_FLAG, tab.flag);
            values.put("alias", tab.alias);
            values.put(COLUMN_EDIT, tab.editable);
            values.put(COLUMN_IS_NEW, tab.isNew);
            values.put(COLUMN_IS_WECHAT, tab.isWechat);
            values.put(COLUMN_HISTORY, tab.selected);
            values.put(COLUMN_PLACE_ID, tab.placeId);
            values.put(COLUMN_OFFLINE, tab.offline);
            result = db.update(TABLE_NAME, values,
                    "name=?", new String[]{tab.tabName});
            if (result >= 1) {
                return result;
            }
            result = (int) db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Empties the whole table, whatever the flag.
     */
    public static synchronized void deleteAllTabs(Context context) {
        try {
            SQLiteDatabase db = DiscoverDatabaseHelper.getInstance(context).getWritableDatabase();
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only rows whose flag equals the given text.
     */
    public static synchronized void deleteTabsByFlag(Context context, String flag) {
        try {
            SQLiteDatabase db = DiscoverDatabaseHelper.getInstance(context).getWritableDatabase();
            db.delete(TABLE_NAME, COLUMN_FLAG + "=?", new String[]{flag});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every row in table order into new DiscoverTab objects. An error partway through
     * returns the tabs read so far, and the finally block closes the cursor in every case.
     */
    public static List<DiscoverTab> loadAllTabs(Context context) {
        List<DiscoverTab> tabs = new ArrayList<DiscoverTab>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DiscoverDatabaseHelper.getInstance(context)
                    .getWritableDatabase();
            cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                DiscoverTab tab = new DiscoverTab();
                tab.iconUrl = cursor.getString(cursor.getColumnIndex("icon"));
                tab.tabId = cursor.getInt(cursor.getColumnIndex("id"));
                tab.tabName = cursor.getString(cursor.getColumnIndex("name"));
                tab.tabType = cursor.getInt(cursor.getColumnIndex("type"));
                tab.url = cursor.getString(cursor.getColumnIndex("url"));
                tab.alias = cursor.getString(cursor.getColumnIndex("alias"));
                tab.editable = cursor.getInt(cursor.getColumnIndex(COLUMN_EDIT));
                tab.isNew = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_NEW));
                tab.isWechat = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_WECHAT));
                tab.flag = cursor.getString(cursor.getColumnIndex(COLUMN_FLAG));
                tab.selected = cursor.getInt(cursor.getColumnIndex(COLUMN_HISTORY));
                tab.placeId = cursor.getInt(cursor.getColumnIndex(COLUMN_PLACE_ID));
                tab.offline = cursor.getInt(cursor.getColumnIndex(COLUMN_OFFLINE));
                tabs.add(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tabs;
    }

    /**
     * With equals true it selects rows whose flag equals flag; otherwise it selects rows whose
     * flag differs. In SQL a NULL flag matches neither test, so such rows are never returned.
     * Errors yield the rows read so far.
     */
    public static List<DiscoverTab> loadTabsByFlag(Context context, String flag, boolean equals) {
        List<DiscoverTab> tabs = new ArrayList<DiscoverTab>();
        String selection = null;
        String[] selectionArgs = new String[]{flag};
        if (equals) {
            selection = COLUMN_FLAG + "=?";
        } else {
            selection = COLUMN_FLAG + "!=?";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DiscoverDatabaseHelper.getInstance(context)
                    .getWritableDatabase();
            cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                DiscoverTab tab = new DiscoverTab();
                tab.iconUrl = cursor.getString(cursor.getColumnIndex("icon"));
                tab.tabId = cursor.getInt(cursor.getColumnIndex("id"));
                tab.tabName = cursor.getString(cursor.getColumnIndex("name"));
                tab.tabType = cursor.getInt(cursor.getColumnIndex("type"));
                tab.url = cursor.getString(cursor.getColumnIndex("url"));
                tab.alias = cursor.getString(cursor.getColumnIndex("alias"));
                tab.editable = cursor.getInt(cursor.getColumnIndex(COLUMN_EDIT));
                tab.isNew = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_NEW));
                tab.isWechat = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_WECHAT));
                tab.flag = cursor.getString(cursor.getColumnIndex(COLUMN_FLAG));
                tab.selected = cursor.getInt(cursor.getColumnIndex(COLUMN_HISTORY));
                tab.placeId = cursor.getInt(cursor.getColumnIndex(COLUMN_PLACE_ID));
                tab.offline = cursor.getInt(cursor.getColumnIndex(COLUMN_OFFLINE));
                tabs.add(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tabs;
    }

    /**
     * Returns the first row not flagged "1" whose placeId matches, or null. Unlike the list
     * loaders, it has no exception handling, so database errors reach the caller.
     */
    public static DiscoverTab findTabByPlaceId(Context context, int placeId) {
        DiscoverTab tab = null;
        SQLiteDatabase db = DiscoverDatabaseHelper.getInstance(context)
                .getWritableDatabase();
        Cursor cursor = null;
        String[] selectionArgs = new String[]{String.valueOf(placeId)};
        cursor = db.query(TABLE_NAME, null, "flag != ? and placeId = ?",
                new String[]{"1", String.valueOf(placeId)}, null, null, null);
        if (cursor.moveToFirst()) {
            tab = new DiscoverTab();
            tab.iconUrl = cursor.getString(cursor.getColumnIndex("icon"));
            tab.tabId = cursor.getInt(cursor.getColumnIndex("id"));
            tab.tabName = cursor.getString(cursor.getColumnIndex("name"));
            tab.tabType = cursor.getInt(cursor.getColumnIndex("type"));
            tab.url = cursor.getString(cursor.getColumnIndex("url"));
            tab.alias = cursor.getString(cursor.getColumnIndex("alias"));
            tab.editable = cursor.getInt(cursor.getColumnIndex(COLUMN_EDIT));
            tab.isNew = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_NEW));
            tab.isWechat = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_WECHAT));
            tab.flag = cursor.getString(cursor.getColumnIndex(COLUMN_FLAG));
            tab.selected = cursor.getInt(cursor.getColumnIndex(COLUMN_HISTORY));
            tab.placeId = cursor.getInt(cursor.getColumnIndex(COLUMN_PLACE_ID));
            tab.offline = cursor.getInt(cursor.getColumnIndex(COLUMN_OFFLINE));
        }
        cursor.close();
        return tab;
    }

    /**
     * Compares names position by position. Either list being null counts as equal, lengths must
     * match, and an empty or null name on either side matches anything. For example, ["a", ""] and
     * ["a", "b"] count as the same, while ["a"] and ["b"] do not.
     */
    public static boolean sameTabNames(List<DiscoverTab> list1, List<DiscoverTab> list2) {
        if (list1 == null || list2 == null) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            String tabName1 = list1.get(i).tabName;
            String tabName2 = list2.get(i).tabName;
            // The empty branch is the match case; only two non-empty, differing names end the
            // comparison with false.
            if (StringUtils.isEmpty(tabName1) || StringUtils.isEmpty(tabName2) || tabName1.equals(tabName2)) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Each non-null list, even an empty one, replaces its static list in DiscoverTab and the rows
     * of its flag: "0" for oldTabs and "1" for customTabs. insertTab stores each tab's own flag,
     * so tabs must carry the matching flag for a later save to delete them. oldTabs must be
     * non-null and currentIndex within range, because currentTab is taken from it after the
     * writes. The event fires before the upload is attempted.
     */
    public static void saveTabs(Context context, List<DiscoverTab> oldTabs, List<DiscoverTab> customTabs, int currentIndex) {
        if (oldTabs != null && oldTabs.size() >= 0) {
            DiscoverTab.tabs = oldTabs;
            DiscoverTabDb.deleteTabsByFlag(context, "0");
            for (int i = 0; i < oldTabs.size(); i++) {
                DiscoverTabDb.insertTab(context, oldTabs.get(i));
            }
        }
        if (customTabs != null && customTabs.size() >= 0) {
            DiscoverTab.customTabs = customTabs;
            DiscoverTabDb.deleteTabsByFlag(context, "1");
            for (int i = 0; i < customTabs.size(); i++) {
                DiscoverTabDb.insertTab(context, customTabs.get(i));
            }
        }
        DiscoverTabDb.currentTab = oldTabs.get(currentIndex);

        /*保存数据后发送消息*/
        EventBus.fireEvent(EventType.CLOSE_CUSTOM_MENU_TAB_DATA_SUCCESS);
        //同步更新到服务器
        DiscoverTabDb.syncCustomTabs(context);
    }

    /**
     * Returns the position of the first tab whose name matches currentTab's. It returns 0 both
     * when there is no current tab and when no name matches, so 0 does not prove a match.
     */
    public static int indexOfCurrentTab(List<DiscoverTab> tabs) {
        if (DiscoverTabDb.currentTab != null) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).tabName.equals(DiscoverTabDb.currentTab.tabName)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same fallback: 0 when no tab has the placeId, indistinguishable from a match at the first
     * position.
     */
    public static int indexOfPlaceId(List<DiscoverTab> tabs, int placeId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).placeId == placeId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sends nothing and never calls callback when no account is signed in.
     */
    public static void uploadTabs(final Context context, List<DiscoverTab> menuList, List<DiscoverTab> recommendList, Requestor.RequestCallback callback) {
        if (CurrentAccount.getAccount() != null) {
            String accountId = CurrentAccount.getAccount().account;
            VideoTabSubmitRequest request = new VideoTabSubmitRequest(context, AppConstants.CLIENT_TYPE, accountId, menuList, recommendList);
            request.execute(callback);
        }
    }

    /**
     * Unlike uploadTabs, sends the request even without an account, passing a null account id.
     */
    public static void fetchTabs(final Context context, String tabVersion, Requestor.RequestCallback callback) {
        String accountId = null;
        if (CurrentAccount.getAccount() != null) {
            accountId = CurrentAccount.getAccount().account;
        }
        DeviceInfoRequest request = new DeviceInfoRequest(context, tabVersion, AppConstants.CLIENT_TYPE, accountId);
        request.execute(callback);
    }

}

/*
 * Holds the notification thresholds and preference keys, with helpers that read server-provided
 * settings and compare timestamps. Server values come through CacheCleaner by numeric id and fall
 * back to defaults when they are zero. Timestamps are kept under the keys here as epoch
 * milliseconds.
 */
package com.solrovia.toolbox.notify;

import android.content.Context;

import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.config.CacheCleaner;
import com.solrovia.toolbox.utils.NumberParser;

public class NotifyConfig {
    // 设置项的默认值与服务器标识ID
    public static final int SPEED_PERCENT_ID = 1000;
    /**
     * These ids are passed to CacheCleaner.getValue to look up the server value for each setting.
     */
    public static final int SPEED_INTERVAL_ID = 1001;

    public static final int DAILY_ID = 1010;
    public static final int WEEKLY_ID = 1011;

    // 当前日期
    public static final String DAY_NOTIFY_TIME_KEY = "KEY_DAY_NOTIFY_TIME";
    /**
     * The stored value is the day's list of ids, for example "5;7"; NotifyScheduler clears it when
     * the date changes.
     */
    public static final String DAY_NOTIFYED_ITEM_KEY = "KEY_DAY_NOTIFYED_ITEM"; // 已通知项目，使用;分割id
    public static final String ITEM_SEPARATOR = ";"; // 项目分隔符

    // notify in unlock screen
    // 一键加速
    public static final int DEFAULT_SPEED_DAYS = 3;
    public static final int DEFAULT_SPEED_PERCENT = 75;
    public static final String SPEED_TIME_KEY = "KEY_NOTIFY_ONE_SPEED_TIME";

    // 提示符周期：多少天之内提示一次
    public static final int DEFAULT_SPEED_INTERVAL_DAYS = 3;

    // 一键清理
    public static final int DEFAULT_CLEARUP_PERCENT = 75;
    public static final String CLEARUP_TIME_KEY = "KEY_NOTIFY_ONE_CLEARUP_TIME";

    // 检查一次的时间间隔
    public static final String UNLOCK_CHECKED_TIME_KEY = "KEY_UNLOCK_CHECKED_TIME";
    /**
     * A 30-second gap is the minimum between two unlock checks in NotifyScheduler.
     */
    public static final long UNLOCK_CHECK_INTERVAL = 30L * TimeConstants.MILLIS_PER_SECOND;

    public static void saveCurrentTime(Context mContext, String key) {
        // The wall-clock time is written, so changing the device clock shifts every interval
        // measured from it.
        PreferenceUtils.putLong(mContext, key, System.currentTimeMillis());
    }

    public static boolean isIntervalElapsed(Context mContext, long previousTime, long interval) {
        long newTIme = System.currentTimeMillis();
        // The boundary is inclusive: exactly one interval after previousTime already counts as
        // elapsed.
        return newTIme - previousTime >= interval;
    }

    /**
     * 获得设置项的值
     *
     * @param serverId     服务端id
     * @param defaultValue 默认值
     * @return serverValue != 0 ? serverValue : defaultValue
     */
    public static int getConfigValue(int serverId, int defaultValue) {
        // The default is also passed as the fallback string, and a parsed zero is replaced by it.
        // For example, a server "0" gives 75 for DEFAULT_SPEED_PERCENT, and "90" gives 90.
        int serverValue = NumberParser.parseInt(CacheCleaner.getValue(serverId,
                String.valueOf(defaultValue)));
        return serverValue != 0 ? serverValue : defaultValue;
    }

    public static long getDaysMillis(int serverId, int defaultValue) {
        // For example, with no server override DEFAULT_SPEED_DAYS gives 3 × MILLIS_PER_DAY.
        return getConfigValue(serverId, defaultValue) * TimeConstants.MILLIS_PER_DAY;
    }

    public static long getHoursMillis(int serverId, int defaultValue) {
        return getConfigValue(serverId, defaultValue) * TimeConstants.MILLIS_PER_HOUR;
    }

    public static long getMinutesMillis(int serverId, int defaultValue) {
        return getConfigValue(serverId, defaultValue) * TimeConstants.MILLIS_PER_MINUTE;
    }
}

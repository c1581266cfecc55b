/*
 * Decides when to show the one-tap speed-up notification and keeps a per-day record of which
 * notification ids have been shown. The record is a ";"-separated id string in preferences, and it
 * is cleared whenever the formatted date differs from the stored day. checkUnlockNotify runs at
 * most once per 30 seconds and stops if either tracked item was already shown today. It then shows
 * the speed notification when memory usage and the interval since the last one allow it.
 * NotificationBuilder.show() calls notifyIfNeeded, which marks the id as shown.
 */
package com.solrovia.toolbox.notify;

import android.content.Context;

import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.util.date.DateUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.utils.SystemStats;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class NotifyScheduler {

    /**
     * An Integer[] is used so that Arrays.asList gives a List<Integer> whose contains() matches an
     * autoboxed int. An int[] would produce a one-element List<int[]> instead.
     */
    public static final Integer[] notifyIds = {
            R.string.notify_one_speed,
            R.string.notify_clearup
    };

    private boolean isNotifyItem(int itemId) {
        return Arrays.asList(notifyIds).contains(itemId);
    }

    public void notifyIfNeeded(Context mContext, int itemId) {
        // The reset runs first so that ids recorded on an earlier day cannot count as notified
        // today.
        resetDailyRecordIfNeeded(mContext);

        boolean isNotifyItem = isNotifyItem(itemId);
        boolean isNotifiedToday = isNotifiedToday(mContext, itemId);

        if (isNotifyItem && !isNotifiedToday) {
            markNotified(mContext, itemId);
        }
    }

    private void resetDailyRecordIfNeeded(Context mContext) {
        String savedDay = PreferenceUtils.getString(mContext, NotifyConfig.DAY_NOTIFY_TIME_KEY, "");
        String curDay = DateUtils.formatDate(new Date());

        if (!curDay.equals(savedDay)) {
            PreferenceUtils.putString(mContext, NotifyConfig.DAY_NOTIFY_TIME_KEY, curDay);
            PreferenceUtils.putString(mContext, NotifyConfig.DAY_NOTIFYED_ITEM_KEY, "");
        }
    }

    private void markNotified(Context mContext, int itemId) {
        String itemsStr = PreferenceUtils.getString(mContext, NotifyConfig.DAY_NOTIFYED_ITEM_KEY, "");

        // Ids are appended without deduplication. For example, "" with 5 gives "5", and then "5"
        // with 7 gives "5;7".
        String newItemsStr = "".equals(itemsStr) ?
                (String.valueOf(itemId)) : (itemsStr + NotifyConfig.ITEM_SEPARATOR + String.valueOf(itemId));
        PreferenceUtils.putString(mContext, NotifyConfig.DAY_NOTIFYED_ITEM_KEY, newItemsStr);
    }

    private boolean isNotifiedToday(Context mContext, int itemId) {
        String itemsStr = PreferenceUtils.getString(mContext, NotifyConfig.DAY_NOTIFYED_ITEM_KEY, "");
        boolean result = false;
        if (!"".equals(itemsStr)) {
            // The whole-token string comparison keeps id 12 from matching a stored "123".
            List<String> items = Arrays.asList(itemsStr.split(NotifyConfig.ITEM_SEPARATOR));
            result = items.contains(String.valueOf(itemId));
        }
        return result;
    }

    // 是否已经到达检查时刻
    private boolean isUnlockCheckDue(Context mContext) {
        long last = PreferenceUtils.getLong(mContext, NotifyConfig.UNLOCK_CHECKED_TIME_KEY, 0L);
        boolean result;
        // A stored 0 means no check has run yet, so the current time is recorded and the first
        // check is due at once.
        if (last == 0) {
            PreferenceUtils.putLong(mContext, NotifyConfig.UNLOCK_CHECKED_TIME_KEY, System.currentTimeMillis());
            result = true;
        } else {
            result = NotifyConfig.isIntervalElapsed(mContext, last, NotifyConfig.UNLOCK_CHECK_INTERVAL);
        }

        return result;
    }

    public void checkUnlockNotify(Context mContext) {
        resetDailyRecordIfNeeded(mContext);

        if (isUnlockCheckDue(mContext)) {
            // The timer restarts on every due check, whether or not a notification follows.
            PreferenceUtils.putLong(mContext, NotifyConfig.UNLOCK_CHECKED_TIME_KEY, System.currentTimeMillis());

            // 任一通知项目今天已通知过，就不用再检查了
            if (isNotifiedToday(mContext, notifyIds[0]) || isNotifiedToday(mContext, notifyIds[1])) {
                return;
            }
            // The user setting defaults to enabled when it has never been saved.
            boolean isSpeed = PreferenceUtils.getBoolean(mContext, "SETTING_SPEEDUP", true);
            if (!isNotifiedToday(mContext, notifyIds[0]) && shouldNotifyOneSpeed(mContext) && isSpeed) {
                notifyOneSpeed(mContext);
            }
        }
    }

    public void notifyOneSpeed(Context mContext) {
        float memory = SystemStats.getMemoryUsagePercent();
        // The time is saved before showing, so the next interval counts from this attempt.
        NotifyConfig.saveCurrentTime(mContext, NotifyConfig.SPEED_TIME_KEY);
        NotificationData notificationData = new NotificationData();
        // The percentage is truncated, not rounded: 82.7 becomes "82%".
        notificationData.tickerText = mContext.getString(R.string.notify_one_speed_tickerText, ((int) memory + "%"));
        notificationData.contentTitle = mContext.getString(R.string.notify_one_speed_title);
        notificationData.id = R.string.notify_one_speed;
        notificationData.type = NotificationData.NotifyType.NOTIFY_TYPE_ONE_SPEED;
        notificationData.icon = R.drawable.icon_notify;
        notificationData.contentText = mContext.getString(R.string.notify_one_speed_content, ((int) memory + "%"));
        new NotificationBuilder(mContext, notificationData).show(mContext);
    }

    public boolean shouldNotifyOneSpeed(Context mContext) {
        float percent = NotifyConfig.getConfigValue(NotifyConfig.SPEED_PERCENT_ID,
                NotifyConfig.DEFAULT_SPEED_PERCENT);
        long days = NotifyConfig.getDaysMillis(NotifyConfig.SPEED_INTERVAL_ID, NotifyConfig.DEFAULT_SPEED_DAYS);
        // 获取当前内存使用率
        float memPercent = SystemStats.getMemoryUsagePercent();
        long lastNotifyTime = PreferenceUtils.getLong(mContext, NotifyConfig.SPEED_TIME_KEY, 0l);
        // For example, with the defaults, 80% usage and no earlier notification gives true; 80%
        // usage with the last one two days ago fails the 3-day interval and gives false.
        return memPercent >= percent &&
                (lastNotifyTime == 0 || NotifyConfig.isIntervalElapsed(mContext, lastNotifyTime, days));
    }

}

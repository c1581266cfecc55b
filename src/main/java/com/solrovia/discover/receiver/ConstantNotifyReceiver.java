/*
 * On each broadcast, refreshes the weather notification through WeatherNotifier, at most once
 * every 30 minutes, and only when WeatherNotifier.cityName is set.
 */
package com.solrovia.discover.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.mobo.sdk.util.PrefsUtil;
import com.solrovia.mobo.sdk.util.StringUtils;

public class ConstantNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {
        long lastRefreshTime = PrefsUtil.getLong(context, "constant_notification_last_time", 0L);
        long curTime = System.currentTimeMillis();
        if (curTime - lastRefreshTime < 30L * TimeConstants.MINUTE) return;
        if (StringUtils.isEmpty(WeatherNotifier.cityName)) return;
        WeatherNotifier.getInstance(context).refresh();
        // The time is stored only after a refresh, so skipped broadcasts never push back the next
        // allowed refresh; the stored default of 0 lets the first broadcast through.
        PrefsUtil.putLong(context, "constant_notification_last_time", curTime);
    }
}

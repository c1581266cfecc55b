/*
 * Receives Huawei HMS push broadcasts and forwards them into the shared push flow. A new token
 * goes to PushManager, tagged with the HUAWEI channel. A pass-through message body is decoded and
 * handed to PushManager after PushMessageHandler notes the previous activity. When a notification
 * is opened or one of its buttons is clicked, the notification is cancelled by its id and the
 * attached message is logged, and then the base class handles the event.
 */
package com.solrovia.mobonews.push.channel.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.solrovia.mobonews.push.PushManager;
import com.solrovia.mobonews.push.log.PushLog;
import com.solrovia.mobonews.push.channel.ChannelType;
import com.solrovia.mobonews.push.channel.umeng.PushMessageHandler;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 处理华为推送消息的广播接收器
 *
 */

public class HWPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        final String logInfo = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        PushLog.info(logInfo);

        // The channel code lets PushManager tell this token apart from an Umeng one.
        PushManager.getInstance().sendRequest(token, ChannelType.HUAWEI);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        try {
            final String logStr = "查询push通道状态： " + (pushState ? "已连接" : "未连接");
            PushLog.info(logStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // A decoding failure or any exception from the handlers is caught and printed, so the
            // broadcast never throws.
            String content = new String(msg, "UTF-8");
            final String logStr = "收到一条Push消息： " + content;
            PushMessageHandler.notePreviousActivity();
            PushManager.getInstance().handlePushMessage(content);
            PushLog.info(logStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false whether or not handling succeeded.
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // The id defaults to 0 when the extra is absent, and in that case nothing is
            // cancelled.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String message = extras.getString("pushMsg");
            PushLog.info("收到通知附加消息： " + message);
        }
        super.onEvent(context, event, extras);
    }

}

package com.solrovia.mobonews.push.channel.umeng;

import android.content.Context;

import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.mobonews.push.PushManager;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Takes the custom messages of the Umeng channel. previousActivityHash is the hash of the
 * activity on top when the message came, or 0 when no activity of the app was started.
 */
public class PushMessageHandler extends UmengMessageHandler {

    public static int previousActivityHash = 0;
    public int startedActivityCount = 0;

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        int size = ActivityStack.activities.size();
        previousActivityHash = startedActivityCount > 0 && size > 0
                ? ActivityStack.activities.get(size - 1).hashCode() : 0;
        PushManager.getInstance().handlePushMessage(message.custom);
    }
}

package com.solrovia.mobonews.push.channel.umeng;

import android.content.Context;

import com.solrovia.commonlib.base.ActivityStack;
import com.solrovia.mobonews.push.PushManager;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Takes the custom messages of the Umeng channel. previousActivityHash is the hash of the
 * activity on top when a message of either channel came, or 0 when no activity of the app was
 * started; UmengPushManager's activity callbacks keep startedActivityCount from the app's start.
 */
public class PushMessageHandler extends UmengMessageHandler {

    public static int previousActivityHash = 0;
    public static int startedActivityCount = 0;

    /** Notes the activity on top as a message comes in (HWPushReceiver calls it too). */
    public static void notePreviousActivity() {
        int size = ActivityStack.activities.size();
        previousActivityHash = startedActivityCount > 0 && size > 0
                ? ActivityStack.activities.get(size - 1).hashCode() : 0;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        notePreviousActivity();
        PushManager.getInstance().handlePushMessage(message.custom);
    }
}

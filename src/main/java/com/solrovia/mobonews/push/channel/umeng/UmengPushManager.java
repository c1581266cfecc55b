/*
 * Wraps the Umeng PushAgent for registration, activity counting, location tags and switching push
 * on or off. init registers the device. On success it installs a PushMessageHandler, picks a token
 * (the callback's one, or the stored one when that is empty), publishes it to SubscriptionRequests
 * and passes it to PushManager under the UMENG channel. watchActivities keeps
 * PushMessageHandler.startedActivityCount in step with activity starts and stops. setLocationTag
 * and setPushEnabled act on the same agent, and setLocationTag creates the agent if init has not
 * run.
 */
package com.solrovia.mobonews.push.channel.umeng;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobonews.push.AppContextHolder;
import com.solrovia.mobonews.push.PushManager;
import com.solrovia.mobonews.push.log.PushLog;
import com.solrovia.mobonews.push.channel.ChannelType;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class UmengPushManager {

    private static UmengPushManager instance = null;

    private PushAgent pushAgent;
    private PushMessageHandler messageHandler;

    private String cityTagPrefix = "city_";
    private String subLocalityTagPrefix = "subLocality_";

    /**
     * Lazy singleton; the second null check inside the lock prevents two instances.
     */
    public static UmengPushManager getInstance() {
        if (instance == null) {
            synchronized (UmengPushManager.class) {
                if (instance == null) {
                    instance = new UmengPushManager();
                }
            }
        }
        return instance;
    }

    private UmengPushManager() {
    }

    public void init() {
        //获取Push实例
        pushAgent = PushAgent.getInstance(AppContextHolder.context);
        pushAgent.setDebugMode(false);

        messageHandler = new PushMessageHandler();
        //注册Push服务，注册成功会调用onSuccess回传DeviceToken
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                PushLog.info("Umeng Push onSuccess:" + token);

                // The handler is attached only once registration succeeds, not when init runs.
                pushAgent.setMessageHandler(messageHandler);

                // A non-empty token overwrites the stored one, and an empty token falls back to
                // it. For example, a first callback with "abc" saves it, and a later empty
                // callback reuses "abc".
                if (TextUtils.isEmpty(token)) {
                    token = PreferenceUtils.getString(AppContextHolder.context, "UMENG_PUSH_TOKEN", "");
                } else {
                    PreferenceUtils.putString(AppContextHolder.context, "UMENG_PUSH_TOKEN", token);
                }
                SubscriptionRequests.pushToken = token;

                //开始发送请求
                PushManager.getInstance().sendRequest(token, ChannelType.UMENG);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A registration failure is only logged: no token is sent and no handler is
                // installed.
                PushLog.info("s:" + s + ",s1:" + s1);
            }
        });
    }

    /**
     * Counts the app's started activities from its start (WMApplication), so that a message
     * knows whether a screen of the app is open.
     */
    public void watchActivities(Application application) {
        // ActivityLifecycleCallbacks exist from API 14 onward, so older devices count nothing.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Starts and stops are paired, so the count is the number of activities
                    // between onStart and onStop. For example, A started, B started, A stopped
                    // gives 1.
                    PushMessageHandler.startedActivityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    PushMessageHandler.startedActivityCount--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };

            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

    }

    public void setLocationTag(String city, String subLocality) {
        // Without an app context nothing happens, because the agent cannot be obtained.
        if (AppContextHolder.context != null) {
            if (pushAgent == null) {
                pushAgent = PushAgent.getInstance(AppContextHolder.context);
            }
            // With no subLocality only the city tag is sent, so city "X" gives "city_X". Otherwise
            // both "city_X" and "subLocality_Y" go in one update call. The callback results are
            // ignored.
            if (StringUtils.isEmpty(subLocality)) {
                pushAgent.getTagManager().update(new TagManager.TCallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {

                    }
                }, cityTagPrefix + city);
            } else {
                pushAgent.getTagManager().update(new TagManager.TCallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {

                    }
                }, cityTagPrefix + city, subLocalityTagPrefix + subLocality);
            }
        }
    }

    public void setPushEnabled(boolean enabled) {
        // Does nothing until an agent exists, which means after init or after setLocationTag with
        // a context. The enable and disable outcomes are ignored.
        if (pushAgent != null) {
            if (enabled) {
                pushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            } else {
                pushAgent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            }
        }
    }

}

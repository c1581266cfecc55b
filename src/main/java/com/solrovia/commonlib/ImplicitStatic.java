/*
 * Builds explicit Android intents, each naming one activity class inside the app's package, so
 * callers need only a class-name string and not the class itself. Every builder pairs
 * getPackagename() with a fully qualified class name in a ComponentName and sets it on a fresh
 * Intent with no action, data, extras or flags. startImplicitActivity launches the activity at
 * once. The get...Intent methods return the intent so the caller can add extras before starting
 * it. All state is static and constant, so no setup is needed.
 */
package com.solrovia.commonlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ImplicitStatic {
    /**
     * The app's package (the manifest's), against which every component built here resolves.
     */
    private final static String packagename = "com.solrovia.mobonews";

    /**
     * Private fully qualified class names, reached only through the builders or the two string
     * getters at the end. Each must match an activity declared in the app's manifest, or starting
     * the intent throws ActivityNotFoundException.
     */
    private final static String newsDetailPlusActivity = "com.solrovia.discover.activity.NewsDetailPlusActivity";
    private final static String photosActivity = "com.solrovia.discover.activity.PhotosActivity";
    private final static String simpleWebViewActivity = "com.solrovia.account.activity.SimpleWebViewActivity";
    private final static String newsTopicActivity = "com.solrovia.discover.activity.NewsTopicActivity";
    private final static String dummySkipAcitivity = "com.solrovia.mobo.sdk.activity.base.DummySkipActivity";
    private final static String reportActivity = "com.solrovia.discover.activity.ReportActivity";
    private final static String speedupActivitys = "com.solrovia.toolbox.speedup.SpeedupActivity";
    private final static String videoDetailActivity = "com.solrovia.discover.activity.VideoDetailActivity";
    private final static String searchActivity = "com.solrovia.discover.activity.SearchActivity";


    //我的收藏
    public final static String accountCollectionAcitivity = "com.solrovia.discover.activity.AccountCollectionActivity";
    //我的订阅
    public final static String addSubscriptionActivity = "com.solrovia.discover.activity.AddSubscriptionActivity";
    // 意见反馈
    public final static String feedbackFramentActivity = "com.solrovia.account.activity.FeedbackFragmentActivity";
    // 我的笑话
    public final static String myJokeActivity = "com.solrovia.discover.activity.MyJokesActivity";

    // 下载管理
    public final static String disconnetCacheActivity = "com.solrovia.discover.activity.DisconnectCacheActivity";

    //离线详情
    private final static String disConnetNewsDetailActivity = "com.solrovia.discover.activity.DisconnectNewsDetailActivity";

    //用于阅读离线新闻
    public final static String readDisconnetNewsActivity = "com.solrovia.discover.activity.ReadDisconnectNewsActivity";


    /**
     * activity must be a fully qualified class name, such as one of the public constants above or
     * getDummySkipAcitivity(). It is always paired with the fixed package, so only this app's
     * activities can be reached. Nothing is returned and no extras can be attached, so use a
     * builder when the target needs arguments.
     */
    public static void startImplicitActivity(Context context, String activity) {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), activity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        context.startActivity(intent); // 启动相应的Activity
    }

    /**
     * Each call allocates a new Intent, so extras one caller adds never reach another caller's
     * intent.
     */
    public static Intent getReportActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), reportActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getNewsTopicActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), newsTopicActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }


    /**
     * The offline detail screen has no public constant, so callers reach it through this builder.
     */
    public static Intent getDisConnetNewsDetailActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), disConnetNewsDetailActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getNewsDetailPlusActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), newsDetailPlusActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getPhotosActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), photosActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getSimpleWebViewActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), simpleWebViewActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * Builds the same component as getSimpleWebViewActivityIntent: both use simpleWebViewActivity.
     */
    public static Intent getWebviewActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), simpleWebViewActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * The class sits under a different namespace but still resolves against the same app package,
     * because ComponentName uses the package to find the app and the class name to find the
     * activity.
     */
    public static Intent getDummySkipActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), dummySkipAcitivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getSpeedupActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), speedupActivitys); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getSearchActivityActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), searchActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getVideoDetailActivityIntent() {
        Intent intent = null;
        ComponentName componentName = null;
        componentName = new ComponentName(getPackagename(), videoDetailActivity); // 参数为包名、类名
        intent = new Intent();
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * Single source for the package in every ComponentName here, so changing packagename retargets
     * all intents at once.
     */
    private static String getPackagename() {
        return packagename;
    }

    /**
     * Returns the class name rather than an intent, for passing to startImplicitActivity.
     */
    public static String getDummySkipAcitivity() {
        return dummySkipAcitivity;
    }

    public static String getSpeedupActivitys() {
        return speedupActivitys;
    }
}

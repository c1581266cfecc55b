/*
 * Builds an analytics label for an ad click or show and sends it through Analytics.onEvent.
 * adEvent picks the source name from a string resource chosen by adType. It then formats the
 * shared ad_action_for_dot template with the slot action, source, show place, ad id and device
 * manufacturer. The label is reported under EVENT_CLICK or EVENT_SHOW, depending on eventType. The
 * four source branches differ only in which source-name resource they load.
 */
package com.solrovia.monetize.ad;

import android.content.Context;

import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.monetize.R;

/**
 * 广告打点
 */
public class AdEventReporter {

    //事件说明
    public static final int EVENT_SHOW = 200057;
    /**
     * Analytics receives these ids as decimal strings. adEvent never uses EVENT_FAILED or
     * EVENT_EXTRA; GoogleNativeAd reports EVENT_FAILED itself.
     */
    public static final int EVENT_CLICK = 200058;
    public static final int EVENT_FAILED = 200059;
    public static final int EVENT_EXTRA = 200060;

    /**
     * 统计各个广告的打点信息
     * @param context
     * @param action 广告位类型
     * @param adType 广告来源: 1表示讯飞，2表示Google，3表示Inmobi，4表示广点通
     * @param eventType 事件类型：1上报EVENT_CLICK，2上报EVENT_SHOW
     * @param showPlace 广告展示位置 每个界面多个广告位时区分不同的展示位
     * @param adId 广告id
     */
    public static void adEvent(Context context,String action, int adType, int eventType,int showPlace,String adId){
        // Read from GlobalConfig on every call, so the label reflects whatever value it holds at
        // that moment.
        String phoneModel = GlobalConfig.manufacturer;
        // showPlace is put into the ad_show_position template as text, and the result becomes one
        // argument of the event label.
        String adShowPlace = context.getResources().getString(R.string.ad_show_position, String.valueOf(showPlace));
        // An adType outside 1..4 matches no case, so nothing is reported. Inside a matched case,
        // an eventType other than 1 or 2 also reports nothing. Example: adType 2 with eventType 1
        // loads the Google source name and sends the label under "200058".
        switch (adType){
            case 1:
                String ifly = context.getResources().getString(R.string.ad_source_ifly);
                if(eventType == 1){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,ifly,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_CLICK), event);
                }else if(eventType == 2){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,ifly,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_SHOW), event);
                }
                break;
            case 2:
                String google = context.getResources().getString(R.string.ad_source_google);
                if(eventType == 1){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,google,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_CLICK), event);
                }else if(eventType == 2){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,google,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_SHOW), event);
                }
                break;
            case 3:
                String inmobi = context.getResources().getString(R.string.ad_source_inmobi);
                if(eventType == 1){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,inmobi,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_CLICK), event);
                }else if(eventType == 2){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,inmobi,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_SHOW), event);
                }
                break;
            case 4:
                String gdt = context.getResources().getString(R.string.ad_source_gdt);
                if(eventType == 1){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,gdt,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_CLICK), event);
                }else if(eventType == 2){
                    String event = context.getResources().getString(R.string.ad_action_for_dot,action,gdt,adShowPlace,adId,phoneModel);
                    Analytics.onEvent(context, String.valueOf(EVENT_SHOW), event);
                }
                break;
        }
    }

}

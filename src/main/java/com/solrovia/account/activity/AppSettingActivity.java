/*
 * Shows four on/off switches for app preferences. Each switch is an ImageView whose open or closed
 * image mirrors a boolean stored through PreferenceUtils. onCreate first wires the views in
 * initViews, then paints them from the stored values with refreshSwitchImages; initViews must come
 * first, or the fields are still null. Each tap in onClick reads the stored value, flips it and
 * swaps the image, and three of the switches also log two analytics events. Only the news push
 * switch also fires an EventBus event, and a key that has never been written reads as true.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrovia.account.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.analytics.StatAnalytics;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Switch views found in initViews. The views themselves are the click targets, so their ids
	 * also serve as the branch keys in onClick.
	 */
	private ImageView newsPushSwitch,speedUpSwitch,clearUpSwitch,baiduTtsSwitch;
	/**
	 * Set to this in onCreate and used as the Context for every preference and analytics call.
	 */
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_setting);
		context=this;
		TitleBarHelper.setTitle(this,getString(R.string.app_setting));
		ActivityHelper.applyTheme(this,true);
		initViews();
		refreshSwitchImages();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// The value stored before the flip decides the branch. With no key yet, getBoolean returns
		// true, so the first tap shows wifi_close and stores false; a second tap reads false and
		// restores wifi_open and true.
		if(id==R.id.setting_new){
			if(PreferenceUtils.getBoolean(context,"SETTING_NEW", true)){
				Analytics.onEvent(context, "100434");
				//埋点
				StatAnalytics.onEvent(context, 100434, "100434", 0, 100434,
						"100434", 0, AppConstants.EVENT_SOURCE, null);
				newsPushSwitch.setImageResource(R.drawable.wifi_close);
				PreferenceUtils.putBoolean(context, "SETTING_NEW", false);
				// Both branches fire the same NEWS_PUSH_SETTING event after the write. The event
				// carries no payload, so the new state exists only in the stored preference.
				EventBus.fireEvent(EventType.NEWS_PUSH_SETTING);
			}else{
				Analytics.onEvent(context, "100435");
				//埋点
				StatAnalytics.onEvent(context, 100435, "100435", 0,100435, "100435", 0,
						                AppConstants.EVENT_SOURCE, null);
				newsPushSwitch.setImageResource(R.drawable.wifi_open);
				PreferenceUtils.putBoolean(context, "SETTING_NEW", true);
				EventBus.fireEvent(EventType.NEWS_PUSH_SETTING);
			}
		}else if(id==R.id.setting_speedup){
			// Same flip as the news switch but without an EventBus event. The on-to-off and
			// off-to-on branches each pass their own code to both analytics calls.
			if(PreferenceUtils.getBoolean(context,"SETTING_SPEEDUP", true)){
				Analytics.onEvent(context, "100437");
				//埋点
				StatAnalytics.onEvent(context, 100437, "100437", 0, 100437,
						"100437", 0, AppConstants.EVENT_SOURCE, null);
				speedUpSwitch.setImageResource(R.drawable.wifi_close);
				PreferenceUtils.putBoolean(context, "SETTING_SPEEDUP", false);
			}else{
				Analytics.onEvent(context, "100436");
				//埋点
				StatAnalytics.onEvent(context, 100436, "100436", 0,100436, "100436", 0,
						                AppConstants.EVENT_SOURCE, null);
				speedUpSwitch.setImageResource(R.drawable.wifi_open);
				PreferenceUtils.putBoolean(context, "SETTING_SPEEDUP", true);
			}
		}else if(id==R.id.setting_clearup){
			if(PreferenceUtils.getBoolean(context,"SETTING_CLEARUP", true)){
				Analytics.onEvent(context, "100439");
				//埋点
				StatAnalytics.onEvent(context, 100439, "100439", 0, 100439,
						"100439", 0, AppConstants.EVENT_SOURCE, null);
				clearUpSwitch.setImageResource(R.drawable.wifi_close);
				PreferenceUtils.putBoolean(context, "SETTING_CLEARUP", false);
			}else{
				Analytics.onEvent(context, "100438");
				//埋点
				StatAnalytics.onEvent(context, 100438, "100438", 0,100438, "100438", 0,
						                AppConstants.EVENT_SOURCE, null);
				clearUpSwitch.setImageResource(R.drawable.wifi_open);
				PreferenceUtils.putBoolean(context, "SETTING_CLEARUP", true);
			}
		}else if(id==R.id.setting_baidutts){
			// This switch only toggles its image and preference; it logs no analytics and fires no
			// event.
			if(PreferenceUtils.getBoolean(context,"SETTING_BAIDUTTS", true)){
				baiduTtsSwitch.setImageResource(R.drawable.wifi_close);
				PreferenceUtils.putBoolean(context, "SETTING_BAIDUTTS", false);
			}else{
				baiduTtsSwitch.setImageResource(R.drawable.wifi_open);
				PreferenceUtils.putBoolean(context, "SETTING_BAIDUTTS", true);
			}
		}
	}
	/**
	 * 初始化控件
	 */
	public void initViews(){
		baiduTtsSwitch=(ImageView)findViewById(R.id.setting_baidutts);
		newsPushSwitch=(ImageView)findViewById(R.id.setting_new);
		speedUpSwitch=(ImageView)findViewById(R.id.setting_speedup);
		clearUpSwitch=(ImageView)findViewById(R.id.setting_clearup);
		
		baiduTtsSwitch.setOnClickListener(this);
		newsPushSwitch.setOnClickListener(this);
		speedUpSwitch.setOnClickListener(this);
		clearUpSwitch.setOnClickListener(this);
	}
	/**
	 * 刷新图片
	 */
	public void refreshSwitchImages(){
//		新闻推送
		if(PreferenceUtils.getBoolean(context,"SETTING_NEW", true)){
			newsPushSwitch.setImageResource(R.drawable.wifi_open);
		}else{
			newsPushSwitch.setImageResource(R.drawable.wifi_close);
		}
//		一键加速
		if(PreferenceUtils.getBoolean(context,"SETTING_SPEEDUP", true)){
			speedUpSwitch.setImageResource(R.drawable.wifi_open);
		}else{
			speedUpSwitch.setImageResource(R.drawable.wifi_close);
		}
//		焕然一新
		if(PreferenceUtils.getBoolean(context,"SETTING_CLEARUP", true)){
			clearUpSwitch.setImageResource(R.drawable.wifi_open);
		}else{
			clearUpSwitch.setImageResource(R.drawable.wifi_close);
		}
//		百度语音
		if(PreferenceUtils.getBoolean(context,"SETTING_BAIDUTTS", true)){
			baiduTtsSwitch.setImageResource(R.drawable.wifi_open);
		}else{
			baiduTtsSwitch.setImageResource(R.drawable.wifi_close);
		}
	}
	
}

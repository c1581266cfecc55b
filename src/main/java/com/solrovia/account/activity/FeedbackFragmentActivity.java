/*
 * Embeds the feedback fragment supplied by FeedbackAPI and, when the screen is destroyed, records
 * whether unread replies exist. The library receives this activity through a static field, which
 * onDestroy clears. A ThemeUtils helper is registered or unregistered on each resume to follow
 * night mode.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.solrovia.account.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.PreferenceUtils;

import java.util.concurrent.Callable;

/**
 * 用户意见反馈页面，退出时同步消息未读数
 */
public class FeedbackFragmentActivity extends BaseActivity {
	
	private Context context;
	private ThemeUtils helper;
	public static final int ITEM_TYPE = 1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_feedback);
		initFeedbackFragment();
	}
	/**
	 * 初始化用户意见反馈的相关信息
	 */
	private void initFeedbackFragment(){
		this.context = this;
	    this.helper = new ThemeUtils(this);
	    ImageView imageView = new ImageView(this);
	    imageView.setImageResource(R.drawable.yw_1222);
	    // FeedbackAPI keeps this activity in a static field until onDestroy calls cleanActivity.
	    FeedbackAPI.activity = this;
		final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		final Fragment fragment = FeedbackAPI.getFeedbackFragment();
		ActivityHelper.applyTheme(this,true);
		// The replace and commit are wrapped in a Callable handed to setFeedbackFragment, so the
		// fragment is placed in account_feedback_frame only when that Callable is called.
		FeedbackAPI.setFeedbackFragment(new Callable(){
			@Override
			public Object call() throws Exception {
				transaction.replace(R.id.account_feedback_frame, fragment);
		        transaction.commit();
		        return null;
			}}, null);
	}
	@Override
	public void onResume(){
		
		// Checked on every resume, so a night mode change made while away takes effect on return.
		if(ThemeUtils.isNightMode()){
			this.helper.register();
		}else{
			this.helper.unregister();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The unread count is requested before the library's fragment and activity references are
		// cleared.
		syncUnreadCount();
		this.helper.unregister();
		FeedbackAPI.cleanFeedbackFragment();
		FeedbackAPI.cleanActivity();
		
	}
	/**
	 * 同步未读数
	 */
	public void syncUnreadCount() {
	    FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback()
	    {  
	        /**
	         * 成功调用时调用
	         *
	         * @param unreadCount 未读数
	         */
	        @Override
	        public void onSuccess(int unreadCount) 
	        {
	        	// Any positive count sets feed_back to true, so 3 gives true and 0 gives false;
	        	// FEEDBACK_REPLY then tells listeners to read it again. onError does nothing, so a
	        	// failed request leaves the stored flag as it was.
	        	if(unreadCount > 0){
	        		PreferenceUtils.putBoolean(context, "feed_back", true);
	        	}else{
	        		PreferenceUtils.putBoolean(context, "feed_back", false);
	        	}
	        	EventBus.fireEvent(EventType.FEEDBACK_REPLY);
	        }

	        /**
	         * 失败时调用
	         *
	         * @param code
	         * @param message
	         */
	        @Override
	        public void onError(int code, String message)
	        {
	        }
	    });
	}

}

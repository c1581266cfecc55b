/*
 * Singleton entry point for push. initChannels starts the Huawei and Umeng channels, the static
 * setters forward location tags and the enable switch to both, and handlePushMessage turns raw
 * push JSON into a shown alert. Each message is parsed into a PushNotifier on the main thread and
 * skipped if its articleId is already stored. Otherwise it is registered for badge events, saved,
 * and then shown.
 */
package com.solrovia.mobonews.push;

import android.os.Handler;
import android.text.TextUtils;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.mobonews.push.channel.huawei.HuaweiPushManager;
import com.solrovia.mobonews.push.channel.umeng.PushMessageHandler;
import com.solrovia.mobonews.push.channel.umeng.UmengPushManager;
import com.solrovia.mobonews.push.db.PushMessageDao;
import com.solrovia.mobonews.push.log.PushLog;

public class PushManager {

	private static PushManager instance = null;

	private PushManager() {
	}

	public static PushManager getInstance() {
		if (instance == null) {
			synchronized (PushManager.class) {
				if (instance == null)
					instance = new PushManager();
			}
		}
		return instance;
	}

	/**
	 * @Description: 初始化各推送平台
	 */
	public void initChannels() {
		HuaweiPushManager.getInstance().init();
		UmengPushManager.getInstance().init();
	}

	/**
	 * @Description: 请求服务器通道开启
	 */
	public void sendRequest(String url, int method) {
		// Both callbacks are empty, so the outcome of the token request is ignored.
		AccountBusiness.getInstance().requestToken(AppContextHolder.context, url,
				method, new Requestor.RequestCallback() {
					@Override
					public void onFailure(Requestor requestor, int resultCode,
							String data) {
					}

					@Override
					public void onSuccess(Requestor requestor, String data) {

					}
				});
	}

	/**
	 * 处理推送消息
	 */
	public void handlePushMessage(final String json) {
		if (TextUtils.isEmpty(json))
			return;
		// The work is posted to the main looper because showing the alert may create a dialog.
		Handler handler = new Handler(AppContextHolder.context.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					PushNotifier notifier = new PushNotifier(json);
					if (notifier != null) {
						// Deduplication is by articleId: a repeated delivery of the same article
						// is logged and dropped.
						boolean isHandled = PushMessageDao.exists(
								AppContextHolder.context, notifier.message.articleId);
						PushLog.info("message isHandled:" + isHandled);
						if (!isHandled) {
							notifier.start();
							// write message to DB
							PushMessageDao.save(AppContextHolder.context,
									notifier.message.articleId, json);
							// A positive previousActivityHash lets the notifier try an in-app
							// dialog; otherwise it posts a system notification.
							notifier.showPushAlert(AppContextHolder.context,
									PushMessageHandler.previousActivityHash);
						}
					}
				} catch (Exception e) {
					// Invalid JSON thrown by the PushNotifier constructor lands here, so that
					// message is dropped without being saved.
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void setLocationTag(String city, String district){
		UmengPushManager.getInstance().setLocationTag(city, district);
		HuaweiPushManager.getInstance().setLocationTag(city, district);
	}
	
	public static void setPushEnabled(boolean isChecked){
		UmengPushManager.getInstance().setPushEnabled(isChecked);
		HuaweiPushManager.getInstance().toggleConnection(isChecked);
	}

}

package com.solrovia.mobonews.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.solrovia.account.activity.AppSettingActivity;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.mobonews.AppTestSupport;
import com.solrovia.mobonews.R;
import com.solrovia.mobonews.main.MainActivity;
import com.solrovia.mobonews.push.channel.ChannelType;
import com.solrovia.mobonews.push.channel.huawei.HWPushReceiver;
import com.solrovia.mobonews.push.channel.umeng.PushMessageHandler;
import com.solrovia.mobonews.push.channel.umeng.UmengPushManager;
import com.solrovia.mobonews.push.db.PushDatabaseHelper;
import com.solrovia.mobonews.push.db.PushMessageDao;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.PushHandler;

/** Token upload, push messages (de-duplicated, dialog or notification, opened), the push switch. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static String message(String articleId) {
		return "{\"articleId\":\"" + articleId + "\",\"type\":1,\"openType\":1,\"title\":\"早报\",\"text\":\"今日要闻\","
				+ "\"ticker\":\"今日要闻\",\"detailUrl\":\"http://news.example/" + articleId + "\"}";
	}

	/** Starts the main screen and waits the 12 s until it starts the push code. */
	private MainActivity startMainAndPush() throws Exception {
		PushMessageHandler.startedActivityCount = 0; // the screens of earlier tests never stopped
		MainActivity main = AppTestSupport.startMain(new Intent());
		AppTestSupport.await(() -> AppContextHolder.application == app);
		return main;
	}

	/** Hands a message to the Umeng channel's handler, as the SDK does. */
	private static void umengDelivers(String json) throws Exception {
		Field f = UmengPushManager.class.getDeclaredField("messageHandler");
		f.setAccessible(true);
		UMessage message = new UMessage();
		message.custom = json;
		((PushMessageHandler) f.get(UmengPushManager.getInstance())).dealWithCustomMessage(RuntimeEnvironment.getApplication(), message);
		ShadowLooper.idleMainLooper();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void registrationUploadsTheTokenOfEachChannel() throws Exception {
		startMainAndPush();
		final String umeng = PreferenceUtils.getString(app, "UMENG_PUSH_TOKEN", "");
		assertFalse(umeng.isEmpty());
		// the uploads of earlier tests stay with the server, so wait for this start's HMS token itself
		AppTestSupport.await(() -> uploaded(umeng, ChannelType.UMENG)
				&& uploaded(app.getSharedPreferences("hms_push", 0).getString("token", null), ChannelType.HUAWEI));
	}

	private static boolean uploaded(String token, int channel) {
		for (JSONObject t : PushHandler.tokens()) {
			if (t.getString("token").equals(token) && t.getIntValue("sdkchannel") == channel)
				return true;
		}
		return false;
	}

	@Test
	public void messageWhileTheAppIsOpenShowsTheDialogWhichOpensTheArticle() throws Exception {
		MainActivity top = startMainAndPush();
		new HWPushReceiver().onPushMsg(app, message("9101").getBytes("UTF-8"), new Bundle());
		ShadowLooper.idleMainLooper();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("今日要闻", ((TextView) dialog.findViewById(R.id.news_content)).getText().toString());
		dialog.findViewById(com.solrovia.commonlib.R.id.libui_ok).performClick();
		Intent opened = shadowOf(top).getNextStartedActivity();
		assertEquals(NewsDetailPlusActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("9101", opened.getStringExtra("articleid"));
	}

	@Test
	public void messageInBackgroundNotifiesOnceAndTheNotificationOpensTheArticle() throws Exception {
		MainActivity main = startMainAndPush(); // then the user leaves the app
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
		umengDelivers(message("9102"));
		assertEquals(1, notifications().size());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		umengDelivers(message("9102"));
		assertEquals(1, notifications().size());

		notifications().get(0).contentIntent.send();
		ShadowLooper.idleMainLooper();
		Intent opened;
		while ((opened = shadowOf(app).getNextStartedActivity()) != null
				&& !NewsDetailPlusActivity.class.getName().equals(opened.getComponent().getClassName())) {
		}
		assertNotNull(opened);
		assertEquals("9102", opened.getStringExtra("articleid"));
	}

	@Test
	public void twoMessagesAtOnceInBackgroundEachKeepTheirNotification() throws Exception {
		MainActivity main = startMainAndPush();
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
		umengDelivers(message("9105"));
		umengDelivers(message("9106"));
		assertEquals(2, notifications().size());
	}

	@Test
	public void messagesOlderThanSevenDaysAreDeletedWhenPushStarts() throws Exception {
		ContentValues old = new ContentValues();
		old.put(PushMessageDao.COLUMN_ID, "9103");
		old.put(PushMessageDao.COLUMN_MESSAGE, message("9103"));
		old.put(PushMessageDao.COLUMN_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
		PushDatabaseHelper.getInstance(app).getWritableDatabase().insert(PushMessageDao.TABLE_NAME, null, old);
		PushMessageDao.save(app, "9104", message("9104"));
		startMainAndPush();
		assertFalse(PushMessageDao.exists(app, "9103"));
		assertTrue(PushMessageDao.exists(app, "9104"));
	}

	@Test
	public void theSettingsSwitchTurnsPushOffAndOn() throws Exception {
		startMainAndPush();
		AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_new).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(umengEnabled());
		settings.findViewById(R.id.setting_new).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(umengEnabled());
	}

	/** The switch state that the Umeng stand-in keeps. */
	private boolean umengEnabled() throws Exception {
		Field f = PushAgent.class.getDeclaredField("prefs");
		f.setAccessible(true);
		return ((SharedPreferences) f.get(PushAgent.getInstance(app))).getBoolean("enabled", true);
	}
}

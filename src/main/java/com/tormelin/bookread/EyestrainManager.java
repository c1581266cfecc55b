/*
 * Holds static state for the eye-strain reminder: eye-care mode, whether the reminder was shown,
 * the timer and the reminder intervals. launch opens the reminder screen using the top activity of
 * the stack as the context. isReadingScreen reports whether that top activity has one of the
 * listed reading types. cancelTimer clears the shared timer together with timerActive.
 */
package com.tormelin.bookread;

import android.content.Intent;
import android.os.Handler;

import com.tormelin.BaseActivity;
import com.tormelin.ActivityType;
import com.tormelin.common.ActivityStack;

import java.util.Timer;

public final class EyestrainManager {
	public static boolean timerActive = false;
	// 护眼模式
	protected static boolean eyeCareMode = false;
	static Timer timer;

	/**
	 * 标识是否已经显示过关闭续听
	 */
	private static boolean reminderShown = false;

	/**
	 * 各个时间阈值(毫秒), 按offset取值
	 * 
	 * 0 关闭, 15, 30, 45, 60 分钟
	 */
	public final static long[] intervals = { -1, 15 * 1000 * 60, 30 * 1000 * 60,
			45 * 1000 * 60, 60 * 1000 * 60 };

	static Handler handler = new EyestrainHandler();

	public static void startWorker() {
		// Each call starts a new thread.
		new Thread(new EyestrainTask()).start();
	}

	public static void cancelTimer() {
		// With no timer this does nothing, and timerActive is left as it is.
		if (EyestrainManager.timer != null) {
			timerActive = false;
			timer.cancel();
			timer = null;
		}
	}

	public static void launch() {
		BaseActivity activity = ActivityStack.getInstance()
				.getTopActivity();
		if (null != activity) {
			// A failure to start the screen is only logged.
			try {
				activity.startActivity(new Intent(
						activity, EyestrainActivity.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 获取护眼模式
	public static boolean isEyeCareMode() {
		return eyeCareMode;
	}

	// 设置护眼模式
	public static void setEyeCareMode(boolean eyeCareMode) {
		EyestrainManager.eyeCareMode = eyeCareMode;
	}

	public static boolean isReminderShown() {
		return reminderShown;
	}

	public static void setReminderShown(boolean reminderShown) {
		EyestrainManager.reminderShown = reminderShown;
	}

	/**
	 * 栈顶界面是否为阅读类界面
	 */
	public static boolean isReadingScreen() {
		boolean result = false;
		BaseActivity activity = ActivityStack.getInstance()
				.getTopActivity();
		if (activity != null) {
			ActivityType type = activity.getActivityType();
			// An empty stack or a null type gives false.
			if (type != null) {
				return (type == ActivityType.text_view
						|| type == ActivityType.text_chapter
						|| type == ActivityType.ro_chapter
						|| type == ActivityType.magazine
						|| type == ActivityType.magazine_online
						|| type == ActivityType.ndbtype1
						|| type == ActivityType.ndbtype1_online
						|| type == ActivityType.html_viewer
						|| type == ActivityType.comic
						|| type == ActivityType.cartoon_online
						|| type == ActivityType.view_image
						|| type == ActivityType.vip_image
						|| type == ActivityType.vip_book_chapter
						|| type == ActivityType.chm_index2
						|| type == ActivityType.chm_viewer2
						|| type == ActivityType.epub_info
						|| type == ActivityType.umd_cartoon_browser
						|| type == ActivityType.image_browser
						|| type == ActivityType.pdf_viewer
						|| type == ActivityType.pdf_info);

			}
		}
		return result;
	}

	public static long getInterval(int offset) {
		// Offsets past the end fall back to 0, whose value -1 stands for the off setting. Offset 2
		// gives 30 * 1000 * 60 = 1800000 ms, and offset 7 gives -1.
		if (offset >= intervals.length) {
			offset = 0;
		}
		return intervals[offset];
	}

}

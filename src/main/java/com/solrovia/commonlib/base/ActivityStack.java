package com.solrovia.commonlib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide screen state: the open {@link BaseActivity} screens, oldest first, and flags that the
 * main screen and the push/notification hand-off read and set.
 */
public class ActivityStack {
	public static List<Activity> activities = new ArrayList<Activity>();
	/** Set while the main screen is alive. */
	public static boolean isForeground;
	/** Set when the user quits from the main screen. */
	public static boolean isExiting;
	/** Grants CLEAR_TOP once to the next notification that reopens the app. */
	public static boolean keepClearTop;
}

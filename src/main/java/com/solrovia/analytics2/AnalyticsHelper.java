/*
 * Static pass-throughs from the app to MobclickAgent for page resume/pause and for counted or
 * valued events. The constructor holds no state, so callers use the class methods directly.
 */
package com.solrovia.analytics2;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsHelper
{
	public AnalyticsHelper()
	{
	}

	public static void onResume(Context context)
	{
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context)
	{
		MobclickAgent.onPause(context);
	}

	public static void onEvent(Context context, String eventId)
	{
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map)
	{
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onEventValue(Context context, String eventId, int value)
	{
		MobclickAgent.onEventValue(context, eventId, null, value);
	}

	public static void onEventValueLong(Context context, String eventId, long value)
	{
		// The cast keeps the low 32 bits, so a value above Integer.MAX_VALUE wraps: 2147483648
		// arrives as -2147483648.
		MobclickAgent.onEventValue(context, eventId, null, (int) value);
	}

	public static void onEventValueWithMap(Context context, String eventId, Map<String, String> map, long value)
	{
		MobclickAgent.onEventValue(context, eventId, map, (int) value);
	}

	public static void onEventValueScaled(Context context, String eventId, long value)
	{
		// Integer division drops the remainder before the cast, so 12345 becomes 123 and -150
		// becomes -1.
		MobclickAgent.onEventValue(context, eventId, null, (int) (value / 100));
	}
}

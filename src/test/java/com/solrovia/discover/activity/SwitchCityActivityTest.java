package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.discover.fragment.NewsFragment;
import com.solrovia.discover.fragment.NewsFragmentTest;
import com.solrovia.discover.model.City;
import com.solrovia.discover.model.WeatherInfo;
import com.solrovia.discover.util.CityUtils;
import com.solrovia.mobonews.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.Callable;

import static com.solrovia.discover.activity.DetailTestSupport.context;
import static com.solrovia.discover.activity.DetailTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Switch city: the city list that the main screen caches at the start's device login, the
 * recent cities, the search box and the letter index; a pick loads that city's weather.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchCityActivityTest {

	private final Intent[] events = new Intent[2];

	@Before
	public void theStartsDeviceLoginCachesTheCityList() throws Exception {
		AppTestSupport.startMain(new Intent());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return CityUtils.loadCityCache().contains("西安市");
			}
		});
	}

	private SwitchCityActivity open() {
		SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class).setup().visible().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void pickingACityLoadsItsWeatherAndMakesItTheFirstRecentCity() throws Exception {
		PreferenceUtils.putString(context(), "HISTORY_CITY", "北京市");
		PreferenceUtils.putString(context(), "HISTORY_CITY_ID", "131");
		PreferenceUtils.putString(context(), "HISTORY_CITY_TWO", "广州市");
		PreferenceUtils.putString(context(), "HISTORY_CITY_ID_TWO", "257");
		EventListener listener = new EventListener() {
			public void onEvent(EventType type, Intent intent) {
				events[type == EventType.UPDATE_WEATHER_INFO ? 0 : 1] = intent;
			}
		};
		EventBus.register(EventType.UPDATE_WEATHER_INFO, listener);
		EventBus.register(EventType.SWITCH_CITY, listener);

		SwitchCityActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// four header rows, then the cities by the first letter of their pinyin
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("北京市", ((City) list.getAdapter().getItem(4)).getName());
		assertEquals("西安市", ((City) list.getAdapter().getItem(11)).getName());
		int shanghai = 8;
		assertEquals("上海市", ((City) list.getAdapter().getItem(shanghai)).getName());
		list.performItemClick(null, shanghai, shanghai);

		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return events[0] != null;
			}
		});
		WeatherInfo weather = (WeatherInfo) events[0].getSerializableExtra("weatherBean");
		assertEquals("上海市", weather.cityName);
		assertEquals(9, weather.nowTemp);
		assertEquals("上海", events[1].getStringExtra("cityName"));
		assertEquals("上海市", PreferenceUtils.getString(context(), "HISTORY_CITY"));
		assertEquals("289", PreferenceUtils.getString(context(), "HISTORY_CITY_ID"));
		assertEquals("北京市", PreferenceUtils.getString(context(), "HISTORY_CITY_TWO"));
		assertEquals("广州市", PreferenceUtils.getString(context(), "HISTORY_CITY_THREE"));
		assertTrue(activity.isFinishing());
		EventBus.unregister(EventType.UPDATE_WEATHER_INFO, listener);
		EventBus.unregister(EventType.SWITCH_CITY, listener);
	}

	/** A tap on the second recent-city row beside its name picks no city. */
	@Test
	public void aTapBesideTheSecondRecentCityPicksNothing() throws Exception {
		SwitchCityActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void searchMatchesNameOrPinyinStartAndLetterIndexNeedsACity() throws Exception {
		SwitchCityActivity activity = open();
		EditText box = (EditText) activity.findViewById(R.id.sh);
		ListView results = (ListView) activity.findViewById(R.id.search_result);
		box.setText("sh");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(2, results.getAdapter().getCount());
		box.setText("州");
		assertEquals(2, results.getAdapter().getCount());
		box.setText("zz");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noresult).getVisibility());
		box.setText("");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.list_view).getVisibility());

		View letters = activity.findViewById(R.id.letterlistview);
		View overlay = overlay();
		touch(letters, "A");
		assertEquals(View.GONE, overlay.getVisibility());
		touch(letters, "W");
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("W", ((TextView) overlay.findViewById(R.id.overlay_txt)).getText().toString());
	}

	@Test
	public void theLocalPagesWeatherHeaderOpensTheListAndAPickedCityUpdatesIt() throws Exception {
		WeatherNotifier.cityName = "北京"; // the located city
		WeatherNotifier.getInstance(context()).refresh();
		waitUntil(() -> WeatherNotifier.weatherBean != null);
		NewsFragment local = NewsFragmentTest.page(8000);
		FragmentActivity host = local.getActivity();
		ListView feed = (ListView) local.getView().findViewById(R.id.list);
		waitUntil(() -> feed.getHeaderViewsCount() == 1);
		View header = feed.getAdapter().getView(0, null, feed);
		TextView temp = (TextView) header.findViewById(R.id.today_weather_temp);
		assertTrue(temp.getText().toString().startsWith("5"));

		header.findViewById(R.id.weather_city_qie).performClick();
		Intent opened = shadowOf(host).getNextStartedActivity();
		SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class, opened).setup().visible().get();
		EditText box = (EditText) activity.findViewById(R.id.sh);
		box.setText("shang");
		ListView results = (ListView) activity.findViewById(R.id.search_result);
		assertEquals(1, results.getAdapter().getCount());
		View found = results.getAdapter().getView(0, null, results);
		assertEquals("上海市", ((TextView) found.findViewById(R.id.name)).getText().toString());
		box.setText("");
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		int shanghai = 8;
		assertEquals("上海市", ((City) list.getAdapter().getItem(shanghai)).getName());
		list.performItemClick(null, shanghai, shanghai);
		waitUntil(() -> temp.getText().toString().startsWith("9"));
	}

	private static View overlay() {
		WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
			if (view.findViewById(R.id.overlay_txt) != null) {
				return view;
			}
		}
		throw new AssertionError("no letter overlay");
	}

	/** Touches the letter bar (#, A to Z from top to bottom) at that letter. */
	private static void touch(View letters, String letter) {
		int index = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
		float y = (index + 0.5f) * letters.getHeight() / 27;
		long now = SystemClock.uptimeMillis();
		letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
	}
}

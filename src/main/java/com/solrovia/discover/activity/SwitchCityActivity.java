/*
 * Shows a city picker: a list whose first four rows are a located-city row and three recent-city
 * rows, followed by cities read from a cached JSON and sorted by the first letter of their pinyin,
 * plus a side letter index, a floating letter overlay and a text search. initViews reads the three
 * history slots from preferences, wires listeners, adds the overlay window, fills allCities and
 * then builds CityListAdapter, whose constructor fills letterPositions for the letter index.
 * Picking a city writes the history slots, asks WeatherNotifier to update weather, fires a
 * SWITCH_CITY event carrying the name and finishes. The overlay window added in setupOverlay is
 * removed again in onDestroy, and the event bus registration made in onCreate is undone there.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.api.WeatherNotifier;
import com.solrovia.discover.model.City;
import com.solrovia.discover.model.CityList;
import com.solrovia.discover.model.CityRef;
import com.solrovia.discover.util.CityUtils;
import com.solrovia.discover.view.MyLetterListView;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCityActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, EventListener {
	private Context context;
	private ListView cityListView;
	/**
	 * Rows of cityListView in order: index 0 is the location placeholder, 1 to 3 the recent-city
	 * placeholders, and sorted cities start at index 4, so a list position is also an index here.
	 */
	private ArrayList<City> allCities;

	/**
	 * hotCities and extraLabels are only handed to CityListAdapter, which stores them; nothing in
	 * this class adds to them.
	 */
	private ArrayList<City> hotCities;
	private ArrayList<String> extraLabels;

	private ListView searchResultView;
	/**
	 * Rebuilt by filterCities on each text change and held by reference in recentAdapter, so
	 * changing this list changes what the search list shows.
	 */
	private ArrayList<City> searchResults;

	private StatusBarTint statusBarHelper;
	private EditText searchInput;
	private ImageView backButton;
	private TextView noResultView;
	private MyLetterListView letterListView;
	private Handler handler;
	/**
	 * Set once the overlay window exists; onScroll only touches the overlay while this is true.
	 */
	private boolean overlayShown;
	private TextView overlayText;
	private RelativeLayout overlayLayout;
	private HideOverlayTask hideOverlayTask;
	/**
	 * Assigned in the CityListAdapter constructor with one slot per row, holding the section
	 * letter at the first row of each group and null elsewhere.
	 */
	private String[] letterIndexes;
	/**
	 * Section letter to the first row of that section; rebuilt by the CityListAdapter constructor
	 * and read by LetterTouchListener.
	 */
	private HashMap<String, Integer> letterPositions;
	private RecentCityAdapter recentAdapter;
	private BaseAdapter cityAdapter;
	private TextView titleView;
	/**
	 * Snapshot of the three history names (index 0 most recent), read once in initViews; later
	 * rotations in this screen shift these snapshot values, not what preferences hold afterwards.
	 */
	private String[] historyCities;
	private String[] historyCityIds;
	private ArrayList<City> sortedCities;

	/**
	 * True after the user starts a touch scroll or fling, cleared by a letter touch, so the jump
	 * done by setSelection does not overwrite the touched letter in the overlay.
	 */
	private boolean scrolling=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.weather_switch_city);
		// Status bar tint is only applied on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// create our manager instance after the content view is set
			statusBarHelper = new StatusBarTint(this);
			// enable status bar tint
			statusBarHelper.setTintEnabled(true);
			// set a tint; not a drawable
			statusBarHelper.setTintResource(R.color.new_common_tab_bg);
		}
		addEvent();
		initViews();
		ActivityHelper.applyTheme(this, true);
	}

	private void addEvent() {
		EventBus.register(EventType.SWITCH_CITY, this);
	}

	@Override
	public void onDestroy() {
		// The pending hide task is dropped first so it cannot run after the overlay is gone; the
		// overlay was added straight to WindowManager, so it must be removed here or the window
		// stays attached after the activity ends.
		handler.removeCallbacks(hideOverlayTask);
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		manager.removeView(overlayLayout);
		EventBus.unregister(EventType.SWITCH_CITY, this);
		super.onDestroy();
	}

	private void initViews() {
		// Names and ids are kept in parallel slots, slot 0 most recent, each pair under matching
		// preference keys.
		historyCities = new String[3];
		historyCities[0] = PreferenceUtils.getString(context, "HISTORY_CITY");
		historyCities[1] = PreferenceUtils.getString(context, "HISTORY_CITY_TWO");
		historyCities[2] = PreferenceUtils.getString(context, "HISTORY_CITY_THREE");

		historyCityIds = new String[3];
		historyCityIds[0] = PreferenceUtils.getString(context, "HISTORY_CITY_ID");
		historyCityIds[1] = PreferenceUtils
				.getString(context, "HISTORY_CITY_ID_TWO");
		historyCityIds[2] = PreferenceUtils.getString(context,
				"HISTORY_CITY_ID_THREE");

		cityListView = (ListView) findViewById(R.id.list_view);
		allCities = new ArrayList<City>();
		hotCities = new ArrayList<City>();
		searchResults = new ArrayList<City>();
		extraLabels = new ArrayList<String>();
		searchResultView = (ListView) findViewById(R.id.search_result);
		searchInput = (EditText) findViewById(R.id.sh);
		noResultView = (TextView) findViewById(R.id.tv_noresult);
		titleView = (TextView) findViewById(R.id.titleTV);
		titleView.setText(context.getString(R.string.choose_city));;
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		// Empty text restores the full list and letter index; any other text rebuilds
		// searchResults and shows either the no-result label or the result list.
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString() == null || "".equals(s.toString())) {
					letterListView.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.VISIBLE);
					searchResultView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
				} else {
					// Cleared first because filterCities only appends.
					searchResults.clear();
					letterListView.setVisibility(View.GONE);
					cityListView.setVisibility(View.GONE);
					filterCities(s.toString());

					if (searchResults.size() <= 0) {
						noResultView.setVisibility(View.VISIBLE);
						searchResultView.setVisibility(View.GONE);
					} else {
						noResultView.setVisibility(View.GONE);
						searchResultView.setVisibility(View.VISIBLE);
						// recentAdapter holds searchResults itself, so notifying is enough to
						// redraw.
						recentAdapter.notifyDataSetChanged();
					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		letterListView = (MyLetterListView) findViewById(R.id.letterlistview);
		// letterListView is assigned here, before any text can be typed, so the text watcher above
		// can use it.
		letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener());

		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();

		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows 0 to 3 handle clicks through listeners set on their own views in
				// CityListAdapter, so only rows from 4 on pick a city here.
				if (position >= 4) {
					City city = allCities.get(position);
					CityRef cityRef = new CityRef();
					// The city code string is parsed as a long; a non-numeric code throws
					// NumberFormatException before anything is saved.
					cityRef.cityId = Long.parseLong(city.baiduCityCode);
					cityRef.cityName = city.name;
					saveHistoryCity(allCities.get(position).getName(),
							allCities.get(position).baiduCityCode);
					WeatherNotifier.getInstance(context).updateWeather(cityRef);
					Intent intent = new Intent();
					// The extra is the name with its last character dropped, e.g. a
					// three-character name sends its first two; an empty name sends the intent
					// without the extra.
					if (allCities.get(position).getName().length() > 0)
						intent.putExtra("cityName", allCities.get(position)
								.getName().substring(0,allCities.get(position).getName()
										.length() - 1));
					EventBus.fireEvent(EventType.SWITCH_CITY, intent);
					finish();
				}
			}
		});

		// cityAdapter is not built yet at this point; setupAdapter sets the real adapter after
		// allCities is filled.
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnScrollListener(this);

		recentAdapter = new RecentCityAdapter(this, searchResults);
		searchResultView.setAdapter(recentAdapter);

		// Tapping a search result only shows its name in a toast.
		searchResultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Toast.makeText(getApplicationContext(),
						searchResults.get(position).getName(), Toast.LENGTH_SHORT)
						.show();
			}
		});

		// Order matters: initCityList fills allCities, and the CityListAdapter built by
		// setupAdapter computes section positions from that filled list in its constructor.
		setupOverlay();
		initCityList();

		setupAdapter(allCities, hotCities, extraLabels);
	}

	/**
	 * Moves the chosen city to slot 0 and shifts older entries down, based on the initViews
	 * snapshot and matched by name only. With slots [A,B,C]: choosing A changes nothing, B gives
	 * [B,A,C], C gives [C,A,B], and a new D gives [D,A,B], dropping C.
	 */
	private void saveHistoryCity(String cityName, String cityId) {

		for (int i = 0; i < historyCities.length; i++) {
			if (historyCities[i].equals(cityName)) {
				if (i == 0) {
					return;

				} else if (i == 1) {

					PreferenceUtils.putString(context, "HISTORY_CITY", cityName);
					PreferenceUtils.putString(context, "HISTORY_CITY_ID", cityId);
					PreferenceUtils.putString(context, "HISTORY_CITY_TWO",
							historyCities[0]);
					PreferenceUtils.putString(context, "HISTORY_CITY_ID_TWO",
							historyCityIds[0]);
					return;

				} else if (i == 2) {
					PreferenceUtils.putString(context, "HISTORY_CITY", cityName);
					PreferenceUtils.putString(context, "HISTORY_CITY_ID", cityId);
					PreferenceUtils.putString(context, "HISTORY_CITY_TWO",
							historyCities[0]);
					PreferenceUtils.putString(context, "HISTORY_CITY_ID_TWO",
							historyCityIds[0]);
					PreferenceUtils.putString(context, "HISTORY_CITY_THREE",
							historyCities[1]);
					PreferenceUtils.putString(context, "HISTORY_CITY_ID_THREE",
							historyCityIds[1]);
					return;
				}
			}
		}
		PreferenceUtils.putString(context, "HISTORY_CITY", cityName);
		PreferenceUtils.putString(context, "HISTORY_CITY_ID", cityId);

		// When slot 0 was empty only slot 0 is written; when slot 1 was empty, slot three is left
		// as it was.
		if (historyCities.length == 3 && !StringUtils.isEmpty(historyCities[0])) {
			PreferenceUtils.putString(context, "HISTORY_CITY_TWO", historyCities[0]);
			PreferenceUtils
					.putString(context, "HISTORY_CITY_ID_TWO", historyCityIds[0]);

			if (!StringUtils.isEmpty(historyCities[1])) {
				PreferenceUtils.putString(context, "HISTORY_CITY_THREE",
						historyCities[1]);
				PreferenceUtils.putString(context, "HISTORY_CITY_ID_THREE",
						historyCityIds[1]);
			}
		}
	}

	private void initCityList() {
		// The four placeholder rows only reserve list positions; CityListAdapter draws them from
		// preferences and AppConfig, not from these objects.
		City locationCity = new City(context.getString(R.string.loc_city), "0");
		allCities.add(locationCity);

		locationCity = new City(context.getString(R.string.recent_city), "1");
		allCities.add(locationCity);
		// The same object fills rows 1 to 3.
		allCities.add(locationCity);
		allCities.add(locationCity);
		sortedCities = loadSortedCities();
		allCities.addAll(sortedCities);
	}

	/**
	 * Parses the cached city JSON through CityList.fromJson; on a JSONException the trace is
	 * printed and whatever CityList holds is still copied. Collections.sort is stable, so cities
	 * with the same initial keep their cache order.
	 */
	private ArrayList<City> loadSortedCities() {
		ArrayList<City> sortedFeed = new ArrayList<City>();
		CityList mCityList = new CityList();
		try {
			JSONObject cityJson = new JSONObject(
					CityUtils.loadCityCache());
			mCityList.fromJson(cityJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < mCityList.cities.size(); i++) {
			sortedFeed.add(mCityList.cities.get(i));
		}
		Collections.sort(sortedFeed, pinyinComparator);
		return sortedFeed;
	}

	/**
	 * A city matches when its name contains the query, or its pinyin starts with the query
	 * (case-sensitive), e.g. "bei" matches pinyin "beijing". Results are then re-sorted by
	 * initial.
	 */
	private void filterCities(String filterStr) {

		City city;
		for (int i = 0; i < allCities.size(); i++) {
			city = allCities.get(i);
			if (city.getName().contains(filterStr))
				searchResults.add(city);
			else if (city.getPinYin().length() >= filterStr.length()) {
				if (city.getPinYin().substring(0, filterStr.length())
						.equals(filterStr))
					searchResults.add(city);
			}
		}
		Collections.sort(searchResults, pinyinComparator);

	}

	/**
	 * Orders cities only by the first character of their pinyin, so each city needs a non-empty
	 * pinyin for substring(0, 1).
	 */
	@SuppressWarnings("rawtypes")
	Comparator pinyinComparator = new Comparator() {
		@Override
		public int compare(Object arg0, Object arg1) {
			City t1 = (City) arg0;
			City t2 = (City) arg1;

			return compareByInitial(t1, t2);

		}

		/**
		 * 根据城市拼音首字母排序
		 */
		public int compareByInitial(City t1, City t2) {
			String initial1 = t1.getPinYin().substring(0, 1);
			String initial2 = t2.getPinYin().substring(0, 1);
			int value = initial1.compareTo(initial2);
			if (value == 0)
				value = initial1.compareTo(initial2);
			return value;
		}

	};

	/**
	 * Creating the adapter also rebuilds letterPositions and letterIndexes from the given list.
	 */
	private void setupAdapter(List<City> cities, List<City> hotCities,
			List<String> extraLabels) {
		cityAdapter = new CityListAdapter(this, cities, hotCities, extraLabels);
		cityListView.setAdapter(cityAdapter);
	}

	@Override
	public void onEvent(EventType type, Intent in) {
		if (type == EventType.SWITCH_CITY) {
		}
	}

	@Override
	public void onClick(View v) {
		// The back button closes the screen without choosing a city.
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	/**
	 * Draws searchResults as plain name rows, reusing recycled views through a tag holder.
	 */
	private class RecentCityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<City> cities = new ArrayList<City>();

		public RecentCityAdapter(Context context, ArrayList<City> cities) {
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentCityViewHolder viewHolder;
			// A fresh row is inflated only when there is no recycled view; otherwise its holder is
			// read from the tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.list_item, null);
				viewHolder = new RecentCityViewHolder();
				viewHolder.nameView = ((TextView) convertView
						.findViewById(R.id.name));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (RecentCityViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(cities.get(position).getName());
			return convertView;
		}

		class RecentCityViewHolder {
			TextView nameView;
		}
	}

	/**
	 * Draws allCities with five view types: 0 the located city, 1 to 3 the history slots, 4 every
	 * other row. Rows 0 to 3 are inflated fresh on each call and get click listeners that read
	 * preferences at bind or click time.
	 */
	public class CityListAdapter extends BaseAdapter {
		private Context context;
		private List<City> cities;
		private List<City> hotCities;
		private List<String> extraLabels;
		CityListViewHolder holder;
		final int VIEW_TYPE_COUNT = 5;
		private LayoutInflater inflater;

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			// E.g. position 2 gives type 2 and position 7 gives type 4.
			if (position >= 4) {
				return 4; // normal items
			} else {
				return position;
			}
		}

		public CityListAdapter(Context context, List<City> cities,
				List<City> hotCities, List<String> extraLabels) {
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;
			this.context = context;
			this.hotCities = hotCities;
			this.extraLabels = extraLabels;
			// 判断是否为当前字母
			letterPositions = new HashMap<String, Integer>();
			letterIndexes = new String[cities.size()];
			for (int j = 0; j < cities.size(); j++) {
				String currentStr = getSectionLetter(cities.get(j).getPinYin());
				String previewStr = (j - 1) >= 0 ? getSectionLetter(cities
						.get(j - 1).getPinYin()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getSectionLetter(cities.get(j).getPinYin());
					letterPositions.put(name, j);
					letterIndexes[j] = name;
				}
			}
		}

		public int getCount() {
			return cities.size();
		}

		public Object getItem(int position) {
			return cities.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			int type = getItemViewType(position);
			if (type == 0) {
				view = this.inflater.inflate(R.layout.total_city_item,
						null);
				TextView nameView = (TextView) view
						.findViewById(R.id.name);
				TextView alphaView = (TextView) view
						.findViewById(R.id.alpha);
				// With no located city name the row shows the refresh-location text and gets no
				// click listener.
				if (!StringUtils.isEmpty(AppConfig.locationCityName)) {
					nameView.setText(AppConfig.locationCityName);

					nameView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							CityRef cityRef = new CityRef();
							// Both id and name must be present before the located city is chosen.
							if (!StringUtils.isEmpty(AppConfig.locationCityId)
									&& !StringUtils.isEmpty(AppConfig.locationCityName)) {
								cityRef.cityId = Long.parseLong(AppConfig.locationCityId);
								cityRef.cityName = AppConfig.locationCityName;
								saveHistoryCity(cityRef.cityName,
										String.valueOf(cityRef.cityId));
								WeatherNotifier.getInstance(context)
										.updateWeather(cityRef);
								Intent intent = new Intent();
								if (cityRef.cityName.length() > 0)
									intent.putExtra("cityName",
											cityRef.cityName.substring(0,
													cityRef.cityName.length() - 1));
								EventBus.fireEvent(EventType.SWITCH_CITY,
										intent);
								finish();
							}

						}
					});

				} else
					nameView.setText(context.getString(R.string.refresh_location));
				alphaView.setText(context.getString(R.string.loc_city));

			} else if (type == 1) {
				view = this.inflater.inflate(R.layout.total_city_item,
						null);
				TextView nameView = (TextView) view
						.findViewById(R.id.name);
				TextView alphaView = (TextView) view
						.findViewById(R.id.alpha);

				// Slot 0: when empty the row shows the no-history text and its click does nothing.
				if (StringUtils.isEmpty(PreferenceUtils.getString(context, "HISTORY_CITY"))) {
					nameView.setText(context.getString(R.string.no_history));

					nameView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});

				} else {
					// The click reads slot 0 again from preferences and does not call
					// saveHistoryCity, since the city is already first.
					nameView.setText(PreferenceUtils.getString(context, "HISTORY_CITY"));

					nameView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Analytics.onEvent(context, "100701");
							StatAnalytics.onEvent(context, 100701,
									"100701", 0, 100701, "100701", 0,
									AppConstants.statChannel, null);
							CityRef cityRef = new CityRef();
							String cityName = PreferenceUtils.getString(context,
									"HISTORY_CITY");
							String cityId = PreferenceUtils.getString(context,
									"HISTORY_CITY_ID");

							if (!StringUtils.isEmpty(cityName)
									&& !StringUtils.isEmpty(cityId)) {
								cityRef.cityId = Long.parseLong(cityId);
								cityRef.cityName = cityName;
								WeatherNotifier.getInstance(context)
										.updateWeather(cityRef);
								Intent intent = new Intent();
								if (cityRef.cityName.length() > 0)
									intent.putExtra("cityName",
											cityRef.cityName.substring(0,
													cityRef.cityName.length() - 1));
								EventBus.fireEvent(EventType.SWITCH_CITY,
										intent);
								finish();
							}

						}
					});

				}
				alphaView.setText(context.getString(R.string.recent_city));

			} else {
				if (type == 2) {
					view = this.inflater.inflate(R.layout.total_city_item,
							null);
					TextView nameView = (TextView) view
							.findViewById(R.id.name);
					TextView alphaView = (TextView) view
							.findViewById(R.id.alpha);

					// Slot two is hidden when empty. Its click puts it in slot 0 and moves the old
					// slot 0 from the initViews snapshot into slot two, writing preferences before
					// checking for an empty name or id.
					if (StringUtils.isEmpty(PreferenceUtils.getString(context,
							"HISTORY_CITY_TWO"))) {
						nameView.setVisibility(View.GONE);
						alphaView.setVisibility(View.GONE);
					} else {
						alphaView.setVisibility(View.GONE);
						nameView.setText(PreferenceUtils.getString(context,
								"HISTORY_CITY_TWO"));

						nameView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Analytics.onEvent(context, "100701");
								StatAnalytics.onEvent(context, 100701,
										"100701", 0, 100701, "100701", 0,
										AppConstants.statChannel, null);
								CityRef cityRef = new CityRef();
								String cityName = PreferenceUtils.getString(context,
										"HISTORY_CITY_TWO");
								String cityId = PreferenceUtils.getString(context,
										"HISTORY_CITY_ID_TWO");

								PreferenceUtils.putString(context, "HISTORY_CITY",
										cityName);
								PreferenceUtils.putString(context, "HISTORY_CITY_ID",
										cityId);

								PreferenceUtils.putString(context,
										"HISTORY_CITY_TWO", historyCities[0]);
								PreferenceUtils.putString(context,
										"HISTORY_CITY_ID_TWO",
										historyCityIds[0]);

								if (!StringUtils.isEmpty(cityName)
										&& !StringUtils.isEmpty(cityId)) {
									cityRef.cityId = Long.parseLong(cityId);
									cityRef.cityName = cityName;
									WeatherNotifier.getInstance(context)
											.updateWeather(cityRef);
									Intent intent = new Intent();
									if (cityRef.cityName.length() > 0)
										intent.putExtra("cityName",
												cityRef.cityName.substring(0,
														cityRef.cityName.length() - 1));
									EventBus.fireEvent(EventType.SWITCH_CITY,
											intent);
									finish();
								}
							}
						});
					}
				} else if (type == 3) {
					view = this.inflater.inflate(R.layout.total_city_item,
							null);
					TextView nameView = (TextView) view
							.findViewById(R.id.name);
					TextView alphaView = (TextView) view
							.findViewById(R.id.alpha);

					// Slot three rotates all three slots: with [A,B,C] the click writes [C,A,B],
					// again using the initViews snapshot.
					if (StringUtils.isEmpty(PreferenceUtils.getString(context,
							"HISTORY_CITY_THREE"))) {
						nameView.setVisibility(View.GONE);
						alphaView.setVisibility(View.GONE);
					} else {
						alphaView.setVisibility(View.GONE);
						nameView.setText(PreferenceUtils.getString(context,
								"HISTORY_CITY_THREE"));

						nameView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Analytics.onEvent(context, "100701");
								StatAnalytics.onEvent(context, 100701,
										"100701", 0, 100701, "100701", 0,
										AppConstants.statChannel, null);
								CityRef cityRef = new CityRef();
								String cityName = PreferenceUtils.getString(context,
										"HISTORY_CITY_THREE");
								String cityId = PreferenceUtils.getString(context,
										"HISTORY_CITY_ID_THREE");

								PreferenceUtils.putString(context, "HISTORY_CITY",
										cityName);
								PreferenceUtils.putString(context, "HISTORY_CITY_ID",
										cityId);

								PreferenceUtils.putString(context,
										"HISTORY_CITY_TWO", historyCities[0]);
								PreferenceUtils.putString(context,
										"HISTORY_CITY_ID_TWO",
										historyCityIds[0]);

								PreferenceUtils.putString(context,
										"HISTORY_CITY_THREE", historyCities[1]);
								PreferenceUtils.putString(context,
										"HISTORY_CITY_ID_THREE",
										historyCityIds[1]);

								if (!StringUtils.isEmpty(cityName)
										&& !StringUtils.isEmpty(cityId)) {
									cityRef.cityId = Long.parseLong(cityId);
									cityRef.cityName = cityName;
									WeatherNotifier.getInstance(context)
											.updateWeather(cityRef);
									Intent intent = new Intent();
									if (cityRef.cityName.length() > 0)
										intent.putExtra("cityName",
												cityRef.cityName.substring(0,
														cityRef.cityName.length() - 1));
									EventBus.fireEvent(EventType.SWITCH_CITY,
											intent);
									finish();
								}
							}
						});
					}
				} else {
					// Recycling works here because getItemViewType keeps type 4 views apart from
					// the placeholder layouts.
					if (convertView == null) {
						view = this.inflater.inflate(R.layout.list_item,
								null);
						holder = new CityListViewHolder();
						holder.alphaView = (TextView) view
								.findViewById(R.id.alpha);
						holder.nameView = (TextView) view
								.findViewById(R.id.name);
						view.setTag(holder);
					} else {
						holder = (CityListViewHolder) convertView.getTag();
						view = convertView;
					}

					// The letter header shows only on the first row of a section: previous "A" and
					// current "B" shows "B", previous and current both "B" hides it.
					if (position >= 1) {
						holder.nameView.setText(cities.get(position).getName());
						String currentStr = getSectionLetter(cities
								.get(position).getPinYin());
						String previewStr = (position - 1) >= 0 ? getSectionLetter(cities
								.get(position - 1).getPinYin()) : " ";
						if (!previewStr.equals(currentStr)) {
							holder.alphaView.setVisibility(View.VISIBLE);
							holder.alphaView.setText(currentStr);
						} else {
							holder.alphaView.setVisibility(View.GONE);
						}
					}
				}
			}

			return view;
		}

		private class CityListViewHolder {
			TextView nameView;
			TextView alphaView;
		}
	}

	/**
	 * The overlay is a separate application window, not focusable or touchable so touches reach
	 * the activity beneath, and it starts hidden; onDestroy removes it.
	 */
	private void setupOverlay() {
		overlayShown = true;
		overlayLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.overlay, null);
		overlayText = (TextView) overlayLayout.findViewById(R.id.overlay_txt);
		overlayLayout.setVisibility(View.GONE);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		manager.addView(overlayLayout, layoutParams);
	}

	/**
	 * Returns the first character uppercased when it is an ASCII letter and "#" otherwise; null or
	 * blank input also gives "#". E.g. "beijing" gives "B" and "123" gives "#".
	 */
	private String getSectionLetter(String s) {
		String str = null;
		if (s == null) {
			str = "#";
		} else if (s.trim().length() == 0) {
			str = "#";
		} else {
			char filterChar = s.trim().substring(0, 1).charAt(0);
			// 正则表达式，判断首字母是否是英文字母
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(filterChar + "").matches()) {
				str = (filterChar + "").toUpperCase();
			} else if (s.equals("0")) {
				str = "#";
			} else if (s.equals("1")) {
				str = "#";
			} else {
				str = "#";
			}
		}
		return str.toUpperCase();
	}

	private class LetterTouchListener implements
			MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onLetterTouched(String letter) {
			scrolling=false;
			if (letterPositions.get(letter) != null) {
				int idx = letterPositions.get(letter);
				cityListView.setSelection(idx);
				overlayText.setText(letter);
				overlayLayout.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1000L);
			}
		}
	}

	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			// Posted through handler, so it runs on the UI thread.
			overlayLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// An idle state does not clear the flag; it stays true until a letter is touched.
		if(scrollState== SCROLL_STATE_TOUCH_SCROLL || scrollState== SCROLL_STATE_FLING){
			scrolling=true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// firstVisibleItem indexes allCities, which the adapter draws row for row. Rows 0 to 3
		// show their label; others show the uppercased first pinyin letter. Each call removes and
		// reposts the hide task, so the overlay hides one second after scrolling stops.
		if(scrolling && overlayShown) {
			String name = allCities.get(firstVisibleItem).getName();
			String pinyin = allCities.get(firstVisibleItem).getPinYin();
			String txt;
			if(firstVisibleItem < 4) {
				txt = name;
			} else {
				txt = pinyin.substring(0, 1).toUpperCase();
			}
			overlayText.setText(txt);
			overlayLayout.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideOverlayTask);
			handler.postDelayed(hideOverlayTask, 1000L);
		}

	}

}

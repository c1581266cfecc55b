/*
 * Shows the list of tabs that can be read without a network connection, and offers a button that
 * opens the cache screen. A tapped row launches a detail screen through an implicit intent that
 * carries the tab's name. The list is rebuilt with a fresh adapter in onCreate and again on every
 * resume, and newsList is reassigned each time so row clicks read from the rebuilt adapter's
 * items. Night-mode events from the EventBus recolor the header, list and buttons. The listener
 * and the DisconnectCache registration are both undone in onDestroy.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.DisconnectTabAdapter;
import com.solrovia.mobo.sdk.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class ReadDisconnectNewsActivity extends BaseActivity implements
		View.OnClickListener, EventListener {
	private Context context;
	private ImageView backView;
	private TextView titleView;
	private ListView disconnectListView;
	private RelativeLayout headerLayout;
	private DisconnectTabAdapter adapter;
	/**
	 * Starts empty but is replaced in initList by the adapter's items, and the click handler
	 * indexes into it by row position.
	 */
	private List<DiscoverTab> newsList = new ArrayList<>();
	private Button rightButton;
	private LinearLayout container;
	private FrameLayout fragmentLayout;
	private StatusBarTint uiHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_disconnect_news);
		context = this;
		// Paired with DisconnectCache.clearActivities in onDestroy.
		DisconnectCache.registerActivity(this);
		initViews();
		initList();
		addEvent();
		ActivityHelper.applyTheme(this, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in addEvent during onCreate.
		EventBus.removeListener(EventType.NIGHT_MODE, this);
		DisconnectCache.clearActivities();
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.container);
		fragmentLayout = (FrameLayout) findViewById(R.id.fragmentlayout);
		rightButton = (Button) findViewById(R.id.rightBtn);
		titleView = (TextView) findViewById(R.id.titleTV);
		titleView.setText(R.string.no_network_read);
		backView = (ImageView) findViewById(R.id.back);
		disconnectListView = (ListView) findViewById(R.id.read_disconnect_listview);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		backView.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	private void initList() {
		// A new adapter and a new item-click listener are created on each call, because onResume
		// calls this method again after onCreate.
		adapter = new DisconnectTabAdapter(context);
		newsList = adapter.getItems();
		disconnectListView.setAdapter(adapter);

		disconnectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list has no header rows added, so the clicked position indexes newsList
				// directly.
				DiscoverTab actionNews = newsList.get(position);
				Intent intent = ImplicitStatic.getDisConnetNewsDetailActivityIntent();
				// The detail screen receives the tab's name under the "tabtype" extra.
				intent.putExtra("tabtype", actionNews.tabName);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is set in onCreate, so this branch runs on every resume, including the
		// first, and rebuilds the list before invalidating it.
		if (adapter != null) {
			initList();
			adapter.notifyDataSetInvalidated();
		}

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.rightBtn) {
			// 缓存新闻列表
			Analytics.onEvent(context, "100424");
			// Reports the cache-button tap with the same id, used in every id slot, as the
			// Analytics call above.
			StatAnalytics.onEvent(context,
					100424,
					"100424",
					0, 100424,
					"100424", 0, AppConstants.productId,
					null);
			Intent cacheIntent = new Intent(context,
					DisconnectCacheActivity.class);
			startActivity(cacheIntent);
		}
	}

	private void addEvent() {
		// 监听夜间模式切换
		EventBus.addListener(EventType.NIGHT_MODE, this);
	}

	/**
	 * 白天黑夜模式切换事件
	 */
	@Override
	public void onEvent(EventType type, Intent data) {
		// Both branches set the same seven views, so switching back to day mode fully restores the
		// colors that night mode changed.
		if (type == EventType.NIGHT_MODE) {
			ActivityHelper.applyTheme(this, true);
			if (NightModeUtil.isNightMode()) {
				disconnectListView.setBackgroundColor(getResources().getColor(
						R.color.common_list));
				container.setBackgroundColor(getResources().getColor(
						R.color.common_list));
				titleView.setTextColor(getResources().getColor(
						R.color.new_common_text_night));
				headerLayout.setBackgroundColor(getResources().getColor(
						R.color.night_center_dialog_bg));
				backView.setImageResource(R.drawable.new_back_btn_bg_night);
				rightButton.setBackgroundColor(getResources().getColor(
						R.color.night_center_dialog_bg));
				rightButton.setTextColor(getResources().getColor(
						R.color.new_common_text_night));
			} else {

				disconnectListView.setBackgroundColor(getResources().getColor(
						R.color.common_white_background));
				container.setBackgroundColor(getResources().getColor(
						R.color.common_white_background));
				titleView.setTextColor(getResources().getColor(
						R.color.new_common_text));
				headerLayout.setBackgroundColor(getResources().getColor(
						R.color.android_white));
				backView.setImageResource(R.drawable.new_back_btn_bg);
				rightButton.setBackgroundColor(getResources().getColor(
						R.color.android_white));
				rightButton.setTextColor(getResources().getColor(
						R.color.new_common_text));
			}
		}
		// Runs for any event type delivered here, so list rows redraw with the colors now in
		// effect.
		adapter.notifyDataSetChanged();
	}

}

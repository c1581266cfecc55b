/*
 * Lists the discover tabs loaded from DiscoverTabDb, each with a checkbox, and tracks which ones
 * the user selects. The constructor drops every tab that is not a column tab or that is filtered
 * out, then subscribes to font size and night mode events. Row clicks, set up by setListView,
 * toggle the row's checkbox, record the state by position in checkedStates and sync the select-all
 * box, so setAllCheckBox must be called before any click. removeEvent() is the only call that
 * unsubscribes the adapter.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DiscoverTabAdapter extends BaseAdapter implements EventListener {

	private Context context;

	// 全选按钮
	private CheckBox allCheckBox;

	// 发现页签的列表
	private ListView listView;

	private Boolean pendingFlag = false;

	private Boolean pendingFlag2 = false;
	// 所有页签的list
	List<DiscoverTab> tabs = new ArrayList<DiscoverTab>();

	// 选中状态的列表
	HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public static final String TAB_VER_KEY = "KEY_DISCOVER_TAB_VER";

	@Override
	public Object getItem(int position) {
		return getTab(position);
	}

	public DiscoverTabAdapter(Context context) {
		this.context = context;

		tabs = DiscoverTabDb.loadTabsByFlag(this.context, "1", false);

		// 过滤特殊的数据，去掉笑话和视频页签、无别名的native页签及offline为0的页签
		Iterator<DiscoverTab> itr = tabs.iterator();
		while (itr.hasNext()) {
			DiscoverTab tab = itr.next();
			// Only tabs whose url contains "placeid" are kept. Among those, a tab is removed if
			// its name contains the joke or video string, if it is "native" with an empty alias
			// (&& binds before ||), or if its offline value is 0.
			if (tab.url.contains("placeid")) { // 栏目类型
				if (tab.tabName
						.contains(this.context.getResources().getString(
								R.string.disconnect_tab_joke))
						|| tab.tabName.contains(this.context.getResources()
								.getString(R.string.disconnect_tab_video))
						|| tab.tabName.equals("native") && StringUtils.isEmpty(tab.alias)
						|| tab.offline == 0) {
					itr.remove();
					continue;
				}
			} else {
				itr.remove();
				continue;
			}
		}
		// Subscribes this adapter to the event bus until removeEvent() is called.
		addEvent();
	}

	public List<DiscoverTab> getTabs() {
		return tabs;
	}

	public HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ListView positions include header rows, so the header count is subtracted; the
				// range check then drops clicks on headers and footers.
				if (DiscoverTabAdapter.this.listView.getHeaderViewsCount() > 0
						|| DiscoverTabAdapter.this.listView.getFooterViewsCount() > 0) {
					position -= DiscoverTabAdapter.this.listView.getHeaderViewsCount();
				}
				if (position >= 0 && position < tabs.size()) {
					onDataItemClick(view, position);
				}

			}
		});
	}

	/**
	 * 当列表条目被点击
	 * 
	 * @param v
	 * @param position
	 */
	protected void onDataItemClick(View v, int position) {
		// The checkbox in the clicked row is toggled, and its new state is stored under the
		// adapter position.
		CheckBox checkBox = (CheckBox) v.findViewById(R.id.tab_chb);
		checkBox.toggle();
		// 判断是否是选中状态
		if (checkBox.isChecked()) {

			checkedStates.put(position, true);
		} else {
			checkedStates.put(position, false);
		}

		// 添加判断，全选checkbox是不是要选中
		if (!checkedStates.containsValue(false)) { // 没有false项了
			allCheckBox.setChecked(true);
		} else {
			allCheckBox.setChecked(false);
		}

	}

	/**
	 * 保留checkbox对象（全选）
	 * 
	 * @param checkBox
	 */
	public void setAllCheckBox(CheckBox checkBox) {
		allCheckBox = checkBox;
	}

	/**
	 * 获取ListView中条目个数 .
	 * 
	 * @return item of ListView 's count .
	 */
	public int getCount() {
		return tabs.size();
	}

	public DiscoverTab getTab(int position) {
		return tabs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取ListView 每项的 View.
	 * 
	 * @param position
	 *            : 下标 .
	 * @param convertView
	 *            : 重用view .
	 * @param parent
	 *            .
	 * @return 列表项对应view .
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row without reusing convertView. The checkbox is checked only
		// when checkedStates holds true for the position; otherwise it stays in its layout default
		// state.
		View view = View.inflate(context, R.layout.discover_tab_listitem, null);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.tab_chb);
		TextView tabnameTextView = (TextView) view.findViewById(R.id.tab_name);

		if (checkedStates.containsKey(position)) {
			// 如果是选中状态
			if (checkedStates.get(position)) {
				checkBox.setChecked(true);

			}
		}

		DiscoverTab tab = tabs.get(position);
		// "native" tabs show their alias instead of the tab name.
		if (tab.tabName.equals("native")) {
			tabnameTextView.setText(tab.alias);

		} else {
			tabnameTextView.setText(tab.tabName);
		}

		tabnameTextView.setPadding(20, 0, 0, 0);

		return view;
	}

	@Override
	public void onEvent(EventType type, Intent arg1) {
		// WORD_SIZE_CHANGE writes fontScale, 1.0 when the extra is missing, into the app-wide
		// Resources configuration. NIGHT_MODE and all other events only reach the
		// notifyDataSetChanged call that redraws the rows.
		if (type == EventType.WORD_SIZE_CHANGE) {
			if (arg1 != null) {
				float fontScale = arg1.getFloatExtra("fontScale", 1.0f);
				DisplayMetrics metrics = AppContext.context.getResources()
						.getDisplayMetrics();
				Configuration config = AppContext.context.getResources()
						.getConfiguration();
				config.fontScale = fontScale;
				AppContext.context.getResources().updateConfiguration(config, metrics);
			}
		} else if (type == EventType.NIGHT_MODE) {
		}

		notifyDataSetChanged();
	}

	private void addEvent() {
		EventBus.addListener(EventType.NIGHT_MODE, this);
		EventBus.addListener(EventType.WORD_SIZE_CHANGE, this);
	}

	/**
	 * Removes the two listeners added by addEvent().
	 */
	public void removeEvent() {
		EventBus.removeListener(EventType.NIGHT_MODE, this);
		EventBus.removeListener(EventType.WORD_SIZE_CHANGE, this);
	}

}

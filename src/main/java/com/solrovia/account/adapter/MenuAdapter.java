/*
 * Supplies the fixed rows of the settings menu. The ITEM_ constants are the row positions, and
 * titleIds holds each row's title in the same order. getView resets a recycled row and then fills
 * its value text, icon, divider and update badge from stored preferences, the size of the cache
 * directories and the update checker given to the constructor. Each row holder registers itself
 * for word-size change events and updates its value text when its title is the word-size title.
 * The constructor starts an update check and turns the stored IS_AUTO_NIGHTMODE flag off.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.StorageUtils;
import com.solrovia.my.branch.ShareManager;

import java.io.File;

public class MenuAdapter extends BaseAdapter {

	/**
	 * Each value is a row position and an index into titleIds, so the order must match
	 * defaultTitleIds.
	 */
	public static final int ITEM_SETTING = 0;
	public static final int ITEM_WORD_SIZE = 1;
	public static final int ITEM_BAIDU_TTS = 2;
	public static final int ITEM_NO_PIC = 3;
	public static final int ITEM_CACHE = 4;
	public static final int ITEM_SPEEDUP = 5;
	public static final int ITEM_CLEARUP = 6;
	public static final int ITEM_FIVE_STAR = 7;
	public static final int ITEM_UPDATE = 8;
	public static final int ITEM_ABOUT = 9;

	public static final int STYLE_PLAIN = 1;
	public static final int STYLE_TOGGLE = 2;
	public static final int STYLE_BADGE = 3;

	/**
	 * The titles in display order. getCount, getView and getTitleRes all index into this array.
	 */
	private int[] titleIds;
	private int[] defaultTitleIds = new int[] { R.string.app_setting,
			R.string.word_size_select, R.string.setting_baidutts,
			R.string.setting_no_pic_mode, R.string.setting_cache,
			R.string.toolbox_speedup, R.string.toolbox_clearup,
			R.string.five_star, R.string.check_update, R.string.about_title };
	private ShareManager updateChecker;
	private Context context;

	public MenuAdapter(Context context, ShareManager updateChecker) {
		this.context = context;
		loadTitleIds();
		this.updateChecker = updateChecker;
		// The update row later reads hasNewerVersion and getLatestVersionName from this same
		// checker.
		updateChecker.checkForUpdate(context, false);
		// After construction the stored flag is false in every case.
		if (PreferenceUtils.getBoolean(context,
				"IS_AUTO_NIGHTMODE", false)) {
			PreferenceUtils.putBoolean(
					context,
					"IS_AUTO_NIGHTMODE", false);
		}
	}

	private void loadTitleIds() {
		titleIds = defaultTitleIds;
	}

	@Override
	public int getCount() {
		return titleIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself serves as the item, so callers compare it with the ITEM_ constants
		// or look up the title through getTitleRes.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.menu_more_listitem,
					null);
			holder = new MenuItemHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.menu_more_des);
			holder.badge = (TextView) convertView
					.findViewById(R.id.menu_new_up);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.menu_more_cur_ver);
			holder.icon = (ImageView) convertView.findViewById(R.id.more_icon);
			holder.divider = (RelativeLayout) convertView
					.findViewById(R.id.divide);

			convertView.setTag(holder);
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}

		// Clearing the value text first keeps a recycled row from showing another row's value.
		// Only the rows below set it again.
		holder.valueText.setText("");
			// The stored TTS switch picks the open or closed icon for the TTS row. Every other row
			// gets the subscript icon.
			boolean open = PreferenceUtils.getBoolean(MoboSDK.appContext, "SETTING_BAIDUTTS", false);
			if (position == ITEM_BAIDU_TTS) {
				if (open) {
					holder.icon.setImageResource(R.drawable.wifi_open);
				} else {
					holder.icon.setImageResource(R.drawable.wifi_close);
				}
			} else {
				holder.icon.setImageResource(R.drawable.account_subscript);
			}
		if (position == ITEM_NO_PIC) {
			// A stored 1 shows large, 2 (the default) shows intelligent, and any other value shows
			// none.
			int flag = PreferenceUtils.getInt(context,
					"show_picture_mode", 2);
			if (flag == 1) {
				holder.valueText.setText(context
						.getString(R.string.picturemode_large));
			} else if (flag == 2) {
				holder.valueText.setText(context
						.getString(R.string.picturemode_intelligent));
			} else {
				holder.valueText.setText(context
						.getString(R.string.picturemode_none));
			}
			holder.valueText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
		}
		// 字体大小选择设置更新
		if (position == ITEM_WORD_SIZE) {
			// Stored sizes 0 to 3 map to small, middle, large and super large. A missing value
			// (-1) or any other value shows middle.
			if (PreferenceUtils.getInt(AppContext.appContext, "WORD_SIZE_SELECT",
					-1) == 0) {
				holder.valueText.setText(context.getString(R.string.small));

			} else if (PreferenceUtils.getInt(AppContext.appContext,
					"WORD_SIZE_SELECT", -1) == 1) {
				holder.valueText.setText(context.getString(R.string.middle));

			} else if (PreferenceUtils.getInt(AppContext.appContext,
					"WORD_SIZE_SELECT", -1) == 2) {
				holder.valueText.setText(context.getString(R.string.large));

			} else if (PreferenceUtils.getInt(AppContext.appContext,
					"WORD_SIZE_SELECT", -1) == 3) {
				holder.valueText.setText(context.getString(R.string.super_large));

			} else {
				holder.valueText.setText(context.getString(R.string.middle));
			}
			holder.icon.setVisibility(View.VISIBLE);
			holder.valueText.setVisibility(View.VISIBLE);
		}

		if (position == ITEM_CACHE) {
			// getCacheSize is called here and again for the formatted text, so the directories are
			// measured twice. A size of zero shows the setting_cache_size string instead of a byte
			// count.
			if (getCacheSize() > 0) {
				holder.valueText.setText(Formatter.formatFileSize(context,
						getCacheSize()));
			} else {
				holder.valueText.setText(context
						.getString(R.string.setting_cache_size));
			}
			holder.valueText.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
		}
		// Only the clear-up and cache rows show the divider.
		if (position == ITEM_CLEARUP || position == ITEM_CACHE) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		if (position == ITEM_UPDATE) {
			holder.badge.setVisibility(View.VISIBLE);
			// A newer version gets the new badge and the latest version name. Otherwise the row
			// shows the current version label and the installed version name.
			if (updateChecker.hasNewerVersion(context)) {
				holder.badge
						.setBackgroundResource(R.drawable.menu_newup_shape);
				if (ThemeUtils.isNightMode()) {
					holder.badge.setTextColor(context.getResources().getColor(
							R.color.common_textcolor_night));
				} else {
					holder.badge.setTextColor(Color.WHITE);
				}
				holder.badge.setText(context.getString(R.string.about_new));
				holder.valueText.setText(updateChecker.getLatestVersionName());
				holder.valueText.setVisibility(View.VISIBLE);
			} else {
				// Without the background shape, the badge text is shifted right by 10 pixels of
				// padding.
				holder.badge.setPadding(10, 0, 0, 0);
				holder.badge.setText(context
						.getString(R.string.current_version));
				holder.valueText.setText(AppInfoUtils.getVersionName(context));
				holder.valueText.setVisibility(View.VISIBLE);
			}
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the badge but keeps its space, so every row keeps the same layout.
			holder.badge.setVisibility(View.INVISIBLE);
		}

		holder.title.setPadding(20, 0, 0, 0);
		// The title is set on every bind, which the holder's event check depends on.
		holder.title.setText(titleIds[position]);

		return convertView;
	}

	/**
	 * Returns the title resource at a position. An index outside 0 to 9 throws, as with any array.
	 */
	public int getTitleRes(int pos) {
		return titleIds[pos];
	}

	/**
	 * Each inflated row creates one holder, and each holder registers itself with the event bus
	 * when it is built.
	 */
	class MenuItemHolder implements EventListener {
		TextView title;
		TextView badge;
		TextView valueText;
		ImageView icon;
		RelativeLayout divider;

		public MenuItemHolder() {
			EventBus.register(EventType.WORD_SIZE_CHANGE, this);
		}

		@Override
		public void onEvent(EventType eventType, Intent intent) {
			// The holder stores no position, so it finds the word-size row by comparing its shown
			// title with that row's title string.
			if (eventType == EventType.WORD_SIZE_CHANGE
					&& title != null
					&& title.getText()
							.toString()
							.equals(AppContext.appContext
									.getString(R.string.word_size_select))) {
				// This maps the stored size the same way as getView does.
				if (PreferenceUtils.getInt(AppContext.appContext,
						"WORD_SIZE_SELECT", -1) == 0) {
					valueText.setText(context.getString(R.string.small));

				} else if (PreferenceUtils.getInt(AppContext.appContext,
						"WORD_SIZE_SELECT", -1) == 1) {
					valueText.setText(context.getString(R.string.middle));

				} else if (PreferenceUtils.getInt(AppContext.appContext,
						"WORD_SIZE_SELECT", -1) == 2) {
					valueText.setText(context.getString(R.string.large));

				} else if (PreferenceUtils.getInt(AppContext.appContext,
						"WORD_SIZE_SELECT", -1) == 3) {
					valueText.setText(context.getString(R.string.super_large));

				} else {
					valueText.setText(context.getString(R.string.middle));
				}
			}
		}
	}

	/**
	 * Sums the sizes of those of the four directories that exist, and skips any that are missing.
	 * The last entry is the app's cache directory turned into a path string.
	 */
	public long getCacheSize() {
		long size = 0;
		String[] dirs = new String[] { SystemConst.PIC_DIR,
				SystemConst.DISCONNECT_TAB_DIR,
				SystemConst.DISCONNECT_DETAIL_DIR,
				context.getCacheDir() + "" };
		for (String dir : dirs) {
			File f = new File(dir);
			if (f.exists()) {
				size += StorageUtils.getFileSize(f);
			}
		}
		return size;
	}
}

/*
 * Runs the deep clean screen on the same CleanBaseActivity scan flow as the quick clean page, with
 * five scanners, scan mode 1 and its own type order, empty-list padding and group titles. Before
 * cleaning, the bottom button uses isAllSelectedSafe to check whether every selected item is
 * suggested. When one is not and the button is checked, it first shows a confirm label with the
 * selected size. After cleaning, the result view hides both extra entries, and the close paths
 * send the extra_from 123 broadcast when the launch carried it.
 */
package com.solrovia.toolbox.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.ui.dialog.CenterDialog;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.task.ApkScanTask;
import com.solrovia.toolbox.task.CacheScanner;
import com.solrovia.toolbox.task.LargeFileScanner;
import com.solrovia.toolbox.task.ResidualScanner;
import com.solrovia.toolbox.task.UpgradeCheckTask;

import java.util.ArrayList;
import java.util.List;

public class CleanDeepActivity extends CleanBaseActivity {

	private static final String TAG = CleanDeepActivity.class.getSimpleName();
	private static final boolean DEBUG = false;

	private ThemeUtils mScreenObserver;

	private ApkScanTask mInstalledAppCleaner;
	private CacheScanner mCacheCleaner;
	private ResidualScanner mThumbnailCleaner;
	private UpgradeCheckTask mResidualCleaner;
	private LargeFileScanner mLargeFileScanner;

	/**
	 * Applies only with a selection and no scan or finished clean. If every selected item is
	 * suggested, it cleans at once, and an unchecked button cleans too. A checked button only gets
	 * a white confirm label made of the prompt plus the formatted selectedSize. endPending is set
	 * in all three cases. A running scan is stopped, and any other state finishes.
	 */
	@Override
	public void bottomButtonOnClick() {
		if (!scanning && !cleanFinished && selectedSize > 0) {
			if (isAllSelectedSafe()) {
				cleanSelected();
			} else if (bottomButton.isChecked()) {
				bottomButton.setTextColor(Color.parseColor("#ffffff"));
				String text = getString(R.string.clean_onekey_ensure)+"  ";
				text = text + Formatter.formatFileSize(getApplicationContext(), selectedSize);
				bottomButton.setText(text);
			} else {
				cleanSelected();
			}
			endPending = true;

		} else if (scanning && !cleanFinished) {
			onScanTimeout();
		} else {
			finish();
		}
	}

	@Override
	public int getScanMode() {
		// Returns 1 here, while the quick clean page returns 0.
		return 1;
	}

	@Override
	public void onCleanCompleted(int totalSize) {

		// Restores the title, inflates the result view once and hides both of its entries.
		TextView titleTxtView = (TextView) findViewById(R.id.title_name);
		titleTxtView.setText(R.string.clean_deep);

		if (endView == null) {
			endView = getLayoutInflater().inflate(R.layout.deep_clean_result_for_youhuadashi, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			contentView.addView(endView, lp);
		}

		endView.findViewById(R.id.clean_end_entry_for_youhuadashi).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

		endView.findViewById(R.id.clean_end_entry_for_youhuadashi).setVisibility(View.GONE);
		endView.findViewById(R.id.clean_end_entry_for_cloud_backup).setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle data) {
		// Base creation runs first here, whereas the quick page sets its restore state before
		// calling it.
		super.onCreate(data);

		mScreenObserver = new ThemeUtils(this);
		TextView headerView = (TextView) findViewById(R.id.headerView_info);
		headerView.setText(R.string.clean_deep_alldata);

		findViewById(R.id.title_icon).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Broadcasts only for extra_from 123, limited to this package, then closes without
				// the slide-out the quick page can play.
				if (getIntent().getIntExtra("extra_from", 0) == 123) {
					Intent sendIntent = new Intent("intent_action_from_cleanactivity");
					sendIntent.putExtra("extra_from", 123);
					sendIntent.setPackage(getPackageName());
					sendBroadcast(sendIntent);
				}
				finish();
			}
		});
		TextView titleTxtView = (TextView) findViewById(R.id.title_name);
		titleTxtView.setText(R.string.clean_deep);

	}

	// 选中的项（含系统缓存的子项）是否都可直接清理
	private boolean isAllSelectedSafe() {
		// Returns false at the first checked item that is not suggested. For an unchecked item of
		// type 6, it looks at the SystemCache sub-items (cacheFiles or dirs, chosen by
		// systemCache). It returns false if any sub-item is checked while the parent item is not
		// suggested; an empty or null sub-list passes.
		for (int i = 0; i < trashGroups.size(); i++) {
			List<TrashItem> items = itemsByType.get(trashGroups.get(i).typeStr);
			for (TrashItem item : items) {
				if (item.checked) {
					if (!item.suggested) {
						return false;
					}
				} else {
					if (item.getType() == 6) {
						ArrayList<TrashItem> subItems = null;
						SystemCache cacheItem = (SystemCache) item;
						if (cacheItem.systemCache) {
							subItems = (ArrayList) cacheItem.cacheFiles;
						} else {
							subItems = (ArrayList) cacheItem.dirs;
						}

						if (subItems != null && subItems.size() > 0) {
							for (TrashItem subItem : subItems) {
								if (subItem.checked && item.suggested == false) {
									return false;
								}
							}
						}
					}
				}
			}

		}
		return true;
	}

	@Override
	protected void onScanFinished() {
		super.onScanFinished();
	}

	@Override
	protected void startScan() {

		// Five scanners are added before super.startScan is called. CacheScanner and
		// UpgradeCheckTask get true here, where the quick page passes false.
		mLargeFileScanner = new LargeFileScanner(getApplicationContext());

		mInstalledAppCleaner = new ApkScanTask(getApplicationContext());

		mCacheCleaner = new CacheScanner(getApplicationContext(), true);
		mThumbnailCleaner = new ResidualScanner(getApplicationContext());
		mResidualCleaner = new UpgradeCheckTask(getApplicationContext(), true);

		scanners.add(mLargeFileScanner);
		scanners.add(mCacheCleaner);
		scanners.add(mResidualCleaner);
		scanners.add(mInstalledAppCleaner);
		scanners.add(mThumbnailCleaner);
		super.startScan();

	}

	/**
	 * Stops the scan, sends the package-scoped broadcast when extra_from is 123, then finishes
	 * without animation.
	 */
	private void stopScanAndFinish() {
		onScanTimeout();
		Intent mIntent = getIntent();
		if (mIntent != null) {
			if (mIntent.getIntExtra("extra_from", 0) == 123) {
				Intent sendIntent = new Intent("intent_action_from_cleanactivity");
				sendIntent.putExtra("extra_from", 123);
				sendIntent.setPackage(getPackageName());
				sendBroadcast(sendIntent);
			}
		}
		finish();
	}

	@Override
	public void onBackPressed() {

		// While scanning, closing needs confirmation, and cancelling the dialog keeps the scan
		// running.
		if (scanning) {
			new CenterDialog(this).setTitle(R.string.dialog_title).setMessage(R.string.clean_scan_cancel_confirm)
					.setNegativeButton(R.string.cancel_confirm, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton(R.string.confirm_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							stopScanAndFinish();
						}
					}).setHighlightButton(1).create().show();
		} else {

			stopScanAndFinish();
		}
	}

	@Override
	protected int getTypeOrder(String type) {
		// Ranks large file 0, installed app 1, uninstalled app 2, usefull apk 3 and temp files 4;
		// other types give -1.
		int rtn = -1;

		if (type.equals("trash_type_large_file")) {
			rtn = 0;
		} else if (type.equals("trash_type_installed_app")) {
			rtn = 1;
		} else if (type.equals("trash_type_uninstalled_app")) {
			rtn = 2;
		} else if (type.equals("trash_type_usefull_apk")) {
			rtn = 3;
		} else if (type.equals("trash_type_tempfiles")) {
			rtn = 4;
		}

		return rtn;
	}

	@Override
	public void prepareData() {
		// Ensures each of the five types has a list, empty if its scanner found nothing, and
		// leaves existing lists unchanged.
		if (!foundItems.containsKey("trash_type_large_file")) {
			foundItems.put("trash_type_large_file", new ArrayList<TrashItem>());
		}

		if (!foundItems.containsKey("trash_type_installed_app")) {
			foundItems.put("trash_type_installed_app", new ArrayList<TrashItem>());
		}

		if (!foundItems.containsKey("trash_type_uninstalled_app")) {
			foundItems.put("trash_type_uninstalled_app", new ArrayList<TrashItem>());
		}

		if (!foundItems.containsKey("trash_type_usefull_apk")) {
			foundItems.put("trash_type_usefull_apk", new ArrayList<TrashItem>());
		}

		if (!foundItems.containsKey("trash_type_tempfiles")) {
			foundItems.put("trash_type_tempfiles", new ArrayList<TrashItem>());
		}
	}

	@Override
	protected void setGroupTitle(GroupInfo group) {
		// A group matching none of these types keeps its current title.
		if (TextUtils.equals(group.typeStr, getTypeStr(6))) {
			group.title = getString(R.string.clean_cache_deep);
		} else if (TextUtils.equals(group.typeStr, getTypeStr(2))) {
			group.title = getString(R.string.clean_trash_deep);
		} else if (TextUtils.equals(group.typeStr, "trash_type_large_file")) {
			group.title = getString(R.string.clean_large_file);
		} else if (TextUtils.equals(group.typeStr, "trash_type_usefull_apk")) {
			group.title = getString(R.string.clean_apk_unuse_trash);
		} else if (TextUtils.equals(group.typeStr, "trash_type_tempfiles")) {
			group.title = getString(R.string.clean_temp_file);
		}
	}

	@Override
	public int getPageType() {
		return R.string.deep_clean_confirm;
	}

	@Override
	public void onResume() {

		// Registers the ThemeUtils helper only when ThemeUtils.isEnabled and unregisters it
		// otherwise; onStop always unregisters it.
		if (ThemeUtils.isEnabled()) {
			mScreenObserver.register();
		} else {
			mScreenObserver.unregister();
		}

		super.onResume();
	}

	@Override
	public void onStop() {
		mScreenObserver.unregister();
		super.onStop();
	}
}

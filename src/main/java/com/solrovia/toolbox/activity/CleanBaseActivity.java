/*
 * Drives a scan-then-clean screen. Scanners report through scanListener, which posts messages to
 * uiHandler so the work runs on the main thread. The handler files each found item into
 * foundItems, rebuilds the per-type lists (itemsByType) and the ordered groups (trashGroups) that
 * the expandable list adapter shows, and refreshes the header totals. Cleaning goes through
 * startClean: it slides visible rows out, counts the header size down and hands the items to
 * TaskController. Completion then swaps the list for an animated end header. Subclasses supply
 * prepareData, getTypeOrder, getScanMode, bottomButtonOnClick and onCleanCompleted.
 */
package com.solrovia.toolbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.ColorfulProgressBar;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.anim.RotateAnimation3D;
import com.solrovia.toolbox.callback.ProgressCallback;
import com.solrovia.toolbox.callback.ScanCallback;
import com.solrovia.toolbox.clean.AppTrash;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.ThumbnailFiles;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.manage.MemoryMonitor;
import com.solrovia.toolbox.manage.OptimizeManager;
import com.solrovia.toolbox.task.ScanProcessor;
import com.solrovia.toolbox.task.TaskController;
import com.solrovia.toolbox.ui.PinnedHeaderExpandableListView;
import com.solrovia.toolbox.ui.ScaleContentRelativeLayout;
import com.solrovia.toolbox.ui.StickyLayout;
import com.solrovia.toolbox.ui.StickyLayout.OnGiveUpTouchEventListener;
import com.solrovia.toolbox.utils.ItemComparator;
import com.solrovia.toolbox.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CleanBaseActivity extends BaseActivity implements
		OnTouchListener, OnGiveUpTouchEventListener {
	private final static int MSG_ITEM_FOUND = 1;
	private final static int MSG_TYPE_SCANNED = 2;
	private final static int MSG_CLEAN_START = 3;
	private final static int MSG_ITEM_CLEANED = 4;
	private final static int MSG_CLEAN_DONE = 5;
	private final static int MSG_PROGRESS = 6;
	/**
	 * Upper bound of the scan progress bar; onScanFinished sets this value, and the MSG_PROGRESS
	 * formula splits it evenly among the scanners.
	 */
	public final static int PROGRESS_MAX = 100;
	private final static String TAG = "CleanBaseActivity";

	private final static int KIND_SINGLE = 1;
	private final static int KIND_GROUP = 2;
	/**
	 * 500 MiB of found trash drives the red header to full opacity; updateHeaderAlpha scales alpha
	 * linearly below it.
	 */
	private final static long THRESHOLD = 500 * 1024 * 1024;
	private final static int LEVEL_TWO = 2;
	private static final int MAX_PERCENT = 100;
	/**
	 * Lower end of the speed-up percentage range that getSpeedupPercentText reports; the upper end
	 * comes from MAX_ITEM_LIMIT.
	 */
	private final static int BASE_SPEEDUP_PERCENT = 8;
	private final static int MAX_ITEM_LIMIT = 26;
	private final static int SPEEDUP_MAX_PERCENT = 30;
	// 800mb
	private final static long SPEEDUP_MAX_BYTES = 800 * 1024 * 1024;
	/**
	 * Deep cleaning animates at most this many rows one after another, and the real deletion is
	 * delayed by SCAN_STEP_MS times this value (2000 ms) so that it starts after those animations.
	 */
	private final static int MAX_CLEAN_PASSES = 4;
	/**
	 * onCreate skips the scan in scan mode 0 when the last recorded clean is less than 8 minutes
	 * old.
	 */
	private final static long RECENT_CLEAN_WINDOW_MS = 8 * 60 * 1000;
	private final static boolean DEBUG = false;
	public static final long ONE_MINUTE_MS = 60 * 1000;
	private final static int STATE_IDLE = 0;
	public static final int MODE_NORMAL = 1;
	public static final int MODE_DEEP = 2;
	public static final int RESULT_NONE = 0;
	public static final int RESULT_PROCESSED = 1;
	public static final String EXTRA_FROM = "extra_from";
	public static final String ACTION_FROM_CLEAN = "intent_action_from_cleanactivity";

	public static final int REQUEST_CODE_CLEAN_DETAIL = 123;
	/**
	 * Per-item duration of the header count-down and of the deep-clean delay; see
	 * startProgressAnimation.
	 */
	public static final int SCAN_STEP_MS = 500;
	public static final int REQUEST_CODE_APP_DETAIL = 124;
	public static final int REQUEST_CODE_DELETE = 1;
	public static final String EXTRA_CLEANED_SIZE = "cleaned_size";
	protected static final String TRASH_TYPE_MEMORY_CACHE = "trash_type_memory_cache";
	protected static final String TRASH_TYPE_APK = "trash_type_apk";
	protected static final String TRASH_TYPE_USEFUL_APK = "trash_type_usefull_apk";
	protected static final String TRASH_TYPE_TEMP_FILES = "trash_type_tempfiles";
	protected static final String TRASH_TYPE_LARGE_FILE = "trash_type_large_file";
	protected static final String TRASH_TYPE_PROCESS_CACHE = "trash_type_process_cache";
	protected static final String TRASH_TYPE_UNINSTALLED_APP = "trash_type_uninstalled_app";
	protected static final String TRASH_TYPE_INSTALLED_APP = "trash_type_installed_app";
	private int headerHeight;
	public TrashItem pendingItem;
	/**
	 * Total bytes of all displayed groups, recomputed from trashGroups by recomputeTotals rather
	 * than kept up to date incrementally.
	 */
	protected long scannedSize;
	protected long selectedSize;
	protected long cleanedSize;

	protected StickyLayout stickyLayout;
	protected CheckBox bottomButton;

	/**
	 * Raw scan results keyed by type string (getTypeStr of the normalized type). applyFoundItems
	 * rebuilds the displayed lists from it on every change, so it is the source of truth during a
	 * scan.
	 */
	protected ConcurrentHashMap<String, List<TrashItem>> foundItems;
	/**
	 * Earlier results read by restoreSavedResults when restoreMode is set; only the installed-app,
	 * uninstalled-app and APK entries are reused.
	 */
	protected ConcurrentHashMap<String, List<TrashItem>> savedItems;
	/**
	 * Groups in display order, shared with the adapter. sortAndRefreshGroups clears and refills
	 * it, and removal of empty groups shrinks it, so group positions from the list view are only
	 * valid until the next rebuild.
	 */
	public CopyOnWriteArrayList<GroupInfo> trashGroups = new CopyOnWriteArrayList<GroupInfo>();
	protected ConcurrentHashMap<String, List<TrashItem>> itemsByType = new ConcurrentHashMap<String, List<TrashItem>>();
	/**
	 * Caches one GroupInfo per type string so that group objects, and their titles, survive each
	 * rebuild in initGroups.
	 */
	private HashMap<String, GroupInfo> groupsByType = new HashMap<String, GroupInfo>();

	private boolean scanStarted = false;

	protected boolean restoreMode = false;
	protected boolean paused = false;
	protected long scanStartTime = 0;

	protected ArrayList<ScanProcessor> scanners = new ArrayList<ScanProcessor>();
	public CleanResultAdapter adapter;

	public PinnedHeaderExpandableListView listView;
	public boolean cleanFinished = false;

	public boolean scanCancelled = false;
	/**
	 * Gates every scanListener callback. It stays true until the header-collapse animation in
	 * onScanFinished ends, or until a timeout, so messages from scanners are ignored after that.
	 */
	public boolean scanning = true;
	private boolean animating = false;
	/**
	 * Set only by startScan; startScanners and onScanTimeout do nothing while it is false.
	 */
	private boolean scanActive = false;
	/**
	 * fadeOutThenShowEnd acts on result 1 only while this is true; showCleanEnd resets it.
	 */
	protected boolean endPending = false;
	protected ViewGroup contentView = null;
	public View endView;
	/**
	 * Posted two minutes after the scanners start, and removed when the scan-end animation
	 * finishes or the activity is destroyed.
	 */
	private Runnable scanTimeoutTask = new Runnable() {
		public void run() {
			onScanTimeout();
		}
	};

	/**
	 * Scanner callbacks may arrive off the main thread, so each one only posts a message and all
	 * state changes happen in uiHandler.
	 */
	private ProgressCallback scanListener = new ProgressCallback() {
		@Override
		public void onItem(TrashItem item) {
			if (scanning) {
				uiHandler.obtainMessage(MSG_ITEM_FOUND, item).sendToTarget();
			}
		}

		@Override
		public void onTotal(int type) {
			if (scanning) {
				// Message code 0 carries no item; the handler uses only the first one to prepare
				// data.
				uiHandler.obtainMessage(0, type, 0).sendToTarget();
			}
		}

		@Override
		public void onProgress(int type) {
			if (scanning) {
				// types 7, 8 and 9 belong to group 6 and are not reported on their own
				if (type == 7 || type == 8 || type == 9) {
					return;
				}
				uiHandler
						.obtainMessage(CleanBaseActivity.MSG_TYPE_SCANNED, type, 0)
						.sendToTarget();
			}
		}

		@Override
		public void onError(int error, String path) {
			if (scanning) {
				// arg2 carries the error value, which the handler uses as progress within the
				// current scanner, and obj carries the path to show.
				uiHandler.obtainMessage(MSG_PROGRESS, 6, error, path).sendToTarget();
			}
		}
	};
	private ScanCallback noopCleanListener = new ScanCallback() {

		@Override
		public void onResult(TrashItem item) {

		}

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {

		}
	};

	/**
	 * Turns the clean callbacks into MSG_CLEAN_START, MSG_ITEM_CLEANED and MSG_CLEAN_DONE
	 * messages. Only normal-mode cleaning passes this listener; deep cleaning passes null and gets
	 * its done message from the count-down animation instead.
	 */
	private ScanCallback cleanListener = new ScanCallback() {

		@Override
		public void onResult(TrashItem item) {
			uiHandler.obtainMessage(MSG_ITEM_CLEANED, item).sendToTarget();
		}

		@Override
		public void onStart() {
			uiHandler.obtainMessage(MSG_CLEAN_START).sendToTarget();
		}

		@Override
		public void onFinish() {
			uiHandler.obtainMessage(MSG_CLEAN_DONE).sendToTarget();
		}

	};

	private OnClickListener bottomClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			bottomButtonOnClick();
		}
	};
	private TextView sizeText;
	private ColorfulProgressBar scanProgress;
	private TextView sizeText2;
	private TextView scanTitle;
	private TextView scanDetail;
	private TextView headerInfoText;
	private View headerColorView;
	private TextView titleText;
	private ScaleContentRelativeLayout headerLayout;

	/**
	 * Single point where scan and clean events touch lists and views; every branch runs on the
	 * main thread, in the order the messages were posted.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = 0;
			if (msg.what == 0) {
				// Only the first total report runs prepareData; scanStarted then stays true, so
				// later ones return early.
				if (scanStarted) {
					return;
				}
				prepareData();
				applyFoundItems();
				checkScanFinished();
				scanStarted = true;
			} else if (msg.what == MSG_ITEM_FOUND) {
				TrashItem item = (TrashItem) msg.obj;

				type = item.getType();
				// Sub-types 7, 8 and 9 are filed under type 6 so that they land in the same group.
				type = normalizeType(type);

				String typeStr = getTypeStr(type);
				if (foundItems.containsKey(typeStr)) {
					foundItems.get(typeStr).add(item);
				} else {
					foundItems.put(typeStr, new ArrayList<TrashItem>());
					foundItems.get(typeStr).add(item);
				}
				// Each found item triggers a full rebuild of lists and groups from foundItems,
				// then refreshes totals and checks whether every scanner has finished.
				applyFoundItems();
				updateHeaderTotals();
				checkScanFinished();
			} else if (msg.what == MSG_TYPE_SCANNED) {
				for (final GroupInfo group : trashGroups) {
					// Marks done every group whose type string matches the reported type, after
					// folding 7, 8 and 9 into 6.
					type = normalizeType(msg.arg1);
					String typeStr = getTypeStr(type);
					if (TextUtils.equals(group.typeStr, typeStr)) {
						group.scanning = false;
					}
				}
				updateHeaderTotals();
				applyFoundItems();
				updateBottomButtonWhenIdle();
				checkScanFinished();
			} else if (msg.what == MSG_CLEAN_START) {
				stickyLayout.setAntiSticky(false);
				bottomButton.setText(R.string.clean_cleaning);
				bottomButton.setEnabled(false);
			} else if (msg.what == MSG_ITEM_CLEANED) {
				final TrashItem trashItem = (TrashItem) msg.obj;
				// The cleaned item leaves its list and group, totals are recounted from the
				// groups, and groups that dropped to zero size are removed, which can end the
				// screen with result 2.
				removeItemData(trashItem);
				recomputeTotals();
				addCleanedSize(trashItem.size);
				removeEmptyGroupsAndRefresh();
				adapter.notifyDataSetChanged();
				updateBottomButtonWhenIdle();
			} else if (msg.what == MSG_CLEAN_DONE) {
				stickyLayout.setAntiSticky(false);
				recomputeTotals();
				removeEmptyGroupsAndRefresh();
				// Nothing left after cleaning gives result 2, which always runs the end sequence;
				// anything left gives result 1, which runs it only while endPending is set.
				if (scannedSize == 0) {
					fadeOutThenShowEnd(2);
				} else {
					fadeOutThenShowEnd(1);
				}
			} else if (msg.what == MSG_PROGRESS) {
				int error = msg.arg2;
				// Progress is the share of finished groups plus a fraction of the current one.
				// With 4 scanners, 2 groups done and an error value of 40: 2 * (100 / 4) + 40 / 4
				// = 50 + 10 = 60. Both divisions are integer divisions.
				int done = 0;
				for (GroupInfo group : trashGroups) {
					if (!group.scanning) {
						done++;
					}
				}
				String path = (String) msg.obj;
				int progress = done * (100 / scanners.size()) + error
						/ scanners.size();
				scanProgress.setProgress(progress);
				scanTitle.setText(R.string.clean_scaning);
				scanDetail.setText(path);
			}
			super.handleMessage(msg);
		}
	};

	private int cleanPassCount = 0;
	private int animDelayMs = SCAN_STEP_MS;
	private boolean hasPendingSelection = false;
	private int pendingGroup;
	private int pendingChild;
	private ImageLoader imageLoader;

	/**
	 * Adds to the running cleaned total, but the header labels it rewrites show the current
	 * scannedSize formatted as number and unit.
	 */
	private void addCleanedSize(long size) {
		cleanedSize += size;
		String[] sizes = AppInfoUtils.formatSize(scannedSize, true);
		sizeText.setText(sizes[0]);
		sizeText2.setText(sizes[1]);
	}

	/**
	 * The scan counts as finished when the number of groups no longer scanning equals the number
	 * of scanners. For example, 3 scanners and 3 done groups call onScanFinished; 2 done groups
	 * only refresh the list.
	 */
	protected void checkScanFinished() {
		int done = 0;
		for (GroupInfo group : trashGroups) {
			if (!group.scanning) {
				done++;
			}
		}
		if (done == scanners.size()) {
			onScanFinished();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	protected void onScanFinished() {
		scanProgress.setProgressGoing(false);
		scanTitle.setText(R.string.clean_scan_end);
		scanProgress.setProgress(100);
		scanTitle.setVisibility(View.GONE);
		scanDetail.setVisibility(View.GONE);
		scanProgress.setVisibility(View.GONE);
		// The collapse starts from the header's current height when a header view exists,
		// otherwise from the standard top height, and shrinks to the scan-end height over 300 ms.
		int originHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.main_clean_top_height);
		int targetHeight = getResources().getDimensionPixelSize(
				R.dimen.main_clean_scan_end_top_height);
		int originHeight = originHeaderHeight;
		if (stickyLayout.getHeaderView() != null) {
			originHeight = stickyLayout.getHeaderView().getHeight();
		}
		// Only onAnimationEnd has a body. It clears scanning, cancels the timeout and turns on adapter
		// animation; until then scanListener keeps posting.
		Animator.AnimatorListener listener = new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				scanning = false;
				uiHandler.removeCallbacks(scanTimeoutTask);
				adapter.setAnimating(true);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

		};
		stickyLayout
				.animateHeader(originHeight, targetHeight, 300, false, listener);
		animateBottomButton();
	}

	/**
	 * Like removeEmptyGroupsAndRefresh, but afterwards it also marks each remaining group
	 * expanded, scrolling to the first group and expanding the others.
	 */
	public void removeEmptyGroups() {
		// Iterates a copy, so that removing from trashGroups does not shift the indices being
		// walked.
		CopyOnWriteArrayList<GroupInfo> newData = new CopyOnWriteArrayList<GroupInfo>(
				trashGroups);
		for (int i = 0; i < newData.size(); i++) {
			GroupInfo groupDetail = newData.get(i);
			if (groupDetail.size <= 0) {
				trashGroups.remove(groupDetail);
			}
		}
		// Emptying every group before cleaning has finished ends the screen with result 2.
		if (trashGroups.size() == 0 && !cleanFinished) {
			fadeOutThenShowEnd(2);
			adapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < trashGroups.size(); i++) {
				GroupInfo group = trashGroups.get(i);
				if (group.size > 0) {
					group.expanded = true;
					if (i == 0) {
						listView.scrollToGroup(i);
					} else {
						listView.expandGroup(i);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Maps a normalized type number to the key used in foundItems, itemsByType and groupsByType.
	 * Types 7 to 9 must go through normalizeType first. Any type not listed falls through and
	 * keeps the initial value.
	 */
	public static String getTypeStr(int type) {
		String typeStr = "";
		switch (type) {
		case 0:
			typeStr = TRASH_TYPE_PROCESS_CACHE;
			break;
		case 6:
			typeStr = TRASH_TYPE_INSTALLED_APP;
			break;
		case 5:
			typeStr = TRASH_TYPE_LARGE_FILE;
			break;
		case 2:
			typeStr = TRASH_TYPE_UNINSTALLED_APP;
			break;
		case 10:
			typeStr = TRASH_TYPE_TEMP_FILES;
			break;
		case 4:
			typeStr = TRASH_TYPE_USEFUL_APK;
			break;
		case 3:
			typeStr = TRASH_TYPE_APK;
			break;
		}
		return typeStr;
	}

	/**
	 * Removes groups whose size is zero or less and refreshes the list; with no group left and
	 * cleaning not yet finished, it starts the result-2 end sequence.
	 */
	public void removeEmptyGroupsAndRefresh() {
		CopyOnWriteArrayList<GroupInfo> newData = new CopyOnWriteArrayList<GroupInfo>(
				trashGroups);
		for (int i = 0; i < newData.size(); i++) {
			GroupInfo groupDetail = newData.get(i);
			if (groupDetail.size <= 0) {
				trashGroups.remove(groupDetail);
			}
		}
		if (trashGroups.size() == 0 && !cleanFinished) {
			fadeOutThenShowEnd(2);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void fadeOutThenShowEnd(final int result) {
		// Once the end screen has been shown, later requests are ignored, which keeps duplicate
		// done messages from replaying the animation.
		if (cleanFinished) {
			return;
		}
		if (endPending || result == 2) {
			// Posted rather than run directly, so the fade starts after the current message and
			// its list updates finish.
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					stickyLayout.findViewById(R.id.headercontainer_info)
							.setVisibility(View.GONE);
					Animation fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), android.R.anim.fade_out);
					fadeOut.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						// The content area is hidden only after the info block has faded, and then
						// the end header is built.
						@Override
						public void onAnimationEnd(Animation animation) {
							stickyLayout.findViewById(R.id.content)
									.setVisibility(View.GONE);
							showCleanEnd(result);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					stickyLayout.findViewById(R.id.headercontainer_info)
							.startAnimation(fadeOut);
				}
			});

		}
	}

	/**
	 * Swaps the list for the end header. It recolors the header green and animates it to the end
	 * height, fills in the cleaned size and speed-up text, and tells the subclass through
	 * onCleanCompleted. It then slides in endView and spins the check mark. cleanFinished is set
	 * at the end, which turns header alpha to zero and blocks further end requests.
	 */
	private void showCleanEnd(int result) {
		stickyLayout.findViewById(R.id.headercontainer_info).setVisibility(
				View.GONE);
		stickyLayout.findViewById(R.id.content).setVisibility(View.GONE);
		findViewById(R.id.headercontainer_cleanend).setVisibility(View.VISIBLE);
		animateBottomButton();
		stickyLayout.setAntiSticky(false);
		headerLayout
				.setScaleContentBackGroundDrawable(getResources().getDrawable(
						R.drawable.clean_trash_head_green));
		int targetHeight = getResources().getDimensionPixelSize(
				R.dimen.main_clean_clean_end_top_height);
		headerLayout.setOriginHeight(targetHeight);
		if (stickyLayout.getHeaderView() != null) {
			stickyLayout.animateHeader(stickyLayout.getHeaderView().getHeight(),
					targetHeight, 300, true, null);
		} else {
			// Without a measured header view there is nothing to animate, so the target height is
			// written straight into the layout params.
			stickyLayout.findViewById(R.id.header).getLayoutParams().height = targetHeight;
		}
		String[] selectedArray = AppInfoUtils.formatSize(cleanedSize, true);
		((TextView) findViewById(R.id.clean_selected_trash_size))
				.setText(getString(R.string.clean_selected_trash_size_tip,
						selectedArray[0] + " " + selectedArray[1]));
		String speed = getSpeedupPercentText();
		TextView tipTxt = (TextView) findViewById(R.id.clean_selected_trash_speedup);
		tipTxt.setText(getString(R.string.clean_selected_trash_speedup_tip,
				speed));
		// The speed-up line only makes sense once something was cleaned, so it stays hidden when
		// cleanedSize is zero.
		if (cleanedSize > 0) {
			tipTxt.setVisibility(View.VISIBLE);
		} else {
			tipTxt.setVisibility(View.GONE);
		}
		onCleanCompleted(result);
		Animation trans = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.translate_in_from_left);
		// The 300 ms offset lets the header resize animation get under way before the end view
		// slides in.
		trans.setStartOffset(300);
		trans.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ImageView ok = (ImageView) findViewById(R.id.clean_end_ok);
				final float centerX = ok.getWidth() / 2.0f;
				final float centerY = ok.getHeight() / 2.0f;
				RotateAnimation3D rotation3d = new RotateAnimation3D(0, 360,
						centerX, centerY, 0f, true);
				rotation3d.setDuration(1000);
				rotation3d.setFillAfter(true);
				rotation3d.setInterpolator(new AccelerateInterpolator());
				rotation3d.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// After the one-second 3D spin, a looping breath animation starts and
						// listeners of MemoryMonitor are told, so other screens can refresh their
						// figures.
						View breath = findViewById(R.id.headerview_end);
						Animation alphaHeartBeat = AnimationUtils.loadAnimation(
								getApplicationContext(),
								R.anim.clean_trash_cleanend_breath);
						breath.startAnimation(alphaHeartBeat);
						applyFoundItems();
						MemoryMonitor.getInstance(getApplicationContext())
								.notifyListeners();
						stickyLayout.setAntiSticky(false);
					}
				});
				ok.startAnimation(rotation3d);
			}
		});
		if (endView != null) {
			endView.startAnimation(trans);
		}
		cleanFinished = true;
		endPending = false;
		updateHeaderAlpha();
	}

	/**
	 * Used when a recent clean makes a new scan pointless. It shows the end screen with result 2,
	 * then replaces the size and speed-up texts with fixed "already cleaned" strings.
	 */
	private void showCleanedState() {
		scanning = false;
		scanTitle.setVisibility(View.GONE);
		scanDetail.setVisibility(View.GONE);
		scanProgress.setVisibility(View.GONE);
		showCleanEnd(2);

		((TextView) findViewById(R.id.clean_selected_trash_size))
				.setText(R.string.clean_have_cleaned);
		((TextView) findViewById(R.id.clean_selected_trash_speedup))
				.setText(R.string.clean_have_speedup);
	}

	/**
	 * Maps cleaned bytes linearly onto 8 to 26 percent, with anything above 800 MiB shown as "over
	 * 30%". For example, 400 MiB gives (26 - 8) * 400 / 800 = 9, and 9 + 8 = 17%. The
	 * multiplication is done in long because cleanedSize is a long.
	 */
	private String getSpeedupPercentText() {
		String speed;
		if (cleanedSize > SPEEDUP_MAX_BYTES) {
			speed = getString(R.string.clean_speedup_over,
					String.valueOf(SPEEDUP_MAX_PERCENT)) + "%";
		} else {
			int percent = (int) ((MAX_ITEM_LIMIT - BASE_SPEEDUP_PERCENT)
					* cleanedSize / SPEEDUP_MAX_BYTES)
					+ BASE_SPEEDUP_PERCENT;
			speed = percent + "%";
		}
		return speed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is kept in contentView for subclasses.
		contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.main_clean, null);
		setContentView(contentView);
		imageLoader = ImageLoader.getInstance();
		listView = (PinnedHeaderExpandableListView) findViewById(R.id.expandablelist);
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		stickyLayout.setAntiSticky(false);
		headerLayout = (ScaleContentRelativeLayout) findViewById(R.id.header);
		headerInfoText = (TextView) findViewById(R.id.headerView_info);
		bottomButton = (CheckBox) this.findViewById(R.id.clean_main_bottom_btn);
		adapter = new CleanResultAdapter(CleanBaseActivity.this);
		// The adapter gets the live trashGroups and itemsByType objects, so later changes only
		// need notifyDataSetChanged.
		adapter.setData(trashGroups, itemsByType);
		listView.setAdapter(adapter);
		listView.setOnHeaderUpdateListener(adapter);
		listView.setOnChildClickListener(adapter);
		listView.setOnGroupClickListener(adapter);
		stickyLayout.setOnGiveUpTouchEventListener(this);
		bottomButton.setOnClickListener(bottomClickListener);
		scanTitle = (TextView) this.findViewById(R.id.scaing_titleinfo);
		scanDetail = (TextView) this
				.findViewById(R.id.scaing_titleinfo_detail);
		headerColorView = findViewById(R.id.head_color_red);
		titleText = (TextView) findViewById(R.id.title_name);
		scanProgress = (ColorfulProgressBar) this
				.findViewById(R.id.scaning_progress);
		sizeText = (TextView) this.findViewById(R.id.headerView_size);
		sizeText2 = (TextView) this.findViewById(R.id.headerView_size2);
		foundItems = new ConcurrentHashMap<String, List<TrashItem>>();

		titleText.setText(R.string.clean_jianyinew);

		// Scan mode 0 plus a clean recorded within RECENT_CLEAN_WINDOW_MS shows the finished state
		// without scanning.
		if (getScanMode() == 0
				&& System.currentTimeMillis() - AppConfig
						.getLastCleanTime(getApplicationContext()) < RECENT_CLEAN_WINDOW_MS) {
			showCleanedState();
		} else {
			startScan();
		}
	}

	/**
	 * Collects checked items that are not yet cleaned. For an unchecked cache item of type 6, it
	 * also gathers its checked sub-entries, so partly selected caches are cleaned piecewise. The
	 * selected total is added to cleanedSize before the deep clean starts.
	 */
	protected void cleanSelected() {
		ArrayList<TrashItem> selectedList = new ArrayList<TrashItem>();
		int size = trashGroups.size();
		for (int i = 0; i < size; i++) {
			List<TrashItem> items = itemsByType.get(trashGroups.get(i).typeStr);
			for (TrashItem item : items) {
				if (item.cleaned) {
					continue;
				}
				if (item.checked) {
					selectedList.add(item);
				} else {
					int type = item.getType();
					if (type == 6) {
						SystemCache cache = (SystemCache) item;
						// A system cache keeps its entries in cacheFiles, other caches in dirs;
						// the same choice appears wherever sub-items are read.
						ArrayList<TrashItem> caches = cache.systemCache ? (ArrayList) cache.cacheFiles
								: (ArrayList) cache.dirs;
						if (caches != null && caches.size() > 0) {
							for (TrashItem subItem : caches) {
								if (!subItem.cleaned && subItem.checked) {
									selectedList.add(subItem);
								}
							}
						}
					}
				}
			}
		}
		cleanedSize += selectedSize;
		startClean(selectedList, MODE_DEEP);
	}

	/**
	 * Cleans a single row in normal mode after a bounds check, so stale positions are ignored.
	 */
	public void cleanChildItem(int groupPosition, int childPosition) {
		if (hasItemAt(groupPosition, childPosition)) {
			ArrayList<TrashItem> items = new ArrayList<TrashItem>();
			items.add(itemsByType.get(trashGroups.get(groupPosition).typeStr).get(
					childPosition));
			startClean(items, MODE_NORMAL);
		}
	}

	/**
	 * Slides the row out first, and only when the slide ends starts deletion, removes the child
	 * from its parent cache item and counts the header down. updateScore sets the trash score to
	 * its middle step.
	 */
	public void removeItemWithAnimation(TrashItem parent, TrashItem child,
			View view, boolean updateScore) {
		final ArrayList<TrashItem> list = new ArrayList<TrashItem>();
		list.add(child);
		if (updateScore) {
			OptimizeManager.getInstance(getApplicationContext()).setTrashScore(
					(OptimizeManager.SCORE_STEPS[1]));
		}
		Animation trans = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.translate_out_from_left);
		final TrashItem parentFinal = parent;
		final TrashItem childFinal = child;
		trans.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				new TaskController(getApplicationContext()).startClean(
						cleanListener, list);
				removeSubItem(parentFinal, childFinal);
				adapter.notifyDataSetChanged();
				startProgressAnimation(list, MODE_NORMAL);
				updateHeaderTotals();
				updateBottomButtonWhenIdle();
			}
		});
		view.startAnimation(trans);
	}

	/**
	 * Deep mode records how much of the list was selected and posts MSG_CLEAN_START. It then
	 * starts the deletion only after SCAN_STEP_MS * MAX_CLEAN_PASSES, so the row animations and
	 * the header count-down play first. Normal mode just sets the middle score.
	 */
	private void startClean(final ArrayList<TrashItem> list, int mode) {
		if (mode != MODE_NORMAL) {
			recordSelectionStat();
		} else {
			OptimizeManager.getInstance(getApplicationContext()).setTrashScore(
					(OptimizeManager.SCORE_STEPS[1]));
		}
		// Reset before each run so that cleanItemsAnimated animates up to MAX_CLEAN_PASSES rows
		// again.
		cleanPassCount = 0;
		cleanItemsAnimated(list, mode);
		startProgressAnimation(list, mode);
		if (mode != MODE_NORMAL) {
			uiHandler.obtainMessage(MSG_CLEAN_START).sendToTarget();
			uiHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					new TaskController(getApplicationContext()).startClean(
							null, list);
				}
			}, SCAN_STEP_MS * MAX_CLEAN_PASSES);
		}
	}

	/**
	 * Animates one visible row out at a time. In normal mode the slide end starts deletion with
	 * cleanListener. In deep mode each slide end removes that row's data and posts another pass;
	 * after the last pass, or once no row is visible, all remaining items are removed from the
	 * data at once.
	 */
	private void cleanItemsAnimated(final ArrayList<TrashItem> list,
			final int cleanMode) {
		final VisibleChild visible = findVisibleItemHolder(list, listView,
				false);
		if (visible != null) {
			Animation trans = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.translate_out_from_left);
			trans.setDuration(300);
			trans.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (cleanMode == MODE_NORMAL) {
						new TaskController(getApplicationContext())
								.startClean(cleanListener, list);
					} else {
						cleanPassCount++;
						if (cleanPassCount < MAX_CLEAN_PASSES) {
							// A row found inside a nested list belongs to a cache parent, so it is
							// removed as a sub-item rather than from the top-level lists.
							if (visible.headItem != null) {
								removeSubItem(visible.headItem, visible.item);
							} else {
								removeItemData(visible.item);
							}
							adapter.notifyDataSetChanged();
							// Posting lets the adapter relayout after notifyDataSetChanged before
							// the next visible row is searched for.
							uiHandler.post(new Runnable() {

								@Override
								public void run() {
									cleanItemsAnimated(list, cleanMode);
								}
							});
						} else {
							for (TrashItem item : list) {
								removeItemData(item);
							}
							adapter.notifyDataSetChanged();
							updateHeaderTotals();
						}
					}
				}
			});
			visible.itemView.startAnimation(trans);
		} else {
			if (cleanMode == MODE_NORMAL) {
				new TaskController(getApplicationContext())
						.startClean(cleanListener, list);
			}
			for (TrashItem item : list) {
				removeItemData(item);
			}
			adapter.notifyDataSetChanged();
			updateHeaderTotals();
		}
	}

	/**
	 * Returns the first on-screen child row whose tagged TrashItem is in the list, skipping rows
	 * whose top lies within half the pinned header height. Rows that are themselves expandable
	 * lists, and whose own item is not in the list, are searched in turn; there the top is
	 * measured relative to the outer list, and the nested list's tag gives the parent item.
	 */
	private VisibleChild findVisibleItemHolder(final ArrayList<TrashItem> list,
			ExpandableListView listView, boolean possibleNest) {
		// The pinned header height is read once and cached; it stays zero for plain lists.
		if (headerHeight == 0
				&& listView instanceof PinnedHeaderExpandableListView) {
			headerHeight = ((PinnedHeaderExpandableListView) listView)
					.getHeaderHeight();
		}
		int firstIndex = listView.getFirstVisiblePosition();
		int lastIndex = listView.getLastVisiblePosition();
		int index = 0;
		VisibleChild holder = null;
		int totalHeight = headerHeight / 2;
		for (int i = firstIndex; i <= lastIndex; i++) {
			long packedPos = listView.getExpandableListPosition(i);
			int groupPosition = PinnedHeaderExpandableListView
					.getPackedPositionGroup(packedPos);
			int childPosition = PinnedHeaderExpandableListView
					.getPackedPositionChild(packedPos);
			// Packed positions with child -1 are group headers, which never hold a cleanable item.
			if (groupPosition != -1 && childPosition != -1) {
				// index counts rows from the first visible position, matching getChildAt, which
				// only indexes attached views.
				View child = listView.getChildAt(index);
				if (child != null) {
					Object item = child.getTag(R.id.child_icon);
					if (item != null && item instanceof TrashItem) {
						TrashItem trashItem = ((TrashItem) item);
						if (list.contains(trashItem)) {
							VisibleChild found = new VisibleChild();
							found.itemView = child;
							found.item = trashItem;
							found.headItem = null;
							// items hidden behind the pinned header are skipped
							if (possibleNest) {
								float relativeTop = child.getTop()
										+ ((View) child.getParent()).getTop();
								boolean skip = relativeTop < totalHeight;
								if (!skip) {
									Object head = listView
											.getTag(R.id.child_icon);
									if (head != null
											&& head instanceof TrashItem) {
										found.headItem = (TrashItem) head;
									}
									return found;
								}
							} else {
								boolean skip = child.getTop() < totalHeight;
								if (!skip) {
									return found;
								}
							}
						} else if (child instanceof ExpandableListView) {
							holder = findVisibleItemHolder(
									list, (ExpandableListView) child, true);
							if (holder != null) {
								return holder;
							}
						}
					}
				}
			}
			index++;
		}
		return holder;
	}

	/**
	 * Counts checked-but-not-cleaned and already-cleaned items against the total. All counted
	 * gives SCORE_STEPS[2], some gives [1], none gives [0]. For example, 5 items with 2 checked
	 * give [1].
	 */
	private void recordSelectionStat() {
		int total = 0;
		int size = trashGroups.size();
		int selected = 0;
		for (int i = 0; i < size; i++) {
			total += itemsByType.get(trashGroups.get(i).typeStr).size();
			for (TrashItem item : itemsByType.get(trashGroups.get(i).typeStr)) {
				if (item.checked && !item.cleaned) {
					selected++;
				} else if (item.cleaned) {
					selected++;
				}
			}
		}
		if (selected > 0) {
			if (selected == total) {
				OptimizeManager.getInstance(getApplicationContext()).setTrashScore(
						OptimizeManager.SCORE_STEPS[2]);
			} else {
				OptimizeManager.getInstance(getApplicationContext()).setTrashScore(
						OptimizeManager.SCORE_STEPS[1]);
			}
		} else {
			OptimizeManager.getInstance(getApplicationContext()).setTrashScore(
					OptimizeManager.SCORE_STEPS[0]);
		}
	}

	/**
	 * Counts the header from scannedSize down to scannedSize minus the items' sizes. It takes 500
	 * ms in normal mode, or 500 ms per item capped at 4 in deep mode; for example, 3 items take
	 * 1500 ms. In deep mode its end posts MSG_CLEAN_DONE.
	 */
	private void startProgressAnimation(ArrayList<TrashItem> list,
			final int mode) {
		animating = true;
		int count = list.size();
		animDelayMs = SCAN_STEP_MS;
		if (mode != MODE_NORMAL) {
			if (count < MAX_CLEAN_PASSES) {
				animDelayMs = SCAN_STEP_MS * count;
			} else {
				animDelayMs = SCAN_STEP_MS * MAX_CLEAN_PASSES;
			}
		}
		try {
			long cleanSize = 0;
			for (TrashItem item : list) {
				cleanSize += item.size;
			}
			NetworkUtils.animateNumber(sizeText, scannedSize, scannedSize
					- cleanSize, animDelayMs,
					new com.solrovia.toolbox.ui.listener.ProgressCallback() {
						
						@Override
						public void onTick(long value) {
							// Negative tick values are ignored, so the labels never show a size
							// below zero.
							if (value >= 0) {
								String[] size = AppInfoUtils.formatSize(value,
										true);
								sizeText.setText(size[0]);
								sizeText2.setText(size[1]);
								stickyLayout.requestLayout();
							}
						}
						
						@Override
						public void onFinish() {
							animating = false;
							animDelayMs = SCAN_STEP_MS;
							sizeText.clearAnimation();
							if (mode != MODE_NORMAL) {
								uiHandler.obtainMessage(MSG_CLEAN_DONE)
										.sendToTarget();
							}
						}

						@Override
						public void onCancel() {
						}

					});
		} catch (Exception e) {
			// If the number animation cannot start, the header jumps straight to the unselected
			// remainder.
			String[] size = AppInfoUtils.formatSize(scannedSize - selectedSize,
					true);
			sizeText.setText(size[0]);
			sizeText2.setText(size[1]);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Drops the item from its type list and from the matching group, and stops at the first group
	 * with that type string. The group's stats are refreshed, but the activity totals are not;
	 * callers recompute them.
	 */
	private void removeItemData(TrashItem item) {
		if (item != null) {
			String typeStr = getTypeStr(normalizeType(item.getType()));
			if (itemsByType.get(typeStr) != null) {
				itemsByType.get(typeStr).remove(item);
			}
			for (GroupInfo groupInfo : trashGroups) {
				if (TextUtils.equals(groupInfo.typeStr, typeStr)) {
					groupInfo.children.remove(item);
					groupInfo.refreshStats();
					break;
				}
			}
		}
	}

	/**
	 * Only cache items of type 6 have sub-entries. When the last one is removed, the parent itself
	 * is removed and marked cleaned, so later rebuilds from foundItems skip it.
	 */
	private void removeSubItem(TrashItem parent, TrashItem item) {
		if (parent.getType() == 6) {
			SystemCache cache = (SystemCache) parent;
			ArrayList<TrashItem> caches = cache.systemCache ? (ArrayList) cache.cacheFiles : (ArrayList) cache.dirs;
			if (caches != null && caches.size() > 0) {
				caches.remove(item);
				if (caches.size() == 0) {
					removeItemData(parent);
					parent.cleaned = true;
				}
			}
			for (GroupInfo groupInfo : trashGroups) {
				if (TextUtils.equals(groupInfo.typeStr,
						getTypeStr(normalizeType(parent.getType())))) {
					groupInfo.refreshStats();
					break;
				}
			}
		}
	}

	/**
	 * Prepares an empty list in itemsByType and a reset group in groupsByType for each type key
	 * present in foundItems. A group is created, and its title set, only the first time its key
	 * appears.
	 */
	private void initGroups() {
		List<String> keysList = sortedTypeKeys();
		for (String key : keysList) {
			trashGroups.clear();
			List<TrashItem> items = itemsByType.get(key);
			if (items == null) {
				ArrayList<TrashItem> list = new ArrayList<TrashItem>();
				itemsByType.put(key, list);
			} else {
				items.clear();
			}
			GroupInfo groupInfo = groupsByType.get(key);
			if (groupInfo == null) {
				groupInfo = new GroupInfo();
				groupInfo.typeStr = key;
				setGroupTitle(groupInfo);
				groupsByType.put(key, groupInfo);
			}
			groupInfo.children.clear();
			groupInfo.size = 0;
			groupInfo.selectedSize = 0;
		}
	}

	/**
	 * Rebuilds trashGroups in getTypeOrder order from the cached groups and sorts each type list
	 * with ItemComparator. It relies on initGroups having created a group for every key of
	 * foundItems.
	 */
	private void sortAndRefreshGroups() {
		trashGroups.clear();
		List<String> keysList = sortedTypeKeys();
		for (String key : keysList) {
			GroupInfo groupInfo = groupsByType.get(key);
			groupInfo.refreshStats();
			trashGroups.add(groupInfo);
		}
		ItemComparator comparator = new ItemComparator();
		for (Entry<String, List<TrashItem>> entry : itemsByType.entrySet()) {
			Collections.sort(entry.getValue(), comparator);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Full rebuild: resets the groups, then re-adds every uncleaned found item to its type list
	 * and group. Suggested items start checked and count toward the group's selected size; all
	 * others start unchecked. With an empty foundItems the current display is left as it is.
	 */
	private void applyFoundItems() {
		if (foundItems == null || foundItems.size() == 0) {
			return;
		}
		Log.d(TAG, "modifyData2Ui");
		initGroups();
		for (Entry<String, List<TrashItem>> entry : foundItems.entrySet()) {
			List<TrashItem> items = entry.getValue();
			if (items == null || items.isEmpty()) {
				continue;
			}
			for (TrashItem item : items) {
				if (item.cleaned) {
					continue;
				}
				String typeStr = getTypeStr(normalizeType(item.getType()));
				List<TrashItem> list = itemsByType.get(typeStr);
				GroupInfo groupInfo = groupsByType.get(typeStr);
				if (groupInfo == null || list == null) {
					continue;
				}
				if (item.suggested) {
					item.checked = true;
					item.partialSelected = false;
					groupInfo.selectedSize += item.size;
				} else {
					item.checked = false;
				}
				if (item.getType() == 6) {
					SystemCache cache = (SystemCache) item;
					ArrayList<TrashItem> caches = cache.systemCache ? (ArrayList) cache.cacheFiles
							: (ArrayList) cache.dirs;
					if (caches != null && caches.size() > 0) {
						for (TrashItem subItem : caches) {
							// Sub-entries of a suggested cache are checked as well, so the whole
							// cache is preselected.
							if (cache.suggested) {
								subItem.checked = true;
							}
						}
						// Sub-entries are sorted only when their group or the whole scan has
						// finished, so they are not re-sorted on every item that arrives.
						if (!groupInfo.scanning || !scanning) {
							Collections.sort(caches, new ItemComparator());
						}
					}
				}
				list.add(item);
				groupInfo.children.add(item);
				groupInfo.size += item.size;
			}
		}
		sortAndRefreshGroups();
	}

	/**
	 * Looks up the display title by type key; a key that matches none of the branches leaves the
	 * title unchanged.
	 */
	protected void setGroupTitle(GroupInfo groupInfo) {
		if (TextUtils.equals(groupInfo.typeStr, getTypeStr(0))) {
			groupInfo.title = getString(R.string.clean_memory);
		} else if (TextUtils.equals(groupInfo.typeStr, getTypeStr(6))) {
			groupInfo.title = getString(R.string.clean_cache);
		} else if (TextUtils.equals(groupInfo.typeStr, getTypeStr(2))) {
			groupInfo.title = getString(R.string.clean_trash);
		} else if (TextUtils.equals(groupInfo.typeStr, TRASH_TYPE_APK)) {
			groupInfo.title = getString(R.string.clean_apk_trash);
		} else if (TextUtils.equals(groupInfo.typeStr, TRASH_TYPE_LARGE_FILE)) {
			groupInfo.title = getString(R.string.clean_large_file);
		} else if (TextUtils.equals(groupInfo.typeStr, TRASH_TYPE_USEFUL_APK)) {
			groupInfo.title = getString(R.string.clean_apk_unuse_trash);
		} else if (TextUtils.equals(groupInfo.typeStr, TRASH_TYPE_TEMP_FILES)) {
			groupInfo.title = getString(R.string.clean_temp_file);
		}
	}

	public void updateHeaderTotals() {
		recomputeTotals();
		String[] sizes = AppInfoUtils.formatSize(scannedSize, true);
		sizeText.setText(sizes[0]);
		sizeText2.setText(sizes[1]);
		updateHeaderAlpha();
	}

	/**
	 * Header redness grows with the found size. For example, 250 MiB of 500 MiB gives 255 * 250 /
	 * 500 = 127. The product is computed in long before the division, and alpha drops to zero once
	 * cleaning has finished.
	 */
	private void updateHeaderAlpha() {
		int alpha = 0xFF;
		if (cleanFinished) {
			alpha = 0;
		} else {
			if (scannedSize < THRESHOLD) {
				alpha = (int) (0xFF * scannedSize / THRESHOLD);
			} else {
				alpha = 0xFF;
			}
		}
		headerColorView.getBackground().setAlpha(alpha);
		if (getScanMode() == 0) {
			titleText.setText(R.string.clean_jianyinew);
		} else {
			titleText.setText(R.string.clean_deep);
		}
	}

	private void recomputeTotals() {
		scannedSize = 0;
		selectedSize = 0;
		for (GroupInfo group : trashGroups) {
			scannedSize += group.size;
			selectedSize += group.selectedSize;
		}
	}

	private int normalizeType(int type) {
		if (type == 7 || type == 8 || type == 9) {
			type = 6;
		}
		return type;
	}

	public abstract int getScanMode();

	/**
	 * Sets scanActive before startScanners, which returns early without it; the button becomes a
	 * stop-scan control while scanning.
	 */
	protected void startScan() {
		scanProgress.setProgressGoing(true);
		scanActive = true;
		startScanners();
		bottomButton.setText(R.string.clean_stop_scan);
		bottomButton.setEnabled(true);
		scanning = true;
	}

	protected void startScanners() {
		if (!scanActive) {
			return;
		}
		scanStartTime = System.currentTimeMillis();
		// In restore mode, saved results are loaded first. Every processor except type 0 is then
		// reported as done without scanning, and only the type-0 processor scans again.
		if (!restoreMode) {
			for (ScanProcessor scanner : scanners) {
				scanner.startScan(scanListener);
			}
		} else {
			restoreSavedResults();
			for (ScanProcessor processor : scanners) {
				if (processor.getType() != 0) {
					scanListener.onProgress(processor.getType());
				} else {
					processor.startScan(scanListener);
				}
			}
		}
		// The two-minute limit starts counting when the scanners are started.
		uiHandler.postDelayed(scanTimeoutTask, 2 * ONE_MINUTE_MS);
	}

	protected void onScanTimeout() {
		if (!scanActive) {
			return;
		}
		// On timeout, every group is marked done, the scan is flagged cancelled and each processor
		// gets cancelScan.
		for (GroupInfo group : trashGroups) {
			group.scanning = false;
		}
		if (scanning) {
			scanCancelled = true;
			scanning = false;
			checkScanFinished();
			for (ScanProcessor processor : scanners) {
				processor.cancelScan();
			}
		}
		uiHandler.removeCallbacks(scanTimeoutTask);
	}

	/**
	 * Copies the uncleaned installed-app, uninstalled-app and APK entries from savedItems into
	 * foundItems and shows them. prepareData runs first, so savedItems and foundItems are expected
	 * to be ready after it.
	 */
	private void restoreSavedResults() {
		prepareData();

		for (String key : savedItems.keySet()) {
			if (key.equals(TRASH_TYPE_INSTALLED_APP)
					|| key.equals(TRASH_TYPE_UNINSTALLED_APP)
					|| key.equals(TRASH_TYPE_APK)) {
				List<TrashItem> items = savedItems.get(key);
				for (TrashItem item : items) {
					if (!item.cleaned) {
						if (foundItems.containsKey(key)) {
							foundItems.get(key).add(item);
						} else {
							foundItems.put(key, new ArrayList<TrashItem>());
							foundItems.get(key).add(item);
						}
					}
				}
			}
		}
		applyFoundItems();
	}

	/**
	 * After a detail page, it re-measures the pending item from the files that still exist on disk
	 * and drops paths that have disappeared. It needs the pending flag, a pending item and a
	 * position that is still valid.
	 */
	private void applySelectionResult() {
		if (!hasPendingSelection) {
			return;
		}
		if (pendingItem == null) {
			return;
		}
		if (!hasItemAt(pendingGroup, pendingChild)) {
			return;
		}
		List<TrashItem> list = new ArrayList<TrashItem>();
		// recount the sizes of files that still exist after the detail page
		if (pendingItem.getType() == 2) {
			AppTrash trash = (AppTrash) pendingItem;
			long size = 0;
			for (AppTrashDir dir : trash.dirs) {
				Iterator<String> i = dir.files.iterator();
				while (i.hasNext()) {
					File file = new File(i.next());
					if (file.exists()) {
						size += file.length();
					} else {
						i.remove();
					}
				}
			}
			trash.size = size;
			if (trash.size <= 0) {
				// The int argument makes this a removal by index, taking out the row at
				// pendingChild when nothing of it remains.
				itemsByType.get(trashGroups.get(pendingGroup).typeStr).remove(
						pendingChild);
			}
		} else if (pendingItem.getType() == 11) {
			AppTrashDir dir = (AppTrashDir) pendingItem;
			long size = 0;
			Iterator<String> i = dir.files.iterator();
			while (i.hasNext()) {
				File file = new File(i.next());
				if (file.exists()) {
					size += file.length();
				} else {
					i.remove();
				}
			}
			dir.size = size;
			// An emptied directory is removed from its parent app entry, which is looked up at the
			// stored child position.
			if (dir.size <= 0) {
				((AppTrash) itemsByType.get(trashGroups.get(pendingGroup).typeStr)
						.get(pendingChild)).dirs.remove(dir);
			}
		} else if (pendingItem.getType() == 10) {
			ThumbnailFiles files = (ThumbnailFiles) pendingItem;
			long size = 0;
			Iterator<String> i = files.getFiles().iterator();
			while (i.hasNext()) {
				File file = new File(i.next());
				if (file.exists()) {
					size += file.length();
				} else {
					i.remove();
				}
			}
			files.size = size;
			if (files.size <= 0) {
				itemsByType.get(trashGroups.get(pendingGroup).typeStr).remove(
						pendingChild);
			}
		}
		trashGroups.get(pendingGroup).refreshStats();
		adapter.notifyDataSetChanged();
		updateHeaderTotals();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful delete result counts. The pending selection is applied here and the
		// flag cleared, so the following onResume will not apply it again. The extra's cleaned
		// bytes default to 0.
		if (requestCode == REQUEST_CODE_DELETE && resultCode == RESULT_OK) {
			applySelectionResult();
			hasPendingSelection = false;
			long size = data.getLongExtra(EXTRA_CLEANED_SIZE, 0);
			cleanedSize += size;
			removeEmptyGroupsAndRefresh();
		}
	}

	public abstract void onCleanCompleted(int result);

	@Override
	public void onResume() {
		// Runs before super.onResume and then clears the flag, so a pending selection is applied
		// at most once per return to this screen.
		applySelectionResult();
		updateHeaderTotals();
		updateBottomButtonWhenIdle();
		super.onResume();
		hasPendingSelection = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		MemoryMonitor.getInstance(getApplicationContext()).notifyListeners();
	}

	public void setHasPendingSelection(boolean hasPendingSelection) {
		this.hasPendingSelection = hasPendingSelection;
	}

	public void setPendingPosition(int groupPosition, int childPosition) {
		pendingGroup = groupPosition;
		pendingChild = childPosition;
	}

	/**
	 * Called by the adapter when the last group has finished its appear animation.
	 */
	public void onAllGroupsAnimated() {
		updateBottomButtonWhenIdle();
	}

	/**
	 * While scanning, the button keeps its stop-scan role; only afterwards does it show the clean
	 * action.
	 */
	public void updateBottomButtonWhenIdle() {
		if (!scanning) {
			updateBottomButton();
		}
	}

	/**
	 * Nothing selected, or cleaning finished, shows the finish label; otherwise the label shows
	 * the selected size. In scan mode 1 the checked-style background is used instead.
	 */
	public void updateBottomButton() {
		if (cleanFinished || selectedSize == 0) {
			String buttontext = getString(R.string.clean_onekey_end);
			bottomButton.setTextColor(getResources().getColor(
					R.color.common_white));
			bottomButton
					.setBackgroundResource(R.drawable.common_btn_clean_bottom_selector);
			bottomButton.setText(buttontext);
			bottomButton.setChecked(false);
			bottomButton.setEnabled(true);
		} else if (selectedSize > 0) {
			String[] sizeArray = AppInfoUtils.formatSize(selectedSize, true);
			String buttontext = getString(R.string.one_key_clean,
					sizeArray[0] + " " + sizeArray[1]);
			bottomButton.setTextColor(getResources().getColor(
					R.color.common_white));
			if (getScanMode() == 1) {
				bottomButton
						.setBackgroundResource(R.drawable.common_check_clean_bottom_selector);
			} else {
				bottomButton
						.setBackgroundResource(R.drawable.common_btn_clean_bottom_selector);
			}
			bottomButton.setText(buttontext);
			bottomButton.setChecked(false);
			bottomButton.setEnabled(true);
		}
	}

	/**
	 * Slides the button out, updates its label, slides it back in and updates again, so the label
	 * matches the state at the end of the animation.
	 */
	public void animateBottomButton() {
		Animation out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_bottom_out);
		out.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				updateBottomButton();
				final Animation in = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.push_bottom_in);
				in.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						updateBottomButton();
					}
				});
				bottomButton.startAnimation(in);
			}
		});
		bottomButton.startAnimation(out);
	}

	public abstract void prepareData();

	public abstract void bottomButtonOnClick();

	public abstract int getPageType();

	@Override
	public void onPause() {
		imageLoader.stop();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		uiHandler.removeCallbacks(scanTimeoutTask);
		super.onDestroy();
	}

	/**
	 * Orders type keys by the subclass's getTypeOrder and returns only the sign of the difference.
	 */
	private class TypeOrderComparator implements Comparator<Object> {
		public int compare(Object object1, Object object2) {
			return compareTypes((String) object1, (String) object2);
		}

		public int compareTypes(String type1, String type2) {
			int order1 = getTypeOrder(type1);
			int order2 = getTypeOrder(type2);
			int diff = order1 - order2;
			if (diff > 0) {
				return 1;
			} else if (diff < 0) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Only keys present in foundItems are sorted, so empty types never get a group.
	 */
	private ArrayList<String> sortedTypeKeys() {
		ArrayList<String> keysList = new ArrayList<String>();
		for (String key : (foundItems.keySet())) {
			keysList.add(key);
		}
		TypeOrderComparator comparator = new TypeOrderComparator();
		Collections.sort(keysList, comparator);
		return keysList;
	}

	protected abstract int getTypeOrder(String type);

	public void setPendingItem(TrashItem pendingItem) {
		this.pendingItem = pendingItem;
	}

	/**
	 * Tells StickyLayout when it may handle the drag: true when the list shows its first row fully
	 * from the top, or, once endView exists, when its scroll view is scrolled to the top.
	 */
	@Override
	public boolean giveUpTouchEvent(MotionEvent event) {
		if (endView == null) {
			if (listView.getFirstVisiblePosition() == 0) {
				View firstVisibleView = listView.getChildAt(0);
				if (firstVisibleView != null && firstVisibleView.getTop() >= 0) {
					return true;
				}
			}
		} else {
			ScrollView scrollView = (ScrollView) endView
					.findViewById(R.id.cleanendscrollview);
			if (scrollView.getScrollY() == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	@Override
	public void immersive() {
	}

	/**
	 * Bounds check used before any position-based access; it fails when the group index is past
	 * trashGroups or the child index is past that group's list.
	 */
	protected boolean hasItemAt(int groupPosition, int childPosition) {
		boolean retn = false;
		if (groupPosition < trashGroups.size()) {
			List<TrashItem> list = itemsByType.get(trashGroups
					.get(groupPosition).typeStr);
			if (list != null && childPosition < list.size()) {
				retn = true;
			}
		}
		return retn;
	}

	/**
	 * A row view found on screen, with its item and, for rows inside a nested list, the parent
	 * item taken from that list's tag.
	 */
	private static class VisibleChild {
		View itemView;
		TrashItem item;
		TrashItem headItem;
	}
}

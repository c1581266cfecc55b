/*
 * Keeps one score slot for each of seven inspection items, seeds them from AppConfig clamped to
 * per-item maxima, and runs the scans that refresh them. The memory inspection, memory clean,
 * recommend-optimize scan and auto-boot count each register the caller's OptimizeCallback under a
 * new request ID and start a worker thread only when none is alive. On completion each updates its
 * slot, saves the score, notifies every registered callback and clears the list. OptimizeSequence
 * chains inspections and sums their scores; ResultCollector runs a memory clean, then a sequence,
 * and turns the slots into a total that drives icon refresh.
 */
package com.solrovia.toolbox.manage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.toolbox.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 优化效果管理类。存储和获取全部item的分值和状态
 * 
 */
public final class OptimizeManager {
	
	/**
	 * Single instance, created lazily by getInstance and dropped by clearInstance.
	 */
	private static OptimizeManager INSTANCE = null;

	/** 体检完成时发送的广播 */
	public static final String ACTION_OPTIMIZE_OVER = "com.baidu.appsearch.optimizeOver";
	
	/**
	 * 积分更新时的广播
	 */
	public static final String ACTION_SCORE_UPDATED = "com.baidu.appsearch.action_inspect_score_updated";
	
	/** APP升级优化 */
	public static final int INDEX_APP_UPDATE = 0;
	/** 内存加速 */
	public static final int INDEX_MEMORY = 1;
	/** 盗版软件 */
	public static final int INDEX_PIRATE = 2;
	/** 垃圾清理 */
	public static final int INDEX_TRASH = 3;
	/** 推荐优化 */
	public static final int INDEX_RECOMMEND_OPTIMIZE = 4;
	/**自启管理*/
	public static final int INDEX_AUTO_BOOT = 5;
	/** 卸载推荐 */
	public static final int INDEX_RECOMMEND_UNINSTALL = 6;

	/** 总数*/
	public static final int INDEX_COUNT = 7;
	
	/** 优化过程分数每次最长刷新时间 */
	public static final int DEFAULT_REFRESH_SECONDS = 60;

	/** 低优化 */
	public static final int LEVEL_LOW = 0;
	/** 中度优化 */
	public static final int LEVEL_MEDIUM = 1;
	/** 高度优化 */
	public static final int LEVEL_HIGH = 2;

	/** 空闲状态 */
	public static final int STATUS_IDLE = 0;
	/** 正在执行 */
	public static final int STATUS_RUNNING = 1;
	/** 执行完成 */
	public static final int STATUS_DONE = 2;
	/** 执行失败 */
	public static final int STATUS_FAILED = 3;
	
	/**
	 * 推荐优化类型 , 补充信息键值
	 * 
	 * @value 值为int类型。
	 */
	public static final String KEY_RECOMMEND_OPTIMIZE_TYPE = "recommend_optimize_type";

	/** 可移动到SD卡的应用数 Key */
	public static final String KEY_MOVABLE_APP_COUNT =
			"recommend_app_can_move_sdcard_counts";
	/**开机自启*/
	public static final String KEY_AUTO_BOOT_COUNT = "auto_boot_count";

	/**建议卸载软件*/
	public static final String KEY_RECOMMEND_UNINSTALL_COUNT = "recommend_uninstall_count";
	/**垃圾清理分数*/
	public static final String KEY_TRASH_SCORE = "trash_score";
	
	/** 调试开关 */
	private static final boolean DEBUG = false;
	/**标识Tag */
	private static final String TAG = OptimizeManager.class.getSimpleName();
	
	/** 每一项的满分 */
	private static final int MAX_SCORES[] = { 0, 45, 35, 10, 0, 10, 0 };
	
	/** 递增或递减时的变化步长 */
	public static final int SCORE_STEPS[] = { 0, 5, 10 };
	
	/** 内存优化完成前的最短耗时 */
	private static final long DELAY_MS = 500;

	/**
	 * Application context captured by the first getInstance call; contexts passed by later callers
	 * are ignored.
	 */
	private Context appContext;

	/**
	 * Indexed by the INDEX_ constants and filled once by initScoreItems, so getScoreItem never
	 * returns null for a valid index.
	 */
	private OptimizeItem scoreItems[] = new OptimizeItem[INDEX_COUNT];

	private Thread pendingThread;

	/**
	 * Request IDs for all items come from this one counter; incrementAndGet makes the first ID 1,
	 * so no ID it issues is 0.
	 */
	private AtomicInteger requestCounter = new AtomicInteger();

	private SparseArray<OptimizeCallback> appUpdateCallbacks =
			new SparseArray<OptimizeCallback>();

	/**
	 * Callbacks waiting for the current memory inspection, keyed by request ID; all are notified
	 * and then cleared when the scan thread reports its result.
	 */
	private SparseArray<OptimizeCallback> memoryCallbacks =
			new SparseArray<OptimizeCallback>();
	/**
	 * Callbacks for the memory clean run by optimizeMemory or added through addOptimizeCallback;
	 * they receive progress, DetailCallback events and one completion, after which the array is
	 * emptied.
	 */
	private SparseArray<OptimizeCallback> optimizeCallbacks =
			new SparseArray<OptimizeCallback>();

	/**
	 * Pending listeners for the recommend-optimize scan, cleared once its single result is
	 * delivered.
	 */
	private SparseArray<OptimizeCallback> recommendCallbacks =
			new SparseArray<OptimizeManager.OptimizeCallback>();
	/**
	 * Pending listeners for the auto-boot count, cleared after the count completes.
	 */
	private SparseArray<OptimizeCallback> autoBootCallbacks =
			new SparseArray<OptimizeManager.OptimizeCallback>();

	/**
	 * Pending listeners for the uninstall check; filled and drained within a single
	 * inspectRecommendUninstall call.
	 */
	private SparseArray<OptimizeCallback> uninstallCallbacks =
			new SparseArray<OptimizeCallback>();

	/**
	 * Current worker threads; a new one is started only when the field is null or the previous
	 * thread has died, so overlapping requests share one run.
	 */
	private ProcessScanThread memoryThread;
	private Thread optimizeThread;
	private long lastOptimizeTime = 0;
	private Thread recommendThread;
	private Thread autoBootThread;
	
	private OptimizeManager() {
	}

	/**
	 * Synchronized so two first callers cannot build two instances; the application context is
	 * stored before initScoreItems reads AppConfig with it.
	 */
	public synchronized static OptimizeManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new OptimizeManager();
			INSTANCE.appContext = context.getApplicationContext();
			INSTANCE.initScoreItems();
		}
		return INSTANCE;
	}
	
	private void initScoreItems() {
		for (int i = 0; i < scoreItems.length; i++) {
			scoreItems[i] = new OptimizeItem();
			
			// The stored score is clamped into [0, MAX_SCORES[i]]; for example a saved 60 for
			// memory becomes 45, and -3 becomes 0.
			int score = AppConfig.getItemScore(appContext, i);
			if (score > MAX_SCORES[i]) {
				score = MAX_SCORES[i];
			}
			if (score < 0) {
				score = 0;
			}
			// After clamping the score is never negative, so only the maximum decides: items whose
			// maximum is 0 (app update, recommend optimize, uninstall) stay STATUS_UNSET with
			// score 0 until their inspection runs.
			if (score >= 0 && MAX_SCORES[i] > 0) {
				scoreItems[i].setStatus(OptimizeItem.STATUS_IDLE_VALUE);
				scoreItems[i].setScore(score);
			}
		}
	}

	/**
	 * Clear instance to force the constructor to be invoke.
	 */
	public static void clearInstance() {
		// The next getInstance builds a fresh object and reloads scores from AppConfig; the
		// callback arrays and thread fields of the old object are not carried over.
		INSTANCE = null;
	}
	
	/**
	 * 生成一个请求ID（回调可以调用本方法生成ID）。
	 * 
	 * @return 返回一个ID的值，该值唯一预示这个UI对象的调用。
	 */
	public int newRequestId(OptimizeCallback callback) {
		
		// The callback argument is not stored; the ID comes from the same counter the inspect
		// methods use, so it cannot collide with theirs.
		return requestCounter.incrementAndGet();
	}
	
	/**
	 * 移除APP升级优化回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removeAppUpdateCallback(int id) {
		
		// Removing an ID that is not present has no effect.
		synchronized (appUpdateCallbacks) {
			appUpdateCallbacks.remove(id);
		}
	}

	/**
	 * 开始APP升级优化。
	 */
	public void startOptimizeAppUpdate(final OptimizeCallback callback) {

		// Does not touch scoreItems: after a 500 ms pause it replays whatever the app-update slot
		// already holds. The other startOptimize methods follow the same pattern for their own
		// slots.
		Thread td=new Thread(new Runnable() {

			@Override
			public void run() {

				if (callback != null){
					callback.onStart(null);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (callback != null) {
					OptimizeItem item = getScoreItem(INDEX_APP_UPDATE);
					callback.onComplete(item.score, item.message, item.extras);
				}
			}

		},"mobonews_thread_startOptimizeAppUpdate");
		td.start();
 	}
	
	/**
	 * 进行内存检查，获取其检查结果。
	 * 
	 * @param callback
	 * @return 返回请求ID值。
	 */
	public int inspectMemory(OptimizeCallback callback) {
		// The callback is registered before the thread check, so a call made while a scan is
		// already running simply joins that scan and receives its result.
		int requestId = requestCounter.incrementAndGet();
		if (callback != null) {
			synchronized (memoryCallbacks) {
				memoryCallbacks.put(requestId, callback);
			}
		}

		final Resources res = appContext.getResources();
		final String label = res.getString(R.string.memory_inspect);
		if (callback != null) {
			callback.onStart(label);
		}
		// A finished thread is replaced by a new one rather than restarted.
		if (memoryThread == null || !memoryThread.isAlive()) {
			memoryThread = new ProcessScanThread(appContext, new ResultCallback() {
					@Override
					public void onProgress(int value) {
						synchronized (memoryCallbacks) {
							int size = memoryCallbacks.size();
							for (int i = 0; i < size; i++) {
								OptimizeCallback callback = memoryCallbacks.valueAt(i);
								callback.onProgress(value, label);
							}
						}
					}

					@Override
					public void onResult(Bundle data) {
						// Memory score from the background process count: fewer than 6 gives the
						// full 45, more than 15 gives 0, otherwise (15 - count) * 5. For example 6
						// gives 45, 10 gives 25 and 15 gives 0, so there is no jump at either
						// edge.
						int count = data.getInt("progress_count");
						int score = 0;
						if (count < 6) {
							score = MAX_SCORES[INDEX_MEMORY];
						} else if (count > 15) {
							score = 0;
						} else {
							score = (15 - count) * 5;
						}
						
						int memoryUsedRatio =
								data.getInt("used_memory_ratio");
						String infoStr;
						// A used-memory percentage above 85 picks the first message resource,
						// anything else the second; both receive the ratio with a percent sign
						// appended.
						if (memoryUsedRatio > 85) {
							infoStr =
									res.getString(R.string.memory_inspect_result1, String.valueOf(memoryUsedRatio) + "%");
						} else {
							infoStr =
									res.getString(R.string.memory_inspect_result2, String.valueOf(memoryUsedRatio) + "%");
						}
						
						// The slot is updated before callbacks fire, so a callback reading
						// getScoreItem(INDEX_MEMORY) already sees the new score.
						OptimizeItem item = scoreItems[INDEX_MEMORY];
						item.setStatus(OptimizeItem.STATUS_IDLE_VALUE);
						item.setScore(score);
						
						// Saved so initScoreItems can reload it when the instance is rebuilt.
						AppConfig.setItemScore(appContext, score, INDEX_MEMORY);
						item.setMessage(infoStr);
						item.setExtras(data);
						
						synchronized (memoryCallbacks) {
							int size = memoryCallbacks.size();
							for (int i = 0; i < size; i++) {
								OptimizeCallback callback = memoryCallbacks.valueAt(i);
								callback.onComplete(score, infoStr, data);
							}
							// Clearing here means each registered callback gets exactly one
							// onComplete per scan, and the next scan starts with an empty list.
							memoryCallbacks.clear();
						}
					}
			});
			memoryThread.start();
		}
		
		return requestId;
	}

	/**
	 * 移除内存优化回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removeMemoryCallback(int id) {
		
		// Dropping an ID before the scan ends means that callback gets no further progress or
		// completion; the scan itself keeps running.
		synchronized (memoryCallbacks) {
			memoryCallbacks.remove(id);
		}
	}
	
	/**
	 * 添加内存优化回调。
	 * 
	 * @param callback
	 */
	public void addOptimizeCallback(OptimizeCallback callback) {
		// Registers a listener on the memory clean without starting one; the request ID is
		// discarded, so the callback leaves the list only at the run's final clear.
		int requestId = requestCounter.incrementAndGet();
		if (callback != null) {
			synchronized (optimizeCallbacks) {
				optimizeCallbacks.put(requestId, callback);
			}
		}
	}
	
	/**
	 * 开始内存优化。
	 * 
	 * @param callback
	 * @return 返回请求ID值。
	 */
	public int optimizeMemory(OptimizeCallback callback, boolean perfect) {
		// Same registration rule as inspectMemory: while a clean is running, new callers are added
		// to optimizeCallbacks and share its result, and perfect reaches ProcessKiller only when a
		// new thread is created.
		int requestId = requestCounter.incrementAndGet();
		if (callback != null) {
			synchronized (optimizeCallbacks) {
				optimizeCallbacks.put(requestId, callback);
			}
		}
		final Resources res = appContext.getResources();
		final String label = res.getString(R.string.memory_optimize);

		if (optimizeThread == null || !optimizeThread.isAlive()) {

			// Start time for the minimum-duration pad applied in onResult.
			final long startTime = System.currentTimeMillis();
			optimizeThread = new ProcessKiller(appContext, new ResultCallback() {

				@Override
				public void onProgress(int value) {
					synchronized (optimizeCallbacks) {
						int size = optimizeCallbacks.size();
						for (int i = 0; i < size; i++) {
							OptimizeCallback callback = optimizeCallbacks.valueAt(i);
							callback.onProgress(value, label);
						}
					}
				}

				@Override
				public void onResult(Bundle data) {

					// Scoring and message choice match inspectMemory, so a clean and an inspection
					// that see the same process count give the same score.
					int count = data.getInt("progress_count");

					int score = 0;
					if (count < 6) {
						score = MAX_SCORES[INDEX_MEMORY];
					} else if (count > 15) {
						score = 0;
					} else {
						score = (15 - count) * 5;
					}
					Log.d(TAG, "内存清理得分：" + score + "进程数： " + count);

					int memoryUsedRatio =
							data.getInt("used_memory_ratio");
					String infoStr;
					if (memoryUsedRatio > 85) {
						infoStr =
								res.getString(R.string.memory_inspect_result1, String.valueOf(memoryUsedRatio) + "%");
					} else {
						infoStr =
								res.getString(R.string.memory_inspect_result2, String.valueOf(memoryUsedRatio) + "%");
					}
					
					// Called before the result is published; what it records is decided inside
					// ProcessScanThread.
					ProcessScanThread.snapshotRecentPackages(appContext);
				
					// Pads the run to at least DELAY_MS: a clean that finished in 120 ms sleeps
					// another 380 ms before the slot is updated and callbacks are told.
					long durationTime = System.currentTimeMillis() - startTime;
					if (durationTime<DELAY_MS) {
						try {
							Thread.sleep(DELAY_MS-durationTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					OptimizeItem item = scoreItems[INDEX_MEMORY];
					item.setStatus(OptimizeItem.STATUS_IDLE_VALUE);
					item.setScore(score);
					AppConfig.setItemScore(appContext, score, INDEX_MEMORY);
					item.setMessage(infoStr);
					item.setExtras(data);
					
					synchronized (optimizeCallbacks) {
						int size = optimizeCallbacks.size();
						for (int i = 0; i < size; i++) {
							OptimizeCallback callback = optimizeCallbacks.valueAt(i);
							callback.onComplete(score, infoStr, data);
						}
						
						optimizeCallbacks.clear();
					}
				}
			}, new CleanCallback() {

				@Override
				public void onDetail(final String title, final String message) {
					// The callback set through setDetailCallback gets every detail event even when
					// it is not registered here; registered callbacks receive detail events only
					// if they implement DetailCallback.
					if (detailCallback != null) {
						detailCallback.onDetail(title, message);
					}
					synchronized (optimizeCallbacks) {
						int size = optimizeCallbacks.size();
						for (int i = 0; i < size; i++) {
							OptimizeCallback callback = optimizeCallbacks.valueAt(i);
							if (callback instanceof DetailCallback) {
								((DetailCallback) callback).onDetail(title, message);
							}
						}
					}
				}

				@Override
				public void onMessage(final String message) {
					if (detailCallback != null) {
						detailCallback.onMessage(message);
					}
					synchronized (optimizeCallbacks) {
						int size = optimizeCallbacks.size();
						for (int i = 0; i < size; i++) {
							OptimizeCallback callback = optimizeCallbacks.valueAt(i);
							if (callback instanceof DetailCallback) {
								((DetailCallback) callback).onMessage(message);
							}
						}
					}
				}

				@Override
				public void onProgressValue(final int progress) {
					if (detailCallback != null) {
						detailCallback.onProgressValue(progress);
					}
					synchronized (optimizeCallbacks) {
						int size = optimizeCallbacks.size();
						for (int i = 0; i < size; i++) {
							OptimizeCallback callback = optimizeCallbacks.valueAt(i);
							if (callback instanceof DetailCallback) {
								((DetailCallback) callback).onProgressValue(progress);
							}
						}
					}
				}

			}, perfect);
			optimizeThread.start();
		}
		// onStart goes to every caller, including one that joined a clean already running.
		if (callback != null){
			callback.onStart(label);
		}
		
		return requestId;
	}
	
	/**
	 * 移除内存优化回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removeOptimizeCallback(int id) {
		
		synchronized (optimizeCallbacks) {
			optimizeCallbacks.remove(id);
		}
	}
	
	/**
	 * 获取上次检测的时间戳。
	 * 
	 * @return 返回时间戳。若为0，表示从未检验过。
	 */
	public long getLastOptimizeTime() {
		
		return lastOptimizeTime;
	}
	
	/**
	 * 检查盗版软件信息。
	 * 
	 * @param callback
	 * @return 返回请求ID值。
	 */
	public int inspectPirateApps(OptimizeCallback callback) {

		// Performs no scan: the pirate slot is set to its full 35 points and saved, and the
		// callback is completed synchronously with an empty message and null extras before this
		// returns.
		final Resources res = appContext.getResources();
		String label = res.getString(R.string.app_pirate_inspecting);
		if (callback != null) {
			callback.onStart(label);
		}

		OptimizeItem item = scoreItems[INDEX_PIRATE];
		item.setStatus(OptimizeItem.STATUS_IDLE_VALUE);
		item.setScore(MAX_SCORES[INDEX_PIRATE]);
		AppConfig.setItemScore(appContext, MAX_SCORES[INDEX_PIRATE], INDEX_PIRATE);

		if (callback != null)
			callback.onComplete(MAX_SCORES[INDEX_PIRATE], "", null);
		
		// Returns 0 rather than a counter value because no callback is registered.
		return 0; 
	}

	/**
	 * 移除盗版软件检测回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removePirateCallback(int id) {
	
	}

	/**
	 * 开始盗版软件清理。
	 */
	public void startOptimizePirateApp(final OptimizeCallback callback) {

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				if (callback != null) {
					callback.onStart(null);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (callback != null) {
					OptimizeItem item = getScoreItem(INDEX_PIRATE);
					callback.onComplete(item.score, item.message,item.extras);
				}
			}
		},"mobonews_thread_startOptimizePirateApp");
		thread.start();

	}
	
	/**
	 * 进行推荐优化，获取其结果。
	 * 
	 * @param callback
	 * @return 返回请求ID值。
	 */
	public int inspectRecommendOptimize(final OptimizeCallback callback) {

		// Unlike the other items, the result handler stores only the message and extras; the
		// slot's score and status are left as they were.
		final int requestId = requestCounter.incrementAndGet();
		if (callback != null) {
			synchronized (recommendCallbacks) {
				recommendCallbacks.put(requestId, callback);
			}
		}
		final Resources res = appContext.getResources();
		String label = res.getString(R.string.recommend_optimize_inspecting);
		if (callback != null) {
			callback.onStart(label);
		}
		if (recommendThread == null || !recommendThread.isAlive()) {
			recommendThread = new RecommendScanThread(appContext, new RecommendScanThread.ScanCallback() {
				@Override
				public void onScanResult(int script, Bundle extraData) {
					// Every scan type takes the default branch; the type code is kept in the slot
					// extras under KEY_RECOMMEND_OPTIMIZE_TYPE, and the reported score is
					// MAX_SCORES[INDEX_RECOMMEND_OPTIMIZE], which is 0.
					switch (script) {
					default:
						int score = MAX_SCORES[INDEX_RECOMMEND_OPTIMIZE];
						String infoStr = null;
						OptimizeItem item = scoreItems[INDEX_RECOMMEND_OPTIMIZE];
						item.setMessage(infoStr);
						Bundle extras = new Bundle();
						extras.putInt(KEY_RECOMMEND_OPTIMIZE_TYPE, script);
						item.setExtras(extras);
						synchronized (recommendCallbacks) {
							int size = recommendCallbacks.size();
							for (int i = 0; i < size; i++) {
								OptimizeCallback callback = recommendCallbacks.valueAt(i);
								// Callbacks receive null extras, so the type code is reachable
								// only through getScoreItem.
								callback.onComplete(score, infoStr, null);
							}
							recommendCallbacks.clear();
						}
						break;
					}
				}
			});
			recommendThread.start();
		}

		return requestId;
	}

	/**
	 * 移除推荐优化回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removeRecommendCallback(int id) {

		synchronized (recommendCallbacks) {
			recommendCallbacks.remove(id);
		}
	}

	/**
	 * 开始推荐优化。
	 */
	public void startOptimizeRecommendOptimize(final OptimizeCallback callback) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onStart(null);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (callback != null) {
					OptimizeItem item = getScoreItem(INDEX_RECOMMEND_OPTIMIZE);
					callback.onComplete(item.score, item.message,item.extras);
				}
			}
		},"mobonews_thread_startOptimizeRecommendOptimize");
		thread.start();
	}
	
	/**
	 * 进行自启管理，获取其结果。
	 * 
	 * @param callback
	 * @return 返回请求ID值。
	 */
	public int inspectAutoBoot(final OptimizeCallback callback) {
		int requestId = requestCounter.incrementAndGet();
		if (callback != null) {
			synchronized (autoBootCallbacks) {
				autoBootCallbacks.put(requestId, callback);
			}
		}
		final Resources res = appContext.getResources();
		String label = res.getString(R.string.manager_examination_process);
		if (callback != null) {
			callback.onStart(label);
		}
		if (autoBootThread == null || !autoBootThread.isAlive()) {
			autoBootThread = new Thread("mobonews_thread_startInspectAutoBootApp") {
				public void run() {
					String infoStr = null;
					// Auto-boot score from the counted apps: none gives the full 10, ten or more
					// gives 0, otherwise 10 - num, so 3 apps score 7.
					int num = new com.solrovia.toolbox.d.a.AppCollector(appContext).countApps();

					int score=0;
					if (num<=0) {
						score = MAX_SCORES[INDEX_AUTO_BOOT];
					}else if (num>=10) {
						score=0;
					}else{
						score=10-num;
					}

					Log.d(TAG, "自启进程数："+num+" 管理得分："+score);

					OptimizeItem item = scoreItems[INDEX_AUTO_BOOT];
					item.setStatus(OptimizeItem.STATUS_IDLE_VALUE);
					item.setScore(score);
					AppConfig.setItemScore(appContext, score, INDEX_AUTO_BOOT);
					item.setMessage(infoStr);

					// The count is kept in the extras so ResultCollector can read it back as
					// autoBootCount.
					Bundle extras = new Bundle();
					extras.putInt(KEY_AUTO_BOOT_COUNT, num);
					item.setExtras(extras);
					synchronized (autoBootCallbacks) {
						int size = autoBootCallbacks.size();
						for (int i = 0; i < size; i++) {
							OptimizeCallback callback =
									autoBootCallbacks.valueAt(i);
							callback.onComplete(score, infoStr, extras);
						}
						autoBootCallbacks.clear();
					}
				}
			};
			autoBootThread.start();
		}

		return requestId;
	}
	
	/**
	 * 移除自启管理优化回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removeAutoBootCallback(int id) {
		synchronized (autoBootCallbacks) {
			autoBootCallbacks.remove(id);
		}
	}
	
	/**
	 * Returned by getResultListeners as the live list, so callers add or remove listeners on it
	 * directly.
	 */
	private ArrayList<ResultListener> resultListeners=new ArrayList<ResultListener>();

	/**
	 * Optional extra receiver of memory-clean detail events; null turns it off.
	 */
	private DetailCallback detailCallback;

	/**
	 * Also receives every memory clean's details, whichever request started it.
	 */
	public void setDetailCallback(DetailCallback callback) {
		// Replaces any previous detail callback; only one receiver is kept.
		detailCallback = callback;
	}
	/**
	 * 获取当前维护的结果接口回调器
	 * 
	 * @return
	 */
	public ArrayList<ResultListener> getResultListeners() {
		return resultListeners;
	}
	
	/**
	 * 检查建议卸载的软件信息。
	 * 
	 * @param callback
	 * @return 返回请求ID值。
	 */
	public int inspectRecommendUninstall(OptimizeCallback callback) {
		int requestId = requestCounter.incrementAndGet();
		if (callback != null) {
			synchronized (uninstallCallbacks) {
				uninstallCallbacks.put(requestId, callback);
			}
		}
		final Resources res = appContext.getResources();
		String label = res.getString(R.string.app_pirate_inspecting);
		if (callback != null) {
			callback.onStart(label);
		}

		// No scan is done: the slot is set to 0 with a zero count and saved, and every registered
		// callback, including this call's own, is completed synchronously before the method
		// returns, so the returned ID is already spent.
		OptimizeItem item = scoreItems[INDEX_RECOMMEND_UNINSTALL];
		item.setStatus(OptimizeItem.STATUS_IDLE_VALUE);
		item.setScore(0);
		AppConfig.setItemScore(appContext, 0, INDEX_RECOMMEND_UNINSTALL);
		item.setMessage(null);
		Bundle extras = new Bundle();
		extras.putInt(KEY_RECOMMEND_UNINSTALL_COUNT, 0);
		item.setExtras(extras);
		synchronized (uninstallCallbacks) {
			int size = uninstallCallbacks.size();
			for (int i = 0; i < size; i++) {
				OptimizeCallback callback1 = uninstallCallbacks.valueAt(i);
				callback1.onComplete(0, null, extras);
			}
			uninstallCallbacks.clear();
		}
		return requestId;
	}

	/**
	 * 移除卸载搜索回调ID（回调可以调用本方法移除ID）。
	 * 
	 * @param id 表示当前指定的请求ID
	 */
	public void removeUninstallCallback(int id) {
		synchronized (uninstallCallbacks) {
			uninstallCallbacks.remove(id);
		}
	}

	/**
	 * 开始建议卸载。
	 */
	public void startOptimizeRecommendUninstall(final OptimizeCallback callback) {
		
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				if (callback != null) {
					callback.onStart(null);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (callback != null) {
					OptimizeItem item = getScoreItem(INDEX_RECOMMEND_UNINSTALL);
					callback.onComplete(item.score, item.message,item.extras);
				}
			}
		},"mobonews_thread_startOptimizeRecommandUninstallApp");
		thread.start();
	}
	
	/**
	 * 进行垃圾清理优化，获取其检查结果。
	 * 
	 * @param callback
	 */
	public void startInspectTrash(final OptimizeCallback callback) {
		// Only clamps and repackages the trash slot; without a callback the thread just sleeps and
		// changes nothing.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				if (callback != null) {
					callback.onStart(null);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (callback != null) {
					OptimizeItem item = scoreItems[INDEX_TRASH];
					// The current slot value is clamped to [0, 10]; a value of 14 set through
					// setTrashScore is stored as 10. The result is not saved to AppConfig and the
					// status is not changed.
					int score=getTrashScore();
					if (score>MAX_SCORES[INDEX_TRASH]) {
						score=MAX_SCORES[INDEX_TRASH];
					}
					if (score<0) {
						score=0;
					}
					item.setScore(score);
					item.setMessage(null);
					Bundle extras = new Bundle();
					//扫描时返回
					extras.putInt(KEY_TRASH_SCORE, getTrashScore());
					// KEY_TRASH_SCORE was read after setScore, so the extras hold the clamped
					// value.
					item.setExtras(extras);
					callback.onComplete(item.score,item.message,item.extras);
				}
			}
		},"mobonews_thread_startInspectTrash");
		thread.start();
	}
	
	/**
	 * 切换桌面图标，收集扫描结果
	 */
	public void collectResult(ResultListener listener){
		// A new collector is built per call; the listener receives the collector's OptimizeResult
		// from onInfo, onCount or onError.
		ResultCollector collector=new ResultCollector(appContext);
		collector.collect(listener);
	}
	
	/**
	 * 获取当前垃圾清理的分数
	 * 
	 * @return
	 */
	public int getTrashScore() {
		// Reads the slot directly, so it reflects setTrashScore even before any inspection clamps
		// it.
		return scoreItems[INDEX_TRASH].score;
	}
	
	/**
	 * 直接更改垃圾清理分数项
	 * 
	 * @param score
	 */
	public void setTrashScore(int score){
		//修改删除临时文件的分值
		OptimizeItem item = scoreItems[INDEX_TRASH];
		// Stores the value as given, with no clamping and no AppConfig save, so it is lost when
		// the instance is rebuilt; startInspectTrash clamps it later.
		item.setScore(score);
		item.setMessage(null);
		Bundle extras = new Bundle();
		extras.putInt(KEY_TRASH_SCORE, score);
		item.setExtras(extras);
	}
	
	/**
	 * 获取应用总数。
	 * 
	 * @return 返回应用总数值。
	 */
	public int getAppCount() {
		
		return AppConfig.getAppCount(appContext);
	}
	
	/**
	 * 获得指定索引的分数项目。
	 * 
	 * @param index
	 * @return 返回指定的分数项目。
	 */
	public OptimizeItem getScoreItem(int index) {
		// Out-of-range indices yield null; callers looping over 0 to INDEX_COUNT - 1 always get a
		// slot.
		if (index >= 0 && index < INDEX_COUNT) {
			return scoreItems[index];
		}
		
		return null;
	}
	
	/**
	 * 返回指定分数项的最大分值。
	 * 
	 * @param index
	 * @return
	 */
	public int getMaxScore(int index) {
		// Out-of-range indices give 0, the same as the items that carry no points.
		if (index >= 0 && index < INDEX_COUNT) {
			return MAX_SCORES[index];
		}
		
		return 0;
	}

	/**
	 * 分数项目状态的基类。
	 */
	public static class OptimizeItem {

		/**
		 * Stays STATUS_UNSET until initScoreItems or an inspection sets it; OptimizeSequence
		 * treats only idle slots as skippable.
		 */
		private int status = STATUS_UNSET;
		private int score;
		/**
		 * Starts empty, but several inspections set it to null.
		 */
		private String message = "";
		private Bundle extras;

		public final static int STATUS_UNSET = -1;
		public final static int STATUS_IDLE_VALUE = 0;
		public final static int STATUS_ACTIVE_VALUE = 1;

		/**
		 * 获取项目状态。
		 * 
		 * @return 返回项目状态。
		 */
		public int getStatus() {

			return status;
		}

		/**
		 * 设置项目状态。
		 * 
		 * @param status
		 *            表示项目状态。
		 */
		public void setStatus(int status) {

			this.status = status;
		}

		/**
		 * 获取项目分值。
		 * 
		 * @return 返回项目分值。
		 */
		public int getScore() {
			return score;
		}

		/**
		 * 设置项目分值。
		 * 
		 * @param score
		 *            表示项目分值。
		 */
		public void setScore(int score) {
			this.score = score;
		}

		/**
		 * 获取项目定型消息。
		 * 
		 * @return 返回项目定型消息。
		 */
		public String getMessage() {

			return message;
		}

		/**
		 * 设置项目定型消息。
		 * 
		 * @param message
		 *            表示项目定型消息。
		 */
		public void setMessage(String message) {

			this.message = message;
		}

		/**
		 * 获取项目附加数据。
		 * 
		 * @return 返回项目附加数据。
		 */
		public Bundle getExtras() {

			return extras;
		}

		/**
		 * 设置项目附加数据。
		 * 
		 * @param extras
		 *            表示项目附加数据。
		 */
		public void setExtras(Bundle extras) {

			this.extras = extras;
		}

		/**
		 * 获取闲置状态代码。
		 * 
		 * @return 返回代码值。
		 */
		public static int getIdleStatus() {

			return STATUS_IDLE_VALUE;
		}

		/**
		 * 获取运行状态代码。
		 * 
		 * @return 返回代码值。
		 */
		public static int getRunningStatus() {

			return STATUS_ACTIVE_VALUE;
		}
	}

	/**
	 * 优化分项目执行回调。
	 * 
	 * 
	 */
	public static interface OptimizeCallback {

		/**
		 * 执行刚起动时的回调。
		 * 
		 * @param label 表示描述字符串。
		 */
		public void onStart(String label);

		/**
		 * 进度回调。
		 * 
		 * @param progress 表示进度。
		 * @param label 表示标签文字。
		 */
		public void onProgress(int progress, String label);

		/**
		 * 执行完成时的回调。
		 * 
		 * @param score 表示分数。
		 * @param message 表示完成后提供的文字。
		 * @param extras 表示附加数据。
		 */
		public void onComplete(int score, String message, Bundle extras);

		/**
		 * 执行过程中出现的错误。
		 * 
		 * @param message 表示出现的错误信息。
		 */
		public void onError(String message);
		
	}
	
	/**
	 * 详细回调
	 * 
	 */
	public static interface DetailCallback extends OptimizeCallback {
		/**
		 * 更新当前进度
		 * 
		 * @param value 当前进度值。
		 */
		void onProgressValue(int value);
		
		/**
		 * 更新进度附加描述
		 * 
		 * @param message 提示信息。
		 */
		void onMessage(String message);
		
		/**
		 * 更新当前项目
		 * 
		 * @param title 显示的标题。
		 * @param message 项的信息。
		 */
		void onDetail(String title, String message);
	}

	/**
	 * 收集单项分数，供桌面图标切换提示使用。
	 */
	public static class ResultCollector{
		private Context context;
		/**
		 * Each collector gathers into its own OptimizeResult, whose fields are filled step by step
		 * and handed to the listener.
		 */
		private OptimizeResult result = new OptimizeResult();
		private OptimizeManager manager;
		private ResultListener resultListener;
		public ResultCollector(Context context) {
			this.context = context;
			result = new OptimizeResult();
			// The manager is the shared instance, so the slots read here are the same ones other
			// callers see.
			manager = OptimizeManager.getInstance(context);
		}
		
		/**
		 * 查询当前智能优化的扫描结果
		 * 
		 * @param listener 检验结果的回调器。
		 */
		public void collect(ResultListener listener) {
			// Only the latest listener is kept; totalScore begins as the installed app count
			// before any scan.
			resultListener = listener;
			//初始化总分为已安装的应用数量
			result.totalScore = manager.getAppCount();
			
			OptimizeCallback memoryCallback = new OptimizeCallback() {

				@Override
				public void onStart(String label) {

				}

				@Override
				public void onProgress(int progress, String label) {


				}

				@Override
				public void onComplete(int score, String message, Bundle extras) {
					// Reads kill and released-memory values from the clean's result bundle; the
					// rest of the result waits for the sequence below.
					result.killCount =
							extras.getInt("kill_count");

					result.releasedMemory =
							extras.getString("release_mem");

					//其他分数需要扫描得到
					OptimizeSequence optimizeSequence = new OptimizeSequence(context);
					// All entries false, so the sequence reuses stored scores for slots already
					// idle and scans only those never inspected, such as the uninstall slot after
					// startup.
					boolean[] enabledSteps = new boolean[INDEX_COUNT];
					optimizeSequence.setEnabledSteps(enabledSteps);

					// These methods run on whichever thread finishes the last step of the
					// sequence.
					optimizeSequence.start(new ItemListener() {

						@Override
						public void onInfo(String message) {
							if (resultListener != null) {
								resultListener.onResult(result);
							}
						}

						@Override
						public void onCount(int count) {
							// Copies counts recorded in slot extras; a slot never inspected has
							// null extras and leaves the field at 0.
							OptimizeItem autoBootPro = manager.getScoreItem(INDEX_AUTO_BOOT);
							if (autoBootPro.extras != null) {
								result.autoBootCount =
										autoBootPro.extras.getInt(KEY_AUTO_BOOT_COUNT,0);
							}

							OptimizeItem uninstallPro = manager.getScoreItem(INDEX_RECOMMEND_UNINSTALL);
							if (uninstallPro.extras != null) {
								result.uninstallCount =
										uninstallPro.extras.getInt(KEY_RECOMMEND_UNINSTALL_COUNT,0);
							}

							int oldScore = result.totalScore;
							// If the sequence sum exceeds the current total it is taken directly;
							// otherwise the total is rebuilt from every slot below.
							if (count>result.totalScore) {
								result.totalScore = count;
							}else{
								int total = 0;
								result.totalScore = total;
								for (int i = 0; i < INDEX_COUNT; i++) {
									int subScore = manager.getScoreItem(i).getScore();
									// Memory below its maximum is raised by a random amount:
									// subScore 30 with max 45 gives temp 15, nextInt returns 0 to
									// 14, so 31 to 45 is added. A full score adds exactly 45, and
									// temp is always positive on the random path, as nextInt
									// requires.
									if (i == INDEX_MEMORY) {
										//内存分数未满时给予一个随机分值
										int maxScore=manager.getMaxScore(i);
										int randomScore;
										if (subScore>=maxScore) {
											//分数已是满分
											randomScore=maxScore;
											result.totalScore=result.totalScore+randomScore;
										}else{
											int temp=maxScore-subScore;
											randomScore=subScore+new Random().nextInt(temp)+1;
											result.totalScore=result.totalScore+randomScore;
										}
									} else {
										//除内存之外其他分数为正才加
										if (subScore>0) {
											// Slots other than memory add only positive scores.
											result.totalScore=result.totalScore+subScore;
										}
									}
								}
							}

							if (resultListener != null) {
								resultListener.onResult(result);
							}
							// The total is saved and icons refreshed only when it changed, so
							// repeated runs with the same total write nothing.
							if (oldScore != result.totalScore) {
								//分数发生变化的时候，替换桌面图标和快捷方式图标
								AppConfig.setTotalScore(context, result.totalScore);
								ShortcutHelper.getInstance(context).refreshIcons(result.totalScore);
							}
						}
					});
				}

				@Override
				public void onError(String message) {
					// On error the partial result, holding at least the app-count total, is still
					// delivered.
					if (resultListener != null) {
						resultListener.onResult(result);
					}
				}
				
			};

			// perfect is true; if a clean is already running, this callback joins it instead of
			// starting another.
			manager.optimizeMemory(memoryCallback, true);
		}
	}
	
	/**
	 * 循环完全部优化项的实现，填充扫描的附加项目信息
	 *
	 */
	public static class OptimizeSequence {

		private OptimizeManager manager;
		/**
		 * -1 means never started and INDEX_COUNT means finished; start does nothing while the
		 * value lies in between, so a running sequence is not restarted.
		 */
		private int stepIndex = -1;
		private ItemListener listener;
		private boolean[] enabledSteps = null;
		/**
		 * Sum of the scores reported by each step, passed to ItemListener.onCount when the last
		 * step ends.
		 */
		private int accumulatedScore = 0; //累计值

		public OptimizeSequence(Context context) {
			manager = OptimizeManager.getInstance(context);
		}

		/**
		 * 设置参与扫描的项目
		 * 
		 * @param steps
		 */
		public void setEnabledSteps(boolean[] steps) {
			// Entries are copied up to INDEX_COUNT; a shorter array leaves the rest false, so
			// {true, true} enables only app update and memory. Null enables every step.
			enabledSteps = new boolean[INDEX_COUNT];
			if (steps != null) {
				for (int i = 0; i < steps.length && i < INDEX_COUNT; i++) {
					enabledSteps[i] = steps[i];
				}
			} else {
				for (int i = 0; i < INDEX_COUNT; i++) {
					enabledSteps[i] = true;
				}
			}
		}
		
		/**
		 * 开始执行优化。
		 * 
		 * @param listener 检验结果的回调器。
		 */
		public void start(ItemListener listener) {
			// Runs only before the first run or after completion; step flags default to all
			// enabled when setEnabledSteps was never called.
			if (stepIndex < 0 || stepIndex >= INDEX_COUNT) {
				if (enabledSteps == null) {
					enabledSteps = new boolean[INDEX_COUNT];
					for (int i = 0; i < INDEX_COUNT; i++) {
						enabledSteps[i] = true;
					}
				}
				accumulatedScore = 0;
				stepIndex = INDEX_MEMORY;
				this.listener = listener;
				//扫描内存
				if (!enabledSteps[stepIndex]
						&& manager.getScoreItem(stepIndex).status == OptimizeItem.STATUS_IDLE_VALUE) {
					// Skip path: the step is disabled and the slot is idle, so its stored score,
					// with negatives counted as 0, is fed straight to stepCallback without
					// scanning, continuing the chain synchronously.
					int score = 0;
					int tmp = manager.getScoreItem(stepIndex).score;
					if (tmp >= 0) {
						score = tmp;
					}
					stepCallback.onComplete(score, null, null);
				} else {
					manager.inspectMemory(stepCallback);
				}
			}
		}
		
		/**
		 * 获取当前累计优化结果。
		 * 
		 * @return 返回累计值。
		 */
		public int getAccumulatedScore() {
			
			return accumulatedScore;
		}

		//扫描过程中的回调
		private OptimizeCallback stepCallback = new OptimizeCallback() {

			@Override
			public void onStart(String label) {


			}

			@Override
			public void onProgress(int progress, String label) {
			
	
			}

			@Override
			public void onComplete(int score, String message, Bundle extras) {
				// Steps run memory, pirate, auto-boot, recommend uninstall; app update, trash and
				// recommend optimize are not visited on this path. Each completion adds its score
				// and starts the next step, either by a direct recursive call for a skipped step
				// or through the manager's inspect method.
				accumulatedScore += score;

				if (stepIndex == INDEX_MEMORY) {
					stepIndex = INDEX_PIRATE;
					if (!enabledSteps[stepIndex]
							&& manager.getScoreItem(stepIndex).status == OptimizeItem.STATUS_IDLE_VALUE) {
						int score1 = 0;
						int tmp = manager.getScoreItem(stepIndex).score;
						if (tmp >= 0) {
							score1 = tmp;
						}
						stepCallback.onComplete(score1, null, null);
					} else {
						// inspectPirateApps completes synchronously, so the chain continues on the
						// current thread.
						manager.inspectPirateApps(stepCallback);
					}
				} else if(stepIndex == INDEX_PIRATE){
					//跳过推荐优化
					stepIndex = INDEX_AUTO_BOOT; 
					if (!enabledSteps[stepIndex]
							&& manager.getScoreItem(stepIndex).status == OptimizeItem.STATUS_IDLE_VALUE) {
						int score1 = 0;
						int tmp = manager.getScoreItem(stepIndex).score;
						if (tmp >= 0) {
							score1 = tmp;
						}
						stepCallback.onComplete(score1, null, null);
					} else {
						// inspectAutoBoot completes on its worker thread, so the rest of the chain
						// and onCount run there.
						manager.inspectAutoBoot(stepCallback);
					}
				}else if(stepIndex == INDEX_AUTO_BOOT){
					stepIndex = INDEX_RECOMMEND_UNINSTALL;
					if (!enabledSteps[stepIndex]
							&& manager.getScoreItem(stepIndex).status == OptimizeItem.STATUS_IDLE_VALUE) {
						int score1 = 0;
						int tmp = manager.getScoreItem(stepIndex).score;
						if (tmp >= 0) {
							score1 = tmp;
						}
						stepCallback.onComplete(score1, null, null);
					} else {
						// inspectRecommendUninstall completes synchronously, so onCount fires
						// before this call returns.
						manager.inspectRecommendUninstall(stepCallback);
					}
				} else {
					// Any step other than the three named above ends the sequence here, including
					// the recommend-optimize step reached from onError.
					stepIndex = INDEX_COUNT;
					listener.onCount(accumulatedScore);
				}
			}

			@Override
			public void onError(String message) {
				// A pirate error diverts to the recommend-optimize step, whose completion then
				// ends the sequence; an error at any other step goes to onInfo and stepIndex stays
				// where it stopped.
				if (stepIndex == INDEX_PIRATE) {
					stepIndex = INDEX_RECOMMEND_OPTIMIZE; // 跳过盗版软件
					if (!enabledSteps[stepIndex]
							&& manager.getScoreItem(stepIndex).status == OptimizeItem.STATUS_IDLE_VALUE) {
						int score1 = 0;
						int tmp = manager.getScoreItem(stepIndex).score;
						if (tmp >= 0) {
							score1 = tmp;
						}
						stepCallback.onComplete(score1, null, null);
					} else {
						manager.inspectRecommendOptimize(stepCallback);
					}
				} else if (listener != null) {
					listener.onInfo(message);
				}
			}
		};
	}

	/**
	 * 优化过程数据回调器。
	 * 
	 * 
	 */
	public interface ItemListener {
		/**
		 * 初始化进程信息。
		 * 
		 * @param message
		 *            表示显示的消息。
		 */
		public void onInfo(String message);

		/**
		 * 返回统计数据信息。
		 * 
		 * @param result
		 *            表示统计结果。
		 */
		public void onCount(int result);
	}

	/**
	 * 查询结果封装
	 * 
	 */
	public static class OptimizeResult {
		//清理进程数
		public int killCount=0;
		//内存释放
		public String releasedMemory = "0M";
		//智能推荐分数
		public int totalScore=0;
		//自启进程数
		public int autoBootCount=0;
		//建议卸载数
		public int uninstallCount=0;
	}

	/**
	 * Receives the same OptimizeResult object the collector keeps filling, not a copy.
	 */
	public interface ResultListener {
		public void onResult(OptimizeResult result);
	}
}

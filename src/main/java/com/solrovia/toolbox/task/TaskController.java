/*
 * Cleans a chosen list of found items on a background task. Each item is handled according to its
 * type, marked cleaned and passed to the callback. Packages from process items are collected and
 * killed together after the loop. startClean and startCleanItem both copy their items, reset the
 * cancel flag, send onStart and start a CleanTask. That task runs processItems and then sends
 * onFinish.
 */
package com.solrovia.toolbox.task;

import android.content.Context;

import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.toolbox.callback.ScanCallback;
import com.solrovia.toolbox.clean.AppTrash;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.EmptyFiles;
import com.solrovia.toolbox.clean.LogFiles;
import com.solrovia.toolbox.clean.ProcessItem;
import com.solrovia.toolbox.clean.ScanListener;
import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.TempFiles;
import com.solrovia.toolbox.clean.ThumbnailFiles;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.utils.PathTokens;
import com.solrovia.toolbox.utils.StorageFileUtils;
import com.solrovia.toolbox.utils.TrashesPubApi;

import java.util.ArrayList;
import java.util.List;

public class TaskController implements ScanListener
{
	protected Context context;
	protected ScanCallback callback;
	protected boolean cancelled = false;
	private BaseAsyncTask task;
	private List<TrashItem> items;
	/**
	 * Package names from type 0 items, cleared at the start of each pass and killed together at
	 * its end.
	 */
	private List<String> processPackages = new ArrayList<String>();

	public TaskController(Context context) {
		this.context = context;
	}

	@Override
	public void cancelClean() {
		cancelled = true;
		if (task != null) {
			task.cancel(true);
		}
	}

	@Override
	public void startClean(ScanCallback callback, List<TrashItem> items) {
		this.callback = callback;
		// A new list is built, so later changes to the caller's list do not affect the running
		// pass.
		this.items = new ArrayList<TrashItem>();
		this.items.addAll(items);
		cancelled = false;
		notifyStart();
		task = new CleanTask().execute(new Void[]{});
	}

	public void startCleanItem(ScanCallback callback, TrashItem trashItem) {
		this.callback = callback;
		this.items = new ArrayList<TrashItem>();
		this.items.add(trashItem);
		cancelled = false;
		notifyStart();
		task = new CleanTask().execute(new Void[]{});
	}

	public class CleanTask extends BaseAsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// A cancel before the task runs returns null and sends neither item results nor
			// onFinish.
			if (cancelled) {
				return null;
			}
			processItems();

			notifyEnd();

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}
	}

	private void processItems() {
		if (items != null) {
			processPackages.clear();
			for (TrashItem trash : items) {
				// After a cancel the loop stops, but the storage refresh and process kill below
				// still run for packages already collected.
				if (cancelled)
					break;
				switch (trash.getType()) {
					case 0 : {
						ProcessItem process = (ProcessItem) trash;
						// Process items are not killed here; their package is only recorded for
						// the kill after the loop.
						processPackages.add(process.packageName);
						break;
					}
					case 2 : {
						for (AppTrashDir dir : (((AppTrash) (trash)).dirs)) {
							StorageFileUtils.deleteFiles(dir.files);
						}
						break;
					}
					case 3 :
					case 4 :
					case 5 : {
						StorageFileUtils.deleteFilePath(trash.path);
						break;
					}
					case 6 : {
						// The system cache entry deletes nothing here, yet it is still marked
						// cleaned and reported.
						if (!((SystemCache) (trash)).systemCache) {
							for (AppTrashDir dir : (((AppTrash) (trash)).dirs)) {
								StorageFileUtils.deleteFiles(dir.files);
							}
						}
						break;
					}
					case 7 : {
						StorageFileUtils.deleteFiles(((LogFiles) (trash)).getFiles());
						break;
					}
					case 8 : {
						StorageFileUtils.deleteFiles(((EmptyFiles) (trash)).getFiles());
						break;
					}
					case 9 : {
						StorageFileUtils.deleteFiles(((TempFiles) (trash)).getFiles());
						break;
					}
					case 10 : 
						StorageFileUtils.deleteFiles(((ThumbnailFiles) (trash)).getFiles());
						break;
					case 11 : 
						// Type 11 items are single directories whose file paths are deleted one by
						// one.
						for (String path : ((AppTrashDir) trash).files) {
							StorageFileUtils.deletePath(path);
						}
						break;
					default: {
						break;
					}
				}
				// Every item handled, unknown types included, is marked cleaned and reported.
				trash.cleaned = true;
				notifyItem(trash);
			}
			PathTokens.refresh(context);
			TrashesPubApi.killProcesses(context, processPackages);
		}
	}

	public void notifyStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	public void notifyEnd() {
		if (callback != null) {
			callback.onFinish();
		}
	}

	public void notifyItem(TrashItem item) {
		if (callback != null) {
			callback.onResult(item);
		}
	}
}

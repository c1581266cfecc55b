/*
 * Scans for leftover files of a package through ListenerLoadTask and collects each reported
 * ResidualTrash item. On every progress callback it posts the running list, label and total size
 * to UninstallTrashPopup on the main thread. The totals live in fields that scanPath never resets,
 * so a second scan on the same instance adds to the first.
 */
package com.solrovia.toolbox.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solrovia.toolbox.activity.UninstallTrashPopup;
import com.solrovia.toolbox.callback.ProgressCallback;
import com.solrovia.toolbox.clean.ResidualTrash;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.task.ListenerLoadTask;

import java.util.ArrayList;

public class TrashScanTask {
	
	private Context context;
	private String appName;
	private long trashSize;
	private ArrayList<ResidualTrash> trashPaths = new ArrayList<ResidualTrash>();
	
	public TrashScanTask(Context context) {
		// Holding the application context keeps this task from retaining a short-lived context
		// passed by the caller.
		this.context = context.getApplicationContext();
	}
	
	public void scanPath(final String pkgName){
		if (!PathTokens.isAvailable()) {// 如果数据没有ready,紧急这里就不处理
			return ;
		}
		// 数据ready
		ListenerLoadTask manager = new ListenerLoadTask(context, false);
		manager.startLoad(pkgName, new ProgressCallback() {

			@Override
			public void onTotal(int total) {

			}

			@Override
			public void onProgress(int progress) {
				// 执行扫描时,将扫描到残留数据list的一些信息传递给残留清理框
				final Bundle bundle = new Bundle();
				// Each progress update sends the whole list collected so far, not only the newest
				// items.
				bundle.putSerializable("trashpathlist", trashPaths);
				bundle.putString("appname",appName);
				bundle.putLong("trashsize", trashSize);
				//更新残留数据提示框,需要在UI线程执行
				Runnable task = new Runnable(){
					@Override
					public void run() {
						UninstallTrashPopup.getInstance(context).addTrashData(bundle);
					}
				};
				new Handler(Looper.getMainLooper()).post(task);
			}

			@Override
			public void onError(int error, String msg) {
				// 获取错误,什么都不做
			}

			@Override
			public void onItem(TrashItem item) {
				// The cast requires every item from this loader to be a ResidualTrash. The app
				// name is replaced by each new item's label, so the latest item's label wins.
				ResidualTrash trashpath = (ResidualTrash) item;
				appName = trashpath.label;
				trashSize += trashpath.size;
				trashPaths.add(trashpath);// 查找到一条path就存入list
			}
		});
	}

}

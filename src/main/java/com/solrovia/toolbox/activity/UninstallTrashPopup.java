/*
 * Keeps one floating window that lists leftover trash from uninstalled apps and lets the user
 * delete it. addTrashData collects each bundle's directories and a formatted size per app name.
 * show then adds the view to WindowManager once and rewrites the detail text. The OK button
 * deletes every collected directory. Both buttons, and an incoming ringing call, call reset, which
 * removes the window, stops the phone listener, clears the data and drops the static instance so
 * the next getInstance starts fresh.
 */
package com.solrovia.toolbox.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.toolbox.R;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.ResidualTrash;
import com.solrovia.toolbox.ui.AppUninstallTrashFindView;
import com.solrovia.toolbox.utils.TrashesPubApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用卸载的时候,需要弹出卸载残余留下来的窗口
 * */
public final class UninstallTrashPopup {

	public static final String EXTRA_APP_NAME = "appname";
	public static final String EXTRA_TRASH_PATHS = "trashpathlist";
	public static final String EXTRA_TRASH_SIZE = "trashsize";
	private static final boolean DEBUG = false;
	private static final String TAG = UninstallTrashPopup.class.getSimpleName();
	/**
	 * Shared instance; reset sets it back to null.
	 */
	private static UninstallTrashPopup instance = null;
	private Context context;
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private AppUninstallTrashFindView trashView = null;
	/**
	 * Directories from every app added since the last reset; all are deleted together on OK.
	 */
	private CopyOnWriteArrayList<AppTrashDir> trashItems = new CopyOnWriteArrayList<AppTrashDir>();
	/**
	 * Maps app name to formatted size. A repeated name replaces the earlier size string, while its
	 * directories are still appended.
	 */
	private HashMap<String, String> sizesByApp = new HashMap<String, String>();
	private TextView okButton;
	private TextView cancelButton;
	private TextView messageView;
	private TextView detailView;
	private String tipText;
	private String detailText;
	/**
	 * Sum of the raw sizes passed in, shown in the toast on OK.
	 */
	private long cleanedBytes = 0;

	private UninstallTrashPopup(Context context2) {
		super();
		// Only the application context is kept, since the instance is held in a static field.
		context = context2.getApplicationContext();
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Call-state listening starts with each new instance and stops in reset.
		startListening();
	}

	private TelephonyManager telephony;

	public synchronized static UninstallTrashPopup getInstance(Context context) {
		if (instance == null) {
			instance = new UninstallTrashPopup(context);
		}
		return instance;
	}

	public synchronized void show() {
		// The view is added only on the first call; later calls just rebuild the detail text.
		if (trashView == null) {
			trashView = new AppUninstallTrashFindView(context);
			trashView.setWindowParams(layoutParams);
			initViews();
			WindowManager window = (WindowManager) context.getSystemService("window");
			window.addView(trashView, layoutParams);
		}
		refreshDetail();
	}

	public boolean addTrashData(Bundle data) {
		boolean add = false;

		// appname; ArrayList<ResidualTrash> 的 set 集合
		String appName = data.getString(EXTRA_APP_NAME);

		@SuppressWarnings("unchecked")
		ArrayList<ResidualTrash> trashes = (ArrayList<ResidualTrash>) data
				.getSerializable(EXTRA_TRASH_PATHS);

		// A null or empty trash list adds nothing, returns false and does not show the window.
		if (trashes != null && trashes.size() != 0) {

			for (ResidualTrash t : trashes) {
				ArrayList<AppTrashDir> dirs = t.dirs;
				trashItems.addAll(dirs);
			}
			// 默认 trashSize = 1b
			long trashsize = data.getLong(EXTRA_TRASH_SIZE, 1);
			// The total gets the raw value before the zero check. A size of 0 therefore adds 0
			// bytes to the toast but is listed with the formatted value of 1.
			cleanedBytes += trashsize;
			// 避免 为 0b
			if (trashsize == 0) {
				trashsize++;
			}
			String trashSize = Formatter.formatFileSize(context, trashsize);
			sizesByApp.put(appName, trashSize);
			show();
			add = true;

		}
		return add;
	}

	private void initViews() {

		okButton = (TextView) trashView.findViewById(R.id.ok);
		cancelButton = (TextView) trashView.findViewById(R.id.cancel);
		messageView = (TextView) trashView.findViewById(R.id.message);
		detailView = (TextView) trashView.findViewById(R.id.messagedetail);

		tipText = context.getString(R.string.space_apptrashes_uninstall_tip);
		messageView.setText(Html.fromHtml(tipText));
		okButton.setText(R.string.space_apptrashes_uninstall_btn_ok);

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String bytes = Formatter.formatFileSize(context, cleanedBytes);
				Toast.makeText(context,
						context.getString(R.string.space_apptrashes_cleaned, bytes),
						Toast.LENGTH_SHORT).show();
				// Deletes the directories of every listed app at once, then tears the popup down.
				TrashesPubApi.deleteTrashFiles(trashItems);
				reset();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reset();
			}
		});
	}

	private String buildAppNames() {
		StringBuilder builder = new StringBuilder();
		Set<String> sets = sizesByApp.keySet();
		for (String app : sets) {
			// Names are joined with commas in HashMap iteration order; for example, A and B give
			// "A,B".
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(app);
		}
		return builder.toString();
	}

	private void refreshDetail() {
		StringBuilder builder = new StringBuilder();
		Set<String> sets = sizesByApp.keySet();
		String size;
		for (String app : sets) {
			size = sizesByApp.get(app);
			// Each app becomes an HTML line such as "A(1.2 MB)<br>". Lines follow HashMap order,
			// not the order apps were added.
			builder.append(app).append("(").append(size).append(")").append("<br>");
		}
		detailText = builder.toString();

		// detailView is set in initViews, which show runs before the first call here.
		detailView.setText(Html.fromHtml(detailText));
	}

	private synchronized void dismiss() {
		if (trashView != null) {
			WindowManager window = (WindowManager) context.getSystemService("window");
			window.removeView(trashView);
			trashView = null;
		}
	}

	public synchronized static void reset() {
		if (instance != null) {
			instance.dismiss();
			// Unregisters the call listener before the instance is dropped.
			instance.stopListening();
			instance.trashItems.clear();
			instance.sizesByApp.clear();
			instance = null;
		}
	}

	private PhoneStateListener phoneListener;

	private void stopListening() {
		if (phoneListener != null) {
			telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		}
		phoneListener = null;
	}

	private void startListening() {

		if (phoneListener == null) {

			phoneListener = new PhoneStateListener() {

				@Override
				public void onCallStateChanged(int state, String incomingNumber) {
					switch (state) {
						case TelephonyManager.CALL_STATE_IDLE:
							break;
						case TelephonyManager.CALL_STATE_OFFHOOK:
							break;
						case TelephonyManager.CALL_STATE_RINGING:
							// A ringing call closes the popup without deleting anything.
							reset();
							break;
					}
					super.onCallStateChanged(state, incomingNumber);
				}

			};
		}
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}
}

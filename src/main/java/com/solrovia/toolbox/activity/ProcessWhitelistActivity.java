/*
 * Shows a list of package names taken from ProcessListManager and lets the user take each one off
 * it. onCreate shows a loading view and starts LoadWhitelistTask, which fills whitelist off the
 * main thread. Its onPostExecute then hides the loading view and attaches WhitelistAdapter. Each
 * row looks the package up in AppManager for its label and icon. Its cancel button removes the
 * entry locally and sets the package to TYPE_KILLABLE in the background.
 */
package com.solrovia.toolbox.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.clean.AppEntry;
import com.solrovia.toolbox.manage.AppManager;
import com.solrovia.toolbox.ui.TitleBar;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.util.ArrayList;

/**
 * 进程白名单
 */
public class ProcessWhitelistActivity extends FragmentActivity {
	private ListView listView;
	private WhitelistAdapter adapter;
	private TitleBar titleBar;
	private View emptyView, loadingView;
	private TextView emptyMessage;
	/**
	 * Replaced wholesale by loadWhitelist; the adapter reads from whatever list this field holds
	 * at the time.
	 */
	private ArrayList<String> whitelist = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_list_activity);
		super.onCreate(savedInstanceState);
		findViewById(R.id.image_info).setVisibility(View.GONE);
		findViewById(R.id.bottombtn).setVisibility(View.GONE);
		findViewById(R.id.shader).setVisibility(View.GONE);
		findViewById(R.id.btn_empty_link).setVisibility(View.GONE);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle(getString(R.string.process_whitelist));
		emptyMessage = (TextView) findViewById(R.id.txt_empty_msg);
		emptyMessage.setText(R.string.process_whitelist_empty);
		listView = (ListView) findViewById(R.id.list_view);
		loadingView = findViewById(R.id.webview_loading_local_id);
		emptyView = findViewById(R.id.empty_view);
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// The list stays hidden until the task finishes; after that, an empty list shows emptyView
		// instead of rows.
		listView.setEmptyView(emptyView);

		if (getIntent() != null) {
			new LoadWhitelistTask().execute();
		}
	}

	private void loadWhitelist() {
		// Runs on the task's background thread. The adapter is created only afterwards in
		// onPostExecute, so no row reads the list while it is being replaced.
		whitelist = ProcessListManager.getInstance(getApplicationContext()).getRunningPackageNames();
	}

	private class LoadWhitelistTask extends BaseAsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			loadWhitelist();
			// The result is not used; onPostExecute only switches the views.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter = new WhitelistAdapter();
			listView.setAdapter(adapter);
			super.onPostExecute(result);
		}
	}

	private class WhitelistAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@Override
		public int getCount() {
			return whitelist.size();
		}

		// 获取Entry内容
		public String getEntry(int position) {
			return whitelist.get(position);
		}
 
		// 获取对应View的Id
		@Override
		public long getItemId(int position) {
			return position;
		}

		// 获得View
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			WhitelistViewHolder viewHolder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.process_white_list_item, null);
				viewHolder = new WhitelistViewHolder();
				viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.child_icon);
				viewHolder.tv_title = (TextView) convertView.findViewById(R.id.child_title);
				viewHolder.tv_cate = (TextView) convertView.findViewById(R.id.child_cate);
				viewHolder.btn_cancel = convertView.findViewById(R.id.btn_cancel);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (WhitelistViewHolder) convertView.getTag();
			}

			final String packageName = this.getEntry(position);
			// Rows for packages missing from AppManager's map fall to the else branch below.
			AppEntry appEntry = AppManager.getInstance(getApplicationContext()).getApps().get(packageName);
			if (appEntry != null) {
				viewHolder.tv_title.setText(appEntry.getAppLabel());
				// The entry's unique key is given to ImageLoader as the image URI for the icon.
				ImageLoader.getInstance().displayImage(appEntry.getUniqueKey(), viewHolder.iv_icon);
				if (appEntry.isChecked()) {
					// tv_cate is shown only for app entries whose checked flag is set.
					viewHolder.tv_cate.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tv_cate.setVisibility(View.GONE);
				}
				viewHolder.btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removes by the position the row was bound with. notifyDataSetChanged
						// then rebinds the remaining rows with their new positions.
						whitelist.remove(position);
						adapter.notifyDataSetChanged();
						// The ProcessListManager state change runs off the main thread so the
						// click returns at once.
						BaseAsyncTask.execute(new Runnable() {

							@Override
							public void run() {
								ProcessListManager.getInstance(getApplicationContext()).setState(packageName, ProcessListManager.TYPE_KILLABLE);
							}
						});
					}
				});
			} else {
				// Clearing every field and the listener keeps a recycled view from showing or
				// acting on a previous row's package.
				viewHolder.tv_title.setText(null);
				viewHolder.iv_icon.setImageDrawable(null);
				viewHolder.tv_cate.setVisibility(View.GONE);
				viewHolder.btn_cancel.setOnClickListener(null);
			}

			return convertView;
		}

	}

	private static class WhitelistViewHolder {
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_cate;
		View btn_cancel;
	}
 
	@Override
	public void onPause() {
		// Stops pending icon loads while the screen is not visible.
		ImageLoader.getInstance().stop();
		super.onPause();
	}

}

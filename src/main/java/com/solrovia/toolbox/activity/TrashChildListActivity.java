/*
 * Lists the files whose paths arrive in the EXTRA_PATH_LIST extra, lets the user select them and
 * deletes the selected ones. onCreate builds one TrashItem per path in loadItems, which also fills
 * totalCount and totalSize, and then draws the info line and bottom button. Per-row checkboxes and
 * the title-bar select-all icon change item.checked and selectedCount, which refreshBottomBar
 * turns into button state. cleanSelected hands checked items to TaskController. Each reported
 * result is removed and the counters lowered through hander, and when none remain the activity
 * finishes with EXTRA_CLEANED_SIZE.
 */
package com.solrovia.toolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.callback.ScanCallback;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.task.TaskController;
import com.solrovia.toolbox.ui.TitleBar;
import com.solrovia.toolbox.utils.TrashesPubApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 展示someType中某一category分类下的个文件item。
 * 
 *         额外数据，intent.extras
 *         <p>
 *         EXTRA_TITLE String
 *         </p>
 *         <p>
 *         EXTRA_PATH_LIST ArrayList<String>
 *         </p>
 */
public class TrashChildListActivity extends FragmentActivity {
	private TextView bottomButton;
	private TextView infoText;
	private ListView listView;

	private TrashChildAdapter adapter;
	private TitleBar titleBar;
	private ArrayList<String> paths = new ArrayList<String>();
	private ArrayList<TrashItem> items = new ArrayList<TrashItem>();
	// 顶部选择全部图标
	private ImageView smIcon;
	/**
	 * Recomputed in refreshBottomBar as selectedCount == totalCount, so it also flips when single
	 * rows are toggled.
	 */
	private boolean isAllSelected = false;
	private int totalCount;// 扫描到的总数量
	private int selectedCount;// 用户选择、处理的数量
	private long totalSize;// 总大小
	/**
	 * Bytes removed so far; returned to the caller under EXTRA_CLEANED_SIZE.
	 */
	private long cleanedSize;

	public static final String EXTRA_TITLE = "title_key";
	public static final String EXTRA_PATH_LIST = "pathlist_key";
	public static final String EXTRA_CLEANED_SIZE = "cleaned_size";
 
	/**
	 * Created when the activity is constructed, so clean results posted to it run on the main
	 * thread, where the list and counters are changed.
	 */
	private Handler hander = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_list_activity);
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.list_view);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		bottomButton = (TextView) findViewById(R.id.clean_main_bottom_btn);
		infoText = (TextView) findViewById(R.id.image_info);

		findViewById(R.id.bottombtn).setVisibility(View.VISIBLE);
		infoText.setVisibility(View.VISIBLE);
		cleanedSize = 0;

		Intent lIntent = getIntent();
		// Without an intent the screen keeps its layout but has no adapter, no counts and no
		// button listeners.
		if (lIntent == null) {
			return;
		}

		String title = lIntent.getStringExtra(EXTRA_TITLE);
		paths = lIntent.getStringArrayListExtra(EXTRA_PATH_LIST);
		// A missing path list ends the activity at once.
		if (paths == null) {
			finish();
			return;
		}

		titleBar.setTitle(title);
		smIcon = titleBar.setIconButtonImage(R.drawable.media_manage_select_all);

		adapter = new TrashChildAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);

		// Must run before updateInfo and refreshBottomBar, which read the totals it sets.
		loadItems();

		updateInfo(totalSize, totalCount);

		// selectedCount starts at zero, so the button starts disabled. With an empty path list
		// totalCount is also zero and the icon starts in the cancel state.
		refreshBottomBar();

		bottomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanSelected();
			}
		});

		smIcon.setVisibility(View.VISIBLE);
		smIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets every item's checked flag and writes selectedCount as 0 or totalCount
				// directly. refreshBottomBar below then recomputes the icon from those counts.
				if (isAllSelected) {
					smIcon.setImageResource(R.drawable.media_manage_select_all);
					isAllSelected = false;
					selectedCount = 0; // 重置选中的数量
					Iterator<TrashItem> iterator = items.iterator();
					while (iterator.hasNext()) {
						iterator.next().checked = false;
					}
				} else {
					selectedCount = totalCount; // 重置选中的数量
					isAllSelected = true;
					smIcon.setImageResource(R.drawable.media_manage_select_all_cancel);
					Iterator<TrashItem> iterator = items.iterator();
					while (iterator.hasNext()) {
						iterator.next().checked = true;
					}
				}
				adapter.notifyDataSetChanged();
				refreshBottomBar();
			}
		});
	}

	private void loadItems() {
		File file;
		for (String filePath : paths) {
			file = new File(filePath);
			TrashItem item = new TrashItem(5);
			item.path = filePath;
			// File.length() gives 0 for a path that does not exist, so such entries add nothing to
			// totalSize.
			item.size = file.length();
			item.label = file.getName();
			totalSize += item.size;
			totalCount++;
			items.add(item);
		}
	}

	private static class TrashChildViewHolder {
		ImageView icon;
		TextView title;
		TextView size;
		View checkItem;
	}

	private class TrashChildAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		// 获取Entry内容
		public TrashItem getEntry(int position) {
			return items.get(position);
		}

		// 获取对应View的Id
		@Override
		public long getItemId(int position) {
			return position;
		}

		// 获得View
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TrashChildViewHolder viewHolder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.trash_child_list_item, null);
				viewHolder = new TrashChildViewHolder();
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.child_icon);
				viewHolder.title = (TextView) convertView.findViewById(R.id.child_title);
				viewHolder.size = (TextView) convertView.findViewById(R.id.child_size);
				viewHolder.checkItem = convertView.findViewById(R.id.child_item_check);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TrashChildViewHolder) convertView.getTag();
			}
			final TrashItem item = getEntry(position);
			if (item == null) {
				return convertView;
			}

			loadIcon(item, viewHolder.icon);

			viewHolder.title.setText(item.label);
			String[] spaceSize = AppInfoUtils.formatSize(item.size, true);
			viewHolder.size.setText(spaceSize[0] + " " + spaceSize[1]);

			final CheckBox box = (CheckBox) viewHolder.checkItem.findViewById(R.id.child_checkbox);
			// The checkbox shows item.checked. Its listener below is replaced on every bind, so it
			// acts on this row's current item.
			box.setChecked(item.checked);

			viewHolder.checkItem.setClickable(true);
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each click flips the item and moves selectedCount by one; for example, 2 of
					// 5 selected becomes 3 of 5.
					item.checked = !item.checked;
					if (item.checked) {
						selectedCount++;
					} else {
						selectedCount--;
					}
					adapter.notifyDataSetChanged();
					refreshBottomBar();
				}
			});
			viewHolder.checkItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Taps on the surrounding area are forwarded to the checkbox, so both run the
					// same toggle.
					box.performClick();
				}
			});

			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row clicks go to openPath, which does nothing.
			openPath(items.get(position).path);
		}
	}

	private void refreshBottomBar() {
		// 更新控件状态
		String title, selected = "";
		title = getString(R.string.clean_onekey_clean);
		// With selectedCount 3 the label becomes the clean string plus "[3]" and the button is
		// enabled. At 0 the plain label shows and the button is disabled.
		if (selectedCount > 0) {
			selected += "[";
			selected += String.valueOf(selectedCount);
			selected += "]";
			title += selected;
			bottomButton.setEnabled(true);
		} else {
			bottomButton.setEnabled(false);
		}
		bottomButton.setText(title);
		bottomButton.setTextColor(Color.parseColor("#ffffff"));

		bottomButton.setBackgroundResource(R.drawable.common_btn_clean_bottom_selector);

		if (selectedCount == totalCount) {
			// 当已选中数量与总数量相等时,改变标题栏图标。
			isAllSelected = true;
			smIcon.setImageResource(R.drawable.media_manage_select_all_cancel);
		} else {
			isAllSelected = false;
			smIcon.setImageResource(R.drawable.media_manage_select_all);
		}
	}

	private void loadIcon(final TrashItem item, ImageView icon) {
		// The icon resource is chosen from the file name held in label.
		int lResId = TrashesPubApi.getFileIconRes(item.label);
		icon.setImageResource(lResId);
	}

	private void openPath(String path) {
		// 点击条目暂无操作
	}

	private void cleanSelected() {
		// Only checked items are sent; unchecked ones stay in the list and in totalCount.
		final ArrayList<TrashItem> selected = new ArrayList<TrashItem>();
		for (TrashItem item : items) {
			if (item.checked) {
				selected.add(item);
			}
		}

		TaskController controller = new TaskController(getApplicationContext());
		controller.startClean(new ScanCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onResult(final TrashItem item) {
				// Each result is applied through hander, so the list, counters and views change on
				// the main thread.
				hander.post(new Runnable() {
					@Override
					public void run() {
						items.remove(item);
						// Each reported item lowers both counters by one and moves its size from
						// totalSize to cleanedSize.
						--selectedCount;
						--totalCount;
						totalSize -= item.size;
						cleanedSize += item.size;
						updateInfo(totalSize, totalCount);
						refreshBottomBar();
						adapter.notifyDataSetChanged();
						// When no items remain, the cleaned byte count is returned with RESULT_OK
						// before finishing.
						if (totalCount <= 0) {
							Toast.makeText(getApplicationContext(),
									getString(R.string.clean_end), Toast.LENGTH_SHORT).show();
							Intent lIntent = new Intent();
							lIntent.putExtra(EXTRA_CLEANED_SIZE, cleanedSize);
							setResult(Activity.RESULT_OK, lIntent);
							finish();
						}
					}
				});

			}
		}, selected);
	}

	/**
	 * 展示提示信息
	 */
	protected void updateInfo(long size, int count) {
		TextView infoView = (TextView) findViewById(R.id.image_info);
		String sizeText = "";
		// formatSize yields a value and a unit, joined with a space here as in the rows.
		String[] spaceSize = AppInfoUtils.formatSize(size, true);
		sizeText = spaceSize[0] + " " + spaceSize[1];
		// The count is passed as a string, together with the formatted size, into the
		// clean_image_info format.
		String text = getString(R.string.clean_image_info, "" + count, sizeText);
		SpannableString hintText = new SpannableString(text);
		int res = getResources().getColor(R.color.child_trash_size_color);
		// The colour covers the last sizeText.length() characters, so only the size is coloured, and
		// only if the string resource ends with the size argument.
		hintText.setSpan(new ForegroundColorSpan(res), text.length() - sizeText.length(),
				text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoView.setText(hintText);
	}

}

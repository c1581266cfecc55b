/*
 * Shows a list of collected items with an edit mode in which rows can be selected, all selected at
 * once, or deleted. NewsCollectionAdapter holds the data, the selection and the editMode and
 * selectAll flags. This activity sets those flags directly and then calls notifyDataSetChanged so
 * the rows redraw. The adapter is also handed the list and the edit, delete and select-all buttons
 * when it is built. EventBus night-mode and text-size events re-theme the header and redraw the
 * list, and a result from a child screen can reload the data.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.NewsCollectionAdapter;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class AccountCollectionActivity extends BaseActivity implements
        View.OnClickListener, EventListener {
    /**
     * Always this activity. It is kept as a field so the adapter, analytics and toasts can take it
     * as a Context.
     */
    private Context context;
    public static final String EXTRA_COLLECTION_STATUS = "collection_status";
    /**
     * Used as both the request code and the expected result code in onActivityResult, so the child
     * screen must finish with result 1 for its status extra to be read.
     */
    public static final int REQUEST_CODE_COLLECTION = 1;
    private NewsCollectionAdapter adapter;
    private Button editButton;
    private TextView titleView;
    private ImageView backImage;
    private RelativeLayout headLayout;
    private StatusBarTint statusBar;
    private RelativeLayout operationContainer;
    private Button selectAllButton;
    private Button deleteButton;
    private TextView dividerLine;
    private RelativeLayout listBackground;
    private int editState = 0;
    private NewPullDownListView pullListView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.account_collection);
        // The status bar is tinted only on API 19 or newer; on older devices statusBar stays null.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            statusBar = new StatusBarTint(this);
            statusBar.setTintEnabled(true);
            int color = R.color.new_common_tab_bg;
            statusBar.setTintResource(color);
        }
        // These registrations are paired with the removals in onDestroy.
        addEvent();
        initView();

        // The theme is applied after initView, so it covers the views that initView has just
        // looked up.
        ActivityHelper.applyTheme(this, true);
    }

    /**
     * Looks up the views, wires the click listeners and then builds the adapter. The edit button
     * starts non-clickable, and this class never makes it clickable again.
     */
    public void initView() {
        headLayout = (RelativeLayout) findViewById(R.id.collection_head_layout);
        editButton = (Button) findViewById(R.id.rightBtn);
        backImage = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.titleTV);
        operationContainer = (RelativeLayout) findViewById(R.id.collection_operation_container);
        operationContainer.setOnClickListener(this);
        selectAllButton = (Button) findViewById(R.id.news_select_all);
        deleteButton = (Button) findViewById(R.id.news_select_delete);
        titleView.setText(R.string.my_discover_news_collection);
        editButton.setText(R.string.my_discover_news_collection_edit);
        editButton.setOnClickListener(this);
        editButton.setClickable(false);
        backImage.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        dividerLine = (TextView) findViewById(R.id.divider_line);
        listBackground = (RelativeLayout) findViewById(R.id.list_bg);
        pullListView = (NewPullDownListView) findViewById(R.id.pulllistview);
        // The pull-down wrapper is given its background parent and its inner ListView before the
        // adapter is attached to that list.
        pullListView.setParentView(listBackground);
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        pullListView.innerListView = listView;
        adapter = new NewsCollectionAdapter(context, listView, editButton,
                deleteButton, selectAllButton);
        // Loading starts only after the adapter holds every view and button it was given.
        adapter.loadData();
    }

    /**
     * Dispatches on view id. The operation bar also routes taps here, but its id matches no
     * branch, so a tap on the bar's background does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rightBtn) {
            editButtonOnClick();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.news_select_delete) {
            // A positive count ends edit mode. A count of zero shows a toast and leaves the screen
            // in edit mode with the bar still visible.
            if (adapter.deleteSelected() > 0) {
                Analytics.onEvent(context, "100402");
                StatAnalytics.onEvent(context,
                        100402, "100402", 0,
                        100402, "100402", 0,
                        AppConstants.STAT_SOURCE, null);
                operationContainer.setVisibility(View.GONE);
                // Edit mode ends here without going through resumeIdle, so selectAll and the
                // selection are left however deleteSelected left them.
                adapter.editMode = false;
                editButton
                        .setText(R.string.my_discover_news_collection_edit);
                // Once the list is empty, the edit button is hidden because there is nothing left
                // to edit.
                if (adapter.getCount() <= 0) {
                    editButton.setVisibility(View.GONE);
                }
                // Redraws the rows once the flag change and any deletions are both applied.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(context, R.string.delete_zero_item_tip);
            }
        } else if (id == R.id.news_select_all) {
            selectAllOnClick();
            // selectAllOnClick only changes flags and labels, so the redraw has to happen here.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles edit mode. Leaving it goes through resumeIdle; entering it resets the bar's labels
     * and shows the bar. Both paths end with one redraw.
     */
    private void editButtonOnClick() {
        if (adapter.editMode) {
            Analytics.onEvent(context, "100403");
            StatAnalytics.onEvent(context,
                    100403, "100403", 0,
                    100403, "100403", 0,
                    AppConstants.STAT_SOURCE, null);
            resumeIdle();
        } else {
            Analytics.onEvent(context, "100401");
            StatAnalytics.onEvent(context,
                    100401, "100401", 0,
                    100401, "100401", 0,
                    AppConstants.STAT_SOURCE, null);
            adapter.editMode = true;
            editButton.setText(R.string.my_discover_news_collection_complete);
            deleteButton.setText(R.string.my_discover_news_collection_delete);
            // The label is reset each time edit mode starts. After select all (label becomes
            // cancel) and then complete, resumeIdle sets selectAll to false, so re-entering shows
            // "select all" again, matching the flag.
            selectAllButton.setText(R.string.my_discover_news_collection_selectall);
            operationContainer.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_COLLECTION
                && resultCode == REQUEST_CODE_COLLECTION) {
            // A missing extra gives 0, and only a status of 7 reloads the adapter.
            int collectionStatus = data.getIntExtra(EXTRA_COLLECTION_STATUS, 0);
            if (collectionStatus == 7) {
                adapter.refresh();
            }
        }
    }

    /**
     * 编辑界面变为正常状态
     */
    private void resumeIdle() {
        // Does not redraw, so callers call notifyDataSetChanged afterwards.
        adapter.editMode = false;
        adapter.selectAll = false;
        editButton.setText(R.string.my_discover_news_collection_edit);
        operationContainer.setVisibility(View.GONE);
        adapter.getSelectedItems().clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While editing, Back leaves edit mode and returns true to consume the key instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.editMode) {
            resumeIdle();
            adapter.notifyDataSetChanged();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Flips adapter.selectAll, lets applySelectAll act on the new value, and relabels the button
     * with the opposite action.
     */
    public void selectAllOnClick() {
        if (adapter.selectAll) {
            adapter.selectAll = false;
            adapter.applySelectAll();
            selectAllButton
                    .setText(R.string.my_discover_news_collection_selectall);
        } else {
            adapter.selectAll = true;
            adapter.applySelectAll();
            selectAllButton
                    .setText(R.string.my_discover_news_collection_cancelall);
        }
    }

    /**
     * 增加事件观察
     */
    private void addEvent() {
        EventBus.addListener(EventType.NIGHT_MODE, this);
        EventBus.addListener(EventType.WORD_SIZE_CHANGE, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both event types added in addEvent.
        EventBus.removeListener(EventType.NIGHT_MODE, this);
        EventBus.removeListener(EventType.WORD_SIZE_CHANGE, this);
    }

    /**
     * Only NIGHT_MODE changes colours. WORD_SIZE_CHANGE reaches only the final redraw.
     */
    @Override
    public void onEvent(EventType eventType, Intent intent) {
        if (eventType == EventType.NIGHT_MODE) {
            ActivityHelper.applyTheme(this, true);
            if (ThemeUtils.isNightMode()) {
                titleView.setTextColor(getResources().getColor(
                        R.color.new_common_text_night));
                headLayout.setBackgroundColor(getResources().getColor(
                        R.color.night_center_dialog_bg));
                backImage
                        .setImageResource(R.drawable.new_back_btn_bg_night);
                editButton.setBackgroundColor(getResources().getColor(
                        R.color.night_center_dialog_bg));
                editButton.setTextColor(getResources().getColor(
                        R.color.new_common_text_night));
                // The operation bar and divider get the same colours in both modes; only the
                // header, title and button styles differ.
                operationContainer.setBackgroundColor(getResources().getColor(
                        R.color.common_white_background));
                selectAllButton.setTextColor(getResources().getColor(
                        R.color.common_textcolor_night));
                selectAllButton
                        .setBackgroundResource(R.drawable.common_bg_button_night);
                deleteButton.setTextColor(getResources().getColor(
                        R.color.common_textcolor_night));
                deleteButton
                        .setBackgroundResource(R.drawable.common_bg_button_night);
                dividerLine.setBackgroundColor(getResources().getColor(
                        R.color.common_line_divider));
            } else {
                // 切换为白天模式
                titleView.setTextColor(getResources().getColor(
                        R.color.new_common_text));
                headLayout.setBackgroundColor(getResources().getColor(
                        R.color.android_white));
                backImage.setImageResource(R.drawable.new_back_btn_bg);
                editButton.setBackgroundColor(getResources().getColor(
                        R.color.android_white));
                editButton.setTextColor(getResources().getColor(
                        R.color.new_common_text));
                operationContainer.setBackgroundColor(getResources().getColor(
                        R.color.common_white_background));
                selectAllButton.setTextColor(getResources().getColor(
                        R.color.android_white));
                selectAllButton
                        .setBackgroundResource(R.drawable.common_bg_button);
                deleteButton.setTextColor(getResources().getColor(
                        R.color.android_white));
                deleteButton.setBackgroundResource(R.drawable.common_bg_button);
                dividerLine.setBackgroundColor(getResources().getColor(
                        R.color.common_line_divider));
            }
        }
        // Runs for every event this activity receives, so rows pick up the new theme or text size.
        adapter.notifyDataSetChanged();
    }

}

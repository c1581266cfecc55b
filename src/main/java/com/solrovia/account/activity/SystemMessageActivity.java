/*
 * Lists system messages from the account message URL in a pull-down list, with an edit mode for
 * selecting and deleting them. The adapter owns the list data and the editMode and allSelected
 * flags, and this screen switches them from three buttons. Editing toggles the delete bar and
 * clears any selection. Delete asks the adapter how many rows it removed and leaves edit mode only
 * when at least one was removed. Night-mode events restyle the title bar and buttons.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.adapter.SystemMessageAdapter;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class SystemMessageActivity extends BaseActivity implements
        View.OnClickListener, EventListener {
    private ListView listView;
    private RelativeLayout listBg;

    private TextView dividerLine;

    private NewPullDownListView pullListView;

    private SystemMessageAdapter adapter;

    private Context context;

    private ImageView backButton;
    private RelativeLayout headBackground;
    private TextView titleView;
    private TextView rightButton;
    private Button selectAllButton, deleteButton;
    private RelativeLayout deleteLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.system_message);
        TitleBarHelper.setTitle(this,
                getString(R.string.my_sysmsg));
        // The theme is applied before the views are found, so onEvent later restyles them
        // directly.
        ActivityHelper.applyTheme(this, true);
        addEvent();
        initViews();
    }

    public void initViews() {
        headBackground = (RelativeLayout) findViewById(R.id.head_background);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.titleTV);
        rightButton = (TextView) findViewById(R.id.rightBtn);
        selectAllButton = (Button) findViewById(R.id.sysmsg_select_all);
        dividerLine = (TextView) findViewById(R.id.divider_line);
        deleteButton = (Button) findViewById(R.id.sysmsg_select_delete);
        rightButton.setText(R.string.my_discover_news_collection_edit);
        deleteLayout = (RelativeLayout) findViewById(R.id.system_message_delete_layout);
        listBg = (RelativeLayout) findViewById(R.id.list_bg);
        listView = (ListView) findViewById(R.id.list);
        pullListView = (NewPullDownListView) findViewById(R.id.pulllistview);
        pullListView.setParentView(listBg);
        listView.setDivider(null);
        // The adapter is created once and receives the edit, delete and select-all views together
        // with the list. If initViews runs again, the existing adapter is reused and refreshed.
        if (adapter == null) {
            adapter = new SystemMessageAdapter(context, listView,
                    AccountConfig.getSystemMessageUrl(),
                    rightButton, deleteButton, selectAllButton);
        }
        adapter.refresh();
        listView.setAdapter(adapter);

        rightButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The edit button starts hidden and disabled, so until something else shows it, no one can
        // enter edit mode.
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rightBtn) {
            // 点击了编辑按钮

            if (adapter != null) {
                // The edit button both enters and leaves edit mode; its label shows the next
                // action, edit or complete.
                if (adapter.editMode) {
                    // 退出编辑模式
                    rightButton.setText(R.string.my_discover_news_collection_edit);
                    deleteLayout.setVisibility(View.GONE);
                    adapter.editMode = false;
                } else {
                    // 进入编辑模式
                    rightButton.setText(R.string.my_discover_news_collection_complete);
                    deleteButton.setText(R.string.my_discover_news_collection_delete);
                    selectAllButton.setText(R.string.my_discover_news_collection_selectall);
                    deleteLayout.setVisibility(View.VISIBLE);
                    adapter.editMode = true;
                }
                // Clearing the selection on both transitions means ticks from one editing session
                // never carry into the next.
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.sysmsg_select_all) {
            toggleSelectAll();
            // toggleSelectAll does not redraw the list itself, so the caller must notify the
            // adapter.
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.sysmsg_select_delete) {
            // deleteSelected returns how many rows were removed. With nothing selected the count
            // is 0, and only a tip is shown while edit mode stays on.
            int count = adapter.deleteSelected();
            if (count > 0) {
                deleteLayout.setVisibility(View.GONE);
                adapter.editMode = false;
                rightButton.setText(R.string.my_discover_news_collection_edit);
                // Once the last message is deleted the edit button hides again, because there is
                // nothing left to edit.
                if (adapter.getCount() <= 0) {
                    rightButton.setVisibility(View.INVISIBLE);
                    rightButton.setClickable(false);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(context,
                        R.string.delete_zero_item_tip);
            }
        }
    }

    /**
     * Flips the adapter's all-selected flag and lets the adapter apply it to every row. The button
     * label then names the opposite action, for example "cancel all" right after selecting all.
     */
    public void toggleSelectAll() {
        if (adapter.allSelected) {
            adapter.allSelected = false;
            adapter.updateSelectAll();
            selectAllButton
                    .setText(R.string.my_discover_news_collection_selectall);
        } else {
            adapter.allSelected = true;
            adapter.updateSelectAll();
            selectAllButton
                    .setText(R.string.my_discover_news_collection_cancelall);
        }
    }

    private void addEvent() {
        EventBus.register(EventType.NIGHT_MODE, this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps night-mode events from reaching a destroyed
        // screen.
        EventBus.unregister(EventType.NIGHT_MODE, this);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventType eventType, Intent intent) {
        ActivityHelper.applyTheme(this, true);
        if (ThemeUtils.isNightMode()) {
            titleView.setTextColor(getResources().getColor(
                    R.color.new_common_text_night));
            headBackground.setBackgroundColor(getResources().getColor(
                    R.color.night_center_dialog_bg));
            backButton.setImageResource(R.drawable.new_back_btn_bg_night);
            rightButton.setBackgroundColor(getResources().getColor(
                    R.color.night_center_dialog_bg));
            rightButton.setTextColor(getResources().getColor(
                    R.color.new_common_text_night));
            // The delete bar and divider get the same colors in both themes; only text, header and
            // button colors change.
            deleteLayout.setBackgroundColor(getResources().getColor(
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
            titleView.setTextColor(getResources().getColor(
                    R.color.new_common_text));
            headBackground.setBackgroundColor(getResources().getColor(
                    R.color.android_white));
            backButton.setImageResource(R.drawable.new_back_btn_bg);
            rightButton.setBackgroundColor(getResources().getColor(
                    R.color.android_white));
            rightButton.setTextColor(getResources().getColor(
                    R.color.new_common_text));
            deleteLayout.setBackgroundColor(getResources().getColor(
                    R.color.common_white_background));
            selectAllButton.setTextColor(getResources().getColor(
                    R.color.android_white));
            selectAllButton.setBackgroundResource(R.drawable.common_bg_button);
            deleteButton.setTextColor(getResources().getColor(
                    R.color.android_white));
            deleteButton.setBackgroundResource(R.drawable.common_bg_button);
            dividerLine.setBackgroundColor(getResources().getColor(
                    R.color.common_line_divider));
        }
    }
}

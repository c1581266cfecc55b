/*
 * Shows the user's footprint list inside a pull-down list view and follows night-mode changes
 * while open. An ActionAdapter loads the list from the callback URL. initViews builds the adapter,
 * starts loading, registers for events and clears the stored unread counter; onDestroy undoes the
 * registration and stops the adapter's countdowns.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solrovia.account.R;
import com.solrovia.account.adapter.ActionAdapter;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;

/**
 * @Description:我的-我的足迹
 */
public class ActionActivity extends BaseActivity implements View.OnClickListener, EventListener {
    private Context context;
    private ListView listView;
    private ActionAdapter actionAdapter;
    private RelativeLayout mainLayout;
    private RelativeLayout listBackground;
    private NewPullDownListView pullListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_action);
        initViews();
    }

    public void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        context = this;
        TitleBarHelper.setTitle(this, getString(R.string.account_action));
        ActivityHelper.applyTheme(this, true);
        listBackground = (RelativeLayout) findViewById(R.id.list_bg);
        listView = (ListView) findViewById(R.id.list);
        pullListView = (NewPullDownListView) findViewById(R.id.pulllistview);
        pullListView.setParentView(listBackground);
        listView.setDivider(null);
        // The adapter is created only once per activity instance, so a second initViews call
        // reloads data into the same adapter rather than building a new one.
        if (actionAdapter == null) {
            actionAdapter = new ActionAdapter(context, listView, AccountConfig.getCallbackUrl());
        }
        actionAdapter.loadData();
        addEvent();
        // reset the unread action counter
        PreferenceUtils.putInt(context, "ACCOUNT_ACTION_COUNT", 0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEvent();
        // Relies on initViews having created the adapter during onCreate, and stops the countdowns
        // that adapter runs.
        actionAdapter.cancelCountdowns();
    }

    private void addEvent() {
        EventBus.register(EventType.NIGHT_MODE, this);
    }

    private void removeEvent() {
        EventBus.unregister(EventType.NIGHT_MODE, this);
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        // Events without an intent are ignored; a missing currentMode extra falls back to 1, which
        // TitleBarHelper.applyMode then applies to the main layout.
        if (type == EventType.NIGHT_MODE && intent != null) {
            int mode = intent.getIntExtra("currentMode", 1);
            ActivityHelper.applyTheme(this, true);
            TitleBarHelper.applyMode(this, mainLayout, mode);
        }
    }
}

/*
 * Shows the user's jokes in a pull-down list backed by DiscoverFeedAdapter, under a title bar with
 * a back button and a button that opens EditJokeActivity. onCreate builds the views, starts the
 * adapter's load, applies the theme and registers for two EventBus events, which onDestroy
 * unregisters. When a joke is sent successfully the adapter is refreshed. A night-mode change
 * reapplies the theme and recolors the title bar.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.joke.EditJokeActivity;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.DiscoverFeedAdapter;
import com.solrovia.mobo.sdk.analytics.Analytics;

public class MyJokesActivity extends BaseActivity implements View.OnClickListener, EventListener {
    private ImageView backBtn;
    private ImageView rightBtn;
    private TextView titleText;
    private NewPullDownListView pullListView;
    private ListView listView;
    private DiscoverFeedAdapter adapter;
    private Context context;
    private RelativeLayout headBackground;
    private RelativeLayout listBg;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_jokes_layout);
        context = this;
        // initViews runs first because the title, back and right button fields used below are only
        // assigned there.
        initViews();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageDrawable(context.getResources().getDrawable(
                R.drawable.my_joke_bg));
        titleText.setText(context.getString(R.string.my_joker_title));
        backBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ActivityHelper.applyTheme(this, true);
        EventBus.register(EventType.MY_JOKE_SEND_SUCCESS, this);
        EventBus.register(EventType.NIGHT_MODE, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(EventType.MY_JOKE_SEND_SUCCESS, this);
        EventBus.unregister(EventType.NIGHT_MODE, this);
        super.onDestroy();
    }

    private void initViews() {
        listBg = (RelativeLayout) findViewById(R.id.list_bg);
        headBackground = (RelativeLayout) findViewById(R.id.head_background);
        pullListView = (NewPullDownListView) findViewById(R.id.pulllistview);
        pullListView.setParentView(listBg);
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        pullListView.innerListView = listView;
        backBtn = (ImageView) findViewById(R.id.back);
        rightBtn = (ImageView) findViewById(R.id.rightBtn);
        titleText = (TextView) findViewById(R.id.titleTV);
        // The adapter is only created when absent, so calling initViews again keeps the same
        // adapter. loadData starts filling it right after it is attached to the list.
        if (adapter == null) {
            adapter = new DiscoverFeedAdapter(context, listView);
        }
        listView.setAdapter(adapter);
        adapter.loadData();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.rightBtn) {
            Intent intent = new Intent();
            intent.setClass(context, EditJokeActivity.class);
            // Opens the editor with two integer extras under the keys EDIT_JOKE_MESSAGE and
            // status, so the receiving side must read these same keys.
            intent.putExtra("EDIT_JOKE_MESSAGE", 2);
            intent.putExtra("status", 1);
            context.startActivity(intent);
            // Report the click to both analytics services
            Analytics.onEvent(context, "100416");
            // The same event id 100416 is passed both as text and as a number, in several argument
            // positions.
            StatAnalytics.onEvent(context, 100416, "100416", 0, 100416, "100416", 0,
                    AppConstants.STAT_EXTRA, null);
        }
    }

    @Override
    public void onEvent(EventType eventType, Intent intent) {
        // A successful send calls refresh on the adapter. The null check means an event that
        // arrives before an adapter exists is ignored.
        if (eventType == EventType.MY_JOKE_SEND_SUCCESS) {
            if (adapter != null) {
                adapter.refresh();
            }
        } else if (eventType == EventType.NIGHT_MODE) {
            // The theme is reapplied on every night-mode event, but the title bar colors and icons
            // change only when an Intent is supplied. A missing currentMode extra defaults to
            // MODE_DAY and so takes the day branch.
            ActivityHelper.applyTheme(this, true);
            if (intent != null) {
                final int currentMode = intent.getIntExtra("currentMode", ThemeUtils.MODE_DAY);
                // 2 is the night mode
                if (currentMode == ThemeUtils.MODE_NIGHT) {
                    headBackground.setBackgroundColor(getResources().getColor(R.color.new_common_night_bg));
                    titleText.setTextColor(getResources().getColor(R.color.common_textcolor_night));
                    rightBtn.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.my_joke_bg_night));
                    backBtn.setImageResource(R.drawable.new_back_btn_bg_night);
                    rightBtn.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.my_joke_bg_night));
                } else {
                    headBackground.setBackgroundColor(getResources().getColor(R.color.android_white));
                    titleText.setTextColor(getResources().getColor(R.color.new_common_text));
                    rightBtn.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.my_joke_bg));
                    backBtn.setImageResource(R.drawable.new_back_btn_bg);
                    rightBtn.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.my_joke_bg));
                }
            }
        }
    }
}

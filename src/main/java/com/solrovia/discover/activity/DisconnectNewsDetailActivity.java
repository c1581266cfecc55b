/*
 * Shows one tab's cached news offline. initViews takes the tab name from the "tabtype" extra,
 * titles the screen with it and fills NewsListAdapter from cache files before attaching the
 * adapter to the list. loadCachedPages scans SystemConst.DISCONNECT_TAB_DIR on mounted external
 * storage for files whose names contain the tab name's hashCode, and passes each file's text to
 * the adapter. NIGHT_MODE and WORD_SIZE_CHANGE events, registered in onCreate and dropped in
 * onDestroy, re-theme the screen or simply refresh the list.
 */
package com.solrovia.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.NewsListAdapter;
import com.solrovia.mobo.sdk.data.SystemConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;

/**
 * 无网状态下阅读新闻的详情
 */
public class DisconnectNewsDetailActivity extends BaseActivity implements View.OnClickListener, EventListener {
    private Context context;
    private ImageView backButton;
    NewsListAdapter adapter;
    private TextView titleTextView;
    private NewPullDownListView pullDownListView;
    private ListView listView;
    private RelativeLayout headerLayout;
    private StatusBarTint statusBarTint;
    private LinearLayout containerLayout;
    private RelativeLayout listBgLayout;
    private RelativeLayout fragmentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.disconnect_news_detail);
        initViews();
        addEvent();
        ActivityHelper.applyTheme(this, true);
    }

    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.container);
        fragmentLayout = (RelativeLayout) findViewById(R.id.fragmentlayout);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTV);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        // Without this extra, the title stays unset and no cache is read, so the list is empty.
        String tabName = getIntent().getStringExtra("tabtype");
        listBgLayout = (RelativeLayout) this.findViewById(R.id.list_bg);
        pullDownListView = (NewPullDownListView) findViewById(R.id.pulllistview);
        pullDownListView.setParentView(listBgLayout);

        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        // Pull-down is turned off; the wrapper only hosts the inner list.
        pullDownListView.setTurnOffPullDown(true);
        pullDownListView.innerListView = listView;

        // The adapter exists before loadCachedPages so parsed items go into it; it is attached to
        // the list afterwards.
        adapter = new NewsListAdapter(context, listView, tabName);
        if (tabName != null) {
            titleTextView.setText(tabName);
            loadCachedPages(tabName);
        }
        listView.setAdapter(adapter);
        listView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 加载离线缓存的page
     */
    public void loadCachedPages(String tabType) {
        String state = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is loaded.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(SystemConst.DISCONNECT_TAB_DIR);
            File[] tabfiles = file.listFiles();
            // 缓存目录不存在时没有可加载的内容
            if (tabfiles == null) {
                return;
            }
            // Files are visited from the end of the array listFiles returns. File does not define
            // that order, so it follows the file system.
            for (int i = tabfiles.length - 1; i >= 0; i--) {
                try {
                    // A file qualifies when its name contains the decimal hashCode of tabType.
                    if (tabfiles[i].getName().contains(String.valueOf(tabType.hashCode()))) {
                        FileInputStream fileInputStream = new FileInputStream(tabfiles[i]);
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            String line = null;
                            while ((line = bufferedReader.readLine()) != null) {
                                // readLine drops line breaks, so a file's lines are joined with no
                                // separator before parsing.
                                stringBuilder.append(line);
                            }
                            try {
                                adapter.parseNewsList(stringBuilder.toString());
                            } catch (JSONException e) {
                                // A file the adapter cannot parse is skipped, and the loop goes
                                // on.
                                e.printStackTrace();
                            }
                        } finally {
                            // Closing the reader also closes the file stream, including after a
                            // parse failure.
                            bufferedReader.close();
                        }
                    }
                } catch (FileNotFoundException e) {
                    // Read errors are caught per file, so one bad file does not stop the others.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        if (type == EventType.NIGHT_MODE) {
            // The base theme is applied again, then the list, container, title, header and
            // back-icon colors are set for the current mode.
            ActivityHelper.applyTheme(this, true);
            if (ThemeUtils.isNightMode()) {
                listView.setBackgroundColor(getResources().getColor(R.color.common_list));
                containerLayout.setBackgroundColor(getResources().getColor(R.color.common_list));
                titleTextView.setTextColor(getResources().getColor(R.color.new_common_text_night));
                headerLayout.setBackgroundColor(getResources().getColor(R.color.night_center_dialog_bg));
                backButton.setImageResource(R.drawable.new_back_btn_bg_night);
            } else {
                listView.setBackgroundColor(getResources().getColor(R.color.common_white_background));
                containerLayout.setBackgroundColor(getResources().getColor(R.color.common_white_background));
                titleTextView.setTextColor(getResources().getColor(R.color.new_common_text));
                headerLayout.setBackgroundColor(getResources().getColor(R.color.android_white));
                backButton.setImageResource(R.drawable.new_back_btn_bg);
            }
        }
        // Runs for every registered event, so a word-size change only redraws the list items.
        adapter.notifyDataSetChanged();
    }

    private void addEvent() {
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.WORD_SIZE_CHANGE, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both registrations made in addEvent.
        EventBus.unregister(EventType.NIGHT_MODE, this);
        EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
    }
}

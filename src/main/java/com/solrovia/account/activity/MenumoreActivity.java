/*
 * Builds the "more" menu screen: onCreate sets the layout and title, creates one ShareManager and
 * hands it with this activity to a MenuAdapter, and a single item-click listener maps each
 * MenuAdapter position constant to an action. Depending on the row, a click opens another screen,
 * flips or sets a stored preference and updates the tapped row's own views, deletes cached files,
 * or starts an update check. The picture-mode row goes through a dialog whose choices write the
 * preference and refresh the shared adapter. Most actions report one event id through two
 * analytics calls.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.adapter.MenuAdapter;
import com.solrovia.commonlib.WordSizeSettingActivity;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.data.SystemConst;
import com.solrovia.mobo.sdk.util.StorageUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.my.branch.ShareManager;
import com.solrovia.my.branch.activity.MoreAboutWiFiActivity;
import com.solrovia.toolbox.activity.CleanActivity;
import com.solrovia.toolbox.activity.OneKeySpeedUpResultActivity;
import com.solrovia.toolbox.branch.MarketUtils;

import java.io.File;

/*
 * 更多
 */
public class MenumoreActivity extends BaseActivity {
    /**
     * 一键加速页面的请求码
     **/
    public static final int SPEED_UP_REQUEST_CODE = 16;

    /**
     * Shared with the picture-mode dialog listeners, which call notifyDataSetChanged after
     * changing the stored mode; it also supplies the cache size that decides whether clearing
     * runs.
     */
    private MenuAdapter adapter;
    private ListView listView;
    /**
     * The same instance goes to the adapter and backs the update check, so both work against one
     * manager.
     */
    private ShareManager shareManager;
    private ImageView moreIcon;
    /**
     * Taken from the tapped cache row at click time rather than at setup, because the list creates
     * row views itself.
     */
    private TextView cacheSizeText;
    private Context context;
    /**
     * Starts true for each activity instance and is set false after one clear, so later taps do
     * nothing until the screen is recreated.
     */
    private Boolean cacheClearable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menumore);
        // Must be set before setupMenuItems, because the click and dialog listeners read this
        // field for preferences, strings and analytics.
        context = this;
        TitleBarHelper.setTitle(MenumoreActivity.this, getString(R.string.menu_titile));
        listView = (ListView) findViewById(R.id.menu_more_listview);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        shareManager = new ShareManager();
        // Runs after listView is found, since it attaches the adapter and click listener to that
        // view.
        setupMenuItems();
        ActivityHelper.applyTheme(this, true);
    }

    private void setupMenuItems() {
        adapter = new MenuAdapter(this, shareManager);
        listView.setAdapter(adapter);
        // One Intent is reused by the settings and font rows; each branch calls setClass before
        // starting it, so the target is always replaced.
        final Intent intent = new Intent();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Positions are compared against MenuAdapter's constants, so this switch and the
                // adapter's row order must stay in step; unknown positions fall to the default and
                // do nothing.
                switch (position) {
                    case MenuAdapter.ITEM_SETTING:// 设置
                        // 设置
                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(context,
                                "100433");
                        // The same id is sent to both analytics calls; the other rows repeat this
                        // pattern with their own id.
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100433, "100433", 0, 100433, "100433",
                                0, AppConstants.STAT_PARAM, null);
                        intent.setClass(MenumoreActivity.this,
                                AppSettingActivity.class);
                        MenumoreActivity.this.startActivity(intent);
                        break;
                    case MenuAdapter.ITEM_WORD_SIZE:// 字体设置
                        // 字体设置
                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(context,
                                "100442");
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100442, "100442", 0, 100442, "100442",
                                0, AppConstants.STAT_PARAM, null);
                        intent.setClass(MenumoreActivity.this,
                                WordSizeSettingActivity.class);
                        MenumoreActivity.this.startActivity(intent);
                        break;
                    // Voice-output toggle.
                    case MenuAdapter.ITEM_BAIDU_TTS:// 百度语音开关
                        moreIcon = (ImageView) view.findViewById(R.id.more_icon);
                        // The stored flag defaults to false; the branch below writes its opposite
                        // and shows the icon for the new state, e.g. stored true leads to
                        // wifi_close and false being saved.
                        boolean isSpeak = PreferenceUtils.getBoolean(context, "SETTING_BAIDUTTS", false);
                        if (isSpeak) {
                            moreIcon.setImageResource(R.drawable.wifi_close);
                            PreferenceUtils.putBoolean(context, "SETTING_BAIDUTTS", false);
                        } else {
                            moreIcon.setImageResource(R.drawable.wifi_open);
                            PreferenceUtils.putBoolean(context, "SETTING_BAIDUTTS", true);
                        }
                        break;
                    case MenuAdapter.ITEM_NO_PIC:// 设置图片模式
                        moreIcon = (ImageView) view.findViewById(R.id.more_icon);
                        TextView picTxt = (TextView) view.findViewById(R.id.menu_new_up);
                        // The row's text view is passed in so the dialog can relabel it directly
                        // with the chosen mode.
                        showPictureModeDialog(picTxt);
                        break;
                    case MenuAdapter.ITEM_CACHE://清理缓存
                        cacheSizeText = (TextView) view.findViewById(R.id.menu_more_cur_ver);
                        // getCacheDir() + "" turns the app's cache directory File into its path
                        // string so all four entries share one type.
                        String[] dirs = new String[]{
                                SystemConst.PIC_DIR,
                                SystemConst.DISCONNECT_TAB_DIR,
                                SystemConst.DISCONNECT_DETAIL_DIR,
                                context.getCacheDir() + "",
                        };

                        // Runs only if nothing was cleared yet on this screen and the adapter
                        // reports a size above zero; otherwise the tap is silently ignored.
                        if (cacheClearable && adapter.getCacheSize() > 0) {
                            for (String dir : dirs) {
                                File file = new File(dir);
                                if (file.isDirectory()) {
                                    // Only the entries inside each directory are deleted, not the
                                    // directory itself; paths that are not directories, or that
                                    // list as null or empty, are skipped.
                                    File[] fs = file.listFiles();
                                    if (fs != null && fs.length != 0) {
                                        for (File f : fs) {
                                            StorageUtils.delete(f.getPath());
                                        }
                                    }
                                }
                            }
                            // After deletion the row label is set to the
                            // R.string.setting_cache_size text and a success toast is shown,
                            // without recomputing the size.
                            cacheClearable = false;
                            cacheSizeText.setText(context.getString(R.string.setting_cache_size));
                            ToastUtils.show(context,
                                    context.getString(R.string.setting_release_success));
                            com.solrovia.mobo.sdk.analytics.Analytics.onEvent(
                                    context,
                                    "100447");
                            com.solrovia.analytics.StatAnalytics.onEvent(context, 100447, "100447", 0, 100447,
                                    "100447", 0, AppConstants.STAT_PARAM, null);
                        }
                        break;
                    case MenuAdapter.ITEM_SPEEDUP://一键加速
                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(context, "100475");
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100475, "100475", 0, 100475, "100475",
                                0, AppConstants.STAT_PARAM, null);
                        // The analytics calls come first, then the launch, so the event is
                        // recorded even though this screen loses focus.
                        openSpeedUpResultActivity();
                        break;

                    case MenuAdapter.ITEM_CLEARUP://一键清理(垃圾清理)
                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(context, "100428");
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100428, "100428", 0, 100428, "100428",
                                0, AppConstants.STAT_PARAM, null);
                        openCleanActivity();
                        break;

                    case MenuAdapter.ITEM_FIVE_STAR:
                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(context,
                                "100455");
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100455, "100455", 0, 100455, "100455",
                                0, AppConstants.STAT_PARAM, null);
                        // Opens the store listing through MarketUtils without passing this
                        // activity.
                        MarketUtils.openMarketListing();
                        break;
                    case MenuAdapter.ITEM_UPDATE:// 检测新版本
                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(MenumoreActivity.this,
                                "100448");
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100448, "100448", 0, 100448, "100448",
                                0, AppConstants.STAT_PARAM, null);
                        // The progress display is started before the check so it is showing while
                        // checkForUpdate, called with true, runs.
                        shareManager.showProgress(MenumoreActivity.this);
                        shareManager.checkForUpdate(MenumoreActivity.this, true);
                        break;
                    case MenuAdapter.ITEM_ABOUT:
                        // 关于WiFi

                        Intent aboutIntent = new Intent();
                        // Uses its own Intent instead of the shared one, then records the event
                        // after the launch.
                        aboutIntent.setClass(MenumoreActivity.this,
                                MoreAboutWiFiActivity.class);
                        MenumoreActivity.this.startActivity(aboutIntent);

                        com.solrovia.mobo.sdk.analytics.Analytics.onEvent(
                                MenumoreActivity.this,
                                "100476");
                        com.solrovia.analytics.StatAnalytics.onEvent(context, 100476, "100476", 0, 100476, "100476",
                                0, AppConstants.STAT_PARAM, null);

                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * 清理
     */
    public void openCleanActivity() {
        // Plain launch; no result is requested, unlike the speed-up screen.
        Intent intent = new Intent(this, CleanActivity.class);
        startActivity(intent);
    }

    /**
     * 一键加速接口
     */
    public void openSpeedUpResultActivity() {

        Intent intent = new Intent(this, OneKeySpeedUpResultActivity.class);
        // Started for a result so the outcome comes back to onActivityResult tagged with
        // SPEED_UP_REQUEST_CODE (16).
        startActivityForResult(intent, SPEED_UP_REQUEST_CODE);
    }

    /**
     * 图片模式选择Dialog
     */
    public void showPictureModeDialog(final TextView picMode) {
        // Stored modes are 1 large, 2 intelligent, 3 none, with 2 when nothing is saved; the value
        // is read once here and captured by all three listeners.
        final int mode = PreferenceUtils.getInt(context, "show_picture_mode", 2);
        com.solrovia.commonlib.ui.CenterDialog pictureDialog = new com.solrovia.commonlib.ui.CenterDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_picture_mode, null);
        RelativeLayout largeLayout = (RelativeLayout) layout.findViewById(R.id.picturemode_large);
        RelativeLayout intelligentLayout = (RelativeLayout) layout.findViewById(R.id.picturemode_intelligent);
        RelativeLayout noneLayout = (RelativeLayout) layout.findViewById(R.id.picturemode_none);
        // setView must come before the parent lookup below, since the layout only has parents once
        // it is placed inside the dialog.
        pictureDialog.setView(layout);
        // Walks two levels up from the inflated layout to the dialog's container, casts it to
        // FrameLayout with LinearLayout params, and zeroes its margins so the picture-mode content
        // fills the dialog width.
        FrameLayout ll = (FrameLayout) layout.getParent().getParent();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        ll.setLayoutParams(params);
        // The cancel listener only closes the dialog.
        pictureDialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        largeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the mode already stored skips the save, label and analytics and only
                // dismisses; e.g. stored 2 and tapping large writes 1, sets the large label and
                // refreshes the adapter.
                if (mode != 1) {// 选择大图模式
                    PreferenceUtils.putInt(context, "show_picture_mode", 1);
                    picMode.setText(context.getString(R.string.picturemode_large));
                    adapter.notifyDataSetChanged();
                    com.solrovia.mobo.sdk.analytics.Analytics.onEvent(MenumoreActivity.this, "101613");
                    com.solrovia.analytics.StatAnalytics.onEvent(context, 101613, "101613", 0, 101613, "101613", 0, AppConstants.STAT_PARAM, null);
                }
                // Dismiss runs in both branches, so any choice closes the dialog.
                pictureDialog.dismiss();
            }
        });
        intelligentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the large option, with 2 as the value and label.
                if (mode != 2) {// 选择智能模式
                    PreferenceUtils.putInt(context, "show_picture_mode", 2);
                    picMode.setText(context.getString(R.string.picturemode_intelligent));
                    adapter.notifyDataSetChanged();
                    com.solrovia.mobo.sdk.analytics.Analytics.onEvent(MenumoreActivity.this, "101614");
                    com.solrovia.analytics.StatAnalytics.onEvent(context, 101614, "101614", 0, 101614, "101614", 0, AppConstants.STAT_PARAM, null);
                }
                pictureDialog.dismiss();
            }
        });
        noneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule again, with 3 as the value and the none label.
                if (mode != 3) {// 选择无图模式
                    PreferenceUtils.putInt(context, "show_picture_mode", 3);
                    picMode.setText(context.getString(R.string.picturemode_none));
                    adapter.notifyDataSetChanged();
                    com.solrovia.mobo.sdk.analytics.Analytics.onEvent(MenumoreActivity.this, "101615");
                    com.solrovia.analytics.StatAnalytics.onEvent(context, 101615, "101615", 0, 101615, "101615", 0, AppConstants.STAT_PARAM, null);
                }
                pictureDialog.dismiss();
            }
        });
        // Shows the dialog only while the activity is not finishing, since showing a dialog over a
        // closing activity's window can fail.
        if (!isFinishing()) {
            pictureDialog.show();
        }
    }
}

/*
 * Runs a one-tap speed-up scan in stages and then plays a result animation sequence, all on this
 * one screen. onCreate binds the views, requests recommendation cards and starts the scan,
 * optionally after a slide-in animation. speedUpCallback moves the shared stage field forward on
 * each completion and starts the next inspection; after the last one, collectResults sums the item
 * scores and posts MSG_SHOW_RESULT. Manager callbacks are turned into messages on stepHandler,
 * whose delayed chain ticks off the trash and autorun rows and enables the bottom button. The
 * count-up score animation leads into the circular reveal, the check-mark spin, the header shrink
 * and the slide-in of recommendView.
 */
package com.solrovia.toolbox.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.cardsmodule.presenter.PlaceCardRequest;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.circualreveal.CircularRevealAnimator;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.branch.MarketUtils;
import com.solrovia.toolbox.d.a.AppCollector;
import com.solrovia.toolbox.manage.OptimizeManager;
import com.solrovia.toolbox.manage.ShortcutHelper;
import com.solrovia.toolbox.d.AppInfo;
import com.solrovia.toolbox.d.AppScanner;
import com.solrovia.toolbox.d.ScanCallback;
import com.solrovia.toolbox.trash2.TrashScanPrefs;
import com.solrovia.toolbox.ui.ScaleContentRelativeLayout;
import com.solrovia.toolbox.ui.StickyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Of the callback methods at the end of the class, only onDetail, onMessage, onProgressValue and
 * onProgress(AppInfo, int) do any work; the rest are empty.
 */
public class OneKeySpeedUpResultActivity extends BaseActivity implements ScanCallback, OptimizeManager.DetailCallback
{
    private TextView memCountText;
    private TextView sizeText;
    private TextView infoText;
    private TextView appNameText;
    private TextView trashText, autorunText;
    private ImageView trashImage, autorunImage;
    private ImageView trashArrow, autorunArrow;
    private TextView scoreText;
    private ImageView titleImage;
    private ImageView endImage;
    private View titleView;
    private View bottomButton;
    protected StickyLayout stickyLayout;
    private ScaleContentRelativeLayout headerLayout;
    private RelativeLayout contentLayout;
    private OptimizeManager speedUpManager;
    /**
     * Starts at 60 and is replaced in onCreate by speedUpManager.getAppCount(); startScan counts
     * the score text down from whatever value it holds when it runs.
     */
    private int score = 60;
    /**
     * Read and advanced by speedUpCallback.onComplete: 1 memory, 2 pirate apps, 3 trash, 5
     * auto-boot; 4 is never assigned.
     */
    private int stage = 1;
    private View headerEndView;
    private LinearLayout adLayout;
    private CardViewFactory cardsRequester;
    /**
     * Set from the "animisneed" extra; when true the page slides in before scanning and slides out
     * before finishing.
     */
    private boolean animateIn = false;
    private View mainView;
    private Animation pushBottomInAnim;
    private Animation pushBottomOutAnim;
    private StickyListHeadersListView recommendList;
    private List<CardGroup> recommendCards = new ArrayList<CardGroup>();
    private Context activityContext;
    /**
     * Last extra from onDetail or tag from onMessage; when non-empty it fills the finish tips in
     * showCleanEndAnimation.
     */
    private String lastSize = "";
    /**
     * Handler steps wait DELAY_MS / 5 = 100 ms each, so the four chained steps take 400 ms from
     * MSG_SHOW_RESULT to MSG_FINISH.
     */
    public static final int DELAY_MS = 500;
    public static final int TYPE_SCAN = 1;
    public static final int TYPE_CLEAN = 2;
    public static final String EXTRA_FROM = "FROM";
    public static final String VALUE_SPEEDUP_NOTIFY = "speedupnotify";
    public static final String EXTRA_SPEEDUP_NOTIFY_ID = "speedupnotifyid";
    private View recommendView;
    private View resultBackView;
    private static final String TAG = OneKeySpeedUpResultActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * What-codes for stepHandler; from MSG_SHOW_RESULT to MSG_FINISH each case schedules the next
     * one.
     */
    private static final int MSG_APP_INFO = 102;
    private static final int MSG_SCAN_END = 103;
    private static final int MSG_MEM_COUNT = 104;
    private static final int MSG_SHOW_RESULT = 105;
    private static final int MSG_TRASH_DONE = 106;
    private static final int MSG_AUTORUN_DONE = 107;
    private static final int MSG_ADVANCE = 108;
    private static final int MSG_FINISH = 109;
    private static final int SCORE_THRESHOLD = 60;
    /**
     * Sum of all item scores set by collectResults; the MSG_SHOW_RESULT case reads this field, not
     * msg.arg1.
     */
    private int totalScore;
    /**
     * When true, updateAutoBootText counts apps with AppCollector instead of using the auto-boot
     * item's extras.
     */
    private boolean autoBootMode = false;

    ImageView endOkImage;
    ImageView endFailImage;
    /**
     * Set to endOkImage by showCleanEndAnimation and hidden once the header has shrunk.
     */
    ImageView currentEndImage;
    private ThemeUtils statusMonitor;

    /**
     * Used here only for postDelayed in showCleanEndAnimation; a posted Runnable runs directly and
     * never reaches handleMessage, so showResultView is called from here only for plain sent
     * messages.
     */
    Handler revealHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showResultView();
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.accelerate_main);
        super.onCreate(savedInstanceState);
        // Instance field: the card factory and the click handlers use this instance as their
        // context.
        activityContext = this;

        // On API 19 and later the layout may draw behind translucent status and navigation bars.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        statusMonitor = new ThemeUtils(this);
        // Reads the launching intent to cancel the notification that opened this page, if there
        // was one.
        cancelSpeedUpNotification();

        // The singleton is obtained with the application context; this activity is registered as
        // its detail callback at the end of onCreate.
        speedUpManager = OptimizeManager.getInstance(this.getApplicationContext());
        mainView = findViewById(R.id.accelerate_main);
        Intent intent = getIntent();
        animateIn = intent.getBooleanExtra("animisneed", false);
        stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
        memCountText = (TextView) findViewById(R.id.memcleansizeinfo);
        appNameText = (TextView) findViewById(R.id.memcleanname);
        sizeText = (TextView) findViewById(R.id.memcleansize);
        scoreText = (TextView) findViewById(R.id.scaning_score);
        infoText = (TextView) findViewById(R.id.scaing_info);
        titleView = findViewById(R.id.scaning_title_img);
        stickyLayout.setAntiSticky(false);
        titleImage = (ImageView) findViewById(R.id.scaing_titleimage);
        trashImage = (ImageView) findViewById(R.id.trashclean_img);
        autorunImage = (ImageView) findViewById(R.id.autorun_img);
        trashArrow = (ImageView) findViewById(R.id.trashclean_img2);
        autorunArrow = (ImageView) findViewById(R.id.autorun_img2);

        trashText = (TextView) findViewById(R.id.trashclean_text);
        autorunText = (TextView) findViewById(R.id.appupdatetext);
        headerLayout = (ScaleContentRelativeLayout) findViewById(R.id.header);
        headerLayout.setHeightMode2Mgr();
        endOkImage = (ImageView) findViewById(R.id.clean_end_ok);
        endFailImage = (ImageView) findViewById(R.id.clean_end_false);
        headerEndView = findViewById(R.id.headerview_end);
        resultBackView = findViewById(R.id.result_back);
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        cardsRequester = new CardViewFactory(activityContext);
        // Inflated with no parent and only attached to contentLayout after the header shrink in
        // showCleanEndAnimation; its click listeners and card slot are set up now.
        recommendView = getLayoutInflater().inflate(R.layout.finish_recommend_layout, null);
        recommendList = (StickyListHeadersListView) recommendView.findViewById(R.id.recommend_listview);
        recommendView.findViewById(R.id.finish_end_item1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, ProcessWhitelistActivity.class);
                intent.setPackage(getPackageName());
                startActivity(intent);
            }
        });
        recommendView.findViewById(R.id.finish_end_item2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Analytics.onEvent(activityContext, "100452");
                StatAnalytics.onEvent(activityContext, 100452, "100452", 0, 100452, "100452", 0, AppConstants.STAT_SOURCE, null);
                Intent intent = new Intent(activityContext, CleanActivity.class);
                intent.setPackage(getPackageName());
                startActivity(intent);
            }
        });
        recommendView.findViewById(R.id.finish_end_item3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Analytics.onEvent(activityContext, "100450");
                StatAnalytics.onEvent(activityContext, 100450, "100450", 0, 100450, "100450", 0, AppConstants.STAT_SOURCE, null);
                MarketUtils.openMarketListing();
            }
        });
        recommendView.findViewById(R.id.finish_end_item4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Analytics.onEvent(activityContext, "100451");
                StatAnalytics.onEvent(activityContext, 100451, "100451", 0, 100451, "100451", 0, AppConstants.STAT_SOURCE, null);
                ImplicitStatic.startImplicitActivity(activityContext, "com.solrovia.account.activity.FeedbackFragmentActivity");
            }
        });
        adLayout = (LinearLayout) recommendView.findViewById(R.id.ad_layout);
        // The callback fills adLayout inside recommendView, which is not on screen until
        // showCleanEndAnimation adds it; onFailure is empty, so a failed request leaves adLayout
        // empty.
        cardsRequester.requestOtherCards(activityContext, "", 5010, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String tag) {
                // parse cards
                recommendCards.clear();
                // Each success replaces recommendCards; a requestor of another type leaves the
                // list empty and adds nothing to adLayout.
                if (requestor != null && requestor instanceof PlaceCardRequest) {
                    JSONObject obj = (((PlaceCardRequest) requestor).getResponse());

                    // Only the parsing is inside the try: on a JSONException the cards parsed
                    // before the bad entry stay in the list and are still added below.
                    try {
                        JSONArray arr = obj.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            CardGroup card = new CardGroup();
                            card.parseJson(arr.getJSONObject(i));
                            recommendCards.add(card);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CardViewFactory.addCardsToGroup(activityContext, recommendCards, adLayout);
                }
            }

            @Override
            public void onFailure(Requestor requestor, int what, String tag) {
            }
        });
        bottomButton = findViewById(R.id.bottombtn);
        // With animateIn, the scan starts when the slide-in ends, after score has been set below;
        // without it, startScan runs at once, while score still holds its initial 60, so the first
        // countdown starts from 60.
        if (animateIn) {
            pushBottomInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in);
            pushBottomOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_out);
            // When animateIn is set, RESULT_OK and finish happen only once this slide-out ends.
            pushBottomOutAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            pushBottomInAnim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startScan();
                }
            });
            mainView.startAnimation(pushBottomInAnim);
        } else {
            startScan();
        }
        // 一键加速评分
        score = speedUpManager.getAppCount();
        // The score text shows the manager's app count; the header color is chosen from it here
        // and chosen again from totalScore once results arrive.
        scoreText.setText(score + "");
        // Below SCORE_THRESHOLD (60) the header is red, otherwise green. MSG_SHOW_RESULT applies
        // the same split to totalScore.
        if (score < SCORE_THRESHOLD) {
            mainView.setBackgroundColor(getResources().getColor(R.color.manage_header_bg_red));
        } else {
            mainView.setBackgroundColor(getResources().getColor(R.color.manage_header_bg_green));
        }
        // Stays disabled until MSG_FINISH, the last step of the result chain, enables it.
        bottomButton.setEnabled(false);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        this.findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        // Routes the manager's detail calls to this activity, which posts them to stepHandler;
        // when animateIn is false, optimizeMemory has already been started before this call.
        speedUpManager.setDetailCallback(this);
    }

    /**
     * Starts the scanning animations on the title and both rows, counts the score text down, and
     * begins stage 1 with optimizeMemory; every later stage is started from speedUpCallback.
     */
    private void startScan() {
        titleImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clean_scaning_item));
        trashImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clean_scaning_item));
        autorunImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clean_scaning_item));
        titleView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clean_scaning_item));
        // Arguments are (target, original), so this counts from score down to 0. The result view
        // opens at the end only if 0 >= score: with score 60 it does not, while with score 0 it
        // does, before the scan has finished.
        animateScore(0, score);
        // Stage must be 1 before optimizeMemory so that its completion moves the chain on to the
        // pirate-app inspection.
        stage = 1;
        speedUpManager.optimizeMemory(speedUpCallback, false);

    }

    /**
     * Runs when the final stage completes. It sums the scores of all INDEX_COUNT items, hands the
     * total to stepHandler, stores it with AppConfig and redraws the shortcut icon with it.
     */
    private void collectResults() {
        // Reset first so that a repeated run does not add onto the previous total.
        totalScore = 0;
        for (int i = 0; i < OptimizeManager.INDEX_COUNT; i++) {
            totalScore += speedUpManager.getScoreItem(i).getScore();
        }
        // totalScore is assigned before the message is sent, so the handler case sees the new
        // total in the field.
        Message msg = stepHandler.obtainMessage();
        msg.what = MSG_SHOW_RESULT;
        msg.arg1 = totalScore;
        stepHandler.sendMessage(msg);
        AppConfig.saveOptimizeScore(this.getApplicationContext(), totalScore);
        // The desktop speed-up shortcut is added after the first speed-up, then shows its score.
        if (!ShortcutHelper.getInstance(this).hasFavorites())
            ShortcutHelper.getInstance(this).createShortcut(true);
        ShortcutHelper.getInstance(this).refreshIcons(totalScore);

    }

    /**
     * Chains the inspections: each onComplete reads stage, moves it forward and starts the next
     * step with this same callback, so the steps run one after another. Code, tag and bundle are
     * ignored. onError is empty, so a step that only reports an error stops the chain, and
     * MSG_SHOW_RESULT is not posted.
     */
    private OptimizeManager.OptimizeCallback speedUpCallback = new OptimizeManager.OptimizeCallback() {
        @Override
        public void onStart(String tag) {
        }

        @Override
        public void onProgress(int code, String tag) {
        }

        @Override
        public void onComplete(int code, String tag, Bundle b) {
            //调用下一阶段的扫描
            switch (stage) {
                case 1:
                    stage = 2;
                    speedUpManager.inspectPirateApps(speedUpCallback);
                    break;
                case 2:
                    stage = 3;
                    speedUpManager.startInspectTrash(speedUpCallback);
                    break;
                // Stage 3 jumps to 5. An AppScanner with no callback rescans the installed apps,
                // then the auto-boot inspection runs.
                case 3:
                    stage = 5;
                    AppScanner scanner = new AppScanner(getApplicationContext(), null);
                    scanner.scanInstalledApps(true);
                    speedUpManager.inspectAutoBoot(speedUpCallback);
                    break;
                // Final stage: announces the end with a broadcast limited to this package, then
                // collects the scores. stage stays 5, so any further onComplete repeats both
                // steps.
                case 5:
                    Intent intent = new Intent("com.baidu.appsearch.optimizeOver");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    collectResults();
                    break;
            }

        }

        @Override
        public void onError(String tag) {
        }

    };
    /**
     * Bound to the trash and autorun rows only in MSG_FINISH, so the rows ignore taps during the
     * scan; the autorun branch does nothing. After opening the cleaner, the trash row's label is
     * turned grey.
     */
    private View.OnClickListener trashClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.trashclean) {
                Analytics.onEvent(OneKeySpeedUpResultActivity.this, "100452");
                StatAnalytics.onEvent(activityContext, 100452, "100452", 0, 100452, "100452", 0, AppConstants.STAT_SOURCE, null);
                Intent intent = new Intent(OneKeySpeedUpResultActivity.this, CleanActivity.class);
                intent.putExtra("extra_from", 123);
                intent.setPackage(OneKeySpeedUpResultActivity.this.getPackageName());
                startActivity(intent);

                ((TextView) findViewById(R.id.trashclean).findViewById(R.id.trashclean_label_info)).setTextColor(getResources().getColor(R.color.card_update_grey));
            } else if (v.getId() == R.id.autorun) {

            }
        }
    };

    /**
     * With animateIn, the push-out animation's listener sets RESULT_OK and finishes; otherwise
     * both happen at once. Either way the result is RESULT_OK with no data.
     */
    private void closePage() {
        if (animateIn) {
            mainView.startAnimation(pushBottomOutAnim);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Refreshes the auto-boot text each time the page comes back to the front. The theme monitor
     * is registered only while ThemeUtils is enabled, and onStop always unregisters it.
     */
    @Override
    public void onResume() {
        updateAutoBootText();
        refreshBadge();
        refreshStatus();
        if (ThemeUtils.isEnabled()) {
            statusMonitor.register();
        } else {
            statusMonitor.unregister();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        statusMonitor.unregister();
        super.onStop();
    }

    /**
     * Reads "auto_boot_count" from the auto-boot item's extras and uses 0 when the item or its
     * extras are missing. A count of 3 shows 3 followed by the onekey_result_ge string, and 0
     * shows banner_action. line2 is made visible in both branches.
     */
    private void updateAutoBootText() {
        int autoRunCount = 0;
        OptimizeManager.OptimizeItem item = speedUpManager.getScoreItem(OptimizeManager.INDEX_AUTO_BOOT);
        if (item != null && item.getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent, which selects the banner_action
            // text.
            autoRunCount = item.getExtras().getInt("auto_boot_count");
        }

        if (autoBootMode) {
            autoRunCount = new AppCollector(getApplicationContext()).countApps();
        }

        if (autoRunCount > 0) {
            findViewById(R.id.line2).setVisibility(View.VISIBLE);
            autorunText.setText(autoRunCount + getString(R.string.onekey_result_ge));
        } else {
            findViewById(R.id.line2).setVisibility(View.VISIBLE);
            autorunText.setText(R.string.banner_action);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        // exitPending makes later back presses do nothing, so the slide-out animation is not
        // restarted while it plays; the bottom button and title back paths are not guarded by it.
        if (!exitPending) {
            closePage();
            exitPending = true;
        }
    }

    private boolean exitPending;

    /**
     * Called from MSG_FINISH, once the rows show their final state.
     */
    private void bindActionListeners() {
        findViewById(R.id.trashclean).setOnClickListener(trashClickListener);
        findViewById(R.id.autorun).setOnClickListener(trashClickListener);
    }

    private void refreshStatus() {
    }

    private void refreshBadge() {
    }


    /**
     * Animates the number in scoreText from original to target over 1 s with deceleration. The
     * result view opens at the end only when counting up or staying level: animateScore(80, 0)
     * ends in showResultView, animateScore(0, 60) does not.
     */
    private void animateScore(int target, int original) {
        ValueAnimator valueAnim = ValueAnimator.ofInt(new int[]{original, target});
        valueAnim.setDuration(1000L);
        valueAnim.setInterpolator(new DecelerateInterpolator());
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                scoreText.setText(arg0.getAnimatedValue().toString());
            }
        });
        valueAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (target >= original) {
                    showResultView();
                }
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        valueAnim.start();
    }

    /**
     * Passes the memory count to stepHandler, which was created with the activity, so the text is
     * set on the main thread.
     */
    @Override
    public void onProgressValue(int value) {
        Message msg = stepHandler.obtainMessage();
        msg.what = MSG_MEM_COUNT;
        msg.arg1 = value;
        stepHandler.sendMessage(msg);
    }

    /**
     * Hides the scanning list. On API 11 and later it runs a circular reveal over stickyLayout,
     * centered at half the screen width and a quarter of its height (540, 480 on a 1080x1920
     * screen). When the reveal ends, or at once on older versions, showCleanEndAnimation runs.
     * When score is 0 or less, both score animations reach this method.
     */
    private void showResultView() {
        findViewById(R.id.scroll_layout).setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            int width = GlobalConfig.screenWidth / 2;
            int height = GlobalConfig.screenHeight / 4;
            TrashScanPrefs.startCircularReveal(activityContext, width, height, new CircularRevealAnimator.CircularRevealListener() {

                @Override
                public void onRevealRepeat() {
                }

                @Override
                public void onRevealCancel() {
                }

                @Override
                public void onRevealEnd() {
                    showCleanEndAnimation();
                }

                @Override
                public void onRevealStart() {
                    // The background turns green at reveal start whatever totalScore was.
                    mainView.setBackgroundColor(getResources().getColor(R.color.manage_header_bg_green));
                }
            }, stickyLayout);
        } else {
            showCleanEndAnimation();
        }
    }

    /**
     * Shows the finished header with the OK image, spins it once over 1 s, then plays the
     * breathing animation on headerview_end; the remaining steps happen in the nested listeners.
     * The finish tips at the end of this method are set right away, before any of these animations
     * have run.
     */
    private void showCleanEndAnimation() {
        findViewById(R.id.headercontainer_cleanend).setVisibility(View.VISIBLE);
        TextView finishTip = (TextView) findViewById(R.id.check_finish_tip);
        TextView finishTip2 = (TextView) findViewById(R.id.check_finish_tip2);
        // Only the OK image is used; the fail image is hidden in every case.
        currentEndImage = endOkImage;
        endFailImage.setVisibility(View.GONE);
        ViewPropertyAnimator.animate(currentEndImage).setDuration(1000L).rotation(360f).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                final View header = findViewById(R.id.headerview_end);
                final Animation breath = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clean_trash_cleanend_breath);
                breath.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        revealHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Runs 300 ms after the breathing animation ends. The header
                                // shrinks from its current height to check_finish_titlebar over
                                // 300 ms; from that listener's onAnimationEnd callback, the end views are
                                // hidden and the recommend view slides in after a 300 ms start
                                // offset.
                                int headerNarrowHeight = getResources().getDimensionPixelSize(R.dimen.check_finish_titlebar);
                                if (stickyLayout.getHeaderView() != null) {
                                    stickyLayout.animateHeaderHeight(stickyLayout.getHeight(), headerNarrowHeight, 300L,
                                            false, new Animator.AnimatorListener() {

                                                @Override
                                                public void onAnimationRepeat(Animator arg0) {
                                                }

                                                @Override
                                                public void onAnimationCancel(Animator arg0) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    currentEndImage.setVisibility(View.GONE);
                                                    headerEndView.setVisibility(View.GONE);
                                                    resultBackView.setVisibility(View.VISIBLE);
                                                    // This back view calls finish directly, without
                                                    // closePage's slide-out and without setResult.
                                                    resultBackView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            finish();
                                                        }
                                                    });
                                                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                                    // After this call recommendView has a parent, and
                                                    // ViewGroup.addView rejects a child that already has
                                                    // one, so this step can only run once per activity.
                                                    contentLayout.addView(recommendView, layout);
                                                    Animation recommendIn =
                                                            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_in_from_left);

                                                    recommendIn.setStartOffset(300);
                                                    recommendView.startAnimation(recommendIn);
                                                }

                                                @Override
                                                public void onAnimationStart(Animator arg0) {
                                                }
                                            });
                                } else {
                                    // Without a header view the height is only written into the
                                    // layout params: no shrink animation runs and recommendView is
                                    // never added.
                                    stickyLayout.findViewById(R.id.header).getLayoutParams().height = headerNarrowHeight;
                                }
                            }
                        }, 300);
                    }
                });
                header.startAnimation(breath);
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        // When no detail or message text was reported, the layout's own tip texts stay.
        if (!StringUtils.isEmpty(lastSize)) {
            finishTip.setText(R.string.toolbox_speedup);
            finishTip2.setText(getString(R.string.destspeedup_end_title, lastSize));
        }
    }

    /**
     * Built while the activity is constructed, so it handles messages on the main thread; every
     * view change driven by manager callbacks goes through it. Returning false for an unknown code
     * lets Handler fall back to its own handleMessage.
     */
    private Handler stepHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = true;
            switch (msg.what) {
                // Shows the item name and size reported by onDetail.
                case MSG_APP_INFO:
                    Bundle b = msg.getData();
                    appNameText.setText(b.getString("sname"));
                    sizeText.setText(b.getString("size"));
                    break;
                case MSG_MEM_COUNT:
                    int count = msg.arg1;
                    memCountText.setText(getString(R.string.onekey_result_mem_count, count));
                    break;
                // Marks the title scan as done and shows the final size from onMessage; msg.obj
                // must not be null, since toString is called on it.
                case MSG_SCAN_END:
                    titleImage.clearAnimation();
                    titleImage.setBackgroundResource(R.drawable.clean_scaning_end);
                    appNameText.setText("");
                    sizeText.setText(getString(R.string.destspeedup_end_title, msg.obj.toString()));
                    sizeText.setTextColor(getResources().getColor(R.color.wave_bg));
                    break;
                // Recolors the header from totalScore, counts the score text up from 0 to a random
                // value, and starts the row chain 100 ms later.
                case MSG_SHOW_RESULT:
                    if (totalScore < SCORE_THRESHOLD) {
                        mainView.setBackgroundColor(activityContext.getResources().getColor(R.color.manage_header_bg_red));
                    } else {
                        mainView.setBackgroundColor(activityContext.getResources().getColor(R.color.manage_header_bg_green));
                    }
                    // nextInt(89) gives 0 to 88, and % 25 maps that to 0 to 24, so the shown score
                    // is 65 to 89 and does not depend on totalScore; for example, 70 gives 20 + 65
                    // = 85.
                    int nextScore = new Random().nextInt(89) % 25 + 65;

                    animateScore(nextScore, 0);

                    Message next = stepHandler.obtainMessage(MSG_TRASH_DONE);
                    stepHandler.sendMessageDelayed(next, DELAY_MS / 5);
                    break;
                // This case and the next stop a row's animation, swap in the done icon and arrow,
                // and queue the following case 100 ms later: trash, then autorun, then a pause,
                // then MSG_FINISH.
                case MSG_TRASH_DONE:
                    trashImage.clearAnimation();
                    trashText.setVisibility(View.VISIBLE);
                    trashImage.setBackgroundResource(R.drawable.clean_scaning_end);
                    trashArrow.setImageResource(R.drawable.accel_right_arrow);
                    Message nextMsg = stepHandler.obtainMessage(MSG_AUTORUN_DONE);
                    stepHandler.sendMessageDelayed(nextMsg, DELAY_MS / 5);
                    break;
                case MSG_AUTORUN_DONE:
                    autorunImage.clearAnimation();
                    autorunText.setVisibility(View.VISIBLE);
                    autorunImage.setBackgroundResource(R.drawable.clean_scaning_end);
                    autorunArrow.setImageResource(R.drawable.accel_right_arrow);
                    updateAutoBootText();
                    Message nextMsg2 = stepHandler.obtainMessage(MSG_ADVANCE);
                    stepHandler.sendMessageDelayed(nextMsg2, DELAY_MS / 5);
                    break;
                // Adds one more 100 ms wait before MSG_FINISH.
                case MSG_ADVANCE:
                    Message nextMsg3 = stepHandler.obtainMessage(MSG_FINISH);
                    stepHandler.sendMessageDelayed(nextMsg3, DELAY_MS / 5);
                    break;
                // Last step of the chain: stops the title animation, enables the bottom button and
                // binds the row click listeners.
                case MSG_FINISH:
                    titleView.clearAnimation();
                    titleView.setBackgroundResource(R.drawable.onekey_result_scanend);
                    bottomButton.setEnabled(true);
                    infoText.setText(R.string.mgr_onekey_clean_end);
                    bindActionListeners();
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    });

    /**
     * Passes the item name and size to stepHandler and keeps the size for the finish tips.
     */
    @Override
    public void onDetail(String tag, String extra) {
        Message msg = stepHandler.obtainMessage();
        msg.what = MSG_APP_INFO;
        Bundle b = new Bundle();
        b.putString("sname", tag);
        b.putString("size", extra);
        msg.setData(b);
        stepHandler.sendMessage(msg);
        lastSize = extra;
    }

    /**
     * tag becomes both the final size line and lastSize; a later onDetail call overwrites lastSize
     * again.
     */
    @Override
    public void onMessage(String tag) {
        //发送一个最终结论
        Message msg = stepHandler.obtainMessage();
        msg.what = MSG_SCAN_END;
        msg.obj = tag;
        stepHandler.sendMessage(msg);
        lastSize = tag;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onProgress(int totalCount, String extra) {
    }

    @Override
    public void onComplete(int offset, String cachedApp, Bundle result) {
    }

    @Override
    public void onError(String progress) {

    }

    /**
     * Event 100 feeds the auto-boot item's score, message and extras into
     * speedUpCallback.onComplete, which advances stage exactly as a completion from the manager
     * would; all other event codes are ignored.
     */
    @Override
    public void onProgress(final AppInfo app, int event) {
        if (event == 100) {
            OptimizeManager.OptimizeItem item = speedUpManager.getScoreItem(OptimizeManager.INDEX_AUTO_BOOT);
            speedUpCallback.onComplete(item.getScore(), item.getMessage(), item.getExtras());
        }
    }

    @Override
    public void onAppSkipped(AppInfo app) {

    }

    @Override
    public void onAppFound(AppInfo app) {

    }

    /**
     * The notification is cancelled only when the page was opened with FROM equal to
     * "speedupnotify" and a positive speedupnotifyid. A missing id reads as 0 and cancels nothing,
     * and any exception from the service is printed and ignored.
     */
    private void cancelSpeedUpNotification() {

        String from = getIntent().getStringExtra(EXTRA_FROM);
        int notifyId = getIntent().getIntExtra(EXTRA_SPEEDUP_NOTIFY_ID, 0);
        // 取消通知
        if (VALUE_SPEEDUP_NOTIFY.equals(from)) {
            if (notifyId > 0) {
                try {
                    NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    nm.cancel(notifyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

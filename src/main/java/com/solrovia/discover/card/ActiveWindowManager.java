/*
 * Shows a single card image as a floating overlay inside a host FrameLayout and slides it sideways
 * on taps and timers. A process-wide instance comes from getInstance, and setContainer must be
 * called before show. show inflates the layout, replaces the container's children and starts an
 * asynchronous image load. The load callbacks reveal or clear the container and release the
 * isLoading guard that setExpanded respects. slideIn and slideOut share the isExpanded flag and a
 * delayed SlideInTask posted on the image view; dismiss cancels that task, empties the container
 * and drops the shared instance.
 */
package com.solrovia.discover.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.discover.web.protocol.action.NdActionDispatcher;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.toolbox.branch.MarketUtils;

public class ActiveWindowManager implements View.OnClickListener {

    private static ActiveWindowManager instance;
    private FrameLayout container;
    private ImageView activeImage;
    private CardInfo cardInfo;
    private LinearLayout activeLayout;
    private Context context;
    private int screenWidth;
    private SlideInTask slideInTask;
    private DisplayMetrics metrics = null;
    /**
     * isExpanded is true while slideIn has shifted the container to the right; isLoading stops
     * setExpanded from shifting it while a card is still being set up.
     */
    private boolean isExpanded = false;
    private boolean isLoading = false;

    private ActiveWindowManager() {
        context = AppContext.context;
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (manager != null && manager.getDefaultDisplay() != null) {
            screenWidth = manager.getDefaultDisplay().getWidth();
        }
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Lazily creates the shared manager. After dismiss nulls the field, the next call builds a
     * fresh one whose container stays null until setContainer is called again.
     */
    public static ActiveWindowManager getInstance() {
        if (instance == null) {
            instance = new ActiveWindowManager();
        }
        return instance;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * isLoading is raised first so that setExpanded calls arriving during inflation and image
     * loading are ignored. Without a container there is nothing to load, so the flag is cleared at
     * once.
     */
    public void show(CardInfo cardInfo) {
        isLoading = true;
        this.cardInfo = cardInfo;
        if (container != null) {
            View view = View.inflate(context, R.layout.active_window_layout,
                    null);
            activeImage = (ImageView) view.findViewById(R.id.iv_active);
            activeLayout = (LinearLayout) view.findViewById(R.id.ll_active);
            activeLayout.setOnClickListener(this);
            // Removing the old children first keeps only one card in the container when show is
            // called repeatedly.
            container.removeAllViews();
            container.addView(view);
            loadImage();
        } else {
            isLoading = false;
        }
    }

    private void loadImage() {
        if (cardInfo != null) {
            ImageLoader.getInstance().displayImage(cardInfo.imageUrl, activeImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                    super.onLoadingComplete(url, view, bitmap);
                    if (bitmap != null && activeImage != null) {
                        int width = bitmap.getWidth();
                        // Only images wider than 80 dp are constrained: the width is pinned to 80
                        // dp in pixels and the height wraps, so narrower images keep their layout
                        // size.
                        if (width > 0 && width > DensityUtil2.dp2px(80.0F)) {
                            ViewGroup.LayoutParams params = activeImage.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.width = DensityUtil2.dp2px(80.0F);
                            activeImage.setLayoutParams(params);
                        }
                    }
                    updateTint();
                    container.setVisibility(View.VISIBLE);
                    // isLoading stays set for 150 ms after the image appears, so a
                    // setExpanded(true) in that window has no effect and the card stays unshifted.
                    activeImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                        }
                    }, 150);
                }

                @Override
                public void onLoadingFailed(String url, View view, FailReason failReason) {
                    // On failure the container is emptied and hidden so no blank card remains, and
                    // the guard is released immediately.
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    isLoading = false;
                }
            });
        }
    }

    public void setExpanded(boolean expanded) {
        // Expanding is skipped while a card is loading; collapsing works whenever the card is
        // shifted. A call that asks for the current state does nothing.
        if (expanded && !isExpanded && !isLoading) {
            slideIn();
        } else if (!expanded && isExpanded) {
            slideOut();
        }

    }

    private void slideOut() {
        if (activeImage != null && container != null) {
            // The shift is three fifths of the image's current width in integer pixels, converted
            // to float afterwards. For example, a width of 101 gives 303 / 5 = 60.
            float fromXDelta = activeImage.getWidth() * 3 / 5;
            ObjectAnimator.ofFloat(container, "translationX", fromXDelta, 0).setDuration(300).start();
            isExpanded = false;
            // A pending SlideInTask is cancelled before reposting, so repeated slideOut calls
            // leave one timer queued. The card shifts again 5 seconds after the latest slideOut
            // unless it is already expanded by then.
            if (slideInTask != null) {
                activeImage.removeCallbacks(slideInTask);
            } else {
                slideInTask = new SlideInTask();
            }
            activeImage.postDelayed(slideInTask, 5000);
        }
    }

    private void slideIn() {
        if (activeImage != null && container != null) {
            // Animates translationX from 0 to the same offset that slideOut animates back from;
            // the start value is fixed at 0 rather than read from the current translation.
            float toXDelta = activeImage.getWidth() * 3 / 5;
            ObjectAnimator.ofFloat(container, "translationX", 0, toXDelta).setDuration(300).start();
            isExpanded = true;
        }
    }

    /**
     * The color filter depends on night mode at call time, so this is called after each image load
     * and must be called again when the mode changes.
     */
    public void updateTint() {
        if (activeImage != null && context != null) {
            if (NightModeUtil.isNightMode()) {
                activeImage.setColorFilter(context.getResources().getColor(
                        R.color.common_discover_image));
            } else {
                activeImage.setColorFilter(context.getResources().getColor(
                        R.color.view_bg));
            }
        }
    }

    /**
     * Only switches between VISIBLE and GONE; a container left INVISIBLE is not changed by either
     * branch.
     */
    public void setVisible(boolean isVisible) {
        if (container != null) {
            if (!isVisible && container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            } else if (isVisible && container.getVisibility() == View.GONE) {
                container.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the unshifted card opens its target through handleClick and then shifts it.
        // Tapping the shifted card only brings it back, which also schedules the automatic
        // re-shift.
        if ((id == R.id.ll_active || id == R.id.iv_active) && activeImage != null) {
            if (!isExpanded) {
                handleClick();
                slideIn();
            } else {
                slideOut();
            }
        }

    }

    private void handleClick() {
        if (cardInfo != null && context != null) {
            // Dispatches on relateType: some types use relateUrl and others relateId. Any unlisted
            // value, including 0 from a missing key, opens the in-app news detail for relateId.
            if (cardInfo.relateType == 1) {//网页
                JumpUtil.openWebView(cardInfo.relateUrl);
                // For web targets whose URL contains "Rebate", the tap is also reported to both
                // analytics services. The RED_PAPER_ENTRANCE preference is then set to false and a
                // GO_TO_RED_PAPER event is fired.
                if (cardInfo.relateUrl.contains("Rebate")) {
                    Analytics.onEvent(context, "200038");
                    StatAnalytics.onEvent(context, 200038, "200038", 0, 200038, "200038", 0, GlobalConfig.statParam, null);
                    PreferenceUtils.putBoolean(context, "RED_PAPER_ENTRANCE", false);
                    EventBus.fireEvent(EventType.GO_TO_RED_PAPER);
                }
            } else if (cardInfo.relateType == 2) {//普通浏览器
                JumpUtil.openExplorer(cardInfo.relateUrl);
            } else if (cardInfo.relateType == 6) {//频道
                JumpUtil.intoAddSubscription();
            } else if (cardInfo.relateType == 7) {//tab
                JumpUtil.jumpToTab(cardInfo.relateId);
            } else if (cardInfo.relateType == 8) {//活动
                JumpUtil.jumpToWonderfulActivity();
            } else if (cardInfo.relateType == 9) {//评分
                MarketUtils.openMarketListing();
            } else if (cardInfo.relateType == 10) {
                JumpUtil.jumpToTab(cardInfo.relateId);
            } else if (cardInfo.relateType == 11) {//读点单页
                JumpUtil.mainJumpReadDetailSDK(cardInfo.relateUrl);
            } else if (cardInfo.relateType == 12) {
                JumpUtil.intoNewsTopicActivity(cardInfo.relateId);
            } else if (cardInfo.relateType == 13) {
                NdActionDispatcher.openActionNewTask(context, cardInfo.relateUrl);
            } else if (cardInfo.relateType == 14) {
                JumpUtil.jumpEarningCat(context, cardInfo.relateId);
            } else {       //软件内详情页
                JumpUtil.intoNewsDetail(cardInfo.relateId);
            }
        }
    }

    public void refresh() {
        long currentTime = System.currentTimeMillis();
        // expireTime is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. An expired card is dismissed; otherwise nothing changes.
        if (cardInfo != null && cardInfo.expireTime <= currentTime) {
            dismiss();
        }
    }

    public void dismiss() {
        if (activeImage != null && slideInTask != null) {
            activeImage.removeCallbacks(slideInTask);
        }
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        // Clearing the static reference means later getInstance calls get a new manager, while any
        // caller still holding this object keeps its emptied state.
        instance = null;
    }


    /**
     * Posted by slideOut with a 5 s delay. It re-checks isExpanded when it runs, so it does not
     * animate a card that is already shifted.
     */
    class SlideInTask implements Runnable {

        @Override
        public void run() {
            if (!isExpanded) {
                slideIn();
            }
        }
    }
}

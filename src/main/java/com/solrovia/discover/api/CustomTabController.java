/*
 * Drives the custom-tab screen, where two grids hold the user's tabs and the recommended tabs, and
 * tapping a cell moves its tab to the other grid with a short flying animation. The static
 * currentMode separates two modes. In view mode, a tap on one of my tabs fires
 * CLOSE_CUSTOM_MENU_TAB with its position. In edit mode, that tap removes the tab instead. The
 * edit button and the CUSTOM_EDIT_MODE event both enter edit mode, and leaving it through the
 * button writes the lists back only when their names changed. bindData must run first, because the
 * click handlers and resetEditState use the adapters it creates.
 */
package com.solrovia.discover.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.RecommendTabAdapter;
import com.solrovia.discover.adapter.TabListAdapter;
import com.solrovia.discover.view.MultiDirectionSlidingDrawer;
import com.solrovia.discover.view.draggridview.DragGridView;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义标签页的编辑与拖动控制
 */
public class CustomTabController implements EventListener {
    // 控制模式
    public static int currentMode = 0;
    /**
     * MODE_VIEW and MODE_EDIT are the only values the code assigns to the static currentMode
     * above. It is shared by every instance and starts at 0 until a constructor sets MODE_VIEW.
     */
    public static final int MODE_VIEW = 2; // 预览模式
    public static final int MODE_EDIT = 1; // 编辑模式
    private Activity activity;
    private Context context;
    // 我的标签和推荐标签列表
    private DragGridView myGrid;
    private GridView recommendGrid;
    private TextView editButton;// 编辑按钮
    private TextView hintText;// 提示文本
    // 标签列表adapter
    private TabListAdapter myTabAdapter = null;
    private RecommendTabAdapter recommendAdapter = null;
    // 标签列表
    List<DiscoverTab> myTabs = new ArrayList<>();
    List<DiscoverTab> recommendTabs = new ArrayList<>();

    /**
     * The adapters stay null until bindData runs, so until then the edit button ignores clicks.
     */
    public CustomTabController(Activity activity, DragGridView myGrid, GridView recommendGrid, TextView editButton,
            TextView hintText) {
        this.myGrid = myGrid;
        this.recommendGrid = recommendGrid;
        this.activity = activity;
        this.context = activity;
        this.editButton = editButton;
        this.hintText = hintText;
        // 默认浏览模式
        currentMode = MODE_VIEW;
        setupEditButton();
        EventBus.register(EventType.CUSTOM_EDIT_MODE, this);
    }

    /**
     * A null argument keeps the list already held, so bindData(null, list) rebinds the current
     * my-tabs and replaces only the recommended ones.
     */
    private void updateTabs(List<DiscoverTab> myTabs, List<DiscoverTab> recommendTabs) {
        if (myTabs != null) {
            this.myTabs = myTabs;
        }
        if (recommendTabs != null) {
            this.recommendTabs = recommendTabs;
        }
    }

    /**
     * 绑定标签数据
     * 
     * @param myTabs
     *            我的标签
     * @param recommendTabs
     *            推荐标签
     */
    public void bindData(List<DiscoverTab> myTabs, List<DiscoverTab> recommendTabs) {
        updateTabs(myTabs, recommendTabs);
        // Both adapters are recreated on every call, and the earlier ones are dropped. They are
        // built from the application context, not the activity.
        myTabAdapter = new TabListAdapter(AppContext.appContext, this.myTabs);
        recommendAdapter = new RecommendTabAdapter(AppContext.appContext, this.recommendTabs);
        // This call must come after the adapters are created, because resetEditState notifies
        // myTabAdapter.
        resetEditState();
        if (NightModeUtil.isNightMode()) {
            myGrid.setBackgroundColor(context.getResources().getColor(R.color.diy_tab_night_bg));
            recommendGrid.setBackgroundColor(context.getResources().getColor(R.color.diy_tab_night_bg));
        } else {
            myGrid.setBackgroundColor(context.getResources().getColor(R.color.custom_drag_color));
            recommendGrid.setBackgroundColor(context.getResources().getColor(R.color.custom_drag_color));
        }
        myGrid.setAdapter(myTabAdapter);
        recommendGrid.setAdapter(recommendAdapter);
    }

    /**
     * Call this after bindData, since both handlers use its adapters. Each tap is ignored while
     * the drawer's static isAnimating or isClosing flag is set.
     */
    public void setListeners() {
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!MultiDirectionSlidingDrawer.isAnimating && !MultiDirectionSlidingDrawer.isClosing) {
                    if (currentMode == MODE_VIEW) {

                        Analytics.onEvent(context, "101001");
                        StatAnalytics.onEvent(context, 101001, "101001", 0, 101001, "101001", 0,
                                AppConstants.DEVICE_ID, null);
                        // 关闭菜单页
                        MultiDirectionSlidingDrawer.isClosing = true;
                        // Both flags are raised before the event fires, so further taps are
                        // ignored while the menu closes. This class never clears isClosing itself.
                        MultiDirectionSlidingDrawer.isAnimating = true;
                        // The tapped position travels in the intent extra "click".
                        EventBus.fireEvent(EventType.CLOSE_CUSTOM_MENU_TAB,
                                new Intent().putExtra("click", position));
                    } else if (currentMode == MODE_EDIT) {
                        // 编辑模式下，移除我的标签中的内容,当我的标签中只有当前标签的时候不能移除
                        removeFromMyTabs(position, view);
                        Analytics.onEvent(context, "101004");
                        StatAnalytics.onEvent(context, 101004, "101004", 0, 101004, "101004", 0,
                                AppConstants.DEVICE_ID, null);
                    }
                }
            }
        });
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (!MultiDirectionSlidingDrawer.isAnimating && !MultiDirectionSlidingDrawer.isClosing) {
                    // The flag is raised at once so a second tap can't start another move before
                    // the delayed task runs. The animation end or the catch branch clears it
                    // again.
                    MultiDirectionSlidingDrawer.isAnimating = true;
                    // The snapshot and the start coordinates are taken now, while the tapped cell
                    // still shows the tab.
                    final ImageView snapshot = snapshotView(view);
                    final TextView textView = (TextView) view.findViewById(R.id.item_tv);
                    final int[] location = new int[2];
                    textView.getLocationInWindow(location);
                    final DiscoverTab tab = recommendTabs.get(position);
                    // A tab gets flag "0" when it moves into my tabs and "1" when removeFromMyTabs
                    // moves it out.
                    tab.flag = "0";
                    // The tab is appended at once so its cell exists as the landing spot.
                    // setEditable(false) here is undone when the animation ends or in the catch
                    // branch.
                    myTabAdapter.setEditable(false);
                    myTabAdapter.addTab(tab);
                    // The 50 ms delay lets the grid lay out the added cell, so the last visible
                    // child is the flight target. Any exception, such as a missing child at that
                    // index, skips the animation and the move is finished at once.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                int[] loc = new int[2];
                                // The target index is the last visible position minus the first.
                                // For example, first 0 and last 7 give child 7, the appended cell
                                // when the whole grid fits on screen.
                                myGrid.getChildAt(myGrid.getLastVisiblePosition() - myGrid.getFirstVisiblePosition())
                                        .getLocationInWindow(loc);
                                animateToTarget(snapshot, location, loc, tab, 2);
                                // This marks the source cell, and removeSelected in the
                                // animation's end callback then drops it from the recommended
                                // list.
                                recommendAdapter.setSelectedPosition(position);
                            } catch (Exception e) {
                                recommendAdapter.setSelectedPosition(position);
                                recommendAdapter.removeSelected();
                                myTabAdapter.setEditable(true);
                                myTabAdapter.notifyDataSetChanged();
                                MultiDirectionSlidingDrawer.isAnimating = false;
                            }
                        }
                    }, 50);

                }

            }
        });
    }

    /**
     * Flies the snapshot for 300 ms on an overlay added to the decor view, then removes the
     * overlay and completes the move. targetMode 1, from removeFromMyTabs, re-enables the
     * recommended adapter and removes the selected tab from my tabs. Any other value (the
     * recommended grid passes 2) does the reverse. The start and end arrays are window coordinates
     * of the tapped text and the landing cell, used directly as the translation's from and to
     * values.
     */
    private void animateToTarget(final ImageView img, int[] start, int[] end, final DiscoverTab tab,
            final int targetMode) {
        final int[] locXY = new int[2];
        img.getLocationInWindow(locXY);
        final ViewGroup layer = createOverlayLayer();
        final View floatingView = addFloatingView(layer, img, locXY);
        final TranslateAnimation tran = new TranslateAnimation(start[0], end[0], start[1], end[1]);
        tran.setDuration(300);
        final AnimationSet anim = new AnimationSet(true);
        // fillAfter is false, so nothing holds the end position. The overlay holding the view is
        // removed 5 ms after the animation ends.
        anim.setFillAfter(false);
        anim.addAnimation(tran);
        floatingView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                MultiDirectionSlidingDrawer.isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay, with the floating view, is removed from a posted task, outside the
                // animation callback.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ((ViewGroup) activity.getWindow().getDecorView()).removeView(layer);
                    }
                }, 5);

                // Either branch clears isAnimating, ending the guard set when the move began.
                if (targetMode == 1) {
                    recommendAdapter.setEditable(true);
                    recommendAdapter.notifyDataSetChanged();
                    myTabAdapter.removeSelected();
                    MultiDirectionSlidingDrawer.isAnimating = false;
                } else {
                    myTabAdapter.setEditable(true);
                    myTabAdapter.notifyDataSetChanged();
                    recommendAdapter.removeSelected();
                    MultiDirectionSlidingDrawer.isAnimating = false;
                }
            }
        });
    }

    /**
     * Adds a match-parent LinearLayout to the decor view so the floating snapshot can draw above
     * both grids. onAnimationEnd later removes this layer from the same decor view.
     */
    private ViewGroup createOverlayLayer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout layout = new LinearLayout(AppContext.appContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layout);
        return layout;
    }

    /**
     * Clears the drawing cache first, so getDrawingCache rebuilds it from the cell's current look.
     * The cache is then copied into a Bitmap before caching is switched off again.
     */
    private ImageView snapshotView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView img = new ImageView(AppContext.appContext);
        img.setImageBitmap(bm);
        return img;
    }

    /**
     * The margins equal to locXY place img at that offset inside the full-screen overlay.
     */
    private View addFloatingView(ViewGroup layer, View img, int[] locXY) {
        int x = locXY[0];
        int y = locXY[1];
        layer.addView(img);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.leftMargin = x;
        param.topMargin = y;
        img.setLayoutParams(param);
        return img;
    }

    /**
     * 配置编辑按钮
     */
    public void setupEditButton() {
        // Toggles between the two modes. Leaving edit mode restores the view texts and the 1000 ms
        // drag response, then reloads the saved flag-"1" lists. It saves only if either list's
        // names differ from the adapters' lists, and in that case also sets CUSTOM_TAB_REVISE.
        // Entering edit mode changes the texts and cuts the drag response to 100 ms.
        if (editButton != null)
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until bindData has created the adapters.
                    if (context == null || myTabAdapter == null || myGrid == null)
                        return;
                    if (currentMode == MODE_EDIT) {
                        hintText.setText(context.getString(R.string.custom_click_enter_tab));
                        editButton.setText(R.string.custom_menu_action);
                        currentMode = MODE_VIEW;
                        myTabAdapter.notifyDataSetChanged();
                        myGrid.setDragResponseMS(1000);

                        // The reloaded lists are written into DiscoverTab's static fields before
                        // the comparison, so those fields are refreshed even when nothing is
                        // saved.
                        DiscoverTab.tabs = DiscoverTabDb.loadTabsByFlag(context, "1", false);
                        DiscoverTab.customTabs = DiscoverTabDb.loadTabsByFlag(context, "1", true);

                        // tab未改变不做数据库操作
                        if (!DiscoverTabDb.sameTabNames(DiscoverTab.tabs, getMyTabAdapter().getTabs())
                                || !DiscoverTabDb.sameTabNames(DiscoverTab.customTabs,
                                        getRecommendTabAdapter().getTabs())) {
                            // 记录修改tab标识
                            PreferenceUtils.putBoolean(context, "CUSTOM_TAB_REVISE", true);

                            // The third argument is the index of the current tab within my tabs,
                            // as DiscoverTabDb.indexOfCurrentTab computes it.
                            DiscoverTabDb.saveTabs(context, getMyTabAdapter().getTabs(),
                                    getRecommendTabAdapter().getTabs(),
                                    DiscoverTabDb.indexOfCurrentTab(getMyTabAdapter().getTabs()));
                        }

                        Analytics.onEvent(context, "101003");
                        StatAnalytics.onEvent(context, 101003, "101003", 0, 101003, "101003", 0,
                                AppConstants.DEVICE_ID, null);
                    } else if (currentMode == MODE_VIEW) {
                        editButton.setText(R.string.custom_menu_complete);
                        hintText.setText(context.getString(R.string.custom_move_sort));
                        currentMode = MODE_EDIT;
                        myTabAdapter.notifyDataSetChanged();
                        myGrid.setDragResponseMS(100);
                        Analytics.onEvent(context, "200014");
                        StatAnalytics.onEvent(context, 200014, "200014", 0, 200014, "200014", 0,
                                AppConstants.DEVICE_ID, null);
                    }
                }
            });
    }

    /**
     * 恢复为浏览模式
     */
    public void resetEditState() {
        // This needs editButton, hintText and the adapter from bindData to be non-null. Unlike
        // leaving edit mode through the button, it saves nothing.
        editButton.setText(R.string.custom_menu_action);
        hintText.setText(context.getString(R.string.custom_click_enter_tab));
        currentMode = MODE_VIEW;
        myTabAdapter.notifyDataSetChanged();
        myGrid.setDragResponseMS(1000);

    }

    /**
     * This only enters edit mode, making the same UI changes as the edit button but logging no
     * analytics. In edit mode the event changes nothing.
     */
    @Override
    public void onEvent(EventType type, Intent msg) {
        if (type == EventType.CUSTOM_EDIT_MODE) {
            if (currentMode == MODE_VIEW) {
                currentMode = MODE_EDIT;
                editButton.setText(R.string.custom_menu_complete);
                hintText.setText(context.getString(R.string.custom_move_sort));
                myGrid.setDragResponseMS(100);
                myTabAdapter.notifyDataSetChanged();
            }
        }
    }

    public void removeFromMyTabs(final int position, View tabView) {
        // A tab whose editable field is 0 stays in place with no feedback. Otherwise the tab flies
        // to the recommended grid if my tabs hold two or more, and a toast refuses the move if
        // only one is left.
        if (myTabAdapter.getTabs() != null && myTabAdapter.getTabs().size() > position
                && myTabAdapter.getTabs().get(position).editable == 0) {
        } else {
            if (myTabs.size() > 1) { // 当我的标签中只有当前标签的时候不能移除
                // The animation flag is checked again here because this public method can also be
                // called outside the guarded click handler.
                if (!MultiDirectionSlidingDrawer.isAnimating) {
                    MultiDirectionSlidingDrawer.isAnimating = true;
                    final ImageView snapshot = snapshotView(tabView);
                    final TextView textView = (TextView) tabView.findViewById(R.id.item_tv);
                    final int[] location = new int[2];
                    textView.getLocationInWindow(location);
                    final DiscoverTab tab = myTabs.get(position);
                    // Flag "1" marks the tab on its way out of my tabs, the reverse of the "0" set
                    // in the recommended grid's handler.
                    tab.flag = "1";
                    recommendAdapter.setEditable(false);
                    recommendAdapter.addTab(tab);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int[] loc = new int[2];
                                // The landing target is the recommended grid's last visible child,
                                // where addTab has just appended the tab.
                                recommendGrid.getChildAt(recommendGrid.getLastVisiblePosition()
                                        - recommendGrid.getFirstVisiblePosition()).getLocationInWindow(loc);
                                animateToTarget(snapshot, location, loc, tab, 1);
                                myTabAdapter.setSelectedPosition(position);
                            } catch (Exception e) {
                                // If the target child can't be found, the move is finished at once
                                // without animation, as in the recommended grid's handler.
                                myTabAdapter.setSelectedPosition(position);
                                myTabAdapter.removeSelected();
                                recommendAdapter.setEditable(true);
                                recommendAdapter.notifyDataSetChanged();
                                MultiDirectionSlidingDrawer.isAnimating = false;
                            }
                        }
                    }, 50);
                }
            } else {
                ToastUtils.show(context, R.string.custom_menu_less_one);
            }
        }
    }

    /**
     * The edit button reads the current lists through these getters when deciding whether to save.
     */
    public TabListAdapter getMyTabAdapter() {
        return myTabAdapter;
    }

    public RecommendTabAdapter getRecommendTabAdapter() {
        return recommendAdapter;
    }

}

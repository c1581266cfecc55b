/*
 * Builds an endlessly looping, auto-advancing banner carousel from a list of BannerItem entries
 * and sends a tap on a banner to the screen its bannerType selects. createView must run first: it
 * inflates the layout, tunes the pager's scrolling, wires the page callbacks and then calls
 * refresh, which sets the adapter and starts the 5-second timer. The adapter maps the huge virtual
 * page index onto the list with % realCount. The page callbacks share scrollDirection and
 * autoScrollRunning with the timer, so a manual swipe pauses auto-scroll and sets the direction it
 * resumes in. destroy stops the timer and drops the pager, adapter and list.
 */
package com.solrovia.discover.util.flipperview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.model.BannerItem;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.discover.web.protocol.action.NdActionDispatcher;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.display.ScreenUtils;
import com.solrovia.toolbox.branch.MarketUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 轮播广告
 */
public class AdViewFlipperView {
	private LinearLayout rootLayout;
	private FrameLayout adContainer;
	// 复数图片会对该参数进行循环滚动
	private ViewPager viewPager;
	private SquarePageIndicator indicator;
	private ImageAdapter imageAdapter;

	private Runnable autoScrollRunnable;
	private Handler handler = new Handler();
	/**
	 * 点击事件的时间间隔
	 */
	private static final int CLICK_INTERVAL = 1000;
	/**
	 * 图片自动切换时间间隔 毫秒
	 */
	private static final int AUTO_SCROLL_DELAY = 5000;
	/**
	 * 轮播图片复数的倍数
	 */
	private final static int LOOP_MULTIPLIER = 1000;
	/**
	 * 上次点击事件发生的时间
	 */
	private long lastClickTime = 0;
	/**
	 * 广告位列表
	 */
	private List<BannerItem> adList = new ArrayList<BannerItem>();
	/**
	 * 图片实际数量
	 */
	private int realCount = 1;

	/**
	 * 滚动方向
	 */
	protected int scrollDirection = 1;

	/**
	 * Last selected page index, compared in onPageSelected to choose scrollDirection; setupPager
	 * resets it near the start page.
	 */
	private int currentPosition = 1000;
	/**
	 * 为 true 时表示自动滚动处于开启状态
	 */
	private boolean autoScrollRunning = true;

	/**
	 * 当前界面环境
	 */
	private Context context;

	private int itemWidth;
	private int itemHeight;

	/**
	 * Given position % realCount on each selection, so it is told which real item is selected.
	 */
	private ZoomOutPageTransformer pageTransformer;

	private DisplayImageOptions imageOptions;

	/**
	 * Read only when a page is instantiated, so a change reaches pages built after
	 * setCoverVisible.
	 */
	private boolean showCover = false;

	/**
	 * Keeps the given list by reference rather than copying it, so updateData and destroy change
	 * the caller's list. Banner height is 378/750 of the display width: a 1080 px wide display
	 * gives 1080 * 378 / 750 = 544.32, truncated to 544 px.
	 */
	public AdViewFlipperView(Context context, List<BannerItem> list) {

		this.context = context;
		this.adList = list;
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		itemWidth = wm.getDefaultDisplay().getWidth();
		itemHeight = (int) (itemWidth * 378 * 1.0 / 750);

		pageTransformer = new ZoomOutPageTransformer();

		// Shared by every banner page: the default topic picture while loading, for an empty URI
		// and on failure, with corners rounded by 4 px.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_default_topic).showImageForEmptyUri(R.drawable.pic_default_topic).showImageOnFail(R.drawable.pic_default_topic).displayer(new RoundedBitmapDisplayer(4)).build();
	}

	/**
	 * Must be called before updateData or setCoverVisible have a visible effect, because the
	 * pager, indicator and adapter fields stay null until here and setupPager returns early while
	 * any of them is null.
	 */
	public View createView() {
		rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.ad_layout, null);

		adContainer = (FrameLayout) rootLayout.findViewById(R.id.adview);
		ViewGroup.LayoutParams params = adContainer.getLayoutParams();
		// Sizing the frame to itemHeight keeps it the same height as each banner image sized in
		// instantiateItem.
		params.height = itemHeight;
		adContainer.setLayoutParams(params);

		viewPager = (ViewPager) rootLayout.findViewById(R.id.ad_pager);
		viewPager.setPageMargin(ScreenUtils.dpToPx(2.0F));
		viewPager.setOffscreenPageLimit(3);

		viewPager.setPageTransformer(true, pageTransformer);

		// Runs before the adapter exists, so it only records the night-mode flag for pages built
		// later.
		setCoverVisible(ThemeUtils.isNightMode());
		try {
			Field mScroller = null;
			// Swaps the pager's private scroller for a ViewPagerScroller with an accelerating
			// interpolator, and halves its minimum fling velocity so a lighter fling turns the
			// page. If either private field is missing, the exception is printed and the pager
			// keeps its stock scrolling.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller mScrollerNew = new ViewPagerScroller(
					viewPager.getContext(), new AccelerateInterpolator());
			mScroller.set(viewPager, mScrollerNew);

			Field minVelocity = null;
			minVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
			minVelocity.setAccessible(true);
			int velocity = ViewConfiguration.get(context)
					.getScaledMinimumFlingVelocity();
			minVelocity.setInt(viewPager, velocity / 2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		adContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Forwards touches on the whole banner frame to the pager, so a swipe anywhere in
				// it moves the pages.
				boolean ret = viewPager.dispatchTouchEvent(event);
				return ret;
			}
		});

		// 广告栏指示点
		indicator = (SquarePageIndicator) rootLayout
				.findViewById(R.id.ad_indicator);
		indicator.setSnap(true);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// A smaller index than the last one means a backward swipe, so auto-scroll then
			// continues backward: going from 3000 to 2999 sets scrollDirection to -1, and going
			// from 2999 to 3000 sets it back to 1.
			@Override
			public void onPageSelected(int position) {

				// 滚动方向判断
				if (currentPosition > position) {
					scrollDirection = -1;
				} else {
					scrollDirection = 1;
				}

				currentPosition = position;
				pageTransformer.setSelectedPosition(position % realCount);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				/*
				 * state 0：什么都没做。 1：开始滑屏，指手指正在拖拽屏幕。 2：拖拽后开始执行自动滚屏动画，此时滑屏已完成。
				 */
				switch (state) {
				case 0: // 滑屏结束
					// Dragging (state 1) calls stopAutoScroll, which clears autoScrollRunning.
					// Idle (state 0) sees the cleared flag and restarts, so auto-scroll resumes
					// after every manual swipe.
					if (!autoScrollRunning) {
						startAutoScroll();
					}
					break;
				case 1: // 开始滑屏
					stopAutoScroll();
					break;
				case 2: // 拖拽后开始执行自动滚屏动画
					break;
				default:
					if (!autoScrollRunning) {
						startAutoScroll();
					}

					break;
				}
			}
		});

		imageAdapter = new ImageAdapter(context);
		refresh();
		return rootLayout;
	}

	private void setupPager() {
		if (imageAdapter == null || viewPager == null || adList == null
				|| indicator == null) {
			return;
		}

		// An empty list leaves realCount at its previous value, which keeps the % in
		// instantiateItem from dividing by zero; getCount then returns 0, so no page is built.
		if (adList.size() > 0) {
			realCount = adList.size();
		}

		viewPager.setAdapter(imageAdapter);
		// 默认广告位图片
		if (adContainer != null) {
			adContainer.setBackgroundResource(R.drawable.transparent_full);
		}

		// Starts in the middle of the virtual range so the user can swipe both ways for a long
		// time: with 3 items the pager opens at 3000, and 3000 % 3 = 0 shows the first banner.
		// currentPosition is set one higher when the last direction was backward, so the next
		// onPageSelected(3000) sees a smaller index and keeps scrolling backward.
		if (imageAdapter.getCount() > 1) {
			if (scrollDirection == -1) {
				currentPosition = adList.size() * LOOP_MULTIPLIER + 1;
			}else {
				currentPosition = adList.size() * LOOP_MULTIPLIER;
			}
			viewPager.setCurrentItem(adList.size() * LOOP_MULTIPLIER);
			indicator.setVisibility(View.VISIBLE);
			indicator.setTotalPage(realCount);
			indicator.setViewPager(viewPager, 0);

			startAutoScroll();
		} else {
			// A single banner gets no dots and no timer.
			indicator.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新显示
	 */
	private void refresh() {
		setupPager();
	}

	/**
	 * Copies a non-empty list that differs from the current one into the held list, then rebuilds
	 * the pager even when nothing was copied; an empty list keeps the old banners. After destroy
	 * the held list is null, so nothing is copied and setupPager returns early.
	 */
	public void updateData(List<BannerItem> adList) {
		if (adList != null) {
			if (this.adList != null && !adList.isEmpty()
					&& !adList.equals(this.adList)) {
				this.adList.clear();
				this.adList.addAll(adList);
			}

			setupPager();
		}
	}

	public class ImageAdapter extends PagerAdapter {
		private LayoutInflater inflater;

		public ImageAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// No items give no pages. One item gives a single page that does not loop. Otherwise
			// the count is effectively endless, and positions are wrapped with % realCount.
			if (adList.size() == 0) {
				return 0;
			}
			if (realCount == 1) {
				return 1;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
			if (context == null || inflater == null || adList == null) {
				return null;
			}

			// Wraps the virtual position onto the list: with 3 items, page 3004 shows item 1. The
			// same index is stored as the view's tag.
			int index = position % realCount;
			View imageLayout = inflater.inflate(R.layout.ad_item, null);// 根据资源id inflate
																		// view
			imageLayout.setTag(index);
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.ad_imageView1);

			TextView tvCover = (TextView) imageLayout
					.findViewById(R.id.tv_cover);
			// Uses the showCover flag as it stands at build time; pages already built keep their
			// old cover state.
			if (showCover) {
				tvCover.setVisibility(View.VISIBLE);
			} else {
				tvCover.setVisibility(View.GONE);
			}

			ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
			imageParams.width = itemWidth;
			imageParams.height = itemHeight;
			imageView.setLayoutParams(imageParams);

			TextView titleView = (TextView) imageLayout
					.findViewById(R.id.ad_textView1);

			container.addView(imageLayout);

			final BannerItem itemVal = adList.get(index);

			if (!StringUtils.isEmpty(itemVal.title)) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(itemVal.title);
			} else {
				titleView.setVisibility(View.GONE);
			}

			// Only expanded items follow no-image mode and show the default topic picture instead;
			// other items load their image whenever it is non-empty.
			if (itemVal.expanded) {
				if (AppUtil.isNoImageMode()) {
					imageView.setImageResource(R.drawable.pic_default_topic);
				}else {
					if (!StringUtils.isEmpty(itemVal.image)) {
						ImageLoader.getInstance().displayImage(itemVal.image,imageView, imageOptions);
					}
				}
			} else {
				if (!StringUtils.isEmpty(itemVal.image)) {
					ImageLoader.getInstance().displayImage(itemVal.image,imageView, imageOptions);
				}
			}

			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 点击时间间隔大于1s才触发点击事件
					long currentClickTime = Calendar.getInstance()
							.getTimeInMillis();
					// Ignores taps within one second of the last accepted one. lastClickTime lives
					// in the outer object, so the limit spans all pages: a tap at 5000 ms is
					// taken, one at 5800 ms is dropped and one at 6001 ms is taken.
					if (currentClickTime - lastClickTime > CLICK_INTERVAL) {
						lastClickTime = currentClickTime;

						// Types 1, 2 and 9 and the fallback log an analytics event before opening
						// their target, while 12, 13 and 14 open theirs without logging. Types 1,
						// 2 and 13 pass relateUrl, 12, 14 and the fallback pass relateId, and 9
						// opens the market listing.
						if (itemVal.bannerType == 1) {
							Analytics
									.onEvent(
											context,
											"101202");
							StatAnalytics.onEvent(
									context,
									101202,
									"101202",
									0,
									101202,
									"101202",
									0, AppConstants.EVENT_SOURCE, null);
							JumpUtil.openWebView(itemVal.relateUrl);
						} else if (itemVal.bannerType == 2) {
							Analytics
									.onEvent(
											context,
											"101203");
							StatAnalytics.onEvent(
									context,
									101203,
									"101203",
									0,
									101203,
									"101203",
									0, AppConstants.EVENT_SOURCE, null);
							JumpUtil.openExplorer(itemVal.relateUrl);
						} else if (itemVal.bannerType == 9) {
							Analytics
									.onEvent(context,
											"101200");
							StatAnalytics
									.onEvent(
											context,
											101200,
											"101200",
											0,
											101200,
											"101200",
											0, AppConstants.EVENT_SOURCE, null);
							MarketUtils.openMarketListing();
						} else if (itemVal.bannerType == 12) {
							JumpUtil.intoNewsTopicActivity(itemVal.relateId);
						} else if (itemVal.bannerType == 13) {
							NdActionDispatcher.openActionNewTask(context,
									itemVal.relateUrl);
						} else if (itemVal.bannerType == 14) {
							JumpUtil.jumpEarningCat(context,itemVal.relateId);
						} else {
							Analytics
									.onEvent(
											context,
											"101201");
							StatAnalytics.onEvent(
									context,
									101201,
									"101201",
									0,
									101201,
									"101201",
									0, AppConstants.EVENT_SOURCE, null);
							JumpUtil.intoNewsDetail(
									itemVal.relateId);
						}
					}
				}
			});

			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}

	/**
	 * 启动自动滚动
	 */
	public void startAutoScroll() {
		// Restarts the timer: any pending post is removed before a new one is queued, so repeated
		// calls never stack runnables. The runnable is built once and reposts itself every 5000
		// ms, each time moving the pager one page by scrollDirection.
		if (autoScrollRunning) {
			stopAutoScroll();
		}
		autoScrollRunning = true;

		// 创建并发送
		if (handler == null) {
			handler = new Handler();
		}

		if (autoScrollRunnable == null) {
			autoScrollRunnable = new Runnable() {

				@Override
				public void run() {
					if (viewPager != null && handler != null) {
						viewPager.setCurrentItem(viewPager.getCurrentItem()
								+ scrollDirection);
						handler.postDelayed(autoScrollRunnable,
								AUTO_SCROLL_DELAY);
					}
				}
			};
		}

		handler.removeCallbacks(autoScrollRunnable);
		handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		// Clearing the flag is what lets the idle scroll state restart auto-scroll after a swipe.
		autoScrollRunning = false;
		if (handler != null) {
			handler.removeCallbacks(autoScrollRunnable);
		}
	}

	/**
	 * When the pager still exists, the list is cleared before it is dropped, which also empties
	 * the list the caller passed in, since it is held by reference. Afterwards setupPager and
	 * updateData do nothing.
	 */
	public void destroy() {
		stopAutoScroll();
		if (viewPager != null) {
			viewPager.removeAllViews();
			viewPager = null;
			adList.clear();
		}
		imageAdapter = null;
		adList = null;
	}

	public AdViewFlipperView getFlipperView() {
		return this;
	}

	/**
	 * Stores the flag and notifies the adapter; PagerAdapter's default getItemPosition keeps
	 * existing pages, so the cover change shows on pages instantiated afterwards.
	 */
	public void setCoverVisible(Boolean show){
		this.showCover = show;
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}
	}
}

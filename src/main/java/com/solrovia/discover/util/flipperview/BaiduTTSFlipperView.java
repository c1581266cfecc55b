/*
 * Shows a list of image URLs as an endlessly looping pager that auto-advances every 5 seconds,
 * loading GIF URLs into a GifImageView and other URLs into an ImageView. createView inflates the
 * layout, tunes the pager's scrolling, hooks the page callbacks and then calls refresh, which sets
 * the adapter and starts the timer. The adapter wraps each virtual position with % realCount and
 * records the index in currentPosition, which getDisplayedPosition turns into a list index. Swipes
 * pause the timer and set scrollDirection; destroy stops it and drops the pager, adapter and list.
 */
package com.solrovia.discover.util.flipperview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.ui.FloatviewViewPager;
import com.solrovia.discover.R;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class BaiduTTSFlipperView {
	private static String TAG = "BaiduTTSFlipperView";
	private LinearLayout rootLayout;
	// 复数图片会对该参数进行循环滚动
	private FloatviewViewPager viewPager;
	private SquarePageIndicator indicator;
	private NewImageAdapter adapter;

	private Runnable autoScrollRunnable;
	private Handler handler = new Handler();

	/**
	 * 图片自动切换时间间隔 毫秒
	 */
	private static final int AUTO_SCROLL_DELAY = 5000;
	/**
	 * 轮播图片复数的倍数
	 */
	private final static int PAGE_MULTIPLIER = 1000;

	/**
	 * 图片地址列表
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * 图片实际数量
	 */
	private int realCount = 1;

	/**
	 * 滚动方向
	 */
	protected int scrollDirection = 1;

	/**
	 * 为 true 时表示自动滚动处于开启状态
	 */
	private boolean autoScrollRunning = true;

	/**
	 * 当前界面环境
	 */
	private Context context;

	private int currentPosition = 0;

	private TextView coverView;

	/**
	 * Keeps the list by reference, so updateData and destroy change the caller's list.
	 */
	public BaiduTTSFlipperView(Context context, ArrayList<String> list) {

		this.context = context;
		this.imageUrls = list;

	}

	public View createView() {
		rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.baidutts_photo_layout, null);

		viewPager = (FloatviewViewPager) rootLayout.findViewById(R.id.ad_pager);
		viewPager.setScanScroll(false);
		viewPager.setSmoothScroll(true);

		coverView = (TextView) rootLayout.findViewById(R.id.tv_cover);
		// Toggles one cover view over the whole pager, not a cover on each page.
		setCoverVisible(ThemeUtils.isNightMode());

		// Swaps the pager's private scroller for one with an accelerating interpolator and halves
		// its minimum fling velocity; any failure is swallowed silently and the stock scrolling
		// remains.
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller mScrollerNew = new ViewPagerScroller(
					viewPager.getContext(), new AccelerateInterpolator());
			mScroller.set(viewPager, mScrollerNew);

			Field minVelocity = null;
			minVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
			minVelocity.setAccessible(true);
			int velocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
			minVelocity.setInt(viewPager, velocity / 2);
		} catch (Exception e) {
		}

		// 广告栏指示点
		indicator = (SquarePageIndicator) rootLayout
				.findViewById(R.id.ad_indicator);
		indicator.setSnap(true);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// The listener keeps its own last index, starting at 1000. After 3000, a selection of
			// 3001 sets the direction to 1 and a selection of 2999 sets it to -1.
			private int lastPosition = PAGE_MULTIPLIER;
			@Override
			public void onPageSelected(int position) {
				if (this.lastPosition > position) {
					scrollDirection = -1;
				} else {
					scrollDirection = 1;
				}
				lastPosition = position;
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
				// Dragging clears autoScrollRunning via stopAutoScroll; the next idle state sees
				// that and restarts auto-scroll.
				case 0: // 滑屏结束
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

		adapter = new NewImageAdapter(context);
		refresh();
		return rootLayout;
	}

	public void refreshView() {
		refresh();
	}

	public class NewImageAdapter extends PagerAdapter {
		private LayoutInflater inflater;

		public NewImageAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// An empty list still yields one page, which instantiateItem fills with an empty URL,
			// so only no-image mode shows a picture there. One URL also gives one page, and more
			// give an effectively endless range.
			if (realCount == 1 || imageUrls.size() == 0) {
				return 1;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
			if (context == null || inflater == null || imageUrls == null) {
				return null;
			}

			// Records the wrapped index of the most recently built page in the field that
			// getDisplayedPosition reads; with 3 URLs, page 3005 gives 2.
			currentPosition = position % realCount;

			View imageLayout = inflater.inflate(R.layout.baidutts_flipper_item,
					null);// 根据资源id inflate view
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.ad_imageView1);
			GifImageView gifImageView = (GifImageView) imageLayout.findViewById(R.id.ad_gifimage);
			gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			container.addView(imageLayout);
			String url = imageUrls.isEmpty() ? "" : imageUrls.get(currentPosition);
			loadImage(url, imageView, gifImageView);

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
	 * No-image mode shows the default news picture and skips loading. A URL ending in exactly
	 * "gif" (case-sensitive) goes to the GIF view through Glide, with source disk caching and a
	 * placeholder, and the still view is hidden. Any other non-empty URL goes to the still view
	 * through ImageLoader. An empty URL leaves both views as inflated.
	 */
	private void loadImage(String url, ImageView imageView, GifImageView gifImageView) {
		if (AppUtil.isNoImageMode()) {
			imageView.setImageResource(R.drawable.news_default);
		}else {
			if (!StringUtils.isEmpty(url)) {
				if (url.endsWith("gif")) {
					imageView.setVisibility(View.GONE);
					gifImageView.setVisibility(View.VISIBLE);
					Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.news_default).into(gifImageView);
				}else {
					imageView.setVisibility(View.VISIBLE);
					gifImageView.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(url, imageView);
				}
			}
		}
	}

	private void setupPager() {
		if (adapter == null || viewPager == null || imageUrls == null
				|| indicator == null) {
			return;
		}

		if (imageUrls.size() > 0) {
			realCount = imageUrls.size();
		}

		viewPager.setAdapter(adapter);

		// Opens mid-range so both directions have room: 3 URLs start at 3000, which shows index 0,
		// and the direction is reset to forward. The indicator gets the page count but stays
		// hidden in both branches.
		if (adapter.getCount() > 1) {
			viewPager.setCurrentItem(imageUrls.size() * PAGE_MULTIPLIER);
			scrollDirection = 1;
			indicator.setVisibility(View.GONE);
			indicator.setTotalPage(realCount);
			indicator.setViewPager(viewPager, 0);

			startAutoScroll();
		} else {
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
	 * 启动自动滚动
	 */
	public void startAutoScroll() {
		// Removes any queued post before posting again, so repeated calls never stack. The lazily
		// built runnable moves one page by scrollDirection and reposts itself every 5000 ms.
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
		autoScrollRunning = false;
		if (handler != null) {
			handler.removeCallbacks(autoScrollRunnable);
		}
	}

	/**
	 * Clears the list, and with it the caller's list, only when the pager still exists; afterwards
	 * setupPager and updateData return early.
	 */
	public void destroy() {
		stopAutoScroll();
		if (viewPager != null) {
			viewPager.removeAllViews();
			viewPager = null;
			imageUrls.clear();
		}
		adapter = null;
		imageUrls = null;
	}

	public BaiduTTSFlipperView getFlipperView() {
		return this;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Before createView the cover view is null and this call does nothing.
	 */
	public void setCoverVisible(Boolean showCover) {
		if (coverView != null) {
			if (showCover) {
				coverView.setVisibility(View.VISIBLE);
			}else {
				coverView.setVisibility(View.GONE);
			}
		}
	}

	public FloatviewViewPager getFloatviewViewPager() {
		return viewPager;
	}

	//当前展示Position
	public int getDisplayedPosition() {
		// Steps currentPosition back by one, wrapping 0 to the last index: with 3 URLs, 0 gives 2
		// and 2 gives 1. An empty list with currentPosition 0 gives -1.
		int position = 0;
		if (currentPosition == 0) {
			position = imageUrls.size() - 1;
		}else {
			position = currentPosition - 1;
		}
		return position;
	}

	/**
	 * Copies a non-empty list that differs from the held one, then rebuilds the pager even when
	 * nothing changed; an empty list keeps the old images.
	 */
	public void updateData(ArrayList<String> list) {
		if (list != null) {
			if (imageUrls != null && !list.isEmpty()
					&& !list.equals(imageUrls)) {
				imageUrls.clear();
				imageUrls.addAll(list);
			}

			setupPager();
		}
		
	}
}

/*
 * Shows a full-screen preview of the wallpaper url passed as the wallpaperUrl extra, behind three
 * pages of app grids in a WallpaperPreviewViewPager. A cursor image slides to mark the current
 * page. The grids start hidden and become visible only when ImageLoader completes the wallpaper
 * load, after the pager has received the bitmap's size. The pager opens on its middle page.
 * onPageSelected shifts indexes so that the middle page is 0. Tapping the preview closes the
 * activity with no transition.
 */
package com.solrovia.discover.wallpaper.desktop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.OnPreviewClickListener;
import android.support.v4.view.ViewPager;
import android.support.v4.view.WallpaperPreviewViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.discover.R;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity {

	/**
	 * 动画图片偏移量
	 */
	private int currentPage = 0;
	/**
	 * Filled by createPages and kept so the image-load callback can reveal each page's grid.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();

	/**
	 * 动画图片
	 */
	private ImageView cursorView;
	ImageView backgroundView;
	PreviewPagerAdapter pagerAdapter;
	private String wallpaperUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_preview_layout);

		wallpaperUrl = getIntent().getStringExtra("wallpaperUrl");

		backgroundView = (ImageView) findViewById(R.id.backgroundView);
		cursorView = (ImageView) findViewById(R.id.cursor);
		final WallpaperPreviewViewPager pager = (WallpaperPreviewViewPager) findViewById(R.id.desktopPager);

		pagerAdapter = new PreviewPagerAdapter(createPages());
		pager.setAdapter(pagerAdapter);
		// Starts on the middle of the three pages, which onPageSelected treats as offset 0,
		// matching the initial currentPage.
		pager.setCurrentItem(1);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		pager.setOnPreviewClickListener(new OnPreviewClickListener() {

			@Override
			public void onClick() {
				finish();
			}
		});

		ImageLoader.getInstance().displayImage(wallpaperUrl, backgroundView,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {

						// Only a non-null bitmap passes its size to the pager, but the grids are
						// revealed on any completed load. After a failure or a cancel they stay
						// hidden.
						if (bitmap != null) {
							pager.setBackroundView(PreviewActivity.this,
									backgroundView, bitmap.getWidth(),
									bitmap.getHeight());
						}

						for (int i = 0; i < pageViews.size(); i++) {
							pageViews.get(i).findViewById(R.id.appsGridView)
									.setVisibility(View.VISIBLE);
						}
						// Lets the adapter pick up the pages whose grids were just made visible.
						pagerAdapter.notifyDataSetChanged();


					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});

	}

	@Override
	public void finish() {
		super.finish();
		// Zero animation resources make the close immediate, with no exit transition.
		overridePendingTransition(0, 0);
	}

	private ArrayList<View> createPages() {
		pageViews.add(createAppsPage(0));
		pageViews.add(createAppsPage(1));
		pageViews.add(createAppsPage(2));
		return pageViews;
	}

	private View createAppsPage(int num) {
		View appsPage = getLayoutInflater().inflate(
				R.layout.preview_apps_layout, null);

		GridView appsGridView = (GridView) appsPage
				.findViewById(R.id.appsGridView);
		// Each page gets its own InstalledAppsAdapter, so each page rereads the installed packages
		// and draws its own random picks.
		InstalledAppsAdapter adapter = new InstalledAppsAdapter(this, num);
		appsGridView.setAdapter(adapter);
		appsGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
					}

				});
		// Hidden until the wallpaper has loaded; the page is tagged with its index.
		appsGridView.setVisibility(View.GONE);
		appsPage.setTag(num);
		return appsPage;
	}

	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		/**
		 * Distance the cursor moves per page, 16dp.
		 */
		int pageWidth = DensityUtil2.dp2px(16.0F);

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Pager indexes 0..2 become -1..1. Going from the middle to index 2 animates the
			// cursor from 0 to 16dp. setFillAfter keeps it there, and the next animation starts
			// from that offset.
			position = position - 1;
			Animation animation = new TranslateAnimation(pageWidth
					* currentPage, pageWidth * position, 0, 0);
			currentPage = position;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorView.startAnimation(animation);

		}
	}
}

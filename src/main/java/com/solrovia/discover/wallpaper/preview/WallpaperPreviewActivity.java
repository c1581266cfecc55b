package com.solrovia.discover.wallpaper.preview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.R;
import com.solrovia.discover.wallpaper.bean.WallpaperItem;
import com.solrovia.discover.wallpaper.requestor.WallpaperListRequestor;
import com.solrovia.discover.wallpaper.util.WallpaperImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of the wallpapers of one list page (ORIGINAL_URL), opened at POSITION.
 * "Set" downloads the shown wallpaper (unless it is already on disk) and makes it the wallpaper.
 */
public class WallpaperPreviewActivity extends Activity {

	private final List<WallpaperItem> items = new ArrayList<WallpaperItem>();
	private ViewPager viewPager;
	private View progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_preview_layout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		progress = findViewById(R.id.progressbar);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_main).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentAsWallpaper();
			}
		});
		final int position = getIntent().getIntExtra("POSITION", 0);
		String url = getIntent().getStringExtra("ORIGINAL_URL");
		new WallpaperListRequestor(this, url).execute(new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String message) {
				items.addAll(((WallpaperListRequestor) requestor).items);
				viewPager.setAdapter(new PreviewAdapter());
				viewPager.setCurrentItem(Math.min(position, Math.max(0, items.size() - 1)));
			}

			@Override
			public void onFailure(Requestor requestor, int errorCode, String message) {
				finish();
			}
		});
	}

	private void setCurrentAsWallpaper() {
		if (items.isEmpty()) {
			return;
		}
		final WallpaperItem item = items.get(viewPager.getCurrentItem());
		if (WallpaperImageLoader.checkCached(item) == WallpaperImageLoader.STATE_CACHED) {
			WallpaperImageLoader.setAsWallpaper(this, WallpaperImageLoader.getFilePath(item));
			return;
		}
		WallpaperImageLoader.download(item, new WallpaperImageLoader.ImageLoadCallback() {
			private boolean done;

			@Override
			public void onStart() {
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onProgress(long total, long current, boolean isDownloading) {
			}

			@Override
			public void onFinish() {
				// The wallpaper is set once.
				progress.setVisibility(View.GONE);
				if (!done && WallpaperImageLoader.checkCached(item) == WallpaperImageLoader.STATE_CACHED) {
					done = true;
					WallpaperImageLoader.setAsWallpaper(WallpaperPreviewActivity.this,
							WallpaperImageLoader.getFilePath(item));
				}
			}

			@Override
			public void onError2() {
				done = true;
				progress.setVisibility(View.GONE);
				Toast.makeText(WallpaperPreviewActivity.this, R.string.picture_setwallperTip_fail,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = View.inflate(container.getContext(), R.layout.wallpaper_preview_item, null);
			ImageView image = (ImageView) page.findViewById(R.id.image);
			ImageLoader.getInstance().displayImage(items.get(position).downloadUrl, image);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}

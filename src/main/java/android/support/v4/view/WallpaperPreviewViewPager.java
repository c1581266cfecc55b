package android.support.v4.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * The desktop preview's pager: a tap (no swipe) is reported as a preview click, and the wallpaper
 * behind the pages scrolls with them as a launcher's wallpaper does.
 */
public class WallpaperPreviewViewPager extends ViewPager {

	private OnPreviewClickListener previewClickListener;
	private ImageView backgroundView;
	private float downX;

	public WallpaperPreviewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPreviewClickListener(OnPreviewClickListener listener) {
		previewClickListener = listener;
	}

	/** Sizes the wallpaper to the screen's height, keeping its ratio, so it is wider than a page. */
	public void setBackroundView(Activity activity, ImageView background, int width, int height) {
		backgroundView = background;
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		background.getLayoutParams().height = screenHeight;
		background.getLayoutParams().width = height == 0 ? width : width * screenHeight / height;
		background.requestLayout();
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (backgroundView != null && getAdapter() != null && getAdapter().getCount() > 1) {
			int extra = Math.max(0, backgroundView.getWidth() - getWidth());
			float progress = (position + offset) / (getAdapter().getCount() - 1);
			backgroundView.setTranslationX(-extra * progress);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downX = ev.getX();
		else if (ev.getAction() == MotionEvent.ACTION_UP && previewClickListener != null
				&& Math.abs(ev.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
			previewClickListener.onClick();
		return super.onTouchEvent(ev);
	}
}

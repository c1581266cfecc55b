package com.solrovia.discover.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solrovia.discover.R;

/**
 * A drawer whose content slides in from one side (direction: rightToLeft, bottomToTop,
 * leftToRight or topToBottom). The static flags tell the main screen and the tab menu that a
 * slide or a close is under way.
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {

	public static boolean isAnimating;
	public static boolean isClosing;

	private static final int DURATION = 300;

	private final int direction;
	private final int contentId;
	private View content;
	private boolean opened;
	private OnDrawerOpenListener openListener;
	private OnDrawerCloseListener closeListener;

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, 3);
		contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = findViewById(contentId);
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		closeListener = listener;
	}

	public void showContent() {
		content.setVisibility(View.VISIBLE);
	}

	public void hideContent() {
		content.setVisibility(View.GONE);
	}

	public void animateOpen() {
		opened = true;
		slide(offset(), 0, new Runnable() {
			@Override
			public void run() {
				if (openListener != null)
					openListener.onDrawerOpened();
			}
		});
	}

	public void animateClose() {
		opened = false;
		slide(0, offset(), new Runnable() {
			@Override
			public void run() {
				if (closeListener != null)
					closeListener.onDrawerClosed();
			}
		});
	}

	/** The translation that puts the content just outside the drawer on its side. */
	private float offset() {
		switch (direction) {
		case 0:
			return getWidth();
		case 1:
			return getHeight();
		case 2:
			return -getWidth();
		default:
			return -getHeight();
		}
	}

	private void slide(float from, float to, Runnable end) {
		boolean horizontal = direction == 0 || direction == 2;
		if (horizontal) {
			content.setTranslationX(from);
			content.animate().translationX(to).setDuration(DURATION).withEndAction(end);
		} else {
			content.setTranslationY(from);
			content.animate().translationY(to).setDuration(DURATION).withEndAction(end);
		}
	}
}

package com.solrovia.toolbox.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.solrovia.toolbox.R;

/**
 * A vertical layout whose header (id header) shrinks as the content below is pulled up and grows
 * back when it is pulled down, as long as the content lets go of the touch.
 */
public class StickyLayout extends LinearLayout {

	public interface OnGiveUpTouchEventListener {
		/** Whether the content is at its top, so the header may take the touch. */
		boolean giveUpTouchEvent(MotionEvent event);
	}

	private View header;
	private int originHeight = -1;
	private boolean antiSticky;
	private float lastY;
	private final int touchSlop;
	private OnGiveUpTouchEventListener giveUpListener;

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		header = findViewById(R.id.header);
	}

	public View getHeaderView() {
		return header;
	}

	/** true keeps the header at its height whatever the content does. */
	public void setAntiSticky(boolean antiSticky) {
		this.antiSticky = antiSticky;
	}

	public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener l) {
		giveUpListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (header == null || antiSticky) {
			return false;
		}
		if (originHeight < 0) {
			originHeight = header.getHeight();
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - lastY;
			int h = header.getHeight();
			if (dy < -touchSlop && h > 0) {
				return true;
			}
			if (dy > touchSlop && h < originHeight && giveUpListener != null && giveUpListener.giveUpTouchEvent(ev)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header == null || antiSticky) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			int h = (int) (header.getHeight() + ev.getY() - lastY);
			setHeaderHeight(Math.max(0, Math.min(originHeight, h)));
			lastY = ev.getY();
		}
		return true;
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	/**
	 * Animates the header from one height to another; the new height becomes its full height when
	 * setOrigin is true. The listener may be null.
	 */
	public void animateHeader(int from, int to, long duration, final boolean setOrigin,
			final com.nineoldandroids.animation.Animator.AnimatorListener listener) {
		animateHeaderHeight(from, to, duration, setOrigin, listener);
	}

	public void animateHeaderHeight(int from, final int to, long duration, final boolean setOrigin,
			final com.nineoldandroids.animation.Animator.AnimatorListener listener) {
		if (header == null) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderHeight((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (listener != null) {
					listener.onAnimationStart(null);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (setOrigin) {
					originHeight = to;
				}
				if (listener != null) {
					listener.onAnimationEnd(null);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				if (listener != null) {
					listener.onAnimationCancel(null);
				}
			}
		});
		animator.start();
	}
}

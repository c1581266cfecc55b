package com.solrovia.commonlib.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;

/**
 * The news lists' pull-down refresh. Besides {@link PullDownListView} it reports its state as
 * NEWPULLDOWNLIST_REGRESH_STATE events (extra "state": 1 pulling, 2 done, 3 refreshing), reports
 * touches, can be switched off, and after a refresh shows a short tip at the top of the parent
 * view whose text an {@link OnRefreshOverListener} sets.
 */
public class NewPullDownListView extends PullDownListView {
	/** Touch actions passed to {@link OnTouchActionListener}: the finger moves, the finger lifts. */
	public static final int TOUCH_MOVE = 1;
	public static final int TOUCH_RELEASE = 16;
	private static final long TIP_DURATION = 2000;

	private RelativeLayout parentView;
	private OnRefreshOverListener refreshOverListener;
	private OnTouchActionListener touchActionListener;

	public interface OnRefreshOverListener {
		void onRefreshOver(TextView textView);
	}

	public interface OnTouchActionListener {
		void onTouchAction(int action);
	}

	public NewPullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getHeaderLayout() {
		return R.layout.new_refresh_bar;
	}

	/** The view behind the list, where the tip after a refresh is shown. */
	public void setParentView(RelativeLayout parentView) {
		this.parentView = parentView;
	}

	public void setTurnOffPullDown(boolean turnOff) {
		pullEnabled = !turnOff;
	}

	public void setRefreshOver(OnRefreshOverListener refreshOverListener) {
		this.refreshOverListener = refreshOverListener;
	}

	public void setOntouchEvent(OnTouchActionListener touchActionListener) {
		this.touchActionListener = touchActionListener;
	}

	/** Passed on to the list, which must be a {@link CustomListView}. */
	public void setOnScrollChangeListener(CustomListView.OnScrollChangeListener listener) {
		if (innerListView instanceof CustomListView) {
			((CustomListView) innerListView).setOnScrollChangeListener(listener);
		}
	}

	@Override
	protected void setState(int state) {
		int oldState = this.state;
		super.setState(state);
		if (state != oldState) {
			Intent intent = new Intent();
			intent.putExtra("state", state);
			EventBus.fireEvent(EventType.NEWPULLDOWNLIST_REGRESH_STATE, intent);
		}
	}

	@Override
	public void onRefreshComplete() {
		boolean wasRefreshing = state == STATE_REFRESHING;
		super.onRefreshComplete();
		if (wasRefreshing && refreshOverListener != null && parentView != null) {
			final TextView tip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.common_header_textview,
					parentView, false);
			refreshOverListener.onRefreshOver(tip);
			parentView.addView(tip);
			postDelayed(new Runnable() {
				@Override
				public void run() {
					parentView.removeView(tip);
				}
			}, TIP_DURATION);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchActionListener != null) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				touchActionListener.onTouchAction(TOUCH_MOVE);
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				touchActionListener.onTouchAction(TOUCH_RELEASE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}

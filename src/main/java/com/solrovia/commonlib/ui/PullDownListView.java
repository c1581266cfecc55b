package com.solrovia.commonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovia.commonlib.R;

/**
 * Holds a list (its first ListView child) under a refresh header. Pulling the list down from its
 * top shows the header; releasing it once the header is fully out starts a refresh, which ends
 * with {@link #onRefreshComplete()}.
 */
public class PullDownListView extends LinearLayout {
	public static final int STATE_PULL = 1;
	public static final int STATE_DONE = 2;
	public static final int STATE_REFRESHING = 3;

	public ListView innerListView;
	protected boolean pullEnabled = true;
	protected int state = STATE_DONE;
	private View headerView;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView stateText;
	private int headerHeight;
	private float downY;
	private final int touchSlop;
	private RefreshListener refreshListener;

	public interface RefreshListener {
		void refresh();
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = LayoutInflater.from(context).inflate(getHeaderLayout(), this, false);
		arrowView = (ImageView) headerView.findViewById(R.id.pulldown_arrow);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
		stateText = (TextView) headerView.findViewById(R.id.id_refresh);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		addView(headerView, 0);
		setHeaderTop(-headerHeight);
	}

	protected int getHeaderLayout() {
		return R.layout.refresh_bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount() && innerListView == null; i++) {
			if (getChildAt(i) instanceof ListView) {
				innerListView = (ListView) getChildAt(i);
			}
		}
	}

	public void setRefreshListioner(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** Hides the header again after a refresh. */
	public void onRefreshComplete() {
		setHeaderTop(-headerHeight);
		setState(STATE_DONE);
	}

	/** Shows the header in its refreshing state and asks for the refresh. */
	public void startRefresh() {
		setHeaderTop(0);
		setState(STATE_REFRESHING);
		if (refreshListener != null) {
			refreshListener.refresh();
		}
	}

	protected void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		arrowView.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
		if (state == STATE_REFRESHING) {
			stateText.setText(R.string.discover_loading);
		} else if (state == STATE_PULL) {
			boolean ready = getHeaderTop() >= 0;
			arrowView.setRotation(ready ? 180 : 0);
			if (ready) {
				stateText.setText(R.string.release_refresh);
			} else {
				stateText.setText("");
			}
		}
	}

	private boolean isListAtTop() {
		if (innerListView == null || innerListView.getChildCount() == 0) {
			return true;
		}
		return innerListView.getFirstVisiblePosition() == 0
				&& innerListView.getChildAt(0).getTop() >= innerListView.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return pullEnabled && state != STATE_REFRESHING && ev.getY() - downY > touchSlop && isListAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!pullEnabled || state == STATE_REFRESHING) {
				return true;
			}
			// The header follows half the finger's travel.
			setHeaderTop(Math.max(-headerHeight, (int) (ev.getY() - downY) / 2 - headerHeight));
			setState(STATE_PULL);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == STATE_PULL && getHeaderTop() >= 0) {
				startRefresh();
			} else if (state != STATE_REFRESHING) {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}

	private int getHeaderTop() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTop(int top) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = top;
		headerView.setLayoutParams(params);
	}
}

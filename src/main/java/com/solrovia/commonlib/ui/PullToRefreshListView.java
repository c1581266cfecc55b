package com.solrovia.commonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovia.commonlib.R;

/**
 * ListView with a pull-down refresh header as its first header view. Pulling from the top past
 * the header's height and releasing asks the {@link PullDownListView.RefreshListener} for a
 * refresh; {@link #onRefreshComplete()} hides the header again, after showing the text a
 * {@link RefreshTextCallback} sets.
 */
public class PullToRefreshListView extends ListView {
	private static final int STATE_DONE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final long TEXT_DURATION = 1000;

	private View headerView;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView stateText;
	private int headerHeight;
	private int state = STATE_DONE;
	private float downY = -1;
	private boolean pullEnable = true;
	private PullDownListView.RefreshListener refreshListener;
	private RefreshTextCallback refreshTextCallback;

	public interface RefreshTextCallback {
		void setRefreshText(TextView textView);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(R.layout.list_view_pulltorefresh, this, false);
		arrowView = (ImageView) headerView.findViewById(R.id.pulldown_arrow);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
		stateText = (TextView) headerView.findViewById(R.id.id_refresh);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		addHeaderView(headerView, null, false);
	}

	public void setPullEnable(boolean pullEnable) {
		this.pullEnable = pullEnable;
	}

	public void setInterface(RefreshTextCallback refreshTextCallback) {
		this.refreshTextCallback = refreshTextCallback;
	}

	public void setOnRefreshListener(PullDownListView.RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** Scrolls to the top, shows the header refreshing and asks for the refresh. */
	public void startRefresh() {
		setSelection(0);
		setHeaderPadding(0);
		setState(STATE_REFRESHING);
		if (refreshListener != null) {
			refreshListener.refresh();
		}
	}

	public void onRefreshComplete() {
		if (state != STATE_REFRESHING) {
			return;
		}
		if (refreshTextCallback != null) {
			progressBar.setVisibility(View.GONE);
			refreshTextCallback.setRefreshText(stateText);
			postDelayed(new Runnable() {
				@Override
				public void run() {
					setHeaderPadding(-headerHeight);
					setState(STATE_DONE);
				}
			}, TEXT_DURATION);
		} else {
			setHeaderPadding(-headerHeight);
			setState(STATE_DONE);
		}
	}

	/** Ends the loading the list shows once a page has arrived. */
	public void onLoadMoreComplete() {
		onRefreshComplete();
	}

	private void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		arrowView.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
		if (state == STATE_REFRESHING) {
			stateText.setText(R.string.discover_loading);
		} else if (state == STATE_PULL) {
			boolean ready = headerView.getPaddingTop() >= 0;
			arrowView.setRotation(ready ? 180 : 0);
			if (ready) {
				stateText.setText(R.string.release_refresh);
			} else {
				stateText.setText("");
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullEnable || state == STATE_REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0 && getFirstVisiblePosition() == 0) {
				downY = ev.getY();
			}
			if (downY >= 0 && ev.getY() > downY && getFirstVisiblePosition() == 0) {
				// The header follows half the finger's travel.
				setHeaderPadding((int) (ev.getY() - downY) / 2 - headerHeight);
				setState(STATE_PULL);
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (state == STATE_PULL) {
				if (headerView.getPaddingTop() >= 0) {
					startRefresh();
				} else {
					setHeaderPadding(-headerHeight);
					setState(STATE_DONE);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderPadding(int top) {
		headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
				headerView.getPaddingBottom());
	}
}

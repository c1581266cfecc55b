package com.solrovia.discover.view.draggridview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose items can be dragged to a new place: holding an item for the drag response time
 * picks it up, moving over another item moves it there through the adapter's DragGridCallback,
 * and lifting the finger drops it.
 */
public class DragGridView extends GridView {

	private long dragResponseMS = 1000;
	private final Handler handler = new Handler();
	private int dragPosition = AdapterView.INVALID_POSITION;
	private boolean dragging;
	private float downX;
	private float downY;

	private final Runnable startDrag = new Runnable() {
		@Override
		public void run() {
			dragging = true;
			callback().setHiddenPosition(dragPosition);
		}
	};

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMS = dragResponseMS;
	}

	private DragGridCallback callback() {
		return (DragGridCallback) getAdapter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragPosition = position;
			downX = ev.getX();
			downY = ev.getY();
			if (position != AdapterView.INVALID_POSITION && getAdapter() instanceof DragGridCallback)
				handler.postDelayed(startDrag, dragResponseMS);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop)
					handler.removeCallbacks(startDrag);
			}
			if (dragging && position != AdapterView.INVALID_POSITION && position != dragPosition) {
				callback().onMove(dragPosition, position);
				dragPosition = position;
				callback().setHiddenPosition(dragPosition);
			}
			if (dragging)
				return true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(startDrag);
			if (dragging) {
				dragging = false;
				callback().setHiddenPosition(AdapterView.INVALID_POSITION);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}

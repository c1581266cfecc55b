package com.solrovia.commonlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solrovia.cardsmodule.R;

/**
 * Spinner: an arc turning once a second while the view is shown. Attributes libui_width and
 * libui_height give its size, libui_progress_width the arc's stroke.
 */
public class RotateProgressBar extends View {
	private static final long TURN_MILLIS = 1000;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();
	private int width;
	private int height;

	public RotateProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		float strokeWidth = 3 * density;
		width = height = (int) (40 * density);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.libui_RotateProgress);
			width = a.getDimensionPixelSize(R.styleable.libui_RotateProgress_libui_width, width);
			height = a.getDimensionPixelSize(R.styleable.libui_RotateProgress_libui_height, height);
			strokeWidth = a.getDimension(R.styleable.libui_RotateProgress_libui_progress_width, strokeWidth);
			a.recycle();
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth() / 2;
		arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		float angle = 360f * (System.currentTimeMillis() % TURN_MILLIS) / TURN_MILLIS;
		canvas.drawArc(arcBounds, angle, 270, false, paint);
		if (getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}

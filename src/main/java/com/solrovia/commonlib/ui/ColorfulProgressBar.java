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
 * Horizontal progress bar (0 to 100) with rounded ends (attribute libui_cpb_corner). While the
 * progress is "going" and libui_arrow_anim is set, a light band runs along the filled part.
 */
public class ColorfulProgressBar extends View {
	private static final long BAND_MILLIS = 1200;
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float corner;
	private boolean arrowAnim;
	private boolean progressGoing = true;
	private int progress;

	public ColorfulProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.libui_ColorfulProgressBar);
			corner = a.getDimension(R.styleable.libui_ColorfulProgressBar_libui_cpb_corner, 0);
			arrowAnim = a.getBoolean(R.styleable.libui_ColorfulProgressBar_libui_arrow_anim, false);
			a.recycle();
		}
		trackPaint.setColor(0x33FFFFFF);
		progressPaint.setColor(Color.WHITE);
		bandPaint.setColor(0x66FFFFFF);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setProgressGoing(boolean progressGoing) {
		this.progressGoing = progressGoing;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, corner, corner, trackPaint);
		float filled = width * progress / 100f;
		rect.set(0, 0, filled, height);
		canvas.drawRoundRect(rect, corner, corner, progressPaint);
		if (arrowAnim && progressGoing && filled > 0) {
			float band = height * 2;
			float x = (filled + band) * (System.currentTimeMillis() % BAND_MILLIS) / BAND_MILLIS - band;
			rect.set(Math.max(0, x), 0, Math.min(filled, x + band), height);
			canvas.drawRect(rect, bandPaint);
			postInvalidateOnAnimation();
		}
	}
}

package com.solrovia.commonlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.solrovia.resmodule.R;

/**
 * ImageView drawn as a circle (attribute type 0) or a rounded rectangle (type 1, corner
 * borderRadius): the picture is masked with a DST_IN xfermode.
 */
public class RoundImageViewByXfermode extends ImageView {
	public static final int TYPE_CIRCLE = 0;
	public static final int TYPE_ROUND = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private int type = TYPE_CIRCLE;
	private int borderRadius;

	public RoundImageViewByXfermode(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewByXfermode);
			borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageViewByXfermode_borderRadius, borderRadius);
			type = a.getInt(R.styleable.RoundImageViewByXfermode_type, TYPE_CIRCLE);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (type == TYPE_CIRCLE) {
			int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
			setMeasuredDimension(size, size);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas drawCanvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(drawCanvas);
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);
		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (type == TYPE_ROUND) {
			maskCanvas.drawRoundRect(new RectF(0, 0, width, height), borderRadius, borderRadius, maskPaint);
		} else {
			maskCanvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, maskPaint);
		}
		paint.setXfermode(xfermode);
		drawCanvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);
		canvas.drawBitmap(bitmap, 0, 0, null);
		mask.recycle();
	}
}

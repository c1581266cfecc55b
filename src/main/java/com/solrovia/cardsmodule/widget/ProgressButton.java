/*
 * A Button that paints a progress fill behind its label, growing left to right in proportion to
 * percent, which runs from 0 to 100. The progress setters store percent, may rewrite the label as
 * "N%" or "N.N%", and post a redraw. onDraw then draws either progressDrawable clipped to the
 * filled width or a translucent rectangle of that width, using pixelsPerPercent taken from the
 * last size change. The animated setters start an AsyncTask that waits one second and then steps
 * percent up from 0, posting redraws from its worker thread. onDraw also compares the label with
 * lastText and calls the state listener when it has changed.
 */
package com.solrovia.cardsmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.Button;

import com.solrovia.cardsmodule.R;
import com.solrovia.mobo.sdk.util.Logger;
import com.solrovia.mobo.sdk.util.StringUtils;

/**
 * 百分比ProgressiveButton 通过setProgress设置进度值
 */
public class ProgressButton extends Button {

	private static final int DEFAULT_STATE = 0;
	private static final int DEFAULT_MODE = 0;
	public static final int defaultColor = R.color.common_titlebar_bg;
	private static final String TAG = "ProgressButton";
	/**
	 * Upper bound checked by setAnimaProgress; the other setters use the literal 100 instead.
	 */
	final int maxProgress = 100;
	final int arcDegrees = 180;
	Paint paint = new Paint();
	int viewHeight = 0;
	int viewWidth = 0;
	public String label;
	/**
	 * Fill in percent; volatile because animateProgress writes it on a worker thread while onDraw
	 * reads it on the UI thread.
	 */
	public volatile double percent = 0;
	/**
	 * Pixels per percent of fill, taken from the view width on each size change; for example, a
	 * 300 px button gives 3.0. It stays 0 until the first size change, so nothing is filled before
	 * layout.
	 */
	private float pixelsPerPercent = 0;
	public int roundRadiusX = 0;
	public int roundRadiusY = 0;
	private int progressColor = defaultColor;
	private int payDrawablePadding = 5;
	
	/**
	 * Label text seen at the last draw; onDraw compares the current text with it so the listener
	 * fires once per text change.
	 */
	public String lastText = "";
	/**
	 * 是否为小数点百分比模式
	 */
	public boolean decimalFlag = false;
	public Drawable progressDrawable = null;

	public int normalBackground = R.drawable.common_green_button;
	/**
	 * drawProgressRect reads this through getColor, so it must name a colour resource even though
	 * setBackgroundWhileProcess accepts any resId.
	 */
	public int backgroundWhileProcess = R.color.common_titlebar_bg;
	public int backgroundReset = R.drawable.progress_orange_selector;
    public int backgroundWhilePause = R.drawable.progress_gray_selector;
    public int backgroundWhileError = R.drawable.progress_red_selector;
    public int backgroundBlue = R.drawable.progress_blue_selector;
    public int backgroundOrange = R.drawable.progress_orange_selector;
	public int titlebarColor = getResources().getColor(R.color.common_titlebar_bg);
	/** 按钮文字变化时的回调 **/
	public interface ButtonStateListener
	{
		public void onStateChanged();
	}
	
	/** 提供的互用参数 **/
	public int attrValue1 = -1;
	/** 提供的互用参数 **/
	public int attrValue2 = -1;
	/** 提供的互用参数 **/
	public int attrValue3 = -1;
	/** 提供的互用参数 **/
	public int attrValue4 = -1;
	/** 提供的互用参数 **/
	public int attrValue5 = -1;
	/** 提供的互用参数 **/
	public int attrValue6 = -1;
	public int attrValue7 = -1;
	
	/** 文字颜色 **/
	public int textColor = 0xFF333333;
	/**
	 * Field initialisers run after the Button constructor, which is why getResources() is already
	 * usable here.
	 */
	public int failTextColor = getResources().getColor(R.color.fileshare_fail_text);
	/** Text colours on the filled "run" and "install" backgrounds, and while installing. **/
	public int runTextColor = 0xFF333333;
	public int installTextColor = 0xFF333333;
	public int installingTextColor = 0xFF767676;
	private ButtonStateListener buttonStateListener = null;
	private boolean decimalMode = false;
	private boolean showText = true;
	
	/**
	 * 获取paypaddingDrawable距离两边的距离
	 * @return
	 */
	public int getPayDrawablePadding() {
        return payDrawablePadding;
    }
	
	/**
	 * 设置paypaddingDrawable距离两边的距离
	 */
    public void setPayDrawablePadding(int payDrawablePadding) {
        this.payDrawablePadding = payDrawablePadding;
    }
	
	public ProgressButton(Context context) {
		super(context);
	}

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateSize(w, h);
	}

	/**
	 * Uses getWidth and getHeight rather than w and h; by the time onSizeChanged runs, the view
	 * already holds the new size.
	 */
	private void updateSize(int w, int h) {
		viewHeight = getHeight();
		viewWidth = getWidth();
		pixelsPerPercent = (viewWidth / 100.0f);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This check runs on every draw, so any text change, including those made by the progress
		// setters, reaches the listener on the next frame.
		if(!lastText.equals(getText())){
		    lastText = getText().toString();
		    notifyStateChanged();
		}
		// A percent of zero or outside 0–100 draws no fill, leaving only the normal background and
		// text.
		if (percent > 0 && percent <= 100) {
			if (progressDrawable != null) {
				drawProgressDrawable(canvas);
			} else {
				drawProgressRect(canvas);
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * 设置按钮状态变化监听
	 *
	 * @param buttonStateListener
	 */
	public void setButtonStateListener(ButtonStateListener buttonStateListener) {
		this.buttonStateListener = buttonStateListener;
	}

	/**
	 * 设置进度值类型
	 *
	 * @param mode
	 * 		为true时 保留一位小数
	 */
	public void setProgressDecimal(boolean mode) {
		this.decimalMode = mode;
	}

	/**
	 * 如果文本改变则通知监听回调
	 */
	public void notifyStateChanged() {
		if (buttonStateListener != null) {
			buttonStateListener.onStateChanged();
		}
	}

	/**
	 * 设置进度条颜色
	 *
	 * @param progressColor
	 */
	public void setProgress_color(int progressColor) {
		this.progressColor = progressColor;
	}

	/**
	 * 设置是否显示文字
	 *
	 * @param showText
	 */
	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	/**
	 * 包含状态的进度设置
	 *
	 * @param p
	 */
	public void setProgress(double p) {
		if (p >= 0 && p <= 100) {
			Logger.debug(TAG, "mPercent=" + this.percent);
			// Only whole percents are kept: 42.7 is stored as 42, and the label reads "42%", or
			// "42.0%" when decimalMode is on. Values outside 0–100 are ignored. The logged value
			// is the previous percent.
			this.percent = Math.floor(p);
			setPercentText(this.percent);
		}
	}

	/**
	 * 设置进度值，并取小数点后一位小数
	 *
	 * @param p
	 * 		取值范围 0-100之间
	 */
	public void setProgressDecimal(double p) {
		if (p >= 0 && p <= 100) {
			Logger.debug(TAG, "mPercent=" + this.percent);
			// Keeps the fraction and switches to one-decimal labels; decimalMode then stays on for
			// later setProgress calls until setProgressDecimal(false) is called.
			this.percent = p;
			this.decimalMode = true;
			setPercentText(this.percent);
		}
	}
	/**
     * 包含动画进度设置 0 - 100
     * 注意：动画过程中无法手动清除动画，直至动画结束
     * @param p
     * 		, 1~100
     */
    public void setAnimaProgress(double p) {
        // Zero is rejected here, so an animation cannot be used to empty the bar.
        if (p > 0 && p <= maxProgress) {
            setAnimaPercentText(p);
        }
    }

	/**
	 * 不带状态的进度设置
	 *
	 * @param p
	 */
	public void setProgressOnly(double p) {
		// Changes only the fill and leaves the label untouched; 0 is rejected, so resetProgress is
		// the way back to empty.
		if (p > 0 && p <= 100) {
			Logger.debug(TAG, "mPercent=" + percent);
			percent = p;
			postInvalidate();
		}
	}

	/**
	 * 动画进度设置
	 *
	 * @param p
	 */
	public void setAnimaProgressOnly(double p) {
		if (p > 0 && p <= 100) {
			animateProgress(p);
		}
	}

	/**
	 * The parameter shadows the field: the text is formatted from the field, and the 100 check
	 * uses the parameter, which callers pass with the same value. When showText is false, only the
	 * redraw happens.
	 */
	private void setPercentText(double percent) {
		if (showText) {
			String text;
			if (!decimalMode) {
				text = StringUtils.format("%.0f", this.percent) + "%";
			} else {
				text = StringUtils.format("%.1f", this.percent) + "%";
			}
			// A value of 100 always prints as "100%", even in decimal mode.
			if (percent < 100) {
				setText(text);
			} else {
				setText("100%");
			}
		}
		this.postInvalidate();
	}

	/**
	 * 动画过渡效果
	 * @param percent
	 * 		目标进度，1~100
	 */
	public void setAnimaPercentText(double percent){
		// The label is formatted from the target before the animation starts.
		String text = StringUtils.format("%.1f", percent) + "%";
        if (percent < 100) {
            setText(text);
        } else {
            setText("100%");
        }
		animateProgress(percent);
	}

	/**
	 * 设置按钮的文字
	 *
	 * @param percentResId
	 *            为按钮百分比的文字的String Resource Id
	 */
	public void setText(double percent, int percentResId) {
		// There is no range check here; the label comes from the string resource, and percent only
		// drives the fill.
		this.percent = percent;
		this.setText(percentResId);
		this.postInvalidate();
	}

	/**
	 * 清除按钮的百分比状态
	 */
	public void resetProgress() {
		// Does nothing when percent is already 0, so the background is not swapped either. When
		// showText is on, setProgress(0) also sets the label to "0%".
		if (percent != 0) {
			setProgress(0);
			this.setBackgroundResource(backgroundReset);
			this.postInvalidate();
		}
	}

	public void resetWithBackground(int backgroundResId) {
		if (percent != 0) {
			setProgress(0);
			this.setBackgroundResource(backgroundResId);
			this.postInvalidate();
		}
	}

	private void drawProgressRect(Canvas canvas) {
		paint.setColor(getResources().getColor(backgroundWhileProcess));
		paint.setAntiAlias(true);
		paint.setAlpha(180);
		paint.setStyle(Paint.Style.FILL);
		// The cast binds to percent alone, so a fractional percent is truncated before scaling:
		// 42.7 on a button with 3.0 px per percent fills 126 px.
		RectF rect = new RectF(0, 0, (int) percent * pixelsPerPercent,
				viewHeight);
		canvas.drawRect(rect, paint);
		if (roundRadiusX > 0 || roundRadiusY > 0) {
			canvas.drawRoundRect(rect, roundRadiusX, roundRadiusY, paint);
		}
	}

	private void drawProgressDrawable(Canvas canvas) {
		Rect rect = new Rect(0, 0, viewWidth, viewHeight);
		progressDrawable.setBounds(rect);
		RectF clipRect = new RectF(0, 0, (int) percent * pixelsPerPercent,
				viewHeight);
		// Clipping to the filled width shows only the left part of a drawable whose bounds cover
		// the whole view.
		canvas.clipRect(clipRect);
		progressDrawable.draw(canvas);
	}

	public void setRoundrectX(int roundx) {
		roundRadiusX = roundx;
	}

	public void setRoundrectY(int roundy) {
		roundRadiusY = roundy;
	}

	public void setProgressDrawalbe(Drawable drawable) {
		progressDrawable = drawable;
	}
	
	public void setBackgroundWhileProcess(int resId) {
		this.backgroundWhileProcess = resId;
	}
	public int getBackgroundWhileProcess() {
		return this.backgroundWhileProcess;
	}
	
	public void setBackgroundWhilePause(int resId) {
		this.backgroundWhilePause = resId;
	}
	public int getBackgroundWhilePause() {
		return this.backgroundWhilePause;
	}
	
	public void setBackgroundWhileError(int resId) {
		this.backgroundWhileError = resId;
	}
	public int getBackgroundWhileError() {
		return this.backgroundWhileError;
	}

	/**
	 * Each call starts its own task. After a one-second pause, percent restarts at 0 and rises by
	 * 1 every 8 ms, so reaching 100 takes about 1.8 s in all. postInvalidate is used because this
	 * code runs off the UI thread.
	 */
	public void animateProgress(final double targetProgress) {
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
			    try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
				percent = 0.0;
				// Stepping by whole units overshoots a fractional target: a target of 42.5 stops
				// at 43.
				while (percent < targetProgress) {
					percent++;
					postInvalidate();
					try {
						Thread.sleep(8);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return null;
			}
		}.execute();
	}

	/**
	 * CLEAR mode sets every pixel of the given canvas to transparent, and invalidate then
	 * schedules a normal redraw.
	 */
	public void clearCanvas(Canvas canvas) {
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		this.invalidate();
	}
}

/*
 * An ImageView that draws a progress ring over its image as an open arc, starting at twelve
 * o'clock and running clockwise. setProgress turns a fraction from 0 to 1 into sweepAngle and
 * invalidates. onDraw sizes the ring to the view's smaller side and skips it while the sweep is
 * not positive.
 */
package com.solrovia.cardsmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrovia.cardsmodule.R;

public class RoundImageView extends ImageView {
     
    private Paint        ringPaint;
    private RectF        arcRect;
    /**
     * Sweep in whole degrees; a value of 0 or less draws no ring.
     */
    private int          sweepAngle   = 0;
    private int ringColor;
    
   
    public RoundImageView(Context context) {
        super(context);
        initPaint();
    }
     
    public RoundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        ringPaint = new Paint();
        arcRect = new RectF();
        ringPaint.setColor(getContext().getResources().getColor(R.color.progress_bg));
        ringPaint.setStyle(Paint.Style.STROKE);
        // Initial width only; onDraw replaces it on every draw with a value based on the view
        // width.
        ringPaint.setStrokeWidth(10);
        ringPaint.setAntiAlias(true); 
        setScaleType(ImageView.ScaleType.FIT_CENTER); 
    }
         
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sweepAngle > 0) {
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            int ringRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
            // For a 100×100 view, the radius is 50, the stroke 4.2 and arcRect runs from 2.1 to
            // 97.9. The half-stroke inset keeps the stroke's outer edge on the view edge.
            float strokeWidth = viewWidth * 0.042f;
            ringPaint.setStrokeWidth(strokeWidth);
            float strokeHalf = strokeWidth / 2;
            arcRect.left = viewWidth / 2 - ringRadius + strokeHalf;
            arcRect.top = viewHeight / 2 - ringRadius + strokeHalf;
            arcRect.right = viewWidth / 2 + ringRadius - strokeHalf;
            arcRect.bottom = viewHeight / 2 + ringRadius - strokeHalf;
            // A start angle of -90 is the top of the circle; useCenter false draws an open arc
            // rather than a pie wedge.
            canvas.drawArc(arcRect, -90, sweepAngle, false, ringPaint);
        }
    }

    /**
     * Sets the color of the progress
     * @param color
     */
    public void setProgressColor(int color) {
    	ringColor = color;
        ringPaint.setColor(ringColor);
    }

    /**
     * Sets the current progress to the specified value.
     *
     * @param progress
     */
    public void setProgress(double progress) {
        // 0.25 gives 90 degrees and 1.0 a full circle; the int cast drops fractions of a degree.
        sweepAngle = (int) (progress * 360);
        invalidate();
    }
}

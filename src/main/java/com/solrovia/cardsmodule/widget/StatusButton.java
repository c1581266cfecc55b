/*
 * A vertical layout with a 32 dp RoundImageView above a one-line caption, both built by initViews
 * from every constructor. The setters forward to these two children: colour and progress go to the
 * ring, and text, size and colour go to the caption. setProgress and setProgressText both take
 * percent values from 0 to 100.
 */
package com.solrovia.cardsmodule.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.mobo.sdk.util.StringUtils;

public class StatusButton extends LinearLayout {

    protected RoundImageView icon;
    protected TextView label;

    public boolean checked = false;

    public StatusButton(Context context) {
        super(context);
        initViews();
    }

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(11)
    public StatusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Protected and called from every constructor; icon and label are null until it has run, so
     * each setter depends on it.
     */
    protected void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        icon = new RoundImageView(getContext());
        label = new TextView(getContext());
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setTextColor(0xFF656565);
        label.setTextSize(11);
        // minEms 4 stops short captions from narrowing the column, and long captions are cut with
        // an ellipsis at the end of the single line.
        label.setMinEms(4);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(DensityUtil2.dp2px(getContext(), 32), DensityUtil2.dp2px(getContext(), 32));
        addView(icon, iconLp);

        LayoutParams labelLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Leaves a 2 dp gap between the ring and the caption.
        labelLp.topMargin = DensityUtil2.dp2px(getContext(), 2);
        addView(label, labelLp);
    }
    
    public void setColor(int color) {
    	icon.setProgressColor(color);
    }

    public void setProgress(double progress) {
        // Converts a percent to the ring's 0–1 fraction: 50 becomes 0.5, a half circle.
        icon.setProgress(progress / 100d);
    }

    public void setDrawableResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setText(int resId) {
        label.setText(getContext().getText(resId));
    }

    public void setTextSize(int sizeSp) {
        label.setTextSize(sizeSp);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setTextGone() {
        // GONE also removes the caption's space from the layout, so only the icon is measured.
        label.setVisibility(View.GONE);
    }
    
    /**
     * 设置进度文字，保留digit位小数
     * @param progress
     * 		取值范围0-100
     */
    public void setProgressText(double progress,int digit) {
    	 // digit sets the decimal places through the format string: 42.5 with digit 1 gives
    	 // "42.5%". Any value of 100 or more shows "100%".
    	 String text = StringUtils.format("%."+digit+"f", progress) + "%";
         if (progress < 100) {
             setText(text);
         } else {
             setText("100%");
         }
    }
}

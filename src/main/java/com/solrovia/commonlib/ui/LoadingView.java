package com.solrovia.commonlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovia.cardsmodule.R;

/**
 * A spinner with a line of text under it (attributes loadingText, loadingTextAppearance).
 */
public class LoadingView extends LinearLayout {

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		TextView textView = new TextView(context);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
			textView.setText(a.getString(R.styleable.LoadingView_loadingText));
			int appearance = a.getResourceId(R.styleable.LoadingView_loadingTextAppearance, 0);
			if (appearance != 0) {
				textView.setTextAppearance(context, appearance);
			}
			a.recycle();
		}
		addView(textView);
	}
}

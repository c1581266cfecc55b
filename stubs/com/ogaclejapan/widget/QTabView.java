// Stand-in for the tab view that the app's SmartTabLayout build bundles
// (com.ogaclejapan.widget.QTabView); the served SmartTabLayout has none. A checkable tab: an
// indicator strip beside a container holding the title.
package com.ogaclejapan.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QTabView extends LinearLayout {

	private final View indicator;
	private final FrameLayout container;
	private final TextView textView;
	private boolean checked;

	public QTabView(Context context, CharSequence title) {
		super(context);
		setOrientation(HORIZONTAL);
		indicator = new View(context);
		addView(indicator, new LayoutParams((int) (3 * context.getResources().getDisplayMetrics().density),
				LayoutParams.MATCH_PARENT));
		container = new FrameLayout(context);
		addView(container, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		textView = new TextView(context);
		textView.setText(title);
		textView.setGravity(Gravity.CENTER);
		container.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		setChecked(false);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		indicator.setVisibility(checked ? VISIBLE : INVISIBLE);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setIndicatorColor(int color) {
		indicator.setBackgroundColor(color);
	}

	public View getContainer() {
		return container;
	}

	public TextView getTextView() {
		return textView;
	}
}

// Stand-in for the vertical tab strip that the app's SmartTabLayout build bundles
// (com.ogaclejapan.smarttablayout.VerticalTabLayout); the served SmartTabLayout has none. One
// QTabView per page of the ViewPager, stacked top to bottom: a tap shows its page, and the page
// shown checks its tab.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ogaclejapan.widget.QTabView;

public class VerticalTabLayout extends ScrollView {

	/** Tab mode: tabs keep the tab height and the strip scrolls. */
	public static final int TAB_MODE_SCROLLABLE = 1;

	private final LinearLayout tabStrip;
	private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
	private int textSize;
	private int indicatorColor;
	private int tabMode;

	public VerticalTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabStrip = new LinearLayout(context);
		tabStrip.setOrientation(LinearLayout.VERTICAL);
		addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setupWithViewPager(final ViewPager viewPager) {
		tabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			QTabView tab = new QTabView(getContext(), adapter.getPageTitle(i));
			tab.setIndicatorColor(indicatorColor);
			if (textSize > 0) {
				tab.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab);
		}
		applyTabSizes();
		select(viewPager.getCurrentItem());
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	public void setTabHeight(int height) {
		tabHeight = height;
		applyTabSizes();
	}

	/** Text size of the titles, in pixels. */
	public void setTabLayouTextSize(int size) {
		textSize = size;
		for (int i = 0; i < getTabsCount(); i++) {
			getTabAt(i).getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	public void setTabMode(int mode) {
		tabMode = mode;
		applyTabSizes();
	}

	public void setSelectedIndicatorColors(int color) {
		indicatorColor = color;
		for (int i = 0; i < getTabsCount(); i++) {
			getTabAt(i).setIndicatorColor(color);
		}
	}

	public int getTabsCount() {
		return tabStrip.getChildCount();
	}

	public QTabView getTabAt(int index) {
		return (QTabView) tabStrip.getChildAt(index);
	}

	/** In TAB_MODE_SCROLLABLE every tab keeps the tab height; otherwise the tabs share the strip's height. */
	private void applyTabSizes() {
		setFillViewport(tabMode != TAB_MODE_SCROLLABLE);
		for (int i = 0; i < getTabsCount(); i++) {
			getTabAt(i).setLayoutParams(tabMode == TAB_MODE_SCROLLABLE
					? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight)
					: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
		tabStrip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				tabMode == TAB_MODE_SCROLLABLE ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
	}

	private void select(int position) {
		for (int i = 0; i < getTabsCount(); i++) {
			getTabAt(i).setChecked(i == position);
		}
	}
}

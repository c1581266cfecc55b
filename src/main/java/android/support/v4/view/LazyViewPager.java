package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager of the image viewer; it keeps only one page on each side of the current one.
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

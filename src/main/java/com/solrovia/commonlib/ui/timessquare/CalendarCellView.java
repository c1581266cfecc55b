package com.solrovia.commonlib.ui.timessquare;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One day of a {@link MonthView}: its number, a mark for a selected (signed) day, a background
 * for today and a gift icon for a day with an activity.
 */
public class CalendarCellView extends FrameLayout {
	private TextView dayOfMonthTextView;
	private ImageView dayOfMonthImageView;
	private ImageView todayBgView;
	private ImageView giftView;

	public CalendarCellView(Context context) {
		super(context);
	}

	public void setDayOfMonthTextView(TextView textView) {
		dayOfMonthTextView = textView;
	}

	public void setDayOfMonthImageView(ImageView imageView) {
		dayOfMonthImageView = imageView;
	}

	public void setDayOfMonthForTodayBg(ImageView imageView) {
		todayBgView = imageView;
	}

	public void setDayOfMonthForGift(ImageView imageView) {
		giftView = imageView;
	}

	/** Shows the day; day 0 leaves the cell empty (a cell outside the month). */
	void bind(int day, boolean selected, boolean today, OnClickListener giftListener) {
		if (dayOfMonthTextView == null) {
			dayOfMonthTextView = new TextView(getContext());
			addView(dayOfMonthTextView);
		}
		dayOfMonthTextView.setText(day > 0 ? String.valueOf(day) : "");
		show(dayOfMonthImageView, day > 0 && selected);
		show(todayBgView, day > 0 && today);
		show(giftView, day > 0 && giftListener != null);
		if (giftView != null) {
			giftView.setOnClickListener(giftListener);
		}
	}

	private static void show(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}

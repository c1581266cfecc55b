package com.solrovia.commonlib.ui.timessquare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One month: its title, a row of weekday names and a week per row of {@link CalendarCellView}s.
 */
public class MonthView extends LinearLayout {

	public interface OnGiftClickListener {
		void giftOnClick(int activityId);
	}

	public MonthView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Builds the month that contains {@code month}. Days in {@code selected} get their mark, today
	 * its background when {@code showToday}, and days with an open activity a gift icon.
	 */
	void bind(Calendar month, List<Calendar> selected, boolean showToday, List<CalendarPickerView.DayItem> dayItems,
			final OnGiftClickListener giftListener, DayViewAdapter dayViewAdapter,
			List<CalendarPickerView.CellDecorator> decorators) {
		removeAllViews();
		TextView title = new TextView(getContext());
		title.setGravity(Gravity.CENTER);
		title.setText(new SimpleDateFormat(getContext().getString(R.string.month_name_format)).format(month.getTime()));
		addView(title);

		Calendar day = (Calendar) month.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int firstColumn = day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek();
		if (firstColumn < 0) {
			firstColumn += 7;
		}
		int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar today = Calendar.getInstance();

		LinearLayout header = newRow();
		SimpleDateFormat weekdayFormat = new SimpleDateFormat(getContext().getString(R.string.date_day_of_week));
		Calendar weekday = (Calendar) day.clone();
		weekday.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
		for (int i = 0; i < 7; i++) {
			TextView name = new TextView(getContext());
			name.setGravity(Gravity.CENTER);
			name.setText(weekdayFormat.format(weekday.getTime()));
			header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			weekday.add(Calendar.DAY_OF_MONTH, 1);
		}

		LinearLayout row = null;
		for (int cell = 0; cell < firstColumn + daysInMonth; cell++) {
			if (cell % 7 == 0) {
				row = newRow();
			}
			CalendarCellView cellView = new CalendarCellView(getContext());
			if (dayViewAdapter != null) {
				dayViewAdapter.makeCellView(cellView);
			}
			int dayOfMonth = cell - firstColumn + 1;
			if (dayOfMonth < 1) {
				cellView.bind(0, false, false, null);
			} else {
				day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				boolean isToday = showToday && sameDay(day, today);
				cellView.bind(dayOfMonth, contains(selected, day), isToday,
						giftClick(dayItems, dayOfMonth, giftListener));
				for (CalendarPickerView.CellDecorator decorator : decorators) {
					decorator.decorate(cellView, day.getTime());
				}
			}
			row.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Fills the last week so its cells keep the same width.
		for (int cell = (firstColumn + daysInMonth) % 7; cell > 0 && cell < 7; cell++) {
			row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
		}
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	/** A click listener for the day's gift, or null when the day has no open activity. */
	private static OnClickListener giftClick(List<CalendarPickerView.DayItem> dayItems, int dayOfMonth,
			final OnGiftClickListener giftListener) {
		if (dayItems == null) {
			return null;
		}
		for (final CalendarPickerView.DayItem item : dayItems) {
			if (item.day == dayOfMonth && item.isClose == 0) {
				return new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (giftListener != null) {
							giftListener.giftOnClick(item.activityId);
						}
					}
				};
			}
		}
		return null;
	}

	private static boolean contains(List<Calendar> days, Calendar day) {
		for (Calendar c : days) {
			if (sameDay(c, day)) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}

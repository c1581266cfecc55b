package com.solrovia.commonlib.ui.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Calendar shown as a list of {@link MonthView}s, from the month of the first date given to
 * {@link #init(Date, Date)} to the month before that of the last, which is an exclusive end (the
 * first day of the month after). Selected dates are marked; days with an activity
 * ({@link DayItem}) show a gift.
 */
public class CalendarPickerView extends ListView {
	private final List<Calendar> months = new ArrayList<Calendar>();
	private final List<Calendar> selectedDays = new ArrayList<Calendar>();
	private List<CellDecorator> decorators = Collections.emptyList();
	private List<DayItem> activityBeanList;
	private MonthView.OnGiftClickListener giftListener;
	private boolean isCurrentMonth;
	private DayViewAdapter customDayView;
	private SelectionMode selectionMode = SelectionMode.MULTIPLE;
	private boolean displayOnly;

	public enum SelectionMode {
		MULTIPLE
	}

	/** Changes a day cell after it is bound to its date. */
	public interface CellDecorator {
		void decorate(CalendarCellView cellView, Date date);
	}

	/** An activity on a day of the shown month; a closed one (isClose 1) shows no gift. */
	public class DayItem {
		public final int day;
		public final int isClose;
		public final int activityId;

		public DayItem(int day, int isClose, int activityId) {
			this.day = day;
			this.isClose = isClose;
			this.activityId = activityId;
		}
	}

	/** Returned by {@link #init(Date, Date)}; each call sets one more option. */
	public class FluentInitializer {
		public FluentInitializer inMode(SelectionMode mode) {
			selectionMode = mode;
			return this;
		}

		public FluentInitializer withSelectedDates(Collection<Date> dates) {
			selectedDays.clear();
			for (Date date : dates) {
				Calendar day = Calendar.getInstance();
				day.setTime(date);
				selectedDays.add(day);
			}
			((BaseAdapter) getAdapter()).notifyDataSetChanged();
			return this;
		}

		/** The days cannot be tapped; the calendar only shows the selection. */
		public FluentInitializer displayOnly() {
			displayOnly = true;
			return this;
		}
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDivider(null);
	}

	public void setDecorators(List<CellDecorator> decorators) {
		this.decorators = decorators;
	}

	public void setActivityBeanList(List<DayItem> activityBeanList) {
		this.activityBeanList = activityBeanList;
	}

	public void setmGiftlistener(MonthView.OnGiftClickListener giftListener) {
		this.giftListener = giftListener;
	}

	/** Today is marked only when the shown month is the current one. */
	public void setIsCurrentMonth(Boolean isCurrentMonth) {
		this.isCurrentMonth = isCurrentMonth;
	}

	public void setCustomDayView(DayViewAdapter customDayView) {
		this.customDayView = customDayView;
	}

	public FluentInitializer init(Date minDate, Date maxDate) {
		months.clear();
		selectedDays.clear();
		displayOnly = false;
		Calendar month = Calendar.getInstance();
		month.setTime(minDate);
		month.set(Calendar.DAY_OF_MONTH, 1);
		Calendar last = Calendar.getInstance();
		last.setTime(maxDate);
		while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)
				< last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		setAdapter(new MonthAdapter());
		return new FluentInitializer();
	}

	private class MonthAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return !displayOnly;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MonthView monthView = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(getContext());
			monthView.bind(months.get(position), selectedDays, isCurrentMonth, activityBeanList, giftListener,
					customDayView, decorators);
			return monthView;
		}
	}
}

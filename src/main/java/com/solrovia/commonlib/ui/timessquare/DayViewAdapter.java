package com.solrovia.commonlib.ui.timessquare;

/**
 * Builds the content of a day cell and hands its parts to the cell.
 */
public interface DayViewAdapter {
	void makeCellView(CalendarCellView cellView);
}

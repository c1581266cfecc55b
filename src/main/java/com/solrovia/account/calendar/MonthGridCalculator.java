/*
 * Computes how many days a month has and how many week rows it spans, for a year and a 1-based
 * month. countWeeks derives the leap status, the day count and the weekday offset of day one in
 * turn, and each helper also writes its result into the instance fields, so they hold the values
 * of the last month computed.
 */
package com.solrovia.account.calendar;

import java.util.Calendar;

public class MonthGridCalculator {
	private int daysInMonth = 0;
	private int firstWeekday = 0;
	private boolean leapYear = false;


	public int countWeeks(int year, int month) {
		leapYear = isLeapYear(year);
		daysInMonth = resolveDaysInMonth(leapYear, month);
		firstWeekday = getFirstWeekday(year, month);
		// Rows are the ceiling of (days + offset) / 7; a 31-day month starting Saturday (offset 6)
		// fills 37 cells, 37 / 7 = 5 rest 2, so 6 rows.
		return (daysInMonth + firstWeekday) % 7 == 0 ? ((daysInMonth + firstWeekday) / 7)
				: ((daysInMonth + firstWeekday) / 7) + 1;
	}

	public int countDays(int year, int month) {
		leapYear = isLeapYear(year);
		daysInMonth = resolveDaysInMonth(leapYear, month);
		return daysInMonth;
	}

	/**
	 * Gregorian rule: 2000 is leap, 1900 is not, 2024 is.
	 */
	public boolean isLeapYear(int year) {
		return (year % 100 == 0 && year % 400 == 0)
				|| (year % 100 != 0 && year % 4 == 0);
	}

	public int resolveDaysInMonth(boolean leapYear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		case 2:
			daysInMonth = 28;
			if (leapYear) {
				daysInMonth = 29;
			}
			break;
		// A month outside 1 to 12 returns whatever daysInMonth already held.
		default:
			break;
		}
		return daysInMonth;
	}

	public int getFirstWeekday(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so offset 0 means the month starts on Sunday;
		// Calendar months are 0-based, hence month - 1.
		firstWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;

		return firstWeekday;
	}

}

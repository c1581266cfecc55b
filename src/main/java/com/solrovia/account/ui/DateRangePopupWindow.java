/*
 * A drop-down popup that offers three months to choose from: two months ago, last month and this
 * month. One shared instance is built by getInstance and dropped by resetInstance. Clicking a
 * label highlights it, passes an offset of -2, -1 or 0 to the listener and dismisses the popup.
 * The labels are filled in a runnable posted to the view, using the current Calendar month.
 */
package com.solrovia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrovia.account.R;

import java.util.Calendar;

public class DateRangePopupWindow extends PopupWindow {

	private TextView lastTwoMonthView;
	private TextView lastMonthView;
	private TextView thisMonthView;
	private OnMonthSelectedListener listener;
	private View contentView;
	private static DateRangePopupWindow instance = null;

	/**
	 * Creation is checked twice, the second time under the class lock; later calls return the
	 * first instance and ignore their arguments.
	 */
	public static DateRangePopupWindow getInstance(Activity context,
			View contentView) {
		if (null == instance) {
			synchronized (DateRangePopupWindow.class) {
				if (null == instance) {
					instance = new DateRangePopupWindow(context, contentView);
				}
			}
		}
		return instance;
	}

	/**
	 * After a reset the next getInstance builds a new window with the activity and view it is
	 * given.
	 */
	public static void resetInstance() {
		instance = null;
	}

	/**
	 * Set this before any label can be clicked, since the click handlers call the listener without
	 * checking for null.
	 */
	public void setListener(OnMonthSelectedListener listener) {
		this.listener = listener;
	}

	public DateRangePopupWindow(final Activity activity, View contentView) {
		super(contentView);
		try {
			int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
			int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
			setContentView(contentView);

			// Half the screen width plus 50 pixels; a 1080-pixel screen gives 590.
			setWidth((screenWidth / 2) + 50);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

			setFocusable(true);
			setOutsideTouchable(true);
			update();
			// Color 0 is a fully transparent background.
			setBackgroundDrawable(new ColorDrawable(0));
			setAnimationStyle(R.style.AnimationPreview);
			lastTwoMonthView = (TextView) contentView.findViewById(R.id.tv_lasttwomonth);
			lastMonthView = (TextView) contentView.findViewById(R.id.tv_lastmonth);
			thisMonthView = (TextView) contentView.findViewById(R.id.tv_thismonth);
			// The popup opens with the current month highlighted.
			highlightSelected(activity, 0);

			// Calendar.MONTH is 0-based, so the label shows currentMonth + 1; in May (4) the
			// labels read 5, 4 and 3, each followed by the date_month string.
			final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

			thisMonthView.post(new Runnable() {

				@Override
				public void run() {
					thisMonthView.setText(String.valueOf(currentMonth + 1) + activity.getResources().getString(R.string.date_month));
					// January and February would give month numbers 0 or below, so the earlier
					// months use fixed string resources instead of numbers.
					if (currentMonth == 0) {
						lastMonthView.setText(activity.getResources().getString(R.string.sign_december));
						lastTwoMonthView.setText(activity.getResources().getString(R.string.sign_november));
					} else if (currentMonth == 1) {
						lastMonthView.setText(activity.getResources().getString(R.string.sign_january));
						lastTwoMonthView.setText(activity.getResources().getString(R.string.sign_december));
					} else {
						lastMonthView.setText(currentMonth + activity.getResources().getString(R.string.date_month));
						lastTwoMonthView.setText((currentMonth - 1) + activity.getResources().getString(R.string.date_month));
					}

				}

			});

			lastTwoMonthView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					highlightSelected(activity, -2);
					listener.onMonthSelected(-2);
					dismiss();
				}
			});

			lastMonthView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					highlightSelected(activity, -1);
					listener.onMonthSelected(-1);
					dismiss();
				}
			});
			thisMonthView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					highlightSelected(activity, 0);
					listener.onMonthSelected(0);
					dismiss();
				}
			});
		} catch (Exception e) {
			// If setup throws, the error is printed and the window is left partly configured.
			e.printStackTrace();
		}
	}

	public void highlightSelected(final Context context, int monthOffset) {
		// The Handler uses the calling thread's Looper. Any offset other than -2 or -1 highlights
		// the current month.
		Handler handler = new Handler();
		if (monthOffset == -2) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					// Each branch resets the other two labels before styling the chosen one, so
					// exactly one looks selected.
					styleUnselected(context, lastMonthView);
					styleUnselected(context, thisMonthView);
					styleSelected(context, lastTwoMonthView);
				}

			});
		} else if (monthOffset == -1) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					styleUnselected(context, lastTwoMonthView);
					styleUnselected(context, thisMonthView);
					styleSelected(context, lastMonthView);
				}

			});

		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					styleUnselected(context, lastMonthView);
					styleUnselected(context, lastTwoMonthView);
					styleSelected(context, thisMonthView);
				}

			});
		}
	}

	private void styleUnselected(Context context, TextView monthView) {
		monthView.setTextColor(context.getResources().getColor(R.color.common_popupwindow_text_color));
		monthView.setBackgroundResource(R.drawable.popupwindow_shape_null);
	}

	private void styleSelected(Context context, TextView monthView) {
		monthView.setTextColor(context.getResources().getColor(R.color.common_popupwindow_text_color_select));
		monthView.setBackgroundResource(R.drawable.popupwindow_shape);
	}

	/**
	 * Toggles: shows the popup below the parent if hidden, otherwise dismisses it.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}

	public interface OnMonthSelectedListener {
		/**
		 * monthOffset is relative to the current month: -2, -1 or 0.
		 */
		void onMonthSelected(int monthOffset);
	}
}

/*
 * Builds each check-in calendar cell from the day_view_custom layout. It inflates that layout into
 * the given CalendarCellView and hands the cell its day-number text and its check,
 * today-background and gift images, so the cell can update those views itself.
 */
package com.solrovia.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.commonlib.ui.timessquare.CalendarCellView;
import com.solrovia.commonlib.ui.timessquare.DayViewAdapter;

/**
 * 自定义签到布局
 *
 */
public class CalendarDayDecorator implements DayViewAdapter {
    /**
     * Each makeCellView call reassigns these four fields to the views of the cell it just built.
     */
    private TextView dayText;
    private ImageView checkImage;
    private ImageView todayBgImage;
    private ImageView giftImage;

    public CalendarDayDecorator() {

    }

    @Override
    public void makeCellView(CalendarCellView cellView) {
        View view = LayoutInflater.from(cellView.getContext()).inflate(R.layout.day_view_custom, null);
        cellView.addView(view);

        dayText = (TextView) view.findViewById(R.id.day_view);
        checkImage = (ImageView) view.findViewById(R.id.img_check);
        todayBgImage = (ImageView) view.findViewById(R.id.img_today_bg);
        giftImage = (ImageView) view.findViewById(R.id.img_gift);

        cellView.setDayOfMonthTextView(dayText);
        cellView.setDayOfMonthImageView(checkImage);
        cellView.setDayOfMonthForTodayBg(todayBgImage);
        cellView.setDayOfMonthForGift(giftImage);
    }
}

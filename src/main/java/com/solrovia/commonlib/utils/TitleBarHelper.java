package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.ThemeUtils;

/**
 * Fills the common title bar (R.id.titlebar with title_text and title_back): sets the title,
 * makes the back arrow finish the activity and colours the bar for day or night.
 */
public class TitleBarHelper {
    private static final int DAY_BAR = 0xFFFFFFFF;
    private static final int NIGHT_BAR = 0xFF252525;
    private static final int DAY_TEXT = 0xFF333333;
    private static final int NIGHT_TEXT = 0xFF8A8A8A;
    private static final int DAY_PAGE = 0xFFFFFFFF;
    private static final int NIGHT_PAGE = 0xFF1B1B1B;

    public static void setTitle(Activity activity, String title) {
        setTitle(activity.getWindow().getDecorView(), activity, title);
    }

    /** Fills the title bar found inside the given header view. */
    public static void setTitle(View header, final Activity activity, String title) {
        TextView titleText = (TextView) header.findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
        View back = header.findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        colour(header, null, ThemeUtils.isNightMode());
    }

    /** Recolours the title bar and the page for mode 2 (night) or any other mode (day). */
    public static void applyMode(Activity activity, View page, int mode) {
        colour(activity.getWindow().getDecorView(), page, mode == ThemeUtils.MODE_NIGHT);
    }

    private static void colour(View root, View page, boolean night) {
        View bar = root.findViewById(R.id.titlebar);
        if (bar != null) {
            bar.setBackgroundColor(night ? NIGHT_BAR : DAY_BAR);
        }
        TextView titleText = (TextView) root.findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setTextColor(night ? NIGHT_TEXT : DAY_TEXT);
        }
        if (page != null) {
            page.setBackgroundColor(night ? NIGHT_PAGE : DAY_PAGE);
        }
    }
}

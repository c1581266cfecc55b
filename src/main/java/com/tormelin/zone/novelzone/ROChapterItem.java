package com.tormelin.zone.novelzone;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the chapter list: the chapter name and its state.
 */
public class ROChapterItem extends LinearLayout {
    private final TextView nameView;
    private final TextView statusView;

    public ROChapterItem(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        statusView = new TextView(context);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void bind(String name, String status, boolean checked) {
        nameView.setText(name);
        statusView.setText(status);
        nameView.setTextColor(checked ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
        setSelected(checked);
    }
}

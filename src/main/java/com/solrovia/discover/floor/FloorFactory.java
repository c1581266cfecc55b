/*
 * Builds one view per reply from the comment_sub_floor layout, which holds two alternative
 * sections. One is a content section with floor number, nickname, converted text and time; the
 * other is a placeholder section. Each method inflates a fresh layout and makes exactly one
 * section visible, so the caller gets either a full floor or a collapsed placeholder.
 */
package com.solrovia.discover.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.model.CommentItem;

/**
 * 负责将楼层数据转换成用于显示的 View
 */
public class FloorFactory {

    public FloorFactory() {
    }

    public View createFloorView(CommentItem floor, ViewGroup parent) {
        // Inflated without a root, so nothing is attached here; FloorView adds the view and then
        // replaces its layout params itself.
        View layout = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.comment_sub_floor, null);

        LinearLayout floorContent = (LinearLayout) layout.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hideContent = (RelativeLayout) layout.findViewById(R.id.hide_sub_floor_content);
        floorContent.setVisibility(View.VISIBLE);
        hideContent.setVisibility(View.GONE);

        final TextView tvFloor = (TextView) layout.findViewById(R.id.tv_floor_int);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_floor_name);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_floor_content);
        TextView tvDate = (TextView) layout.findViewById(R.id.tv_floor_time);

        tvFloor.setText(String.valueOf(floor.index));
        tvName.setText(floor.nickname);
        // Only the comment text goes through EmojiUtil.convert; the name and time are shown as
        // given.
        tvContent.setText(EmojiUtil.convert(floor.comment));
        tvDate.setText(floor.time);

        return layout;
    }

    public View createCollapsedView(CommentItem floor, ViewGroup parent) {
        View layout = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.comment_sub_floor, null);

        TextView tvContent = (TextView) layout.findViewById(R.id.tv_floor_content);
        tvContent.setVisibility(View.GONE);

        LinearLayout floorContent = (LinearLayout) layout.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hideContent = (RelativeLayout) layout.findViewById(R.id.hide_sub_floor_content);
        // Only the placeholder section shows; FloorView attaches the click handler that expands
        // the thread to this view.
        floorContent.setVisibility(View.GONE);
        hideContent.setVisibility(View.VISIBLE);

        return layout;
    }
}

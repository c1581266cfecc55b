/*
 * Wraps a Comment and exposes its replies list as indexed floors, plus an expanded flag stored on
 * that same Comment. Every accessor reads the wrapped Comment, so it must be non-null before use.
 */
package com.solrovia.discover.floor;

import com.solrovia.discover.model.Comment;
import com.solrovia.discover.model.CommentItem;

/**
 * 评论楼层数据
 */
public class CommentFloors {
    private Comment data;

    public CommentFloors(Comment data) {
        if (data != null)
            this.data = data;
        else
            this.data = null;
    }

    public int getCount() {
        return data.replies.size();
    }

    public CommentItem getFloor(int floor) {
        return data.replies.get(floor);
    }

    public void setExpanded(boolean expanded) {
        data.expanded = expanded;
    }

    public boolean isExpanded() {
        return data.expanded;
    }
}

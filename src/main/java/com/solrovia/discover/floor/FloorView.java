/*
 * Shows a comment's replies as a vertical stack of nested floors. The caller sets the drawable,
 * the CommentFloors data and a FloorFactory, then calls loadFloors, which asks the factory for a
 * view per shown reply and then resets every child's margins so earlier floors are inset further.
 * A long, unexpanded thread is folded behind a placeholder whose click rebuilds the full list. The
 * drawable is painted over each child's bounds before the children draw.
 */
package com.solrovia.discover.floor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.analytics.Analytics;

/**
 * 评论楼层 View
 */
@TargetApi(11)
public class FloorView extends LinearLayout {

    /**
     * Reply count from which an unexpanded thread is folded.
     */
    private static final int FOLD_THRESHOLD = 6; // 插不插楼阈值
    private Drawable boundDrawer; // 负责画每个内部 View 的边框等
    private int itemSpacing; // 每级子层长度增长
    private CommentFloors comments; // 楼层数据
    private FloorFactory factory; // Comment -> FloorView 工厂

    public FloorView(Context context) {
        super(context);
        initView(context);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setBoundDrawer(Drawable drawer) {
        this.boundDrawer = drawer;
    }

    public void setComments(CommentFloors comments) {
        this.comments = comments;
    }

    public void setFactory(FloorFactory factory) {
        this.factory = factory;
    }

    public int getFloorNum() {
        return this.getChildCount();
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Three density-independent pixels in screen pixels; for example, at density 2.0 this is 6
        // px, the step by which each nesting level is inset.
        itemSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Appends to the existing children and does nothing until data is set; the factory must be set
     * first.
     */
    public void loadFloors() {
        if (comments == null)
            return;

        // Example with 10 unexpanded replies: floors 0 to 3, a placeholder, then floor 9, six
        // children in all. A count of at least 6 keeps the last index above 4, so the last floor
        // never repeats one already shown.
        if (comments.getCount() >= FOLD_THRESHOLD && !comments.isExpanded()) {

            addView(factory.createFloorView(comments.getFloor(0), this));
            addView(factory.createFloorView(comments.getFloor(1), this));
            addView(factory.createFloorView(comments.getFloor(2), this));
            addView(factory.createFloorView(comments.getFloor(3), this));

            View collapsedView = factory.createCollapsedView(comments.getFloor(4), this);
            collapsedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(AppContext.AppContext, "100205");
                    StatAnalytics.onEvent(AppContext.AppContext, 100205, "100205", 0, 100205, "100205", 0, AppConstants.SHARE_SRC_TYPE_0, null);

                    TextView hideText = (TextView) v.findViewById(R.id.hide_text);
                    hideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Swaps the placeholder's icon for a progress bar while the full list is
                    // built.
                    v.findViewById(R.id.hide_pb).setVisibility(View.VISIBLE);

                    FloorView.this.removeAllViews();

                    // The flag lives on the Comment data, so a later loadFloors for the same
                    // comment goes straight to the unfolded branch.
                    comments.setExpanded(true);
                    for (int i = 0; i < comments.getCount(); i++) {
                        View floorview = factory.createFloorView(comments.getFloor(i), FloorView.this);
                        FloorView.this.addView(floorview);
                    }

                    // Margins depend on the child count, so they must be recomputed after the
                    // rebuild.
                    updateLayoutParams();
                }
            });
            addView(collapsedView);

            addView(factory.createFloorView(comments.getFloor(comments.getCount() - 1), this));

        } else {
            for (int i = 0; i < comments.getCount(); i++) {
                addView(factory.createFloorView(comments.getFloor(i), this));
            }
        }

        updateLayoutParams();
    }

    public void updateLayoutParams() {
        int floors = this.getChildCount();
        for (int pos = 0; pos < floors; pos++) {
            View child = this.getChildAt(pos);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // With 6 children, positions 0 to 5 get 4, 4, 3, 2, 1 and 0 steps, capped at four. The
            // last floor spans the full width, and earlier ones sit inside it.
            params.leftMargin = Math.min(floors - pos - 1, 4) * itemSpacing;
            params.rightMargin = params.leftMargin;

            if (pos == 0)
                params.topMargin = 4 * itemSpacing;
            else
                params.topMargin = 0;

            child.setLayoutParams(params);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int n = getChildCount();
        if (boundDrawer != null && n > 0) {
            // Painting before super.dispatchDraw puts the frames behind the children. Going from
            // last to first paints the widest floor first, so the narrower frames land on top.
            for (int i = n - 1; i >= 0; i--) {
                View child = getChildAt(i);
                boundDrawer.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                boundDrawer.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no floors, the view reports zero size regardless of its padding.
        if (getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

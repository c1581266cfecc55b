/*
 * Footer view for a paged list that switches between three load states: a loading row with an
 * animated icon, an end-of-list row, or neither. Callers drive it through showLoading, showNormal,
 * showNoMore or setState. Each state change hides the other row, fills in text from the hint
 * fields or built-in strings, and starts or stops the icon animation. The loading and end-of-list
 * child views are looked up only the first time their state is entered, so the fields holding them
 * stay null until then.
 */
package com.solrovia.discover.view.recyclerview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.view.recyclerview.listener.LoadMoreView;

public class MoreFooter extends RelativeLayout implements LoadMoreView {
    public enum LoadState {Normal, NoMore, Loading}

    /**
     * Compared on every setState call; a request for the state already held is ignored, so hint or
     * color changes only show after the state actually changes.
     */
    protected LoadState state = LoadState.Normal; // 当前状态,默认为0,正常状态

    private TextView loadingText;
    private ImageView loadingProgress;
    private String loadingHint;
    private String noMoreHint;
    private LinearLayout loadingLayout;//加载更多时<<<<<<<<<<<<<<<<<可以包含所有加载中元素>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    private LinearLayout noMoreLayout;//没有更多的样式<<<<<<<<<<<<<<<<<可以包含所有没更多元素>>>>>>>>>>>>>>>>>>>>>>>>
    private TextView noMoreText;

    /**
     * Holds a color resource id, not a color value, because setState resolves it with
     * ContextCompat.getColor.
     */
    private int hintColor = R.color.topic_name_text_color;

    public MoreFooter(Context context) {
        super(context);
        init(context);
    }

    public MoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Since state already starts at Normal, the reset call returns at setState's equality check
     * and leaves the inflated layout's own visibility in place.
     */
    public void init(Context context) {
        inflate(context, R.layout.recyclerview_footer, this);
        setOnClickListener(null);
        reset();
    }

    public void setLoadingHint(String loadingHint) {
        this.loadingHint = loadingHint;
    }

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    public void setHintTextColor(int color) {
        this.hintColor = color;
    }

    /**
     * Takes a color resource id and resolves it against the view's context before applying it.
     */
    public void setViewBackgroundColor(int color) {
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public LoadState getState() {
        return state;
    }

    /**
     * Passes true, so the loading icon or the end-of-list row is shown in the new state.
     */
    public void setState(LoadState status) {
        setState(status, true);
    }

    /**
     * 主要用来改变 textview的状态
     */
    public void setState(LoadState status, boolean changViewState) {
        if (this.state == status) {//状态相同
            return;
        }
        this.state = status;
        switch (status) {

            case Normal:
                animateLoadingIcon(loadingProgress, false);
                setOnClickListener(null);
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (noMoreLayout != null) {
                    noMoreLayout.setVisibility(View.GONE);
                }
                break;

            case Loading:
                setOnClickListener(null);
                if (noMoreLayout != null) {
                    noMoreLayout.setVisibility(View.GONE);
                }
                if (loadingLayout == null) {
                    loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
                    loadingProgress = (ImageView) findViewById(R.id.iv_progress);
                    loadingText = (TextView) findViewById(R.id.tv_loading);
                }
                loadingLayout.setVisibility(View.VISIBLE);
                // With changViewState false the row shows only its text; the icon is hidden but
                // its animation is still started.
                loadingProgress.setVisibility(changViewState ? VISIBLE : GONE);
                animateLoadingIcon(loadingProgress, true);
                // A null or empty hint falls back to the built-in string, as in the NoMore case.
                loadingText.setText(TextUtils.isEmpty(loadingHint) ? getContext().getString(R.string.overefresh_loading) : loadingHint);
                loadingText.setTextColor(ContextCompat.getColor(this.getContext(), hintColor));
                break;

            case NoMore:
                animateLoadingIcon(loadingProgress, false);
                setOnClickListener(null);
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (noMoreLayout == null) {
                    noMoreLayout = (LinearLayout) findViewById(R.id.ll_load_end);
                    noMoreText = (TextView) findViewById(R.id.tv_loading_end);
                }
                noMoreText.setVisibility(View.VISIBLE);

                // Here the flag hides or shows the whole end-of-list row, text included, unlike
                // the Loading case where it only affects the icon.
                noMoreLayout.setVisibility(changViewState ? VISIBLE : GONE);
                noMoreText.setText(TextUtils.isEmpty(noMoreHint) ? getContext().getString(R.string.common_listview_end_no_more) : noMoreHint);
                noMoreText.setTextColor(ContextCompat.getColor(this.getContext(), hintColor));
                break;
        }
    }

    /**
     * Resets v's background to the day or night animated drawable on every call, then starts it
     * when flag is true and stops it otherwise; a null v, as happens before Loading has first been
     * entered, does nothing.
     */
    public void animateLoadingIcon(View v, boolean flag) {
        if (v != null) {
            if (ThemeUtils.isNightMode()) {
                v.setBackgroundResource(R.drawable.rotating_pull_up_loading_night);
            } else {
                v.setBackgroundResource(R.drawable.rotating_pull_up_loading);
            }
            final AnimationDrawable ad = (AnimationDrawable) v.getBackground();
            if (ad != null) {
                if (flag) {
                    if (!ad.isRunning()) {
                        ad.start();
                    }
                } else if (ad.isRunning()) {
                    ad.stop();
                }
            }
        }
    }

    @Override
    public void reset() {
        showNormal();
    }

    @Override
    public void showLoading() {
        setState(LoadState.Loading);
    }

    @Override
    public void showNormal() {
        setState(LoadState.Normal);
    }

    @Override
    public void showNoMore() {
        setState(LoadState.NoMore);
    }

    @Override
    public View getFootView() {
        return this;
    }
}

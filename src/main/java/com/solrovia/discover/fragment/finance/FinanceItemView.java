/*
 * Builds a card that shows three stock indices, each with a name, index value, change and rate,
 * plus the time of the last update. Construction runs setup, which inflates the layout, wires the
 * row clicks and starts a DiscoverInfoRequest. On success the returned StockIndex is kept in
 * financeInfo and pushed into the views by showData and applyTrendColors; on failure the refresh
 * bar and the content are both hidden. Row clicks do nothing until financeInfo is loaded, then log
 * an event and open that row's detail URL in a web view, and applyTheme restyles backgrounds and
 * text colors apart from the data.
 */
package com.solrovia.discover.fragment.finance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.api.DiscoverInfoRequest;
import com.solrovia.discover.model.StockIndex;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.time.TimeUtils;
import com.solrovia.analytics.StatAnalytics;

public class FinanceItemView {
    /**
     * Used for resources, analytics and the request; the layout itself is inflated with the
     * application context instead.
     */
    private Context context;

    /**
     * Hidden together with contentLayout when the request fails, and shown again whenever showData
     * fills the card.
     */
    private LinearLayout refresh;
    private RelativeLayout contentLayout;
    //上证指数
    private RelativeLayout shanghaiLayout;
    private TextView shanghaiName;
    private TextView shanghaiIndex, shanghaiChange, shanghaiRate;
    private ImageView shanghaiArrow;
    //深圳成指
    private RelativeLayout shenzhenLayout;
    private TextView shenzhenName;
    private TextView shenzhenIndex, shenzhenChange, shenzhenRate;
    private ImageView shenzhenArrow;
    //创业板指
    private RelativeLayout chuangyeLayout;
    private TextView chuangyeName;
    private TextView chuangyeIndex, chuangyeChange, chuangyeRate;
    private ImageView chuangyeArrow;

    /**
     * Receives the localized label followed by the current time each time showData runs.
     */
    private TextView updateTime;
    private View leftLine, rightLine;
    private TextView updateTimeLine;
    private View itemView;
    /**
     * Null until the first successful response, and each later success replaces it; the click
     * handlers and showData check it before use, so clicks made before loading are ignored.
     */
    private StockIndex financeInfo;

    public FinanceItemView(Context context) {
        this.context = context;
        setup();
    }

    /**
     * Order matters: bindClickListeners uses the layouts found by initViews, and loadData only
     * sends its request when inflation produced a view. Because it is public, calling it again
     * inflates a new root view, rebinds every field to that view and requests fresh data.
     */
    public void setup() {
        initViews();
        bindClickListeners();
        loadData();
    }

    private void initViews() {
        // Inflated with a null parent, so the view is not attached anywhere; the caller adds the
        // root returned by getItemView itself.
        itemView = View.inflate(AppContext.AppContext, R.layout.local_tab_finance_item, null);
        if (itemView != null) {
            refresh = (LinearLayout) itemView.findViewById(R.id.lay);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rel);
            shanghaiLayout = (RelativeLayout) itemView.findViewById(R.id.shview);
            shanghaiName = (TextView) itemView.findViewById(R.id.tv_shdata_name);
            shanghaiIndex = (TextView) itemView.findViewById(R.id.tv_shdata_index);
            shanghaiArrow = (ImageView) itemView.findViewById(R.id.shdata_img);
            shanghaiChange = (TextView) itemView.findViewById(R.id.tv_shdata_change);
            shanghaiRate = (TextView) itemView.findViewById(R.id.tv_shdata_rate);
            shenzhenLayout = (RelativeLayout) itemView.findViewById(R.id.szview);
            shenzhenName = (TextView) itemView.findViewById(R.id.tv_szdata_name);
            shenzhenIndex = (TextView) itemView.findViewById(R.id.tv_szdata_index);
            shenzhenArrow = (ImageView) itemView.findViewById(R.id.szdata_img);
            shenzhenChange = (TextView) itemView.findViewById(R.id.tv_szdata_change);
            shenzhenRate = (TextView) itemView.findViewById(R.id.tv_szdata_rate);
            chuangyeLayout = (RelativeLayout) itemView.findViewById(R.id.cyview);
            chuangyeName = (TextView) itemView.findViewById(R.id.tv_cydata_name);
            chuangyeIndex = (TextView) itemView.findViewById(R.id.tv_cydata_index);
            chuangyeArrow = (ImageView) itemView.findViewById(R.id.cydata_img);
            chuangyeChange = (TextView) itemView.findViewById(R.id.tv_cydata_change);
            chuangyeRate = (TextView) itemView.findViewById(R.id.tv_cydata_rate);
            updateTime = (TextView) itemView.findViewById(R.id.finance_update_time);
            leftLine = itemView.findViewById(R.id.finance_left_line);
            rightLine = itemView.findViewById(R.id.finance_right_line);
            updateTimeLine = (TextView) itemView.findViewById(R.id.finance_update_time_line);
        }
    }

    private void bindClickListeners() {
        // All three handlers follow one pattern: the same event code goes to both analytics APIs
        // in its string and number forms, and the row's own detail URL (shDetailUrl, szDetailUrl
        // or cyDetailUrl) is opened.
        shanghaiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (financeInfo != null) {
                    Analytics.onEvent(context, "200050");
                    StatAnalytics.onEvent(context,
                            200050, "200050",
                            0, 200050,
                            "200050", 0, AppConstants.eventSource, null);
                    JumpUtil.openWebView(financeInfo.shDetailUrl);
                }
            }
        });

        shenzhenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (financeInfo != null) {
                    Analytics.onEvent(context, "200051");
                    StatAnalytics.onEvent(context,
                            200051, "200051",
                            0, 200051,
                            "200051", 0, AppConstants.eventSource, null);
                    JumpUtil.openWebView(financeInfo.szDetailUrl);
                }
            }
        });

        chuangyeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (financeInfo != null) {
                    Analytics.onEvent(context, "200052");
                    StatAnalytics.onEvent(context,
                            200052, "200052",
                            0, 200052,
                            "200052", 0, AppConstants.eventSource, null);
                    JumpUtil.openWebView(financeInfo.cyDetailUrl);
                }
            }
        });
    }

    /**
     * Each call builds a new DiscoverInfoRequest, and the outcome arrives only through the
     * callback, not as a return value.
     */
    public void loadData() {
        if (itemView != null) {
            Requestor requestor = new DiscoverInfoRequest(context);
            requestor.execute(new Requestor.RequestCallback() {
                @Override
                public void onFailure(Requestor requestor, int code, String reason) {
                    // A failure hides the whole card body instead of leaving stale or empty rows
                    // visible.
                    refresh.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Requestor requestor, String result) {
                    // A callback carrying some other requestor type is ignored and leaves the
                    // views unchanged.
                    if (requestor instanceof DiscoverInfoRequest) {
                        DiscoverInfoRequest rq = (DiscoverInfoRequest) requestor;
                        financeInfo = rq.getInfo();
                        showData();
                    }
                }
            });
        }
    }

    /**
     * Only the Shanghai name, change and rate are filled here; the Shanghai index and the other
     * two rows are filled inside applyTrendColors, so both steps must run for the card to be
     * complete.
     */
    public void showData() {
        if (itemView != null && financeInfo != null) {
            shanghaiName.setText(financeInfo.shName);
            shanghaiChange.setText(financeInfo.shChange);
            shanghaiRate.setText(financeInfo.shRate);
            applyTrendColors();
            // The stamp is the device's time when the data was shown, not a time read from the
            // response.
            updateTime.setText(context.getResources().getString(R.string.finance_last_time) + TimeUtils.getCurrentTime());
            refresh.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires financeInfo and its three change strings to be non-null, since startsWith is called
     * on each. A change beginning with "-" selects the fall arrow and the fall color for index,
     * change and rate; any other value, including "0.00" or an empty string, selects the rise
     * styling. For example, shChange "-12.30" gives a falling row and "+4.10" gives a rising one.
     */
    public void applyTrendColors() {
        if (financeInfo.shChange.startsWith("-")) {
            shanghaiIndex.setText(financeInfo.shIndex);
            shanghaiArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.finance_pull));
            shanghaiIndex.setTextColor(context.getResources().getColor(R.color.finance_fall));
            shanghaiChange.setTextColor(context.getResources().getColor(R.color.finance_fall));
            shanghaiRate.setTextColor(context.getResources().getColor(R.color.finance_fall));
        } else {
            shanghaiIndex.setText(financeInfo.shIndex);
            shanghaiArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.finance_rise));
            shanghaiIndex.setTextColor(context.getResources().getColor(R.color.finance_rise));
            shanghaiChange.setTextColor(context.getResources().getColor(R.color.finance_rise));
            shanghaiRate.setTextColor(context.getResources().getColor(R.color.finance_rise));
        }

        // Unlike the Shanghai row, whose name, change and rate are set in showData, the Shenzhen
        // row and the third row set those texts here before their colors are chosen.
        shenzhenName.setText(financeInfo.szName);
        shenzhenChange.setText(financeInfo.szChange);
        shenzhenRate.setText(financeInfo.szRate);
        if (financeInfo.szChange.startsWith("-")) {
            shenzhenIndex.setText(financeInfo.szIndex);
            shenzhenArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.finance_pull));
            shenzhenIndex.setTextColor(context.getResources().getColor(R.color.finance_fall));
            shenzhenChange.setTextColor(context.getResources().getColor(R.color.finance_fall));
            shenzhenRate.setTextColor(context.getResources().getColor(R.color.finance_fall));
        } else {
            shenzhenIndex.setText(financeInfo.szIndex);
            shenzhenArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.finance_rise));
            shenzhenIndex.setTextColor(context.getResources().getColor(R.color.finance_rise));
            shenzhenChange.setTextColor(context.getResources().getColor(R.color.finance_rise));
            shenzhenRate.setTextColor(context.getResources().getColor(R.color.finance_rise));
        }

        chuangyeName.setText(financeInfo.cyName);
        chuangyeChange.setText(financeInfo.cyChange);
        chuangyeRate.setText(financeInfo.cyRate);
        if (financeInfo.cyChange.startsWith("-")) {
            chuangyeIndex.setText(financeInfo.cyIndex);
            chuangyeArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.finance_pull));
            chuangyeIndex.setTextColor(context.getResources().getColor(R.color.finance_fall));
            chuangyeChange.setTextColor(context.getResources().getColor(R.color.finance_fall));
            chuangyeRate.setTextColor(context.getResources().getColor(R.color.finance_fall));
        } else {
            chuangyeIndex.setText(financeInfo.cyIndex);
            chuangyeArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.finance_rise));
            chuangyeIndex.setTextColor(context.getResources().getColor(R.color.finance_rise));
            chuangyeChange.setTextColor(context.getResources().getColor(R.color.finance_rise));
            chuangyeRate.setTextColor(context.getResources().getColor(R.color.finance_rise));
        }
    }


    /**
     * Touches only views, never data, so it can run before or after loading, but it needs itemView
     * and every restyled view to have been found by initViews.
     */
    public void applyTheme() {
        itemView.setBackgroundColor(context.getResources().getColor(R.color.common_white_background));
        shanghaiLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_list_item_bg));
        shenzhenLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_list_item_bg));
        chuangyeLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_list_item_bg));
        shanghaiName.setTextColor(context.getResources().getColor(R.color.finance_name));
        shenzhenName.setTextColor(context.getResources().getColor(R.color.finance_name));
        chuangyeName.setTextColor(context.getResources().getColor(R.color.finance_name));
        updateTime.setBackgroundColor(context.getResources().getColor(R.color.common_white_background));
        updateTime.setTextColor(context.getResources().getColor(R.color.finance_update_time));
        leftLine.setBackgroundColor(context.getResources().getColor(R.color.finance_line));
        rightLine.setBackgroundColor(context.getResources().getColor(R.color.finance_line));
        updateTimeLine.setBackgroundColor(context.getResources().getColor(R.color.finance_line));
    }

    /**
     * Null if inflation failed; otherwise the root built by the latest setup call.
     */
    public View getItemView() {
        return itemView;
    }
}

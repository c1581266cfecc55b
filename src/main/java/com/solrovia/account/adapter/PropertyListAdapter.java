/*
 * Shows the account's balance and voucher header above a paged list of pay records fetched from
 * the book-page URL. The constructor adds a header that first shows the balance and voucher cached
 * from the last load. loadData then requests PAGE_SIZE records for pageIndex, refreshes the header
 * and the top title bar from the reply, and appends the records. It advances pageIndex while the
 * fetched total is still below the server's totalCount. When the first page is empty, a single
 * blank record is listed and getView draws it as a no-records page. A separate state layout, which
 * must be supplied through setStateLayout, shows loading, hidden or error content; its retry
 * button calls refresh().
 */
package com.solrovia.account.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.StaticParameter;
import com.solrovia.account.R;
import com.solrovia.account.activity.PayActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.BookPageRequest;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.model.PayRecord;
import com.solrovia.account.model.PropertyInfo;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.commonlib.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 属性列表适配器
 */
public class PropertyListAdapter extends BaseListAdapter<PayRecord, Object> {

    /**
     * Number of records asked for in each book-page request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * 用户信息布局（vip包年信息）
     */
    private RelativeLayout userShowLayout;

    /**
     * 标题栏容器布局
     */
    private RelativeLayout headerContainer;
    /**
     * 页码
     */
    public int pageIndex = 1;

    /**
     * True only after the first page came back with no records. getView then draws position 0 as
     * the no-records layout.
     */
    private boolean isEmptyPage = false;

    /**
     * Reused across loads. Each successful reply is parsed into this same object before the header
     * is updated.
     */
    private PropertyInfo propertyInfo = new PropertyInfo();

    /**
     * 加载、失败布局
     */
    private RelativeLayout stateLayout;
    /**
     * 加载完成布局
     */
    private LinearLayout footerLayout;
    public TextView balanceText;
    public TextView voucherText;
    public TextView rechargeText;
    public ListView listView;

    // 加载－中
    public final static int STATE_LOADING = 0;
    // 失败
    public final static int STATE_FAILED = 1;
    // 无网络
    public final static int STATE_NO_NETWORK = 2;
    // 隐藏
    public final static int STATE_HIDDEN = 3;

    /**
     * listView is assigned before initHeaderView runs, because initHeaderView adds the property
     * header only when listView is non-null.
     */
    public PropertyListAdapter(Context context, ListView listView, RelativeLayout headerContainer) {

        super(context, listView, AccountConfig.getBookPageUrl());
        this.listView = listView;
        this.headerContainer = headerContainer;
        initHeaderView();
    }

    private void initHeaderView() {

        View propertyHeader = LayoutInflater.from(context).inflate(R.layout.per_property_head, null);
        balanceText = (TextView) propertyHeader.findViewById(R.id.balance_txt);
        voucherText = (TextView) propertyHeader.findViewById(R.id.voucher_txt);
        rechargeText = (TextView) propertyHeader.findViewById(R.id.person_recharge);
        // When pay is hidden, the recharge entry is removed from the layout.
        if (StaticParameter.getIsHidePay()) {
            rechargeText.setVisibility(View.GONE);
        } else {
            rechargeText.setVisibility(View.VISIBLE);
        }
        userShowLayout = (RelativeLayout) propertyHeader.findViewById(R.id.user_show);
        if (listView != null)
            listView.addHeaderView(propertyHeader);
        // The values saved by the last successful load are shown at once, before any request
        // returns. A missing or empty value leaves the layout's own text.
        String balance = PreferenceUtils.getString(AppContext.instance, "balance");
        if (!TextUtils.isEmpty(balance))
            balanceText.setText(balance);

        String voucher = PreferenceUtils.getString(AppContext.instance, "voucher");
        if (!TextUtils.isEmpty(voucher))
            voucherText.setText(voucher);

        // Casts context to FragmentActivity, so the adapter must be built with one. PayActivity is
        // started with request code 1.
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PayActivity.class);
                ((FragmentActivity) context).startActivityForResult(i, 1);

            }
        });
    }

    /**
     * Must be set before a load finishes, because both load callbacks pass this layout to
     * showState, which uses it directly.
     */
    public void setStateLayout(RelativeLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    @Override

    protected void bindView(Object holder, PayRecord item, int position) {


    }

    @Override
    protected View getHolderView(Object holder) {
        return null;
    }

    @Override
    protected View createItemView(int position) {
        return null;
    }

    @Override
    protected Object createHolder(View view) {
        return null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The no-records layout carries no tag, which is why the check below rebuilds a record row
        // when a tagless view is recycled.
        if (position == 0 && isEmptyPage) {
            view = View.inflate(context, R.layout.null_for_perproty, null);
        } else {

            // Positions index straight into dataList, so every other position must have a record.
            PayRecord record = dataList.get(position);
            RecordViewHolder holder;
            // a recycled no-records page holds no record views
            if (view == null || view.getTag() == null) {
                view = View.inflate(context, R.layout.pay_records_item, null);
                holder = new RecordViewHolder();
                holder.titleText = (TextView) view.findViewById(R.id.record_title);
                holder.timeText = (TextView) view.findViewById(R.id.record_time);
                holder.contentText = (TextView) view.findViewById(R.id.record_content);
                holder.moneyText = (TextView) view.findViewById(R.id.pay_money_num);
                holder.voucherText = (TextView) view.findViewById(R.id.pay_voucher_num);
                holder.recordLayout = (RelativeLayout) view.findViewById(R.id.rec_records);
                view.setTag(holder);
            } else {
                holder = (RecordViewHolder) view.getTag();
            }

            holder.titleText.setText(record.payTitle);
            holder.timeText.setText(record.createTime);
            holder.contentText.setText(record.payDescription);
            holder.moneyText.setText(record.payMoney + "");
            holder.voucherText.setText(record.giftMoney + "");
            // A record with neither a title nor a description hides its content layout. The blank
            // record added for an empty first page is one such record.
            if (StringUtils.isEmpty(record.payTitle) && StringUtils.isEmpty(record.payDescription)) {
                holder.recordLayout.setVisibility(View.GONE);
            } else {
                // 复用的条目可能已被隐藏
                holder.recordLayout.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }


    public void setFooterLayout(LinearLayout layout) {
        footerLayout = layout;
    }

    @Override
    protected void loadData(String cursor) {
        super.loadData(cursor);

        // Paging uses pageIndex rather than the cursor argument, and no cursor is sent.
        AccountBusiness.getInstance().requestBookPage(context, null, PAGE_SIZE, pageIndex, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor req, String id) {
                // Every successful reply hides the state layout and shows the footer, if one was
                // set, before the result is examined.
                showState(stateLayout, STATE_HIDDEN);

                BookPageRequest bookPageRequest = (BookPageRequest) req;
                JSONObject result_obj = bookPageRequest.getResult();
                // A null result appends nothing and leaves pageIndex unchanged.
                if (result_obj != null) {
                    try {
                        propertyInfo.parse(result_obj.getJSONObject("data"));
                        showPropertyInfo(propertyInfo);

                        // 首次进入没有记录，显示空白页面
                        if (propertyInfo.payRecords.size() == 0 && dataList.size() == 0) {
                            // One blank record is listed so that the list has a row to draw. On
                            // page 1 that row is marked as the no-records page and the loading
                            // footer is hidden.
                            setNoData(true);
                            PayRecord record= new PayRecord();

                            List<PayRecord> listData = new ArrayList<PayRecord>();
                            listData.add(record);
                            setDataList(listData);

                            if (pageIndex == 1) {
                                isEmptyPage = true;
                                loadingFooter.hide();
                            }
                            // 已取得的记录少于总数，继续分页
                        } else if (dataList.size() + propertyInfo.payRecords.size() < propertyInfo.totalCount &&
                                propertyInfo.pageCount != 1) {

                            // The fourth argument is true only for the first page.
                            appendData(propertyInfo.payRecords, false, 0, pageIndex == 1);
                            // pageIndex is increased only after a page that leaves more records to
                            // fetch. It is increased after showPropertyInfo has run, so the first
                            // reply is handled with pageIndex 1.
                            pageIndex++;
                            // 没有更多记录
                        } else {
                            appendData(propertyInfo.payRecords, true, 0, pageIndex == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                }

            }

            @Override
            public void onFailure(Requestor req, int code, String error) {
                addCommonHeader();
                showState(stateLayout, STATE_FAILED);
                onLoadFailed();
                AccountBusiness.getInstance().handleError(context, code);
            }
        });
    }

    /**
     * 显示页面信息
     *
     * @param propertyInfo
     */
    private void showPropertyInfo(PropertyInfo propertyInfo) {
        // Returns early only when both listView and headerContainer are null.
        if (listView == null && headerContainer == null) {
            return;
        }
        View fragmentHeader;
        View userShowView = null;
        //是会员包年
        if (propertyInfo.isPackYear == 1) {
            userShowView = LayoutInflater.from(context).inflate(R.layout.packyear_layout, null);
            TextView vipEndTime = (TextView) userShowView.findViewById(R.id.vip_time);
            // The expiry line is vip_time, then the date, then vip_time_over, and is set only when
            // a date is present.
            if (!StringUtils.isEmpty(propertyInfo.packYearExDate))
                vipEndTime.setText(context.getString(R.string.vip_time) + propertyInfo.packYearExDate + context.getString(R.string.vip_time_over));
            fragmentHeader = LayoutInflater.from(context).inflate(R.layout.property_header, null);
            //不是会员包年
        } else {
            userShowView = LayoutInflater.from(context).inflate(R.layout.no_packyear_layout, null);
            RelativeLayout open_vipLayout = (RelativeLayout) userShowView.findViewById(R.id.open_vip_rec);
            if (StaticParameter.getIsHidePay()) {

                open_vipLayout.setVisibility(View.GONE);
            }
            open_vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, PayActivity.class);
                    ((FragmentActivity) context).startActivityForResult(i, 1);
                }
            });
            fragmentHeader = LayoutInflater.from(context).inflate(R.layout.common_header, null);
        }
        // The context is cast to Activity here, so it must be an Activity.
        TitleBarHelper.setTitle(fragmentHeader, (Activity) context, context.getString(R.string.account_money));
        // Whatever view in the container carries the titlebar id is removed before the new header
        // is added at full width.
        headerContainer.removeView(headerContainer.findViewById(R.id.titlebar));
        headerContainer.addView(fragmentHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        balanceText.setText(propertyInfo.money + "");
        voucherText.setText(propertyInfo.giftMoney + "");

        // These values are saved so that initHeaderView can show them the next time the adapter is
        // created.
        PreferenceUtils.putString(AppContext.instance, "balance", String.valueOf(propertyInfo.money));
        PreferenceUtils.putString(AppContext.instance, "voucher", String.valueOf(propertyInfo.giftMoney));

        // The user-show area is rebuilt only while pageIndex is 1. Only a pack-year view is added;
        // for other accounts the area is left empty.
        if(userShowLayout != null && pageIndex == 1){
            userShowLayout.removeAllViews();
            // 1是会员包年
            if(propertyInfo.isPackYear == 1) {
                userShowLayout.addView(userShowView);
            }
        }
    }

    /**
     * Used after a failed load. It installs the common titled header in place of the current
     * titlebar view and does nothing when there is no header container.
     */
    private void addCommonHeader() {
        if (headerContainer == null) {
            return;
        }
        View fragmentHeader = LayoutInflater.from(context).inflate(R.layout.common_header, null);
        TitleBarHelper.setTitle(fragmentHeader, (Activity) context, context.getString(R.string.account_money));
        headerContainer.removeView(headerContainer.findViewById(R.id.titlebar));
        headerContainer.addView(fragmentHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Puts paging back to page 1 and clears the no-records flag, so the next load starts as a
     * first load. It sends no request itself.
     */
    public void reload() {
        clearData();
        pageIndex = 1;
        isEmptyPage = false;
    }

    /**
     * 显示状态
     *
     * @param layout
     * @param state
     */
    public void showState(RelativeLayout layout, int state) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();

        if (state == STATE_LOADING) {
            showLoading(layout);
        } else if (state == STATE_HIDDEN) {
            layout.setVisibility(View.GONE);
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
            }
        } else // STATE_FAILED  or NO_NETWORK
        {
            showError(layout, state);
        }
    }

    /**
     * 加载
     *
     * @param layout
     */
    private void showLoading(RelativeLayout layout) {
        // The loading view fills the whole state layout.
        View view = View.inflate(context, R.layout.layout_loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(view, params);
    }

    /**
     * 失败或无网络
     *
     * @param layout
     * @param state
     */
    private void showError(RelativeLayout layout, int state) {
        View view = View.inflate(context, R.layout.webview_error, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(view, params);
        TextView msgText = (TextView) view.findViewById(R.id.webview_error_msg);
        // Only STATE_NO_NETWORK shows the no-network message. Every other state shows the generic
        // failure message.
        if (state == STATE_NO_NETWORK) {
            msgText.setText(R.string.blank_page_connet_network_null_msg);
        } else {
            msgText.setText(R.string.blank_page_connet_network_fail_msg);
        }
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs refresh(), which reloads the list through the base adapter.
                refresh();
            }
        });
        view.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen and shows a long toast when it cannot be
                // opened.
                boolean suc = AppInfoUtils.startActivitySafely(v.getContext(), new Intent(Settings.ACTION_SETTINGS));
                if (!suc) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Caches the views of a pay_records_item row. getView stores it as the row tag, and a view
     * without this tag is rebuilt.
     */
    class RecordViewHolder {

        TextView titleText;
        TextView timeText;
        TextView contentText;
        TextView moneyText;
        TextView voucherText;
        RelativeLayout recordLayout;
    }


}

/*
 * Shows the user's sign-in calendar for the month that lies monthOffset months from today, with
 * signed-day and gift totals and tappable gift activities. Startup first requests a reward record,
 * and on success reload() chains two requests: the sign request returns a bitmask of signed days,
 * and only after it succeeds does the month-data request supply totals and activities before the
 * calendar widget is initialised. monthOffset and isCurrentMonth are shared state that the month
 * popup sets and every reload reads. loadingLayout is switched between the loading, error and
 * hidden states around each request. Gift taps go through the static AdDialog.sClicked flag, which
 * lets a tap start a claim only while the flag is true.
 */
package com.solrovia.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.account.R;
import com.solrovia.account.ad.AdDialog;
import com.solrovia.account.ad.AdInfo;
import com.solrovia.account.ad.AdManager;
import com.solrovia.account.business.MonthDataRequestor;
import com.solrovia.account.business.SignRequestor;
import com.solrovia.account.business.ActivityRequest;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.model.ActivityInfo;
import com.solrovia.account.model.SignCalendarData;
import com.solrovia.account.ui.DateRangePopupWindow;
import com.solrovia.account.adapter.CalendarDayDecorator;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.ui.timessquare.CalendarPickerView;
import com.solrovia.commonlib.ui.timessquare.MonthView;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.ActivityHelper;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.analytics.StatAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimesSquareActivity extends BaseActivity implements View.OnClickListener, DateRangePopupWindow.OnMonthSelectedListener {

    /**
     * Set to this in onCreate before initViews runs, which needs it to inflate popupView.
     */
    private Context context;
    private RelativeLayout centerLayout;
    private TextView titleText;
    private TextView todayPointText;
    private RelativeLayout loadingLayout;
    private ImageView nailLeft, nailRight;
    /**
     * States for showLayoutState: LOADING shows a spinner, HIDDEN hides the container, and ERROR
     * and NO_NETWORK both show the error view, differing only in its message.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NO_NETWORK = 2;
    public static final int STATE_HIDDEN = 3;
    private ImageView arrowImage;
    /**
     * Months relative to today (0 current, -1 last, -2 two ago). Only onMonthSelected changes it,
     * and reload reads it for both the title and the requests.
     */
    private int monthOffset = 0;
    /**
     * True only when monthOffset is 0; setupCalendar passes it to the calendar view.
     */
    private Boolean isCurrentMonth = true;
    private TextView scoreErrorText;
    private RelativeLayout signLayout;
    private View popupView;
    private DateRangePopupWindow popupWindow;
    private CalendarPickerView calendarView;
    private RelativeLayout readLayout;
    private ImageView backButton;
    private TextView giftPointText;
    private TextView giftText;
    /**
     * Replaced by a new instance on each successful month-data response.
     */
    private SignCalendarData calendarData;
    private StatusBarTint dialog;


    /**
     * Offsets that getMonthStart and getMonthEnd recognise; any other value falls to their default
     * branch and is treated as the current month.
     */
    public static final int OFFSET_TWO_MONTHS_AGO = -2;
    public static final int OFFSET_LAST_MONTH = -1;
    public static final int OFFSET_THIS_MONTH = 0;


    /**
     * Handed to the calendar view in setupCalendar; it receives the activity id of the gift that
     * was tapped.
     */
    private MonthView.OnGiftClickListener giftListener = new MonthView.OnGiftClickListener() {
        @Override
        public void giftOnClick(int activityId) {
            Analytics.onEvent(context, "100477");
            StatAnalytics.onEvent(context, 100477, "100477", 0, 100477,
                    "100477", 0, AppConstants.PAGE_NAME, null);
            // The flag is cleared before the claim, so later taps are ignored until it is true
            // again; claimGift sets it back only on its failure paths, and on success it stays
            // false here.
            if (AdDialog.sClicked) {
                AdDialog.sClicked = false;
                claimGift(activityId);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_picker);
        // Set to true so the first gift tap on a new screen can start a claim, even if an earlier
        // claim left the flag false.
        AdDialog.sClicked = true;
        context = this;
        initViews();
        loadSignInfo();
        ActivityHelper.applyTheme(this, true);
        // When getInstance returns an instance for this activity and popupView, resetInstance is
        // called; onClick fetches the instance again on each tap of the title area.
        if (DateRangePopupWindow.getInstance(this, popupView) != null)
            DateRangePopupWindow.resetInstance();
        PreferenceUtils.putBoolean(context, "SIGN_OPEN", false);

    }

    /**
     * Must run after setContentView and after context is assigned, because popupView is inflated
     * with context. readLayout gets its click handler later, in renderDays.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.titleTV);
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
        centerLayout = (RelativeLayout) findViewById(R.id.center_rly);
        todayPointText = (TextView) findViewById(R.id.tv_today_point);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingview);
        scoreErrorText = (TextView) findViewById(R.id.tv_score_error);
        arrowImage = (ImageView) findViewById(R.id.calendar_down_img);
        nailLeft = (ImageView) findViewById(R.id.img_nail_1);
        nailRight = (ImageView) findViewById(R.id.img_nail_2);
        signLayout = (RelativeLayout) findViewById(R.id.rly_turn_to_sign_web);
        signLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        popupView = View.inflate(context, R.layout.add_popup_dialog, null);
        giftPointText = (TextView) findViewById(R.id.tv_gift_point);
        giftText = (TextView) findViewById(R.id.tv_gift_text);
        readLayout = (RelativeLayout) findViewById(R.id.rly_turn_to_read_web);
    }

    /**
     * 请求签到信息，成功后加载当前月份的日历
     */
    private void loadSignInfo() {
        // On success the month requests start through reload. On failure the error view appears,
        // and its retry button calls reload() directly, so the reward request is not repeated.
        showLayoutState(loadingLayout, STATE_LOADING);
        AccountBusiness.getInstance().requestReward(this, 2, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String message) {
                reload();
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String message) {
                showLayoutState(loadingLayout, STATE_ERROR);
            }
        });

    }

    /**
     * Called after the reward request, from the error view's retry button and after a month is
     * picked; the title and data both follow monthOffset.
     */
    public void reload() {
        updateTitle(monthOffset);
        loadMonthData(monthOffset);
    }

    /**
     * 获取当月数据，绘制签到日历
     *
     * @param offset 上个月，此月偏移量
     */
    private void loadMonthData(final int offset) {
        showLayoutState(loadingLayout, STATE_LOADING);

        // formatMonthKey(offset) is computed again in renderDays, so both requests refer to the
        // same month key.
        AccountBusiness.getInstance().requestSign(this, formatMonthKey(offset), new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String message) {
                if (requestor instanceof SignRequestor) {
                    // Bit i-1 set means day i was signed. For example, days = 5 (binary 101) gives
                    // the list [1, 3]. Only the low 31 bits are examined.
                    int days = ((SignRequestor) requestor).getDays(); //位操作
                    List<Integer> integerList = new ArrayList<Integer>();
                    for (int i = 1; i <= 31; i++) {
                        if ((1 << i - 1 & days) > 0) {
                            integerList.add(i);
                        }
                    }
                    // The day list is carried into renderDays, so setupCalendar receives it only
                    // after the month data arrives.
                    renderDays(offset, integerList);
                }
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String message) {
                showLayoutState(loadingLayout, STATE_ERROR);
                AccountBusiness.getInstance().handleError(TimesSquareActivity.this, errorCode);
            }
        });
    }

    private void renderDays(final int offset, final List<Integer> integerList) {
        try {
            AccountBusiness.getInstance().requestMonthData(context, formatMonthKey(offset), new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor requestor, String message) {
                    JSONObject jsonObject;
                    try {
                        // Any non-empty server message is shown as a toast before the data is
                        // parsed.
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtils.show(context, message);
                        }
                        if (requestor != null) {
                            if (requestor instanceof MonthDataRequestor) {
                                jsonObject = ((MonthDataRequestor) requestor).getMonthData();
                                calendarData = new SignCalendarData(context);
                                calendarData.parse(jsonObject, calendarView);
                                int days = calendarData.days; //位操作
                                int signedDayCount = 0;
                                for (int i = 1; i <= 31; i++) {
                                    // Same bit layout as in loadMonthData; signedDayCount counts the
                                    // set bits, e.g. days = 7 gives signedDayCount = 3.
                                    if ((1 << i - 1 & days) > 0) {
                                        signedDayCount++;   //得到整个日历中是签签到的次数
                                    }
                                }
                                // Shown only when the count is positive. Every '0' character in
                                // the calendar_point text is replaced by the count, so a count of
                                // 12 puts "12" in place of each '0'.
                                if (signedDayCount > 0) {
                                    todayPointText.setVisibility(View.VISIBLE);
                                    String s = getResources().getString(R.string.calendar_point);
                                    String result = s.replace("0", String.valueOf(signedDayCount));
                                    todayPointText.setText(StringUtils.format(result));
                                }
                                // Rendered as "+" plus the number plus the coupon text. For
                                // example, giftInDay = 5 gives "+5" followed by the coupon string.
                                if(calendarData.giftInDay>0){
                                    giftPointText.setVisibility(View.VISIBLE);
                                    giftPointText.setText(StringUtils.format("+"+String.valueOf(calendarData.giftInDay)+getResources().getString(R.string.coupon)));
                                }
                                // Uses the same '0' replacement with giftInMonth. Tapping the
                                // layout fires BOTTOM_TAB_CHANGE with bottomTabPlace 2 and then
                                // finishes this activity.
                                if (calendarData.giftInMonth > 0) {
                                    readLayout.setVisibility(View.VISIBLE);
                                    String s = getResources().getString(R.string.gift_text);
                                    String result = s.replace("0", String.valueOf(calendarData.giftInMonth));
                                    giftText.setText(result);
                                    readLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Analytics.onEvent(context, "100478");
                                            StatAnalytics.onEvent(context, 100478, "100478", 0, 100478,
                                                    "100478", 0, AppConstants.PAGE_NAME, null);
                                            Intent intent = new Intent();
                                            intent.putExtra("bottomTabPlace", 2);
                                            EventBus.fireEvent(EventType.BOTTOM_TAB_CHANGE, intent);
                                            finish();
                                        }
                                    });
                                }

                                // The calendar is built after the text fields are filled. Hiding
                                // loadingLayout next also makes the two nail images visible.
                                setupCalendar(integerList, offset, calendarData.activities);
                                showLayoutState(loadingLayout, STATE_HIDDEN);
                                scoreErrorText.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure shows the error view, whose retry runs both month
                        // requests again through reload.
                        showLayoutState(loadingLayout, STATE_ERROR);
                        scoreErrorText.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Requestor requestor, int errorCode, String message) {
                    // The loading view set by loadMonthData is replaced by the error view with retry.
                    showLayoutState(loadingLayout, STATE_ERROR);
                    scoreErrorText.setVisibility(View.GONE);
                    AccountBusiness.getInstance().handleError(context, errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Today shifted by offset months and formatted with the calendar_title_format pattern; the
     * drop-down arrow is made visible with it.
     */
    private void updateTitle(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, offset);
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.calendar_title_format));
        String result = dateFormat.format(calendar.getTime());
        titleText.setText(result);
        arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the current time, so the key follows the same month shift as the title. parseInt throws
     * NumberFormatException unless the formatted text is all digits.
     */
    private int formatMonthKey(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, offset);
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.calendar_format));
        return Integer.parseInt(dateFormat.format(calendar.getTime()));
    }

    /**
     * All three switch branches do the same add, leaving the calendar at now plus offset months
     * with the current time of day. Calendar.add clamps the day: on 31 March with offset -1 it
     * gives the last day of February.
     */
    private void setupCalendar(List<Integer> integerList, int offset, List<CalendarPickerView.DayItem> activityBeanList) {
        Calendar calendar = Calendar.getInstance();
        switch (offset) {
            case OFFSET_LAST_MONTH:
                calendar.add(Calendar.MONTH, offset);
                break;
            case OFFSET_TWO_MONTHS_AGO:
                calendar.add(Calendar.MONTH, offset);
                break;
            default:
                calendar.add(Calendar.MONTH, offset);
                break;
        }

        //注意顺序
        ArrayList<Date> arrayList = new ArrayList<Date>();
        // Each signed day is set on the same shifted calendar, so every Date keeps the current
        // hour and minute.
        for(Integer i: integerList) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            arrayList.add(calendar.getTime());
        }

        // With no signed days, today's date is used, so withSelectedDates never gets an empty
        // list.
        if (arrayList.size() <= 0) {
            arrayList.add(new Date());
        }

        calendarView.setDecorators(Collections.emptyList());
        calendarView.setActivityBeanList(activityBeanList);
        calendarView.setmGiftlistener(giftListener);
        calendarView.setIsCurrentMonth(isCurrentMonth);
        calendarView.setCustomDayView(new CalendarDayDecorator());
        // The range runs from getMonthStart to getMonthEnd. On 15 May with offset -1 that is 1
        // April to 1 May. MULTIPLE mode lets all signed days be selected together, and displayOnly
        // ends the chain.
        calendarView.init(getMonthStart(offset).getTime(), getMonthEnd(offset).getTime())
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE).withSelectedDates(arrayList).displayOnly();
    }

    /**
     * Returns the first day of the target month at the current time of day. Offsets -1 and -2
     * first move back that many months, and any other offset stays in the current month.
     */
    private Calendar getMonthStart(int monthOffset) {

        Calendar calendar = Calendar.getInstance();
        switch (monthOffset) {
            case OFFSET_LAST_MONTH:
                calendar.add(Calendar.MONTH, -1);//注意calendar.add和calendar.set的区别
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case OFFSET_TWO_MONTHS_AGO:
                calendar.add(Calendar.MONTH, -2);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
            default://当月
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        return calendar;
    }

    /**
     * Returns the first day of the month after the target month. For -1, the add of 0 days leaves
     * day 1 of the current month unchanged. On 15 May the results are 1 May for -1, 1 April for -2
     * and 1 June otherwise.
     */
    private Calendar getMonthEnd(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        switch (monthOffset) {
            case OFFSET_LAST_MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                break;
            case OFFSET_TWO_MONTHS_AGO:
                calendar.add(Calendar.MONTH, -1);//注意calendar.add和calendar.set的区别
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
            default://当月
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        return calendar;
    }

    @Override
    public void onClick(View v) {
        // The popup singleton is fetched on each tap and anchored to centerLayout. The listener is
        // set after showing, and onMonthSelected receives the chosen offset.
        if (v.getId() == R.id.center_rly) {
            popupWindow = DateRangePopupWindow.getInstance(this, popupView);
            popupWindow.showPopupWindow(centerLayout);
            popupWindow.setListener(this);
        } else if (v.getId() == R.id.back) {
            this.finish();
        }
    }

    /**
     * The container is always cleared first so inflated views do not stack. The nail images are
     * visible only in the HIDDEN state.
     */
    private void showLayoutState(RelativeLayout container, int state) {
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        if (state == STATE_LOADING) {
            showLoading(container);
            nailLeft.setVisibility(View.GONE);
            nailRight.setVisibility(View.GONE);
        } else if (state == STATE_HIDDEN) {
            container.setVisibility(View.GONE);
            nailLeft.setVisibility(View.VISIBLE);
            nailRight.setVisibility(View.VISIBLE);
        } else {
            showErrorView(container, state);
            nailLeft.setVisibility(View.GONE);
            nailRight.setVisibility(View.GONE);
        }
    }

    private void showLoading(RelativeLayout container) {
        container.addView(View.inflate(context, R.layout.layout_loading, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showErrorView(RelativeLayout container, int state) {
        View errorView = View.inflate(context, R.layout.webview_error, null);
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView errorMsg = (TextView) errorView.findViewById(R.id.webview_error_msg);
        // NO_NETWORK gets the no-network message, and ERROR or any other state gets the failure
        // message.
        if (state == STATE_NO_NETWORK)
            errorMsg.setText(R.string.blank_page_connet_network_null_msg);
        else
            errorMsg.setText(R.string.blank_page_connet_network_fail_msg);

        errorView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        errorView.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                // When no activity resolves the settings intent, a long toast is shown instead of
                // starting it.
                if (!AppInfoUtils.canResolveIntent(v.getContext(), settingsIntent)) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
                } else {
                    v.getContext().startActivity(settingsIntent);
                }
            }
        });
    }

    @Override
    public void onMonthSelected(int offset) {
        // isCurrentMonth is true only for offset 0, and the calendar view reads it on the next
        // setupCalendar.
        monthOffset = offset;
        if (offset == 0) {
            isCurrentMonth = true;
        } else {
            isCurrentMonth = false;
        }
        reload();
    }

    /**
     * The success result is cast to ActivityRequest without a check, then parsed into
     * ActivityInfo. The AdInfo is built from activityId, the pop-up image URL, the detail URL,
     * "OK", the webview type and 1.
     */
    private void claimGift(final int activityId) {
        AccountBusiness.getInstance().requestActivity(context, activityId, new Requestor.RequestCallback() {

            @Override
            public void onSuccess(Requestor requestor, String result) {
                ActivityRequest activityRequest = (ActivityRequest) requestor;
                JSONObject jsonObject = activityRequest.getResult();
                ActivityInfo data = new ActivityInfo();
                try {
                    data.parse(jsonObject);
                    // AdManager's static flags are reset before downloadAndShow is called.
                    AdManager.dialogShown = false;
                    AdManager.canShowDialog = true;
                    AdInfo adInfo = new AdInfo(activityId, data.popImgUrl, data.detailUrl, "OK", AdInfo.TYPE_WEBVIEW, 1);
                    AdManager.getInstance().downloadAndShow(TimesSquareActivity.this, adInfo);
                } catch (JSONException e) {
                    // Restores the flag so another gift tap can start a claim.
                    AdDialog.sClicked = true;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Requestor requestor, int errorCode, String message) {
                // Restores the flag so another gift tap can start a claim.
                AdDialog.sClicked = true;
            }
        });
    }
}

/*
 * Fragment that loads a list of card groups from a URL passed in its arguments and shows them in a
 * sticky-header list. onCreateView records analytics events, shows a loading view in a frame
 * container and starts the request. The shared callback then either parses the response's data
 * array into cards and binds a fresh CardsAdapter, or swaps the loading view for an error view
 * whose retry button repeats the request. The cards list is shared with each adapter, so it is
 * emptied and refilled in place on every successful response, and the last adapter is released in
 * onDestroy.
 */
package com.solrovia.discover.wallapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.cardsmodule.adapter.CardsAdapter;
import com.solrovia.cardsmodule.model.CardGroup;
import com.solrovia.cardsmodule.presenter.CardViewFactory;
import com.solrovia.cardsmodule.presenter.PlaceCardRequest2;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WallAppsFragment extends Fragment {
    /**
     * Container states for showState; STATE_LOADING shows the loading layout and any other value
     * shows the error layout.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NO_NETWORK = 2;
    private CardsAdapter adapter;
    private StickyListHeadersListView stickyList;
    private Context context;
    private FrameLayout loadingContainer;
    private StickyListHeadersListView recommendList;
    private ListView wrappedList;
    private CardViewFactory dataLoader;
    private View rootView;
    /**
     * Handed to each new CardsAdapter and refilled in place, so the list object itself is never
     * replaced.
     */
    private List<CardGroup> cards = new ArrayList<CardGroup>();
    private String url = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Analytics.onEvent(context, "101306");
        StatAnalytics.onEvent(
                context, 101306,
                "101306",
                0,
                101306,
                "101306",
                0, AppConstants.STAT_PARAM, null);
        rootView = inflater.inflate(R.layout.wallapps_activity, null);
        // Must run before the request below, which sends url as it stands after this call.
        readUrlArgument();
        dataLoader = new CardViewFactory(context);
        // 初始化,请求数据
        loadingContainer = (FrameLayout) rootView.findViewById(R.id.loadingview);
        recommendList = (StickyListHeadersListView) rootView.findViewById(R.id.recommend_listview);
        wrappedList = recommendList.getWrappedList();
        showState(loadingContainer, STATE_LOADING);
        // The retry button repeats this same call; callback handles both outcomes.
        dataLoader.requestPlaceCards(context, url, 4000, callback);
        return rootView;
    }

    /**
     * Any exception, such as a NullPointerException when no arguments were set, leaves url as the
     * empty string; a missing URL key makes Bundle.getString return null instead.
     */
    private void readUrlArgument() {
        try {
            url = getArguments().getString("URL");
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }


    private void findViews(View rootView) {
        // Same view as recommendList. A new adapter is built on every successful response, and
        // the previous one is released before cards is refilled, as its release empties cards.
        stickyList = (StickyListHeadersListView) rootView.findViewById(R.id.recommend_listview);
        adapter = new CardsAdapter(context, stickyList, cards);
    }

    private void bindAdapter() {
        stickyList.setAdapter(adapter);

        // && binds tighter than ||, so this reads as count == 2, or count == 0 with a maximum of
        // 3; for example count 0 with maximum 3 shows the list, while count 1 does not.
        if (CardViewFactory.getCardCount() == 2 || CardViewFactory.getCardCount() == 0 && CardViewFactory.getMaxCardCount() == 3) {
            showListView();
        }
    }

    private void showListView() {
        // stickyList refers to the same view that showContent has already made visible.
        if (stickyList != null && adapter != null) {
            stickyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the container first keeps repeated calls, such as each retry, from stacking loading
     * or error views.
     */
    private void showState(FrameLayout container, int state) {
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        if (state == STATE_LOADING) {
            showLoadingView(container);
        } else {// 显示出错界面
            showErrorView(container, state);
        }
    }

    private void showLoadingView(FrameLayout container) {
        View loadingView = View.inflate(context, R.layout.layout_loading, null);
        container.addView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showErrorView(final FrameLayout container, int state) {
        View view = View.inflate(context,R.layout.webview_error,null);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView errorMessage = (TextView) view.findViewById(R.id.webview_error_msg);
        // Only STATE_NO_NETWORK gets the no-network text; STATE_ERROR and any other value get the
        // failure text.
        if (state == STATE_NO_NETWORK) {
            errorMessage.setText(R.string.blank_page_connet_network_null_msg);
        } else {
            errorMessage
                    .setText(R.string.blank_page_connet_network_fail_msg);
        }
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showState(loadingContainer, STATE_LOADING);
                dataLoader.requestPlaceCards(context, url, 4000, callback);
            }
        });
        // 关于跳转系统设置页面按钮
        view.findViewById(R.id.go_network_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // When no activity can be started for the settings intent, a toast tells the user
                // instead.
                if (!AppInfoUtils.startActivitySafely(v.getContext(), intent)) {
                    Toast.makeText(v.getContext(), R.string.cant_open_setting_page, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    Requestor.RequestCallback callback = new Requestor.RequestCallback() {

        @Override
        public void onSuccess(Requestor requestor, String result) {
            // Runs before the type check, so a response from another requestor type hides the
            // loading view but leaves the list unchanged.
            showContent();
            if (requestor != null && requestor instanceof PlaceCardRequest2) {
                if (adapter != null) {
                    adapter.release();
                }
                cards.clear();//<<<<<<<注意状态检查，在这里及时清除cards数据避免列表重复添加
                JSONObject jsonObj = ((PlaceCardRequest2) requestor)
                        .getResponse();
                try {
                    JSONArray dataArray = jsonObj.getJSONArray("data");
                    CardGroup card;
                    for (int i = 0; i < dataArray.length(); i++) {

                        card = new CardGroup();
                        card.parseJson(dataArray.getJSONObject(i));
                        cards.add(card);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                findViews(rootView);
                bindAdapter();
            }
        }

        @Override
        public void onFailure(Requestor requestor, int errorCode, String error) {
            // Every failure shows the no-network message; errorCode and error are not consulted.
            showState(loadingContainer, STATE_NO_NETWORK);
        }
    };

    public void showContent() {
        loadingContainer.setVisibility(View.GONE);
        recommendList.setVisibility(View.VISIBLE);
    }

    @NonNull
    public ListView getListView() {
        return wrappedList;
    }


}

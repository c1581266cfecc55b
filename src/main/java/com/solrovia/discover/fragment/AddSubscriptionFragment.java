/*
 * Shows a subscription list inside a pull-down wrapper with top refresh turned off, backed by a
 * SubscriptionAdapter that does the loading. The root view, list and adapter are created once and
 * kept when the view is recreated, so returning to the fragment only refreshes the existing
 * adapter. The arguments supply the URL and place id before the adapter is built. Visibility
 * changes are passed on to the adapter, and a network-available event triggers a reload.
 */
package com.solrovia.discover.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solrovia.commonlib.base.BaseFragment;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.NewPullDownListView;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.SubscriptionAdapter;

import java.io.IOException;

import org.json.JSONException;

/**
 * 添加订阅列表
 */
public class AddSubscriptionFragment extends BaseFragment implements EventListener {

    private Context context;
    private RelativeLayout listBg;
    private View rootView;
    private NewPullDownListView pullListView;
    private ListView listView;
    private SubscriptionAdapter adapter;
    private ImageView emptyImage;
    private String url = "";
    private int placeId = -1;
    private int actType;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        context = getActivity();
        // The root view is kept for the fragment's lifetime; if it is still under a previous
        // container, it is detached first so it can be returned again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.add_subscription_classify_list, null);

        final ViewGroup mContainer = (ViewGroup) rootView.getParent();
        if (mContainer != null) {
            mContainer.removeView(rootView);
        }
        registerNetworkListener();
        // Must run before initViews, because the adapter is built from url and placeId on first
        // creation.
        readArguments();
        try {
            initViews();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    private void initViews() throws IOException, JSONException {

        if (listView == null) {
            listView = (ListView) rootView.findViewById(R.id.list);
        }
        listBg = (RelativeLayout) rootView.findViewById(R.id.list_bg);
        pullListView = (NewPullDownListView) rootView.findViewById(R.id.pulllistview); //listview外层的布局
        pullListView.setParentView(listBg);
        pullListView.setTurnOffPullDown(true); //关闭顶部下拉刷新
        listView.setDivider(null);

        // First creation builds the adapter and starts loading; later view creations reuse it and
        // only redraw the rows.
        if (adapter == null) {
            adapter = new SubscriptionAdapter(context, listView, url, this.placeId);
            adapter.reload();
        } else {
            adapter.notifyDataSetChanged();
        }
        listView.requestFocus();
    }

    public SubscriptionAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 可见性变化时通知适配器
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has built the adapter, hence the null checks in
        // both branches.
        if (!isVisibleToUser) {
            if (adapter != null) {
                adapter.clearSelection();
            }
        } else {
            if (adapter != null) {
                adapter.removeUnmatched();
            }
        }
    }

    /**
     * 初始化数据信息，主要是取出存在bundle里面的数据
     */
    private void readArguments() {
        // Missing arguments, or an act parameter that is absent or not a number, throw here. That
        // skips the remaining assignments and keeps the defaults: an empty url, placeId -1 and
        // actType 0.
        try {
            url = this.getArguments().getString("URL");
            UrlHelper urlHelper = new UrlHelper(url);
            placeId = this.getArguments().getInt("PLACEID");
            actType = Integer.valueOf(urlHelper.getParameter("act"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView.
        unregisterNetworkListener();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained root view so the next onCreateView can attach it to a new
        // container.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
    }

    @NonNull
    public ListView getListView() {
        return listView;
    }

    private void registerNetworkListener() {
        // 网络改变监听
        EventBus.register(EventType.NETWORK_AVAILABLE, this);
    }

    private void unregisterNetworkListener() {
        EventBus.unregister(EventType.NETWORK_AVAILABLE, this);
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        // Only NETWORK_AVAILABLE is acted on, and the reload is skipped if the adapter was never
        // built.
        if (type == EventType.NETWORK_AVAILABLE) {
            // 网络可用后重新加载
            if (adapter != null) {
                adapter.reload();
            }
        }
    }
}

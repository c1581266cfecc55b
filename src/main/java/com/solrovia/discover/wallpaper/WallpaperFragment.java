/*
 * Fragment that shows a pull-to-refresh list filled by a WallpaperListAdapter from a URL given in
 * its arguments. onCreateView reads the tab name and URL, then builds the adapter on the list and
 * starts its first load. The fragment also registers itself as the list's refresh-text callback.
 */
package com.solrovia.discover.wallpaper;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ui.PullToRefreshListView;
import com.solrovia.discover.R;
import com.solrovia.discover.wallpaper.adapter.WallpaperListAdapter;

public class WallpaperFragment extends Fragment implements PullToRefreshListView.RefreshTextCallback {

    View rootView;

    WallpaperListAdapter adapter;
    PullToRefreshListView listView;
    String tabName;
    private String contentUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallpaper, null);
        // Must come before initViews, since the adapter is constructed with contentUrl and
        // tabName.
        readArguments();
        initHeader();
        initViews();
        return rootView;
    }

    private void initViews() {
        setupListView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initHeader() {

    }

    private void setupListView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.scroll_tab_1);
        listView.setDivider(null);
        listView.setInterface(this);
        adapter = new WallpaperListAdapter(rootView.getContext(), listView, contentUrl, 0,tabName);
        adapter.loadData();
        listView.requestFocus();
    }

    private void readArguments(){

        try {
            // Without arguments, tabName stays null and contentUrl stays the empty string.
            if(getArguments() != null) {
                tabName = getArguments().getString("TAB_NAME");
                contentUrl = getArguments().getString("URL");
            }
        }catch (Exception e){

        }
    }

    @NonNull
    public PullToRefreshListView getListView(){
        return listView;
    }

    public WallpaperListAdapter getAdapter(){
        return adapter;
    }

    /**
     * Called by the list through the interface registered in setupListView; fills the string with
     * the app name and the adapter's pageItemCount, so adapter must already exist.
     */
    @Override
    public void setRefreshText(TextView textView) {
        int strRes = R.string.mobo_send_refresh;
        textView.setText(AppContext.context.getString(strRes, AppContext.context.getString(R.string.app_name), adapter.pageItemCount));
    }
}
